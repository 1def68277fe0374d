/*
 * Binds the eight views of the price layout onto PriceFragment's fields and clears them again. The
 * constructor finds each view by id inside the given root and throws if one is missing or has the
 * wrong type. unbind nulls every field and throws on a second call. No listeners are set here: the
 * fragment adds its own after binding, so unbind has only fields to clear.
 */
package org.melmevex.app.activity.request.stepfragments.price;

import androidx.appcompat.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.melmevex.app.R;
import org.melmevex.app.view.KhodroTextView;

public class PriceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; being null afterwards is what marks the bindings as
   * cleared.
   */
  private PriceFragment target;

  public PriceFragment_ViewBinding(PriceFragment target, View source) {
    this.target = target;

    target.checkBoxPayOnline = Utils.findRequiredViewAsType(source, R.id.checkBoxPayOnline, "field 'checkBoxPayOnline'", AppCompatRadioButton.class);
    target.txtPaymentMethod = Utils.findRequiredViewAsType(source, R.id.txtPaymentMethod, "field 'txtPaymentMethod'", KhodroTextView.class);
    target.checkBoxPayAtDoor = Utils.findRequiredViewAsType(source, R.id.checkBoxPayAtDoor, "field 'checkBoxPayAtDoor'", AppCompatRadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", KhodroTextView.class);
    target.txtRules = Utils.findRequiredViewAsType(source, R.id.txtRules, "field 'txtRules'", KhodroTextView.class);
    target.chkRules = Utils.findRequiredViewAsType(source, R.id.chkRules, "field 'chkRules'", CheckBox.class);
    target.edtExplain = Utils.findRequiredViewAsType(source, R.id.edtExplain, "field 'edtExplain'", EditText.class);
  }

  @Override
  public void unbind() {
    PriceFragment target = this.target;
    // A second unbind, such as from a repeated onDestroyView on one binding, fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxPayOnline = null;
    target.txtPaymentMethod = null;
    target.checkBoxPayAtDoor = null;
    target.radioGroup = null;
    target.totalPrice = null;
    target.txtRules = null;
    target.chkRules = null;
    target.edtExplain = null;
  }
}
