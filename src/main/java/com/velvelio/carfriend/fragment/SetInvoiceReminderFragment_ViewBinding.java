/*
 * Connects SetInvoiceReminderFragment to its inflated layout. The constructor looks up each bound
 * field by id, assigns it into the fragment, and wires debounced click listeners on costSumLL and
 * remind to costSumClick and remindLater. Every lookup is required, so a layout missing any of
 * these ids fails at bind time with the quoted field or method name. unbind reverses this and may
 * run only once.
 */
package com.velvelio.carfriend.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class SetInvoiceReminderFragment_ViewBinding implements Unbinder {
  private SetInvoiceReminderFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View costSumView;

  private View remindView;

  public SetInvoiceReminderFragment_ViewBinding(final SetInvoiceReminderFragment target,
      View source) {
    this.target = target;

    View view;
    target.costSumTV = Utils.findRequiredViewAsType(source, R.id.costSumTV, "field 'costSumTV'", TextView.class);
    target.noteTV = Utils.findRequiredViewAsType(source, R.id.noteTV, "field 'noteTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
    target.odometerTV = Utils.findRequiredViewAsType(source, R.id.odometerTV, "field 'odometerTV'", TextView.class);
    target.remindWithNotificationCB = Utils.findRequiredViewAsType(source, R.id.remindWithNotificationCB, "field 'remindWithNotificationCB'", CheckBox.class);
    target.textRecommendBut = Utils.findRequiredViewAsType(source, R.id.textRecommendBut, "field 'textRecommendBut'", TextView.class);
    target.splitter = Utils.findRequiredView(source, R.id.splitter, "field 'splitter'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.costSumLL, "method 'costSumClick'");
    costSumView = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap runs costSumClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.costSumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.remind, "method 'remindLater'");
    remindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.remindLater();
      }
    });
  }

  @Override
  public void unbind() {
    SetInvoiceReminderFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.costSumTV = null;
    target.noteTV = null;
    target.dateTV = null;
    target.odometerTV = null;
    target.remindWithNotificationCB = null;
    target.textRecommendBut = null;
    target.splitter = null;
    target.recyclerView = null;

    // Listeners are removed before the view references are dropped, so these views stop calling
    // into the fragment.
    costSumView.setOnClickListener(null);
    costSumView = null;
    remindView.setOnClickListener(null);
    remindView = null;
  }
}
