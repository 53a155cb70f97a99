package com.lorvonix.alarms

import androidx.preference.PreferenceManager
import consent.ConsentRepository
import data.StoredSettingsRepository
import domain.SettingsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import presentation.SettingsViewModel

/** The definitions that app/di's module leaves to another module. */
val appModule = module {
    single { StoredSettingsRepository(PreferenceManager.getDefaultSharedPreferences(androidContext())) } bind SettingsRepository::class
    single { ConsentRepository(PreferenceManager.getDefaultSharedPreferences(androidContext())) }
    viewModel { SettingsViewModel(get()) }
}
