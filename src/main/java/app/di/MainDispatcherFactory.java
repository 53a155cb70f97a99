/*
 * Answers lookups of the CoroutineDispatcher named mainDispatcher with the kotlinx Main
 * dispatcher. The applicationScope single takes this dispatcher as its context.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class MainDispatcherFactory extends Lambda implements Function2 {
    public static final MainDispatcherFactory INSTANCE = new MainDispatcherFactory();

    MainDispatcherFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final CoroutineDispatcher createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // Each call returns the same shared Dispatchers.Main. It throws if no main dispatcher
      // implementation is present at run time.
      return Dispatchers.getMain();
    }
}
