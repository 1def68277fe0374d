/*
 * Binds the answer text view of an FAQ answer holder to the view with the answerTV id in its row,
 * and nulls it on unbind; a second unbind throws because the holder reference is cleared first.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class FaqAdapter$MyChildViewHolder_ViewBinding implements Unbinder {
  private FaqAdapter.MyChildViewHolder target;

  public FaqAdapter$MyChildViewHolder_ViewBinding(FaqAdapter.MyChildViewHolder target,
      View source) {
    this.target = target;

    target.answerTV = Utils.findRequiredViewAsType(source, R.id.answerTV, "field 'answerTV'", TextView.class);
  }

  @Override
  public void unbind() {
    FaqAdapter.MyChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerTV = null;
  }
}
