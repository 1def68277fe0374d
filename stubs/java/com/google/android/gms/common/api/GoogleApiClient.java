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
 * Google server to reach). Its only API, the Drive stand-in, keeps its files in a folder on this
 * machine, so there is nothing to sign in to: each connect() tells the connection callbacks, on the
 * main thread, that the client is connected; the failure listeners are never called. disconnect()
 * drops a report not yet delivered.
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
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /** Nothing is asked of a server, so the API is not kept. */
        public Builder addApi(Api api) {
            return this;
        }

        /** Nothing is asked of a server, so the scope is not kept. */
        public Builder addScope(Scope scope) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks.add(callbacks);
            return this;
        }

        /** The client always connects, so the listener is not kept. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final Runnable reportConnected;

    private GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context;
        reportConnected = () -> {
            for (ConnectionCallbacks callback : callbacks) {
                callback.onConnected(null);
            }
        };
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
        handler.post(reportConnected);
    }

    public void disconnect() {
        handler.removeCallbacks(reportConnected);
    }
}
