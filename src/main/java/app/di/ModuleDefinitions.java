/*
 * Fills the Koin module built by DependencyModules with its definitions. For each type it builds a
 * BeanDefinition from a scope qualifier, a primary type, an optional name, a creation lambda and a
 * kind. It wraps that in a factory or single instance factory and indexes it in the module under
 * the type, name and scope. Registration only records the lambdas and none of them runs here, so a
 * definition may depend on one registered further down. One nested block adds the per-AppScope
 * definitions from ScopeDeclarations.
 */
package app.di;

import android.content.SharedPreferences;

import api.ApiRepository;
import api.ApiService;
import api.DataSource;

import app.aot.AotRefresher;
import app.usecase.CoroutineScopeImpl;
import app.usecase.UseCaseCoroutineConfig;

import com.lorvonix.alarms.permission.PermissionChecker;

import composed.ComposedRepository;
import composed.ComposedService;
import composed.ComposedStore;
import composed.ComposedWrapper;

import config.AppConfig;

import data.RepositoryImpl;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import navigation.ActivityNavigator;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.registry.ScopeRegistry;

import scope.AppScope;

import startup.AppInitializer;

import store.DefaultStore;
import store.PreferencesStore;
import store.TokenStore;
import store.ViewModelImpl;

/**
 * module invokes this once with the module under construction. invoke adapts the untyped Function1
 * call to declareModules and returns Unit.
 */
final class ModuleDefinitions extends Lambda implements Function1 {
    public static final ModuleDefinitions INSTANCE = new ModuleDefinitions();

    ModuleDefinitions() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        declareModules((Module) o);
        return Unit.INSTANCE;
    }

    public final void declareModules(Module module) {
      Intrinsics.checkNotNullParameter(module, "$this$module");
      // Fetched once and reused in every root-level BeanDefinition below.
      Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
      // Factory definitions build a new instance on every lookup. Nothing is cached.
      // Every definition here sits in the root scope, so any scope can resolve it, including an
      // AppScope scope.
      // These qualifier names must match the strings used at every lookup. A lookup by another
      // name or with no name finds no definition and get throws.
      FactoryInstanceFactory factoryInstanceFactory = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), QualifierKt.named("defaultDispatcher"), DefaultDispatcherFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()));
      // indexPrimaryType stores the factory under a key made of type, name and scope qualifier.
      // The three CoroutineDispatcher entries differ only in name, so each gets its own key, and a
      // lookup must name one of them.
      module.indexPrimaryType(factoryInstanceFactory);
      // The KoinDefinition is built and dropped. It only pairs the module and factory for further
      // binding, and no extra types are bound here, so the secondary types stay an empty list.
      new KoinDefinition(module, factoryInstanceFactory);
      // RepositoryFactory resolves ioDispatcher for its dispatcher argument.
      FactoryInstanceFactory factoryInstanceFactory2 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), QualifierKt.named("ioDispatcher"), IoDispatcherFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory2);
      new KoinDefinition(module, factoryInstanceFactory2);
      // mainDispatcher feeds the applicationScope single below.
      FactoryInstanceFactory factoryInstanceFactory3 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), QualifierKt.named("mainDispatcher"), MainDispatcherFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory3);
      new KoinDefinition(module, factoryInstanceFactory3);
      // Kind.Singleton with SingleInstanceFactory keeps the first scope created and returns it to
      // every later lookup of CoroutineScope named applicationScope.
      SingleInstanceFactory singleInstanceFactory = new SingleInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(CoroutineScope.class), QualifierKt.named("applicationScope"), ApplicationScopeFactory.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
      module.indexPrimaryType(singleInstanceFactory);
      // DependencyModules passes false as createdAtStart to module, so this branch is skipped and
      // the single is built lazily on its first lookup. With true, Koin would create it when the
      // container starts.
      if (module.get_createdAtStart()) {
        module.prepareForCreationAtStart(singleInstanceFactory);
      }
      new KoinDefinition(module, singleInstanceFactory);
      // This SharedPreferences definition has no name, and PreferencesFactory resolves it by type
      // alone. A second unnamed root-scope SharedPreferences definition would have the same key.
      FactoryInstanceFactory factoryInstanceFactory4 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, PreferencesProvider.INSTANCE, Kind.Factory, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory4);
      new KoinDefinition(module, factoryInstanceFactory4);
      // TokenStore is rebuilt per lookup from the Android context.
      FactoryInstanceFactory factoryInstanceFactory5 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(TokenStore.class), null, TokenStoreFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory5);
      new KoinDefinition(module, factoryInstanceFactory5);
      FactoryInstanceFactory factoryInstanceFactory6 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(CoroutineScopeImpl.class), null, CoroutineScopeImplFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory6);
      new KoinDefinition(module, factoryInstanceFactory6);
      // Each lookup yields a new UseCaseCoroutineConfig, so every ComposedStore and every
      // ScopedStore receives its own.
      FactoryInstanceFactory factoryInstanceFactory7 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(UseCaseCoroutineConfig.class), null, UseCaseCoroutineConfigFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory7);
      new KoinDefinition(module, factoryInstanceFactory7);
      // DataSource is one of the four singles here, along with applicationScope, ApiRepository and
      // DefaultStore. All consumers share its one DataSourceImpl.
      SingleInstanceFactory singleInstanceFactory2 = new SingleInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(DataSource.class), null, DataSourceFactory.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
      module.indexPrimaryType(singleInstanceFactory2);
      if (module.get_createdAtStart()) {
        module.prepareForCreationAtStart(singleInstanceFactory2);
      }
      new KoinDefinition(module, singleInstanceFactory2);
      // ApiService is a factory, so each lookup calls ApiClient createService again.
      FactoryInstanceFactory factoryInstanceFactory8 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ApiService.class), null, ApiServiceFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory8);
      new KoinDefinition(module, factoryInstanceFactory8);
      // This ApiRepository single is shared by every ComposedStore and by the ScopedStore of every
      // AppScope scope.
      SingleInstanceFactory singleInstanceFactory3 = new SingleInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ApiRepository.class), null, ApiRepositoryFactory.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
      module.indexPrimaryType(singleInstanceFactory3);
      if (module.get_createdAtStart()) {
        module.prepareForCreationAtStart(singleInstanceFactory3);
      }
      new KoinDefinition(module, singleInstanceFactory3);
      // ComposedStore depends on DefaultStore, which is registered further down. That works
      // because the lambda runs only at lookup, after the whole module is loaded.
      FactoryInstanceFactory factoryInstanceFactory9 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ComposedStore.class), null, ComposedStoreFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory9);
      new KoinDefinition(module, factoryInstanceFactory9);
      // ComposedRepository, ComposedService and ComposedWrapper follow the same unnamed root-scope
      // factory pattern.
      FactoryInstanceFactory factoryInstanceFactory10 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ComposedRepository.class), null, ComposedRepositoryFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory10);
      new KoinDefinition(module, factoryInstanceFactory10);
      FactoryInstanceFactory factoryInstanceFactory11 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ComposedService.class), null, ComposedServiceFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory11);
      new KoinDefinition(module, factoryInstanceFactory11);
      FactoryInstanceFactory factoryInstanceFactory12 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ComposedWrapper.class), null, ComposedWrapperFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory12);
      new KoinDefinition(module, factoryInstanceFactory12);
      // Definitions bound to the AppScope scope
      module.scope(new TypeQualifier(Reflection.getOrCreateKotlinClass(AppScope.class)), ScopeDeclarations.INSTANCE);
      // Although it comes after the AppScope block, DefaultStore is still declared with the root
      // qualifier, so it is a root single rather than an AppScope one.
      SingleInstanceFactory singleInstanceFactory4 = new SingleInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(DefaultStore.class), null, DefaultStoreFactory.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
      module.indexPrimaryType(singleInstanceFactory4);
      if (module.get_createdAtStart()) {
        module.prepareForCreationAtStart(singleInstanceFactory4);
      }
      new KoinDefinition(module, singleInstanceFactory4);
      // Each lookup gets a new ViewModelImpl wrapping the one shared DefaultStore.
      FactoryInstanceFactory factoryInstanceFactory13 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ViewModelImpl.class), null, ViewModelFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory13);
      new KoinDefinition(module, factoryInstanceFactory13);
      // PermissionChecker has no dependencies and is rebuilt per lookup.
      FactoryInstanceFactory permissionCheckerFactory = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(PermissionChecker.class), null, PermissionFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()));
      module.indexPrimaryType(permissionCheckerFactory);
      new KoinDefinition(module, permissionCheckerFactory);
      // Each PreferencesStore wraps a SharedPreferences resolved anew from the unnamed definition
      // above.
      FactoryInstanceFactory preferencesStoreFactory = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, PreferencesFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()));
      module.indexPrimaryType(preferencesStoreFactory);
      new KoinDefinition(module, preferencesStoreFactory);
      // ActivityNavigator, AppConfig, AotRefresher and AppInitializer are likewise unnamed
      // root-scope factories.
      FactoryInstanceFactory factoryInstanceFactory14 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ActivityNavigator.class), null, ActivityNavigatorFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory14);
      new KoinDefinition(module, factoryInstanceFactory14);
      FactoryInstanceFactory factoryInstanceFactory15 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(AppConfig.class), null, AppConfigFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory15);
      new KoinDefinition(module, factoryInstanceFactory15);
      FactoryInstanceFactory factoryInstanceFactory16 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(AotRefresher.class), null, AotRefresherFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory16);
      new KoinDefinition(module, factoryInstanceFactory16);
      FactoryInstanceFactory factoryInstanceFactory17 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(AppInitializer.class), null, AppInitializerFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory17);
      new KoinDefinition(module, factoryInstanceFactory17);
      // RepositoryImpl is registered under its concrete class with no secondary types. Lookups
      // must therefore ask for RepositoryImpl itself, because nothing here binds it to an
      // interface.
      FactoryInstanceFactory factoryInstanceFactory18 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(RepositoryImpl.class), null, RepositoryFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory18);
      new KoinDefinition(module, factoryInstanceFactory18);
    }
}
