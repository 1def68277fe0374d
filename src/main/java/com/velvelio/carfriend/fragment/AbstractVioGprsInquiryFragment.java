/*
 * Drives a WebView through a web inquiry for the selected vehicle. It loads a captcha page, fills
 * in the vehicle identifier and leaves the captcha to the user. onPageFinished sorts each URL by
 * the text after the last '=' of two preference-resolved URLs: captcha page, result page, or any
 * other page, whose URL is shown in urlTV. When a loaded URL contains the shaparak_domain_key
 * string, the user is warned once and asked once about auto-save. While auto-save is on, a
 * one-second poll sends the page HTML through the JavaScript bridge into FineTracker, until fines
 * are saved or the view is destroyed.
 */
package com.velvelio.carfriend.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.dialog.AlertListener;
import com.velvelio.carfriend.dialog.ChoiceDialog;
import com.velvelio.carfriend.listener.BackHandler;
import com.velvelio.carfriend.model.FineRecord;
import com.velvelio.carfriend.model.Vehicle;
import com.velvelio.carfriend.util.FineTracker;
import com.velvelio.carfriend.util.Preferences;
import com.velvelio.ui.helper.AlertDialogHelper;
import com.velvelio.ui.toast.Toaster;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public abstract class AbstractVioGprsInquiryFragment extends BaseFragment implements BackHandler {
    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.wait)
    View wait;

    @BindView(R.id.prettyViewContainer)
    View prettyViewContainer;

    @BindView(R.id.webViewContainer)
    View webViewContainer;

    @BindView(R.id.urlTV)
    TextView urlTV;

    /**
     * vehicle and selectedId change together in setCity; the URL parts arrays are filled in
     * loadInitialUrls and must be set before any page finishes loading.
     */
    Vehicle vehicle;
    int selectedId;
    String[] captchaUrlParts;
    String[] resultUrlParts;

    /**
     * One-shot flags for the life of the fragment instance; nothing resets them.
     */
    private boolean feeNotified = false;
    private boolean captchaShown = false;

    /**
     * At most one poll is intended to run: every scheduling site first checks that this is null or
     * already unsubscribed.
     */
    private rx.Subscription paymentSubscription;

    AbstractVioGprsInquiryFragment(String fragmentName) {
        super(fragmentName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vio_inquiry_gprs, container, false);
        // Read before binding; requires a MainActivity host.
        selectedId = ((MainActivity) getActivity()).selectedVehicleId;
        ButterKnife.bind(this, rootView);

        setupViews();
        setupWebView();

        return rootView;
    }

    void setupViews() {
        prettyViewContainer.setVisibility(View.GONE);
        webViewContainer.setVisibility(View.VISIBLE);
        urlTV.setVisibility(View.GONE);
    }

    void setupWebView() {
        // Registered before any page loads so page scripts can call processHTML under this name.
        webView.addJavascriptInterface(new HtmlOutput(), "SHAPARAKHTMLOUT");

        vehicle = CarRepository.getInstance().getVehicle(selectedId);

        wait.setVisibility(View.VISIBLE);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // These file-URL access settings only exist from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
        }
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setSupportZoom(true);

        webView.setWebViewClient(createWebViewClient());

        loadInitialUrls();
    }

    void loadInitialUrls() {
        final String captchaUrl = "http://estelam.rahvar120.ir/index.jsp?siteid=1&fkeyid=&siteid=1&pageid=2371666";
        String absoluteUrl = Preferences.getInstance().getUrl(captchaUrl);
        // Only the last element, the text after the final '=', is used, as a marker matched
        // against loaded URLs; if getUrl returns the literal unchanged, that marker is 2371666.
        captchaUrlParts = absoluteUrl.split("=");
        final String resultUrl = "http://estelam.rahvar120.ir/index.jsp?siteid=1&fkeyid=&siteid=1&pageid=2542";
        String absoluteUrl1 = Preferences.getInstance().getUrlParam(resultUrl);
        resultUrlParts = absoluteUrl1.split("=");
        // Only the captcha page is loaded directly; the result page is reached through the site's
        // form.
        webView.loadUrl(Preferences.getInstance().getUrl(captchaUrl));
    }

    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Null once the fragment is detached, in which case the page event is ignored.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        wait.setVisibility(View.GONE);

                        // A page counts as the captcha page only if it contains both the marker
                        // and the literal host fragment.
                        if (url.contains(captchaUrlParts[captchaUrlParts.length - 1]) && url.contains("rahvar")) {
                            if (!captchaShown) {
                                // If the toast throws, the flag stays false, so a later captcha
                                // load tries again.
                                try {
                                    Toaster.show(getString(R.string.enter_captcha));
                                    captchaShown = true;
                                } catch (Exception ex) {
                                }
                            }
                            // Three separate javascript: loads scroll to the identifier field,
                            // fill it with the vehicle identifier, and empty the captcha input for
                            // the user to type.
                            webView.loadUrl("javascript: (function() {document.getElementById('hashtraghami').scrollIntoView();}) ();");
                            webView.loadUrl("javascript: (function() {document.getElementById('hashtraghami').value= '" + vehicle.getIdentifier() + "';}) ();");
                            webView.loadUrl("javascript: (function() {document.getElementById('capcha').value= '';}) ();");
                            urlTV.setVisibility(View.GONE);
                        } else if (url.contains(resultUrlParts[resultUrlParts.length - 1]) && url.contains("rahvar")) {
                            webView.loadUrl("javascript:window.HTMLOUT.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                            urlTV.setVisibility(View.GONE);
                        } else {
                            // Any page off the two known steps shows its URL to the user.
                            urlTV.setVisibility(View.VISIBLE);
                            urlTV.setText(url);
                            if (url.contains(getString(R.string.shaparak_domain_key))) {
                                // Set only after the dialog and the auto-save question, so both
                                // appear on the first matching page load only.
                                if (!feeNotified) {
                                    AlertDialogHelper.show(getContext(), getString(R.string.attention), getString(R.string.fines_payment_result_msg));
                                    confirmSaveFines();
                                    feeNotified = true;
                                }

                                // The poll starts here only if auto-save is already on; if the
                                // user turns it on from confirmSaveFines, that dialog starts the
                                // poll instead.
                                if (Preferences.getInstance().isAutoSaveEnabled() && (paymentSubscription == null || paymentSubscription.isUnsubscribed())) {
                                    scheduleHtmlPoll();
                                }
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Emits every second until unsubscribed; each tick switches to the UI thread and asks the page
     * to pass its whole HTML to the registered bridge, which calls saveFineResults.
     */
    private void scheduleHtmlPoll() {
        paymentSubscription = rx.Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext((rx.functions.Action1<Long>) aLong -> {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            webView.loadUrl("javascript:window.SHAPARAKHTMLOUT.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                        });
                    }
                })
                .subscribe();
    }

    private void confirmSaveFines() {
        // Asks only while auto-save is off; confirming turns it on in Preferences and starts the
        // poll if none is live, and cancelling does nothing.
        if (!Preferences.getInstance().isAutoSaveEnabled()) {
            new ChoiceDialog(getContext(), R.string.save_paid_traffic_fine_msg, R.string.do_save, R.string.not_required, new AlertListener() {
                @Override public void onConfirm(String input) {
                    Preferences.getInstance().enableAutoSave();

                    if (paymentSubscription == null || paymentSubscription.isUnsubscribed()) {
                        scheduleHtmlPoll();
                    }
                }

                @Override public void onCancel() {}
            }, false).show();
        }
    }

    /**
     * A new FineTracker is built for each HTML snapshot; a non-empty result shows the saved count
     * and stops the poll, while empty results and errors are ignored so polling continues.
     */
    public void saveFineResults(String html, String queryIdentifier, Context context) {
        if (context != null) {
            new FineTracker(context, queryIdentifier, new FineTracker.FineTrackerListener() {
                                @Override
                                public void onFinesFetched(ArrayList<FineRecord> fineList) {
                                    if (fineList.size() > 0) {
                                        Toaster.show(context.getString(R.string.saved_value_traffic_fine_tracking_code, fineList.size()));
                                        paymentSubscription.unsubscribe();
                                    }
                                }

                                @Override
                                public void onError(String errorMessage) {
                                }
                            }
            ).track(html);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the poll before the view goes away so later ticks do not call into the WebView.
        if (paymentSubscription != null) {
            paymentSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // Back steps through web history only on the site, off the result page, and when history
        // exists; otherwise BaseFragment handles it.
        if (!webView.getUrl().contains(resultUrlParts[resultUrlParts.length - 1]) && webView.getUrl().contains("rahvar") && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * Lets subclasses skip the web-history handling and use BaseFragment's back behaviour
     * directly.
     */
    boolean superBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void setCity(int id) {
        // Same id is a no-op; otherwise the vehicle is reloaded, the WebView steps back one page
        // if it can, and the new identifier is written into the form field.
        if (selectedId != id) {
            selectedId = id;
            vehicle = CarRepository.getInstance().getVehicle(selectedId);

            if (webView.canGoBack()) {
                webView.goBack();
            }

            webView.loadUrl("javascript: (function() {document.getElementById('hashtraghami').value= '" + vehicle.getIdentifier() + "';}) ();");
        }
    }

    class HtmlOutput {
        @JavascriptInterface
        public void processHTML(String html) {
            saveFineResults(html, vehicle.getIdentifier(), getContext());
        }
    }
}
