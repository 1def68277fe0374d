/*
 * Binds the web view fragment's three views by id in the constructor and clears them in unbind;
 * wait and urlTV are looked up as plain Views, so only webView is checked against a class.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class NegativePointGprsInquiryWebViewFragment_ViewBinding implements Unbinder {
  private NegativePointGprsInquiryWebViewFragment target;

  public NegativePointGprsInquiryWebViewFragment_ViewBinding(
      NegativePointGprsInquiryWebViewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.wait = Utils.findRequiredView(source, R.id.wait, "field 'wait'");
    target.urlTV = Utils.findRequiredView(source, R.id.urlTV, "field 'urlTV'");
  }

  @Override
  public void unbind() {
    NegativePointGprsInquiryWebViewFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.wait = null;
    target.urlTV = null;
  }
}
