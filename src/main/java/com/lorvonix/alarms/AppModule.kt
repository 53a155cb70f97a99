package com.lorvonix.alarms

import e5.AlarmDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The definitions that app/di's module leaves to another module. */
val appModule = module {
    single { AlarmDatabase(androidContext()) }
}
