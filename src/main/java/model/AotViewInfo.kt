/*
 * Copies id, text, x and y from the cursor's current row by column index, so the cursor must
 * already be on a row of that projection.
 */
package model

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor

/** The values of the aot_view row at the cursor's position, read in AotColumns.projection()'s order. */
class AotViewInfo(resolver: ContentResolver, cursor: Cursor, val position: Int, context: Context) {
    val id = cursor.getLong(0)
    val text: String? = cursor.getString(1)
    val x = cursor.getInt(2)
    val y = cursor.getInt(3)
}
