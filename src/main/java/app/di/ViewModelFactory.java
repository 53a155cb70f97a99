/*
 * Builds a new ViewModelImpl on every lookup around the DefaultStore single, so every instance
 * holds the same store object.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import store.DefaultStore;
import store.ViewModelImpl;

final class ViewModelFactory extends Lambda implements Function2 {
    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    ViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final ViewModelImpl createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // DefaultStore is resolved without a name from the calling scope. From an AppScope scope the
      // lookup falls through to the root single.
      return new ViewModelImpl((DefaultStore) scope.get(Reflection.getOrCreateKotlinClass(DefaultStore.class), null, null));
    }
}
