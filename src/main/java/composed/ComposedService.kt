/*
 * Plain holders: ComposedWrapper keeps a ComposedService, which keeps its three dependencies.
 */
package composed

import api.ApiService
import app.usecase.UseCaseCoroutineConfig

class ComposedService(val repository: ComposedRepository, val service: ApiService, val config: UseCaseCoroutineConfig)

class ComposedWrapper(val service: ComposedService)
