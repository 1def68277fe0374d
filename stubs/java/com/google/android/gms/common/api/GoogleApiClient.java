package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' GoogleApiClient (play-services is not served here, and there is no
 * Google server to reach): it never connects. Each connect() reports to the failure listeners, on
 * the main thread, a ConnectionResult API_UNAVAILABLE with no resolution; the connection callbacks
 * are never called. disconnect() drops a report not yet delivered.
 */
public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
        }

        /** Nothing is asked of a server, so the API is not kept. */
        public Builder addApi(Api api) {
            return this;
        }

        /** Nothing is asked of a server, so the scope is not kept. */
        public Builder addScope(Scope scope) {
            return this;
        }

        /** The client never connects, so these are never called. */
        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(failedListeners);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reportFailure;

    private GoogleApiClient(List<OnConnectionFailedListener> failedListeners) {
        reportFailure = () -> {
            for (OnConnectionFailedListener listener : failedListeners) {
                listener.onConnectionFailed(new ConnectionResult(ConnectionResult.API_UNAVAILABLE));
            }
        };
    }

    public void connect() {
        handler.post(reportFailure);
    }

    public void disconnect() {
        handler.removeCallbacks(reportFailure);
    }
}
