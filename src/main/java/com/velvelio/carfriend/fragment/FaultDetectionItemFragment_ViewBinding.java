/*
 * Extends the parent fragment binding with the bookmark indicator and the tags view of
 * FaultDetectionItemFragment. The constructor lets the parent bind its fields first, then finds
 * these two required views. unbind clears this class's fields and then delegates, so the parent's
 * bindings are released last. A second unbind throws, because the first one clears target.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class FaultDetectionItemFragment_ViewBinding extends AbstractTextAndSliderFragment_ViewBinding {
  private FaultDetectionItemFragment target;

  public FaultDetectionItemFragment_ViewBinding(FaultDetectionItemFragment target, View source) {
    super(target, source);

    this.target = target;

    target.bookmark = Utils.findRequiredView(source, R.id.bookmarkIV, "field 'bookmark'");
    target.tagsTV = Utils.findRequiredViewAsType(source, R.id.tagsTV, "field 'tagsTV'", TextView.class);
  }

  @Override
  public void unbind() {
    FaultDetectionItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookmark = null;
    target.tagsTV = null;

    super.unbind();
  }
}
