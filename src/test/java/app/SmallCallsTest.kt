/*
 * Checks three small helpers against Robolectric's running application: Koin and scope lookups
 * through callback objects, how closeFinally handles a pending exception, and conversion of a
 * Compose locale to a Java locale.
 */
package app

import androidx.compose.ui.text.intl.Locale
import app.callbacks.CallbackKoinKt
import app.callbacks.CallbackScopeKt
import app.io.CloseableUtilsKt
import app.text.toLocale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.Closeable
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class SmallCallsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun koinAndScopeComeFromTheRunningApp() {
        val koin = GlobalContext.get()
        assertSame(koin, CallbackKoinKt.getKoin(app))
        assertSame(koin.scopeRegistry.rootScope, CallbackScopeKt.getScope(app))
        // The object borrows ComponentCallbacks from the app by delegation and creates its scope
        // lazily; getScope must return that same scope, not the root one.
        val component = object : KoinScopeComponent, android.content.ComponentCallbacks by app {
            override val scope: Scope by lazy { createScope(this) }
        }
        assertSame(component.scope, CallbackScopeKt.getScope(component))
    }

    @Test
    fun closeFinallyAddsACloseFailureToThePendingCauseElseThrowsIt() {
        val failing = Closeable { throw IOException("close") }
        val cause = IllegalStateException("pending")
        // When a cause is pending, the close failure is attached to it as a suppressed exception
        // and nothing is thrown.
        CloseableUtilsKt.closeFinally(failing, cause)
        assertEquals("close", cause.suppressed.single().message)
        // When there is no pending cause, the IOException from close reaches the caller.
        val thrown = runCatching { CloseableUtilsKt.closeFinally(failing, null) }.exceptionOrNull()
        assertTrue(thrown is IOException)
    }

    @Test
    fun composeLocaleBecomesTheJavaLocale() {
        assertEquals(java.util.Locale.FRANCE, Locale("fr-FR").toLocale())
    }
}
