/*
 * Registers the database, the settings and consent repositories as singletons, and two view
 * models, with Koin. Through bind, StoredSettingsRepository also answers lookups of
 * SettingsRepository, so one instance serves both types.
 */
package com.lorvonix.alarms

import consent.ConsentRepository
import data.StoredSettingsRepository
import db.AlarmDatabase
import domain.SettingsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import presentation.SettingsViewModel
import viewmodel.AlarmViewModel

/** The definitions that app/di's module leaves to another module. */
val appModule = module {
    // androidContext throws if Koin was started without a context.
    single { AlarmDatabase(androidContext()) }
    // SharedPreferences: app/di's definition, the default preferences.
    single { StoredSettingsRepository(get()) } bind SettingsRepository::class
    single { ConsentRepository(get()) }
    viewModel { SettingsViewModel(get()) }
    // The extras are the screen intent's, handed over by koinViewModel as creation extras.
    viewModel { extras -> AlarmViewModel(androidContext(), get(), extras.get()) }
}
