/*
 * Checks ColorPickerDialog inside a test activity that implements its selection listener. It
 * covers the swatch grid, the marked selection, the column count derived from screen width and
 * where a tap's result goes. A tap goes to the host activity unless a target fragment is set; then
 * the fragment receives it through onActivityResult. Either way the dialog is dismissed.
 */
package app.ui.colorpicker

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.gridlayout.widget.GridLayout
import com.lorvonix.alarms.pro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Records the last colour id and colour the dialog reported to its host activity.
 */
class PickerHost : AppCompatActivity(), ColorPickerDialog.OnColorSelectedListener {
    var chosen: Pair<Int, Int>? = null
    override fun onColorSelected(colorId: Int, color: Int) { chosen = colorId to color }
}

class TargetFragment : Fragment() {
    var result: Triple<Int, Int, Intent?>? = null
    /**
     * Captures the request code, result code and data intent this fragment receives as the
     * dialog's target.
     */
    @Deprecated("") override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { result = Triple(requestCode, resultCode, data) }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class ColorPickerDialogTest {
    private val colors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)

    private fun show(host: PickerHost, target: Fragment? = null): ColorPickerDialog {
        // The third argument is a colour id, not an index: id 2 belongs to the second swatch,
        // which is the one marked.
        val dialog = ColorPickerDialog.newInstance(colors, intArrayOf(1, 2, 3), 2)
        if (target != null) @Suppress("DEPRECATION") dialog.setTargetFragment(target, 7)
        dialog.show(host.supportFragmentManager, "picker")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    private fun grid(dialog: ColorPickerDialog) = dialog.requireDialog().findViewById<GridLayout>(R.id.colorGrid)!!

    @Test
    fun showsSwatchesMarksTheSelectedAndReportsATapToTheActivity() {
        val host = Robolectric.buildActivity(PickerHost::class.java).setup().get()
        val dialog = show(host)
        val grid = grid(dialog)
        assertEquals(3, grid.childCount)
        val swatches = (0 until 3).map { grid.getChildAt(it) as ImageButton }
        // 80 px at xhdpi, which has 2 px per dp, is a 40 dp square swatch.
        swatches.forEach { assertEquals(80, it.layoutParams.width); assertEquals(80, it.layoutParams.height) }
        // Only the selected swatch carries a drawable.
        assertEquals(listOf(false, true, false), swatches.map { it.drawable != null })
        // 320dp at xhdpi is 640px: 640 / 96 - 2 columns.
        assertEquals(4, grid.columnCount)

        swatches[2].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the third swatch reports its id 3 and colour BLUE, then removes the dialog
        // fragment.
        assertEquals(3 to Color.BLUE, host.chosen)
        assertNull(host.supportFragmentManager.findFragmentByTag("picker"))
    }

    @Test
    fun aTargetFragmentGetsTheChoiceInsteadOfTheActivity() {
        val host = Robolectric.buildActivity(PickerHost::class.java).setup().get()
        val target = TargetFragment()
        host.supportFragmentManager.beginTransaction().add(target, "target").commitNow()
        val dialog = show(host, target)
        grid(dialog).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val (requestCode, resultCode, data) = target.result!!
        // The target gets request code 7 from setTargetFragment, RESULT_OK, and the first swatch's
        // id 1 and RED as extras, while the host activity receives nothing.
        assertEquals(listOf(7, Activity.RESULT_OK, 1, Color.RED),
            listOf(requestCode, resultCode, data!!.getIntExtra("resultColorId", 0), data.getIntExtra("resultColor", 0)))
        assertNull(host.chosen)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun columnsStayWithinOneToSeven() {
        // Very wide and very narrow screens clamp the column count to at most 7 and at least 1.
        for ((width, columns) in listOf("w2000dp" to 7, "w100dp" to 1)) {
            RuntimeEnvironment.setQualifiers(width)
            val host = Robolectric.buildActivity(PickerHost::class.java).setup().get()
            assertEquals(columns, grid(show(host)).columnCount)
        }
    }
}
