package com.lorvonix.alarms

import androidx.preference.PreferenceManager
import data.StoredSettingsRepository
import domain.SettingsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import viewmodel.AlarmViewModel

/** The definitions that app/di's module leaves to another module. */
val appModule = module {
    single { StoredSettingsRepository(PreferenceManager.getDefaultSharedPreferences(androidContext())) } bind SettingsRepository::class
    // The extras are the screen intent's, handed over by koinViewModel as creation extras.
    viewModel { extras -> AlarmViewModel(androidContext(), get(), extras.get()) }
}
