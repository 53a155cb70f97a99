package w6

import app.usecase.UseCaseCoroutineConfig
import s6.ApiRepository
import s6.DataSource
import y6.DefaultStore

class ComposedStore(
    val dataSource: DataSource,
    val apiRepository: ApiRepository,
    val defaultStore: DefaultStore,
    val config: UseCaseCoroutineConfig,
)

class ComposedRepository(val store: ComposedStore)
