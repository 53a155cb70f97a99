/*
 * Declares the definitions that live inside an AppScope scope, as the block that ModuleDefinitions
 * passes to module.scope. Each of the four types is registered as Kind.Scoped under the AppScope
 * qualifier carried by the ScopeDSL. Koin therefore keeps one instance per open AppScope scope,
 * created on the first lookup there and dropped when that scope closes. A lookup of these types
 * from the root scope finds no definition and throws.
 */
package app.di;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.dsl.ScopeDSL;

import scoped.ScopedComposedStore;
import scoped.ScopedComposedWrapper;
import scoped.ScopedRepository;
import scoped.ScopedStore;

final class ScopeDeclarations extends Lambda implements Function1 {
    public static final ScopeDeclarations INSTANCE = new ScopeDeclarations();

    ScopeDeclarations() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        declareScope((ScopeDSL) o);
        return Unit.INSTANCE;
    }

    public final void declareScope(ScopeDSL scopeDSL) {
      Intrinsics.checkNotNullParameter(scopeDSL, "$this$scope");
      // ScopedRepository resolves ScopedStore from the same scope, so both share one ScopedStore
      // per scope. Registration order does not matter, since nothing resolves until lookup.
      ScopedInstanceFactory scopedInstanceFactory = new ScopedInstanceFactory(new BeanDefinition(scopeDSL.getScopeQualifier(), Reflection.getOrCreateKotlinClass(ScopedStore.class), null, ScopedStoreFactory.INSTANCE, Kind.Scoped, CollectionsKt.emptyList()));
      scopeDSL.getModule().indexPrimaryType(scopedInstanceFactory);
      // Unlike the root singles, there is no createdAtStart check, because a scoped instance can
      // exist only once a scope is open.
      new KoinDefinition(scopeDSL.getModule(), scopedInstanceFactory);
      ScopedInstanceFactory scopedInstanceFactory2 = new ScopedInstanceFactory(new BeanDefinition(scopeDSL.getScopeQualifier(), Reflection.getOrCreateKotlinClass(ScopedRepository.class), null, ScopedRepositoryFactory.INSTANCE, Kind.Scoped, CollectionsKt.emptyList()));
      scopeDSL.getModule().indexPrimaryType(scopedInstanceFactory2);
      new KoinDefinition(scopeDSL.getModule(), scopedInstanceFactory2);
      ScopedInstanceFactory scopedInstanceFactory3 = new ScopedInstanceFactory(new BeanDefinition(scopeDSL.getScopeQualifier(), Reflection.getOrCreateKotlinClass(ScopedComposedStore.class), null, ScopedComposedStoreFactory.INSTANCE, Kind.Scoped, CollectionsKt.emptyList()));
      scopeDSL.getModule().indexPrimaryType(scopedInstanceFactory3);
      new KoinDefinition(scopeDSL.getModule(), scopedInstanceFactory3);
      ScopedInstanceFactory scopedInstanceFactory4 = new ScopedInstanceFactory(new BeanDefinition(scopeDSL.getScopeQualifier(), Reflection.getOrCreateKotlinClass(ScopedComposedWrapper.class), null, ScopedComposedWrapperFactory.INSTANCE, Kind.Scoped, CollectionsKt.emptyList()));
      scopeDSL.getModule().indexPrimaryType(scopedInstanceFactory4);
      new KoinDefinition(scopeDSL.getModule(), scopedInstanceFactory4);
    }
}
