package v6

import app.usecase.UseCaseCoroutineConfig
import s6.ApiService
import w6.ComposedRepository

class ComposedService(val repository: ComposedRepository, val service: ApiService, val config: UseCaseCoroutineConfig)

class ComposedWrapper(val service: ComposedService)
