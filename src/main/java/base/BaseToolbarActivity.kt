/*
 * Up navigation only finishes this activity and never looks up a parent activity, so the user
 * returns to whatever screen lies below it.
 */
package base

import androidx.appcompat.app.AppCompatActivity

/** A screen with its own toolbar as action bar, whose up button leaves the screen. */
open class BaseToolbarActivity : AppCompatActivity() {

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
