/*
 * Builds a ComposedRepository around a ComposedStore taken from the Koin scope that resolves it.
 * invoke casts Koin's scope and parameters and delegates to createInstance, which constructs a new
 * repository every time and keeps no reference to it. The parameters holder is checked but not
 * used, so a caller cannot pass in a store of its own. A missing ComposedStore definition makes
 * scope.get throw.
 */
package app.di;

import composed.ComposedRepository;
import composed.ComposedStore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a new ComposedRepository on each lookup.
 */
final class ComposedRepositoryFactory extends Lambda implements Function2 {
    public static final ComposedRepositoryFactory INSTANCE = new ComposedRepositoryFactory();

    ComposedRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final ComposedRepository createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // Resolving ComposedStore here always builds a fresh store, because that definition is a
      // factory, so no two repositories share one.
      return new ComposedRepository((ComposedStore) scope.get(Reflection.getOrCreateKotlinClass(ComposedStore.class), null, null));
    }
}
