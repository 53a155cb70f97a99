/*
 * Creates the DefaultStore single, which has no dependencies. Koin calls this once and then hands
 * the same store to every ComposedStore and ViewModelImpl it builds.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import store.DefaultStore;

final class DefaultStoreFactory extends Lambda implements Function2 {
    public static final DefaultStoreFactory INSTANCE = new DefaultStoreFactory();

    DefaultStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final DefaultStore createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      return new DefaultStore();
    }
}
