package u5

import android.app.Application
import kotlinx.coroutines.CoroutineDispatcher
import o4.AppConfig

class AppInitializer(
    val application: Application,
    val config: AppConfig,
    val mainDispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher,
)
