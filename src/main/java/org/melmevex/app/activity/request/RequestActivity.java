/*
 * Runs a four-page request wizard on a ViewPager whose pages go backwards, starting at page 3 and
 * ending at page 0. The next and cancel buttons call goToNextStep and goToPreviousStep. Each reads
 * the pager's current page, takes that page's value from the adapter into a field, and moves the
 * pager one page down or up, while updateStepViews highlights the matching step label. Page 3
 * gives selectedOption, page 2 gives selectedLocationTime and starts a price load, and page 1
 * gives selectedNote before confirmation or registration. Confirming moves to page 0, hides both
 * buttons and passes the kept values and the service id to the adapter's submitRequest.
 */
package org.melmevex.app.activity.request;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelio.carfriend.R;

import org.melmevex.app.activity.register.RegisterActivity;
import org.melmevex.app.base.BaseDaggerCompatActivity;
import org.melmevex.app.base.ViewState;
import org.melmevex.app.data.PriceParams;
import org.melmevex.app.model.LocationInfo;
import org.melmevex.app.model.ServiceModel;
import org.melmevex.app.popup.RequestPopup;
import org.melmevex.app.view.KhodroButton;
import org.melmevex.app.view.KhodroTextView;

public class RequestActivity extends BaseDaggerCompatActivity<ViewState, RequestActivityViewModel>
        implements RequestActivityCallback {

    @BindView(R.id.btnNextLevel) KhodroButton btnNextLevel;
    @BindView(R.id.btnCancel) KhodroButton btnCancel;
    @BindView(R.id.stepView) LinearLayout mStepView;
    @BindView(R.id.vpSteps) ViewPager vpSteps;
    @BindView(R.id.imgBtnRequestHelp) AppCompatImageButton imgBtnRequestHelp;
    @BindView(R.id.txtRequestTitle) KhodroTextView txtRequestTitle;

    /**
     * Set when page 2 is left going forward and cleared when going back from page 2 or page 1;
     * passed to both loadPrice and submitRequest.
     */
    private PriceParams selectedLocationTime;
    /**
     * Set when page 3 is left, which only happens when the adapter returns non-null, so it is
     * present by the time page 2 calls loadPrice; cleared when going back from page 2.
     */
    private LocationInfo selectedOption;
    private int currentStep;
    private StepsAdapter stepsAdapter;
    private int primaryColor;
    /**
     * Refreshed in every onResume, so a return from RegisterActivity is seen on the next press at
     * page 1.
     */
    private boolean loggedIn;
    private ServiceModel service;
    /**
     * Taken from the adapter on page 1 just before confirmation or registration, and cleared when
     * going back from page 1.
     */
    private String selectedNote;

    public RequestActivity() {
        super();
        stepsAdapter = new StepsAdapter(getSupportFragmentManager());
    }

    /**
     * onCreate reads the service back under this same extra key and finishes at once if it is
     * absent, so callers must launch through this intent.
     */
    public static Intent newIntent(Context ctx, ServiceModel model) {
        Intent i = new Intent(ctx, RequestActivity.class);
        i.putExtra("extra_service", model);

        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_request);
        ButterKnife.bind(this);
        initViewModel(RequestActivityViewModel.class);

        primaryColor = ContextCompat.getColor(this, R.color.colorPrimary);
        ServiceModel service = getIntent().getParcelableExtra("extra_service");
        if (null == service) {
            this.finish();
            return;
        }

        this.service = service;
        txtRequestTitle.setText("درخواست " + service.getTitle());
        // The help popup is built anew on each press: it inflates the qa_text layout, fills it
        // with the service's help text and anchors it to the help button.
        imgBtnRequestHelp.setOnClickListener((v) -> {
            View contentView = LayoutInflater.from(this).inflate(R.layout.qa_text, null);
            TextView tv = (TextView) contentView.findViewById(R.id.txt);
            tv.setText(service.getHelpText());

            RequestPopup popup = new RequestPopup(this, contentView);
            popup.show(imgBtnRequestHelp);
        });

        setupSteps();
        observeViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.loggedIn = viewModel.isLoggedIn();
    }

    private void setupSteps() {
        vpSteps.setAdapter(stepsAdapter);
        // Swipes and setCurrentItem calls both reach onPageSelected, so the label highlight
        // follows whichever page is shown.
        vpSteps.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateStepViews(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) { }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
        });

        // steps run from the last page down to the first
        vpSteps.setCurrentItem(3);
        // Highlights the starting page's label directly, so the labels are right from the first
        // frame.
        updateStepViews(3);
    }

    /**
     * Labels sit at odd child positions, so page 3 maps to child 7 and page 0 to child 1. Only
     * KhodroTextView children are restyled; other children are skipped.
     */
    private void updateStepViews(int stepIndex) {
        int target = (2 * stepIndex) + 1; // index of the step's label among the child views
        for (int i = 0; i < mStepView.getChildCount(); i++) {
            View childView = mStepView.getChildAt(i);
            if (childView instanceof KhodroTextView) {
                KhodroTextView textView = (KhodroTextView) childView;
                if (target == i) {
                    textView.setTextColor(primaryColor);
                    CharSequence text = textView.getText();
                    SpannableString spannable = new SpannableString(text);
                    spannable.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannable);
                }
                else {
                    textView.setTextColor(Color.BLACK);
                    // Setting a plain String drops the UnderlineSpan left by an earlier highlight.
                    textView.setText(textView.getText().toString());
                }
            }
        }
    }

    @OnClick({R.id.btnNextLevel, R.id.btnCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNextLevel:
                goToNextStep();
                break;
            case R.id.btnCancel:
                goToPreviousStep();
                break;
        }
    }

    public void goToNextStep() {
        // The page is read once, so at most one branch below runs per press. For example, leaving
        // page 3 lands on page 2 without also running the page 2 check in the same call.
        int currentIndex = vpSteps.getCurrentItem();
        if (currentIndex == 3) {
            btnNextLevel.setVisibility(View.VISIBLE);
            LocationInfo info = stepsAdapter.getSelectedOption();
            if (null == info)
                showToast("لطفا خودرو مورد نظر را انتخاب کنید");
            else {
                selectedOption = info;
                vpSteps.setCurrentItem(currentIndex - 1);
                updateStepViews(currentIndex - 1);
                // From page 2 onward, cancel goes back a step instead of closing, so its label
                // changes.
                btnCancel.setText(getString(R.string.pre_level));
            }
        }
        if (currentIndex == 2) {
            btnNextLevel.setVisibility(View.VISIBLE);
            PriceParams p = stepsAdapter.getLocationTime();
            // If the adapter returns null, the pager stays on page 2 and nothing is kept.
            if (null != p) {
                selectedLocationTime = p;
                vpSteps.setCurrentItem(currentIndex - 1);
                updateStepViews(currentIndex - 1);

                // The price load combines the option kept from page 3 with the location and time
                // just read.
                stepsAdapter.loadPrice(service.getId(), selectedLocationTime, selectedOption, service.getPricing());
            }
        }
        if (currentIndex == 1) {
            // Unaccepted terms stop the step here with a toast, before the note is read.
            if (!stepsAdapter.isTermsAccepted()) {
                showToast("لطفاً شرایط و ضوابط را مطالعه و در صورت پذیرش، تیک موافقت را بزنید!");
                return;
            }

            selectedNote = stepsAdapter.getNote();
            // loggedIn comes from the last onResume. After a RegisterActivity round trip it is
            // read again, so a second press shows the dialog if the user is now logged in.
            if (loggedIn)
                showConfirmDialog();
            else {
                Intent i = new Intent(this, RegisterActivity.class);
                i.putExtra("top_desc", getString(R.string.register_motto));
                startActivity(i);
            }
        }
    }

    public void goToPreviousStep() {
        int currentIndex = vpSteps.getCurrentItem();

        // Page 3 has no earlier step, so cancel closes the activity.
        if (currentIndex == 3) {
            btnNextLevel.setVisibility(View.VISIBLE);
            this.finish();
        } else if (currentIndex == 2) {
            btnNextLevel.setVisibility(View.VISIBLE);
            // Back on page 3, cancel closes the activity again, so its original label returns.
            btnCancel.setText(getString(R.string.cancel_request));
            vpSteps.setCurrentItem(currentIndex + 1);
            updateStepViews(currentIndex + 1);
            // Both values from pages 3 and 2 are dropped so a new pass must pick them again.
            selectedOption = null;
            selectedLocationTime = null;
        } else {
            if (currentIndex == 1) {
                btnNextLevel.setVisibility(View.VISIBLE);
                selectedLocationTime = null;
                selectedNote = null;
                updateStepViews(currentIndex + 1);
                vpSteps.setCurrentItem(currentIndex + 1);
            } else {
                btnNextLevel.setVisibility(View.VISIBLE);
                updateStepViews(currentIndex + 1);
                vpSteps.setCurrentItem(currentIndex + 1);
            }
        }
    }

    @Override
    public void renderState(ViewState state) {

    }

    @Override
    public void setCurrentStep(int position) {
        currentStep = position;
    }

    private void showConfirmDialog() {
        new AlertDialog.Builder(this, R.style.AlertDialogCustom).setMessage("آیا از ثبت نهایی سفارش خود اطمینان دارید؟")
                .setPositiveButton(
                        "بلی",
                        (dialog, which) -> {
                            dialog.dismiss();
                            // Page 0 ends the flow. Both buttons are hidden so they cannot move
                            // the pager again, and the adapter submits the three kept values with
                            // the service id.
                            vpSteps.setCurrentItem(0);
                            btnNextLevel.setVisibility(View.GONE);
                            btnCancel.setVisibility(View.GONE);
                            updateStepViews(0);
                            stepsAdapter.submitRequest(selectedLocationTime, selectedOption, service.getId(),
                                    selectedNote);
                        }
                )
                .setNegativeButton("خیر", (dialog, which) -> dialog.dismiss())
                .setCancelable(true)
                .create()
                .show();
    }
}
