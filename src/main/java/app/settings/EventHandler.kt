/*
 * Forwards SeekBar progress changes to the activity when it implements the listener; otherwise the
 * event is dropped.
 */
package app.settings

import android.app.Activity
import android.widget.SeekBar

/** Hands the events of a screen's bound views to its activity. */
class EventHandler(private val activity: Activity) {

    fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        (activity as? SeekBar.OnSeekBarChangeListener)?.onProgressChanged(seekBar, progress, fromUser)
    }
}
