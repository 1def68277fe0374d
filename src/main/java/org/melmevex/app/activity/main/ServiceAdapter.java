/*
 * Holds its own copy of the service list, binds one ServiceViewHolder per position, and hands
 * every holder the same PublishSubject so taps from any cell reach getItemClicks subscribers.
 */
package org.melmevex.app.activity.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import org.melmevex.app.R;
import org.melmevex.app.model.ServiceModel;
import org.melmevex.app.viewholder.service.ServiceItem;
import org.melmevex.app.viewholder.service.ServiceListener;
import org.melmevex.app.viewholder.service.ServiceViewHolder;

/**
 * The service grid: one cell per service; a tap on a cell is sent to getItemClicks.
 */
public class ServiceAdapter extends RecyclerView.Adapter<ServiceViewHolder> implements ServiceListener {

    private final List<ServiceModel> items = new ArrayList<>();
    private final PublishSubject<ServiceItem> itemClicks = PublishSubject.create();

    @Inject
    public ServiceAdapter() {
    }

    public void setItems(List<ServiceModel> services) {
        // Clearing first makes each call replace the list; copying means later changes to the
        // caller's list do not reach the grid until the next call.
        items.clear();
        items.addAll(services);
        notifyDataSetChanged();
    }

    /**
     * A PublishSubject keeps no history, so taps made before subscribing are lost.
     */
    public Observable<ServiceItem> getItemClicks() {
        return itemClicks;
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ServiceViewHolder holder = new ServiceViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.user_row_service, parent, false), this);
        // Wired once at creation, so recycled holders rebound in onBindViewHolder keep the same
        // subject.
        holder.bindClicks(itemClicks);
        return holder;
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
