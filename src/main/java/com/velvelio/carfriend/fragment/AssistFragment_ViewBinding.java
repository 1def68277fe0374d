/*
 * Binds the list view after the parent binder sets the slider; unbind clears lv, then lets the
 * parent clear the slider, and a second unbind throws at this class's own guard.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class AssistFragment_ViewBinding extends AbstractSliderFragment_ViewBinding {
  private AssistFragment target;

  public AssistFragment_ViewBinding(AssistFragment target, View source) {
    super(target, source);

    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    AssistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;

    super.unbind();
  }
}
