// Stand-in for Google Play services' LocationServices (play-services-location): the entry to the
// device's location service, here only its geofencing part.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

/**
 * LocationServices.API is a bare new Api() here, while the library's is a typed Api for the
 * location service.
 */
public class LocationServices {
    public static final Api API = new Api();
    public static final GeofencingApi GeofencingApi = new GeofencingApi();
}
