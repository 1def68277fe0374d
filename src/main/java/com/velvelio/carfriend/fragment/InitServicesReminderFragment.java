/*
 * Sets up the first service reminders for the vehicle selected in MainActivity. onCreateView reads
 * selectedCarId into the inherited type field, loads the Vehicle, and builds one InvoiceItem for
 * each reminder service id that CostItemRepository does not contain. onLoad then fills the header
 * views from a fresh Invoice that takes the vehicle's current date and odometer. The fragment also
 * shows a recommendation button from AdRepository for the car's model, sends show and click events
 * to Analytics, and opens a help popup from the help menu item.
 */
package com.velvelio.carfriend.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.ads.AdRepository;
import com.velvelio.carfriend.listener.FineOptionsProvider;
import com.velvelio.carfriend.model.Invoice;
import com.velvelio.carfriend.model.InvoiceItem;
import com.velvelio.carfriend.model.InvoiceLine;
import com.velvelio.carfriend.model.ServiceType;
import com.velvelio.carfriend.model.Vehicle;
import com.velvelio.carfriend.popup.HelpPopup;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.data.CostItemRepository;
import com.velvelio.carfriend.data.InvoiceTitleStore;
import com.velvelio.carfriend.data.ReminderRepository;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.ui.toast.Toaster;

import java.util.ArrayList;

public class InitServicesReminderFragment extends MultiInvoiceServicesReminderFragment implements FineOptionsProvider {

    private ArrayList<Integer> selectedIds;
    private Vehicle vehicle;
    private ArrayList<ServiceType> reminderItems = new ArrayList<>();

    public InitServicesReminderFragment(){
        super("InitServicesReminderFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_init_service_reminder, container, false);
        ButterKnife.bind(this, rootView);
        type = ((MainActivity) t()).selectedCarId;
        ButterKnife.bind(this, rootView);
        // vehicle must be loaded before hasValidItems and onLoad, since both read its current date
        // and odometer.
        vehicle = CarRepository.getInstance().getCar(type);

        hasValidItems();

        setupAdapter();

        onLoad();

        return rootView;
    }

    /**
     * Clears and refills reminderItems and items, so calling this again does not duplicate
     * entries. Each item starts from the vehicle's current date and odometer.
     */
    private void hasValidItems(){
        reminderItems.clear();
        items.clear();
        ArrayList<Integer> reminderIds = ReminderRepository.getInstance().getReminderIds(type);
        int len = reminderIds.size();
        // For example, with reminder ids [3, 7, 9] and CostItemRepository containing 7, service
        // types 3 and 9 become items.
        for (int i=0; i<len; i++)
            if (!CostItemRepository.getInstance().contains(reminderIds.get(i))) {
                reminderItems.add(InvoiceTitleStore.getInstance().getServiceType(reminderIds.get(i)));
            }
        for (int i=0; i< reminderItems.size(); i++){
            InvoiceLine item = new InvoiceLine();
            item.setTitle(reminderItems.get(i).getTitle());
            item.setServiceId(reminderItems.get(i).getId());
            // Every generated line gets id -1 and carries its service id through setServiceId.
            item.setId(-1);
            items.add(new InvoiceItem(item, false, true, vehicle.getCurrentDate(),
                    vehicle.getCurrentOdometer(), false));
        }
    }

    @Override
    public void e(Bundle savedInstanceState) {
        setTitle(R.string.set_reminder);

        super.e(savedInstanceState);
    }

    @Override
    protected void onSetup() {
        Toaster.show(getString(R.string.enter_1_item_at_least));
    }

    @Override
    void onLoad() {
        long cDate = vehicle.getCurrentDate();
        int cOdometer = vehicle.getCurrentOdometer();
        // The invoice gets id -1, the vehicle's current date and odometer, and an empty note.
        invoice = new Invoice(-1, cDate, cOdometer, "", -1L, true);

        odometerTV.setText(getString(R.string.odometer_value,
                (cOdometer != -1) ? String.valueOf(cOdometer) : getString(R.string.unknown)));
        String cDateText;
        // A date of 0 shows unknown_date; any other date shows as the formatted date, two spaces,
        // then the time.
        if (cDate != 0){
            cDateText = DateUtils.toDate(cDate).getFormatted() + "  " + DateUtils.toTime(cDate).toString();
            dateTV.setText(cDateText);
        }else
            dateTV.setText(R.string.unknown_date);

        noteTV.setText(getString(R.string.note_value, getString(R.string.unknown)));

        bindClickListeners();
        recalculateCost();
    }

    @Override
    public void k() {
        super.k();

        // selectedIds is rebuilt on each call, so it always holds the single value -500 when the
        // recommendation is reloaded.
        selectedIds = new ArrayList<>();
        selectedIds.add(-500);

        refreshRecommendation();
    }
    @BindView(R.id.textRecommendBut)
    TextView textRecommendBut;

    private AdRepository.Recommendation recommendation;
    private void refreshRecommendation(){
        loadRecommendation();
    }
    private void loadRecommendation() {
        // The lookup uses the model id of the selected car together with selectedIds; k() must
        // have run first so selectedIds is set.
        recommendation = AdRepository.findRecommendation((CarRepository.getInstance().getCarModel(((MainActivity) t()).selectedCarId)).getId(), getSelectedIds());
        // A missing recommendation or one with blank text hides the button, and no show event is
        // sent.
        if (recommendation == null || recommendation.getText().trim().equals("")) {
            textRecommendBut.setVisibility(View.GONE);
        } else {
            textRecommendBut.setVisibility(View.VISIBLE);
            textRecommendBut.setText(recommendation.getText());
            textRecommendBut.setOnClickListener(view -> {
                // The intent first targets the app URI; if no activity can handle it, the web URL
                // is used instead.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(recommendation.getAppUri()));
                // fall back to the web address when no activity can open the link
                if (AppUtils.countActivities(intent, r()) == 0)
                    intent.setData(Uri.parse(recommendation.getWebUrl()));
                startActivity(intent);
                // A click sends value 1, while trackRecommendationShown sends value 0 for the same
                // field id.
                Analytics.sendEvent(
                        "Ads",
                        "Click Recommendation",
                        "FieldId: " + recommendation.getFieldId(), 1);
            });
            trackRecommendationShown();
        }
    }

    private ArrayList<Integer> getSelectedIds(){
        return selectedIds;
    }

    void trackRecommendationShown() {
        // The null and blank check is repeated so the method stays correct when it is called
        // outside loadRecommendation.
        if (recommendation != null && !recommendation.getText().trim().equals(""))
            Analytics.sendEvent(
                    "Ads",
                    "Show Recommendation",
                    "FieldId: " + recommendation.getFieldId(), 0);
    }

    void refreshHeader() {
        // The popup is inflated and anchored to the activity's help view only when z() returns
        // true.
        if (z()) {
            View view = LayoutInflater.from(r()).inflate(R.layout.qa_help_init_reminders, null);

            HelpPopup popup = new HelpPopup(r(), view);
            popup.show(t().findViewById(R.id.help));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This inflates the help action whose click a() handles.
        inflater.inflate(R.menu.actions_help, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean a(MenuItem item) {
        if (item.getItemId() == R.id.help) {
            refreshHeader();
        }
        // Any item, the help item included, is passed on to super.a and its result is returned.
        return super.a(item);
    }
}
