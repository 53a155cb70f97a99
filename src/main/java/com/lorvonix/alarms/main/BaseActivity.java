package com.lorvonix.alarms.main;

import androidx.appcompat.app.AppCompatActivity;

/** The app's main screen. */
public class BaseActivity extends AppCompatActivity {
}
