/*
 * Bundles the application, its config and two coroutine dispatchers into read-only constructor
 * properties.
 */
package startup

import android.app.Application
import config.AppConfig
import kotlinx.coroutines.CoroutineDispatcher

class AppInitializer(
    val application: Application,
    val config: AppConfig,
    val mainDispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher,
)
