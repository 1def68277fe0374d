/*
 * Assigns VerifyActivity's four bound view fields from a root view and nulls them again on unbind.
 * A required view that is missing or has a different type makes the constructor throw. No click
 * listeners are installed here, because the screen observes its clicks through RxView.
 */
package org.melmevex.app.activity.verify;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.melmevex.app.R;
import org.melmevex.app.view.KhodroTextView;

public class VerifyActivity_ViewBinding implements Unbinder {
  private VerifyActivity target;

  public VerifyActivity_ViewBinding(VerifyActivity target, View source) {
    this.target = target;

    target.edtLoginPass = Utils.findRequiredViewAsType(source, R.id.edtLoginPass, "field 'edtLoginPass'", AppCompatEditText.class);
    target.btnLoginSubmit = Utils.findRequiredViewAsType(source, R.id.btnLoginSubmit, "field 'btnLoginSubmit'", AppCompatButton.class);
    target.txtLoginMobile = Utils.findRequiredViewAsType(source, R.id.txtLoginMobile, "field 'txtLoginMobile'", KhodroTextView.class);
    target.timerTxt = Utils.findRequiredViewAsType(source, R.id.timerTxt, "field 'timerTxt'", KhodroTextView.class);
  }

  @Override
  public void unbind() {
    VerifyActivity target = this.target;
    // target acts as the bound flag: it is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLoginPass = null;
    target.btnLoginSubmit = null;
    target.txtLoginMobile = null;
    target.timerTxt = null;
  }
}
