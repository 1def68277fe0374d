/*
 * Adds an online price request to the shared pricing form. A button, shown only to premium users,
 * validates the form, stamps the car with a request time in seconds, builds a request URL and
 * sends it through PricingApi. A successful reply opens PricingInquiryListActivity under request
 * code 45, and onActivityResult reloads the car whose id comes back from that screen. The
 * in-memory car is shared with the base class and persisted through CountStore in afterSave.
 * Failures and empty replies show a dialog while the fragment is attached and fall back to a toast
 * otherwise.
 */
package com.velvelio.carfriend.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd.processbutton.iml.ActionProcessButton;
import com.velvelio.b.a.PricingRequestBuilder;
import com.velvelio.b.a.a.CarDetails;
import com.velvelio.b.a.b.PricingInquiryResponse;
import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.activity.PricingInquiryListActivity;
import com.velvelio.carfriend.data.CoinManager;
import com.velvelio.carfriend.b.CountStore;
import com.velvelio.carfriend.dialog.RetryDialog;
import com.velvelio.carfriend.popup.HelpPopup;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.Preferences;
import com.velvelio.carfriend.util.RetryAction;
import com.velvelio.carfriend.n.PricingApi;
import com.velvelio.ui.helper.AlertDialogHelper;
import com.velvelio.ui.toast.Toaster;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class PricingInquiryFragment extends AbstractPricingFragment {
    /**
     * Seconds since the epoch of the last button press, set by stampRequestTime and read back
     * through bindHealthBars when the URL is built; 0 until the first press.
     */
    private long requestTime;
    @BindView(R.id.pricingThroughInternet)
    ActionProcessButton pricingThroughInternet;

    protected PricingInquiryFragment(String logTag) {
        super(logTag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pricing_inquiry, container, false);
        ButterKnife.bind(this, rootView);

        this.resources = getResources();
        // Copies MainActivity's p field, so this fragment must be hosted by MainActivity or the
        // cast throws ClassCastException.
        this.pendingPosition = ((MainActivity) getActivity()).p;

        setListeners();
        populate(false);
        restoreOdometer();


        return rootView;
    }

    @Override
    void setListeners() {
        super.setListeners();

        // Only premium users see the online pricing button; for everyone else it is GONE, so no
        // click can reach pricingThroughInternet.
        pricingThroughInternet.setVisibility(Preferences.getInstance().isPremium() ? View.VISIBLE : View.GONE);
    }

    @Override
    void beforeLoad() {
        CarDetails currentCar = CountStore.getInstance().getCurrentCar();
        if (currentCar != null) {
            // A car still holding a request time from an earlier request is reset to time 0 and
            // status -1 before the form uses it.
            if (currentCar.getRequestTime() > 0) {
                currentCar.setRequestTime(0);
                currentCar.setStatus(-1);
            }
            this.car = currentCar;
        }
    }

    @Override
    protected void createCarRecord() {
        car = new CarDetails();
    }

    /**
     * Creates a blank car when none is loaded, then stores whole seconds (for example 12,345 ms
     * becomes 12) both in requestTime and on the car, and returns the same value.
     */
    private long stampRequestTime() {
        if (car == null) {
            createCarRecord();
        }
        requestTime = System.currentTimeMillis() / 1000;
        car.setRequestTime(requestTime);
        return requestTime;
    }

    public long bindHealthBars() {
        return requestTime;
    }

    /**
     * Saves the form first so the car holds the current inputs, then builds the request from the
     * car, the user id, the stamped time and a fixed try count of 4, and passes that through
     * AppUtils.buildUrl with the activity.
     */
    public String setupParts() {
        saveData();

        int tryCount = 4;
        String baseUrl = PricingRequestBuilder.build(
                (CarDetails) this.car,
                AppUtils.getUserId(getContext()),
                bindHealthBars(),
                tryCount);

        String url = AppUtils.buildUrl(getActivity(), baseUrl);
        return url;
    }

    @OnClick(R.id.pricingThroughInternet)
    void pricingThroughInternet() {
        // The button stays disabled for five seconds, which blocks repeat submissions while the
        // first request starts.
        disableTemporarily(pricingThroughInternet);
        stampRequestTime();

        int coinCount = CoinManager.getInstance().getCoinCount();
        // The duration index is one less than the coin balance, so 3 coins give index 2 and 0
        // coins give -1.
        car.setDurationIndex(coinCount - 1);

        // The URL is built, and the form saved, before validation, so a rejected form still has
        // its inputs stored.
        String url = setupParts();

        if (validateInputs()) {
            if (AppUtils.isNetworkAvailable(getActivity())) {
                companyPosition(url);
            } else {
                // Retrying reruns the whole click handler, which stamps a new time and rebuilds
                // the URL instead of reusing the old one.
                new RetryDialog(getActivity(), getString(R.string.network_error), new RetryAction(getActivity()) {
                    @Override
                    public void retry() {
                        pricingThroughInternet();
                    }
                }).show();
            }
        }
    }


    //region api call

    private void companyPosition(String url) {
        // Half progress marks the button as busy until either callback path resets it to 0.
        pricingThroughInternet.setProgress(50);

        // The URL already carries the stamped time, so the car's own request fields are cleared
        // now, the same reset beforeLoad applies to a car still holding a time.
        car.setRequestTime(0);
        car.setStatus(-1);

        final Callback clb = new Callback() {
            @Override
            public void success(Object model, Response response) {
                handleResponse((PricingInquiryResponse) model, response);
            }

            @Override
            public void failure(RetrofitError error) {
                pricingThroughInternet.setProgress(0);
                Analytics.logEvent("Pricing", "No Response", error.getUrl(), 0);
                try {
                    // Throwing when detached sends control into the catch, where an
                    // application-context toast replaces the dialog that needs an attached
                    // fragment.
                    if (!isAdded()) {
                        throw new Exception("fragment is not attached");
                    }
                    AlertDialogHelper.show(
                            getContext(),
                            getString(R.string.error),
                            getString(R.string.pricing_inquiry_no_response_from_server));
                } catch (Exception e) {
                    Toaster.show(
                            AppUtils.appContext.getString(R.string.error) +
                                    "" +
                                    AppUtils.appContext.getString(R.string.pricing_inquiry_no_response_from_server)
                    );
                }
            }

            public void handleResponse(PricingInquiryResponse pricingInquiryResponse, Response response) {
                pricingThroughInternet.setProgress(0);

                if (pricingInquiryResponse != null) {
                    final Intent intent = new Intent(AppUtils.appContext, PricingInquiryListActivity.class);
                    intent.putExtra("PricingInquiryRawResponse", pricingInquiryResponse);
                    intent.putExtra("", false);
                    if (isAdded()) {
                        // While attached, the list screen's result comes back to onActivityResult
                        // under code 45.
                        startActivityForResult(intent, 45);
                    } else {
                        // Starting an activity from the application context needs
                        // FLAG_ACTIVITY_NEW_TASK; on this path no result returns to the fragment.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppUtils.appContext.startActivity(intent);
                    }

                } else {
                    // A success callback with a null body is logged with its URL and reported as
                    // an empty reply.
                    Analytics.logEvent("Pricing", "Null Response", response.getUrl(), 0);
                    try {
                        if (!isAdded()) {
                            throw new Exception("fragment is not attached");
                        }
                        AlertDialogHelper.show(
                                getContext(),
                                getString(R.string.error),
                                getString(R.string.pricing_inquiry_response_is_empty_msg));
                    } catch (Exception e) {
                        Toaster.show(
                                AppUtils.appContext.getString(R.string.error) +
                                        "" +
                                        AppUtils.appContext.getString(R.string.pricing_inquiry_response_is_empty_msg)
                        );
                    }
                }
            }
        };
        PricingApi.requestPricing(
                url,
                AppUtils.getDeviceId(getContext()),
                getContext().getPackageName(),
                clb);
    }

    //endregion

    private void disableTemporarily(final View button) {
        button.setEnabled(false);
        // The Handler uses the calling thread's looper, the main thread for click handlers, so the
        // button is re-enabled on the UI thread after 5,000 ms.
        new Handler().postDelayed(
                () -> button.setEnabled(true),
                5_000L
        );
    }

    /**
     * Checks the year spinner, the model and the odometer in that order and stops at the first
     * gap; position 0 in either list counts as nothing chosen, and each failure shows a toast and
     * scrolls the form to the top.
     */
    private boolean validateInputs() {
        if (yearSp.getSelectedItemPosition() == 0) {
            Toaster.show(getString(R.string.please_select_year));
            scrollView.fullScroll(View.FOCUS_UP);
            return false;
        }
        if (selectedModelPosition() == 0) {
            Toaster.show(getString(R.string.please_select_car));
            scrollView.fullScroll(View.FOCUS_UP);
            return false;
        }

        if (TextUtils.isEmpty(odometerET.getText())) {
            Toaster.show(getString(R.string.please_enter_odometer));
            odometerET.setError(getString(R.string.please_enter_odometer));
            scrollView.fullScroll(View.FOCUS_UP);
            odometerET.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 45 && resultCode == Activity.RESULT_OK) {
            // -1 is the default for a missing extra, so a result without an id leaves the current
            // car in place.
            long id = data.getLongExtra("RequestSeqId", -1);
            if (id != -1) {
                car = CountStore.getInstance().getCar(id);
                populate(true);
            }
        }
    }

    @Override
    protected void afterSave() {
        int odometer = -1;

        // An empty field stores -1; text that is not a whole number or exceeds int range makes
        // Integer.valueOf throw NumberFormatException.
        if (odometerET.getText().length() != 0) {
            odometer = Integer.valueOf(odometerET.getText().toString());
        }

        car.setOdometer(odometer);

        CountStore.getInstance().saveCar((CarDetails) car);
    }

    /**
     * Opens the list of earlier pricing results without a response extra, under the same code 45,
     * so a pick there reloads the form.
     */
    void ensureAllOptions() {
        if (isAdded()) {
            final Intent intent = new Intent(getActivity(), PricingInquiryListActivity.class);
            startActivityForResult(intent, 45);
        }
    }

    void findSavedYearPosition() {
        if (isAdded()) {
            // Inflates the help layout and shows it anchored to the activity's help menu view; the
            // isAdded check keeps getContext and getActivity from being used while detached.
            final View layout = LayoutInflater.from(getContext()).inflate(R.layout.qa_help_pricing_inquiry, null);

            final HelpPopup helpPopup = new HelpPopup(getContext(), layout);

            final View anchor = getActivity().findViewById(R.id.help);
            helpPopup.show(anchor);
        }
    }

    //// menu

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.actions_pricing, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both items fall through to the superclass, whose return value decides whether the
        // selection counts as handled.
        if (item.getItemId() == R.id.lastPricing) {
            ensureAllOptions();
        } else if (item.getItemId() == R.id.help) {
            findSavedYearPosition();
        }
        return super.onOptionsItemSelected(item);
    }

}
