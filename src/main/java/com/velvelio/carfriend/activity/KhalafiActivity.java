package com.velvelio.carfriend.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velvelio.carfriend.database.VehicleDatabaseHandler;
import com.velvelio.carfriend.database.ViolationDatabaseHandler;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.database.model.VioInquiryItem;
import com.velvelio.carfriend.df.DefaultActivity;
import com.velvelio.carfriend.mvvm.viewModel.KhalafiViewModel;
import com.velvelio.carfriend.mvvm.viewModel.callback.VehicleCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.ViolationsCallback;
import com.velvelio.carfriend.persian.R;

import d.m.a.h_2;


import app.data.prefs.AppPrefs;
import app.util.message.MessageHelper;

import app.databinding2.BaseKhalafiBinding;
import app.payment.fragment.FavoritesFragment;
import app.payment.view.CartFragment;
import app.payment.view.PaymentDetailFragment;
import app.payment.view.PaymentListFragment;
import app.payment.view.VehicleInfoFragment;
import app.payment.view.ViolationHistoryFragment;
import app.payment.view.ViolationPrintFragment;

import java.util.ArrayList;
import java.util.List;
import app.util.AppUtils;
import androidx.lifecycle.ViewModelProvider;

/**
 * Screen for the vehicle inquiry tools. Each tool is a fragment placed in R.id.mainFrame. Its
 * field is kept so onBackPressed and onActivityResult can reach it later.
 */
public class KhalafiActivity extends DefaultActivity {

    public KhalafiViewModel viewModel;
    public CartFragment vehicleFragment;
    public Dialog vinInputDialog;
    public Dialog vinInfoDialog;
    public ViolationHistoryFragment violationsFragment;
    public PaymentDetailFragment minusScoreFragment;
    public PaymentListFragment inquiryFragment;
    public ViolationPrintFragment historyFragment;
    public VehicleInfoFragment vehicleInfoFragment;

    public FavoritesFragment guideFragment;

    public BaseKhalafiBinding binding2;
    public VehicleModel_Save chosenVehicle;

    /**
     * Static so that listeners can open the guide. The fragment is stored on the activity because
     * onBackPressed looks for it through guideFragment.
     */
    public static void showGuideFragment(KhalafiActivity activity, String title, String uuid){
        // Starts as an empty list. It becomes null when the intent has no "category" extra, and
        // stays empty if reading the extra throws.
        List category = new ArrayList<>();
        try {
            category = (List) activity.getIntent().getSerializableExtra("category");
        }catch (Exception e){
            e.printStackTrace();
        }
        // pass the categories only when some were sent
        if (category != null && category.size() > 0)
            activity.guideFragment = FavoritesFragment.newInstance(title, uuid, category, true, false, false, false, false);
        else
            activity.guideFragment = FavoritesFragment.newInstance(title, uuid, null, false, false, false, false, false);
        // showing guide fragment
        d.m.a.n transaction = new d.m.a.a((h_2) activity.c());
        transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
        transaction.a(R.id.mainFrame, activity.guideFragment);
        transaction.b();
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_khalafi;
    }

    @Override
    public d.o.a createViewModel() {
        viewModel = new ViewModelProvider(this).get(KhalafiViewModel.class);
        return viewModel;
    }

    /**
     * Must run after binding2 is assigned in onCreate, since every listener is attached through
     * it.
     */
    public final void setupClickListeners(){
        // راهنما
        binding2.guideBtn.setOnClickListener(v -> showGuideFragment(this, "\u0631\u0627\u0647\u0646\u0645\u0627", getString(R.string.khalafiGuideUUID)));

        // استعلام خلافی
        binding2.violationInquiryBtn.setOnClickListener(v -> {
            // When u.c returns false, no fragment opens and the user only sees the internet-access
            // message.
            if (AppUtils.isOnline(KhalafiActivity.this)) {
                // chosenVehicle is filled asynchronously in onCreate, so a tap before that lookup
                // returns passes null.
                vehicleFragment = CartFragment.newInstance(false, false, chosenVehicle);
                d.m.a.n transaction = new d.m.a.a((h_2) c());
                transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction.a(R.id.mainFrame, vehicleFragment);
                transaction.b();
            } else
                MessageHelper.showMessage(getString(R.string.forGettingViolationNeedInternetAccess));
        });

        binding2.tableBtn.setOnClickListener(v -> {
            MessageHelper.showMessage("\u0627\u06cc\u0646 \u062c\u062f\u0648\u0644 \u0628\u0647 \u0632\u0648\u062f\u06cc \u0628\u0627 \u0637\u0631\u0627\u062d\u06cc \u062c\u062f\u06cc\u062f \u0627\u0631\u0627\u0626\u0647 \u0645\u06cc \u06af\u0631\u062f\u062f");
        });

        binding2.parkingInquiryBtn.setOnClickListener(v -> {
            if (AppUtils.isOnline(KhalafiActivity.this)) {
                // Same fragment as the violation inquiry except the second flag is true. It reuses
                // vehicleFragment, so back handling and results still reach it.
                vehicleFragment = CartFragment.newInstance(false, true, chosenVehicle);
                d.m.a.n transaction = new d.m.a.a((h_2) c());
                transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction.a(R.id.mainFrame, vehicleFragment);
                transaction.b();
            }
            else
                MessageHelper.showMessage(getString(R.string.forGettingViolationNeedInternetAccess));
        });

        // استعلام شماره شاسی
        binding2.vinInquiryBtn.setOnClickListener(v -> {
            final View dialogContentView = LayoutInflater.from(binding2.e.getContext()).inflate(R.layout.dialog_title_edittext_custom, null, false);
            final TextInputEditText vinEditText = dialogContentView.findViewById(R.id.editET);
            final TextInputLayout vinLayout = dialogContentView.findViewById(R.id.editLayout);

            // Prefills the field only when a chosenVehicleVIN value is stored.
            if (!AppPrefs.preferences.getString("chosenVehicleVIN", "").isEmpty())
                vinEditText.setText(AppPrefs.preferences.getString("chosenVehicleVIN", ""));
            ((TextView) dialogContentView.findViewById(com.karumi.dexter.R.id.title)).setText(getString(R.string.getVinCodeTitle));
            vinInputDialog = AppUtils.createDialog(KhalafiActivity.this,
                    dialogContentView,
                    getString(R.string.getVinCodeMessage),
                    getString(R.string.sendText),
                    getString(R.string.cancel_txt),
                    v1 -> {
                        // Only input of exactly 17 characters passes. Any other length keeps the
                        // input dialog open and shows the count error on vinLayout.
                        if (!f.c.b.a.a.a(vinEditText) && AppUtils.toEnglishDigits(vinEditText.getText()).length() == 17) {
                            // The input dialog is dismissed before the info dialog is shown, so
                            // only one is on screen.
                            vinInputDialog.dismiss();
                            vinInfoDialog = AppUtils.createDialog(KhalafiActivity.this,
                                    getString(R.string.getVinCodeInfoMessage),
                                    getString(R.string.laterText),
                                    v11 -> {
                                        // Opens a messaging screen prefilled with the entered VIN
                                        // for the fixed number; nothing is sent from this code.
                                        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                                        sendIntent.setType("vnd.android-dir/mms-sms");
                                        sendIntent.putExtra("address"  , "1101202020");
                                        sendIntent.putExtra("sms_body", AppUtils.toEnglishDigits(vinEditText.getText()));
                                        startActivity(sendIntent);

                                        // Dismissed after startActivity, so the dialog is gone
                                        // when the user returns.
                                        vinInfoDialog.dismiss();
                                    }, true);
                            vinInfoDialog.show();
                        } else
                            vinLayout.setError(binding2.e.getContext().getString(R.string.vinNumberCountIsNotCorrect));
                    },
                    v12 -> vinInputDialog.dismiss(),
                    true);
            vinInputDialog.show();
        });

        // نمره منفی گواهینامه
        binding2.minusScoreBtn.setOnClickListener(v -> {
            if (AppUtils.isOnline(KhalafiActivity.this)) {
                // Only this tool changes the title. onBackPressed restores the plate title when
                // this fragment is the one closed.
                binding2.titleText.setText("\u0646\u0645\u0631\u0647 \u0645\u0646\u0641\u06cc \u06af\u0648\u0627\u0647\u06cc\u0646\u0627\u0645\u0647 \u06a9\u0627\u0631\u0628\u0631");
                minusScoreFragment = new PaymentDetailFragment();
                d.m.a.n transaction = new d.m.a.a((h_2) c());
                transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction.a(R.id.mainFrame, minusScoreFragment);
                transaction.b();
            } else
                MessageHelper.showMessage(getString(R.string.forGettingMinusScoreNeedInternetAccess));
        });

        binding2.paymentListBtn.setOnClickListener(v -> {
            inquiryFragment = new PaymentListFragment();
            // The list is shown here without its summary and bottom view.
            inquiryFragment.showSummaryAndBottomView = false;
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.a(R.id.mainFrame, inquiryFragment);
            transaction.b();
        });

        binding2.violationPrintBtn.setOnClickListener(v -> {
            historyFragment = new ViolationPrintFragment();
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.a(R.id.mainFrame, historyFragment);
            transaction.b();
        });

        // اطلاعات خودرو
        binding2.vehicleInfoBtn.setOnClickListener(v -> {
            if (AppUtils.isOnline(this)) {
                vehicleInfoFragment = new VehicleInfoFragment();
                // Takes chosenVehicle at tap time, which may still be null if the database lookup
                // has not returned.
                vehicleInfoFragment.vehicle = chosenVehicle;
                d.m.a.n transaction = new d.m.a.a((h_2) c());
                transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction.a(R.id.mainFrame, vehicleInfoFragment);
                transaction.b();
            } else {
                MessageHelper.showMessage(getString(R.string.doOnlineIfWantToUseThisService));
            }
        });

        // استعلام خلافی های ثبت شده
        binding2.lastViolationsBtn.setOnClickListener(v -> {
            new ViolationDatabaseHandler.getLastViolations(new ViolationsCallback() {
                @Override
                public void onReceive(List<VioInquiryItem> violations) {
                    // A null or empty result shows a message instead of opening an empty history
                    // screen.
                    if (violations != null && violations.size() > 0) {
                        violationsFragment = new ViolationHistoryFragment();
                        violationsFragment.violations = violations;
                        violationsFragment.showBottomView = false;
                        d.m.a.n transaction = new d.m.a.a((h_2) KhalafiActivity.this.c());
                        transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
                        transaction.a(R.id.mainFrame, violationsFragment);
                        transaction.b();
                    } else
                        MessageHelper.showMessage("\u0647\u0646\u0648\u0632 \u062e\u0644\u0627\u0641\u06cc \u0628\u0631\u0627\u06cc \u0627\u06cc\u0646 \u062e\u0648\u062f\u0631\u0648 \u0627\u0633\u062a\u0639\u0644\u0627\u0645 \u06af\u0631\u0641\u062a\u0647 \u0646\u0634\u062f\u0647 \u0627\u0633\u062a");
                }
            }).execute();

        });

        // برگشت به قبل
        binding2.backBtn.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // this.binding is read after super.onCreate. binding2 must be set before
        // setupClickListeners uses it.
        binding2 = (BaseKhalafiBinding) this.binding;
        try {
            // The title is a fixed label plus the stored plate number. onBackPressed rebuilds the
            // same text when leaving minus score.
            binding2.titleText.setText("\u062e\u0644\u0627\u0641\u06cc \u062e\u0648\u062f\u0631\u0648 " + AppPrefs.getPlateNumber());
            // The vehicle arrives through the callback later; until onReceive runs, chosenVehicle
            // stays null.
            new VehicleDatabaseHandler.getVehiclesIdFromUUID(AppPrefs.getChosenVehicleUuid(), new VehicleCallback() {
                @Override
                public void onReceive(VehicleModel_Save vehicle) {
                    chosenVehicle = vehicle;
                }
            }).execute();
            // An exception earlier in this block leaves the buttons without listeners, while
            // binding2.b below still runs.
            setupClickListeners();
        }catch (Exception e){e.printStackTrace();}
        binding2.b();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to fragments that are visible now. Stored but hidden fragments get
        // nothing.
        if (vehicleFragment != null && vehicleFragment.isVisible())
            vehicleFragment.onActivityResult(requestCode, resultCode, data);
        if (violationsFragment != null && violationsFragment.isVisible())
            violationsFragment.onActivityResult(requestCode, resultCode, data);
        if (vehicleInfoFragment != null && vehicleInfoFragment.isVisible())
            vehicleInfoFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Each press handles only the first visible fragment, in this order. super.onBackPressed
        // runs only when none of them is visible.
        if (vehicleFragment != null && vehicleFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.b(vehicleFragment);
            transaction.b();
            // The print button is hidden after leaving the vehicle, minus-score or
            // violation-history fragments, but not the other ones.
            binding2.violationPrintBtn.setVisibility(View.GONE);
        }else
        if (minusScoreFragment != null && minusScoreFragment.isVisible()) {
            // Undoes the title change made when minus score was opened.
            binding2.titleText.setText("\u062e\u0644\u0627\u0641\u06cc \u062e\u0648\u062f\u0631\u0648 " + AppPrefs.getPlateNumber());
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.b(minusScoreFragment);
            transaction.b();
            binding2.violationPrintBtn.setVisibility(View.GONE);
        }else
        if (violationsFragment != null && violationsFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.b(violationsFragment);
            transaction.b();
            binding2.violationPrintBtn.setVisibility(View.GONE);
        }else
        if (inquiryFragment != null && inquiryFragment.isVisible()){
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.b(inquiryFragment);
            transaction.b();
        }else
        if (historyFragment != null && historyFragment.isVisible()){
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.b(historyFragment);
            transaction.b();
        }else
        if (vehicleInfoFragment != null && vehicleInfoFragment.isVisible()){
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.b(vehicleInfoFragment);
            transaction.b();
        }else
        if (guideFragment != null && guideFragment.isVisible()) {
            // The guide gets the first chance at back. It is removed only when handleBackPressed
            // returns false.
            if (!guideFragment.handleBackPressed()){
                d.m.a.n transaction = new d.m.a.a((h_2) c());
                transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction.b(guideFragment);
                transaction.b();
            }
        }else
            super.onBackPressed();
    }
}
