/*
 * Lets the user review and edit the current vehicle's odometer readings before saving them.
 * refreshDisplay loads the stored readings, shows today's date and an estimated current reading,
 * and creates the adapter; the add button and the adapter's odometer, date and delete callbacks
 * change the in-memory history list, keep it ordered by date and call updateEstimatedOdometer.
 * isValidEntry guards every add and edit. The list reaches OdometerRepository only when confirm
 * saves it and leaves the screen.
 */
package com.velvelio.carfriend.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.AbstractMainActivity;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.adapter.recyclerAdapter.OdometerHistoryAdapter;
import com.velvelio.carfriend.dialog.AlertListener;
import com.velvelio.carfriend.dialog.BaseInputDialog;
import com.velvelio.carfriend.dialog.DatePickerDialog;
import com.velvelio.carfriend.dialog.DateSelectListener;
import com.velvelio.carfriend.dialog.OdometerAddDialog;
import com.velvelio.carfriend.dialog.OdometerAddListener;
import com.velvelio.carfriend.dialog.OdometerDialog;
import com.velvelio.carfriend.model.OdometerEntry;
import com.velvelio.carfriend.repository.OdometerRepository;
import com.velvelio.carfriend.util.CurrencyFormatter;
import com.velvelio.carfriend.util.date.CalendarDate;
import com.velvelio.carfriend.util.date.DateFormatter;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.ui.toast.Toaster;

import java.util.ArrayList;

public class OdometerHistoryFragment extends BaseFragment2 {

    private int vehicleId;
    /**
     * Start of today in milliseconds, set by refreshDisplay; it is the add dialog's initial date
     * and the latest date isValidEntry accepts.
     */
    private long currentTime;

    @BindView(R.id.dateTV)
    TextView curDateTV;
    @BindView(R.id.odometerTV)
    TextView estimatedOdometerTV;
    @BindView(R.id.rv)
    RecyclerView recyclerView;

    private OdometerHistoryAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * The insertion loops assume ascending date order, so index 0 is the earliest reading and the
     * last index the latest; each change must keep that order.
     */
    private ArrayList<OdometerEntry> history = new ArrayList<>();

    public OdometerHistoryFragment() {
        super("OdometerHistoryFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_odometer_history, container, false);

        ButterKnife.bind(this, rootView);

        // Read from MainActivity before refreshDisplay, which loads this vehicle's history.
        vehicleId = ((MainActivity) getHostActivity()).currentVehicleId;

        setupViews();

        refreshDisplay();

        return rootView;
    }

    @Override
    public void onSetup(Bundle savedInstanceState) {
        setTitle(R.string.odometer_enter_history);

        super.onSetup(savedInstanceState);
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getHostActivity());

        com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator itemAnimator = new com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator();

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(itemAnimator);
    }

    private void setupAdapter() {
        // Built once per view: onDestroyView nulls it, so a recreated view gets a new adapter,
        // while any other call only refreshes the existing one.
        if (adapter == null) {
            adapter = new OdometerHistoryAdapter((MainActivity) getHostActivity(), history);
            adapter.setListener(new OdometerHistoryAdapter.OdometerClickListener() {
                @Override
                public void onOdometerClick(final int position, View view) {
                    final OdometerEntry entry = history.get(position);

                    final OdometerDialog dialog = new OdometerDialog(getHostContext(), CurrencyFormatter.format(entry.getOdometer()));
                    dialog.setInputListener(new AlertListener() {
                        @Override
                        public void onInput(String input) {
                            // Integer.valueOf throws NumberFormatException for text that is not an
                            // int.
                            Integer newValue = Integer.valueOf(input);

                            // Passing position makes isValidEntry skip the edited row, so its own
                            // old values cannot count as a clash.
                            if (!isValidEntry(newValue, entry.getDate(), position))
                                return;

                            dialog.dismiss();

                            // Size before removal; if the loop finds no later date the list stays
                            // one short, and the entry is appended at the end.
                            int totalItems = history.size();

                            int id = history.remove(position).getId();

                            // Re-insert the edited entry in date order
                            for (int i = 0; i < history.size(); i++) {
                                // The date is unchanged here, so the entry returns to its old
                                // place, keeping its id but carrying the new reading.
                                if (history.get(i).getDate() > entry.getDate()) {
                                    history.add(i, new OdometerEntry(id, entry.getDate(), newValue));
                                    break;
                                }
                            }

                            if (history.size() < totalItems) {
                                history.add(new OdometerEntry(id, entry.getDate(), newValue));
                            }

                            adapter.refresh();

                            updateEstimatedOdometer();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.setOnEmptyInputListener(new BaseInputDialog.OnEmptyInputListener() {
                        @Override
                        public void onEmptyInput() {
                            Toaster.showError(getStringResource(R.string.enter_odometer));
                        }
                    });
                    dialog.show();
                }

                @Override
                public void onDateClick(final int position, View view) {
                    final OdometerEntry entry = history.get(position);

                    final DatePickerDialog dialog = new DatePickerDialog(DateUtils.toCalendarDate(entry.getDate()));
                    dialog.setListener(new DateSelectListener() {
                        @Override
                        public void onDateSelected(CalendarDate calendarDate) {
                            long newValue = DateUtils.fromCalendarDate(calendarDate);

                            // The reading stays the same; only the new date is checked against the
                            // other rows.
                            if (!isValidEntry(entry.getOdometer(), newValue, position))
                                return;

                            dialog.dismiss();

                            int totalItems = history.size();

                            int id = history.remove(position).getId();

                            // Re-insert the edited entry in date order
                            for (int i = 0; i < history.size(); i++) {
                                if (history.get(i).getDate() > newValue) {
                                    history.add(i, new OdometerEntry(id, newValue, entry.getOdometer()));
                                    break;
                                }
                            }

                            // E.g. dates [d1, d2, d3] with row 0 moved past d3: removal leaves
                            // [d2, d3], no later date is found, size 2 < 3, so the entry is
                            // appended to give [d2, d3, new].
                            if (history.size() < totalItems) {
                                history.add(new OdometerEntry(id, newValue, entry.getOdometer()));
                            }

                            adapter.refresh();

                            updateEstimatedOdometer();
                        }
                    });
                    dialog.setCancelable(true);
                    dialog.show(getHostFragmentManager());
                }

                @Override
                public void onDelete(int position) {
                    // No validation is needed: removing one reading keeps the rest in order of
                    // both date and odometer.
                    history.remove(position);
                    adapter.refresh();

                    updateEstimatedOdometer();
                }
            });
            recyclerView.setAdapter(adapter);

        } else {
            adapter.refresh();
        }
    }

    @OnClick(R.id.add)
    void add() {
        OdometerAddDialog odometerAddDialog = new OdometerAddDialog(this, -1, DateUtils.toCalendarDate(currentTime), new OdometerAddListener() {
            @Override
            public void onAdd(int selectedOdometer, CalendarDate selectedDate) {
                long selectedDateTime = DateUtils.fromCalendarDate(selectedDate);

                // Position -1 tells isValidEntry the reading is new, so every existing row is
                // compared.
                if (!isValidEntry(selectedOdometer, selectedDateTime, -1))
                    return;

                int totalItems = history.size();

                // At most five entries are kept; the first one is dropped
                if (totalItems >= 5) {
                    // Index 0 holds the earliest date, so the oldest reading is dropped; this runs
                    // after validation, so the new reading was also checked against the dropped
                    // one.
                    history.remove(0);
                }

                // Re-read after the possible removal; the check below uses <= because a successful
                // insert makes size exceed it. E.g. five readings: one is dropped and totalItems
                // is 4, an insert gives 5 and skips the append, while no insert leaves 4 and
                // appends.
                totalItems = history.size();

                for (int i = 0; i < history.size(); i++) {
                    if (history.get(i).getDate() > selectedDateTime) {
                        history.add(i, new OdometerEntry(-1, selectedDateTime, selectedOdometer));
                        break;
                    }
                }

                if (history.size() <= totalItems) {
                    history.add(new OdometerEntry(-1, selectedDateTime, selectedOdometer));
                }

                adapter.refresh();

                updateEstimatedOdometer();
            }

            @Override
            public void onCancel() {

            }
        });
        odometerAddDialog.show();
    }

    /**
     * Returns false after an error toast for the first clash found. A reading clashes with a row
     * when date and odometer go opposite ways (later date but lower reading, or earlier date but
     * higher reading), or when it repeats that row's date or reading. E.g. against a row (day 10,
     * 5000), (day 12, 4900) fails the first test and (day 12, 5000) the second. Position -1 means
     * a new reading; otherwise that row is skipped.
     */
    private boolean isValidEntry(int selectedOdometer, long selectedDateTime, int position) {
        if (position == -1) {
            for (int i = 0; i < history.size(); i++) {
                if ((history.get(i).getDate() > selectedDateTime && history.get(i).getOdometer() < selectedOdometer) ||
                        (history.get(i).getDate() < selectedDateTime && history.get(i).getOdometer() > selectedOdometer)) {
                    Toaster.showError(getStringResource(R.string.discord_with_odometer_date_value, history.get(i).getOdometer(), DateUtils.toCalendarDate(history.get(i).getDate()).toString()));
                    return false;

                } else if (history.get(i).getDate() == selectedDateTime || history.get(i).getOdometer() == selectedOdometer) {
                    Toaster.showError(getStringResource(R.string.entered_date_value_is_exist, DateUtils.toCalendarDate(history.get(i).getDate()).toString()));
                    return false;
                }
            }
        } else {
            for (int i = 0; i < history.size(); i++) {
                if (i != position) {
                    if ((history.get(i).getDate() > selectedDateTime && history.get(i).getOdometer() < selectedOdometer) ||
                            (history.get(i).getDate() < selectedDateTime && history.get(i).getOdometer() > selectedOdometer)) {
                        Toaster.showError(getStringResource(R.string.discord_with_odometer_date_value, history.get(i).getOdometer(), DateUtils.toCalendarDate(history.get(i).getDate()).toString()));
                        return false;

                    } else if (history.get(i).getDate() == selectedDateTime || history.get(i).getOdometer() == selectedOdometer) {
                        Toaster.showError(getStringResource(R.string.entered_date_value_is_exist, DateUtils.toCalendarDate(history.get(i).getDate()).toString()));
                        return false;
                    }
                }
            }
        }

        // Checked only once every row passes; any date later than currentTime is rejected.
        if (selectedDateTime > currentTime) {
            Toaster.showError(getStringResource(R.string.entered_date_is_bigger_than_now));
            return false;
        }

        return true;
    }

    @OnClick(R.id.confirmIV)
    void confirm() {
        // Edits are written back only here; leaving by back does not call saveHistory.
        OdometerRepository.getInstance().saveHistory(vehicleId, history);

        // Goes through this fragment's onBackPressed, which shows HomeFragment when the base class
        // does not handle back.
        onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Nulled so that the next onCreateView builds a fresh adapter in setupAdapter.
        if (adapter != null)
            adapter = null;

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        layoutManager = null;

        super.onDestroyView();
    }

    private void setupViews() {
        setupRecyclerView();
    }

    private void refreshDisplay() {
        // Start of today, shared by the estimate, the add dialog and isValidEntry.
        currentTime = DateUtils.startOfDay(System.currentTimeMillis());

        // Replaces the list object before setupAdapter runs, so a newly built adapter receives the
        // loaded list.
        history = OdometerRepository.getInstance().getHistory(vehicleId);

        int estimatedOdometer = -1;

        if (history.size() > 0) {
            // Milliseconds elapsed since the latest-dated reading, times the stored average rate,
            // truncated to int. E.g. a last reading of 12000 and a product of 350.7 give diff 350
            // and an estimate of 12350.
            int diff = (int) ((currentTime - history.get(history.size() - 1).getDate()) * OdometerRepository.getInstance().getAverageRate(vehicleId));

            // A last reading dated after today would give a negative diff; clamping to 0 keeps the
            // estimate from falling below that reading.
            if (diff <= 0) diff = 0;

            estimatedOdometer = diff + history.get(history.size() - 1).getOdometer();
        }

        // -1 marks an empty history, which shows the unknown text instead of a number.
        estimatedOdometerTV.setText(getStringResource(R.string.estimated_odometer_value, estimatedOdometer != -1 ? estimatedOdometer : getStringResource(R.string.unknown)));

        CalendarDate currentDate = DateUtils.toCalendarDate(currentTime);
        DateFormatter df = DateUtils.createFormatter(currentDate);
        curDateTV.setText(String.format("%s  %s", df.getDayName(), currentDate.toString()));

        setupAdapter();
    }

    private void updateEstimatedOdometer() {
        int estimatedOdometer = -1;

        if (history.size() > 0) {
            // Same formula as refreshDisplay, but the rate is calculated from the edited in-memory
            // list, not the stored average, so the estimate follows unsaved changes.
            int diff = (int) ((currentTime - history.get(history.size() - 1).getDate()) * OdometerRepository.getInstance().calculateAverageRate(vehicleId, history));

            if (diff <= 0) diff = 0;

            estimatedOdometer = diff + history.get(history.size() - 1).getOdometer();
        }

        estimatedOdometerTV.setText(getStringResource(R.string.estimated_odometer_value, estimatedOdometer != -1 ? estimatedOdometer : getStringResource(R.string.unknown)));
    }

    @Override
    public boolean onBackPressed() {
        // If the base class consumes back, stay; otherwise go to HomeFragment and report back as
        // handled.
        if (super.onBackPressed())
            return true;

        MainActivity activity = (MainActivity) getHostActivity();
        activity.showFragment(new HomeFragment(), true);

        return true;
    }
}
