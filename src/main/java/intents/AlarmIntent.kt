/*
 * Stateless singleton events, matched exhaustively in a when.
 */
package intents

/** What the user does on the alarm screen. */
sealed interface AlarmIntent {
    data object Snooze : AlarmIntent
    data object Dismiss : AlarmIntent
}
