/*
 * Builds a ScopedComposedWrapper around the ScopedComposedStore of the scope Koin passes in;
 * invoke casts Koin's two arguments and delegates to createInstance. The store lookup is
 * unqualified and goes through the same scope object the wrapper is built in. The parameters
 * holder is checked for null and then ignored, so no caller-supplied values reach the wrapper or
 * the store.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import scoped.ScopedComposedStore;
import scoped.ScopedComposedWrapper;

/**
 * Builds the ScopedComposedWrapper of one AppScope scope.
 */
final class ScopedComposedWrapperFactory extends Lambda implements Function2 {
    public static final ScopedComposedWrapperFactory INSTANCE = new ScopedComposedWrapperFactory();

    ScopedComposedWrapperFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final ScopedComposedWrapper createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // The lookup goes through this same scope, so the wrapper shares that scope's single
      // ScopedComposedStore instead of creating another.
      return new ScopedComposedWrapper((ScopedComposedStore) scope.get(Reflection.getOrCreateKotlinClass(ScopedComposedStore.class), null, null));
    }
}
