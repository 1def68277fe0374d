/*
 * Shows service reminders as flippable cards in a RecyclerView. The constructor caches text, the
 * car's daily distance and three resource arrays that bindDetails indexes by each item's cycle
 * index. onBindViewHolder highlights the title with the filter keys, fills details and shows the
 * face recorded in the item. Tapping a card calls flipCard, which, when turning to the back,
 * installs listeners that change the cycle through ServiceDetailDialog or toggle the alarm, saving
 * each change through ReminderRepository. Delete removes the item from the list and the
 * repository, then reports its id to a ServiceDeleteListener.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.repository.OdometerRepository;
import com.velvelio.carfriend.data.ReminderRepository;
import com.velvelio.carfriend.c.DetailDialogListener;
import com.velvelio.carfriend.c.ServiceDetailDialog;
import com.velvelio.carfriend.i.AlarmStatus;
import com.velvelio.carfriend.model.ServiceItem;
import com.velvelio.carfriend.util.date.CalendarDate;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.carfriend.util.TextHighlighter;
import com.velvelio.ui.a.FlipAnimation;

import java.util.ArrayList;

public class ServiceAdapter extends BaseRecyclerAdapter
{
    private ArrayList<ServiceItem> services;
    private MainActivity activity;
    private ServiceDeleteListener listener;
    private String unknownText;

    private String[] titles;

    private int distanceFactor;
    private int[] distanceCycleData;
    private String[] timeCycleLabels;
    private int[] timeCycleData;
    private String dayText;
    private String weekText;
    private String monthText;

    public ServiceAdapter(MainActivity activity, ArrayList<ServiceItem> services)
    {
        // Stable ids rely on each ServiceItem's getId being unique and unchanging.
        setHasStableIds(true);
        this.activity = activity;
        this.services = services;
        unknownText = activity.getString(R.string.unknown);

        dayText = activity.getString(R.string.day);
        weekText = activity.getString(R.string.week);
        monthText = activity.getString(R.string.month);
        // Daily distance for the activity's car, read once here; bindDetails divides and
        // multiplies by it to convert between distance and time.
        distanceFactor = OdometerRepository.getInstance().getDailyDistance(activity.carId);

        // The three arrays are indexed by the item's cycle index; timeCycleLabels and
        // timeCycleData must stay aligned entry by entry.
        distanceCycleData = activity.getResources().getIntArray(R.array.changeDistCycleData_array);
        timeCycleLabels = activity.getResources().getStringArray(R.array.changeTimeCycleForShow_array);
        timeCycleData = activity.getResources().getIntArray(R.array.changeTimeCycleData_array);
    }

    public void setListener(ServiceDeleteListener listener) { this.listener = listener; }
    /**
     * Keys are passed to TextHighlighter and take effect when rows are next bound.
     */
    public void setFilterKeys(String[] titles){this.titles = titles;}

    @Override
    public long getItemId(int position) { return services.get(position).getId(); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return inflateViewHolder(parent, viewType); }

    public ServiceAdapter.MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) { return new ServiceAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_service, parent, false)); }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolderAbs, int position) {
        final MyViewHolder holder = (MyViewHolder) viewHolderAbs;
        final ServiceItem item = services.get(position);

        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time so a moved row acts on its current item.
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                ServiceItem item = services.get(position);

                // A marked item is unmarked and every row redrawn instead of flipping.
                if (!item.isMarked())
                    flipCard(position, holder);
                else {
                    item.setMarked(false);
                    notifyDataSetChanged();
                }
            }
        });
        holder.delete.setOnClickListener(view -> {
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) return;
            // The item is removed from the list and deleted by id from the repository; the
            // listener receives that id, not the index.
            ServiceItem removedItem = services.remove(index);
            ReminderRepository.getInstance().delete(removedItem.getId());

            notifyDataSetChanged();
            if (listener != null)
                listener.onDelete(removedItem.getId());
        });

        CharSequence highLighted = TextHighlighter.highlight(titles, item.getTitle());
        holder.titleTV.setText(highLighted);
        holder.title2TV.setText(highLighted);
        bindDetails(item, holder);

        // Visibility comes from the item's flag so a recycled holder shows the item's stored face
        // rather than one left over from an earlier flip.
        holder.front.setVisibility(item.isFrontVisible() ? View.VISIBLE : View.INVISIBLE);
        holder.back.setVisibility(!item.isFrontVisible() ? View.VISIBLE : View.INVISIBLE);
    }

    private void bindDetails(ServiceItem item, MyViewHolder holder)
    {
        //Text
        if (item.getCycleType() == 1) {
            holder.nextDateLL.setVisibility(View.GONE);
            holder.lastDateLL.setVisibility(View.GONE);
            holder.nextOdometerLL.setVisibility(View.VISIBLE);
            holder.lastOdometerLL.setVisibility(View.VISIBLE);

            holder.nextOdometerTV.setText(item.getNextOdometer() != -1 ? String.valueOf(item.getNextOdometer()) : unknownText);
            holder.lastOdometerTV.setText(item.getLastOdometer() != -1 ? String.valueOf(item.getLastOdometer()) : unknownText);
        } else {
            holder.nextDateLL.setVisibility(View.VISIBLE);
            holder.lastDateLL.setVisibility(View.VISIBLE);
            holder.nextOdometerLL.setVisibility(View.GONE);
            holder.lastOdometerLL.setVisibility(View.GONE);

            long nextDateMili = item.getNextDate();
            // A non-positive timestamp is treated as not set and shows the unknown text.
            if (nextDateMili > 0){
                CalendarDate date = DateUtils.toDate(nextDateMili);
                holder.nextDateTV.setText(date.toString());
            } else
                holder.nextDateTV.setText(unknownText);

            long lastDateMili = item.getLastDate();
            if (lastDateMili > 0){
                CalendarDate date = DateUtils.toDate(lastDateMili);
                holder.lastDateTV.setText(date.toString());
            } else
                holder.lastDateTV.setText(unknownText);
        }
        // Alarm 0 means off: the back image is cleared with resource 0, otherwise a tick is shown.
        holder.alarmIV.setImageResource(item.getAlarm() == 0 ? R.drawable.alarm_less : R.drawable.alarm);
        holder.alarmBack.setImageResource(item.getAlarm() == 0 ? 0 : R.drawable.tick);

        // An Elapsed status always gets red backgrounds; otherwise blue when the alarm is on and
        // disabled when it is off.
        if (item.getStatus() != null && item.getStatus() == AlarmStatus.Elapsed) {
            holder.alarmIV.setBackgroundResource(R.drawable.semi_circle_bottom_red);
            holder.alarmBack.setBackgroundResource(R.drawable.semi_circle_top_red);
        } else {
            holder.alarmIV.setBackgroundResource(item.getAlarm() == 0 ? R.drawable.semi_circle_bottom_disable : R.drawable.semi_circle_bottom_blue);
            holder.alarmBack.setBackgroundResource(item.getAlarm() == 0 ? R.drawable.semi_circle_top_disable : R.drawable.semi_circle_top_blue);
        }

        int timeSpan = 0;
        int distSpan = 0;
        String timeUnit = "";
        // Integer division turns distance into days first: 5000 / 50 = 100, then 100 / 30.4375
        // gives 3, so days holds the month count 3. With 1000 / 50 = 20 the month count is 0 and
        // 20 / 7 gives 2 weeks; with 300 / 50 = 6 weeks are 0, so 6 days is shown.
        if (item.getCycleType() == 1) {
            distSpan = distanceCycleData[item.getCycleIndex()];

            // 30.4375 = average number of days in a month
            int days = (int) (distSpan / distanceFactor / 30.4375);
            if (days != 0){
                timeSpan = days;
                timeUnit = monthText;
            } else {
                int weeks = distSpan / distanceFactor / 7;
                if(weeks == 0){
                    timeSpan = distSpan / distanceFactor;
                    timeUnit = dayText;
                } else {
                    timeSpan = weeks;
                    timeUnit = weekText;
                }
            }
        } else { //Time Cycle
            // The unit is chosen by searching the label for the month or week word: a value of 90
            // with a month label becomes 90 / 30 = 3, and 14 with a week label becomes 2.
            timeSpan = timeCycleData[item.getCycleIndex()];
            distSpan = timeSpan * distanceFactor;
            String label = timeCycleLabels[item.getCycleIndex()];
            if (label.contains(monthText)){
                timeUnit = monthText;
                timeSpan /= 30;
            }
            else if (label.contains(weekText)){
                timeUnit = weekText;
                timeSpan /= 7;
            }
            else
                timeUnit = dayText;
        }
        // Distance cycles show only the distance; time cycles show the span with its unit.
        if (item.getCycleType() == 1)
            holder.distanceTimePeriodTV.setText(activity.getString(R.string.every_distance_unit_value, distSpan));
        else
            holder.distanceTimePeriodTV.setText(activity.getString(R.string.every_time_period_value, timeSpan, timeUnit));
    }

    /**
     * Flips the card. Turning to the back installs the back-face listeners, which read the holder's
     * current position when tapped.
     */
    private void flipCard(final int position, final MyViewHolder holder) {
        // The animation turns front into back; reverse makes it go from back to front.
        FlipAnimation flipAnimation = new FlipAnimation(holder.front, holder.back);

        if (holder.front.getVisibility() == View.VISIBLE) {
            // The flag is stored in the item before animating so later rebinds keep the back face.
            services.get(position).setFrontVisible(false);
            // Listeners are set each time the card turns to the back; setOnClickListener replaces
            // the previous one, so they do not pile up.
            holder.distanceTimePeriodTV.setOnClickListener(view -> {
                final int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) return;
                new ServiceDetailDialog(activity, activity.carId, services.get(current),
                    new DetailDialogListener() {
                        @Override
                        public void onCycleSelected(int distOrDateCycle, int type) {
                            // Uses the index read when the dialog was opened.
                            ServiceItem item = services.get(current);
                            // Only a real change is saved; the item is then reloaded from the
                            // repository with the daily distance, replaces the list entry and
                            // rebinds this holder alone.
                            if (item.getCycleIndex() != distOrDateCycle || item.getCycleType() != type) {
                                item.setCycleType(type);
                                item.setCycleIndex(distOrDateCycle);
                                ReminderRepository.getInstance().save(item);
                                //....................refresh
                                ServiceItem serviceItem = ReminderRepository.getInstance().getService(item.getId(), activity.carId, distanceFactor);
                                services.set(current,serviceItem);
                                bindDetails(serviceItem, holder);
                            }
                        }
                        @Override
                        public void onCancel() {
                            //no action
                        }
                    }).show();
            });
            // One listener is shared by the alarm text and the tick image, so tapping either
            // toggles the alarm.
            View.OnClickListener alarmClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int current = holder.getAdapterPosition();
                    if (current == RecyclerView.NO_POSITION) return;
                    ServiceItem item = services.get(current);
                    // 1 - alarm flips 0 to 1 and 1 to 0.
                    item.setAlarm(1 - item.getAlarm());
                    ReminderRepository.getInstance().save(item);

                    holder.alarmBack.setImageResource(item.getAlarm() == 1 ? R.drawable.tick : 0);
                    holder.alarmIV.setImageResource(item.getAlarm() == 1 ? R.drawable.alarm : R.drawable.alarm_less);

                    // An elapsed item keeps its red backgrounds when the alarm is toggled.
                    if (item.getStatus() == null || item.getStatus() != AlarmStatus.Elapsed) {
                        holder.alarmIV.setBackgroundResource(item.getAlarm() == 0 ? R.drawable.semi_circle_bottom_disable : R.drawable.semi_circle_bottom_blue);
                        holder.alarmBack.setBackgroundResource(item.getAlarm() == 0 ? R.drawable.semi_circle_top_disable : R.drawable.semi_circle_top_blue);
                    }
                }
            };
            holder.alarmTV.setOnClickListener(alarmClickListener);
            holder.alarmBack.setOnClickListener(alarmClickListener);
        } else {
            // Turning back to the front sets the flag and reverses the animation; the back-face
            // listeners stay installed.
            services.get(position).setFrontVisible(true);
            flipAnimation.reverse();
        }
        // The animation runs on the container, which holds both faces.
        holder.mContainer.startAnimation(flipAnimation);
    }

    @Override
    public int getItemCount() { return services.size(); }

    @Override
    public int getItemViewType(int position) { return 0; }

    /**
     * Receives the id of the reminder that was just removed.
     */
    public interface ServiceDeleteListener{ void onDelete(int id); }

    //-------- MyViewHolder --------
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container) FrameLayout mContainer;
        @BindView(R.id.titleTV) TextView titleTV;
        @BindView(R.id.title2TV) TextView title2TV;
        @BindView(R.id.nextOdometerTV) TextView nextOdometerTV;
        @BindView(R.id.nextDateTV) TextView nextDateTV;
        @BindView(R.id.distanceTimePeriodTV) TextView distanceTimePeriodTV;
        @BindView(R.id.lastOdometerTV) TextView lastOdometerTV;
        @BindView(R.id.lastDateTV) TextView lastDateTV;
        @BindView(R.id.alarmTV) TextView alarmTV;
        @BindView(R.id.alarmIV) ImageView alarmIV;
        @BindView(R.id.alarmBack) ImageView alarmBack;
        @BindView(R.id.delete) View delete;
        /**
         * front and back are the two card faces whose visibility tracks the item's frontVisible
         * flag.
         */
        @BindView(R.id.item_container_front) View front;
        @BindView(R.id.item_container_back) View back;
        /**
         * These four row groups are switched between VISIBLE and GONE by cycle type in
         * bindDetails.
         */
        @BindView(R.id.lastOdometerLL) View lastOdometerLL;
        @BindView(R.id.lastDateLL) View lastDateLL;
        @BindView(R.id.nextOdometerLL) View nextOdometerLL;
        @BindView(R.id.nextDateLL) View nextDateLL;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
