package u6

import app.usecase.UseCaseCoroutineConfig
import h7.TokenStore
import s6.ApiRepository
import s6.DataSource
import y6.DefaultStore

class ScopedComposedStore(
    val dataSource: DataSource,
    val apiRepository: ApiRepository,
    val defaultStore: DefaultStore,
    val tokenStore: TokenStore,
    val config: UseCaseCoroutineConfig,
)

class ScopedComposedWrapper(val store: ScopedComposedStore)
