/*
 * Wraps a ComposedService resolved from the Koin scope in a new ComposedWrapper; invoke casts
 * Koin's two arguments and delegates to createInstance. The parameters holder is checked for null
 * but not passed on, so the service is resolved with no parameters. Nothing is cached, so each
 * call yields a new wrapper, and a missing ComposedService definition makes scope.get throw.
 */
package app.di;

import composed.ComposedService;
import composed.ComposedWrapper;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a new ComposedWrapper on each lookup.
 */
final class ComposedWrapperFactory extends Lambda implements Function2 {
    public static final ComposedWrapperFactory INSTANCE = new ComposedWrapperFactory();

    ComposedWrapperFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final ComposedWrapper createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // Each wrapper pulls a fresh ComposedService, and that in turn builds a fresh
      // ComposedRepository and ComposedStore.
      return new ComposedWrapper((ComposedService) scope.get(Reflection.getOrCreateKotlinClass(ComposedService.class), null, null));
    }
}
