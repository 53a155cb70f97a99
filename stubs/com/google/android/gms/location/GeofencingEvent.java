// Stand-in for Google Play services' GeofencingEvent (play-services-location): the geofence event
// that the device's location service (here the stand-in GeofencingApi) puts into the intent it
// delivers: an error code, or a transition with the request ids of the geofences crossed.
package com.google.android.gms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class GeofencingEvent {
    /** The extras of the delivered intent: int error code; int transition; request ids, comma-separated. */
    public static final String EXTRA_ERROR_CODE = "geofenceErrorCode";
    public static final String EXTRA_TRANSITION = "geofenceTransition";
    public static final String EXTRA_REQUEST_IDS = "geofenceRequestIds";

    private final Intent intent;

    private GeofencingEvent(Intent intent) {
        this.intent = intent;
    }

    public static GeofencingEvent fromIntent(Intent intent) {
        return new GeofencingEvent(intent);
    }

    public boolean hasError() {
        return intent.hasExtra(EXTRA_ERROR_CODE);
    }

    public int getErrorCode() {
        return intent.getIntExtra(EXTRA_ERROR_CODE, -1);
    }

    public int getGeofenceTransition() {
        return intent.getIntExtra(EXTRA_TRANSITION, -1);
    }

    public List<Geofence> getTriggeringGeofences() {
        List<Geofence> geofences = new ArrayList<>();
        String ids = intent.getStringExtra(EXTRA_REQUEST_IDS);
        if (ids != null) {
            // Each rebuilt geofence carries only its request id; Play services' Builder would
            // refuse one with no region or transition types.
            for (String id : ids.split(",")) geofences.add(new Geofence.Builder().setRequestId(id).build());
        }
        return geofences;
    }
}
