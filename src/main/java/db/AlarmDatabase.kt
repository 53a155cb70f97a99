/*
 * Creates the alarm table on the first open, with an integer id and in_place as 0 or 1. in_place
 * defaults to 0, which is a time alarm.
 */
package db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The alarms' database: one row per alarm, as model.Alarm holds it. */
class AlarmDatabase(context: Context) : SQLiteOpenHelper(context, "alarms.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE alarm (_id INTEGER PRIMARY KEY, in_place INTEGER NOT NULL DEFAULT 0)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
