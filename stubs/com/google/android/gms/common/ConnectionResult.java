// Stand-in for Google Play services' ConnectionResult (play-services-base): why a GoogleApiClient
// failed to connect. The stand-in location service is always there, so no connection fails.
package com.google.android.gms.common;

/**
 * Empty here; Play services' ConnectionResult carries an error code.
 */
public class ConnectionResult {
}
