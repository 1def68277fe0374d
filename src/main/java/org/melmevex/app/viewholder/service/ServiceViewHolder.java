package org.melmevex.app.viewholder.service;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.b.d.i_2;
import c.b.j.a_2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velvelio.carfriend.R;

import org.melmevex.app.base.BaseViewHolder;
import org.melmevex.app.model.ServiceModel;

public class ServiceViewHolder extends BaseViewHolder<ServiceItem, ServiceModel, ServiceListener>
{

    @BindView(R.id.draweeRowServiceIcon)
    SimpleDraweeView draweeRowServiceIcon;

    @BindView(R.id.txtRowServiceTitle)
    AppCompatTextView txtRowServiceTitle;

    public ServiceViewHolder(View itemView, ServiceListener serviceListener) {
        super(itemView, serviceListener);

        // Binds after super so the views come from this itemView.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData() {
        // model must already be set when this runs.
        draweeRowServiceIcon.setImageURI(model.getIcon());
        txtRowServiceTitle.setText(model.getTitle());
    }

    @Override
    public void bindClicks(a_2<ServiceItem> itemClicks) {
        // Clicks whose e() value is -1 are dropped before a ServiceItem is built, so itemClicks
        // never receives one made from -1.
        com.jakewharton.rxbinding2.b.a_2
                .a(itemView)
                .b(o -> e())
                .a((i_2<Integer>) integer -> integer != -1)
                .b(ServiceItem::new)
                .l()
                .k()
                .c(itemClicks);
    }
}
