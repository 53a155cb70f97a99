// Stand-in for Google Play services' GeofencingApi (play-services-location), the device's
// geofencing service: keeps each app's registered geofences (by request id, a new one replacing
// the old) with the PendingIntent they deliver to, and sends the app a transition the device sees.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofencingApi {
    private final Map<Context, Map<String, Geofence>> geofences = new HashMap<>();
    private final Map<Context, Map<String, PendingIntent>> intents = new HashMap<>();

    /**
     * Returns nothing and checks neither the fine-location permission nor the 100-geofence limit
     * per app that Play services enforces.
     */
    public void addGeofences(GoogleApiClient client, List<Geofence> list, PendingIntent pendingIntent) {
        if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
        for (Geofence geofence : list) {
            geofences.computeIfAbsent(client.context, c -> new LinkedHashMap<>()).put(geofence.getRequestId(), geofence);
            intents.computeIfAbsent(client.context, c -> new HashMap<>()).put(geofence.getRequestId(), pendingIntent);
        }
    }

    /** The geofences the app has registered, in the order they were first added. */
    public List<Geofence> getGeofences(Context context) {
        Map<String, Geofence> registered = geofences.get(context.getApplicationContext());
        return registered == null ? new ArrayList<>() : new ArrayList<>(registered.values());
    }

    /** The device crossed the app's geofence requestId: delivers the event if that transition was asked for. */
    public void sendTransition(Context context, String requestId, int transition) throws PendingIntent.CanceledException {
        Context app = context.getApplicationContext();
        Geofence geofence = geofences.containsKey(app) ? geofences.get(app).get(requestId) : null;
        if (geofence != null && (geofence.getTransitionTypes() & transition) != 0) {
            Intent event = new Intent().putExtra(GeofencingEvent.EXTRA_TRANSITION, transition)
                    .putExtra(GeofencingEvent.EXTRA_REQUEST_IDS, requestId);
            intents.get(app).get(requestId).send(app, 0, event);
        }
    }
}
