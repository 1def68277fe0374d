/*
 * Lets the user record the services done for the selected car as one invoice, starting from the
 * car's required and pending services from ReminderRepository. onCreateView fills reminderItems
 * and the header rows through loadData. Every later edit of a line, the cost sum, the date, the
 * odometer or the note changes the shared invoice and reminderItems in place. updateTotal keeps
 * the cost sum equal to the sum of positive line costs until the user types a sum of their own.
 * The confirm button saves the invoice, then its checked lines that have a quantity under the new
 * invoice id, and leaves the screen.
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
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.adapter.recyclerAdapter.ServiceItemReminderAdapter;
import com.velvelio.carfriend.ads.AdRepository;
import com.velvelio.carfriend.ads.AdRepository.Recommendation;
import com.velvelio.carfriend.listener.BackHandler;
import com.velvelio.carfriend.listener.FineOptionsProvider;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.data.CostItemRepository;
import com.velvelio.carfriend.data.InvoiceRepository;
import com.velvelio.carfriend.repository.OdometerRepository;
import com.velvelio.carfriend.data.ReminderRepository;
import com.velvelio.carfriend.dialog.AlertListener;
import com.velvelio.carfriend.dialog.ChoiceDialog;
import com.velvelio.carfriend.dialog.ConfirmDialog;
import com.velvelio.carfriend.dialog.DatePickerDialog;
import com.velvelio.carfriend.dialog.DateSelectListener;
import com.velvelio.carfriend.dialog.NoteDialog;
import com.velvelio.carfriend.dialog.NumberInputDialog;
import com.velvelio.carfriend.dialog.OdometerDialog;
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

public class SetInvoiceReminderFragment extends BaseFragment implements BackHandler, FineOptionsProvider {
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    @BindView(R.id.costSumTV)
    TextView costSumTV;
    /**
     * Created in loadData and edited by the dialogs; an odometer of -1 means unknown, and the
     * invoice is saved only by the confirm button.
     */
    private Invoice invoice;
    @BindView(R.id.dateTV)
    TextView dateTV;
    @BindView(R.id.odometerTV)
    TextView odometerTV;
    @BindView(R.id.noteTV)
    TextView noteTV;
    @BindView(R.id.remindWithNotificationCB)
    CheckBox remindWithNotificationCB;
    @BindView(R.id.splitter)
    View splitter;
    @BindView(R.id.textRecommendBut)
    TextView textRecommendBut;
    private com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager touchManager;
    private ServiceItemReminderAdapter adapter;
    /**
     * Handed to the adapter when it is created and never reassigned afterwards; loadData clears
     * and refills it in place.
     */
    private ArrayList<ReminderItem> reminderItems = new ArrayList<>();
    private int carId;
    /**
     * Required services are listed first and pending ones after; pendingServiceItems is fetched
     * only when serviceItems is not empty.
     */
    private List<ServiceItem> serviceItems, pendingServiceItems;
    private Recommendation recommendation;
    /**
     * Built in k() and null before that, so loadRecommendation must run only after k() has set it.
     */
    private ArrayList<Integer> recommendationFieldIds;

    public SetInvoiceReminderFragment() {
        super("SetInvoiceReminderFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_service_reminder, container, false);
        ButterKnife.bind(this, rootView);

        // carId has to be set first, because every repository call below and in the listeners uses
        // it.
        carId = ((MainActivity) t()).selectedCarId;

        serviceItems = ReminderRepository.getInstance().getRequiredServices(carId);

        // With no required services there is nothing to record, so the screen exits without
        // installing listeners or loading data.
        if (serviceItems.size() > 0) {
            pendingServiceItems = ReminderRepository.getInstance().getPendingServices(carId);
            // Listeners and the recycler's layout manager are set up only once here; loadData may
            // run again after a car change but does not repeat this.
            setupListeners();
            loadData();
        } else {
            exitFragment();
        }

        return rootView;
    }

    @Override
    public void e(Bundle savedInstanceState) {

        // The title shows the current odometer as "~ N KM", or no suffix when the repository gives
        // 0 or less.
        int odometer = OdometerRepository.getInstance().getOdometer(carId, DateUtils.now());
        if (odometer > 0)
            setTitle(R.string.reminder, "~ " + odometer + " KM");
        else
            setTitle(R.string.reminder, "");

        super.e(savedInstanceState);
    }

    private void setupRecyclerView() {

        layoutManager = new LinearLayoutManager(t()); // LayoutManager

        touchManager = new com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager();
        touchManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        touchManager.setEnabled(true);

        com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator animator = new com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator();

        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(animator);

        touchManager.attachRecyclerView(recyclerView);
    }

    private void setupAdapter() {
        if (adapter == null) {
            // adapter
            adapter = new ServiceItemReminderAdapter(t(), reminderItems, null);
            adapter.setItemActionListener(new ServiceItemReminderAdapter.ItemActionListener() {
                @Override
                public void onItemDeleted(int i) {
                    updateTotal();
                }

                @Override
                public void onItemEdited(int i) {
                    // A cost of -1 marks a line with no entered cost. Entering a real cost drops
                    // any typed total, so updateTotal sums the lines again; for example, lines of
                    // 200 and 300 give 500.
                    if(reminderItems.get(i).getLine().getCost() != -1)
                        invoice.setCostSumEntered(false);
                    updateTotal();
                }
            });

            recyclerView.setAdapter(adapter);
        } else
            adapter.refresh();
    }

    @Override
    public void l() {
        // Releases the touch guard, then detaches the animator and adapter from the recycler
        // before the references are dropped; WrapperAdapterUtils.releaseAll releases the adapter
        // together with any adapters wrapping it.
        if (touchManager != null) {
            touchManager.release();
            touchManager = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (adapter != null) {
            com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.releaseAll(adapter);
            adapter = null;
        }
        layoutManager = null;
        super.l();
    }

    @OnClick(R.id.costSumLL)
    void costSumClick() {
        // The dialog is prefilled with the current sum only when that sum is above 0.
        NumberInputDialog dialog = new NumberInputDialog(t(), invoice.getCostSum() > 0 ? String.valueOf(invoice.getCostSum()) : "", new AlertListener() {
            @Override
            public void onConfirm(String value) {
                if (value == null) value = "";
                // An empty entry clears the typed total and stores 0, so the next updateTotal sums
                // the line costs again; an entry such as 1500 fixes the sum at 1500.
                invoice.setCostSumEntered(value.length() > 0);
                long costSumF = value.length() > 0 ? Long.valueOf(value) : 0;

                costSumTV.setText(CurrencyFormatter.format(costSumF));
                invoice.setCostSum(costSumF);

                // unset all cost items so it will be calculated again
                for (int i = 0; i < reminderItems.size(); i++) {
                    // A typed total and line costs cannot both stand, so each line's cost goes
                    // back to -1, meaning none entered.
                    reminderItems.get(i).getLine().setCost(-1);
                    adapter.refresh();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // The alert title is used only when some line already carries a positive cost, since
        // confirming resets those costs.
        if (hasCostItem())
            ((TextView) dialog.findView(R.id.titleTV)).setText(R.string.enter_cost_sum_alert_msg);
        dialog.show();
    }

    private void setupListeners() {
        setupRecyclerView();

        dateTV.setOnClickListener(v ->
                new DatePickerDialog(DateUtils.toCalendarDate(invoice.getDate()), new DateSelectListener() {
                    @Override
                    public void onDateSelected(CalendarDate date) {
                        DateFormatter f = DateUtils.getFormatter(date);

                        dateTV.setText(String.format("%s  %s", f.getWeekdayName(), date.toString()));
                        invoice.setDate(DateUtils.toMillis(date));
                    }
                }).show(v()));

        odometerTV.setOnClickListener(v ->
                new OdometerDialog(t(), invoice.getOdometer() != -1 ? CurrencyFormatter.format(invoice.getOdometer()) : (CurrencyFormatter.format(OdometerRepository.getInstance().getOdometer(carId, invoice.getDate()))), new AlertListener() {
                    @Override
                    public void onConfirm(String value) {
                        try {
                            // Empty input stores -1, which the label shows as unknown.
                            invoice.setOdometer(value.length() != 0 ? Integer.valueOf(value) : -1);
                        } catch (NumberFormatException e) {
                            return; // a value that does not fit changes nothing
                        }
                        odometerTV.setText(getString(R.string.odometer_value, invoice.getOdometer() != -1 ? String.valueOf(invoice.getOdometer()) : a(R.string.unknown)));
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show());

        noteTV.setOnClickListener(v ->
                new NoteDialog(t(), a(R.string.note), invoice.getNote(), a(R.string.note), new AlertListener() {
                    @Override
                    public void onConfirm(String value) {
                        // The note is trimmed before it is stored, so a note made only of spaces
                        // becomes empty and is shown as unknown.
                        value = value.trim();

                        invoice.setNote(value);
                        noteTV.setText(getString(R.string.note_value, invoice.getNote() == null || invoice.getNote().equals("") ? a(R.string.unknown) : invoice.getNote()));
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show());

        findView(R.id.add).setOnClickListener(v -> {
            // Appends a blank line for the user to fill in; like every line, it is saved only if
            // it is checked and has a quantity above 0.
            reminderItems.add(new ReminderItem(new InvoiceLine(-1, -1, 0, -1, ""), true, true, true));
            adapter.refresh();
        });

        // confirm button
        findView(R.id.confirmIV).setOnClickListener(v -> {
            // Two checks run in order: some line must have a quantity, then some checked line must
            // have one. Otherwise a toast explains the problem and nothing is saved.
            if (!hasQuantityItem()) {
                Toaster.show(a(R.string.no_item_added));
                return;
            }

            if (!hasCheckedItem()) {
                Toaster.show(a(R.string.do_1_item_at_least_otherwise_remind));
                return;
            }
            // An odometer of -1 means none was entered, so the user must confirm saving without
            // it; both branches then save in the same way.
            if (invoice.getOdometer() == -1) {
                // confirm without odometer
                new ConfirmDialog(t(), a(R.string.save_without_enter_odometer), new AlertListener() {
                    @Override
                    public void onConfirm(String value) {
                        // The invoice is added first because the id it returns links the lines
                        // saved next; the car's reminders are updated after the screen exits.
                        int invoiceId = InvoiceRepository.getInstance().add(carId, invoice);
                        CostItemRepository.getInstance().addAll(invoiceId, toInvoiceLines(reminderItems));
                        exitFragment();
                        CarRepository.getInstance().updateReminders((MainActivity) t(), carId, false);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
            } else {
                // Same save order as in the confirm dialog: the invoice, then its lines, then exit
                // and the reminder update.
                int invoiceId = InvoiceRepository.getInstance().add(carId, invoice);

                CostItemRepository.getInstance().addAll(invoiceId, toInvoiceLines(reminderItems));

                exitFragment();

                CarRepository.getInstance().updateReminders((MainActivity) t(), carId, false);
            }
        });
    }

    /**
     * True when any line, checked or not, has a quantity above 0.
     */
    private boolean hasQuantityItem() {
        for (int i = 0; i < reminderItems.size(); i++) {
            if (reminderItems.get(i).getLine().getQuantity() > 0)
                return true;
        }
        return false;
    }

    /**
     * True when any line has a positive cost; costs of -1 and 0 do not count.
     */
    private boolean hasCostItem() {
        for (int i = 0; i < reminderItems.size(); i++) {
            if (reminderItems.get(i).getLine().getCost() > 0)
                return true;
        }

        return false;
    }

    @OnClick(R.id.remind)
    void remindLater() {
        // Remind later leaves through the same path as Back, including the prompt about unsaved
        // lines.
        onBackPressed();
    }

    /**
     * Uses the same rule as toInvoiceLines, so the confirm check and the set of saved lines agree.
     */
    private boolean hasCheckedItem() {
        for (int i = 0; i < reminderItems.size(); i++) {
            if (reminderItems.get(i).isChecked() && reminderItems.get(i).getLine().getQuantity() > 0)
                return true;
        }
        return false;
    }

    private List<InvoiceLine> toInvoiceLines(List<ReminderItem> list) {
        List<InvoiceLine> invoiceLines = new ArrayList<>();

        // For example, a checked line with quantity 2 is kept, while a checked line with quantity
        // 0 and an unchecked line with quantity 1 are dropped, so 1 line is saved and logged.
        for (ReminderItem ci : list) {
            if (ci.isChecked() && ci.getLine().getQuantity() > 0)
                invoiceLines.add(ci.getLine());
        }

        Analytics.logEvent("Reminding", "Remind Invoice", "Done Count", invoiceLines.size());

        return invoiceLines;
    }

    private void loadData() {
        // The new invoice's date is the start of today, and the date label is built from the same
        // value.
        long today = DateUtils.startOfDay(System.currentTimeMillis());
        CalendarDate todayDate = DateUtils.toCalendarDate(today);
        invoice = new Invoice(-1, today, -1, "", -1L, true);
        DateFormatter f = DateUtils.getFormatter(todayDate);

        dateTV.setText(String.format("%s  %s", f.getWeekdayName(), todayDate.toString()));
        odometerTV.setText(getString(R.string.odometer_value, invoice.getOdometer() != -1 ? String.valueOf(invoice.getOdometer()) : a(R.string.unknown)));
        noteTV.setText(getString(R.string.note_value, a(R.string.unknown)));


        // The list is rebuilt from scratch on each call, so a car change discards any lines the
        // user edited or added.
        reminderItems.clear();
        for (int i = 0; i < serviceItems.size(); i++) {
            InvoiceLine invoiceLine = new InvoiceLine();
            invoiceLine.setServiceId(this.serviceItems.get(i).getServiceId());
            invoiceLine.setTitle(this.serviceItems.get(i).getTitle());
            invoiceLine.setCost(-1);
            // Required and pending lines differ only in the second boolean passed to ReminderItem
            // (true here, false below); every cost starts at -1, meaning none entered.
            reminderItems.add(new ReminderItem(invoiceLine, false, true, false));
        }

        for (int i = 0; i < this.pendingServiceItems.size(); i++) {
            InvoiceLine invoiceLine = new InvoiceLine();
            invoiceLine.setServiceId(this.pendingServiceItems.get(i).getServiceId());
            invoiceLine.setTitle(this.pendingServiceItems.get(i).getTitle());
            invoiceLine.setCost(-1);
            reminderItems.add(new ReminderItem(invoiceLine, false, false, false));
        }

        // Any earlier listener is removed and the stored state is set before setupReminderCheckbox
        // attaches the listener. This way loading neither writes the setting back nor shows the toast.
        remindWithNotificationCB.setOnCheckedChangeListener(null);
        remindWithNotificationCB.setChecked(CarRepository.getInstance().isNotificationReminderEnabled(carId));

        // updateTotal calls adapter.refresh, so setupAdapter must run before it.
        setupAdapter();
        updateTotal();
        setupReminderCheckbox();
    }

    private void setupReminderCheckbox() {
        remindWithNotificationCB.setOnCheckedChangeListener((v, isChecked) -> {
            // Each toggle by the user is saved for the car at once and confirmed with a toast
            // placed at the checkbox's position in the window.
            CarRepository.getInstance().setNotificationReminderEnabled(carId, isChecked);
            int[] loc = new int[2];
            remindWithNotificationCB.getLocationInWindow(loc);
            Toaster.showAt(a(R.string.remind_with_notification) + " " + a(isChecked ? R.string.enabled : R.string.disabled), loc);
        });
    }

    private void updateTotal() {
        // The list is refreshed even when the total was typed by the user, so edited lines still
        // redraw.
        adapter.refresh();

        // A total typed by the user is left alone. Otherwise only positive costs are summed,
        // skipping -1 (unset) and 0, so costs of -1, 250, 0 and 400 give 650.
        if (!invoice.isCostSumEntered()) {
            long sum = 0;

            for (int i = 0; i < reminderItems.size(); i++) {
                long cost = reminderItems.get(i).getLine().getCost();

                if (cost > 0)
                    sum += cost;
            }

            invoice.setCostSum(sum);
            costSumTV.setText(CurrencyFormatter.format(sum));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Lines that would be saved (checked, with a quantity above 0) bring up a confirmation
        // before leaving; with none, the screen exits at once. Either way Back is reported as
        // handled.
        if (hasCheckedItem()) {
            new ChoiceDialog(t(), R.string.exit_without_saving, new AlertListener() {
                @Override
                public void onConfirm(String input) {
                    exitFragment();
                }

                @Override
                public void onCancel() {

                }
            }).show();
            return true;
        }

        exitFragment();

        return true;
    }

    void exitFragment() {
        // Defers to the base class first; when that does not handle Back, HomeFragment is shown
        // instead.
        if (!super.onBackPressed())
            ((MainActivity) t()).showFragment(new HomeFragment(), true);
    }

    @Override
    public void onCarChanged(int carId) {
        // The id is taken from the activity's selectedCarId, then the same required-services check
        // as in onCreateView applies; listeners are not installed again because they already
        // exist.
        this.carId = ((MainActivity) t()).selectedCarId;

        serviceItems = ReminderRepository.getInstance().getRequiredServices(this.carId);

        if (serviceItems.size() > 0) {
            pendingServiceItems = ReminderRepository.getInstance().getPendingServices(this.carId);
            loadData();
        } else {
            exitFragment();
        }
    }

    @Override
    public void k() {
        super.k();
        // The field id list must exist before updateRecommendation reads it through
        // getRecommendationFieldIds.
        recommendationFieldIds = new ArrayList<>();
        recommendationFieldIds.add(-500);
        updateRecommendation();
    }

    private void updateRecommendation() {
        loadRecommendation();
    }

    private void loadRecommendation() {
        // Looks up a recommendation for the selected car's model and these field ids; a missing
        // recommendation, or one with blank text, hides both the button and its splitter.
        recommendation = AdRepository.findRecommendation(CarRepository.getInstance().getCar(((MainActivity) t()).selectedCarId).getModelId(), getRecommendationFieldIds());
        if (recommendation == null || recommendation.getText().trim().equals("")) {
            textRecommendBut.setVisibility(View.GONE);
            splitter.setVisibility(View.GONE);
        } else {
            textRecommendBut.setVisibility(View.VISIBLE);
            textRecommendBut.setText(recommendation.getText());
            // Each click opens the recommendation and logs its field id with the value 1.
            textRecommendBut.setOnClickListener(v -> {
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(recommendation.getUrl()));
                // no app can open the link, use the fallback link instead
                if (AppUtils.queryActivityCount(i, r()) == 0) {
                    i.setData(Uri.parse(recommendation.getFallbackUrl()));
                }
                startActivity(i);
                Analytics.logEvent("Ads", "Click Recommendation", "FieldId: " + recommendation.getFieldId(), 1);
            });

            // Logged each time a recommendation is loaded and shown.
            logRecommendationShown();

            splitter.setVisibility(View.VISIBLE);
        }
    }

    private ArrayList<Integer> getRecommendationFieldIds() {
        return recommendationFieldIds;
    }

    void logRecommendationShown() {
        // Repeats the non-blank check, so a call with no shown recommendation logs nothing.
        if (recommendation != null && !recommendation.getText().trim().equals("")) {
            Analytics.logEvent("Ads", "Show Recommendation", "FieldId: " + recommendation.getFieldId(), 0);
        }
    }

    void showHelp() {
        // Returns before inflating anything when z() is false.
        if (!z())
            return;

        // The help layout is inflated without a parent and anchored to the view with id help,
        // found through t().
        View helpView = LayoutInflater.from(r()).inflate(R.layout.qa_help_required_services_reminding, null);
        new HelpPopup(r(), helpView).show(t().findViewById(R.id.help));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the help action that a(MenuItem) responds to.
        inflater.inflate(R.menu.actions_help, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean a(MenuItem item) {
        // Help opens the popup, but the result always comes from the base class, so its own
        // handling still runs.
        if (item.getItemId() == R.id.help)
            showHelp();
        return super.a(item);
    }
}
