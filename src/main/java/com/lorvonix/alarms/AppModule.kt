package com.lorvonix.alarms

import org.koin.dsl.module

/** The definitions that app/di's module leaves to another module. */
val appModule = module {
}
