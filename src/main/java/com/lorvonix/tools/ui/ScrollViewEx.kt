/*
 * A ScrollView that forwards each scroll change to one optional listener, which can be set at any
 * time. Passing null stops the callbacks.
 */
package com.lorvonix.tools.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** A ScrollView that tells a listener each scroll. */
class ScrollViewEx(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {

    interface ScrollListener {
        fun onScrollChanged(scrollView: ScrollViewEx, x: Int, y: Int, oldx: Int, oldy: Int)
    }

    private var listener: ScrollListener? = null

    fun setScrollViewListener(listener: ScrollListener?) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Runs after the view's own handling. l and t are the new horizontal and vertical offsets.
        listener?.onScrollChanged(this, l, t, oldl, oldt)
    }
}
