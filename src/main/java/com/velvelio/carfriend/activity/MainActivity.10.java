package com.velvelio.carfriend.activity;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.velvelio.carfriend.database.ReminderDatabaseHandler;
import com.velvelio.carfriend.database.VehicleDatabaseHandler;
import com.velvelio.carfriend.database.model.AddressModel_Save;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.database.model.DynamicModel_Save;
import com.velvelio.carfriend.database.model.FactorModel_Save;
import com.velvelio.carfriend.database.model.ReminderModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.df.DefaultActivity;
import com.velvelio.carfriend.mvvm.network.interceptor.InternetConnectionListener;
import com.velvelio.carfriend.mvvm.viewModel.callback.BooleanCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.VehicleCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.VehicleListCallback;

import carfriend.app.core.adapter.VehicleListAdapter;
import app.data.prefs.AppPrefs;
import carfriend.app.core.databinding.ActivityMainBinding;
import carfriend.app.core.main.LocationCancelCallback;
import carfriend.app.core.main.LocationSettingsCallback;
import carfriend.app.core.main.WeeklyReminderSavedCallback;
import carfriend.app.core.ui.address.AddressDialogs;
import carfriend.app.core.ui.dashboard.DashboardFragment;
import carfriend.app.core.ui.detail.DetailFragment;
import carfriend.app.core.ui.detail.DialogSelect;
import carfriend.app.core.ui.settings.SettingsFragment;
import carfriend.app.core.ui.vehicle.FilterFragment;
import carfriend.app.core.ui.vehicle.MainNavigator;
import carfriend.app.core.ui.vehicle.VehicleListSection;
import carfriend.app.core.widget.BasePagerAdapter;
import d.m.a.h_2;
import java.util.ArrayList;
import java.util.List;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendarConstants;
import app.util.AppUtils;

/**
 * Main screen. It keeps the vehicle list and the auto-sliding vehicle slider, and opens the
 * selection, details, address and vehicle filter screens.
 */
public class MainActivity extends DefaultActivity implements View.OnClickListener, DialogInterface.OnDismissListener,
        InternetConnectionListener, MainNavigator.NavigationListener
{
    public FilterFragment addVehicleFragment;
    public AddressDialogs addressDialog;
    public Dialog alertDialog;
    public DialogSelect dialogHelper;
    public DetailFragment adapterHelper;
    public SettingsFragment settingsFragment;
    public String lastTag;
    public Handler autoSlideHandler;
    public Runnable autoSlideRunnable;
    public AddressModel_Save addressModel;
    public String addressTag;
    /**
     * Vehicles added through the filter callback are inserted at index 0.
     */
    public List<VehicleModel_Save> vehicles;
    public List<VehicleModel_Save> autoSlideVehiclesList;
    public VehicleModel_Save selectedVehicle;
    public List<DynamicModel_Save> dynamicModels;
    public ActivityMainBinding binding;
    public DashboardFragment detailFragment;
    public boolean firstRun = true;
    public boolean isBusy = false;
    public List<List<FactorModel_Save>> factorGroups;
    public String homeTitle;
    public String title;

    public final void startAutoSlide(d.s.a.u snapHelper, LinearLayoutManager layoutManager) {
        // Stops the previous loop before the handler is replaced. Without this, each call would
        // leave another self-rescheduling runnable running on the old handler.
        if (autoSlideHandler != null) {
            if (autoSlideRunnable != null) {
                autoSlideHandler.removeCallbacks(autoSlideRunnable);
            }
        }
        autoSlideRunnable = new Runnable() {
            @Override
            public void run() {
                if (layoutManager != null && snapHelper != null && layoutManager.f() > 0) {
                    View view = snapHelper.a(layoutManager);
                    if (view != null) {
                        int pos = layoutManager.i(view);
                        int count = layoutManager.f();
                        // Advances one item and wraps to the start at the end: with count 3, pos 0
                        // goes to 1 and pos 2 goes back to 0.
                        if (count > pos + 1) {
                            binding.vehicleSlider.smoothScrollToPosition(pos + 1);
                        } else {
                            binding.vehicleSlider.smoothScrollToPosition(0);
                        }
                    }
                }
                // The runnable reschedules itself even when no view is found, so the loop stops
                // only when its callbacks are removed from this handler. The delay is read from
                // preferences again on each tick, so a new speed takes effect from the next step,
                // defaulting to 5000 ms.
                autoSlideHandler.postDelayed(autoSlideRunnable, AppPrefs.preferences.getInt("autoSlideSpeed", 5000));
            }
        };
        autoSlideHandler = new Handler();
        autoSlideHandler.postDelayed(autoSlideRunnable, AppPrefs.preferences.getInt("autoSlideSpeed", 5000));
    }

    public void showSelectionFragment(String title, boolean isShowBack, final String subtitle, boolean showCheckImage) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // This runs 150 ms after the call, so dialogHelper still holds the previous
                // instance until then. dynamicModels and isBusy are fields read here, not at call
                // time, so the new instance receives whatever they hold after the delay.
                if (dialogHelper != null && dialogHelper.isVisible()) {
                    d.m.a.n transaction = new d.m.a.a((h_2) c());
                    transaction.b(dialogHelper);
                    transaction.b();
                }

                dialogHelper = DialogSelect.newInstance(title, subtitle, dynamicModels, isBusy, false, isShowBack, true, showCheckImage);
                d.m.a.n transaction = new d.m.a.a((h_2) c());
                transaction.a(com.velvelio.carfriend.persian.R.anim.fast_fade_in, com.velvelio.carfriend.persian.R.anim.fast_fade_out);
                transaction.a(com.velvelio.carfriend.persian.R.id.mainFrame, dialogHelper);
                transaction.b();
            }
        }, 150L);

    }

    public void showCustomSelectionFragment(String title, boolean isShowBack, final List<DynamicModel_Save> list, String subtitle, boolean showCheckImage, boolean canClearSelection) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialogHelper != null && dialogHelper.isVisible()) {
                    d.m.a.n transaction = new d.m.a.a((h_2) c());
                    transaction.b(dialogHelper);
                    transaction.b();
                }

                // Unlike showSelectionFragment, the list comes from the caller and the busy flag
                // is always passed as true.
                dialogHelper = DialogSelect.newInstance(title, subtitle, list, true, canClearSelection, isShowBack, true, showCheckImage);
                d.m.a.n transaction = new d.m.a.a((h_2) c());
                transaction.a(com.velvelio.carfriend.persian.R.anim.fast_fade_in, com.velvelio.carfriend.persian.R.anim.fast_fade_out);
                transaction.a(com.velvelio.carfriend.persian.R.id.mainFrame, dialogHelper);
                transaction.b();
            }
        }, 150L);

    }

    public void showDetails(List<DynamicDetailModel_Save> list, boolean showHeader, final boolean isShowBack) {

        if (adapterHelper != null && adapterHelper.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.b(adapterHelper);
            transaction.b();
        }

        // Title and home title are copied at call time, so later changes to the fields do not
        // reach this instance.
        String detailTitle = title;
        String detailHomeTitle = homeTitle;
        // The callback acts on whatever adapterHelper holds when it fires. That is a newer
        // instance if showDetails or showDetailsWithTitle ran again in between.
        BooleanCallback callback = new BooleanCallback() {
            @Override
            public void onReceive(Boolean result) {
                d.m.a.n transaction = new d.m.a.a((h_2) c());
                transaction.a(com.velvelio.carfriend.persian.R.anim.fast_fade_in, com.velvelio.carfriend.persian.R.anim.slide_down_out_anim);
                transaction.b(adapterHelper);
                transaction.b();
            }
        };

        DetailFragment fragment = new DetailFragment();
        fragment.items = list;
        fragment.showBack = isShowBack;
        fragment.title = detailTitle;
        fragment.showHeader = showHeader;
        fragment.closeCallback = callback;
        fragment.homeTitle = detailHomeTitle;
        adapterHelper = fragment;
        d.m.a.n transaction = new d.m.a.a((h_2) c());
        transaction.a(com.velvelio.carfriend.persian.R.anim.slide_up_anim, com.velvelio.carfriend.persian.R.anim.fast_fade_out);
        transaction.a(com.velvelio.carfriend.persian.R.id.mainFrame, adapterHelper);
        transaction.b();
    }

    public void showDetailsWithTitle(List<DynamicDetailModel_Save> list, boolean showHeader, final boolean isShowBack, String detailTitle) {

        if (adapterHelper != null && adapterHelper.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.b(adapterHelper);
            transaction.b();
        }

        // Only the home title comes from the field; the title is the one the caller passed.
        String detailHomeTitle = homeTitle;
        BooleanCallback callback = new BooleanCallback() {
            @Override
            public void onReceive(Boolean result) {
                d.m.a.n transaction = new d.m.a.a((h_2) c());
                transaction.a(com.velvelio.carfriend.persian.R.anim.fast_fade_in, com.velvelio.carfriend.persian.R.anim.slide_down_out_anim);
                transaction.b(adapterHelper);
                transaction.b();
            }
        };

        DetailFragment fragment = new DetailFragment();
        fragment.items = list;
        fragment.showBack = isShowBack;
        fragment.title = detailTitle;
        fragment.showHeader = showHeader;
        fragment.closeCallback = callback;
        fragment.homeTitle = detailHomeTitle;
        adapterHelper = fragment;
        d.m.a.n transaction = new d.m.a.a((h_2) c());
        transaction.a(com.velvelio.carfriend.persian.R.anim.slide_up_anim, com.velvelio.carfriend.persian.R.anim.fast_fade_out);
        transaction.a(com.velvelio.carfriend.persian.R.id.mainFrame, adapterHelper);
        transaction.b();
    }

    public final boolean checkLocationEnabled(String addressTag) {

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Either provider being on counts as enabled.
        final boolean locationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // When both providers are off, a dialog is shown and false is returned. Both dialog
        // callbacks receive the tag passed in.
        if (!locationEnabled) {
            alertDialog = AppUtils.createDialog(this, getString(com.velvelio.carfriend.persian.R.string.activeLocationSettingDialogMessage), getString(com.velvelio.carfriend.persian.R.string.locationSettingBtnText), getString(com.velvelio.carfriend.persian.R.string.cancel_txt), new LocationSettingsCallback(this, addressTag), new LocationCancelCallback(this, addressTag), true);
            alertDialog.show();
        }
        return locationEnabled;
    }

    public void openAddressDialog(String city, AddressModel_Save finishModel) {

        // Both fields are set before the location check, so they hold these values even when no
        // dialog opens.
        this.addressModel = finishModel;
        this.addressTag = city;
        // The tag passed to the check is the fixed "address", not the city.
        if (checkLocationEnabled("address")) {
            addressDialog = AddressDialogs.newInstance(city, finishModel, null);
            addressDialog.show(c(), "addressDialog");
        }
    }

    public void openVehicleFilter(String title, VehicleModel_Save appModel) {
        VehicleCallback callback = new VehicleCallback() {
            @Override
            public void onReceive(final VehicleModel_Save result) {

                if (!binding.isLoading) {
                    binding.setIsLoading(true);
                }

                // Vehicles are matched by uuid. A match is replaced in place and the list is
                // refreshed at once. The stored selection is updated only when this vehicle is the
                // selected one.
                boolean isFound = false;
                if (vehicles != null)
                    for (int i = 0; i < vehicles.size(); i++) {
                        if (vehicles.get(i).getUuid().equals(result.getUuid())) {
                            vehicles.set(i, result);
                            refreshVehicleList();
                            isFound = true;
                            if (AppPrefs.getSelectedVehicleUuid().equals(result.getUuid())) {
                                updateVehicleSave(result);
                            }
                            break;
                        }
                    }


                // A vehicle not found is inserted at the front. Its list refresh happens only in
                // the delayed step below.
                if (!isFound) {
                    if (vehicles != null)
                        vehicles.add(0, result);
                    else {
                        vehicles = new ArrayList<>();
                        vehicles.add(result);
                    }
                }

                // A weekly kilometer reminder is added only when none exists yet for this uuid and
                // the vehicle has weekly reminders enabled, so saving the same vehicle again does
                // not add a second one.
                new ReminderDatabaseHandler.getWeeklyKilometerReminderExist(result.getUuid(), new BooleanCallback() {
                    @Override
                    public void onReceive(Boolean exist) {
                        if (!exist && result.getWeeklyRemind()) {

                            addWeeklyKilometerReminder(MainActivity.this, result);

                        }
                    }
                }).execute();


                // After 500 ms, the list shown in the dashboard is patched by the same rules:
                // match by uuid and replace, otherwise insert at the front.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (detailFragment != null && detailFragment.isAdded()) {
                            VehicleListSection vehicleList = detailFragment.vehicleFragment;
                            if (vehicleList != null && vehicleList.isAdded() && result != null) {
                                try {
                                    if (vehicleList.binding.emptyView.getVisibility() == View.VISIBLE) {
                                        vehicleList.binding.emptyView.setVisibility(View.GONE);
                                    }
                                    boolean inList = false;
                                    if (vehicleList.vehicles != null) {
                                        for (int i = 0; i < vehicleList.vehicles.size(); i++) {
                                            if (vehicleList.vehicles.get(i).getUuid().equals(result.getUuid())) {
                                                // If the matched vehicle is the selected one, it is
                                                // marked clicked and passed to the list callback
                                                // before the adapter is rebuilt.
                                                if (AppPrefs.getSelectedVehicleUuid().equals(result.getUuid())) {
                                                    result.itemClicked = true;
                                                    vehicleList.vehicleCallback.onReceive(result);
                                                }
                                                vehicleList.vehicles.set(i, result);
                                                // A new adapter is built and set, rather than the
                                                // old one being notified.
                                                vehicleList.adapter = new VehicleListAdapter(vehicleList.vehicles, vehicleList.vehicleCallback, vehicleList.itemListener, vehicleList.menuListener, vehicleList.deleteListener);
                                                vehicleList.binding.vehicleRecycler.setAdapter(vehicleList.adapter);
                                                inList = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (!inList) {
                                        if (vehicleList.vehicles != null) {
                                            vehicleList.vehicles.add(0, result);
                                        } else {
                                            // When the list was null, this vehicle becomes the
                                            // only entry, so it is also passed to the callback.
                                            ArrayList<VehicleModel_Save> list = new ArrayList<>();
                                            vehicleList.vehicles = list;
                                            list.add(result);
                                            vehicleList.vehicleCallback.onReceive(result);
                                        }
                                        vehicleList.adapter = new VehicleListAdapter(vehicleList.vehicles, vehicleList.vehicleCallback, vehicleList.itemListener, vehicleList.menuListener, vehicleList.deleteListener);
                                        vehicleList.binding.vehicleRecycler.setAdapter(vehicleList.adapter);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }

                        refreshVehicleList();
                    }
                }, 500L);

                d.m.a.n transaction = new d.m.a.a((h_2) c());
                transaction.b(addVehicleFragment);
                transaction.b();

            }
        };

        FilterFragment fragment = new FilterFragment();
        fragment.title = title;
        fragment.callback = callback;
        fragment.vehicle = appModel;
        addVehicleFragment = fragment;
        d.m.a.n transaction = new d.m.a.a((h_2) c());
        transaction.a(com.velvelio.carfriend.persian.R.anim.fast_fade_in, com.velvelio.carfriend.persian.R.anim.fast_fade_out);
        transaction.a(com.karumi.dexter.R.id.container, addVehicleFragment);
        transaction.b();
    }

    public static void addWeeklyKilometerReminder(MainActivity activity, VehicleModel_Save vehicle) {
        ReminderModel_Save reminder = new ReminderModel_Save();
        // The title is a fixed prefix followed by the vehicle name. The same string is passed to
        // the save callback.
        String title = "یادآور هفتگی کیلومتر " + vehicle.getName();
        String km = vehicle.getKilometer();
        reminder.setTitle(title);
        int customId = AppPrefs.getNextPostId();
        // The id is the vehicle uuid, an underscore, the counter and a fixed suffix. For example,
        // uuid "abc" with counter 7 gives "abc_7D_custom".
        reminder.setId(vehicle.getUuid() + "_" + customId + "D_custom");
        // The counter is advanced before the save runs, so a failed save still uses up its number.
        // This method does not hand that number out again.
        AppPrefs.setNextPostId(customId + 1);
        reminder.setPost_id(customId);
        PersianCalendar calendar = new PersianCalendar();
        // Remind date and added time come from the same calendar instance, and that instance is
        // also passed on to the save callback.
        reminder.setRemindDate(calendar.getTimeInMillis());
        reminder.setMonthlyPeriodicEnable(false);
        reminder.setWeeklyPeriodicEnable(true);
        reminder.setRemindType("date");
        reminder.setNotifType("km");
        reminder.setRemindTimeSet(false);
        reminder.setAddedTime(calendar.getTimeInMillis());


        // If no weekday name matches, weeklyPeriodicDate stays empty and day stays 0, which is the
        // same day value as the first entry.
        int day = 0;
        String weeklyPeriodicDate = "";

        // one flag per weekday, set for today's day name
        if (calendar.getPersianWeekDayName().equalsIgnoreCase(PersianCalendarConstants.persianWeekDays[0])) {
            weeklyPeriodicDate = "1000000";
            day = 0;
        } else if (calendar.getPersianWeekDayName().equalsIgnoreCase(PersianCalendarConstants.persianWeekDays[1])) {
            weeklyPeriodicDate = "0100000";
            day = 1;

        } else if (calendar.getPersianWeekDayName().equalsIgnoreCase(PersianCalendarConstants.persianWeekDays[2])) {
            weeklyPeriodicDate = "0010000";
            day = 2;


        } else if (calendar.getPersianWeekDayName().equalsIgnoreCase(PersianCalendarConstants.persianWeekDays[3])) {
            weeklyPeriodicDate = "0001000";
            day = 3;

        } else if (calendar.getPersianWeekDayName().equalsIgnoreCase(PersianCalendarConstants.persianWeekDays[4])) {
            weeklyPeriodicDate = "0000100";
            day = 4;

        } else if (calendar.getPersianWeekDayName().equalsIgnoreCase(PersianCalendarConstants.persianWeekDays[5])) {
            weeklyPeriodicDate = "0000010";
            day = 5;


        } else if (calendar.getPersianWeekDayName().equalsIgnoreCase(PersianCalendarConstants.persianWeekDays[6])) {
            weeklyPeriodicDate = "0000001";
            day = 6;

        }

        reminder.setWeeklyPeriodicDate(weeklyPeriodicDate);
        reminder.setMonthlyPeriodicDate("");

        new ReminderDatabaseHandler.saveReminders(reminder, vehicle.getUuid(),
                new WeeklyReminderSavedCallback(activity, title, km, vehicle, day, calendar)).execute();
    }

    public void setFabsHidden(boolean hidden) {
        if (hidden) {
            binding.addButton.animate().translationY(70).alpha(0f).setDuration(500).setInterpolator(new AnticipateInterpolator()).start();
            binding.badgeContainer.animate().translationY(70).scaleX(0.8f).scaleY(0.8f).alpha(0f).setDuration(500).setInterpolator(new AnticipateInterpolator()).start();
            // Zero alpha alone does not stop a view from taking taps, so clickable and focusable
            // are switched along with the animation.
            binding.addButton.setClickable(false);
            binding.addButton.setFocusable(false);
        } else {
            binding.addButton.animate().translationY(0).alpha(1f).setDuration(500).setInterpolator(new OvershootInterpolator()).start();
            binding.badgeContainer.animate().translationY(0).scaleX(1f).scaleY(1f).alpha(1f).setDuration(500).setInterpolator(new OvershootInterpolator()).start();
            binding.addButton.setClickable(true);
            binding.addButton.setFocusable(true);
        }
    }

    /**
     * Always restores the button and badge the same way setFabsHidden(false) does, then shows the
     * number.
     */
    public void showCount(Integer count) {
        binding.addButton.animate().translationY(0).alpha(1f).setDuration(500).setInterpolator(new OvershootInterpolator()).start();
        binding.badgeContainer.animate().translationY(0).scaleX(1f).scaleY(1f).alpha(1f).setDuration(500).setInterpolator(new OvershootInterpolator()).start();
        binding.addButton.setClickable(true);
        binding.addButton.setFocusable(true);
        // count must not be null because it is unboxed here. A zero or negative count leaves the
        // badge visibility and text as they were, while the button is still brought back.
        if (count > 0) {
            binding.badgeContainer.setVisibility(View.VISIBLE);
            binding.badgeContainer.startAnimation(AnimationUtils.loadAnimation(this, com.velvelio.carfriend.persian.R.anim.scale_fade_in));
            binding.badgeText.setText(String.valueOf(count));
        }
    }

    @Override
    public int getLayoutId() {
        return com.velvelio.carfriend.persian.R.layout.activity_main;
    }

    public class KYReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "km_update" action is handled; any other action is ignored.
            if (intent.getAction().equals("km_update")) {
                new VehicleDatabaseHandler.getVehicles(new VehicleListCallback() {
                    @Override
                    public void onReceive(List<VehicleModel_Save> list) {
                        // Only a non-empty list replaces vehicles. A null or empty result leaves
                        // the field as it was and clears the loading flag.
                        if (list != null && list.size() > 0) {
                            vehicles = list;

                            refreshVehicleList();
                        } else {
                            binding.setIsLoading(false);
                            binding.b();
                        }
                    }
                }).execute();
            }
        }
    }

    public class MainPagerAdapter extends BasePagerAdapter {

        public ArrayList<Fragment> fragments = new ArrayList<>();

        public int pageCount;

        @SuppressLint("WrongConstant")
        public MainPagerAdapter(d.m.a.g_2 fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Requires fragments to hold at least pageCount entries. getCount reports pageCount,
            // not fragments.size(), so a shorter list makes the pager ask for an index that is
            // missing, and this throws.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        // POSITION_NONE: pages are always rebuilt on change
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }
    }

}
