package com.lorvonix.alarms.activity

import androidx.appcompat.app.AppCompatActivity

/** The app's base screen. */
open class BaseActivity : AppCompatActivity()
