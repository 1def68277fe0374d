/*
 * Binds the slider field of AbstractSliderFragment from the inflated view and clears it on unbind;
 * the target is nulled on the first unbind, so a second call throws IllegalStateException.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.velvelio.carfriend.R;

public class AbstractSliderFragment_ViewBinding implements Unbinder {
  private AbstractSliderFragment target;

  public AbstractSliderFragment_ViewBinding(AbstractSliderFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a SliderLayout.
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
  }

  @Override
  public void unbind() {
    AbstractSliderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slider = null;
  }
}
