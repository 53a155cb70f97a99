/*
 * Runs the consent flow. requestConsent publishes a ConsentRequest on requests, and a screen
 * observing it runs the action with its activity. The action shows the dialog, and a button stores
 * the answer for ACRA and then calls onAnswer.
 */
package consent

import android.content.SharedPreferences
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.lorvonix.alarms.pro.R
import org.acra.ACRA

/** What a screen runs to ask for consent. */
fun interface ConsentAction {
    fun execute(activity: AppCompatActivity, argument: Unit)
}

class ConsentRequest(val action: ConsentAction?, val argument: Unit)

/**
 * Asks the user whether crash reports may be sent and keeps the answer where ACRA reads it:
 * ACRA.PREF_ENABLE_ACRA in the given (default) preferences. A request waits in [requests]
 * until a screen runs it.
 */
class ConsentRepository(private val prefs: SharedPreferences) {

    val requests = MutableLiveData<ConsentRequest?>()

    fun requestConsent(argument: Unit, onAnswer: (Boolean) -> Unit) {
        // Sets LiveData directly, so call this on the main thread. The action first clears
        // requests, so the dialog is shown once even if the value is delivered again.
        requests.value = ConsentRequest({ activity, _ ->
            requests.value = null
            AlertDialog.Builder(activity)
                .setTitle(R.string.consent_title)
                .setMessage(R.string.consent_message)
                .setPositiveButton(R.string.consent_send) { _, _ -> keep(true, onAnswer) }
                .setNegativeButton(R.string.consent_dont_send) { _, _ -> keep(false, onAnswer) }
                .show()
        }, argument)
    }

    private fun keep(answer: Boolean, onAnswer: (Boolean) -> Unit) {
        // The preference is written before onAnswer runs. A dialog closed without a button stores
        // nothing and calls nothing.
        prefs.edit().putBoolean(ACRA.PREF_ENABLE_ACRA, answer).apply()
        onAnswer(answer)
    }
}
