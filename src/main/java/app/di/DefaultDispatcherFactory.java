/*
 * Hands Koin the kotlinx.coroutines Default dispatcher, the shared pool meant for CPU-bound work,
 * on each lookup. invoke casts Koin's two arguments and calls createInstance.
 * UseCaseCoroutineConfigFactory asks for a CoroutineDispatcher named defaultDispatcher. Neither
 * the scope nor the parameters are read here.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Backs the "defaultDispatcher" qualifier.
 */
final class DefaultDispatcherFactory extends Lambda implements Function2 {
    public static final DefaultDispatcherFactory INSTANCE = new DefaultDispatcherFactory();

    DefaultDispatcherFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final CoroutineDispatcher createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // Dispatchers.Default is one shared object, so every lookup returns the same dispatcher even
      // though the definition is a factory.
      return Dispatchers.getDefault();
    }
}
