/*
 * Connects the eleven view fields of SelectVehicleFragment to their views in the inflated layout
 * and clears them again on unbind. No click listeners are attached here, since the fragment sets
 * its radio listeners itself.
 */
package org.melmevex.app.activity.request.stepfragments.selectvehicle;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.melmevex.app.R;
import org.melmevex.app.view.KhodroTextView;

public class SelectVehicleFragment_ViewBinding implements Unbinder {
  private SelectVehicleFragment target;

  public SelectVehicleFragment_ViewBinding(SelectVehicleFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has a different type, naming the
    // field in the message. The fragment's onCreateView uses these fields right after binding, so
    // all of them must be set here.
    target.myVehiclesTitle = Utils.findRequiredViewAsType(source, R.id.myVehiclesTitle, "field 'myVehiclesTitle'", KhodroTextView.class);
    target.selfVehicleSpinner = Utils.findRequiredViewAsType(source, R.id.selfVehicleSpinner, "field 'selfVehicleSpinner'", AppCompatSpinner.class);
    target.llSelfVehicleLayout = Utils.findRequiredViewAsType(source, R.id.llSelfVehicleLayout, "field 'llSelfVehicleLayout'", LinearLayout.class);
    target.allVehiclesTitle = Utils.findRequiredViewAsType(source, R.id.allVehiclesTitle, "field 'allVehiclesTitle'", KhodroTextView.class);
    target.vehicleCompanyTitle = Utils.findRequiredViewAsType(source, R.id.vehicleCompanyTitle, "field 'vehicleCompanyTitle'", KhodroTextView.class);
    target.allVehicleCompanySpinner = Utils.findRequiredViewAsType(source, R.id.allVehicleCompanySpinner, "field 'allVehicleCompanySpinner'", AppCompatSpinner.class);
    target.allVehicleNameSpinner = Utils.findRequiredViewAsType(source, R.id.allVehicleNameSpinner, "field 'allVehicleNameSpinner'", AppCompatSpinner.class);
    target.radioUserVehicle = Utils.findRequiredViewAsType(source, R.id.radioUserVehicle, "field 'radioUserVehicle'", AppCompatRadioButton.class);
    target.radioAllVehicle = Utils.findRequiredViewAsType(source, R.id.radioAllVehicle, "field 'radioAllVehicle'", AppCompatRadioButton.class);
    target.newVehicleLayout = Utils.findRequiredViewAsType(source, R.id.newVehicleLayout, "field 'newVehicleLayout'", LinearLayout.class);
    target.myVehicleLayout = Utils.findRequiredViewAsType(source, R.id.myVehicleLayout, "field 'myVehicleLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectVehicleFragment target = this.target;
    // Clearing target makes a second unbind throw here, so the fragment calls it once for each
    // binding it creates in onCreateView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the destroyed views, and any later
    // use of them fails with a NullPointerException.
    target.myVehiclesTitle = null;
    target.selfVehicleSpinner = null;
    target.llSelfVehicleLayout = null;
    target.allVehiclesTitle = null;
    target.vehicleCompanyTitle = null;
    target.allVehicleCompanySpinner = null;
    target.allVehicleNameSpinner = null;
    target.radioUserVehicle = null;
    target.radioAllVehicle = null;
    target.newVehicleLayout = null;
    target.myVehicleLayout = null;
  }
}
