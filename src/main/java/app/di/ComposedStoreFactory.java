/*
 * Builds a new ComposedStore on every lookup from four dependencies resolved in the calling scope.
 */
package app.di;

import api.ApiRepository;
import api.DataSource;

import app.usecase.UseCaseCoroutineConfig;

import composed.ComposedStore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import store.DefaultStore;

final class ComposedStoreFactory extends Lambda implements Function2 {
    public static final ComposedStoreFactory INSTANCE = new ComposedStoreFactory();

    ComposedStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final ComposedStore createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // Java resolves the arguments left to right, so DataSource is created first on the very
      // first call. DataSource, ApiRepository and DefaultStore are singles shared by every
      // ComposedStore. UseCaseCoroutineConfig is a factory, so each store gets its own. The
      // argument order must match the ComposedStore constructor.
      return new ComposedStore((DataSource) scope.get(Reflection.getOrCreateKotlinClass(DataSource.class), null, null), (ApiRepository) scope.get(Reflection.getOrCreateKotlinClass(ApiRepository.class), null, null), (DefaultStore) scope.get(Reflection.getOrCreateKotlinClass(DefaultStore.class), null, null), (UseCaseCoroutineConfig) scope.get(Reflection.getOrCreateKotlinClass(UseCaseCoroutineConfig.class), null, null));
    }
}
