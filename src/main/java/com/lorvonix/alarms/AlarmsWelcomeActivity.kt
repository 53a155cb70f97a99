package com.lorvonix.alarms

import com.lorvonix.tools.ui.WelcomeActivity

/** The app's licence agreement screen. */
class AlarmsWelcomeActivity : WelcomeActivity()
