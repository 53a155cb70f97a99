package app.di;

import android.content.SharedPreferences;

import com.lorvonix.alarms.permission.PermissionChecker;

import data.RepositoryImpl;

import store.PreferencesStore;

import navigation.ActivityNavigator;

import store.TokenStore;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import app.usecase.CoroutineScopeImpl;
import app.usecase.UseCaseCoroutineConfig;

import config.AppConfig;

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

import api.ApiRepository;
import api.ApiService;
import api.DataSource;

import startup.AppInitializer;

import app.aot.AotRefresher;

import composed.ComposedService;
import composed.ComposedWrapper;

import composed.ComposedRepository;
import composed.ComposedStore;

import store.DefaultStore;
import store.ViewModelImpl;

/**
 * Fills the app's Koin module with root-scope definitions. Koin runs it once while building the
 * Module passed in.
 */
final class ModuleDefinitions extends Lambda implements Function1 {
    public static final ModuleDefinitions INSTANCE = new ModuleDefinitions();

    ModuleDefinitions() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Koin always passes the Module being filled; any other argument fails this cast with
        // ClassCastException.
        declareModules((Module) o);
        return Unit.INSTANCE;
    }

    public final void declareModules(Module module) {
      Intrinsics.checkNotNullParameter(module, "$this$module");
      // These qualifier names must match the strings used at every lookup. A lookup by another
      // name or with no name finds no definition and get throws.
      Qualifier qualifier2 = QualifierKt.named("defaultDispatcher");
      DefaultDispatcherFactory defaultDispatcherFactory = DefaultDispatcherFactory.INSTANCE;
      Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
      // Factory definitions build a new instance on every lookup. Nothing is cached.
      Kind kind23 = Kind.Factory;
      // Every definition here sits in the root scope, so any scope can resolve it, including an
      // AppScope scope.
      FactoryInstanceFactory factoryInstanceFactory = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), qualifier2, defaultDispatcherFactory, kind23, CollectionsKt.emptyList()));
      // Only the primary type is indexed and nothing is chained onto the KoinDefinition. Each
      // instance is therefore found under its declared class alone.
      module.indexPrimaryType(factoryInstanceFactory);
      new KoinDefinition(module, factoryInstanceFactory);
      Qualifier qualifier3 = QualifierKt.named("ioDispatcher");
      IoDispatcherFactory ioDispatcherFactory = IoDispatcherFactory.INSTANCE;
      FactoryInstanceFactory factoryInstanceFactory2 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), qualifier3, ioDispatcherFactory, kind23, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory2);
      new KoinDefinition(module, factoryInstanceFactory2);
      Qualifier qualifier4 = QualifierKt.named("mainDispatcher");
      MainDispatcherFactory mainDispatcherFactory = MainDispatcherFactory.INSTANCE;
      FactoryInstanceFactory factoryInstanceFactory3 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), qualifier4, mainDispatcherFactory, kind23, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory3);
      new KoinDefinition(module, factoryInstanceFactory3);
      Qualifier qualifier5 = QualifierKt.named("applicationScope");
      ApplicationScopeFactory applicationScopeFactory = ApplicationScopeFactory.INSTANCE;
      // A singleton is built on first lookup and then shared for the life of the Koin instance.
      SingleInstanceFactory singleInstanceFactory = new SingleInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(CoroutineScope.class), qualifier5, applicationScopeFactory, Kind.Singleton, CollectionsKt.emptyList()));
      module.indexPrimaryType(singleInstanceFactory);
      // The module was made with createdAtStart false, so this branch is skipped and every
      // singleton here is built lazily.
      if (module.get_createdAtStart()) {
        module.prepareForCreationAtStart(singleInstanceFactory);
      }
      new KoinDefinition(module, singleInstanceFactory);
      PreferencesProvider preferencesProvider = PreferencesProvider.INSTANCE;
      // This definition has no qualifier, so plain SharedPreferences lookups, such as the one
      // PreferencesStore makes, resolve to it.
      FactoryInstanceFactory factoryInstanceFactory4 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, preferencesProvider, kind23, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory4);
      new KoinDefinition(module, factoryInstanceFactory4);
      TokenStoreFactory tokenStoreFactory = TokenStoreFactory.INSTANCE;
      FactoryInstanceFactory factoryInstanceFactory5 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(TokenStore.class), null, tokenStoreFactory, kind23, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory5);
      new KoinDefinition(module, factoryInstanceFactory5);
      CoroutineScopeImplFactory coroutineScopeImplFactory = CoroutineScopeImplFactory.INSTANCE;
      // Both this and UseCaseCoroutineConfig are factories, so every config lookup gets its own
      // fresh CoroutineScopeImpl.
      FactoryInstanceFactory factoryInstanceFactory6 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(CoroutineScopeImpl.class), null, coroutineScopeImplFactory, kind23, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory6);
      new KoinDefinition(module, factoryInstanceFactory6);
      UseCaseCoroutineConfigFactory useCaseCoroutineConfigFactory = UseCaseCoroutineConfigFactory.INSTANCE;
      FactoryInstanceFactory factoryInstanceFactory7 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(UseCaseCoroutineConfig.class), null, useCaseCoroutineConfigFactory, kind23, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory7);
      new KoinDefinition(module, factoryInstanceFactory7);
      DataSourceFactory dataSourceFactory = DataSourceFactory.INSTANCE;
      // This is registered under DataSource only; a lookup by the implementing class finds
      // nothing. As a singleton, one instance is shared by ComposedStore, ScopedStore and
      // ScopedComposedStore.
      SingleInstanceFactory singleInstanceFactory2 = new SingleInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(DataSource.class), null, dataSourceFactory, Kind.Singleton, CollectionsKt.emptyList()));
      module.indexPrimaryType(singleInstanceFactory2);
      if (module.get_createdAtStart()) {
        module.prepareForCreationAtStart(singleInstanceFactory2);
      }
      new KoinDefinition(module, singleInstanceFactory2);
      ApiServiceFactory apiServiceFactory = ApiServiceFactory.INSTANCE;
      // Each lookup calls createService again. ApiRepository keeps the one it got when first
      // built, while each ComposedService gets its own.
      FactoryInstanceFactory factoryInstanceFactory8 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ApiService.class), null, apiServiceFactory, kind23, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory8);
      new KoinDefinition(module, factoryInstanceFactory8);
      ApiRepositoryFactory apiRepositoryFactory = ApiRepositoryFactory.INSTANCE;
      SingleInstanceFactory singleInstanceFactory3 = new SingleInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ApiRepository.class), null, apiRepositoryFactory, Kind.Singleton, CollectionsKt.emptyList()));
      module.indexPrimaryType(singleInstanceFactory3);
      if (module.get_createdAtStart()) {
        module.prepareForCreationAtStart(singleInstanceFactory3);
      }
      new KoinDefinition(module, singleInstanceFactory3);
      // ComposedWrapper, ComposedService, ComposedRepository and ComposedStore are all factories.
      // One ComposedWrapper lookup builds a whole new chain, sharing only the singletons
      // underneath.
      ComposedStoreFactory composedStoreFactory = ComposedStoreFactory.INSTANCE;
      FactoryInstanceFactory factoryInstanceFactory9 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ComposedStore.class), null, composedStoreFactory, kind23, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory9);
      new KoinDefinition(module, factoryInstanceFactory9);
      ComposedRepositoryFactory composedRepositoryFactory = ComposedRepositoryFactory.INSTANCE;
      FactoryInstanceFactory factoryInstanceFactory10 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ComposedRepository.class), null, composedRepositoryFactory, kind23, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory10);
      new KoinDefinition(module, factoryInstanceFactory10);
      ComposedServiceFactory composedServiceFactory = ComposedServiceFactory.INSTANCE;
      FactoryInstanceFactory factoryInstanceFactory11 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ComposedService.class), null, composedServiceFactory, kind23, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory11);
      new KoinDefinition(module, factoryInstanceFactory11);
      ComposedWrapperFactory composedWrapperFactory = ComposedWrapperFactory.INSTANCE;
      FactoryInstanceFactory factoryInstanceFactory12 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ComposedWrapper.class), null, composedWrapperFactory, kind23, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory12);
      new KoinDefinition(module, factoryInstanceFactory12);
      // Definitions bound to the AppScope scope
      module.scope(new TypeQualifier(Reflection.getOrCreateKotlinClass(AppScope.class)), ScopeDeclarations.INSTANCE);
      DefaultStoreFactory defaultStoreFactory = DefaultStoreFactory.INSTANCE;
      // This single DefaultStore is shared by ViewModelImpl, ComposedStore and
      // ScopedComposedStore. It is declared after the scope block, which is fine because
      // dependencies are looked up only when an instance is built.
      SingleInstanceFactory singleInstanceFactory4 = new SingleInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(DefaultStore.class), null, defaultStoreFactory, Kind.Singleton, CollectionsKt.emptyList()));
      module.indexPrimaryType(singleInstanceFactory4);
      if (module.get_createdAtStart()) {
        module.prepareForCreationAtStart(singleInstanceFactory4);
      }
      new KoinDefinition(module, singleInstanceFactory4);
      ViewModelFactory viewModelFactory = ViewModelFactory.INSTANCE;
      // ViewModelImpl is declared as a plain factory, so each lookup gives a new one, all on the
      // shared DefaultStore.
      FactoryInstanceFactory factoryInstanceFactory13 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ViewModelImpl.class), null, viewModelFactory, kind23, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory13);
      new KoinDefinition(module, factoryInstanceFactory13);
      PermissionFactory permissionFactory = PermissionFactory.INSTANCE;
      FactoryInstanceFactory permissionFactory2 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(PermissionChecker.class), null, permissionFactory, kind23, CollectionsKt.emptyList()));
      module.indexPrimaryType(permissionFactory2);
      new KoinDefinition(module, permissionFactory2);
      PreferencesFactory preferencesFactory = PreferencesFactory.INSTANCE;
      FactoryInstanceFactory preferencesFactory2 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, preferencesFactory, kind23, CollectionsKt.emptyList()));
      module.indexPrimaryType(preferencesFactory2);
      new KoinDefinition(module, preferencesFactory2);
      ActivityNavigatorFactory activityNavigatorFactory = ActivityNavigatorFactory.INSTANCE;
      // Every ActivityNavigator built here targets the same activity class.
      BeanDefinition beandefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ActivityNavigator.class), null, activityNavigatorFactory, kind23, CollectionsKt.emptyList());
      FactoryInstanceFactory factoryInstanceFactory14 = new FactoryInstanceFactory(beandefinition);
      module.indexPrimaryType(factoryInstanceFactory14);
      new KoinDefinition(module, factoryInstanceFactory14);
      AppConfigFactory appConfigFactory = AppConfigFactory.INSTANCE;
      // AppConfig.create runs on every lookup, so AotRefresher and AppInitializer each trigger
      // their own call.
      BeanDefinition contextFactory2 = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(AppConfig.class), null, appConfigFactory, kind23, CollectionsKt.emptyList());
      FactoryInstanceFactory factoryInstanceFactory15 = new FactoryInstanceFactory(contextFactory2);
      module.indexPrimaryType(factoryInstanceFactory15);
      new KoinDefinition(module, factoryInstanceFactory15);
      AotRefresherFactory aotRefresherFactory = AotRefresherFactory.INSTANCE;
      // AotRefresher receives two dispatchers of the same type. Their order is fixed by the
      // factory, so a swap would still compile.
      FactoryInstanceFactory factoryInstanceFactory16 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(AotRefresher.class), null, aotRefresherFactory, kind23, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory16);
      new KoinDefinition(module, factoryInstanceFactory16);
      AppInitializerFactory appInitializerFactory = AppInitializerFactory.INSTANCE;
      FactoryInstanceFactory factoryInstanceFactory17 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(AppInitializer.class), null, appInitializerFactory, kind23, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory17);
      new KoinDefinition(module, factoryInstanceFactory17);
      RepositoryFactory repositoryFactory = RepositoryFactory.INSTANCE;
      // Building RepositoryImpl also needs an AlarmDatabase definition in a module loaded into the
      // same Koin instance; otherwise get throws.
      FactoryInstanceFactory factoryInstanceFactory18 = new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(RepositoryImpl.class), null, repositoryFactory, kind23, CollectionsKt.emptyList()));
      module.indexPrimaryType(factoryInstanceFactory18);
      new KoinDefinition(module, factoryInstanceFactory18);
    }
}
