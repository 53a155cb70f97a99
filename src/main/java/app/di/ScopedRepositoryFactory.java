/*
 * Builds the ScopedRepository of an AppScope scope on top of the ScopedStore resolved from that
 * same scope.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import scoped.ScopedRepository;
import scoped.ScopedStore;

final class ScopedRepositoryFactory extends Lambda implements Function2 {
    public static final ScopedRepositoryFactory INSTANCE = new ScopedRepositoryFactory();

    ScopedRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return createInstance((Scope) o, (ParametersHolder) o1);
    }

    public final ScopedRepository createInstance(Scope scope, ParametersHolder parametersHolder) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(parametersHolder, "it");
      // scope is the AppScope scope doing the lookup, so the repository gets that scope's own
      // ScopedStore. Two open scopes yield two repositories over two separate stores.
      return new ScopedRepository((ScopedStore) scope.get(Reflection.getOrCreateKotlinClass(ScopedStore.class), null, null));
    }
}
