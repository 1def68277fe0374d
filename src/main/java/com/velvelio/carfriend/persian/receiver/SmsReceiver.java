/*
 * Listens for incoming SMS broadcasts and joins the parts of each message. When the sender matches
 * one of two configured service numbers, it picks a record type from keywords in the body and
 * picks the first car whose state for that type is 1. Bill and violation texts have their digits
 * normalized and are parsed line by line into data objects, while negative-point texts are stored
 * as raw text. A handled message updates the car's state, is stored, and goes to the registered
 * listeners, or to a notification if there are none. It is then stopped from further delivery,
 * copied into the SMS inbox and reported to analytics.
 */
package com.velvelio.carfriend.persian.receiver;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsMessage;
import android.util.Log;

import com.velvelio.carfriend.c.BillStore;
import com.velvelio.carfriend.data.CarManager;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.c.NegativePointStore;
import com.velvelio.carfriend.c.PhoneConfigManager;
import com.velvelio.carfriend.c.ViolationCounter;
import com.velvelio.carfriend.data.ViolationStore;
import com.velvelio.carfriend.h.BillData;
import com.velvelio.carfriend.h.CarItem;
import com.velvelio.carfriend.h.PhoneConfig;
import com.velvelio.carfriend.h.ViolationData;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.date.BillState;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.receiver.WeeklyReminderSetter;
import com.velvelio.carfriend.target.NegativePointTargetAct;
import com.velvelio.carfriend.target.PayBillTargetAct;
import com.velvelio.carfriend.target.ViolationsTargetAct;
import com.velvelio.ui.notification.Notifier;

import java.util.ArrayList;
import java.util.List;

public class SmsReceiver extends BroadcastReceiver {
    /**
     * Set lazily in onReceive; saveSms relies on it, so saveSms works only after this receiver
     * instance has handled a broadcast.
     */
    private ContentResolver resolver;
    /**
     * When false, onReceive ignores the phone config and compares senders against one fixed number
     * used for both slots.
     */
    public static boolean useRealPhones = true;
    public static String pendingText;
    /**
     * Both numbers are static and are rewritten on every SMS_RECEIVED broadcast, so they keep the
     * values chosen for the latest message.
     */
    public static String fallbackPhone;
    public static String primaryPhone;
    public static String lastSender = "";
    public static String lastBody = "";
    /**
     * Static and shared by every receiver instance; when it holds at least one entry, the handlers
     * call the listeners instead of posting a notification.
     */
    public static List<SmsListener> listeners = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Falls back to the given context if getApplicationContext yields null, so refreshReminder
        // always has a context to pass.
        if (AppUtils.appContext == null)
            AppUtils.appContext = context.getApplicationContext();
        if (AppUtils.appContext == null)
            AppUtils.appContext = context;
        if (resolver == null)
            resolver = context.getContentResolver();

        // Runs for every broadcast this receiver gets, before the action is checked, so even a
        // broadcast that is not an SMS can reschedule the reminder.
        refreshReminder();

        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            Bundle bundle = intent.getExtras();
            if (bundle == null)
                return;

            Resources res = context.getResources();
            // The "pdus" extra holds one raw byte array per segment of a possibly multipart SMS.
            Object[] pdus = (Object[]) bundle.get("pdus");
            // Server-supplied numbers take priority; the default config is used only when no
            // server config is available.
            PhoneConfig fromServer = PhoneConfigManager.getInstance().getServerConfig();
            if (fromServer == null) {
                fromServer = PhoneConfigManager.getInstance().defaultConfig;
            }
            if (useRealPhones) {
                primaryPhone = fromServer.getPrimaryPhone();
                fallbackPhone = fromServer.getFallbackPhone();
                // A missing or empty number is replaced by a fixed value, so
                // PhoneNumberUtils.compare below always gets a non-null second argument.
                if (primaryPhone == null || primaryPhone.equalsIgnoreCase("")) {
                    primaryPhone = "1101202020";
                }
                if (fallbackPhone == null || fallbackPhone.equalsIgnoreCase("")) {
                    fallbackPhone = "1101202020";
                }
            } else {
                primaryPhone = "989000000000";
                fallbackPhone = "989000000000";
            }
            // carId 0 and type 0 are the "no match" values; with type 0 none of the handlers run
            // and the SMS is left for normal delivery.
            int carId = 0;
            int type = 0; // 2 = violation, 3 = bill, 4 = negative point
            if (pdus != null && pdus.length > 0) {

                // Only the first segment supplies the sender address and timestamp that are later
                // written to the inbox.
                SmsMessage msg = SmsMessage.createFromPdu((byte[]) pdus[0]);
                String address = msg.getOriginatingAddress();
                String messageBody = "";
                SmsMessage tmpMsg;
                // Segment bodies are joined in array order; a segment whose body cannot be read is
                // skipped, so the joined text can lack that part.
                for (Object pdu : pdus) {
                    tmpMsg = SmsMessage.createFromPdu((byte[]) pdu);
                    try {
                        if (tmpMsg != null && tmpMsg.getMessageBody() != null)
                            messageBody = messageBody + tmpMsg
                                    .getMessageBody();
                    } catch (Exception e) {
                        // skip a part whose body cannot be read
                    }
                }
                // PhoneNumberUtils.compare tolerates formatting differences such as a leading
                // country code, so exact string equality is not needed.
                if (PhoneNumberUtils.compare(address, fallbackPhone) || PhoneNumberUtils.compare(address, primaryPhone)) {
                    Log.d("CAR_FRIEND", "received message from violation or negative point phone");

                    List<CarItem> carItems = CarManager.getInstance().getCars();
                    if (carItems == null) {
                        carItems = new ArrayList<>();
                    }
                    // && binds tighter than ||, so this matches R.string.shenase alone, or
                    // R.string.adam together with R.string.khodro; the first matching branch in
                    // this chain decides the type.
                    if (messageBody.contains(res.getString(R.string.shenase)) ||
                            messageBody.contains(res.getString(R.string.adam)) && messageBody.contains(res.getString(R.string.khodro))) {
                        // Takes the first car in list order whose bill state is 1; if no car has
                        // that state, type stays 0 and nothing is handled.
                        for (int i = 0; i < carItems.size(); i++) {
                            if (ViolationCounter.getInstance().getStates(carItems.get(i).getId()).getBillState() == 1) {
                                carId = carItems.get(i).getId();
                                type = 3;
                                break;
                            }
                        }
                    } else if (messageBody.contains(res.getString(R.string.tedad))) {
                        for (int i = 0; i < carItems.size(); i++) {
                            if (ViolationCounter.getInstance().getStates(carItems.get(i).getId()).getViolationState() == 1) {
                                type = 2;
                                carId = carItems.get(i).getId();
                                break;
                            }
                        }
                    } else if (messageBody.contains(res.getString(R.string.govah))) {
                        for (int i = 0; i < carItems.size(); i++) {
                            if (ViolationCounter.getInstance().getStates(carItems.get(i).getId()).getNegativePointState() == 1) {
                                type = 4;
                                carId = carItems.get(i).getId();
                                break;
                            }
                        }
                    }
                }
                if (type == 4) {
                    handleNegativePoint(context, carId, messageBody, msg);
                } else if (type == 2) {
                    handleViolation(context, carId, messageBody, msg);
                } else if (type == 3) {
                    handleBill(context, carId, messageBody, msg);
                }
            }
        }
    }

    private void refreshReminder() {
        // Scheduling is requested only when the ask alarm is not already set for the current cars.
        if (!WeeklyReminderSetter.isAskAlarmScheduled(AppUtils.appContext, CarRepository.getInstance().getAllCars())) {
            WeeklyReminderSetter.requestScheduleAsk(AppUtils.appContext);
        }
    }

    private void handleBill(Context context, int carId, String messageBody, SmsMessage msg) {
        BillData billData = new BillData();
        // The unmodified text is kept so the inbox copy shows the message as received, not the
        // normalized form.
        String originalBody = messageBody;

        // Replaces each R.string.fa_N text with the ASCII digit N, so the [0-9] patterns below can
        // match; the R.string.fa_comma text is removed, so a grouped amount written like 1,250,000
        // becomes one run, 1250000.
        messageBody = messageBody
                .replace(context.getString(R.string.fa_0), "0")
                .replace(context.getString(R.string.fa_1), "1")
                .replace(context.getString(R.string.fa_2), "2")
                .replace(context.getString(R.string.fa_3), "3")
                .replace(context.getString(R.string.fa_4), "4")
                .replace(context.getString(R.string.fa_5), "5")
                .replace(context.getString(R.string.fa_6), "6")
                .replace(context.getString(R.string.fa_7), "7")
                .replace(context.getString(R.string.fa_8), "8")
                .replace(context.getString(R.string.fa_9), "9")
                .replace(context.getString(R.string.fa_comma), "")
                .replace(context.getString(R.string.y_2Noghte), context.getString(R.string.y_fa));

        // Splits on real newline characters and also on the two-character text backslash-n, which
        // can appear when a line break arrives escaped.
        String[] locs = messageBody.split("\n|(\\n)|(\\\\n)");

        // This form carries no ids or amount, so those fields are set to "0" and the last line
        // becomes the description when there is more than one line.
        if (messageBody.contains(context.getString(R.string.adam)) && messageBody.contains(context.getString(R.string.khodro))) {
            billData.setBillId("0");
            billData.setPaymentId("0");
            billData.setAmount("0");

            if (locs.length > 1) {
                billData.setDescription(locs[locs.length - 1]);
            }

        } else {

            billData.setDescription("");
            String shenas = context.getString(R.string.shenas);
            String ghabz = context.getString(R.string.ghabz);
            String pardakht = context.getString(R.string.pardakht);
            String amount = context.getString(R.string.amount);

            // Each line is tested against the three label pairs in order, and the first match
            // wins. For a line holding the R.string.ghabz and R.string.shenas text followed by ":
            // 12345", splitting on non-digit runs gives "" and "12345". The empty first piece
            // fails the match, so the bill id is 12345.
            for (String s : locs) {
                if (s.contains(ghabz) && s.contains(shenas)) {
                    String[] sls = s.split("[^0-9]+");
                    for (String sl : sls) {
                        if (sl.matches("[0-9]+")) {
                            billData.setBillId(sl);
                            break;
                        }
                    }
                } else if (s.contains(pardakht) && s.contains(shenas)) {
                    String[] sls = s.split("[^0-9]+");
                    for (String sl : sls) {
                        if (sl.matches("[0-9]+")) {
                            billData.setPaymentId(sl);
                            break;
                        }
                    }
                } else if (s.contains(amount)) {
                    String[] sls = s.split("[^0-9]+");
                    for (String sl : sls) {
                        if (sl.matches("[0-9]+")) {
                            billData.setAmount(sl);
                            break;
                        }
                    }
                } else {
                    // Lines that fit no label become the description: the description is replaced
                    // while it is shorter than 5 characters. After that, lines are appended with a
                    // newline, so short leading lines are overwritten.
                    if (!(billData.getDescription().length() >= 5)) {
                        billData.setDescription(s);
                    } else {
                        billData.setDescription(billData.getDescription() + "\n" + s);
                    }
                }
            }


        }


        // The bill is kept only when both ids are non-empty; otherwise nothing is stored or
        // aborted and the SMS is delivered normally. The R.string.adam/R.string.khodro form always
        // passes because both ids were set to "0".
        if (!(billData.getBillId() == null || billData.getBillId().equalsIgnoreCase(""))
                && !(billData.getPaymentId() == null || billData.getPaymentId().equalsIgnoreCase(""))) {


            BillState state = DateUtils.fromTimestamp(System.currentTimeMillis());
            Log.i("CAR_FRIEND", "Bill state");
            billData.setDate(state.toString());

            ViolationCounter.getInstance().updateBillState(carId, 0, 1);

            BillStore.getInstance().save(carId, billData);

            // Open screens get a callback instead of a notification; the notification opens
            // PayBillTargetAct for this car.
            if (listeners != null && listeners.size() > 0) {
                for (SmsListener listener : listeners) {
                    listener.onBillReceived(carId);
                }
            } else {
                Notifier.showNotification(context, carId, context.getString(R.string.support_new_receive_bill), R.drawable.icon_white, PayBillTargetAct.class);
            }


            // Stops the ordered SMS broadcast from reaching lower-priority receivers, so the
            // message is then written to the inbox here instead.
            abortBroadcast();
            saveSms(originalBody, msg.getOriginatingAddress(), msg.getTimestampMillis());
            AppUtils.notifyDataChanged();
            // The analytics value is the amount as a number when it is all digits, and -1
            // otherwise.
            Analytics.trackEvent("Violation", "SMS Received", "Bill", billData.getAmount().matches("\\d+") ? Long.valueOf(billData.getAmount()) : -1);

        }
    }

    private void handleViolation(Context context, int carId, String messageBody, SmsMessage msg) {

        ViolationData billData = new ViolationData();
        String originalBody = messageBody;

        // Same digit and separator normalization as in handleBill, so the digit patterns below see
        // ASCII digits.
        messageBody = messageBody
                .replace(context.getString(R.string.fa_0), "0")
                .replace(context.getString(R.string.fa_1), "1")
                .replace(context.getString(R.string.fa_2), "2")
                .replace(context.getString(R.string.fa_3), "3")
                .replace(context.getString(R.string.fa_4), "4")
                .replace(context.getString(R.string.fa_5), "5")
                .replace(context.getString(R.string.fa_6), "6")
                .replace(context.getString(R.string.fa_7), "7")
                .replace(context.getString(R.string.fa_8), "8")
                .replace(context.getString(R.string.fa_9), "9")
                .replace(context.getString(R.string.fa_comma), "")
                .replace(context.getString(R.string.y_2Noghte), context.getString(R.string.y_fa));

        String[] locs = messageBody.split("\n|(\\n)|(\\\\n)");


        if (messageBody.contains(context.getString(R.string.adam)) && messageBody.contains(context.getString(R.string.khodro))) {
            // This form has no date line, so today's date from DateUtils is used, and the count
            // and amount are set to "0".
            billData.setDate(DateUtils.fromTimestamp(System.currentTimeMillis()).toString());
            billData.setCount("0");
            billData.setAmount("0");

            if (locs.length > 1) {
                billData.setDescription(locs[locs.length - 1]);
            }

        } else {

            billData.setDescription("");
            String date = context.getString(R.string.date);
            String tedad = context.getString(R.string.tedad);
            String amount = context.getString(R.string.amount);

            // Lines are checked for the date, count and amount labels in that order. For the date,
            // slashes are kept inside the run, so a value made of digits and slashes stays one
            // piece, while count and amount take the first pure digit run.
            for (String s : locs) {
                if (s.contains(date)) {
                    String[] sls = s.split("[^0-9/]+");
                    for (String sl : sls) {
                        if (sl.matches("[0-9/]+")) {
                            billData.setDate(sl);
                            break;
                        }
                    }
                } else if (s.contains(tedad)) {
                    String[] sls = s.split("[^0-9]+");
                    for (String sl : sls) {
                        if (sl.matches("[0-9]+")) {
                            billData.setCount(sl);
                            break;
                        }
                    }
                } else if (s.contains(amount)) {
                    String[] sls = s.split("[^0-9]+");
                    for (String sl : sls) {
                        if (sl.matches("[0-9]+")) {
                            billData.setAmount(sl);
                            break;
                        }
                    }
                } else {
                    // Same description rule as in handleBill: replaced while shorter than 5
                    // characters, appended with a newline afterwards.
                    if (!(billData.getDescription().length() >= 5)) {
                        billData.setDescription(s);
                    } else {
                        billData.setDescription(billData.getDescription() + "\n" + s);
                    }
                }
            }


        }


        // The violation is kept only when both a date and a count were found; otherwise the SMS
        // passes on untouched.
        if (!(billData.getDate() == null || billData.getDate().equalsIgnoreCase(""))
                && !(billData.getCount() == null || billData.getCount().equalsIgnoreCase(""))) {


            ViolationCounter.getInstance().updateViolationState(carId, 0, 1);

            ViolationStore.getInstance().save(carId, billData);

            if (listeners != null && listeners.size() > 0) {
                for (SmsListener listener : listeners) {
                    listener.onViolationReceived(carId);
                }
            } else {
                Log.i("CAR_FRIEND", "Violation state");
                Notifier.showNotification(context, carId, context.getString(R.string.support_new_receive_violation), R.drawable.icon_white, ViolationsTargetAct.class);
            }


            abortBroadcast();
            saveSms(originalBody, msg.getOriginatingAddress(), msg.getTimestampMillis());
            AppUtils.notifyDataChanged();
            // The count as a number is used as the analytics value, or -1 when it is not all
            // digits.
            Analytics.trackEvent("Violation", "SMS Received", "Violation", billData.getCount().matches("\\d+") ? Long.valueOf(billData.getCount()) : -1);

        }
    }

    private void handleNegativePoint(Context context, int carId, String messageBody, SmsMessage msg) {
        // No parsing or check happens here: once the keyword and car matched, the raw body is
        // always stored, aborted and copied to the inbox.
        ViolationCounter.getInstance().updateNegativePointState(carId, 0, 1);

        NegativePointStore.getInstance().save(carId, messageBody);

        Log.i("CAR_FRIEND", "Negative point state");
        if (listeners != null && listeners.size() > 0) {
            for (SmsListener listener : listeners) {
                listener.onNegativePointReceived(carId);
            }
        } else {
            Notifier.showNotification(context, carId, context.getString(R.string.support_new_receive_negative_point), R.drawable.icon_white, NegativePointTargetAct.class);
        }
        abortBroadcast();
        // The body here was never normalized, so the inbox gets the text exactly as joined from
        // the segments.
        saveSms(messageBody, msg.getOriginatingAddress(), msg.getTimestampMillis());
        AppUtils.notifyDataChanged();
        Analytics.trackEvent("Violation", "SMS Received", "Negative Point", 0L);
    }

    // save the message into the SMS inbox
    public void saveSms(String message, String address, long timeSent) {
        // Writes into the system SMS provider's inbox, marked as read, with the sender's timestamp
        // from the first segment rather than the time of receipt.
        Uri uri = Uri.parse("content://sms/inbox");
        ContentValues values = new ContentValues();
        values.put("body", message);
        values.put("address", address);
        values.put("read", "1");
        values.put("date", timeSent);
        resolver.insert(uri, values);

    }

    /**
     * The list is static, so a listener stays referenced and keeps getting callbacks until
     * removeListener is called with it.
     */
    public static void addListener(SmsListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes the first entry equal to the given listener; a listener added twice needs two calls
     * to be removed.
     */
    public static void removeListener(SmsListener listener) {
        listeners.remove(listener);
    }

}
