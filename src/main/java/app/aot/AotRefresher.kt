package app.aot

import android.content.Context
import db.AotColumns
import db.DbHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import model.AotViewInfo

class AotRefresher(
    private val context: Context,
    private val dbHelper: DbHelper,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) {
    /**
     * Reads the enabled rows of aot_view and hands each one to the handler
     * on the main dispatcher, stopping early when the scope is cancelled.
     */
    suspend fun refresh() {
        withContext(ioDispatcher) {
            val cursor =  dbHelper.readableDatabase.query(
                "aot_view", AotColumns.projection(), "is_enabled>0", null, null, null, null
            )
            // One handler instance serves every row of this refresh.
            val handler = AotHandler(context)
            try {
                // isActive is checked before each row, so cancellation is noticed between rows.
                while (isActive && cursor.moveToNext()) {
                    val info = AotViewInfo(context.contentResolver, cursor, cursor.position, context)
                    // Rows are read on the IO dispatcher and handled on main, one at a time.
                    withContext(mainDispatcher) {
                        handler.handle(info, false)
                    }
                }
            } finally {
                // Also when cancelled while switching to main, or when a row's handling throws.
                cursor.close()
            }
        }
    }
}
