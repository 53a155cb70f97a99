/*
 * Constructs ScopedComposedStore from five lookups in the scope Koin passes in: DataSource,
 * ApiRepository, DefaultStore, TokenStore and UseCaseCoroutineConfig, in that constructor order.
 * invoke casts Koin's untyped arguments and calls createInstance. Because the lookups go through
 * the given scope, that scope's own definitions are found first, and the rest come from the scopes
 * it links to. The lookups run left to right, so the first missing definition throws and stops the
 * rest.
 */
package app.di;

import api.ApiRepository;
import api.DataSource;

import app.usecase.UseCaseCoroutineConfig;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import scoped.ScopedComposedStore;

import store.DefaultStore;
import store.TokenStore;

/**
 * Builds the ScopedComposedStore of one AppScope scope.
 */
final class ScopedComposedStoreFactory extends Lambda implements Function2 {
    public static final ScopedComposedStoreFactory INSTANCE = new ScopedComposedStoreFactory();

    ScopedComposedStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final ScopedComposedStore createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // This is the only store that also takes a TokenStore. TokenStore is a factory, so each
      // scope gets its own. DataSource, ApiRepository and DefaultStore are shared singletons, and
      // the config is fresh.
      return new ScopedComposedStore((DataSource) scope.get(Reflection.getOrCreateKotlinClass(DataSource.class), null, null), (ApiRepository) scope.get(Reflection.getOrCreateKotlinClass(ApiRepository.class), null, null), (DefaultStore) scope.get(Reflection.getOrCreateKotlinClass(DefaultStore.class), null, null), (TokenStore) scope.get(Reflection.getOrCreateKotlinClass(TokenStore.class), null, null), (UseCaseCoroutineConfig) scope.get(Reflection.getOrCreateKotlinClass(UseCaseCoroutineConfig.class), null, null));
    }
}
