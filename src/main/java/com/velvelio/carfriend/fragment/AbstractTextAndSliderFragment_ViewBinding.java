/*
 * Extends the slider binder: binds the recommendation TextView after the parent binds the slider,
 * and on unbind clears its own field before letting the parent clear the slider.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class AbstractTextAndSliderFragment_ViewBinding extends AbstractSliderFragment_ViewBinding {
  private AbstractTextAndSliderFragment target;

  public AbstractTextAndSliderFragment_ViewBinding(AbstractTextAndSliderFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.textRecommendTV = Utils.findRequiredViewAsType(source, R.id.textRecommendTV, "field 'textRecommendTV'", TextView.class);
  }

  @Override
  public void unbind() {
    AbstractTextAndSliderFragment target = this.target;
    // This subclass keeps its own target reference, so a second unbind throws here before reaching
    // the parent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textRecommendTV = null;

    super.unbind();
  }
}
