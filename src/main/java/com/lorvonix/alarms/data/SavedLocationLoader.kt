/*
 * Reads the saved places of in-place alarms from their own SQLite file into SavedLocation values.
 * The table is created on the first open. Each load opens the database, reads every row by column
 * index and closes both the cursor and the database.
 */
package com.lorvonix.alarms.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** A saved place of an alarm in place: the alarm rings on entering the circle. */
data class SavedLocation(val alarmId: Long, val name: String, val latitude: Double, val longitude: Double, val radius: Int)

/** The saved places of the alarms in place, one row per alarm in table saved_location. */
class SavedLocationLoader private constructor(context: Context) : SQLiteOpenHelper(context, "saved_locations.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE saved_location (alarm_id INTEGER PRIMARY KEY, name TEXT NOT NULL, latitude REAL NOT NULL, longitude REAL NOT NULL, radius INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * An empty table gives an empty list, and rows come back in no set order.
     */
    fun load(): List<SavedLocation> = readableDatabase.use { db ->
        db.rawQuery("SELECT alarm_id, name, latitude, longitude, radius FROM saved_location", null).use { c ->
            generateSequence { if (c.moveToNext()) SavedLocation(c.getLong(0), c.getString(1), c.getDouble(2), c.getDouble(3), c.getInt(4)) else null }.toList()
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = SavedLocationLoader(context.applicationContext)
    }
}
