/*
 * Supplies Koin with an ApiService on each lookup. It asks ApiClient.INSTANCE to build a service
 * from the Android context that Koin holds. Because it is registered as a factory, a new service
 * is built every time.
 */
package app.di;

import api.ApiClient;
import api.ApiService;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class ApiServiceFactory extends Lambda implements Function2 {
    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    ApiServiceFactory() {
        super(2);
    }

    /**
     * Koin calls this untyped entry point with the resolving scope and the definition parameters,
     * and the casts pass them on to createInstance.
     */
    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final ApiService createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // androidContext throws unless Koin was started with an Android context.
      return (ApiService) ApiClient.INSTANCE.createService(ModuleExtKt.androidContext(scope));
    }
}
