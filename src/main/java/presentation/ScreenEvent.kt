/*
 * Lifecycle signals that the settings screen sends through SettingsViewModel.dispatch.
 */
package presentation

/** What the settings screen tells its view model. */
sealed interface ScreenEvent {
    data object Resumed : ScreenEvent
    data object Paused : ScreenEvent
}
