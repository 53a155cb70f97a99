package com.lorvonix.alarms

import android.app.Activity

/** Placeholder until the welcome job's screen lands. */
class AlarmsWelcomeActivity : Activity()
