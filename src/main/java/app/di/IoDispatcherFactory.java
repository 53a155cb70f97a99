/*
 * Answers lookups of the CoroutineDispatcher named ioDispatcher with the kotlinx IO dispatcher.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class IoDispatcherFactory extends Lambda implements Function2 {
    public static final IoDispatcherFactory INSTANCE = new IoDispatcherFactory();

    IoDispatcherFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final CoroutineDispatcher createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // Although this is registered as a factory, each call returns the same shared Dispatchers.IO
      // object, so no dispatcher or thread pool is created per lookup.
      return Dispatchers.getIO();
    }
}
