/*
 * Plain holders: ScopedRepository keeps a ScopedStore of three dependencies.
 */
package scoped

import api.ApiRepository
import api.DataSource
import app.usecase.UseCaseCoroutineConfig

class ScopedStore(val apiRepository: ApiRepository, val dataSource: DataSource, val config: UseCaseCoroutineConfig)

class ScopedRepository(val store: ScopedStore)
