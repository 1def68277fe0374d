/*
 * Connects PurchaseFragment to its inflated layout. The constructor fills the four view fields and
 * routes the success and retry buttons to onViewClicked and onRetryClicked. unbind undoes all of
 * it, so the views stop referring back to the fragment.
 */
package org.melmevex.app.activity.request.stepfragments.purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.melmevex.app.R;
import org.melmevex.app.view.KhodroTextView;

public class PurchaseFragment_ViewBinding implements Unbinder {
  private PurchaseFragment target;

  private View viewSuccessButton;

  private View viewRetryButton;

  public PurchaseFragment_ViewBinding(final PurchaseFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the member in that error.
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.txtRefCode = Utils.findRequiredViewAsType(source, R.id.txtRefCode, "field 'txtRefCode'", KhodroTextView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    target.retryLayout = Utils.findRequiredViewAsType(source, R.id.retryLayout, "field 'retryLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.successButton, "method 'onViewClicked'");
    // The button views are kept only so that unbind can remove their listeners.
    viewSuccessButton = view;
    // The debouncing listener lets rapid repeated taps reach the handler once rather than several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.retryButton, "method 'onRetryClicked'");
    viewRetryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseFragment target = this.target;
    // Clearing target right after this check is what makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views.
    target.loadingBar = null;
    target.txtRefCode = null;
    target.successLayout = null;
    target.retryLayout = null;

    viewSuccessButton.setOnClickListener(null);
    viewSuccessButton = null;
    viewRetryButton.setOnClickListener(null);
    viewRetryButton = null;
  }
}
