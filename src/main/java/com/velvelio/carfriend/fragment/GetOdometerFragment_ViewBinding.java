/*
 * Wires GetOdometerFragment to its layout on top of the bindings made by
 * AbstractForeignFragment_ViewBinding. The constructor finds the odometer EditText and
 * IncrementView and attaches debounced click listeners that call disableWeeklyAskOdometer, confirm
 * and odometerAskTime. unbind reverses all of it and then lets the superclass clear its own
 * bindings.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;
import com.velvelio.ui.IncrementView;

public class GetOdometerFragment_ViewBinding extends AbstractForeignFragment_ViewBinding {
  private GetOdometerFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View disableWeeklyAskOdometerView;

  private View confirmView;

  private View odometerAskTimeView;

  public GetOdometerFragment_ViewBinding(final GetOdometerFragment target, View source) {
    // The superclass binding runs first and fills the fields that AbstractForeignFragment
    // declares.
    super(target, source);

    this.target = target;

    View view;
    target.kmET = Utils.findRequiredViewAsType(source, R.id.odometerET, "field 'kmET'", EditText.class);
    target.odometerInc = Utils.findRequiredViewAsType(source, R.id.odometerInc, "field 'odometerInc'", IncrementView.class);
    view = Utils.findRequiredView(source, R.id.disableWeeklyAskOdometer, "method 'disableWeeklyAskOdometer'");
    disableWeeklyAskOdometerView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier one is
    // still being debounced, so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disableWeeklyAskOdometer();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmIV, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.odometerAskTimeLL, "method 'odometerAskTime'");
    odometerAskTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.odometerAskTime();
      }
    });
  }

  @Override
  public void unbind() {
    GetOdometerFragment target = this.target;
    // A second unbind throws here because target was already cleared. Otherwise the fragment's
    // fields are nulled, the three listeners are detached, and the superclass unbinds last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kmET = null;
    target.odometerInc = null;

    disableWeeklyAskOdometerView.setOnClickListener(null);
    disableWeeklyAskOdometerView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    odometerAskTimeView.setOnClickListener(null);
    odometerAskTimeView = null;

    super.unbind();
  }
}
