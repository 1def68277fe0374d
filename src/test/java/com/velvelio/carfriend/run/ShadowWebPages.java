package com.velvelio.carfriend.run;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stand-in for the WebView's browser engine, which Robolectric lacks (its WebView loads nothing and
 * runs no JavaScript). loadUrl(http…) fetches the page over HTTP, from loopback only (the
 * replacement pages of stubs/server, to which an outside address is routed when web.host names
 * them; another host is refused as unreachable, as no real host is called), and tells the WebViewClient: onPageStarted, onReceivedError for a refused or failed
 * page, onPageFinished. Of JavaScript it runs the forms the app's pages use:
 * document.getElementById('ID').value = '…' (on an element the page has), scrollIntoView (nothing
 * to do here), and window.NAME.method(…), which calls the @JavascriptInterface method of the
 * object added under NAME with the page's HTML (on the main thread; a device calls it on another).
 * Loads and scripts run in order on the main looper after the call, as a WebView's do. What a
 * person does in the page: type (Actions' web:ID=TEXT) and submit (websubmit[:FORM]). Registered
 * for every Robolectric run in robolectric.properties.
 */
@Implements(WebView.class)
public class ShadowWebPages extends ShadowWebView {

    private static final Pattern SET = Pattern.compile("getElementById\\('([^']*)'\\)\\.value\\s*=\\s*'((?:[^'\\\\]|\\\\.)*)'");
    private static final Pattern CALL = Pattern.compile("window\\.(\\w+)\\.(\\w+)\\(");
    private static final Pattern FORM = Pattern.compile("<form([^>]*)>(.*?)</form>", Pattern.DOTALL);
    private static final Pattern INPUT = Pattern.compile("<input([^>]*)>");

    @RealObject
    private WebView real;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String html = "";
    /** The values of the page's fields, by id, that a script or a person set. */
    private final Map<String, String> values = new HashMap<>();

    /** The page's engine of the web view shown on the activity's screen. */
    public static ShadowWebPages of(Activity activity) {
        for (View window : Actions.windows(activity)) {
            WebView found = find(window);
            if (found != null) return Shadow.extract(found);
        }
        throw new IllegalArgumentException("no web view shown");
    }

    private static WebView find(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Implementation
    protected void loadUrl(String url) {
        loadUrl(url, null);
    }

    @Implementation
    protected void loadUrl(String url, Map<String, String> headers) {
        main.post(() -> {
            if (url.startsWith("javascript:")) run(url);
            else open(url, null, true);
        });
    }

    @Implementation
    protected void goBack() {
        if (!canGoBack()) return;
        super.goBack();
        String url = getUrl();
        main.post(() -> open(url, null, false));
    }

    /** The HTML of the page shown. */
    public String html() {
        return html;
    }

    /** The page's text as it reads (its tags dropped), with its address. */
    public String text() {
        return getUrl() + ": " + html.replaceAll("<head>.*</head>|<[^>]*>", " ").replaceAll("\\s+", " ").trim();
    }

    /** The value a script or a person gave the page's field (null when none did). */
    public String value(String id) {
        return values.get(id);
    }

    /** A person types into the page's field. */
    public void type(String id, String text) {
        if (!html.contains("id=\"" + id + "\"")) throw new IllegalArgumentException("no field " + id + " on " + getUrl());
        values.put(id, text);
    }

    /** A person submits the page's form (the first, or the one with this id): its action is loaded with its fields. */
    public void submit(String formId) {
        Matcher form = FORM.matcher(html);
        while (form.find()) {
            if (!formId.isEmpty() && !formId.equals(attr(form.group(1), "id"))) continue;
            StringBuilder fields = new StringBuilder();
            Matcher input = INPUT.matcher(form.group(2));
            while (input.find()) {
                String name = attr(input.group(1), "name"), id = attr(input.group(1), "id");
                if (name.isEmpty()) continue;
                String value = values.containsKey(id) ? values.get(id) : attr(input.group(1), "value");
                fields.append(fields.length() == 0 ? "" : "&").append(URLEncoder.encode(name, StandardCharsets.UTF_8))
                        .append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
            }
            String action = URI.create(getUrl()).resolve(attr(form.group(1), "action")).toString();
            boolean post = attr(form.group(1), "method").equalsIgnoreCase("post");
            String target = post ? action : action.replaceAll("\\?.*", "") + (fields.length() > 0 ? "?" + fields : "");
            main.post(() -> open(target, post ? fields.toString() : null, true));
            return;
        }
        throw new IllegalArgumentException("no form " + formId + " on " + getUrl());
    }

    private void open(String url, String form, boolean push) {
        WebViewClient client = getWebViewClient() != null ? getWebViewClient() : new WebViewClient();
        client.onPageStarted(real, url, null);
        String shown = url;
        try {
            URL at = new URL(routed(url));
            if (!at.getHost().equals("127.0.0.1") && !at.getHost().equals("localhost")) throw new IOException("no route to " + at.getHost());
            HttpURLConnection connection = (HttpURLConnection) at.openConnection();
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            html = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            shown = connection.getURL().toString();
        } catch (IOException e) {
            html = "";
            client.onReceivedError(real, WebViewClient.ERROR_HOST_LOOKUP, String.valueOf(e.getMessage()), url);
        }
        values.clear();
        if (push) pushEntryToHistory(shown);
        client.onPageFinished(real, shown);
    }

    /**
     * Where the page is fetched from: an outside address that the code loads as it is (not through
     * Preferences.getUrl, e.g. the negative points page) goes, as if its host resolved there, to
     * the replacement pages under the system property web.host when that is set.
     */
    private static String routed(String url) {
        String host = System.getProperty("web.host");
        return host == null || url.startsWith(host) || !url.matches("https?://[^/]+\\.[a-z]+/.*") ? url
                : host + url.substring(url.indexOf("://") + 3);
    }

    private void run(String script) {
        Matcher set = SET.matcher(script);
        Matcher call = CALL.matcher(script);
        if (set.find()) {
            if (html.contains("id=\"" + set.group(1) + "\"")) values.put(set.group(1), unescape(set.group(2)));
        } else if (call.find() && getJavascriptInterface(call.group(1)) != null) {
            Object bridge = getJavascriptInterface(call.group(1));
            for (Method m : bridge.getClass().getMethods()) {
                if (!m.getName().equals(call.group(2)) || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
                try {
                    m.setAccessible(true);
                    m.invoke(bridge, html);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static String attr(String tag, String name) {
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(tag);
        return m.find() ? m.group(1).replace("&amp;", "&") : "";
    }

    /** A JavaScript string literal's text (\\uXXXX and \\x escapes). */
    private static String unescape(String literal) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < literal.length(); i++) {
            char c = literal.charAt(i);
            if (c == '\\' && literal.charAt(i + 1) == 'u') {
                out.append((char) Integer.parseInt(literal.substring(i + 2, i + 6), 16));
                i += 5;
            } else if (c == '\\') {
                out.append(literal.charAt(++i));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
