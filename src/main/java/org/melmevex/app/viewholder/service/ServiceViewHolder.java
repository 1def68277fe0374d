/*
 * List row showing a service's icon, loaded from a URI, and its title. The views are bound with
 * ButterKnife in the constructor. bindData reads from the model field that the base holder
 * supplies. bindClicks turns each tap on the row into a ServiceItem holding the row's adapter
 * position and pushes it into the subject the adapter passes in.
 */
package org.melmevex.app.viewholder.service;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding2.view.RxView;
import com.velvelio.carfriend.R;

import org.melmevex.app.base.BaseViewHolder;
import org.melmevex.app.model.ServiceModel;

import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

public class ServiceViewHolder extends BaseViewHolder<ServiceItem, ServiceModel, ServiceListener>
{

    @BindView(R.id.draweeRowServiceIcon)
    SimpleDraweeView draweeRowServiceIcon;

    @BindView(R.id.txtRowServiceTitle)
    AppCompatTextView txtRowServiceTitle;

    public ServiceViewHolder(View itemView, ServiceListener serviceListener) {
        super(itemView, serviceListener);

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData() {
        draweeRowServiceIcon.setImageURI(model.getIcon());
        txtRowServiceTitle.setText(model.getTitle());
    }

    /**
     * The adapter position is read at click time, not at bind time, so a row that moved after
     * binding reports where it is now.
     */
    @Override
    public void bindClicks(PublishSubject<ServiceItem> itemClicks) {
        // Clicks whose position is -1 are dropped before a ServiceItem is built, so itemClicks
        // never receives one made from -1.
        RxView
                .clicks(itemView)
                .map(o -> getAdapterPosition())
                .filter((Predicate<Integer>) integer -> integer != -1)
                .map(ServiceItem::new)
                .subscribe(itemClicks);
    }
}
