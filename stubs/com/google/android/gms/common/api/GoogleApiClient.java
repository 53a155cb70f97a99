// Stand-in for Google Play services' GoogleApiClient (play-services-base): the connection to the
// device's location service. The stand-in service runs in this process and is always there, so
// connect() reports onConnected, later on the client's handler as the real client does.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    /** The app the connection belongs to: the location service keeps its geofences by it. */
    public final Context context;
    private final Handler handler;
    private final ConnectionCallbacks callbacks;
    private boolean connected;

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        handler = builder.handler != null ? builder.handler : new Handler(Looper.getMainLooper());
        callbacks = builder.callbacks;
    }

    public void connect() {
        handler.post(() -> {
            connected = true;
            if (callbacks != null) callbacks.onConnected(null);
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public static final class Builder {
        private final Context context;
        private Handler handler;
        private ConnectionCallbacks callbacks;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /** The stand-in serves only the location service, so the API is not kept. */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /** Never called back: the stand-in service is always there. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public Builder setHandler(Handler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * Builds even when addApi was never called; Play services' build() then throws
         * IllegalArgumentException.
         */
        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
