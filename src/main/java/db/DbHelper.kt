/*
 * Opens app.db and creates aot_view on the first open. AotColumns gives the projection that
 * AotViewInfo reads by index.
 */
package db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The app's database; aot_view holds the views shown on top of other windows. */
open class DbHelper(context: Context) : SQLiteOpenHelper(context, "app.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        // Position defaults to 0,0 and is_enabled to 1, so a row inserted with only text sits at
        // 0,0 and is enabled.
        db.execSQL("CREATE TABLE aot_view (_id INTEGER PRIMARY KEY, text TEXT, x INTEGER NOT NULL DEFAULT 0, y INTEGER NOT NULL DEFAULT 0, is_enabled INTEGER NOT NULL DEFAULT 1)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}

object AotColumns {
    /** The columns AotViewInfo reads, in its order. */
    fun projection() = arrayOf("_id", "text", "x", "y")
}
