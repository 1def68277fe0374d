package com.velvelio.carfriend.persian.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelio.carfriend.persian.R;

/**
 * Carries out ButterKnife.bind for the activity: the constructor finds each required view by id,
 * assigns it to the matching field and routes yesBut clicks to goNext. A missing view makes the
 * lookup fail. unbind nulls every field and detaches the click listener.
 */
public class ImportMelmeVex1Activity_ViewBinding implements Unbinder {
  private ImportMelmeVex1Activity target;

  /**
   * Kept apart from target.yesBut so that unbind can still remove the listener after the
   * activity's field has been nulled.
   */
  private View yesButView;

  public ImportMelmeVex1Activity_ViewBinding(ImportMelmeVex1Activity target, View source) {
    this.target = target;

    View view;
    target.sv = Utils.findRequiredView(source, R.id.sv, "field 'sv'");
    view = Utils.findRequiredView(source, R.id.yesBut, "field 'yesBut' and method 'goNext'");
    target.yesBut = view;
    yesButView = view;
    // A DebouncingOnClickListener ignores rapid repeat clicks, so one double tap does not call
    // goNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goNext();
      }
    });
    target.installLastVersionOfMelmevex = Utils.findRequiredViewAsType(source,
        R.id.installLastVersionOfMelmevex, "field 'installLastVersionOfMelmevex'",
        TextView.class);
    target.importMsgTV = Utils.findRequiredViewAsType(source, R.id.importMsgTV,
        "field 'importMsgTV'", TextView.class);
    target.importDataAndPurchasesRB = Utils.findRequiredViewAsType(source,
        R.id.importDataAndPurchasesRB, "field 'importDataAndPurchasesRB'", RadioButton.class);
    target.importPurchasesRB = Utils.findRequiredViewAsType(source, R.id.importPurchasesRB,
        "field 'importPurchasesRB'", RadioButton.class);
    target.noOneRB = Utils.findRequiredViewAsType(source, R.id.noOneRB, "field 'noOneRB'",
        RadioButton.class);
  }

  @Override
  public void unbind() {
    ImportMelmeVex1Activity target = this.target;
    // Bindings can be cleared once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv = null;
    target.yesBut = null;
    target.installLastVersionOfMelmevex = null;
    target.importMsgTV = null;
    target.importDataAndPurchasesRB = null;
    target.importPurchasesRB = null;
    target.noOneRB = null;

    yesButView.setOnClickListener(null);
    yesButView = null;
  }
}
