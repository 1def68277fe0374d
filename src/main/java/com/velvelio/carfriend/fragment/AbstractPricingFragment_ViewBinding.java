/*
 * Wires AbstractPricingFragment's fields and click handlers to a layout once, in the constructor,
 * and undoes it in unbind. Views are written straight into the target's fields, so the fragment
 * can use them only between binding and unbind. The eight clickable views are held here instead,
 * so unbind can detach their listeners. Each listener is a DebouncingOnClickListener that calls
 * one no-argument method of the target. A second unbind throws, so each binding is cleared exactly
 * once.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;
import com.velvelio.ui.IncrementView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Binding base of the pricing forms: AbstractPricingFragment's 28 views (the health labels and
 * bars, the body insurance pair, the six spinners, the scroll view, the two part grids, other
 * additionals and odometer with their steppers) and its 8 clicks (the seven help buttons and
 * refresh).
 */
public class AbstractPricingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the check that rejects a second unbind.
   */
  private AbstractPricingFragment target;

  /**
   * These eight views are not written into the target. They are kept only so unbind can remove
   * their click listeners.
   */
  private View engineHelpView;
  private View gearboxHelpView;
  private View chassisHelpView;
  private View suspensionHelpView;
  private View tiresHelpView;
  private View coolerAndHeatherHelpView;
  private View innerItemsHelpView;
  private View refreshView;

  /**
   * Every lookup is required. A layout missing any of these ids makes the constructor throw, and
   * the fields assigned before that point stay set on the target.
   */
  public AbstractPricingFragment_ViewBinding(final AbstractPricingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it to the given class. The string serves
    // only to name the field in the error message.
    target.chassisTV = Utils.findRequiredViewAsType(source, R.id.chassisTV, "field 'chassisTV'", TextView.class);
    target.engineTV = Utils.findRequiredViewAsType(source, R.id.engineTV, "field 'engineTV'", TextView.class);
    target.tiresTV = Utils.findRequiredViewAsType(source, R.id.tiresTV, "field 'tiresTV'", TextView.class);
    target.gearboxTV = Utils.findRequiredViewAsType(source, R.id.gearboxTV, "field 'gearboxTV'", TextView.class);
    target.suspensionTV = Utils.findRequiredViewAsType(source, R.id.suspensionTV, "field 'suspensionTV'", TextView.class);
    target.coolerAndHeaterTV = Utils.findRequiredViewAsType(source, R.id.coolerAndHeaterTV, "field 'coolerAndHeaterTV'", TextView.class);
    target.innerItemsTV = Utils.findRequiredViewAsType(source, R.id.innerItemsTV, "field 'innerItemsTV'", TextView.class);
    target.chassisHealthBar = Utils.findRequiredViewAsType(source, R.id.chassisHealthBar, "field 'chassisHealthBar'", DiscreteSeekBar.class);
    target.engineHealthBar = Utils.findRequiredViewAsType(source, R.id.engineHealthBar, "field 'engineHealthBar'", DiscreteSeekBar.class);
    target.gearboxHealthBar = Utils.findRequiredViewAsType(source, R.id.gearboxHealthBar, "field 'gearboxHealthBar'", DiscreteSeekBar.class);
    target.suspensionHealthBar = Utils.findRequiredViewAsType(source, R.id.suspensionHealthBar, "field 'suspensionHealthBar'", DiscreteSeekBar.class);
    target.tiresHealthBar = Utils.findRequiredViewAsType(source, R.id.tiresHealthBar, "field 'tiresHealthBar'", DiscreteSeekBar.class);
    target.coolerAndHeaterHealthBar = Utils.findRequiredViewAsType(source, R.id.coolerAndHeaterHealthBar, "field 'coolerAndHeaterHealthBar'", DiscreteSeekBar.class);
    target.innerItemsHealthBar = Utils.findRequiredViewAsType(source, R.id.innerItemsHealthBar, "field 'innerItemsHealthBar'", DiscreteSeekBar.class);
    // Field and id names differ from here on (carSp reads carSpinner). Renaming a layout id means
    // changing the id in this line, not the field.
    target.carSp = Utils.findRequiredViewAsType(source, R.id.carSpinner, "field 'carSp'", Spinner.class);
    target.colorSp = Utils.findRequiredViewAsType(source, R.id.colorSpinner, "field 'colorSp'", Spinner.class);
    target.insuranceSp = Utils.findRequiredViewAsType(source, R.id.insuranceSpinner, "field 'insuranceSp'", Spinner.class);
    target.insuranceDiscountSp = Utils.findRequiredViewAsType(source, R.id.insuranceDiscountSpinner, "field 'insuranceDiscountSp'", Spinner.class);
    target.yearSp = Utils.findRequiredViewAsType(source, R.id.yearSpinner, "field 'yearSp'", Spinner.class);
    target.companySp = Utils.findRequiredViewAsType(source, R.id.companySpinner, "field 'companySp'", Spinner.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The id uses an underscore form, paintOrSmooth_gridView, unlike the field name.
    target.paintOrSmoothGrid = Utils.findRequiredViewAsType(source, R.id.paintOrSmooth_gridView, "field 'paintOrSmoothGrid'", GridView.class);
    target.replacedGrid = Utils.findRequiredViewAsType(source, R.id.replaced_gridView, "field 'replacedGrid'", GridView.class);
    target.otherAdditionalsET = Utils.findRequiredViewAsType(source, R.id.otherAdditionalsET, "field 'otherAdditionalsET'", EditText.class);
    target.otherAdditionalsInc = Utils.findRequiredViewAsType(source, R.id.otherAdditionalsInc, "field 'otherAdditionalsInc'", IncrementView.class);
    target.odometerET = Utils.findRequiredViewAsType(source, R.id.odometerET, "field 'odometerET'", EditText.class);
    target.odometerInc = Utils.findRequiredViewAsType(source, R.id.odometerInc, "field 'odometerInc'", IncrementView.class);
    // The two radio buttons form one array in the order listed: index 0 is bodyInsuranceHaveRB and
    // index 1 is bodyInsuranceHaveNotRB. Required lookups never return null, so the array always
    // has both.
    target.bodyInsuranceHaveRB = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.bodyInsuranceHaveRB, "field 'bodyInsuranceHaveRB'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.bodyInsuranceHaveNotRB, "field 'bodyInsuranceHaveRB'", RadioButton.class));

    // Click targets are looked up without a cast because only setOnClickListener is needed. The
    // local view is reused for each of the eight.
    view = Utils.findRequiredView(source, R.id.engineHelp, "method 'engineHelp'");
    engineHelpView = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable runs, shared
    // across all such listeners, so a quick double tap calls engineHelp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.engineHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.gearboxHelp, "method 'gearboxHelp'");
    gearboxHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gearboxHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.chassisHelp, "method 'chassisHelp'");
    chassisHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chassisHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.suspensionHelp, "method 'suspensionHelp'");
    suspensionHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.suspensionHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tiresHelp, "method 'tiresHelp'");
    tiresHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tiresHelp();
      }
    });
    // The id, method and field keep the spelling coolerAndHeather, unlike the coolerAndHeater
    // fields above. All must match as written.
    view = Utils.findRequiredView(source, R.id.coolerAndHeatherHelp, "method 'coolerAndHeatherHelp'");
    coolerAndHeatherHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coolerAndHeatherHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.innerItemsHelp, "method 'innerItemsHelp'");
    innerItemsHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.innerItemsHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh, "method 'refresh'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractPricingFragment target = this.target;
    // Clearing this.target before the field clears is what makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code in the fragment that runs after unbind sees these fields as null.
    target.chassisTV = null;
    target.engineTV = null;
    target.tiresTV = null;
    target.gearboxTV = null;
    target.suspensionTV = null;
    target.coolerAndHeaterTV = null;
    target.innerItemsTV = null;
    target.chassisHealthBar = null;
    target.engineHealthBar = null;
    target.gearboxHealthBar = null;
    target.suspensionHealthBar = null;
    target.tiresHealthBar = null;
    target.coolerAndHeaterHealthBar = null;
    target.innerItemsHealthBar = null;
    target.bodyInsuranceHaveRB = null;
    target.carSp = null;
    target.colorSp = null;
    target.insuranceSp = null;
    target.insuranceDiscountSp = null;
    target.yearSp = null;
    target.companySp = null;
    target.scrollView = null;
    target.paintOrSmoothGrid = null;
    target.replacedGrid = null;
    target.otherAdditionalsET = null;
    target.otherAdditionalsInc = null;
    target.odometerET = null;
    target.odometerInc = null;

    // The anonymous listeners capture the target, so removing them cuts the link from views still
    // in the tree back to the fragment.
    engineHelpView.setOnClickListener(null);
    engineHelpView = null;
    gearboxHelpView.setOnClickListener(null);
    gearboxHelpView = null;
    chassisHelpView.setOnClickListener(null);
    chassisHelpView = null;
    suspensionHelpView.setOnClickListener(null);
    suspensionHelpView = null;
    tiresHelpView.setOnClickListener(null);
    tiresHelpView = null;
    coolerAndHeatherHelpView.setOnClickListener(null);
    coolerAndHeatherHelpView = null;
    innerItemsHelpView.setOnClickListener(null);
    innerItemsHelpView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
