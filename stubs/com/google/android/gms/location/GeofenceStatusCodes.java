// Stand-in for Google Play services' GeofenceStatusCodes (play-services-location): the error codes
// of geofence events.
package com.google.android.gms.location;

public class GeofenceStatusCodes {
    /** Geofencing stopped on the device (e.g. location switched off); its geofences are gone. */
    public static final int GEOFENCE_NOT_AVAILABLE = 1000;

    public static String getStatusCodeString(int statusCode) {
        // Only GEOFENCE_NOT_AVAILABLE is named; Play services names other codes too.
        return statusCode == GEOFENCE_NOT_AVAILABLE ? "GEOFENCE_NOT_AVAILABLE" : "unknown status code: " + statusCode;
    }
}
