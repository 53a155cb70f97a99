/*
 * Exercises AotRefresher against a real SQLite table and Robolectric's window manager. Rows are
 * inserted or changed directly, and a refresh runs on the I/O dispatcher while the test pumps the
 * main looper. The shown views are then read back as text. The second test swaps in a helper that
 * records cursors, to check cancellation between rows.
 */
package app.aot

import android.content.ContentValues
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.WindowManager
import android.widget.TextView
import config.AppConfig
import db.DbHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class AotRefresherTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = AppConfig.create(app).writableDatabase
    private val looper = shadowOf(Looper.getMainLooper())

    private fun insert(text: String, enabled: Int) =
        db.insert("aot_view", null, ContentValues().apply { put("text", text); put("is_enabled", enabled) })

    /**
     * Idles the main looper first, so pending main-thread work is done before the refresh starts;
     * by default the refresher comes from Koin.
     */
    private fun refresh(refresher: AotRefresher = GlobalContext.get().get()): Job {
        looper.idle()
        return CoroutineScope(Dispatchers.IO).launch { refresher.refresh() }
    }

    /**
     * The refresh changes views on the main thread, so the job can only finish while the test
     * keeps idling the main looper; waiting without idling would hang.
     */
    private fun finish(job: Job) { while (!job.isCompleted) { looper.idle(); Thread.sleep(5) } }

    /**
     * Every view added to the window manager is cast to TextView and read as its text, in the
     * order it was added.
     */
    private fun shown() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        .views.map { (it as TextView).text.toString() }

    @Test
    fun refreshShowsExactlyTheEnabledRowsOncePerRow() {
        // insert returns the new row id, which the later UPDATE statements use to pick rows.
        val a = insert("a", 1); insert("b", 0); val c = insert("c", 1)
        finish(refresh())
        assertEquals(listOf("a", "c"), shown())
        db.execSQL("UPDATE aot_view SET text = ? WHERE _id = ?", arrayOf("c2", c))
        finish(refresh())
        assertEquals(listOf("a", "c2"), shown())
        db.execSQL("UPDATE aot_view SET is_enabled = 0 WHERE _id = ?", arrayOf(a))
        finish(refresh())
        assertEquals(listOf("c2"), shown())
    }

    @Test
    fun cancelledRefreshStopsBetweenRows() {
        insert("a", 1); insert("b", 1); insert("c", 1)
        val cursors = mutableListOf<SQLiteCursor>()
        // Overrides the readable database with one opened read-only on the app.db file, whose
        // cursor factory records every cursor it creates.
        val helper = object : DbHelper(app) {
            override fun getReadableDatabase() = SQLiteDatabase.openDatabase(app.getDatabasePath("app.db").path,
                { _, driver, table, query -> SQLiteCursor(driver, table, query).also { cursors += it } }, SQLiteDatabase.OPEN_READONLY)
        }
        val job = refresh(AotRefresher(app, helper, Dispatchers.IO, Dispatchers.Main))
        // The view-clearing step, row a, then cancelled while row b waits for the main thread.
        repeat(3) { while (looper.isIdle) Thread.sleep(5); if (it < 2) looper.runOneTask() }
        job.cancel()
        finish(job)
        assertEquals(listOf("a"), shown())
        // Cancelling in the middle of the rows must still close the single query cursor.
        assertTrue(cursors.single().isClosed)
    }
}
