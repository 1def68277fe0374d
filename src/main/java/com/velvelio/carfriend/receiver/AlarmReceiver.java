/*
 * Handles a per-vehicle alarm broadcast: it looks up the vehicle by the profile id extra, records
 * usage statistics, and shows at most one odometer-or-service notification plus up to one
 * notification per insurance type due within 20 days. Insurance due in 1 to 6 days also arms the
 * per-profile alarm that InsuranceReceiver handles. The pass ends by broadcasting the package's
 * schedule-ask action so the weekly alarms can be set again.
 */
package com.velvelio.carfriend.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.GetOdometerActivity;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.data.CoinManager;
import com.velvelio.carfriend.data.InsuranceStore;
import com.velvelio.carfriend.data.ReminderRepository;
import com.velvelio.carfriend.model.Insurance;
import com.velvelio.carfriend.model.ServiceItem;
import com.velvelio.carfriend.model.Vehicle;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.Preferences;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.carfriend.target.InsuranceTargetAct;
import com.velvelio.ui.notification.Notifier;

import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.d(getClass().getName(), intent.toString());

        // The shared static context is filled once and prefers the application context. The second
        // check falls back to the receiver's own context only if getApplicationContext returned
        // null.
        if (AppUtils.appContext == null)
            AppUtils.appContext = context.getApplicationContext();

        if (AppUtils.appContext == null)
            AppUtils.appContext = context;

        // If getVehicle returns null for this id, including the -1 default for a missing extra,
        // the method returns before any notification or rescheduling.
        int profileId = intent.getIntExtra("profileIdKey", -1);
        Vehicle car = CarRepository.getInstance().getVehicle(profileId);
        if (car == null)
            return;

        long today = DateUtils.today();
        logVehicleCheck(car, today);

        // The odometer prompt takes precedence. The service list is checked only when the odometer
        // reminder is off, so a vehicle gets at most one of the two notifications per alarm.
        if (car.isOdometerReminderActive())
            Notifier.show(context, profileId, context.getString(R.string.support_enter_car_odometer), car.getName(), R.drawable.odometer, GetOdometerActivity.class);
        else if (car.isServiceReminderActive()) {
            List<ServiceItem> ss = ReminderRepository.getInstance().getDueServices(profileId);

            if (ss.size() > 0) {
                String comma = context.getString(R.string.comma);
                String text = context.getString(R.string.service_reminding) + ":";
                // Each due service title goes on its own line followed by the comma string, so two
                // items give the heading and a colon, then "Oil" plus comma on one line and
                // "Tires" plus comma on the next.
                for (ServiceItem item : ss)
                    text += "\n" + item.getTitle() + comma;

                // drop the trailing separator
                text = text.substring(0, text.length() - 1);
                Notifier.show(context, profileId, car.getName(), text, R.drawable.service_light, GetOdometerActivity.class);
            }
        }

        checkInsuranceDue(context, car.getId(), today);

        // Runs after the insurance notifications above, so rescheduling is requested
        // last.
        WeeklyReminderSetter.requestScheduleAsk(context);
    }

    /**
     * Runs the same check for type 1 and then type 2. Days left is the due day minus today: 0
     * shows the due-today text, 1 to 20 shows the count text, and a negative count or 21 and up
     * shows nothing. For example, a due day of today+5 notifies with 5 and also arms the insurance
     * alarm, while today+25 is silent.
     */
    private void checkInsuranceDue(Context context, int profileId, long today) {
        // type 1: third party insurance
        int type = 1;

        Insurance i = InsuranceStore.getInstance().getInsurance(profileId, type);
        String value = null;
        long remaining = -1;

        if (i != null && i.isEnabled()) {
            remaining = i.getDueDay() - today;
            if (remaining >= 0) {
                if (remaining == 0)
                    value = context.getString(R.string.insurance_due_date_today);
                else if (remaining < 21)
                    value = context.getString(R.string.insurance_due_value, remaining);

                if (value != null) {
                    String finalValue1 = value;
                    Insurance finalI = i;
                    Notifier.showInsurance(context, profileId, finalI.getTitle(), finalValue1, R.drawable.insurance_white, 1, InsuranceTargetAct.class);

                    // Both types go through the same per-profile alarm, which the earlier due day arms.
                    if (0 < remaining && remaining < 7)
                        InsuranceReceiver.scheduleInsuranceAlarm(context, profileId, today, remaining);
                }
            }
        }

        // type 2: body insurance
        type = 2;

        i = InsuranceStore.getInstance().getInsurance(profileId, type);
        value = null;

        if (i != null && i.isEnabled()) {
            remaining = i.getDueDay() - today;
            if (remaining >= 0) {
                if (remaining == 0)
                    value = context.getString(R.string.body_insurance_due_date_today);
                else if (remaining < 21)
                    value = context.getString(R.string.body_insurance_due_value, remaining);

                if (value != null) {
                    String finalValue = value;
                    Insurance finalI1 = i;
                    Notifier.showInsurance(context, profileId, finalI1.getTitle(), finalValue, R.drawable.insurance_white, 2, InsuranceTargetAct.class);

                    // As for type 1, only 1 to 6 days left arms the alarm. The earlier type 1 call
                    // may already have armed it, and this call replaces it with the nearer of the
                    // two positive due days.
                    if (0 < remaining && remaining < 7)
                        InsuranceReceiver.scheduleInsuranceAlarm(context, profileId, today, remaining);
                }
            }
        }
    }

    /**
     * Reports, as 0 or 1, whether each insurance type exists with a due day not yet past, counting
     * a disabled record too. It also reports the coin count and both reminder flags, then marks
     * the data as checked in preferences.
     */
    private void logVehicleCheck(Vehicle car, long today) {
        Insurance i = InsuranceStore.getInstance().getInsurance(car.getId(), 1);
        Insurance ib = InsuranceStore.getInstance().getInsurance(car.getId(), 2);

        Analytics.trackStat("User", "Check Data", "Third Party Insurance", (i == null || i.getDueDay() < today) ? 0 : 1);
        Analytics.trackStat("User", "Check Data", "BODY Insurance", (ib == null || ib.getDueDay() < today) ? 0 : 1);
        Analytics.trackStat("IAP", "Check Data", "Coin Count", CoinManager.getInstance().getCoinCount());

        Analytics.trackStat("Reminding", "Check Data", "Is Active Enter Odometer", car.isOdometerReminderActive() ? 1 : 0);
        Analytics.trackStat("Reminding", "Check Data", "Is Active Remind Service With Notification", car.isServiceReminderActive() ? 1 : 0);

        if (!Preferences.getInstance().isDataChecked())
            Preferences.getInstance().setDataChecked(true);
    }
}
