/*
 * Plain holders: ScopedComposedWrapper keeps a ScopedComposedStore, which adds a default store and
 * a token store to ScopedStore's three dependencies.
 */
package scoped

import api.ApiRepository
import api.DataSource
import app.usecase.UseCaseCoroutineConfig
import store.DefaultStore
import store.TokenStore

class ScopedComposedStore(
    val dataSource: DataSource,
    val apiRepository: ApiRepository,
    val defaultStore: DefaultStore,
    val tokenStore: TokenStore,
    val config: UseCaseCoroutineConfig,
)

class ScopedComposedWrapper(val store: ScopedComposedStore)
