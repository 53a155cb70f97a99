/*
 * The private constructor leaves create() as the only way to get an AppConfig, with a fresh one on
 * each call.
 */
package config

import android.content.Context
import db.DbHelper

/** The app's configuration, kept in the app's database (so it is a DbHelper). */
class AppConfig private constructor(context: Context) : DbHelper(context) {
    companion object {
        @JvmStatic
        fun create(context: Context) = AppConfig(context)
    }
}
