/*
 * Turns broadcasts into alarm screens: an intent carrying an alarmId opens AlarmInPlaceActivity in
 * snooze mode, and any other intent is read as a geofencing event. A geofence entry opens the same
 * activity for the alarm whose id is the first triggering geofence's request id. When geofencing
 * reports GEOFENCE_NOT_AVAILABLE, the receiver holds the broadcast open with goAsync, connects a
 * LocationApiConnection and runs an AlarmLocationTask once connected.
 */
package com.lorvonix.alarms.managers.alarminplace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvonix.alarms.alarm.AlarmInPlaceActivity;
import com.lorvonix.alarms.data.SavedLocationLoader;
import com.lorvonix.tools.location.services.LocationApiConnection;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;

public class AlarmInPlaceReceiver extends BroadcastReceiver {

    private LocationApiConnection locationConnection;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("alarmId")) {
            // The -1 default is only a fallback, since hasExtra has already found the key.
            startAlarmActivity(context, intent.getLongExtra("alarmId", -1));
        } else {
            handleLocationIntent(context, intent);
        }
    }

    private void startAlarmActivity(Context context, long alarmId) {
        Intent alarmIntent = new Intent(context, AlarmInPlaceActivity.class);
        alarmIntent.putExtra("alarmId", alarmId);
        alarmIntent.putExtra("snoozeMode", true);
        // A receiver's context is not an activity, so starting an activity from it needs a new
        // task.
        alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(alarmIntent);
    }

    private void handleLocationIntent(Context context, Intent intent) {
        GeofencingEvent result = GeofencingEvent.fromIntent(intent);
        if (result.hasError()) {
            GeofenceStatusCodes.getStatusCodeString(result.getErrorCode());

            // Error codes other than GEOFENCE_NOT_AVAILABLE lead to no action.
            if (result.getErrorCode() == GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE) {
                requestLocation(context);
            }

        } else {
            // Only entering starts an alarm; all other transitions are ignored.
            if (result.getGeofenceTransition() == Geofence.GEOFENCE_TRANSITION_ENTER) {
                // Request ids are parsed as numeric alarm ids; only the first triggering geofence
                // is used, so entering several fences at once opens one alarm.
                long id = Long.parseLong(result.getTriggeringGeofences().get(0).getRequestId());

                Intent alarmIntent = new Intent(context, AlarmInPlaceActivity.class);
                alarmIntent.putExtra("alarmId", id);
                alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(alarmIntent);
            }
        }
    }

    private void requestLocation(final Context context) {
        // Keeps the broadcast, and so the process, alive until the connection has ended.
        final PendingResult pendingResult = goAsync();
        // Stored in a field so the onConnected callback can reach the connection's API client.
        locationConnection = new LocationApiConnection(context, null, new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                AlarmLocationTask task = new AlarmLocationTask(context,
                        SavedLocationLoader.getInstance(context), locationConnection.getApiClient());
                task.execute();
                // The pending result is finished right after execute returns.
                pendingResult.finish();
            }

            @Override
            public void onConnectionSuspended(int i) {
                // ignore
            }

        }, new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                pendingResult.finish();
            }

        });
        // When connecting is not possible, the broadcast is finished at once rather than left
        // pending.
        if (locationConnection.canConnect()) {
            locationConnection.connect();
        } else {
            pendingResult.finish();
        }
    }
}
