/*
 * Builds the one ScopedStore of each AppScope scope from definitions declared at the root.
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

import scoped.ScopedStore;

final class ScopedStoreFactory extends Lambda implements Function2 {
    public static final ScopedStoreFactory INSTANCE = new ScopedStoreFactory();

    ScopedStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final ScopedStore createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // These types are not declared inside AppScope, so get falls through to the linked root
      // scope. The ApiRepository and DataSource singles are shared by the store of every scope,
      // while each store receives a fresh UseCaseCoroutineConfig.
      return new ScopedStore((ApiRepository) scope.get(Reflection.getOrCreateKotlinClass(ApiRepository.class), null, null), (DataSource) scope.get(Reflection.getOrCreateKotlinClass(DataSource.class), null, null), (UseCaseCoroutineConfig) scope.get(Reflection.getOrCreateKotlinClass(UseCaseCoroutineConfig.class), null, null));
    }
}
