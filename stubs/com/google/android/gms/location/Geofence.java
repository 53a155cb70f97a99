// Stand-in for Google Play services' Geofence (play-services-location): a circular region and the
// transitions into or out of it that are reported.
package com.google.android.gms.location;

public final class Geofence {
    public static final int GEOFENCE_TRANSITION_ENTER = 1;
    public static final int GEOFENCE_TRANSITION_EXIT = 2;
    public static final long NEVER_EXPIRE = -1L;

    private final String requestId;
    private final int transitionTypes;
    private final double latitude;
    private final double longitude;
    private final float radius;

    private Geofence(Builder b) {
        requestId = b.requestId;
        transitionTypes = b.transitionTypes;
        latitude = b.latitude;
        longitude = b.longitude;
        radius = b.radius;
    }

    public String getRequestId() { return requestId; }

    public int getTransitionTypes() { return transitionTypes; }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public float getRadius() { return radius; }

    public static final class Builder {
        private String requestId;
        private int transitionTypes;
        private double latitude;
        private double longitude;
        private float radius;

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setTransitionTypes(int transitionTypes) {
            this.transitionTypes = transitionTypes;
            return this;
        }

        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            return this;
        }

        /** The stand-in keeps geofences until they are replaced, so the duration is not kept. */
        public Builder setExpirationDuration(long durationMillis) {
            return this;
        }

        /**
         * Builds without checks; Play services' build() throws when the request id, transition
         * types, region or expiration was not set.
         */
        public Geofence build() {
            return new Geofence(this);
        }
    }
}
