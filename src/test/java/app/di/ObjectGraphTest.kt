/*
 * Resolves the Koin graph that the test application starts and checks the lifetime of each
 * definition. Singletons return the same instance and factories return a fresh one per call.
 * AppScope definitions resolve only inside a created AppScope, and they share instances within one
 * scope but not across scopes.
 */
package app.di

import android.app.Application
import api.ApiRepository
import api.DataSource
import app.aot.AotRefresher
import composed.ComposedWrapper
import data.RepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import navigation.ActivityNavigator
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import scope.AppScope
import scoped.ScopedComposedStore
import scoped.ScopedComposedWrapper
import scoped.ScopedRepository
import scoped.ScopedStore
import startup.AppInitializer
import store.PreferencesStore
import store.ViewModelImpl

@RunWith(RobolectricTestRunner::class)
class ObjectGraphTest {
    private val koin = GlobalContext.get()

    @Test
    fun rootDefinitionsResolveWithTheirLifetimes() {
        assertSame(RuntimeEnvironment.getApplication(), koin.get<Application>())
        val wrapper = koin.get<ComposedWrapper>()
        val other = koin.get<ComposedWrapper>()
        // Two ComposedWrapper lookups build separate stores and services, so that chain is built
        // per call, while the data source at its end is the one shared instance.
        assertNotSame(wrapper.service.repository.store, other.service.repository.store)
        assertNotSame(wrapper.service.service, other.service.service)
        assertSame(wrapper.service.repository.store.dataSource, koin.get<DataSource>())
        assertSame(koin.get<ApiRepository>(), koin.get<ApiRepository>())
        // Two ViewModelImpl lookups hold the same DefaultStore, so the store is single even where
        // its holder may not be.
        assertSame(koin.get<ViewModelImpl>().store, koin.get<ViewModelImpl>().store)
        assertNotSame(koin.get<AotRefresher>(), koin.get<AotRefresher>())
        // Each AppInitializer lookup gets a new AppConfig.
        assertNotSame(koin.get<AppInitializer>().config, koin.get<AppInitializer>().config)
        val repository = koin.get<RepositoryImpl>()
        // Named qualifiers select the application scope and the dispatchers; RepositoryImpl
        // receives the shared applicationScope and Dispatchers.IO.
        assertSame(repository.applicationScope, koin.get<CoroutineScope>(named("applicationScope")))
        assertSame(Dispatchers.IO, repository.ioDispatcher)
        assertSame(Dispatchers.Main, koin.get<CoroutineDispatcher>(named("mainDispatcher")))
        assertSame(Dispatchers.Default, koin.get<CoroutineDispatcher>(named("defaultDispatcher")))
        assertNotNull(koin.get<PreferencesStore>())
        assertNotNull(koin.get<ActivityNavigator>())
    }

    @Test
    fun appScopeDefinitionsComeOnlyFromAnAppScope() {
        // Outside an AppScope, ScopedRepository has no definition and the lookup throws.
        assertThrows(NoBeanDefFoundException::class.java) { koin.get<ScopedRepository>() }
        val scope = koin.createScope<AppScope>()
        val another = koin.createScope<AppScope>()
        // Within one scope, ScopedStore and ScopedComposedStore are the same objects that their
        // dependents hold.
        assertSame(scope.get<ScopedRepository>(), scope.get<ScopedRepository>())
        assertSame(scope.get<ScopedStore>(), scope.get<ScopedRepository>().store)
        assertSame(scope.get<ScopedComposedStore>(), scope.get<ScopedComposedWrapper>().store)
        assertNotSame(scope.get<ScopedStore>(), another.get<ScopedStore>())
        assertNotSame(scope.get<ScopedComposedStore>(), another.get<ScopedComposedStore>())
        // A store from any AppScope still reaches the root singleton ApiRepository.
        assertSame(koin.get<ApiRepository>(), another.get<ScopedStore>().apiRepository)
    }
}
