/*
 * Binds the question text, the expand indicator and the divider view of an FAQ question holder to
 * the views with matching ids in its row, and clears them on unbind.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;
import com.velvelio.ui.ExpandableItemIndicator;

public class FaqAdapter$MyGroupViewHolder_ViewBinding implements Unbinder {
  private FaqAdapter.MyGroupViewHolder target;

  public FaqAdapter$MyGroupViewHolder_ViewBinding(FaqAdapter.MyGroupViewHolder target,
      View source) {
    this.target = target;

    target.questionTV = Utils.findRequiredViewAsType(source, R.id.questionTV, "field 'questionTV'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ExpandableItemIndicator.class);
    // The splitter is fetched as a plain View, while the indicator must be an
    // ExpandableItemIndicator or its lookup fails.
    target.splitter = Utils.findRequiredView(source, R.id.splitter, "field 'splitter'");
  }

  @Override
  public void unbind() {
    FaqAdapter.MyGroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTV = null;
    target.indicator = null;
    target.splitter = null;
  }
}
