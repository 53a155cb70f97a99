/*
 * Puts each row's text on screen as a TextView overlay at the row's x and y, keeping the views in
 * a map keyed by Context and then by row id. Every handler made for one Context gets the same
 * inner map from the companion. A new handler's posted clean-up therefore removes and forgets the
 * views that earlier handlers added. handle then adds a view for an id missing from that map, or
 * changes the text of the one found and moves it.
 */
package app.aot

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import model.AotViewInfo

/**
 * Shows aot_view rows on top of other windows, one view per row. A refresh makes a new handler,
 * which first takes the views of the last refresh off screen, so only the rows it handles stay.
 */
class AotHandler(private val context: Context) {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val views = shown.getOrPut(context) { HashMap() }

    init {
        // On the main thread, where handle runs too, and before any row of this refresh.
        Handler(Looper.getMainLooper()).post { views.values.forEach(windowManager::removeView); views.clear() }
    }

    /** Adds the row's view, or updates it when this handler showed this row before. */
    fun handle(info: AotViewInfo, focusable: Boolean) {
        // From API 26 on, overlays must use TYPE_APPLICATION_OVERLAY; older levels fall back to
        // TYPE_PHONE.
        @Suppress("DEPRECATION")
        val type = if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else WindowManager.LayoutParams.TYPE_PHONE
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
            if (focusable) 0 else WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        )
        // With top-start gravity, x and y are offsets from the top-left corner in a left-to-right
        // layout.
        params.gravity = Gravity.TOP or Gravity.START
        params.x = info.x
        params.y = info.y
        val view = views[info.id]
        if (view == null) {
            val added = TextView(context)
            added.text = info.text
            windowManager.addView(added, params)
            views[info.id] = added
        } else {
            view.text = info.text
            windowManager.updateViewLayout(view, params)
        }
    }

    companion object {
        /** The views shown for each Context by row id, so the next refresh takes them off. */
        private val shown = HashMap<Context, HashMap<Long, TextView>>()
    }
}
