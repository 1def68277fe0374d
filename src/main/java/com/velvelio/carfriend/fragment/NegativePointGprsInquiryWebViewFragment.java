/*
 * Shows an online negative-point inquiry page in a WebView and pre-fills its licence number field
 * with the current vehicle's driving licence number. onCreateView takes the vehicle id from
 * MainActivity, binds the views and calls setupWebView, which loads the page and installs a client
 * whose onPageFinished hides the wait view and injects the number through javascript: URLs.
 * setType reloads the vehicle and injects again when another vehicle is chosen, and onBackPressed
 * walks back through the WebView history before leaving.
 */
package com.velvelio.carfriend.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.listener.VehicleChangeListener;
import com.velvelio.carfriend.model.Vehicle;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.util.Preferences;
import com.velvelio.ui.toast.Toaster;

public class NegativePointGprsInquiryWebViewFragment extends BaseFragment2 implements VehicleChangeListener {

    private int vehicleId;
    private Vehicle inquiry;

    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.wait)
    View wait;

    @BindView(R.id.urlTV)
    View urlTV;

    public NegativePointGprsInquiryWebViewFragment() {
        super("NegativePointGprsInquiryWebViewFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.web_view, container, false);

        // Read before setupWebView, which looks the vehicle up by this id; the cast requires the
        // host to be a MainActivity.
        vehicleId = ((MainActivity) getHostActivity()).currentVehicleId;

        // Binding must come before hideUrlView and setupWebView, which use urlTV, wait and
        // webView.
        ButterKnife.bind(this, rootView);

        hideUrlView();

        setupWebView();

        return rootView;
    }

    private void hideUrlView() {
        urlTV.setVisibility(View.GONE);
    }

    private void setupWebView() {
        inquiry = CarRepository.getInstance().getVehicle(vehicleId);

        // An absent number is replaced by an empty string, so the page field is emptied rather
        // than set to the text null that toJsString would produce.
        if (inquiry.getDrivingLicenseNumber() == null)
            inquiry.setDrivingLicenseNumber("");

        Toaster.showMessage(getStringResource(R.string.enter_captcha));

        wait.setVisibility(View.VISIBLE);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            webView.getSettings().setAllowUniversalAccessFromFileURLs(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            webView.getSettings().setAllowContentAccess(true);

        webView.getSettings().setDatabaseEnabled(true);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setSupportZoom(true);

        webView.loadUrl("http://estelam.rahvar120.ir/index.jsp?pageid=395");

        // onPageFinished runs for each page this WebView finishes, so the scroll and the fill are
        // repeated after every navigation, not only the first load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                wait.setVisibility(View.GONE);

                // Scroll to the licence number field and fill it in
                webView.loadUrl("javascript: (function() {" +
                        "document.getElementById('shomare_govahiname').scrollIntoView();" +
                        "}) ();");

                // A javascript: URL runs its script in the loaded page; toJsString quotes and
                // escapes the number so it is inserted as a single string literal.
                webView.loadUrl("javascript: (function() {document.getElementById('shomare_govahiname').value= " + toJsString(inquiry.getDrivingLicenseNumber()) + ";}) ();");
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Before any page has loaded, or on the page whose URL Preferences.getUrl gives for this
        // address, back is left to the base fragment instead of WebView history.
        if (webView.getUrl() == null ||
                webView.getUrl().equalsIgnoreCase(Preferences.getInstance().getUrl("http://estelam.rahvar120.ir/index.jsp?siteid=1&fkeyid=&siteid=1&pageid=2371666"))) {
            return super.onBackPressed();
        }

        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else return super.onBackPressed();
    }

    @Override
    public void setType(int type) {
        // type carries the vehicle id; choosing the same vehicle again does nothing.
        if (vehicleId != type) {
            vehicleId = type;
            inquiry = CarRepository.getInstance().getVehicle(vehicleId);
            if (webView.canGoBack())
                webView.goBack();

            webView.loadUrl("javascript: (function() {document.getElementById('shomare_govahiname').value= " + toJsString(inquiry.getDrivingLicenseNumber()) + ";}) ();");
        }
    }

    private static String toJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128 && Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else {
                sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
            }
        }
        return sb.append("'").toString();
    }

    @Override
    public void onSetup(Bundle savedInstanceState) {
        setTitle(R.string.negative_point_inquiry_via_internet);

        super.onSetup(savedInstanceState);
    }
}
