/*
 * Binds AbstractDriveActivity's messageTV to the view with id messageTV in the source view,
 * failing if it is missing or not a TextView, and clears the binding on unbind.
 */
package com.velvelio.carfriend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class AbstractDriveActivity_ViewBinding implements Unbinder {
  private AbstractDriveActivity target;

  public AbstractDriveActivity_ViewBinding(AbstractDriveActivity target, View source) {
    this.target = target;

    target.messageTV = Utils.findRequiredViewAsType(source, R.id.messageTV, "field 'messageTV'", TextView.class);
  }

  @Override
  public void unbind() {
    AbstractDriveActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTV = null;
  }
}
