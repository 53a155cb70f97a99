/*
 * Forwards requests into consent while the screen is resumed and sends null otherwise.
 * dispatch(Resumed) re-sends a request that arrived while the screen was paused, so it shows on
 * return.
 */
package presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import consent.ConsentRepository
import consent.ConsentRequest

/** Hands the consent request to the settings screen only while the screen is resumed. */
class SettingsViewModel(consentRepository: ConsentRepository) : ViewModel() {

    private val requests = consentRepository.requests
    private val consent = MediatorLiveData<ConsentRequest?>()
    /**
     * Any event other than Resumed counts as paused.
     */
    private var resumed = false

    init {
        consent.addSource(requests) { pass() }
    }

    private fun pass() {
        consent.value = if (resumed) requests.value else null
    }

    fun consentState(): LiveData<ConsentRequest?> = consent

    fun dispatch(event: ScreenEvent) {
        resumed = event == ScreenEvent.Resumed
        pass()
    }
}
