/*
 * Lists the events AlarmViewModel sends: a slider animation, one of two list refreshes, opening
 * the main screen, and closing.
 */
package viewmodel

/** One-time events the alarm screen carries out. */
sealed interface ViewEvent {
    /** Moves both slider buttons to [position], a fraction of the slider's width. */
    data class AnimateSlider(val position: Float) : ViewEvent
    data object RefreshByTime : ViewEvent
    data object RefreshInPlace : ViewEvent
    data object OpenMain : ViewEvent
    data object Close : ViewEvent
}
