package com.velvelio.carfriend.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.velvelio.carfriend.database.DynamicDatabaseHandler;
import com.velvelio.carfriend.database.FactorDatabaseHandler;
import com.velvelio.carfriend.database.ReminderDatabaseHandler;
import com.velvelio.carfriend.database.VehicleDatabaseHandler;
import com.velvelio.carfriend.database.VendorDatabaseHandler;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.database.model.DynamicModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.df.DefaultActivity;
import com.velvelio.carfriend.mvvm.network.apiModel.BasketProductDetailModel;
import com.velvelio.carfriend.mvvm.network.apiModel.DynamicDetailResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.DynamicResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.ExtraResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.LocationResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.MainButtonsModel;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.UserResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.VehicleResponseObject;
import com.velvelio.carfriend.mvvm.network.interceptor.InternetConnectionListener;
import com.velvelio.carfriend.mvvm.viewModel.MainViewModel;
import com.velvelio.carfriend.mvvm.viewModel.callback.ErrorCallback;
import app.callback.CancelCallback;
import app.callback.CategoriesCallback;
import app.callback.CategoryTreesCallback;
import app.callback.DeleteVehicleCallback;
import app.callback.ObjectTreesCallback;
import app.callback.PreferredUpdateCallback;
import app.callback.UpdateDialogCallback;
import app.callback.VehicleSaveCallback;
import app.data.prefs.AppPrefs;
import app.data.prefs.MainButtonsListTypeToken;
import app.data.prefs.MainButtonsTypeToken;
import app.databinding2.MainBinding;
import app.ui.dashboard.DashboardFragment;
import app.ui.navigation.MainNavigator;
import app.ui.post.HistoryFragment;
import app.ui.post.SearchResultFragment;
import app.ui.settings.SettingsFragment;
import app.store.checkout.AddVehicleToShopDialog;
import app.store.checkout.PaymentStatusFragment;
import app.ui.vehicle.SaveVehicleImagesTask;
import app.ui.vendor.VendorDialogFragment;
import app.util.message.MessageHelper;
import java.util.ArrayList;
import java.util.List;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import app.util.AppUtils;

/**
 * Main screen. It reacts to the view model's responses, keeps the state those responses set, and
 * decides which dialogs, lists and buttons to show.
 */
public class MainActivity extends DefaultActivity implements View.OnClickListener, DialogInterface.OnDismissListener,
        InternetConnectionListener, MainNavigator.NavigationListener {
    public Dialog alertDialog;
    public VendorDialogFragment vendorDialog;
    public List<DynamicDetailModel_Save> importantMessages;
    public List<DynamicDetailModel_Save> importantAds;
    public List<BasketProductDetailModel> basketProducts;
    public SettingsFragment settingsFragment;
    public AddVehicleToShopDialog addVehicleToShopDialog;
    public PaymentStatusFragment paymentStatusFragment;
    public SearchResultFragment searchResultFragment;
    public HistoryFragment historyFragment;
    public List<VehicleModel_Save> vehicles;
    public List<VehicleModel_Save> oldVehicles;
    public MainBinding binding;
    public MainViewModel viewModel;
    public Dialog updateDialog;
    public DashboardFragment dashboardFragment;
    public Dialog progressDialog;
    /**
     * Counts vehicle uploads still awaited during the first sync. Each add-vehicle response lowers
     * it, and the sync is finished once it drops below 1.
     */
    public int pendingVehicleCount = 0;
    public String selectedVendorUuid;
    public String importantMsgCatId;
    public String importantAdsCatId;
    public String welcomePageCatId;
    public String notifPageCatId;
    public String notifPageNewPostId;
    public String defaultTab;
    public long credit;
    public boolean showWelcomePage;
    public boolean showNotifPage;
    public BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener;
    public ErrorCallback errorCallback;

    /**
     * Registers every observer with this activity as lifecycle owner, so updates arrive only while
     * it is at least started and the observers are removed on destroy. Each call adds a new set of
     * observers, so it should run once per activity instance.
     */
    public final void observeViewModel() {
        viewModel.addVehicleToShopLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                DynamicDetailResponseObject object = (DynamicDetailResponseObject) value;
                if (object != null) {
                    String status = object.status;
                    String msg = object.msg;
                    Boolean showMsg = object.showMsg;
                    String showMsgType = object.showMsgType;
                    MainActivity activity = MainActivity.this;
                    if (MessageHelper.checkResponse(status, msg, showMsg, showMsgType, activity, activity.errorCallback)) {
                        DialogFragment dialog = MainActivity.this.addVehicleToShopDialog;
                        if (dialog != null) {
                            // Allowing state loss lets the dismiss run even if the response
                            // arrives after the activity's state was saved, where a plain dismiss
                            // would throw.
                            dialog.dismissAllowingStateLoss();
                        }
                    }
                }
            }
        });
        viewModel.getSinglePostLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                DynamicDetailResponseObject object = (DynamicDetailResponseObject) value;
                if (object != null) {
                    String status = object.status;
                    String msg = object.msg;
                    Boolean showMsg = object.showMsg;
                    String showMsgType = object.showMsgType;
                    MainActivity activity = MainActivity.this;
                    if (MessageHelper.checkResponse(status, msg, showMsg, showMsgType, activity, activity.errorCallback)) {
                        Dialog dialog = MainActivity.this.progressDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Relies on data holding at least one item whenever checkResponse passes.
                        MainActivity.this.showDetail(object.data.get(0), false);
                    }
                }
            }
        });
        viewModel.getSingleProductLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                DynamicDetailResponseObject object = (DynamicDetailResponseObject) value;
                if (object != null) {
                    String status = object.status;
                    String msg = object.msg;
                    Boolean showMsg = object.showMsg;
                    String showMsgType = object.showMsgType;
                    MainActivity activity = MainActivity.this;
                    if (MessageHelper.checkResponse(status, msg, showMsg, showMsgType, activity, activity.errorCallback)) {
                        Dialog dialog = MainActivity.this.progressDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        MainActivity.this.showDetail(object.data.get(0), true);
                    }
                }
            }
        });
        viewModel.getProductToBasketLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                StoreBasketResponseObject object = (StoreBasketResponseObject) value;
                if (object != null) {
                    String status = object.status;
                    String msg = object.msg;
                    Boolean showMsg = object.showMsg;
                    String showMsgType = object.showMsgType;
                    MainActivity activity = MainActivity.this;
                    if (MessageHelper.checkResponse(status, msg, showMsg, showMsgType, activity, activity.errorCallback)) {
                        MainActivity.this.basketProducts = object.data;
                    }
                }
            }
        });
        viewModel.getNearVendorLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                LocationResponseObject object = (LocationResponseObject) value;
                // Dismissed before the null check, so the progress dialog closes on every outcome,
                // including a failed request.
                Dialog dialog = MainActivity.this.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (object != null) {
                    String status = object.status;
                    String msg = object.msg;
                    Boolean showMsg = object.showMsg;
                    String showMsgType = object.showMsgType;
                    MainActivity activity = MainActivity.this;
                    if (MessageHelper.checkResponse(status, msg, showMsg, showMsgType, activity, activity.errorCallback)) {
                        if (object.data.size() > 0) {
                            // The nearby vendors are saved in the background whether or not the
                            // requested one is among them.
                            AsyncTask<Void, Void, Void> task = new VendorDatabaseHandler.addVendors(object.data);
                            boolean found = false;
                            task.execute(new Void[0]);
                            // Show the vendor whose uuid was requested, if it is among the nearby ones
                            int index = 0;
                            while (index < object.data.size()) {
                                // Vendors without a uuid are skipped. The match ignores case, and
                                // a null selectedVendorUuid never matches, which leads to the
                                // not-found toast.
                                if (object.data.get(index).getUuid() == null
                                        || !object.data.get(index).getUuid().equalsIgnoreCase(MainActivity.this.selectedVendorUuid)) {
                                    index++;
                                    continue;
                                }
                                MainActivity.this.vendorDialog = VendorDialogFragment.newInstance(object.data.get(index));
                                MainActivity activity1 = MainActivity.this;
                                activity1.vendorDialog.show(activity1.getSupportFragmentManager(), "vendorDialog");
                                found = true;
                                break;
                            }
                            if (!found) {
                                MessageHelper.showToast(MainActivity.this.getString(com.velvelio.carfriend.persian.R.string.vendorNotFoundMessage));
                            }
                            // Both returns skip the generic problem toast below, so an empty
                            // vendor list ends silently.
                            return;
                        }
                        return;
                    }
                }
                // Reached only when the response is null or checkResponse rejects it.
                MessageHelper.showToast(MainActivity.this.getString(com.velvelio.carfriend.persian.R.string.problemExistMessage));
            }
        });
        viewModel.getStoreCategoriesLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                DynamicResponseObject object = (DynamicResponseObject) value;
                Dialog dialog = MainActivity.this.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (object != null) {
                    String status = object.status;
                    String msg = object.msg;
                    Boolean showMsg = object.showMsg;
                    String showMsgType = object.showMsgType;
                    MainActivity activity = MainActivity.this;
                    if (MessageHelper.checkResponse(status, msg, showMsg, showMsgType, activity, activity.errorCallback)) {
                        List<DynamicModel_Save> data = object.data;
                        AppUtils.sortCategories(data);
                        object.data = data;
                        new DynamicDatabaseHandler.asyncCreateObjectTrees(object, new ObjectTreesCallback(this))
                                .execute(new Void[0]);
                    }
                }
            }
        });
        viewModel.getVersionControlLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                ExtraResponseObject object = (ExtraResponseObject) value;
                // Any response other than a success, including null, falls through to the cached
                // main buttons in the else branch.
                if (object != null && object.getStatus().equals("success")) {
                    // The minimum version is checked first, so when both versions exceed 107 only
                    // the minimum-version dialog appears. That dialog has only an update button.
                    // The preferred-version one adds a cancel button with its own callback.
                    if (object.extra_data.getMinVersion() != null && object.extra_data.getMinVersion().intValue() > 107) {
                        MainActivity activity = MainActivity.this;
                        activity.updateDialog = AppUtils.createDialog(activity, object.extra_data.getMsgMinVersion(),
                                MainActivity.this.getString(com.velvelio.carfriend.persian.R.string.updateBtnText),
                                new UpdateDialogCallback(this), false);
                        MainActivity.this.updateDialog.show();
                    } else if (object.extra_data.getPreferedVersion() != null
                            && object.extra_data.getPreferedVersion().intValue() > 107) {
                        MainActivity activity = MainActivity.this;
                        activity.updateDialog = AppUtils.createDialog(activity, object.extra_data.getMsgPreferedVersion(),
                                MainActivity.this.getString(com.velvelio.carfriend.persian.R.string.updateBtnText),
                                MainActivity.this.getString(com.velvelio.carfriend.persian.R.string.cancel_txt),
                                new PreferredUpdateCallback(this), new CancelCallback(this), true);
                        MainActivity.this.updateDialog.show();
                    }
                    if (object.extra_data.getMainbuttons() != null && object.extra_data.getMainbuttons().size() > 0) {
                        List<MainButtonsModel> mainbuttons = object.extra_data.getMainbuttons();
                        // Saved as JSON so that a later failed response can rebuild the buttons
                        // from prefs.
                        String json = new Gson().toJson(mainbuttons, new MainButtonsTypeToken().getType());
                        f.c.b.a.a.a(AppPrefs.prefs, "mainPageButtons", json);
                        MainActivity.showMainButtons(MainActivity.this, object.extra_data.getMainbuttons());
                    }
                    if (object.extra_data.getPetrolPrice() != null) {
                        Long petrolPrice = object.extra_data.getPetrolPrice();
                        AppPrefs.prefs.edit().putLong("fuelPetrolPrice", petrolPrice).apply();
                    }
                    if (object.extra_data.getGasolinePrice() != null) {
                        Long gasolinePrice = object.extra_data.getGasolinePrice();
                        AppPrefs.prefs.edit().putLong("fuelGasolinePrice", gasolinePrice).apply();
                    }
                    if (object.extra_data.getGasCNGPrice() != null) {
                        Long gasCNGPrice = object.extra_data.getGasCNGPrice();
                        AppPrefs.prefs.edit().putLong("fuelGasPrice", gasCNGPrice).apply();
                    }
                    if (object.extra_data.getViolationRemindDay() != null) {
                        Integer violationRemindDay = object.extra_data.getViolationRemindDay();
                        AppPrefs.prefs.edit().putInt("vioRemindDay", violationRemindDay).apply();
                    }
                    if (object.extra_data.getViolationPreRemindDay() != null) {
                        Integer violationPreRemindDay = object.extra_data.getViolationPreRemindDay();
                        AppPrefs.prefs.edit().putInt("vioPreRemindDay", violationPreRemindDay).apply();
                    }
                    if (object.extra_data.getBillboardAutoSliderSpeed() != null) {
                        Integer billboardAutoSliderSpeed = object.extra_data.getBillboardAutoSliderSpeed();
                        AppPrefs.prefs.edit().putInt("autoSlideSpeed", billboardAutoSliderSpeed).apply();
                    }
                    if (object.extra_data.getPricingEnable() != null) {
                        // Only the value 1 enables pricing; any other number stores false.
                        boolean pricingEnable = object.extra_data.getPricingEnable().intValue() == 1;
                        f.c.b.a.a.a(AppPrefs.prefs, "pricingEnable", pricingEnable);
                    }
                    if (object.extra_data.getStoreEnable() != null) {
                        boolean storeEnable = object.extra_data.getStoreEnable().intValue() == 1;
                        f.c.b.a.a.a(AppPrefs.prefs, "storeEnable", storeEnable);
                    }
                    // The link is kept only when the view flag is exactly "1" and a link is
                    // present. Otherwise the stored link is overwritten with an empty string
                    // rather than left from an earlier response.
                    if (object.extra_data.getStoreTermsView() != null
                            && object.extra_data.getStoreTermsView().equals("1")
                            && object.extra_data.getStoreTermsLink() != null) {
                        String storeTermsLink = object.extra_data.getStoreTermsLink();
                        f.c.b.a.a.a(AppPrefs.prefs, "storeTermLink", storeTermsLink);
                    } else {
                        f.c.b.a.a.a(AppPrefs.prefs, "storeTermLink", "");
                    }
                    if (object.extra_data.getBillVehicleFineCount() != null) {
                        int fineCount = object.extra_data.getBillVehicleFineCount();
                        PersianCalendar calendar = new PersianCalendar();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        // Stored as year + two-digit month + count
                        if (calendar.getPersianMonth() < 9) {
                            AppPrefs.setBillFineCount(String.valueOf(calendar.getPersianYear()) + "0" + String.valueOf(calendar.getPersianMonth() + 1)
                                    + String.valueOf(fineCount));
                        } else {
                            AppPrefs.setBillFineCount(String.valueOf(calendar.getPersianYear()) + String.valueOf(calendar.getPersianMonth() + 1) + String.valueOf(fineCount));
                        }
                    }
                    // The force-update value is stored before the companies are marked not loaded.
                    // That way each new value triggers one reload, and a repeat of the same value
                    // changes nothing.
                    if (object.extra_data.getVehicleCompanyForceUpdate() != null
                            && !object.extra_data.getVehicleCompanyForceUpdate().isEmpty()
                            && !AppPrefs.prefs.getString("vehicleCompanyLastUpdate", "")
                            .equalsIgnoreCase(object.extra_data.getVehicleCompanyForceUpdate())) {
                        String vehicleCompanyForceUpdate = object.extra_data.getVehicleCompanyForceUpdate();
                        AppPrefs.prefs.edit().putString("vehicleCompanyLastUpdate", vehicleCompanyForceUpdate).apply();
                        AppPrefs.setVehicleCompaniesLoaded(Boolean.valueOf(false));
                    }
                    if (object.extra_data.getDefaultTab() != null && !object.extra_data.getDefaultTab().isEmpty()) {
                        MainActivity.this.defaultTab = object.extra_data.getDefaultTab();
                    }
                    if (object.extra_data.getImportantMsgCatID() != null
                            && !object.extra_data.getImportantMsgCatID().isEmpty()) {
                        MainActivity.this.importantMsgCatId = object.extra_data.getImportantMsgCatID();
                        MainActivity.this.binding.importantLayout.setVisibility(View.VISIBLE);
                    }
                    if (object.extra_data.getImportantAdsCatID() != null
                            && !object.extra_data.getImportantAdsCatID().isEmpty()) {
                        MainActivity.this.importantAdsCatId = object.extra_data.getImportantAdsCatID();
                        MainActivity.this.binding.importantLayout.setVisibility(View.VISIBLE);
                    }
                    // The welcome category is taken only while the stored guide_item_state is not
                    // 107.
                    if (object.extra_data.getWelcomePageCatID() != null
                            && !object.extra_data.getWelcomePageCatID().isEmpty()
                            && !Integer.valueOf(AppPrefs.prefs.getInt("guide_item_state", 0)).equals(107)) {
                        MainActivity.this.welcomePageCatId = object.extra_data.getWelcomePageCatID();
                    }
                    // Must run before the notification-page check below, which compares the saved
                    // notification state with this post id.
                    if (object.extra_data.getNotifPageNewPostID() != null
                            && !object.extra_data.getNotifPageNewPostID().isEmpty()) {
                        MainActivity.this.notifPageNewPostId = object.extra_data.getNotifPageNewPostID();
                    }
                    if (object.extra_data.getNotifPageCatID() != null
                            && !object.extra_data.getNotifPageCatID().isEmpty()
                            && !AppPrefs.prefs.getString("guide_notif_page_state", "0").equals(MainActivity.this.notifPageNewPostId)) {
                        MainActivity.this.notifPageCatId = object.extra_data.getNotifPageCatID();
                    }
                    if (object.extra_data.getGasCNGPrice() != null) {
                        Long gasCNGPrice = object.extra_data.getGasCNGPrice();
                        AppPrefs.prefs.edit().putLong("fuelGasPrice", gasCNGPrice).apply();
                    }
                    // The message is shown when no message version is sent or when it equals 107;
                    // any other version shows nothing.
                    if (object.extra_data.getMsgVersion() == null) {
                        MainActivity.showMessage(MainActivity.this, object.extra_data.getMessage(),
                                object.extra_data.getMsgTitle(), object.extra_data.getMsgCatID());
                    } else if (object.extra_data.getMsgVersion().intValue() == 107) {
                        MainActivity.showMessage(MainActivity.this, object.extra_data.getMessage(),
                                object.extra_data.getMsgTitle(), object.extra_data.getMsgCatID());
                    }
                } else {
                    // Fall back to the buttons saved from the last successful response
                    List<MainButtonsModel> list = (List<MainButtonsModel>) new Gson()
                            .fromJson(AppPrefs.prefs.getString("mainPageButtons", ""), new MainButtonsListTypeToken().getType());
                    if (list == null || list.size() <= 0) {
                        list = new ArrayList<>();
                    }
                    if (list.size() > 0) {
                        MainActivity.showMainButtons(MainActivity.this, list);
                    }
                }
            }
        });
        viewModel.getUserProfileLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                UserResponseObject object = (UserResponseObject) value;
                if (object != null) {
                    String status = object.status;
                    String msg = object.msg;
                    Boolean showMsg = object.showMsg;
                    String showMsgType = object.showMsgType;
                    MainActivity activity = MainActivity.this;
                    if (MessageHelper.checkResponse(status, msg, showMsg, showMsgType, activity, activity.errorCallback)
                            && object.data.get(0).getCredit() != null && !object.data.get(0).getCredit().isEmpty()) {
                        MainActivity.this.binding.creditLayout.setVisibility(View.VISIBLE);
                        // The credit must be a plain integer string, or Long.parseLong throws.
                        MainActivity.this.credit = Long.parseLong(object.data.get(0).getCredit());
                        MainActivity activity1 = MainActivity.this;
                        // The credit is divided by 10 before display, e.g. 125000 is passed on as
                        // 12500.0.
                        activity1.binding.creditText.setText(AppUtils.formatMoney(activity1.credit / 10.0F, true));
                    }
                }
            }
        });
        viewModel.getCategoriesLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                DynamicResponseObject object = (DynamicResponseObject) value;
                // The labeled block lets a good response skip the database fallback, while the
                // profile request after the block runs in both cases.
                handled: {
                    if (object != null) {
                        String status = object.status;
                        String msg = object.msg;
                        Boolean showMsg = object.showMsg;
                        String showMsgType = object.showMsgType;
                        MainActivity activity = MainActivity.this;
                        if (MessageHelper.checkResponse(status, msg, showMsg, showMsgType, activity, activity.errorCallback)) {
                            List<DynamicModel_Save> data = object.data;
                            AppUtils.sortCategories(data);
                            object.data = data;
                            new DynamicDatabaseHandler.asyncCreateObjectTrees(object, new CategoryTreesCallback(this))
                                    .execute(new Void[0]);
                            // The fresh categories are built into trees and also saved, so a later
                            // failed request can load them from the database.
                            new DynamicDatabaseHandler.saveCategories(object.data).execute(new Void[0]);
                            break handled;
                        }
                    }
                    // No usable response: use the categories saved in the database
                    MainActivity.onCategoriesLoadFailed(MainActivity.this);
                    new DynamicDatabaseHandler.getCategories(new CategoriesCallback(this)).execute(new Void[0]);
                }
                // The profile is requested only after categories are handled, and only for a
                // logged-in user.
                if (AppPrefs.getLoginStatus().equals("logged_in")) {
                    MainActivity.this.viewModel.getUserProfile();
                }
            }
        });
        viewModel.getPostCategoriesLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                DynamicDetailResponseObject object = (DynamicDetailResponseObject) value;
                if (object != null) {
                    String status = object.status;
                    String msg = object.msg;
                    Boolean showMsg = object.showMsg;
                    String showMsgType = object.showMsgType;
                    MainActivity activity = MainActivity.this;
                    if (MessageHelper.checkResponse(status, msg, showMsg, showMsgType, activity, activity.errorCallback)) {
                        List<DynamicDetailModel_Save> data = object.data;
                        AppUtils.sortPosts(data);
                        object.data = data;
                        if (data != null && data.size() > 0) {
                            MainActivity activity1 = MainActivity.this;
                            // The notification page takes priority. A welcome-category match shows
                            // its list only when the notification page is not also pending.
                            if (activity1.showNotifPage && !activity1.notifPageCatId.isEmpty()
                                    && object.data.get(0).getCategory().getUuid().equalsIgnoreCase(MainActivity.this.notifPageCatId)) {
                                MainActivity.this.showPostList(object.data, false, false);
                            } else {
                                MainActivity activity2 = MainActivity.this;
                                if (activity2.showWelcomePage && !activity2.welcomePageCatId.isEmpty() && object.data.get(0).getCategory()
                                        .getUuid().equalsIgnoreCase(MainActivity.this.welcomePageCatId)) {
                                    MainActivity activity3 = MainActivity.this;
                                    if (!activity3.showNotifPage) {
                                        activity3.showPostList(object.data, false, true);
                                    }
                                } else if (!AppPrefs.prefs.getBoolean("keyFirstCategoryPost", true)) {
                                    // Expects importantMsgCatId, importantAdsCatId and defaultTab
                                    // to be non-null once this branch is reached.
                                    if (!MainActivity.this.importantMsgCatId.isEmpty() && object.data.get(0).getCategory().getUuid()
                                            .equalsIgnoreCase(MainActivity.this.importantMsgCatId)) {
                                        MainActivity.this.binding.messagesButton.setVisibility(View.VISIBLE);
                                        List<DynamicDetailModel_Save> data1 = object.data;
                                        AppUtils.sortMessages(data1);
                                        object.data = data1;
                                        MainActivity activity3 = MainActivity.this;
                                        activity3.importantMessages = data1;
                                        // The default tab from the version response opens the
                                        // messages list automatically.
                                        if (activity3.defaultTab.equalsIgnoreCase("msg")) {
                                            MainActivity.this.binding.messagesButton.performClick();
                                        }
                                    }
                                    if (!MainActivity.this.importantAdsCatId.isEmpty() && object.data.get(0).getCategory().getUuid()
                                            .equalsIgnoreCase(MainActivity.this.importantAdsCatId)) {
                                        MainActivity.this.binding.adsButton.setVisibility(View.VISIBLE);
                                        List<DynamicDetailModel_Save> data1 = object.data;
                                        AppUtils.sortMessages(data1);
                                        object.data = data1;
                                        MainActivity activity3 = MainActivity.this;
                                        activity3.importantAds = data1;
                                        if (activity3.defaultTab.equalsIgnoreCase("ads")) {
                                            MainActivity.this.binding.adsButton.performClick();
                                        }
                                    }
                                } else {
                                    MainActivity.this.binding.firstPostHintText.setVisibility(View.GONE);
                                    MainActivity.this.binding.firstPostHintArrow.setVisibility(View.GONE);
                                    f.c.b.a.a.a(AppPrefs.prefs, "keyFirstCategoryPost", false);
                                }
                            }
                            List<DynamicDetailModel_Save> data1;
                            // Posts are saved under the uuid of the first post's category,
                            // whichever branch above ran.
                            new DynamicDatabaseHandler.saveCategoriesPost(data1 = object.data,
                                    data1.get(0).getCategory().getUuid(), 1).execute(new Void[0]);
                        }
                    }
                }
            }
        });
        viewModel.deleteVehicleLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                VehicleResponseObject object = (VehicleResponseObject) value;
                // Deleting uses its own callback for a failed response instead of the shared
                // errorCallback.
                if (object != null && MessageHelper.checkResponse(object.status, object.msg, object.showMsg, object.showMsgType,
                        MainActivity.this, new DeleteVehicleCallback(this))) {
                    MainActivity.onVehicleDeleted(MainActivity.this);
                }
            }
        });
        viewModel.addVehicleLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                VehicleResponseObject object = (VehicleResponseObject) value;
                try {
                    if (object != null && MessageHelper.checkResponse(object.status, object.msg, object.showMsg, object.showMsgType,
                            MainActivity.this, MainActivity.this.errorCallback)) {
                        // Until sync finishes, each response is one vehicle uploaded from the
                        // previous database. The count goes down by one, and the vehicle is added
                        // to the in-memory list.
                        if (!AppPrefs.isSyncFinished()) {
                            // Uploading the vehicles of the previous database one by one
                            MainActivity.this.pendingVehicleCount--;
                            MainActivity.this.binding.setSyncInProgress(true);
                            if (MainActivity.this.vehicles != null) {
                                MainActivity.this.vehicles.add(object.data.get(0));
                            } else {
                                MainActivity.this.vehicles = new ArrayList<>();
                                MainActivity.this.vehicles.add(object.data.get(0));
                            }
                            // These tasks, per their names, move factors, reminders, images and
                            // the stored vehicle uuid from oldVehicles to the vehicle the server
                            // returned.
                            if (object.data != null && object.data.size() > 0) {
                                new FactorDatabaseHandler.updateVehicleIdOfFactors(MainActivity.this.oldVehicles,
                                        object.data.get(0)).execute(new Void[0]);
                                new ReminderDatabaseHandler.updateVehicleIdOfReminders(MainActivity.this.oldVehicles,
                                        object.data.get(0)).execute(new Void[0]);
                                new SaveVehicleImagesTask(MainActivity.this, object.data).execute(new Void[0]);
                                new VehicleDatabaseHandler.updateVehicleUUID(MainActivity.this.oldVehicles, object.data.get(0))
                                        .execute(new Void[0]);
                            }
                            // Below 1 rather than equal to 0, so responses beyond the expected
                            // count also finish the sync. The last vehicle added becomes the
                            // selected one.
                            if (MainActivity.this.pendingVehicleCount < 1) {
                                MainActivity.this.refreshVehicles();
                                // The dashboard is updated only while its fragment is attached.
                                if (MainActivity.this.dashboardFragment != null && MainActivity.this.dashboardFragment.isAdded()) {
                                    MainActivity.this.dashboardFragment.setVehicles(MainActivity.this.vehicles);
                                }
                                if (MainActivity.this.progressDialog != null) {
                                    MainActivity.this.progressDialog.dismiss();
                                }
                                MainActivity.this.selectVehicle(object.data.get(0));
                                MessageHelper.showToast(MainActivity.this.getString(com.velvelio.carfriend.persian.R.string.exit_and_enter_msg_after_backup9,
                                        MainActivity.this.getResources().getString(com.karumi.dexter.R.string.app_name)));
                                // Clearing the sync-required flag ends the sync: isSyncFinished
                                // reads the same flag.
                                AppPrefs.setSyncRequired(false);
                            }
                        } else {
                            // Outside sync, the added vehicle is applied and shown first, and then
                            // stored in the database in the background.
                            MainActivity.applyAddedVehicle(MainActivity.this, object);
                            MainActivity.showAddedVehicle(MainActivity.this, object);
                            new VehicleDatabaseHandler.addVehicle(object.data.get(0), new VehicleSaveCallback(this)).execute(new Void[0]);
                        }
                    } else if (MainActivity.this.progressDialog != null) {
                        MainActivity.this.progressDialog.dismiss();
                        MessageHelper.showToast(MainActivity.this.getString(com.velvelio.carfriend.persian.R.string.problemWhenSyncPrevDatabaseMessage));
                    }
                } catch (Exception e1) {
                    // Any exception while handling the response is printed and dropped, so this
                    // observer keeps receiving later responses.
                    e1.printStackTrace();
                }
            }
        });
        viewModel.getUserVehiclesLiveData().observe(this, new UserVehiclesObserver(this));
    }
}
