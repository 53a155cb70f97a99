/*
 * Watches location-provider changes and, when location is on afterwards, hands
 * ProviderChangeHandler a goAsync pending result so its work can outlive onReceive.
 */
package com.lorvonix.alarms.managers.alarminplace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvonix.tools.location.services.LocationStateChecker;

public class LocationProviderReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent.getAction().equals("android.location.PROVIDERS_CHANGED")) {
            boolean enabled = LocationStateChecker.isLocationEnabled(context);
            // A provider being switched off does nothing here.
            if (enabled) {
                ProviderChangeHandler.onLocationEnabled(context, goAsync());
            }
        }
    }
}
