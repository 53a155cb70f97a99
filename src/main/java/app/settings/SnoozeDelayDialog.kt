/*
 * Lets the user pick a snooze delay from 1 to 60. onCreateDialogView starts the picker at the
 * preference's current value, and onDialogClosed writes the chosen value back only on a positive
 * result, so Cancel leaves it unchanged. newInstance stores the preference key under ARG_KEY,
 * which the base dialog class uses to find the preference again.
 */
package app.settings

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import androidx.core.os.bundleOf
import androidx.preference.PreferenceDialogFragmentCompat
import com.lorvonix.alarms.settings.NumberPickerPreference

/** The snooze delay's dialog: a number picker of minutes, kept on OK. */
class SnoozeDelayDialog : PreferenceDialogFragmentCompat() {

    private lateinit var picker: NumberPicker

    override fun onCreateDialogView(context: Context): View {
        picker = NumberPicker(context).apply {
            minValue = 1
            maxValue = 60
            value = (preference as NumberPickerPreference).value
        }
        return picker
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        if (positiveResult) (preference as NumberPickerPreference).value = picker.value
    }

    companion object {
        fun newInstance(preference: NumberPickerPreference) =
            SnoozeDelayDialog().apply { arguments = bundleOf(ARG_KEY to preference.key) }
    }
}
