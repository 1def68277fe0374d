/*
 * Binds the views of a location-and-time step layout onto a LocationTimeFragment's fields,
 * attaches one click handler, and later undoes both. The constructor looks up each view by id
 * inside the given root with Utils.findRequiredViewAsType, which throws if a view is missing or
 * has another type. It then wires the pick-location view to target.onViewClicked. unbind is meant
 * to run once after construction: it nulls every field and removes the listener, and a second call
 * throws.
 */
package org.melmevex.app.activity.request.stepfragments.locationtime;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weigan.loopview.LoopView;

import org.melmevex.app.R;
import org.melmevex.app.view.KhodroEditText;
import org.melmevex.app.view.KhodroTextView;

public class LocationTimeFragment_ViewBinding implements Unbinder {
  private LocationTimeFragment target;

  /**
   * Kept only so unbind can remove the listener it set, since this view is not a field of the
   * target.
   */
  private View pickLocationView;

  public LocationTimeFragment_ViewBinding(final LocationTimeFragment target, View source) {
    this.target = target;

    View view;
    target.spinnerTime = Utils.findRequiredViewAsType(source, R.id.spinnerTime, "field 'spinnerTime'", AppCompatButton.class);
    target.spinnerNewCity = Utils.findRequiredViewAsType(source, R.id.spinnerNewCity, "field 'spinnerNewCity'", AppCompatSpinner.class);
    target.spinnerMyAddresses = Utils.findRequiredViewAsType(source, R.id.spinnerMyAddresses, "field 'spinnerMyAddresses'", AppCompatSpinner.class);
    target.spinnerNewProvince = Utils.findRequiredViewAsType(source, R.id.spinnerNewProvince, "field 'spinnerNewProvince'", AppCompatSpinner.class);
    target.edtFullAddress = Utils.findRequiredViewAsType(source, R.id.edtFullAddress, "field 'edtFullAddress'", KhodroEditText.class);
    target.llMyAddressLayout = Utils.findRequiredViewAsType(source, R.id.llMyAddressLayout, "field 'llMyAddressLayout'", LinearLayout.class);
    target.radioMyAddress = Utils.findRequiredViewAsType(source, R.id.radioMyAddress, "field 'radioMyAddress'", AppCompatRadioButton.class);
    target.radioNewAddress = Utils.findRequiredViewAsType(source, R.id.radioNewAddress, "field 'radioNewAddress'", AppCompatRadioButton.class);
    target.newAddressLayout = Utils.findRequiredViewAsType(source, R.id.newAddressLayout, "field 'newAddressLayout'", LinearLayout.class);
    target.loopView = Utils.findRequiredViewAsType(source, R.id.loopView, "field 'loopView'", LoopView.class);
    target.timeLoopView = Utils.findRequiredViewAsType(source, R.id.timeLoopView, "field 'timeLoopView'", LoopView.class);
    target.spinnerMyAddressesLayout = Utils.findRequiredViewAsType(source, R.id.spinnerMyAddressesLayout, "field 'spinnerMyAddressesLayout'", RelativeLayout.class);
    target.selectedDate = Utils.findRequiredViewAsType(source, R.id.selectedDate, "field 'selectedDate'", KhodroTextView.class);
    target.selectedTime = Utils.findRequiredViewAsType(source, R.id.selectedTime, "field 'selectedTime'", KhodroTextView.class);
    // The untyped lookup is enough because only setOnClickListener is needed; the message names
    // the method that depends on this view.
    view = Utils.findRequiredView(source, R.id.pickLocation, "method 'onViewClicked'");
    pickLocationView = view;
    // The debouncing listener filters rapid repeated taps before forwarding the clicked view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocationTimeFragment target = this.target;
    // target is cleared before the fields, so any repeated unbind hits this check instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerTime = null;
    target.spinnerNewCity = null;
    target.spinnerMyAddresses = null;
    target.spinnerNewProvince = null;
    target.edtFullAddress = null;
    target.llMyAddressLayout = null;
    target.radioMyAddress = null;
    target.radioNewAddress = null;
    target.newAddressLayout = null;
    target.loopView = null;
    target.timeLoopView = null;
    target.spinnerMyAddressesLayout = null;
    target.selectedDate = null;
    target.selectedTime = null;

    // The anonymous listener captures target, so removing it stops the view from keeping the
    // fragment reachable.
    pickLocationView.setOnClickListener(null);
    pickLocationView = null;
  }
}
