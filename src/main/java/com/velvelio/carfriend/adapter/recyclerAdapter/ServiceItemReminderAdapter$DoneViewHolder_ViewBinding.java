/*
 * Binds the done row's title spinner, cost, currency, note, details area, done checkbox and title
 * edit button onto the holder, after the base binding has set the shared views. unbind clears
 * these fields first and then lets the base clear the shared ones.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class ServiceItemReminderAdapter$DoneViewHolder_ViewBinding extends ServiceItemReminderAdapter$AbstractViewHolder_ViewBinding {
  private ServiceItemReminderAdapter.DoneViewHolder target;

  public ServiceItemReminderAdapter$DoneViewHolder_ViewBinding(
      ServiceItemReminderAdapter.DoneViewHolder target, View source) {
    // The base constructor runs first, so the shared container, delete and reminder views are set
    // before the done-only views are looked up.
    super(target, source);

    // This class keeps its own typed reference because the base's target field is private to the
    // base.
    this.target = target;

    target.titleSp = Utils.findRequiredViewAsType(source, R.id.titleSP, "field 'titleSp'", Spinner.class);
    target.costTV = Utils.findRequiredViewAsType(source, R.id.costTV, "field 'costTV'", TextView.class);
    target.currencyTV = Utils.findRequiredViewAsType(source, R.id.currencyTV, "field 'currencyTV'", TextView.class);
    target.noteTV = Utils.findRequiredViewAsType(source, R.id.noteTV, "field 'noteTV'", TextView.class);
    target.detailsLL = Utils.findRequiredView(source, R.id.detailsLL, "field 'detailsLL'");
    target.doneCB = Utils.findRequiredViewAsType(source, R.id.doneCB, "field 'doneCB'", CheckBox.class);
    target.editTitle = Utils.findRequiredView(source, R.id.editTitle, "field 'editTitle'");
  }

  @Override
  public void unbind() {
    ServiceItemReminderAdapter.DoneViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleSp = null;
    target.costTV = null;
    target.currencyTV = null;
    target.noteTV = null;
    target.detailsLL = null;
    target.doneCB = null;
    target.editTitle = null;

    // Chaining to the base clears the shared fields. Because the base throws on a repeat call, a
    // second unbind fails here as well.
    super.unbind();
  }
}
