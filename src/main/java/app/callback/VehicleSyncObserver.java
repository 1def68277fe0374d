package app.callback;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.activity.SplashActivity;
import com.velvelio.carfriend.mvvm.network.apiModel.CompaniesCarResponseObject;

import app.data.prefs.AppPrefs;

/**
 * The first vehicle sync's reply on the splash screen: a success is remembered, so later starts
 * skip the sync; then the main screen opens with the extras the splash was started with.
 */
public class VehicleSyncObserver implements Observer<Object> {

    public final SplashActivity activity;

    public VehicleSyncObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        CompaniesCarResponseObject response = (CompaniesCarResponseObject) value;
        if (response == null) return;
        if ("success".equals(response.status)) {
            AppPrefs.preferences.edit().putBoolean("is_all_vehicle_receive", true).apply();
        }
        activity.binding4.loadingView.stop();
        activity.openMain();
    }
}
