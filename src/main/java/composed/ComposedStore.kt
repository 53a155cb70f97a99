/*
 * Plain holders: ComposedRepository keeps a ComposedStore, which bundles four dependencies as
 * read-only properties.
 */
package composed

import api.ApiRepository
import api.DataSource
import app.usecase.UseCaseCoroutineConfig
import store.DefaultStore

class ComposedStore(
    val dataSource: DataSource,
    val apiRepository: ApiRepository,
    val defaultStore: DefaultStore,
    val config: UseCaseCoroutineConfig,
)

class ComposedRepository(val store: ComposedStore)
