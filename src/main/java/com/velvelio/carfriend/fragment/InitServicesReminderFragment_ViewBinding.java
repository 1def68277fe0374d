/*
 * ButterKnife binding that runs the parent binding first, then looks up R.id.textRecommendBut as a
 * TextView, failing if it is missing. unbind clears this field and then calls super.unbind so the
 * inherited fields are cleared as well.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class InitServicesReminderFragment_ViewBinding extends MultiInvoiceServicesReminderFragment_ViewBinding {
  private InitServicesReminderFragment target;

  public InitServicesReminderFragment_ViewBinding(InitServicesReminderFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.textRecommendBut = Utils.findRequiredViewAsType(source, R.id.textRecommendBut, "field 'textRecommendBut'", TextView.class);
  }

  @Override
  public void unbind() {
    InitServicesReminderFragment target = this.target;
    // A second call throws here, before super.unbind is reached, so the parent bindings are not
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textRecommendBut = null;

    super.unbind();
  }
}
