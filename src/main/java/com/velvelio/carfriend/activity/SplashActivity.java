/*
 * The "is_all_vehicle_receive" preference decides the exit path. When it is false,
 * checkVehicleSync asks the view model for all vehicles, and VehicleSyncObserver, registered on
 * that live data in onCreate, receives the result. When it is true, MainActivity opens after 2500
 * ms. On API levels that need the storage permission, the sync check is postponed while the
 * permission dialog is showing, and the dialog's exit button finishes the activity. Key generation
 * runs once per install, guarded by its own preference flag.
 */
package com.velvelio.carfriend.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.karumi.dexter.Dexter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.velvelio.carfriend.df.DefaultActivity;
import com.velvelio.carfriend.mvvm.viewModel.SplashViewModel;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.utils.timely.TimelyView;


import app.callback.StoragePermissionListener;
import app.callback.VehicleSyncObserver;
import app.databinding2.ActivitySplashBinding;

import app.data.prefs.AppPrefs;
import app.utils.animation.FloatArrayEvaluator;
import app.util.message.MessageHelper;
import app.util.AppUtils;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

/**
 * Splash screen. It plays the logo animation, asks for storage permission on API 23 to 32 (from
 * API 33 on there is no such permission to ask for), and
 * then either waits for the vehicle sync or opens MainActivity after a delay.
 */
public class SplashActivity extends DefaultActivity {

    public SplashViewModel viewModel;

    public boolean startupDone;
    /**
     * Kept in a field so the dialog's allow listener can dismiss it after starting the permission
     * request.
     */
    public Dialog permissionDialog;
    public ObjectAnimator logoAnimator;

    public ActivitySplashBinding binding4;

    /**
     * Static entry point that lets callers holding the activity start the same sync check that
     * onCreate runs.
     */
    public static void runVehicleSync(SplashActivity activity) {
        activity.checkVehicleSync();
    }

    /** After the data was replaced (a restore): the next start syncs the vehicles again. */
    public static void resetSplash() {
        // apply() writes the flag asynchronously; with false stored, the next checkVehicleSync
        // fetches all vehicles instead of going straight to MainActivity.
        AppPrefs.preferences.edit().putBoolean("is_all_vehicle_receive", false).apply();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public SplashViewModel createViewModel() {
        viewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        return viewModel;
    }

    /**
     * A missing flag reads as false, so a fresh install always takes the fetch branch.
     */
    public final void checkVehicleSync(){
        // receive all vehicle info
        if (!AppPrefs.preferences.getBoolean("is_all_vehicle_receive", false)){
            viewModel.getAllVehicle();
            MessageHelper.showMessage(getString(R.string.refreshVehicleInfoFromSplashText));
            binding4.loadingView.start();
        }else{
            // The delay applies only when vehicles are already synced; the fetch branch leaves
            // navigation to the live-data observer.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openMain();
                }
            }, 2500);
        }
    }

    /**
     * Opens the main screen with the extras this screen was started with (such as the ClassId a
     * target activity hands on) and closes the splash, so back does not return to it.
     */
    public void openMain() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // All extras are copied, but only when the splash was started with some.
        if (getIntent().getExtras() != null) intent.putExtras(getIntent().getExtras());
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // super.onCreate sets this.binding, so the cast must come after it; any exception in
            // this block is only printed.
            binding4 = (ActivitySplashBinding) this.binding;
            TimelyView timelyView = binding4.timelyView;
            float[][] start = TimelyView.controlPoints(8);
            float[][] end = TimelyView.controlPoints(9);
            // Animates the TimelyView frames from the control points for 8 to those for 9,
            // interpolated by FloatArrayEvaluator over 2000 ms.
            logoAnimator = ObjectAnimator.ofObject(timelyView, TimelyView.FRAMES_PROPERTY, new FloatArrayEvaluator(), start, end);
            logoAnimator.setDuration(2000);
            logoAnimator.start();

            // check storage permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Asked only on API levels 23 through 32; on every other level, and when the
                // permission is already granted, the sync check runs at once.
                if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // The final false argument is passed to createDialog together with the two
                    // listeners: allow requests the permission, and exit finishes the activity.
                    permissionDialog = AppUtils.createDialog(SplashActivity.this,
                            getString(R.string.getStoragePermissionMessage),
                            getString(R.string.allowBtnText),
                            getString(R.string.exitBtnText),
                            v -> {
                                // The request result goes to StoragePermissionListener, which
                                // receives this activity.
                                Dexter.withActivity(SplashActivity.this)
                                        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .withListener(new StoragePermissionListener(SplashActivity.this))
                                        .check();
                                permissionDialog.dismiss();
                            },
                            v -> {
                                finish();
                            }, false);
                    permissionDialog.show();
                } else {
                    checkVehicleSync();
                }
            } else {
                checkVehicleSync();
            }

            // generate key if not generated
            if (!AppPrefs.preferences.getBoolean("keyGeneratedSavedNew", false)){
                // Wrapped in its own try block so that a failure in key generation still lets the
                // observer below be registered.
                try {
                    AppUtils.generateKey();
                }catch (Exception e){e.printStackTrace();}
            }

            // Registered after checkVehicleSync may already have requested the vehicles; LiveData
            // hands its current value to a newly active observer, so a result that arrived earlier
            // still reaches it.
            viewModel.getAllVehicleLiveData().observe(this, new VehicleSyncObserver(this));

            binding4.executePendingBindings();
        }catch (Exception e){e.printStackTrace();}
    }

}
