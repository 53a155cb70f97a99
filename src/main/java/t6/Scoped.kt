package t6

import app.usecase.UseCaseCoroutineConfig
import s6.ApiRepository
import s6.DataSource

class ScopedStore(val apiRepository: ApiRepository, val dataSource: DataSource, val config: UseCaseCoroutineConfig)

class ScopedRepository(val store: ScopedStore)
