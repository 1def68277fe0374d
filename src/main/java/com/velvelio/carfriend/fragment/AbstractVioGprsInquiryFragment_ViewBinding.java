/*
 * Binds the five views of AbstractVioGprsInquiryFragment from the inflated layout; every lookup is
 * required, so a missing id or wrong view type throws. unbind sets each bound field and the target
 * to null, so a second call throws IllegalStateException.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class AbstractVioGprsInquiryFragment_ViewBinding implements Unbinder {
  private AbstractVioGprsInquiryFragment target;

  public AbstractVioGprsInquiryFragment_ViewBinding(AbstractVioGprsInquiryFragment target,
      View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // These three are bound as plain View because the fragment only changes their visibility.
    target.wait = Utils.findRequiredView(source, R.id.wait, "field 'wait'");
    target.prettyViewContainer = Utils.findRequiredView(source, R.id.prettyViewContainer, "field 'prettyViewContainer'");
    target.webViewContainer = Utils.findRequiredView(source, R.id.webViewContainer, "field 'webViewContainer'");
    target.urlTV = Utils.findRequiredViewAsType(source, R.id.urlTV, "field 'urlTV'", TextView.class);
  }

  @Override
  public void unbind() {
    AbstractVioGprsInquiryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.wait = null;
    target.prettyViewContainer = null;
    target.webViewContainer = null;
    target.urlTV = null;
  }
}
