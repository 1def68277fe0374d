/*
 * Lets the user record which pending or scheduled service items were done and save them as an
 * invoice with a date, odometer reading, note and total cost. onCreateView reads the pending items
 * for the profile key taken from the host activity. If there are none, it finishes the activity at
 * once. Otherwise it loads the scheduled items, sets up the list and click handlers, and has
 * initReminder fill the editable Invoice and the ReminderItem rows. Row edits reach updateCostSum
 * through the adapter callbacks. The confirm button writes the invoice, its lines and a reminder
 * update through the repositories and then finishes, while the k override looks up a
 * recommendation banner for the car model.
 */
package com.velvelio.carfriend.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.GetOdometerActivity;
import com.velvelio.carfriend.adapter.recyclerAdapter.ServiceItemReminderAdapter;
import com.velvelio.carfriend.ads.AdRepository;
import com.velvelio.carfriend.ads.AdRepository.Recommendation;
import com.velvelio.carfriend.repository.OdometerRepository;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.data.ReminderRepository;
import com.velvelio.carfriend.data.CostItemRepository;
import com.velvelio.carfriend.data.InvoiceRepository;
import com.velvelio.carfriend.dialog.NoteDialog;
import com.velvelio.carfriend.dialog.ConfirmDialog;
import com.velvelio.carfriend.dialog.AlertListener;
import com.velvelio.carfriend.dialog.DateSelectListener;
import com.velvelio.carfriend.dialog.ChoiceDialog;
import com.velvelio.carfriend.dialog.NumberInputDialog;
import com.velvelio.carfriend.dialog.DatePickerDialog;
import com.velvelio.carfriend.dialog.OdometerDialog;
import com.velvelio.carfriend.listener.FragmentBackGuard;
import com.velvelio.carfriend.listener.FineOptionsProvider;
import com.velvelio.carfriend.model.Invoice;
import com.velvelio.carfriend.model.InvoiceLine;
import com.velvelio.carfriend.model.ReminderItem;
import com.velvelio.carfriend.model.ServiceItem;
import com.velvelio.carfriend.popup.HelpPopup;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.CurrencyFormatter;
import com.velvelio.carfriend.util.date.CalendarDate;
import com.velvelio.carfriend.util.date.DateFormatter;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.ui.toast.Toaster;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * FragmentBackGuard is met by onBackPressed, which reports whether this fragment consumed the back
 * key.
 */
public class CheckInvoiceReminderFragment extends AbstractForeignFragment implements FragmentBackGuard, FineOptionsProvider {

    @BindView(R.id.noteTV)
    TextView noteTV;
    @BindView(R.id.costSumTV)
    TextView costSumTV;
    @BindView(R.id.dateTV)
    TextView dateTV;
    @BindView(R.id.odometerTV)
    TextView odometerTV;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.splitter)
    View splitter;
    @BindView(R.id.remindWithNotificationCB)
    CheckBox remindWithNotificationCB;
    @BindView(R.id.textRecommendBut)
    TextView textRecommendBut;

    /**
     * Holds one row per pending or scheduled service plus any rows added with the add button; it
     * is handed to the adapter, which is refreshed after each change.
     */
    private ArrayList<ReminderItem> items = new ArrayList<>();
    /**
     * The invoice being edited; it is created in initReminder, so it stays null when there were no
     * pending items and the edit listeners are never set up.
     */
    private Invoice reminder;
    private List<ServiceItem> pendingInvoices;
    private List<ServiceItem> scheduledInvoices;
    private RecyclerView.LayoutManager layoutManager;
    private com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager adapterManager;
    private ServiceItemReminderAdapter reminderAdapter;
    /**
     * Set from the host activity's profileId and used as the key for every repository call in this
     * fragment.
     */
    private int odometer;

    private Recommendation recommendation;
    /**
     * Filter passed to AdRepository.findRecommendation; it is rebuilt in k with a single entry.
     */
    private ArrayList<Integer> fieldIds;

    public CheckInvoiceReminderFragment() {
        super("CheckInvoiceReminderFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_service_reminder, container, false);
        ButterKnife.bind(this, view);

        // The host must be a GetOdometerActivity because its profileId field is read directly.
        odometer = ((GetOdometerActivity) t()).profileId;
        pendingInvoices = ReminderRepository.getInstance().getPendingItems(odometer);

        // With no pending items there is nothing to confirm, so animateContentSlide finishes the
        // activity straight away.
        if (pendingInvoices.size() > 0) {
            scheduledInvoices = ReminderRepository.getInstance().getScheduledItems(odometer);
            setupClickListeners();
            // The "Odometer" argument seeds the invoice reading; -1, meaning unknown, is used both
            // when the key is missing and when there are no arguments.
            initReminder(p() != null ? p().getInt("Odometer", -1) : -1);
            checkShowAnimation();
        } else {
            animateContentSlide();
        }

        return view;
    }

    @Override
    public void e(Bundle savedInstanceState) {
        // Estimates the reading for today from the profile's stored odometer data.
        int distance = OdometerRepository.getInstance().estimateOdometer(odometer, DateUtils.now());
        GetOdometerActivity activity = (GetOdometerActivity) t();
        // The toolbar text is set only when a host activity is returned.
        if (activity != null) {
            ((TextView) activity.findViewById(R.id.toolbar_title)).setText(R.string.reminder);
            // The subtitle is set only for a positive estimate, so 12345 shows as "~ 12345 KM";
            // Locale.UK keeps the digits Western whatever the device locale.
            if (distance > 0)
                ((TextView) activity.findViewById(R.id.toolbar_subtitle)).setText(String.format(Locale.UK, "~ %d KM", distance));
        }
        super.e(savedInstanceState);
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(t());
        adapterManager = new com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager();
        adapterManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        adapterManager.setEnabled(true);
        com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator animator = new com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator();

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(animator);
        adapterManager.attachRecyclerView(recyclerView);
    }

    /**
     * Creates the adapter on first use and wires its delete and edit callbacks to updateCostSum;
     * later calls only refresh it.
     */
    private void setupAdapter() {
        if (reminderAdapter == null) {
            reminderAdapter = new ServiceItemReminderAdapter(t(), items, null);
            reminderAdapter.setItemActionListener(new ServiceItemReminderAdapter.ItemActionListener() {
                @Override
                public void onItemDeleted(int index) {
                    updateCostSum();
                }

                @Override
                public void onItemEdited(int index) {
                    // Entering a cost on a row, meaning anything other than -1, drops a
                    // hand-entered total so that the sum is recomputed from the rows.
                    if (items.get(index).getLine().getCost() != -1)
                        reminder.setCostSumEntered(false);
                    updateCostSum();
                }
            });
            recyclerView.setAdapter(reminderAdapter);
        } else
            reminderAdapter.refresh();
    }

    /**
     * Releases the touch guard, detaches the animator and adapter, releases the adapter, and then
     * lets the superclass finish; null checks make a repeated call do nothing.
     */
    @Override
    public void l() {
        if (adapterManager != null) {
            adapterManager.release();
            adapterManager = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (reminderAdapter != null) {
            com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.releaseAll(reminderAdapter);
            reminderAdapter = null;
        }

        layoutManager = null;

        super.l();
    }


    @OnClick(R.id.costSumTV)
    void costSumClick() {
        // The dialog is pre-filled with the current total only when it is positive; otherwise it
        // starts empty.
        NumberInputDialog dialog = new NumberInputDialog(t(), reminder.getCostSum() > 0 ? String.valueOf(reminder.getCostSum()) : "", new AlertListener() {
            @Override
            public void onConfirm(String input) {
                if (input == null) input = "";
                // Any non-empty input marks the total as entered by hand, which stops
                // updateCostSum from overwriting it with the row sum.
                reminder.setCostSumEntered(!input.equals("") && input.length() > 0);
                // Empty input is stored as a total of 0.
                long sum = (input.length() > 0) ? Long.valueOf(input) : 0;
                costSumTV.setText(CurrencyFormatter.format(sum));
                reminder.setCostSum(sum);
                // an entered total replaces the per-item costs
                for (int i = 0; i < items.size(); i++) {
                    // -1 marks a row's cost as not entered, so hasCostItems and the sum in
                    // updateCostSum both ignore it.
                    items.get(i).getLine().setCost(-1);
                    reminderAdapter.refresh();
                }
            }

            @Override
            public void onCancel() {
            }
        });

        // When any row already has a cost, the dialog title warns that entering a total replaces
        // those costs.
        if (hasCostItems())
            ((TextView) dialog.findViewById(R.id.titleTV)).setText(R.string.enter_cost_sum_alert_msg);

        dialog.show();
    }


    private void setupClickListeners() {
        // The RecyclerView is prepared here, before initReminder attaches the adapter to it.
        setupRecyclerView();

        // Opens a date picker on the invoice date; the chosen date is shown with its day name and
        // stored as milliseconds.
        dateTV.setOnClickListener(view -> new DatePickerDialog(DateUtils.toCalendarDate(reminder.getDate()), new DateSelectListener() {
            @Override
            public void onDateSelected(CalendarDate calendarDate) {
                DateFormatter date = DateUtils.formatterFor(calendarDate);
                dateTV.setText(String.format("%s  %s", date.getDayName(), calendarDate.toString()));
                reminder.setDate(DateUtils.toMillis(calendarDate));
            }
        }).show(v()));

        // The odometer dialog starts from the stored reading, or from the estimate for the invoice
        // date when the reading is -1.
        odometerTV.setOnClickListener(view -> new OdometerDialog(t(), reminder.getOdometer() != -1 ?
                CurrencyFormatter.format(reminder.getOdometer()) :
                CurrencyFormatter.format(OdometerRepository.getInstance().estimateOdometer(odometer, reminder.getDate())), new AlertListener() {
            @Override
            public void onConfirm(String input) {
                // An empty entry stores -1, which is shown as unknown and makes the confirm button
                // ask before saving.
                reminder.setOdometer(input.length() != 0 ? Integer.valueOf(input) : -1);
                odometerTV.setText(getString(R.string.odometer_value, reminder.getOdometer() != -1 ? String.valueOf(reminder.getOdometer()) : a(R.string.unknown)));
            }

            @Override
            public void onCancel() {
            }
        }).show());

        noteTV.setOnClickListener(view -> new NoteDialog(t(), a(R.string.note),
                reminder.getNote(), a(R.string.note), new AlertListener() {
            @Override
            public void onConfirm(String input) {
                // Trimmed, so a note made only of spaces becomes empty and is shown as unknown.
                input = input.trim();
                reminder.setNote(input);
                noteTV.setText(getString(R.string.note_value, reminder.getNote() != null && !reminder.getNote().equals("") ? reminder.getNote() : a(R.string.unknown)));
            }

            @Override
            public void onCancel() {
            }
        }).show());

        findView(R.id.add).setOnClickListener((view -> {
            // Appends a blank row; until a service with an id above 0 is chosen on it,
            // hasAddedItems and collectItemsToRemind skip it.
            items.add(new ReminderItem(new InvoiceLine(-1, -1, 0, -1, ""), true, true, true));
            reminderAdapter.refresh();
        }));

        // The checks run in order: some row has a service, some such row is marked done, and the
        // odometer is known. A missing odometer only adds a confirmation before the same save as
        // the last branch.
        findView(R.id.confirmIV).setOnClickListener((view -> {
            if (!hasAddedItems())
                Toaster.show(a(R.string.no_item_added));
            else if (!hasItemsToRemind()) {
                Toaster.show(a(R.string.do_1_item_at_least_otherwise_remind));
            } else if (reminder.getOdometer() == -1) {
                new ConfirmDialog(t(), a(R.string.save_without_enter_odometer), new AlertListener() {
                    @Override
                    public void onConfirm(String s) {
                        // The invoice is inserted first because its returned id is the key under
                        // which the done lines are stored.
                        int invoiceId = InvoiceRepository.getInstance().insert(odometer, reminder);
                        CostItemRepository.getInstance().insertAll(invoiceId, collectItemsToRemind(items));
                        animateContentSlide();
                        // Reminders for this profile are updated only after both inserts have run.
                        CarRepository.getInstance().updateReminders(null, odometer, false);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
            } else {
                int invoiceId = InvoiceRepository.getInstance().insert(odometer, reminder);
                CostItemRepository.getInstance().insertAll(invoiceId, collectItemsToRemind(items));
                animateContentSlide();
                CarRepository.getInstance().updateReminders(null, odometer, false);
            }
        }));
    }

    /**
     * True when at least one row has a service id above 0, whether or not that row is marked done.
     */
    private boolean hasAddedItems() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getLine().getServiceId() > 0)
                return true;
        }
        return false;
    }

    /**
     * True when any row has a positive cost; -1 and 0 both count as no cost.
     */
    private boolean hasCostItems() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getLine().getCost() > 0)
                return true;
        }
        return false;
    }

    @OnClick(R.id.remindLaterBut)
    void remindLater() {
        // Logs how many pending items were left unconfirmed, then closes without saving.
        Analytics.logEvent("Reminding", "Remind Invoice", "Remind Later", pendingInvoices.size());
        animateContentSlide();
    }

    /**
     * Uses the same test as collectItemsToRemind: rows (done, id 3), (not done, id 5) and (done,
     * id -1) give true because of the first row only.
     */
    private boolean hasItemsToRemind() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isDone() && items.get(i).getLine().getServiceId() > 0) {
                return true;
            }
        }
        return false;
    }

    private List<InvoiceLine> collectItemsToRemind(List<ReminderItem> items) {
        List<InvoiceLine> result = new ArrayList<>();
        for (ReminderItem item : items) {
            if (item.isDone() && item.getLine().getServiceId() > 0) {
                result.add(item.getLine());
            }
        }

        Analytics.logEvent("Reminding", "Remind Invoice", "Done Count", result.size());

        return result;
    }

    private void initReminder(int odometerJustNow) {

        // The default invoice date is the start of today, so a save without picking a date stores
        // a day-aligned timestamp.
        long currentDate = DateUtils.startOfDay(System.currentTimeMillis());
        CalendarDate date = DateUtils.toCalendarDate(currentDate);
        // An odometer of -1 here is shown as unknown, and at save time it brings up the
        // confirmation dialog.
        reminder = new Invoice(-1, currentDate, odometerJustNow, "", -1, true);

        DateFormatter dateFormatter = DateUtils.formatterFor(date);
        dateTV.setText(String.format("%s  %s", dateFormatter.getDayName(), date.toString()));

        odometerTV.setText(getString(R.string.odometer_value, reminder.getOdometer() != -1 ? String.valueOf(reminder.getOdometer()) : a(R.string.unknown)));
        noteTV.setText(getString(R.string.note_value, a(R.string.unknown)));

        // Pending services are listed before scheduled ones; every row starts not done with cost
        // -1, and the two loops differ only in the third ReminderItem flag.
        for (int i = 0; i < pendingInvoices.size(); i++) {
            InvoiceLine item = new InvoiceLine();
            item.setServiceId(pendingInvoices.get(i).getServiceId());
            item.setTitle(pendingInvoices.get(i).getTitle());
            item.setCost(-1);
            items.add(new ReminderItem(item, false, true, false));
        }
        for (int i = 0; i < scheduledInvoices.size(); i++) {
            InvoiceLine item = new InvoiceLine();
            item.setServiceId(scheduledInvoices.get(i).getServiceId());
            item.setTitle(scheduledInvoices.get(i).getTitle());
            item.setCost(-1);
            items.add(new ReminderItem(item, false, false, false));
        }

        // The checkbox is set before setupNotificationCheckbox attaches its listener, so restoring
        // the saved state neither writes it back nor shows a toast.
        remindWithNotificationCB.setChecked(CarRepository.getInstance().isNotificationEnabled(odometer));
        // setupAdapter must run before updateCostSum, which refreshes the adapter.
        setupAdapter();
        updateCostSum();
        setupNotificationCheckbox();
    }

    private void setupNotificationCheckbox() {
        // Each toggle saves the setting for this profile and shows a toast at the checkbox's
        // position in the window.
        remindWithNotificationCB.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            CarRepository.getInstance().setNotificationEnabled(odometer, isChecked);
            int[] location = new int[2];
            remindWithNotificationCB.getLocationInWindow(location);
            Toaster.showAt(a(R.string.remind_with_notification) + " " +
                    a(isChecked ? R.string.enabled : R.string.disabled), location);
        });
    }

    /**
     * Sums only positive costs, so costs 200, -1 and 300 give 500. When the total was entered by
     * hand it is kept as it is, and only the list is refreshed.
     */
    private void updateCostSum() {
        reminderAdapter.refresh();
        // the total is only computed from the items while the user has not entered it
        if (!reminder.isCostSumEntered()) {
            long sum = 0L;
            for (int i = 0; i < items.size(); i++) {
                long costA = items.get(i).getLine().getCost();
                if (costA > 0) {
                    sum += costA;
                }
            }

            reminder.setCostSum(sum);
            costSumTV.setText(CurrencyFormatter.format(sum));
        }
    }

    /**
     * Only finishes the host activity; saving, skipping and leaving after the back prompt all end
     * here.
     */
    void animateContentSlide() {
        t().finish();
    }

    @Override
    public boolean onBackPressed() {
        // Asks before leaving only when at least one done row with a service would be lost;
        // returning false leaves the back press unhandled by this fragment.
        if (hasItemsToRemind()) {
            new ChoiceDialog(t(), R.string.exit_without_saving, new AlertListener() {
                @Override
                public void onConfirm(String input) {
                    animateContentSlide();
                }

                @Override
                public void onCancel() {
                }
            }).show();
            return true;
        } else
            return false;
    }

    @Override
    public void k() {
        super.k();
        // The filter is rebuilt on every call with the single id -500 before the recommendation is
        // looked up.
        fieldIds = new ArrayList<>();
        fieldIds.add(-500);
        loadRecommendation();
    }

    private void loadRecommendation() {
        showRecommendation();
    }

    private void showRecommendation() {
        // Looks up a recommendation for the profile's car model; a null result or blank text hides
        // both the banner and the splitter.
        recommendation = AdRepository.findRecommendation(CarRepository.getInstance().getCar(odometer).getModelId(), getFieldIds());
        if (recommendation != null && !recommendation.getText().trim().equals("")) {
            textRecommendBut.setVisibility(View.VISIBLE);
            textRecommendBut.setText(recommendation.getText());
            textRecommendBut.setOnClickListener(v -> {
                // The app link is tried first; the web address replaces it only when no activity
                // can open it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(recommendation.getAppUri()));
                // fall back to the web address when nothing can open the app link
                if (AppUtils.countResolvingActivities(intent, r()) == 0)
                    intent.setData(Uri.parse(recommendation.getWebUrl()));
                startActivity(intent);
                Analytics.logEvent("Ads", "Click Recommendation", "FieldId: " + recommendation.getFieldId(), 1);
            });
            // Only logs that the recommendation was shown.
            getRevealCenterY();
            splitter.setVisibility(View.VISIBLE);
        } else {
            textRecommendBut.setVisibility(View.GONE);
            splitter.setVisibility(View.GONE);
        }
    }

    private ArrayList<Integer> getFieldIds() {
        return fieldIds;
    }

    void getRevealCenterY() {
        if (recommendation != null && !recommendation.getText().trim().equals(""))
            Analytics.logEvent("Ads", "Show Recommendation", "FieldId: " + recommendation.getFieldId(), 0);
    }

    /**
     * Shows the help popup anchored to the toolbar help item, and only when z() returns true.
     */
    void getRevealCenterX() {
        if (z()) {
            View popupContent = LayoutInflater.from(r())
                    .inflate(R.layout.qa_help_required_services_reminding, null);
            HelpPopup help = new HelpPopup(r(), popupContent);
            help.show(t().findViewById(R.id.help));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.actions_help, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The help item opens the popup, and every item, help included, is still passed on to the
     * superclass.
     */
    @Override
    public boolean a(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.help) {
            getRevealCenterX();
        }

        return super.a(item);
    }
}
