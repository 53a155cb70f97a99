/*
 * invoke casts Koin's scope and parameters and calls createInstance, which passes the scope's
 * unqualified ApiService straight to the constructor. No parameters are read, so the result
 * depends only on what the scope resolves. If no ApiService definition exists, scope.get throws
 * before any repository is made.
 */
package app.di;

import api.ApiRepository;
import api.ApiService;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the ApiRepository singleton, so this runs at most once per Koin instance.
 */
final class ApiRepositoryFactory extends Lambda implements Function2 {
    public static final ApiRepositoryFactory INSTANCE = new ApiRepositoryFactory();

    ApiRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final ApiRepository createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // The ApiService is resolved once here and kept for the repository's whole life.
      return new ApiRepository((ApiService) scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
    }
}
