/*
 * Binds the icon, checkbox and title views of a shortcut row holder to the views with matching ids
 * in its row, and nulls those fields on unbind.
 */
package com.velvelio.carfriend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class ShortcutRowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShortcutRowAdapter.ViewHolder target;

  public ShortcutRowAdapter$ViewHolder_ViewBinding(ShortcutRowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The icon field is looked up by the id image, not by its own name; each lookup throws if its
    // id is missing from the source view.
    target.icon = Utils.findRequiredViewAsType(source, R.id.image, "field 'icon'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ShortcutRowAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.checkbox = null;
    target.titleTV = null;
  }
}
