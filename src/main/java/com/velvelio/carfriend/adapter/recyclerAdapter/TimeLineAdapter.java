/*
 * Renders timeline items as either a plain row or an image row, the latter for items with an image
 * URL or an ad key. getItemViewType packs the library's line type and the row kind into one int,
 * inflateViewHolder unpacks it to choose layout and holder, and bindViewHolder fills the row,
 * picking the marker from the item status and loading pictures with Picasso. Tapping the 'more' or
 * 'order' text turns a classId in the item's link into an in-app fragment or activity, or else
 * opens the link itself.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.github.vipulasri.timelineview.TimelineView;
import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.ads.AdRepository;
import com.velvelio.carfriend.ads.AdRepository.AdItem;
import com.velvelio.carfriend.fragment.BaseFragment;
import com.velvelio.carfriend.model.TimelineItem;
import com.velvelio.carfriend.model.TimelineStatus;
import com.velvelio.carfriend.navigation.ScreenRegistry;
import com.velvelio.carfriend.util.AppUtils;

import java.util.List;

public class TimeLineAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference from the constructor; changes to it show only after the adapter is
     * notified.
     */
    private List<TimelineItem<?>> items;


    /**
     * Reloaded on every holder creation and read on every bind, which works because a holder is
     * always created before it can be bound.
     */
    private Drawable futureMarker;
    private Drawable currentMarker;
    private Drawable doneMarker;
    /**
     * Used as the context for inflation, drawables and Picasso, and as the host for shown
     * fragments and started activities.
     */
    private MainActivity activity;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return inflateViewHolder(viewGroup,position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder(((MyViewHolder) holder), position);
    }

    public TimeLineAdapter(List<TimelineItem<?>> timeLineModelList, MainActivity activity) {
        this.items = timeLineModelList;
        this.activity = activity;
        setHasStableIds(true);
    }


    @Override
    public int getItemViewType(int position) {

        // items with an image or an ad get view types of 10 and above
        if (TextUtils.isEmpty(items.get(position).getImageUrl()) && TextUtils.isEmpty(items.get(position).getAdKey()))
            return TimelineView.getTimeLineViewType(position, getItemCount());
        // The offset keeps the two row kinds apart only while every line type the library returns
        // is below 10.
        return TimelineView.getTimeLineViewType(position, getItemCount()) + 10;
    }


    /**
     * Receives the view type, not a position. The library's line type, without the +10 offset, is
     * passed on to initLine.
     */
    public MyViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        futureMarker = ContextCompat.getDrawable(activity, R.drawable.ic_marker_future);
        currentMarker = ContextCompat.getDrawable(activity, R.drawable.ic_marker_current);
        doneMarker = ContextCompat.getDrawable(activity, R.drawable.ic_marker_done);

        // Types below 10 take the plain layout with its order text; 10 and above take the layout
        // with an image.
        if (viewType < 10)
            return new NormalViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_timeline, parent, false), viewType);
        else
            return new AdViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_timeline_ad, parent, false), viewType - 10);
    }

    public void bindViewHolder(MyViewHolder holder, int position) {
        TimelineItem timeLineModel = items.get(position);
        // Any other status, null included, falls to the done marker.
        if (timeLineModel.getStatus() == TimelineStatus.FUTURE) {
            holder.timelineView.setMarker(futureMarker);
        } else if (timeLineModel.getStatus() == TimelineStatus.CURRENT) {
            holder.timelineView.setMarker(currentMarker);
        } else {
            holder.timelineView.setMarker(doneMarker);
        }

        holder.dateOdometerTV.setText(timeLineModel.getDate());
        holder.contentTV.setText(timeLineModel.getContent());


        // Hidden when empty; when shown, its icon and tap target both come from the primary link
        // and are set again on each bind.
        if (TextUtils.isEmpty(timeLineModel.getMoreText())) {
            holder.more.setVisibility(View.GONE);
        } else {
            holder.more.setVisibility(View.VISIBLE);
            holder.more.setText(timeLineModel.getMoreText());
            applyTypeIcon(holder.more, timeLineModel);
            holder.more.setOnClickListener(v -> openPrimaryLink(timeLineModel));

        }
        // Same test as getItemViewType, so a row reaching this branch was built as a
        // NormalViewHolder; the two tests must stay in step or the cast fails.
        if (TextUtils.isEmpty(timeLineModel.getImageUrl()) && TextUtils.isEmpty(timeLineModel.getAdKey())) {
            final NormalViewHolder normalHolder = (NormalViewHolder) holder;
            // Order text follows the same hide-when-empty rule and opens the secondary link.
            if (TextUtils.isEmpty(timeLineModel.getOrderText())) {
                normalHolder.order.setVisibility(View.GONE);
            } else {
                normalHolder.order.setVisibility(View.VISIBLE);
                normalHolder.order.setText(timeLineModel.getOrderText());
                normalHolder.order.setOnClickListener(v -> openSecondaryLink(timeLineModel));

            }
        } else {
            // An ad key wins over an image URL. An ad row whose object is not an AdItem shows the
            // placeholder.
            if (!TextUtils.isEmpty(timeLineModel.getAdKey())) {
                if (timeLineModel.getAdObject() instanceof AdItem) {
                    AdItem adItem = (AdItem) timeLineModel.getAdObject();
                    // The file may not exist yet at bind time; then only the placeholder is shown
                    // and the posted task gets another chance.
                    if (adItem.getImageFile() != null && adItem.getImageFile().exists())
                        Picasso.with(activity).load(adItem.getImageFile()).placeholder(R.drawable.recommend_large).into(((AdViewHolder) holder).imageView);
                    else
                        Picasso.with(activity).load(R.drawable.recommend_large).into(((AdViewHolder) holder).imageView);
                    // Repeats the file check inside the task given to AdRepository.post. If the
                    // holder still shows this row and the file exists by then, it replaces the
                    // placeholder.
                    AdRepository.post(() -> {

                        // The holder may be recycled by the time the task runs: a lost position,
                        // or a different item object at the new position (compared by reference),
                        // means this row is gone and nothing is loaded.
                        int now = holder.getAdapterPosition();
                        if (now == RecyclerView.NO_POSITION || items.get(now) != timeLineModel)
                            return;
                        if (adItem.getImageFile() != null && adItem.getImageFile().exists())
                            Picasso.with(activity).load(adItem.getImageFile()).placeholder(R.drawable.recommend_large).into(((AdViewHolder) holder).imageView);
                    });
                } else {
                    Picasso.with(activity).load(R.drawable.recommend_large).into(((AdViewHolder) holder).imageView);
                }
            } else {
                // Image rows without an ad key load the URL, with the placeholder shown until it
                // arrives.
                Picasso.with(activity).load(Uri.parse(timeLineModel.getImageUrl())).placeholder(R.drawable.recommend_large).into(((AdViewHolder) holder).imageView);
            }
        }

    }

    /**
     * Sets the icon on the right of the 'more' text from the primary link's classId query
     * parameter: 27 and 29 share the invoice icon, 28 gets service and 14 insurance, so a link
     * ending '?classId=28&Id=5' shows the service icon. Any other outcome lands in the catch and
     * shows the advertise icon.
     */
    private void applyTypeIcon(TextView cta, TimelineItem timeLineModel) {
        try {
            // Only a substring test; a link may pass it and still lack the query parameter, and
            // Integer.valueOf then throws into the same catch.
            if (!timeLineModel.getPrimaryLink().contains("classId"))
                throw new Exception("else condition");
            Uri uri = Uri.parse(timeLineModel.getPrimaryLink());
            int classId = Integer.valueOf(uri.getQueryParameter("classId"));
            switch (classId) {
                case 27:
                case 29:
                    cta.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.invoice_timeline, 0);
                    break;
                case 28:
                    cta.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.service_timeline, 0);
                    break;
                case 14:
                    cta.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.insurance_timeline, 0);
                    break;
                default:
                    throw new Exception("else condition");
            }
        } catch (Exception ex) {
            cta.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.advertise, 0);
        }
    }

    /**
     * Resolves the primary link's classId through the fragment registry first, building the
     * fragment with its public no-argument constructor and FromClassId 20, else starts the
     * activity registry's class. Any exception on the way, from a link without classId to a failed
     * constructor or start, falls back to the intent AppUtils builds from the link and its title.
     */
    private void openPrimaryLink(TimelineItem timeLineModel) {
        try {
            if (!timeLineModel.getPrimaryLink().contains("classId")) {
                throw new Exception("else condition");
            }
            Uri uri = Uri.parse(timeLineModel.getPrimaryLink());
            int classId = Integer.valueOf(uri.getQueryParameter("classId"));
            // -1 means no Id: a missing or non-numeric Id only drops the argument instead of
            // aborting, and a link carrying Id=-1 is treated as having none.
            int id = -1;
            try {
                id = Integer.valueOf(uri.getQueryParameter("Id"));
            } catch (Exception ignore) {
            }
            Class fragmentClass = ScreenRegistry.fragments().findClass(classId);
            if (fragmentClass != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("FromClassId", 20);
                if(id != -1)
                    bundle.putInt("Id",id);
                BaseFragment fragment = (BaseFragment) fragmentClass.getConstructor().newInstance();
                fragment.setArguments(bundle);
                activity.showFragment(fragment, true);
            } else {
                Class activityClass = ScreenRegistry.activities().findClass(classId);
                activity.startActivity(new Intent(activity, activityClass));
            }

        } catch (Exception ex) {
            activity.startActivity(AppUtils.createLinkIntent(activity, timeLineModel.getPrimaryLink(), timeLineModel.getPrimaryLinkTitle()));
        }
    }

    /**
     * Same flow as openPrimaryLink on the secondary link and its title, without an Id argument.
     */
    private void openSecondaryLink(TimelineItem timeLineModel) {
        try {
            if (!timeLineModel.getSecondaryLink().contains("classId")) {
                throw new Exception("else condition");
            }
            Uri uri = Uri.parse(timeLineModel.getSecondaryLink());
            int classId = Integer.valueOf(uri.getQueryParameter("classId"));
            Class fragmentClass = ScreenRegistry.fragments().findClass(classId);
            if (fragmentClass != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("FromClassId", 20);
                BaseFragment fragment = (BaseFragment) fragmentClass.getConstructor().newInstance();
                fragment.setArguments(bundle);
                activity.showFragment(fragment, true);
            } else {
                Class activityClass = ScreenRegistry.activities().findClass(classId);
                activity.startActivity(new Intent(activity, activityClass));
            }

        } catch (Exception ex) {
            activity.startActivity(AppUtils.createLinkIntent(activity, timeLineModel.getSecondaryLink(), timeLineModel.getSecondaryLinkTitle()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dateOdometerTV)
        TextView dateOdometerTV;

        @BindView(R.id.contentTV)
        TextView contentTV;
        @BindView(R.id.more)
        TextView more;
        @BindView(R.id.timeMarker)
        TimelineView timelineView;


        /**
         * bind must run before initLine because timelineView is null until then; viewType here is
         * already the plain line type.
         */
        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            timelineView.initLine(viewType);
        }
    }

    class NormalViewHolder extends MyViewHolder {
        @BindView(R.id.order)
        TextView order;

        NormalViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }
    }

    class AdViewHolder extends MyViewHolder {
        @BindView(R.id.image)
        ImageView imageView;

        AdViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }
    }

    /**
     * Hashes content followed by date, so equal data keeps its id across reloads, but items can
     * share an id: content 'ab' with date 'c' and content 'a' with date 'bc' both hash 'abc'.
     */
    @Override
    public long getItemId(int position) {
        TimelineItem timeline = items.get(position);
        return (timeline.getContent() + timeline.getDate()).hashCode();
    }
}
