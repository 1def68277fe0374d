/*
 * Links each @BindView field of FuseTablePhotoFragment to the view with the same id in the given
 * layout, and clears those fields again on unbind. ButterKnife's findRequiredView throws an
 * exception naming the field when an id is missing from the layout.
 */
package com.velvelio.carfriend.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class FuseTablePhotoFragment_ViewBinding implements Unbinder {
  private FuseTablePhotoFragment target;

  /**
   * Reached through ButterKnife.bind(this, view) in the fragment's onCreateView, before any bound
   * field is used.
   */
  public FuseTablePhotoFragment_ViewBinding(FuseTablePhotoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.photoView = Utils.findRequiredView(source, R.id.photo, "field 'photoView'");
    target.circuitTV = Utils.findRequiredViewAsType(source, R.id.circuitTV, "field 'circuitTV'", TextView.class);
    target.capacityTV = Utils.findRequiredViewAsType(source, R.id.capacityTV, "field 'capacityTV'", TextView.class);
    target.fuseTV = Utils.findRequiredViewAsType(source, R.id.fuseTV, "field 'fuseTV'", TextView.class);
    target.colorTV = Utils.findRequiredViewAsType(source, R.id.colorTV, "field 'colorTV'", TextView.class);
    target.tableNoteTV = Utils.findRequiredViewAsType(source, R.id.tableNoteTV, "field 'tableNoteTV'", TextView.class);
    target.titleNoteTV = Utils.findRequiredViewAsType(source, R.id.titleNoteTV, "field 'titleNoteTV'", TextView.class);
  }

  @Override
  public void unbind() {
    FuseTablePhotoFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    // Afterwards every bound field of the fragment is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.photoView = null;
    target.circuitTV = null;
    target.capacityTV = null;
    target.fuseTV = null;
    target.colorTV = null;
    target.tableNoteTV = null;
    target.titleNoteTV = null;
  }
}
