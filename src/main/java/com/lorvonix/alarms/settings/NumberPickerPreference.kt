/*
 * An int preference whose value setter writes straight to storage and refreshes the preference's
 * view. At start it loads the stored int, or else the XML default, or else 0.
 */
package com.lorvonix.alarms.settings

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.preference.DialogPreference

/** A preference that keeps an int; the screen shows its number-picker dialog. */
class NumberPickerPreference(context: Context, attrs: AttributeSet?) : DialogPreference(context, attrs) {

    var value: Int = 0
        set(value) {
            field = value
            persistInt(value)
            notifyChanged()
        }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any = a.getInt(index, 0)

    override fun onSetInitialValue(defaultValue: Any?) {
        // A default that is not an Int counts as 0.
        value = getPersistedInt(defaultValue as? Int ?: 0)
    }
}
