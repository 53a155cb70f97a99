// Stand-in for Google Play services' Api (play-services-base): names a service a GoogleApiClient
// connects to, such as LocationServices.API.
package com.google.android.gms.common.api;

/**
 * Empty and not generic, unlike Play services' Api<O>.
 */
public final class Api {
}
