package com.lorvonix.alarms

import android.app.Application
import app.di.DependencyModules
import app.settings.SettingsFragment
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/** The app's start: Koin with the app module of app/di and the definitions it leaves to appModule. */
class AlarmsApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@AlarmsApplication)
            modules(DependencyModules.getAppModule(), appModule)
        }
        SettingsFragment.initialize(this, get())
    }

    // Runs only in emulated processes (Robolectric), where the next start needs a stopped Koin.
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}
