/*
 * Looks up each view field of a ServiceAdapter.MyViewHolder in an inflated card layout by resource
 * id and assigns it, then nulls all of them on unbind. Typed lookups cover the container, texts
 * and images; untyped lookups cover the delete button, the two card faces and the four row groups
 * that bindDetails shows or hides. A required view missing from the layout makes ButterKnife fail
 * with the quoted field description.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class ServiceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ServiceAdapter.MyViewHolder target;

  public ServiceAdapter$MyViewHolder_ViewBinding(ServiceAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.nextOdometerTV = Utils.findRequiredViewAsType(source, R.id.nextOdometerTV, "field 'nextOdometerTV'", TextView.class);
    target.nextDateTV = Utils.findRequiredViewAsType(source, R.id.nextDateTV, "field 'nextDateTV'", TextView.class);
    target.distanceTimePeriodTV = Utils.findRequiredViewAsType(source, R.id.distanceTimePeriodTV, "field 'distanceTimePeriodTV'", TextView.class);
    target.lastOdometerTV = Utils.findRequiredViewAsType(source, R.id.lastOdometerTV, "field 'lastOdometerTV'", TextView.class);
    target.lastDateTV = Utils.findRequiredViewAsType(source, R.id.lastDateTV, "field 'lastDateTV'", TextView.class);
    target.alarmTV = Utils.findRequiredViewAsType(source, R.id.alarmTV, "field 'alarmTV'", TextView.class);
    target.title2TV = Utils.findRequiredViewAsType(source, R.id.title2TV, "field 'title2TV'", TextView.class);
    target.alarmIV = Utils.findRequiredViewAsType(source, R.id.alarmIV, "field 'alarmIV'", ImageView.class);
    target.alarmBack = Utils.findRequiredViewAsType(source, R.id.alarmBack, "field 'alarmBack'", ImageView.class);
    // From here on the fields are plain Views, so no type check is requested.
    target.delete = Utils.findRequiredView(source, R.id.delete, "field 'delete'");
    target.front = Utils.findRequiredView(source, R.id.item_container_front, "field 'front'");
    target.back = Utils.findRequiredView(source, R.id.item_container_back, "field 'back'");
    target.lastOdometerLL = Utils.findRequiredView(source, R.id.lastOdometerLL, "field 'lastOdometerLL'");
    target.lastDateLL = Utils.findRequiredView(source, R.id.lastDateLL, "field 'lastDateLL'");
    target.nextOdometerLL = Utils.findRequiredView(source, R.id.nextOdometerLL, "field 'nextOdometerLL'");
    target.nextDateLL = Utils.findRequiredView(source, R.id.nextDateLL, "field 'nextDateLL'");
  }

  @Override
  public void unbind() {
    ServiceAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.titleTV = null;
    target.nextOdometerTV = null;
    target.nextDateTV = null;
    target.distanceTimePeriodTV = null;
    target.lastOdometerTV = null;
    target.lastDateTV = null;
    target.alarmTV = null;
    target.title2TV = null;
    target.alarmIV = null;
    target.alarmBack = null;
    target.delete = null;
    target.front = null;
    target.back = null;
    target.lastOdometerLL = null;
    target.lastDateLL = null;
    target.nextOdometerLL = null;
    target.nextDateLL = null;
  }
}
