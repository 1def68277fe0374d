/*
 * Shows the traffic-violation screen for the vehicle at the current subscription index and starts
 * inquiries from it. onCreateView binds the views, attaches click handlers and fills the VIN and
 * barcode labels from CarRepository through refreshFields, which runs again whenever the
 * subscription changes. The internet button's handler is chosen from the link and subscription
 * flags, once when the views are bound and again whenever AdRepository reports new flags. The
 * barcode path and the SMS path each reopen their input dialog until the stored value has an
 * accepted length, then navigate or send. An SmsListener registered in D and removed in c
 * re-enables the SMS button for a violation reply on this subscription and posts notifications for
 * the other replies.
 */
package com.velvelio.carfriend.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.ads.AdRepository;
import com.velvelio.carfriend.dialog.AlertListener;
import com.velvelio.carfriend.dialog.BarcodeInputDialog;
import com.velvelio.carfriend.dialog.ConfirmDialog;
import com.velvelio.carfriend.dialog.CostConfirmDialog;
import com.velvelio.carfriend.dialog.VinInputDialog;
import com.velvelio.carfriend.listener.BackHandler;
import com.velvelio.carfriend.listener.FineOptionsProvider;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.data.ExtraCountStore;
import com.velvelio.carfriend.manager.SessionManager;
import com.velvelio.carfriend.model.ProfileInfo;
import com.velvelio.carfriend.model.Vehicle;
import com.velvelio.carfriend.persian.sms.SmsController;
import com.velvelio.carfriend.persian.receiver.SmsListener;
import com.velvelio.carfriend.target.NegativePointTargetAct;
import com.velvelio.carfriend.target.PayBillTargetAct;
import com.velvelio.carfriend.target.ViolationsTargetAct;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.NetworkUtils;
import com.velvelio.carfriend.util.Preferences;
import com.velvelio.carfriend.util.SmsSender;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.ui.helper.AlertDialogHelper;
import com.velvelio.ui.notification.Notifier;
import com.velvelio.ui.toast.Toaster;
import app.payment.view.PaymentListFragment;

import java.util.ArrayList;

public class ViolationFragment extends AbstractSliderFragment implements BackHandler, FineOptionsProvider {

    /**
     * Subscription slot whose vehicle is shown; read from MainActivity in onCreateView and
     * replaced by onSubscriptionChanged before refreshFields reloads.
     */
    private int subsIndex;
    @BindView(R.id.vin)
    TextView vinTV;
    @BindView(R.id.barcode)
    TextView barcodeTV;

    /**
     * Loaded by refreshFields, so every click path that reads it relies on onCreateView having run
     * first; the input dialogs mutate it in place and then persist it.
     */
    private Vehicle vehicleInfo;

    @BindView(R.id.violationInquiryViaSmsDefault)
    TextView violationInquiryViaSmsDefault;

    @BindView(R.id.violationInquiryViaInternet)
    TextView violationInquiryViaInternet;
    /**
     * Built fresh by refreshFields as a one-element list and handed out unchanged by getAdIds.
     */
    private ArrayList<Integer> fineOptions;

    /**
     * A barcode of accepted length goes straight to the GPRS inquiry; otherwise the barcode dialog
     * opens and the check repeats after each confirmation.
     */
    private View.OnClickListener barcodeInquiryClickListener = view -> {
        if (setupSlider()) {
            inquireViaGprs();
        } else {
            requestBarcodeThenInquire();
        }
    };

    private View.OnClickListener inquiryLinkClickListener = view -> {
        Analytics.logEvent("Violation", "Violation Inquiry GPRS", "Go to link", 0L);
        Toaster.show(getString(R.string.note_invoice_number_and_tracking_code));
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://estelam.rahvar120.ir/index.jsp?siteid=1&fkeyid=&siteid=1&pageid=2371666"));
        startActivity(browserIntent);
        Preferences.getInstance().setLastDate(DateUtils.today());
    };

    /**
     * Used when neither a subscription nor the link is enabled, so the button only explains the
     * server error.
     */
    private View.OnClickListener serverErrorClickListener = view -> AlertDialogHelper.show(getContext(), getString(R.string.error_rahvar_server), getString(R.string.error_rahvar_server_msg));

    public ViolationFragment() {
        super("ViolationFragment");
    }

    /**
     * Loops through the dialog until the barcode has 8 or 9 characters; for example, "1234567" is
     * saved and the dialog reopens, while "12345678" starts the inquiry. Cancelling, or confirming
     * an empty value, never fires the callback, which ends the loop.
     */
    private void requestBarcodeThenInquire() {
        requestBarcode(() -> {
            if (setupSlider()) {
                inquireViaGprs();
            } else {
                requestBarcodeThenInquire();
            }
        });
    }

    /**
     * Normalises a null barcode to "" so the length test cannot fail on null, then accepts exactly
     * 8 or 9 characters.
     */
    boolean setupSlider() {
        if (vehicleInfo.getBarcode() == null)
            vehicleInfo.setBarcode("");
        return vehicleInfo.getBarcode().length() == 8 || vehicleInfo.getBarcode().length() == 9;
    }

    /**
     * Accepts a VIN of exactly 17 or 18 characters; unlike the barcode check, the value is not
     * normalised first.
     */
    boolean loadSlides() {
        String vin = vehicleInfo.getVin();
        return vin.length() == 17 || vin.length() == 18;
    }

    private View.OnClickListener smsInquiryClickListener = view -> {
        if (loadSlides()) {
            sendSmsInquiry();
        } else {
            inputVinThenInquire();
        }
    };

    /**
     * Same retry loop as the barcode path: a confirmed non-empty VIN of the wrong length reopens
     * the dialog, and cancelling stops it.
     */
    void inputVinThenInquire() {
        requestVin(() -> {
            if (loadSlides()) {
                sendSmsInquiry();
            } else {
                inputVinThenInquire();
            }

        });
    }

    protected void inquireViaGprs() {
        Analytics.logEvent("Violation", "Violation Inquiry GPRS", "Is Active Subs", 1L);

        // The button stays disabled with a waiting label for 10 000 ms to prevent repeated
        // inquiries in quick succession.
        violationInquiryViaInternet.setEnabled(false);
        violationInquiryViaInternet.setText(getString(R.string.wait_for_new_inquiry));
        new Handler().postDelayed(() -> {
            // The delayed runnable can run after the fragment has left its activity or its views
            // were unbound, when getString or the view access throws, so the failure is caught and
            // printed.
            try {
                violationInquiryViaInternet.setText(getString(R.string.violation_inquiry_via_internet_with_details));
                violationInquiryViaInternet.setEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 10000);


        // Navigates with false, unlike the menu destinations below, which pass true.
        VioGprsInquiryFragment trafficFineFragment = new VioGprsInquiryFragment();
        ((MainActivity) getActivity()).navigateTo(trafficFineFragment, false);

        Preferences.getInstance().setLastDate(DateUtils.today());


    }

    public static String getSenderCode() {
        return AppUtils.encode(AppUtils.encode("", AppUtils.key), computeKeyHash());
    }

    private static String computeKeyHash() {

        String key = "";

        char number = key.charAt(2);
        String part2 = key.substring(0, 2);
        int keyInteger = (number + part2).hashCode();
        key = String.valueOf(keyInteger);

        return key;
    }


    /**
     * Shows the barcode dialog prefilled with the current value, treating null as "". A null
     * callback, as used by the label tap, just saves the value without starting an inquiry.
     */
    private void requestBarcode(ReadyCallback callback) {

        new BarcodeInputDialog(getContext(), vehicleInfo.getBarcode() == null ? "" : vehicleInfo.getBarcode(), new AlertListener() {
            @Override
            public void onConfirm(String value) {
                // The trimmed value is written both to the repository slot for subsIndex and to
                // vehicleInfo, so the two stay in step.
                if (value == null)
                    value = "";
                CarRepository.getInstance().setBarcode(subsIndex, value.trim());
                vehicleInfo.setBarcode(value.trim());
                // The callback fires only for a non-empty barcode; an empty one puts the hint back
                // on the label.
                if (!TextUtils.isEmpty(vehicleInfo.getBarcode())) {
                    barcodeTV.setText(getString(R.string.barcode_and_value, vehicleInfo.getBarcode()));
                    if (callback != null)
                        callback.onReady();
                } else {
                    barcodeTV.setText(getString(R.string.barcode_and_value, getString(R.string.barcode_hint)));

                }
                // Saves even when the value is empty, so clearing the field removes the stored
                // barcode.
                CarRepository.getInstance().saveVehicle((MainActivity) getActivity(), vehicleInfo, true);

            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * Mirror of requestBarcode for the VIN: trims the input, stores it in the repository and in
     * vehicleInfo, updates the label or restores the hint, and calls back only for a non-empty
     * value.
     */
    private void requestVin(ReadyCallback callback) {

        new VinInputDialog(getContext(), vehicleInfo.getVin() == null ? "" : vehicleInfo.getVin(), new AlertListener() {
            @Override
            public void onConfirm(String value) {
                if (value == null)
                    value = "";
                CarRepository.getInstance().setVin(subsIndex, value.trim());
                vehicleInfo.setVin(value.trim());
                if (!TextUtils.isEmpty(vehicleInfo.getVin())) {
                    vinTV.setText(getString(R.string.vin_and_value, vehicleInfo.getVin()));
                    if (callback != null)
                        callback.onReady();
                } else {
                    vinTV.setText(getString(R.string.vin_and_value, getString(R.string.vin_hint)));

                }
                CarRepository.getInstance().saveVehicle((MainActivity) getActivity(), vehicleInfo, true);

            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    // The SMS inquiry is sent only after the user confirms its cost.
    private void sendSmsInquiry() {

        new CostConfirmDialog(getContext(), getString(R.string.delay_and_wage_value_confirm_msg, 350), new AlertListener() {
            @Override
            public void onConfirm(String value) {
                // The message body is SmsController.VIN as set by refreshFields. The recipient is
                // the vehicle's VIN when SmsController is active and its default number otherwise.
                SmsController.text = SmsController.VIN;
                if (SmsController.isActive)
                    SmsController.number = vehicleInfo.getVin();
                else
                    SmsController.number = SmsController.defaultNumber;

                Analytics.logEvent("Violation", "Violation Inquiry SMS", "Is Active Subs", 1L);
                SmsSender.send(getContext(), SmsController.number, SmsController.text);
                // The last-inquiry date is recorded only after the user confirms the cost.
                Preferences.getInstance().setLastDate(DateUtils.today());
            }

            @Override
            public void onCancel() {

            }
        }).show();

    }

    /**
     * Sends a fixed message and logs the "No Response" event; this runs directly or after the
     * permission for request code 13 is granted.
     */
    private void sendNoResponseSms() {
        SmsSender.send(getContext(), "2", "8999");
        Analytics.logEvent("Violation", "No Response", "", 0L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_violations, container, false);
        // Read before binding so that refreshFields, called below, loads the right vehicle.
        subsIndex = ((MainActivity) getActivity()).subscriptionIndex;
        ButterKnife.bind(this, rootView);

        // Listeners are attached before refreshFields, but taps can only arrive after onCreateView
        // returns, by which time vehicleInfo is loaded.
        bindClickListeners();
        refreshFields();

        return rootView;
    }

    @Override
    public void e(Bundle savedInstanceState) {
        setTitle(R.string.violations);
        super.e(savedInstanceState);
    }

    private void bindClickListeners() {

        // Tapping a label only edits the value (null callback); it never starts an inquiry.
        vinTV.setOnClickListener(v -> requestVin(null));
        barcodeTV.setOnClickListener(v -> {

            requestBarcode(null);

        });


        // The no-response row is hidden when the device is offline at bind time.
        if (!NetworkUtils.isOnline(getActivity()))
            findViewById(R.id.noResponseMRL).setVisibility(View.GONE);


        violationInquiryViaSmsDefault.setOnClickListener(smsInquiryClickListener);

        // Initial handler from stored preferences; registerNetworkListener swaps it later as new
        // flags arrive.
        applyInquiryClickListener(Preferences.getInstance().isLinkEnabled(), Preferences.getInstance().isSubscribed());
    }

    @OnClick(R.id.noResponse)
    void noResponse() {

        // Confirming sends the no-response SMS. Cancelling still logs the same "No Response" event
        // that sendNoResponseSms logs.
        new ConfirmDialog(getActivity(), getString(R.string.no_response_ir_mci_msg, getString(R.string.violations)), new AlertListener() {
            @Override
            public void onConfirm(String value) {
                sendNoResponseSms();
            }

            @Override
            public void onCancel() {
                Analytics.logEvent("Violation", "No Response", "", 0L);
            }
        }).show();
    }

    @OnClick(R.id.billInquiryAndPay)
    void billInquiryAndPay() {
        BillInquiryFragment fragment = new BillInquiryFragment();
        ((MainActivity) getActivity()).navigateTo(fragment, true);

    }

    @OnClick(R.id.negativePoint)
    void negativePoint() {
        NegativePointGprsInquiryWebViewFragment fragment = new NegativePointGprsInquiryWebViewFragment();
        ((MainActivity) getActivity()).navigateTo(fragment, true);
    }

    @OnClick(R.id.paidTrafficFine)
    void paidTrafficFine() {
        PaymentListFragment fragment = new PaymentListFragment();
        ((MainActivity) getActivity()).navigateTo(fragment, true);
    }

    @OnClick(R.id.violationTable)
    void violationTable() {
        ViolationTableFragment fragment = new ViolationTableFragment();
        ((MainActivity) getActivity()).navigateTo(fragment, true);

    }

    @OnClick(R.id.lastVioInquiry)
    void lastVioInquiryClicked() {

        // With no stored entry for this subscription, only an error toast is shown; otherwise the
        // last-result screen opens with navigation flag false.
        if (ExtraCountStore.getInstance().get(subsIndex) == null) {
            Toaster.showError(getString(R.string.no_last_traffic_fine));

        } else {
            LastVioGprsInquiryFragment trafficFineFragment = new LastVioGprsInquiryFragment();
            ((MainActivity) getActivity()).navigateTo(trafficFineFragment, false);

        }


    }

    /**
     * Subscription takes priority over the link flag: (linkEnabled, isSubscribed) = (true, true)
     * gives the barcode inquiry, (true, false) the browser link, and (false, false) the
     * server-error dialog.
     */
    private void applyInquiryClickListener(boolean linkEnabled, boolean isSubscribed) {

        if (isSubscribed)
            violationInquiryViaInternet.setOnClickListener(barcodeInquiryClickListener);
        else if (linkEnabled)
            violationInquiryViaInternet.setOnClickListener(inquiryLinkClickListener);
        else
            violationInquiryViaInternet.setOnClickListener(serverErrorClickListener);

    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, is ignored. Only the first
        // result is checked, and only request codes 11 (SMS inquiry) and 13 (no-response SMS)
        // trigger a send.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == 11) {
                    sendSmsInquiry();
                } else if (requestCode == 13) {
                    sendNoResponseSms();
                }
            }
        }
    }

    private void refreshFields() {

        // A missing profile is replaced by the session's default profile, which is also stored
        // back so later reads see it.
        ProfileInfo profileInfo = SessionManager.getInstance().getProfile();
        if (profileInfo == null) {
            profileInfo = SessionManager.getInstance().defaultProfile;
            SessionManager.getInstance().setProfile(profileInfo);
        }

        // The SMS body source is the profile's VIN only while SmsController is active; a null or
        // empty VIN becomes "", and the inactive case always clears it.
        if (SmsController.isActive) {
            SmsController.VIN = profileInfo.getVin();
            if (SmsController.VIN == null || SmsController.VIN.equalsIgnoreCase(""))
                SmsController.VIN = "";
        } else {
            SmsController.VIN = "";
        }

        // The VIN label assumes a non-null VIN, while the barcode label below tolerates null;
        // either shows its hint when the value is empty.
        vehicleInfo = CarRepository.getInstance().getVehicle(subsIndex);

        if (!vehicleInfo.getVin().equalsIgnoreCase(""))
            vinTV.setText(getString(R.string.vin_and_value, vehicleInfo.getVin()));
        else
            vinTV.setText(getString(R.string.vin_and_value, getString(R.string.vin_hint)));

        if (vehicleInfo.getBarcode() != null && !vehicleInfo.getBarcode().equalsIgnoreCase(""))
            barcodeTV.setText(getString(R.string.barcode_and_value, vehicleInfo.getBarcode()));
        else
            barcodeTV.setText(getString(R.string.barcode_and_value, getString(R.string.barcode_hint)));

        // Recreated on every refresh, so getAdIds always returns a single-element list.
        fineOptions = new ArrayList<>();
        fineOptions.add(-600);

    }


    private void unregisterSmsListener() {
        SmsController.unregisterListener(smsListener);
    }

    private void registerSmsListener() {
        SmsController.registerListener(smsListener);
    }

    /**
     * Shared by register and unregister so that the same instance is removed in c.
     */
    private SmsListener smsListener = new SmsListener() {
        @Override
        public void onViolationReceived(int subsIndex) {
            // A violation reply for the shown subscription re-enables the SMS button and restores
            // its label; a reply for any other subscription becomes a notification that opens
            // ViolationsTargetAct.
            if (subsIndex == ViolationFragment.this.subsIndex) {
                violationInquiryViaSmsDefault.setEnabled(true);
                violationInquiryViaSmsDefault.setText(getString(R.string.violation_inquiry_via_sms_default));

            } else
                Notifier.notify(getActivity(), subsIndex, getString(R.string.support_new_receive_violation), R.drawable.icon_white, ViolationsTargetAct.class);

        }

        @Override
        public void onNegativePointReceived(int subIndex) {

            // Negative-point and bill replies always notify, whatever the subscription index.
            Notifier.notify(getActivity(), subIndex, getString(R.string.support_new_receive_negative_point), R.drawable.icon_white, NegativePointTargetAct.class);
        }

        @Override
        public void onBillReceived(int subIndex) {

            Notifier.notify(getActivity(), subIndex, getString(R.string.support_new_receive_bill), R.drawable.icon_white, PayBillTargetAct.class);
        }
    };

    @Override
    public void D() {
        registerSmsListener();
        registerNetworkListener();
        super.D();
    }

    @Override
    public void c() {
        unregisterSmsListener();
        super.c();
    }

    private void registerNetworkListener() {
        AdRepository.addNetworkListener((linkEnabled, isSubscribed) ->
        {
            // The flags can arrive after unbind has nulled the bound views, so the failure is
            // caught and printed instead of crashing.
            try {
                applyInquiryClickListener(linkEnabled, isSubscribed);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.actions_help, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    void showHelp() {
        // The help popup is shown only when z() returns true, anchored to the activity's help menu
        // view.
        if (z()) {
            View content = LayoutInflater.from(getContext()).inflate(R.layout.qa_help_violation, null);
            final com.velvelio.carfriend.popup.HelpPopup popup = new com.velvelio.carfriend.popup.HelpPopup(getContext(), content);
            popup.show(getActivity().findViewById(R.id.help));
        }
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        // The help item shows the popup, and the event is still passed to the parent
        // implementation.
        if (item.getItemId() == R.id.help) {
            showHelp();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSubscriptionChanged(int index) {
        // The index is updated before refreshFields so that the new vehicle and labels are loaded.
        subsIndex = index;
        refreshFields();
    }

    @Override
    ArrayList<Integer> getAdIds() {
        return fineOptions;
    }

    /**
     * Called only after an input dialog is confirmed with a non-empty value; the callers then
     * re-check the length themselves.
     */
    interface ReadyCallback {
        void onReady();
    }
}
