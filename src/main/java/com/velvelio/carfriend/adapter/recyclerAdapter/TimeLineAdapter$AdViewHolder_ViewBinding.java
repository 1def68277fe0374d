/*
 * Adds the ad row's image view to the shared row views the superclass binds, and on unbind nulls
 * it before letting the superclass clear the rest; a second unbind throws.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class TimeLineAdapter$AdViewHolder_ViewBinding extends TimeLineAdapter$MyViewHolder_ViewBinding {
  private TimeLineAdapter.AdViewHolder target;

  public TimeLineAdapter$AdViewHolder_ViewBinding(TimeLineAdapter.AdViewHolder target, View source) {
    super(target, source);
    this.target = target;

    // Fails at once if the row has no view with this id or it is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    TimeLineAdapter.AdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    super.unbind();
  }
}
