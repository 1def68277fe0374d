/*
 * Connects ServiceActivity's fields to views under a given root view and wires the choose button
 * to openTimePicker. The constructor fills every bound field and installs one click listener.
 * unbind nulls those fields, detaches the listener, and may be called only once.
 */
package org.melmevex.app.activity.service;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import org.melmevex.app.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  /**
   * Kept so unbind can remove the click listener installed on this view.
   */
  private View timePickerView;

  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has a different type.
    target.draweeServiceCover = Utils.findRequiredViewAsType(source, R.id.draweeServiceCover, "field 'draweeServiceCover'", SimpleDraweeView.class);
    target.edtServiceFullName = Utils.findRequiredViewAsType(source, R.id.edtServiceFullName, "field 'edtServiceFullName'", AppCompatEditText.class);
    target.edtServiceCarMake = Utils.findRequiredViewAsType(source, R.id.edtServiceCarMake, "field 'edtServiceCarMake'", AppCompatAutoCompleteTextView.class);
    target.edtServiceModel = Utils.findRequiredViewAsType(source, R.id.edtServiceModel, "field 'edtServiceModel'", AppCompatAutoCompleteTextView.class);
    target.edtServiceAddress = Utils.findRequiredViewAsType(source, R.id.edtServiceAddress, "field 'edtServiceAddress'", AppCompatEditText.class);
    // The button is looked up once as a plain View so the same instance can be cast into the field
    // and also receive the click listener.
    View view = Utils.findRequiredView(source, R.id.btnServiceChoose, "field 'btnServiceChoose' and method 'openTimePicker'");
    target.btnServiceChoose = Utils.castView(view, R.id.btnServiceChoose, "field 'btnServiceChoose'", Button.class);
    timePickerView = view;
    // The debouncing listener ignores repeated clicks that arrive before the previous one has been
    // processed, so rapid taps do not open several pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTimePicker();
      }
    });
    target.edtServiceTime = Utils.findRequiredViewAsType(source, R.id.edtServiceTime, "field 'edtServiceTime'", CheckBox.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    ServiceActivity target = this.target;
    // target acts as the bound flag: it is cleared on the first call, so a second unbind throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draweeServiceCover = null;
    target.edtServiceFullName = null;
    target.edtServiceCarMake = null;
    target.edtServiceModel = null;
    target.edtServiceAddress = null;
    target.btnServiceChoose = null;
    target.edtServiceTime = null;
    target.btnSubmit = null;

    // Removing the listener drops the button's reference to the anonymous listener, which holds
    // the activity.
    timePickerView.setOnClickListener(null);
    timePickerView = null;
  }
}
