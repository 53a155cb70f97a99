/*
 * Robolectric tests of AlarmsWelcomeActivity's accept flow. The text holds three links, and none
 * of them is underlined. Accept stays hidden while More is shown, and each tap on More scrolls by
 * 95% of the scroll view's height. Reaching the bottom hides More and shows Close. Accept finishes
 * the activity and stores WelcomeVersionProvider's version under "accepted" in spWelcomeScreen,
 * after which a new start finishes at once. Close and Back finish without storing anything, so the
 * next start stays open.
 */
package com.lorvonix.tools.ui

import android.content.Context
import android.text.Spanned
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.lorvonix.alarms.AlarmsWelcomeActivity
import com.lorvonix.alarms.info.WelcomeVersionProvider
import com.lorvonix.alarms.pro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    private fun start() = Robolectric.buildActivity(AlarmsWelcomeActivity::class.java).setup().get()

    /**
     * Gives -1 when nothing has been stored, which is the value expected after Close or Back.
     */
    private fun stored(a: Context) = a.getSharedPreferences("spWelcomeScreen", Context.MODE_PRIVATE).getInt("accepted", -1)

    private fun scrollToBottom(a: AlarmsWelcomeActivity) {
        val scroll = a.requireViewById<ScrollViewEx>(R.id.scrollContent)
        // Scrolls to the bottom of the content child; the idle then runs whatever the scroll posts
        // before the visibility checks.
        scroll.scrollTo(0, scroll.getChildAt(0).bottom)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun readScrollAcceptThenLaterStartFinishesAtOnce() {
        val a = start()
        val links = listOf(R.id.textViewDataMessage2, R.id.textViewAgree).flatMap {
            val text = a.requireViewById<TextView>(it).text as Spanned
            text.getSpans(0, text.length, URLSpan::class.java).map { span -> text.substring(text.getSpanStart(span), text.getSpanEnd(span)) to span }
        }
        assertEquals(listOf("Privacy Policy", "End-user License Agreement", "Privacy Policy"), links.map { it.first })
        // Each link's paint starts underlined, so the check proves that updateDrawState clears the
        // underline.
        links.forEach { TextPaint().apply { isUnderlineText = true; it.second.updateDrawState(this) }.let { p -> assertFalse(p.isUnderlineText) } }

        val more = a.requireViewById<View>(R.id.btnMore)
        val accept = a.requireViewById<View>(R.id.btnAccept)
        val scroll = a.requireViewById<ScrollViewEx>(R.id.scrollContent)
        assertEquals(View.GONE, accept.visibility)
        more.performClick()
        ShadowLooper.idleMainLooper()
        // One tap scrolls by 0.95 of the view height; for example, a 1000 px scroll view lands at
        // scrollY 950.
        assertEquals((0.95 * scroll.height).toInt(), scroll.scrollY)
        assertEquals(View.VISIBLE, more.visibility)

        scrollToBottom(a)
        assertEquals(View.GONE, more.visibility)
        assertEquals(View.VISIBLE, a.requireViewById<View>(R.id.btnClose).visibility)
        accept.performClick()
        assertTrue(a.isFinishing)
        assertEquals(WelcomeVersionProvider().getVersion(a), stored(a))

        // With the version stored, a fresh start finishes immediately.
        assertTrue(start().isFinishing)
    }

    @Test
    fun closeAndBackFinishWithoutStoring() {
        val a = start()
        scrollToBottom(a)
        a.requireViewById<View>(R.id.btnClose).performClick()
        val b = start()
        // Back is sent as a down/up pair, the way a key press arrives.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { b.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        assertTrue(a.isFinishing && b.isFinishing)
        assertEquals(-1, stored(a))
        // Nothing was stored, so the welcome screen must show again.
        assertFalse(start().isFinishing)
    }
}
