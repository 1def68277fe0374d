/*
 * Shows and edits two insurance records for the current car profile, one looked up with kind 1 and
 * one with kind 2, each with a title, due date, amount and reminder flag. loadSlides reads both
 * records from InsuranceStore, or builds defaults, and fills the views. Each edit handler changes
 * the in-memory record, updates its view and calls save. save writes the row, adds or removes a
 * financial calendar entry by broadcast, may schedule a reminder alarm and notifies profile
 * listeners. The two halves of the screen mirror each other and differ only in which record and
 * views they use, while the inquiry and order buttons require login and open URLs read from
 * Preferences.
 */
package com.velvelio.carfriend.fragment;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.listener.BackHandler;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.data.InsuranceStore;
import com.velvelio.carfriend.dialog.AlertListener;
import com.velvelio.carfriend.dialog.DateSelectListener;
import com.velvelio.carfriend.dialog.DatePickerDialog;
import com.velvelio.carfriend.dialog.NoteDialog;
import com.velvelio.carfriend.dialog.NumberInputDialog;
import com.velvelio.carfriend.dialog.OrderConfirmDialog;
import com.velvelio.carfriend.model.Insurance;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.CurrencyFormatter;
import com.velvelio.carfriend.util.LoginChecker;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.util.Preferences;
import com.velvelio.carfriend.util.date.CalendarDate;
import com.velvelio.carfriend.util.date.DateFormatter;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.carfriend.receiver.InsuranceReceiver;
import com.velvelio.ui.toast.Toaster;

import java.util.ArrayList;
import java.util.Locale;

public class InsuranceFragment extends AbstractSliderFragment implements BackHandler {
    @BindView(R.id.dateTV) TextView dateTV;
    @BindView(R.id.titleTV) TextView titleTV;
    @BindView(R.id.amountTV) TextView amountTV;
    @BindView(R.id.alarmCB) CheckBox reminderCB;

    @BindView(R.id.bodyDateTV)
    TextView bodyDateTV;
    @BindView(R.id.bodyTitleTV)TextView bodyTitleTV;
    @BindView(R.id.bodyAmountTV) TextView bodyAmountTV;
    @BindView(R.id.bodyAlarmCB) CheckBox bodyReminderCB;


    /**
     * Kind 1 record, replaced on each loadSlides; handlers change it in place and then pass it to
     * save.
     */
    private Insurance insurance;
    /**
     * Kind 2 record, handled the same way as insurance.
     */
    private Insurance bodyInsurance;
    /**
     * Read from MainActivity when the view is created and replaced by onProfileChanged; every
     * lookup and save is keyed by it.
     */
    private int profileId;
    /**
     * True only while loadSlides sets the checkboxes, so the check listeners return before saving.
     */
    private boolean loading;

    /**
     * Null until loadSlides runs, which rebuilds it on each load; getAdIds returns this same
     * list.
     */
    private ArrayList<Integer> dayOffsets;

    public InsuranceFragment() {
        super(InsuranceFragment.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding must come before setupSlider and loadSlides because both use the bound views.
        // The listeners are installed before the first load, so it is the loading guard, not their
        // absence, that keeps the initial setChecked from saving.
        rootView = inflater.inflate(R.layout.fragment_insurance, container, false);
        profileId = ((MainActivity) t()).profileId;

        ButterKnife.bind(this, rootView);
        setupSlider();
        loadSlides();

        return rootView;
    }
    @Override
    public void e(Bundle savedInstanceState) {
        setToolbarTitle(R.string.insurance);
        super.e(savedInstanceState);
    }

    /**
     * The listeners read insurance and bodyInsurance when they fire, so loadSlides must assign
     * those before calling setChecked. A setChecked made by loadSlides is ignored by the listeners;
     * any other change of state saves.
     */
    private void setupSlider() {
        reminderCB.setOnCheckedChangeListener((compoundButton, b) -> {
            if (loading)
                return;
            insurance.setReminder(b);

            save(insurance, profileId, r());
        });

        bodyReminderCB.setOnCheckedChangeListener((compoundButton, b) -> {
            if (loading)
                return;
            bodyInsurance.setReminder(b);

            save(bodyInsurance, profileId, r());
        });
    }

    /**
     * Opens a numeric dialog prefilled with the current amount, or left empty when the amount is
     * zero or less. On confirm, a null or empty result becomes 0, so clearing the field stores 0
     * rather than keeping the old amount. Text that Integer cannot parse leaves both the record
     * and the view unchanged. Example: entering 250 shows 250 through CurrencyFormatter and saves
     * amount 250.
     */
    @OnClick(R.id.amountLL)void amountClicked() {
        final NumberInputDialog numberInputDialog = new NumberInputDialog(t(), insurance.getAmount() > 0 ? String.valueOf(insurance.getAmount()) : "", new AlertListener() {
            @Override public void onCancel() { }

            @Override public void onConfirm(String result) {
                if (result == null)
                    result = "";

                int amount;
                try {
                    amount = result.length() > 0 ? Integer.valueOf(result) : 0;
                } catch (NumberFormatException e) {
                    return; // a value that does not fit changes nothing
                }
                amountTV.setText(CurrencyFormatter.format(amount));
                insurance.setAmount(amount);

                save(insurance, profileId, r());
            }
        });

        ((TextView) numberInputDialog.findView(R.id.titleTV)).setText(R.string.insurance_amount);
        numberInputDialog.show();
    }
    /**
     * Same flow as amountClicked, applied to bodyInsurance and bodyAmountTV.
     */
    @OnClick(R.id.bodyAmountLL)void bodyAmountClicked() {
        final NumberInputDialog numberInputDialog = new NumberInputDialog(t(), bodyInsurance.getAmount() > 0 ? String.valueOf(bodyInsurance.getAmount()) : "", new AlertListener() {
            @Override public void onCancel() { }

            @Override public void onConfirm(String result) {
                if (result == null)
                    result = "";

                int amount;
                try {
                    amount = result.length() > 0 ? Integer.valueOf(result) : 0;
                } catch (NumberFormatException e) {
                    return; // a value that does not fit changes nothing
                }
                bodyAmountTV.setText(CurrencyFormatter.format(amount));
                bodyInsurance.setAmount(amount);

                save(bodyInsurance, profileId, r());
            }
        });

        ((TextView) numberInputDialog.findView(R.id.titleTV)).setText(R.string.insurance_amount);
        numberInputDialog.show();
    }

    /**
     * Starts the picker on the stored date, or on today when the stored day number is zero or
     * less. The chosen date is shown as the weekday name, two spaces, then the date text. It is
     * then stored as a day number and saved.
     */
    @OnClick(R.id.dateTV)void dateClicked() {
        CalendarDate calendarDate;
        if (insurance.getDate() > 0)
            calendarDate = DateUtils.fromDayNumber(insurance.getDate());
        else
            calendarDate = DateUtils.fromDayNumber(DateUtils.today());

        new DatePickerDialog(calendarDate, new DateSelectListener() {
            @Override
            public void onDateSelected(CalendarDate calendarDate) {
                DateFormatter dateFormatter = DateUtils.getFormatter(calendarDate);
                dateTV.setText(String.format("%s  %s", dateFormatter.getDayName(), calendarDate.toString()));

                long date = DateUtils.toDayNumber(calendarDate);
                insurance.setDate(date);

                save(insurance, profileId, r());
            }
        }).show(v());
    }
    /**
     * Same flow as dateClicked, applied to bodyInsurance and bodyDateTV.
     */
    @OnClick(R.id.bodyDateTV)void bodyDateClicked() {
        CalendarDate calendarDate;
        if (bodyInsurance.getDate() > 0)
            calendarDate = DateUtils.fromDayNumber(bodyInsurance.getDate());
        else
            calendarDate = DateUtils.fromDayNumber(DateUtils.today());

        new DatePickerDialog(calendarDate, new DateSelectListener() {
            @Override
            public void onDateSelected(CalendarDate calendarDate) {
                DateFormatter dateFormatter = DateUtils.getFormatter(calendarDate);
                bodyDateTV.setText(String.format("%s  %s", dateFormatter.getDayName(), calendarDate.toString()));

                long date = DateUtils.toDayNumber(calendarDate);
                bodyInsurance.setDate(date);

                save(bodyInsurance, profileId, r());
            }
        }).show(v());
    }


    /**
     * Does nothing when the record has no date. Otherwise it broadcasts an edit action with the
     * record's fields as string extras. The Id extra is the profile id, an underscore and the
     * record id, so profile 3 with record 12 gives "3_12". deleteFromFinancialCalendar sends the
     * same key, so a later delete reaches the same entry.
     */
    public static void addToFinancialCalendar(Insurance insurance, int profileId, Context context) {
        if (insurance.getDate() > 0) {
            CalendarDate oilDate = DateUtils.fromDayNumber(insurance.getDate());

            Intent intent = new Intent("FINANCIAL_CALENDAR.EDIT");
            intent.putExtra("Id", profileId + "_" + insurance.getId());
            intent.putExtra("NewTitle", insurance.getTitle());
            // Locale.US keeps the digits ASCII whatever the device locale is. The year, month and
            // day are zero-padded to four, two and two digits and joined by slashes.
            intent.putExtra("NewDate", String.format(Locale.US, "%04d/%02d/%02d", oilDate.getYear(), oilDate.getMonth(), oilDate.getDay()));
            // A positive stored amount is sent multiplied by ten, so 150 is sent as "1500"; zero
            // or a negative amount is sent as "0".
            intent.putExtra("NewAmount", insurance.getAmount() > 0 ? String.valueOf(insurance.getAmount() * 10) : "0");
            // Deep link back to this record, with the profile and record ids as query parameters.
            intent.putExtra("NewTarget", "carfriend://insurance?profileId=" + profileId + "&insuranceId=" + insurance.getId());
            // Masking keeps the low 28 bits of the clock, so the request code is never negative
            // after the int cast. The wrapped intent names only this app's package and is
            // immutable.
            intent.putExtra("pi", PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() & 0xfffffff), new Intent().setPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE));

            context.sendBroadcast(intent);
            // The toast depends on whether any receiver matches the action, checked after the
            // broadcast is sent. When none matches, the user sees nothing.
            if (AppUtils.countReceivers(intent, context) > 0)
                Toaster.show(context.getString(R.string.sent_changes_to_financial_calendar));
        }
    }

    /**
     * Unlike the add path, runs whatever the record's date is and carries only the Id key and the
     * PendingIntent.
     */
    public static void deleteFromFinancialCalendar(Insurance insurance, int profileId, Context context) {
        Intent intent = new Intent("FINANCIAL_CALENDAR.DELETE");
        intent.putExtra("Id", profileId + "_" + insurance.getId());
        intent.putExtra("pi", PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() & 0xfffffff), new Intent().setPackage(context.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        context.sendBroadcast(intent);

        if (AppUtils.countReceivers(intent, context) > 0)
            Toaster.show(context.getString(R.string.sent_changes_to_financial_calendar));
    }

    /**
     * The entered text is trimmed first. A blank result shows a warning and keeps the old title
     * without saving.
     */
    @OnClick(R.id.titleTV) void titleClicked() {
        new NoteDialog(t(), a(R.string.title), insurance.getTitle(), a(R.string.title), new AlertListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String content) {
                content = content.trim();
                if (! content.equals("")) {
                    insurance.setTitle(content);

                    titleTV.setText(content);

                    save(insurance, profileId, r());
                } else
                    Toaster.showWarning(a(R.string.title_is_empty));
            }
        }).show();
    }
    /**
     * Same flow as titleClicked, applied to bodyInsurance and bodyTitleTV.
     */
    @OnClick(R.id.bodyTitleTV) void bodyTitleClicked() {
        new NoteDialog(t(), a(R.string.title), bodyInsurance.getTitle(), a(R.string.title), new AlertListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String content) {
                content = content.trim();
                if (! content.equals("")) {
                    bodyInsurance.setTitle(content);

                    bodyTitleTV.setText(content);

                    save(bodyInsurance, profileId, r());
                } else
                    Toaster.showWarning(a(R.string.title_is_empty));
            }
        }).show();
    }

    /**
     * Advances the due date by one calendar year: the day number becomes a CalendarDate, its year
     * is incremented, and the result is converted back before it is shown and saved. With no date
     * set there is nothing to advance, so a warning is shown instead.
     */
    @OnClick(R.id.done)void doneClicked() {
        final long date = insurance.getDate();
        if (date > 0) {
            final CalendarDate calendarDate = DateUtils.fromDayNumber(date);
            calendarDate.setYear(calendarDate.getYear() + 1);

            final long newDate = DateUtils.toDayNumber(calendarDate);
            insurance.setDate(newDate);

            DateFormatter dateFormatter = DateUtils.getFormatter(calendarDate);
            dateTV.setText(String.format("%s  %s", dateFormatter.getDayName(), calendarDate.toString()));

            save(insurance, profileId, r());
            Toaster.show(a(R.string.set_next_date));
        } else {
            final int[] location = new int[2];

            dateTV.getLocationOnScreen(location);
            // getLocationOnScreen fills x then y; only y is moved, down by 16dp converted to
            // pixels, so the warning appears just below the date view.
            location[1] += CurrencyFormatter.dpToPx(r(), 16);

            Toaster.showWarning(a(R.string.not_set_date_before), location);
        }
    }
    /**
     * Same flow as doneClicked, applied to bodyInsurance and bodyDateTV.
     */
    @OnClick(R.id.bodyDone)void bodyDoneClicked() {
        final long date = bodyInsurance.getDate();
        if (date > 0) {
            final CalendarDate calendarDate = DateUtils.fromDayNumber(date);
            calendarDate.setYear(calendarDate.getYear() + 1);

            final long newDate = DateUtils.toDayNumber(calendarDate);
            bodyInsurance.setDate(newDate);

            DateFormatter dateFormatter = DateUtils.getFormatter(calendarDate);
            bodyDateTV.setText(String.format("%s  %s", dateFormatter.getDayName(), calendarDate.toString()));

            save(bodyInsurance, profileId, r());
            Toaster.show(a(R.string.set_next_date));
        } else {
            final int[] location = new int[2];

            bodyDateTV.getLocationOnScreen(location);
            location[1] += CurrencyFormatter.dpToPx(r(), 16);

            Toaster.showWarning(a(R.string.not_set_date_before), location);
        }
    }

    /**
     * Wrapper around saveInsurance that always notifies profile listeners afterwards; every
     * handler in this screen saves through it.
     */
    public static void save(Insurance insurance, int profileId, Context context) {
        saveInsurance(insurance, profileId, context, true);
    }

    /**
     * Steps run in this order: persist, sync the calendar, toast, schedule a reminder, then
     * notify. The record is saved before the calendar call so an id from a fresh insert is already
     * in the Id extra.
     */
    public static void saveInsurance(Insurance insurance, int profileId, Context context, boolean raiseCarChanged) {
        long currentDate = DateUtils.today();

        // Insert when no existing row was updated
        if (InsuranceStore.getInstance().update(insurance) == 0)
            insurance.setId(InsuranceStore.getInstance().insert(profileId, insurance));

        // A date after today adds or edits the calendar entry. A date of today, a past date or no
        // date sends a delete instead.
        if (insurance.getDate() > currentDate)
            addToFinancialCalendar(insurance, profileId, context);
        else
            deleteFromFinancialCalendar(insurance, profileId, context);

        Toaster.show(context.getString(R.string.saved_for_profile_value, CarRepository.getInstance().getProfileName(profileId)));

        // offset is the number of days from today to the due date. An alarm is scheduled only when
        // the reminder is on and the date falls from today through six days ahead. Example: due in
        // 3 days gives offset 3 and schedules an alarm; due in 7 days or already overdue does not.
        final long offset = insurance.getDate() - currentDate;
        if (insurance.isReminder() && 0 <= offset && offset < 7)
            InsuranceReceiver.scheduleInsuranceAlarm(context, profileId, currentDate, offset);

        // A MainActivity context is passed on to the change notification; any other context sends
        // null.
        if(raiseCarChanged)
            if (context instanceof MainActivity)
                CarRepository.getInstance().notifyProfileChanged(((MainActivity) context), profileId, true);
            else
                CarRepository.getInstance().notifyProfileChanged(null, profileId, true);
    }

    private void loadSlides() {
        // When the store has no kind 1 record for this profile, a default with the localized title
        // is built in memory. It is written only when a handler later saves it.
        insurance = InsuranceStore.getInstance().find(profileId, 1);
        if (insurance == null)
            insurance = new Insurance(-1, a(R.string.insurance_title), 0, -1, true, 1);

        titleTV.setText(insurance.getTitle());
        if (insurance.getDate() > 0) {
            final CalendarDate calendarDate = DateUtils.fromDayNumber(insurance.getDate());
            DateFormatter dateFormatter = DateUtils.getFormatter(calendarDate);

            dateTV.setText(String.format("%s  %s", dateFormatter.getDayName(), calendarDate.toString()));
        } else {
            dateTV.setText(R.string.unknown_date);
        }
        // A negative stored amount is displayed as "0"; zero and positive amounts go through
        // CurrencyFormatter.
        amountTV.setText(insurance.getAmount() >= 0 ? CurrencyFormatter.format(insurance.getAmount()) : "0");
        // Without this guard, reloading after a profile switch could save the freshly loaded
        // record and show a toast.
        loading = true;
        reminderCB.setChecked(insurance.isReminder());
        loading = false;


        // Kind 2 gets the same lookup-or-default treatment, with its own localized title.
        bodyInsurance = InsuranceStore.getInstance().find(profileId, 2);
        if (bodyInsurance == null)
            bodyInsurance = new Insurance(-1, a(R.string.insurance_body_title), 0, -1, true, 2);

        bodyTitleTV.setText(bodyInsurance.getTitle());
        if (bodyInsurance.getDate() > 0) {
            final CalendarDate calendarDate = DateUtils.fromDayNumber(bodyInsurance.getDate());
            DateFormatter dateFormatter = DateUtils.getFormatter(calendarDate);

            bodyDateTV.setText(String.format("%s  %s", dateFormatter.getDayName(), calendarDate.toString()));
        } else {
            bodyDateTV.setText(R.string.unknown_date);
        }

        bodyAmountTV.setText(bodyInsurance.getAmount() >= 0 ? CurrencyFormatter.format(bodyInsurance.getAmount()) : "0");
        loading = true;
        bodyReminderCB.setChecked(bodyInsurance.isReminder());
        loading = false;


        // Holds a single entry, -400, and getAdIds returns this list.
        dayOffsets = new ArrayList<>();
        dayOffsets.add(-400);
    }

    /**
     * Stops when ensureLoggedIn returns false. Otherwise it logs the click and opens the
     * third-party inquiry URL from Preferences with a VIEW intent.
     */
    @OnClick(R.id.inquiry)void inquiry() {
        if (! LoginChecker.ensureLoggedIn(this, a(R.string.login_to_account)))
            return;

        Analytics.sendEvent("Ads", "Click Recommendation", "Third Party Insurance Inquiry", 1);
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Preferences.getInstance().getThirdPartyInquiryUrl())));
    }
    /**
     * Same as inquiry, with the body event label and URL.
     */
    @OnClick(R.id.bodyInquiry)void bodyInquiry() {
        if (! LoginChecker.ensureLoggedIn(this, a(R.string.login_to_account)))
            return;

        Analytics.sendEvent("Ads", "Click Recommendation", "BODY Insurance Inquiry", 1);
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Preferences.getInstance().getBodyInquiryUrl())));
    }
    /**
     * After the login check, asks for confirmation in OrderConfirmDialog with this profile and
     * kind 1. Only confirming logs the event and opens the order URL; cancelling does nothing.
     */
    @OnClick(R.id.order)void order() {
        if (! LoginChecker.ensureLoggedIn(this, a(R.string.login_to_account)))
            return;

        new OrderConfirmDialog(t(), profileId, 1, new AlertListener() {
            @Override
            public void onConfirm(String result) {
                Analytics.sendEvent("Ads", "Click Recommendation", "Third Party Insurance Order", 1);
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Preferences.getInstance().getThirdPartyOrderUrl())));
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }
    /**
     * Same as order, with kind 2 and the body event label and URL.
     */
    @OnClick(R.id.orderBodyInsurance)void orderBodyInsurance() {
        if (! LoginChecker.ensureLoggedIn(this, a(R.string.login_to_account)))
            return;

        new OrderConfirmDialog(t(), profileId, 2, new AlertListener() {
            @Override
            public void onConfirm(String result) {
                Analytics.sendEvent("Ads", "Click Recommendation", "BODY Insurance Order", 1);
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Preferences.getInstance().getBodyOrderUrl())));
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    @Override
    ArrayList<Integer> getAdIds() {
        return dayOffsets;
    }

    /**
     * Switches to the new profile and reloads both records and all their views from the store.
     */
    @Override
    public void onProfileChanged(int profileId) {
        this.profileId = profileId;
        loadSlides();
    }
}
