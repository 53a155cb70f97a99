/*
 * Runs ACRA end to end under Robolectric. ACRA catches a crash on a background thread, the test
 * runs the sender service by hand, and HockeySender posts the report to a local CrashReportServer,
 * which writes it to a temporary folder. Proxy routing points the sender at that local port, and
 * the consent preference decides whether anything is sent.
 */
package com.lorvonix.alarms.acra

import crashserver.CrashReportServer
import androidx.preference.PreferenceManager
import org.acra.ACRA
import org.acra.ReportField
import org.acra.collector.CrashReportData
import org.acra.sender.ReportSenderException
import org.acra.sender.SenderService
import org.acra.util.ProcessFinisher
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HockeySenderTest.ShadowProcessFinisher::class])
class HockeySenderTest {
    // ACRA ends the crashed process (System.exit): under Robolectric that would end the test JVM.
    @Implements(ProcessFinisher::class)
    class ShadowProcessFinisher {
        @Implementation
        protected fun killProcessAndExit() {}
    }

    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Writes the user's crash-report answer under ACRA's enable key, synchronously through commit.
     */
    private fun answer(send: Boolean) = PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(ACRA.PREF_ENABLE_ACRA, send).commit()

    // Connections to the setting's address (R.string.crash_report_server_url) go to localhost:port.
    private fun <T> routedTo(port: Int, block: () -> T): T {
        // The previous default selector is restored in finally, so other tests get their normal
        // routing back even if the block throws.
        val system = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            // Every URI, whatever its host, is given an HTTP proxy at localhost on the given port.
            override fun select(uri: URI) = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("localhost", port)))
            override fun connectFailed(uri: URI, sa: SocketAddress, e: IOException) {}
        })
        try { return block() } finally { ProxySelector.setDefault(system) }
    }

    // An app thread dies of an uncaught exception, which goes to ACRA.
    private fun crash(message: String) = Thread { throw IllegalStateException(message) }.apply { start(); join() }

    @Test
    fun crashReportReachesTheServer() {
        // Port 0 lets the server pick a free port, which is read back from its address.
        val server = CrashReportServer.start(0, folder.root)
        try {
            routedTo(server.address.port) {
                answer(true)
                crash("alarm thread broke")
                val started = shadowOf(app).nextStartedService
                // Robolectric records started services without running them, so the test builds
                // the recorded SenderService and runs its start command.
                Robolectric.buildService(SenderService::class.java, started).create().startCommand(0, 1)
                val report = folder.root.resolve("report-1.json")
                val deadline = System.currentTimeMillis() + 10_000
                // Polls for up to 10 s until the report file exists and ends with a closing brace,
                // so a half-written file is not read.
                while (!(report.exists() && report.readText().endsWith("}")) && System.currentTimeMillis() < deadline) Thread.sleep(50)
                val text = report.readText()
                assertTrue(text, text.contains("IllegalStateException: alarm thread broke"))
                assertTrue(text, text.contains("\"PACKAGE_NAME\":\"com.lorvonix.alarms.pro\""))
            }
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun noReportWithoutTheUsersConsent() {
        // With no answer stored, ACRA starts no sender service, and an explicit false behaves the
        // same way.
        crash("no answer yet")
        assertNull(shadowOf(app).nextStartedService)
        answer(false)
        crash("not to be reported")
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test(expected = ReportSenderException::class)
    fun sendWithNoServerListeningFails() {
        // Binding port 0 and then closing the socket gives a port that most likely has no
        // listener.
        val closedPort = ServerSocket(0).use { it.localPort }
        val report = CrashReportData().apply { putString(ReportField.STACK_TRACE, "trace") }
        routedTo(closedPort) { HockeySender().send(app, report) }
    }
}
