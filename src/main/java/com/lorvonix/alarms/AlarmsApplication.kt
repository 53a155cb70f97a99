/*
 * Sets up crash reporting in attachBaseContext, the earliest hook, so failures during the rest of
 * startup are caught. onCreate then starts Koin and fills in the settings defaults. onTerminate
 * undoes both, so that a new Application can start in the same process.
 */
package com.lorvonix.alarms

import android.app.Application
import android.content.Context
import app.di.DependencyModules
import app.settings.SettingsFragment
import com.lorvonix.alarms.acra.HockeySenderFactory
import org.acra.ACRA
import org.acra.ReportField
import org.acra.config.ConfigurationBuilder
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The app's start: ACRA 4.9 (crash reports to HockeySender; the user's consent is ACRA's own
 * acra.enable in the default preferences), then Koin with the app module of app/di and the
 * definitions it leaves to appModule.
 */
class AlarmsApplication : Application() {

    /**
     * Read when the object is constructed, before ACRA.init installs its own handler, so
     * onTerminate can put back the system's handler.
     */
    private val systemCrashHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // DISPLAY's collector needs android.support.v4, which the app does not ship.
        ACRA.init(this, ConfigurationBuilder(this)
            .setReportSenderFactoryClasses(HockeySenderFactory::class.java)
            .setReportField(ReportField.DISPLAY, false))
        // ACRA reads a missing acra.enable as on: until the user answers, nothing is sent.
        if (!ACRA.getACRASharedPreferences().contains(ACRA.PREF_ENABLE_ACRA)) ACRA.getErrorReporter().setEnabled(false)
    }

    override fun onCreate() {
        super.onCreate()
        startKoin {
            // Registers this Application with Koin, where the factories resolving Context or
            // Application look it up.
            androidContext(this@AlarmsApplication)
            modules(DependencyModules.getAppModule(), appModule)
        }
        // Needs Koin to be started above, because get resolves the second argument from it.
        SettingsFragment.initialize(this, get())
    }

    // Runs only in emulated processes (Robolectric), where the next start needs a stopped Koin
    // and an ACRA that has not been initialised (ACRA 4.9 has no way to stop but this).
    override fun onTerminate() {
        stopKoin()
        // getDeclaredField throws NoSuchFieldException if the ACRA in use has no field of this
        // name.
        ACRA::class.java.getDeclaredField("mApplication").apply { isAccessible = true }.set(null, null)
        Thread.setDefaultUncaughtExceptionHandler(systemCrashHandler)
        super.onTerminate()
    }
}
