/*
 * A test used as a command line. am() reads the "am" system property, or defaults to starting the
 * launcher activity, and turns its options into an explicit-package Intent. It then starts an
 * activity, builds and starts a service through Robolectric, or sends a broadcast. After the main
 * looper idles, printEffects follows up to five activities started next, running those of the app
 * in turn, and lists started services, broadcasts and scheduled alarms. printView walks the
 * visible view tree and prints views that have an id or text, and it descends into Compose hosts
 * through printNode, which prints semantics nodes that carry text or a content description.
 */
package host

import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The host's `am`: starts a component of the app through the manifest, as Android's
 * `am start` / `am startservice` / `am broadcast` would, then prints what the screen shows.
 * Run with: mvn -q test -Dtest=Am -Dam="start -n com.lorvonix.alarms.pro/<class> --es key value"
 * Options: -n component, -a action, -c category, -d data uri, --es/--ei/--el/--ez key value.
 */
@RunWith(RobolectricTestRunner::class)
class Am {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun am() {
        val args = (System.getProperty("am") ?: "start -a android.intent.action.MAIN -c android.intent.category.LAUNCHER")
            .trim().split(Regex("\\s+"))
        val intent = Intent()
        // Starts at 1 because args[0] is the verb.
        var i = 1
        while (i < args.size) {
            val a = args[i++]
            // Each option consumes its value or values through i++. A missing value throws
            // IndexOutOfBoundsException, and --ez gives true only for "true" in any case.
            when (a) {
                "-n" -> intent.component = ComponentName.unflattenFromString(args[i++])
                "-a" -> intent.action = args[i++]
                "-c" -> intent.addCategory(args[i++])
                "-d" -> intent.data = Uri.parse(args[i++])
                "--es" -> intent.putExtra(args[i++], args[i++])
                "--ei" -> intent.putExtra(args[i++], args[i++].toInt())
                "--el" -> intent.putExtra(args[i++], args[i++].toLong())
                "--ez" -> intent.putExtra(args[i++], args[i++].toBoolean())
                else -> error("unknown option $a")
            }
        }
        // Without a component, resolution and broadcast are limited to this app's package.
        intent.setPackage(app.packageName)
        // The emulated device plays any sound it is given.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        when (args[0]) {
            "start" -> startActivity(intent)
            "startservice" -> {
                // The !! throws when no service of the app matches the intent.
                val name = intent.component?.className ?: app.packageManager.resolveService(intent, 0)!!.serviceInfo.name
                @Suppress("UNCHECKED_CAST")
                val service = Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create().startCommand(0, 1).get()
                Thread.sleep(300) // services may work on their own threads
                println("== service ${service.javaClass.name} started; vibrating: ${shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating}")
            }
            "broadcast" -> app.sendBroadcast(intent)
            else -> error("unknown command ${args[0]}")
        }
        shadowOf(Looper.getMainLooper()).idle()
        printEffects()
    }

    private fun startActivity(intent: Intent) {
        // The !! throws when no activity matches the intent.
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("== activity ${activity.javaClass.name}${if (activity.isFinishing) " (finished)" else ""}")
        // A finished activity's views are skipped, but its dialogs are still printed.
        if (!activity.isFinishing) printView(activity.window.decorView, 1)
        // Only dialogs still showing are printed, not ones already dismissed.
        ShadowDialog.getShownDialogs().filter(Dialog::isShowing).forEach { dialog ->
            println("== dialog")
            printView(dialog.window!!.decorView, 1)
        }
    }

    /** What the start led to: activities started next (shown in turn, as the system would), services, broadcasts, alarms. */
    private fun printEffects() {
        val shadowApp = shadowOf(app as android.app.Application)
        // Caps the chain at five, so activities that keep starting each other cannot loop forever.
        // Activities started inside startActivity(next) are picked up by later rounds.
        repeat(5) {
            val next = shadowApp.nextStartedActivity ?: return@repeat
            println("-> started activity ${next.component?.className} extras=${next.extras?.keySet()?.associateWith { next.extras!!.get(it) }}")
            // Activities of other packages are only listed, not run.
            if (next.component?.packageName == app.packageName) startActivity(next)
        }
        // Drains the started services until the first null.
        generateSequence { shadowApp.nextStartedService }.forEach { println("-> started service ${it.component?.className}") }
        shadowApp.broadcastIntents.forEach { println("-> broadcast ${it.action ?: it.component?.className} package=${it.`package`}") }
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        alarms.forEach { println("-> alarm at ${it.triggerAtTime} type=${it.type}") }
    }

    private fun printView(view: View, depth: Int) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.visibility != View.VISIBLE) return
        // An id above 0 excludes NO_ID, and runCatching drops ids that have no resource entry
        // name.
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        val checked = (view as? CompoundButton)?.let { if (it.isChecked) " [x]" else " [ ]" } ?: ""
        // Views with neither an id nor text are not printed, but their children are still walked
        // one level deeper.
        if (id != null || text != null) {
            println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: "") + checked)
        }
        // Compose hosts are walked through their unmerged semantics tree, so every node is
        // reached, not only merged ones.
        if (view is RootForTest) printNode(view.semanticsOwner.unmergedRootSemanticsNode, depth + 1)
        if (view is ViewGroup) for (c in 0 until view.childCount) printView(view.getChildAt(c), depth + 1)
    }

    private fun printNode(node: SemanticsNode, depth: Int) {
        // Several texts on one node are joined with ", ".
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.joinToString() ?: ""
        val desc = node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() ?: ""
        if (texts.isNotEmpty() || desc.isNotEmpty()) println("  ".repeat(depth) + "compose" + (if (texts.isNotEmpty()) " \"$texts\"" else "") + (if (desc.isNotEmpty()) " ($desc)" else ""))
        node.children.forEach { printNode(it, depth + 1) }
    }
}
