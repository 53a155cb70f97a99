package d4

import android.app.Application
import e5.AlarmDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class RepositoryImpl(
    val database: AlarmDatabase,
    val application: Application,
    val applicationScope: CoroutineScope,
    val ioDispatcher: CoroutineDispatcher,
)
