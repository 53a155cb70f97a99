/*
 * Holds the alarm database, application, application-wide coroutine scope and IO dispatcher as
 * read-only properties.
 */
package data

import android.app.Application
import db.AlarmDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class RepositoryImpl(
    val database: AlarmDatabase,
    val application: Application,
    val applicationScope: CoroutineScope,
    val ioDispatcher: CoroutineDispatcher,
)
