/*
 * Stores bill payments in their own SQLite file, payments.db, with one row per bill id and payment
 * id pair. The whole payment is kept as JSON in the data column, and the ids and paid flag are
 * copied into columns so queries can match on them. Instance methods do the reads and writes. The
 * static AsyncTask classes run those methods on a worker thread through the shared handler from
 * open() and hand the results to a callback on the main thread. paymentFor ties a fine to its
 * payment and stores a new one the first time it is asked.
 */
package com.velvelio.carfriend.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.velvelio.carfriend.BaseApplication;
import com.velvelio.carfriend.database.model.PaymentModel_Save;
import com.velvelio.carfriend.database.model.VioInquiryItem;
import com.velvelio.carfriend.mvvm.viewModel.callback.PaymentCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.PaymentsCallback;

import java.util.List;

/** The bills the user pays, one row per bill id and payment id. */
public class PaymentDatabaseHandler extends DatabaseHandler {

    public PaymentDatabaseHandler(Context context) {
        super(context, "payments.db");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE pair gives each bill at most one row. SQLite counts NULLs as distinct, so
        // rows whose ids are null never clash with each other.
        db.execSQL("CREATE TABLE payments (_id INTEGER PRIMARY KEY AUTOINCREMENT, bill_id TEXT, payment_id TEXT, "
                + "paid INTEGER NOT NULL DEFAULT 0, data TEXT NOT NULL, UNIQUE (bill_id, payment_id))");
    }

    public void save(PaymentModel_Save payment) {
        ContentValues values = new ContentValues();
        values.put("bill_id", payment.getBillId());
        values.put("payment_id", payment.getPaymentId());
        // Stored as 1 or 0 because getPaid filters on paid = 1.
        values.put("paid", payment.getPaid() ? 1 : 0);
        values.put("data", GSON.toJson(payment));
        // upsert gets a where clause on the same bill id and payment id pair, so saving the same
        // payment again addresses the row of that pair.
        upsert(getWritableDatabase(), "payments", values, "bill_id = ? AND payment_id = ?",
                payment.getBillId(), payment.getPaymentId());
    }

    public PaymentModel_Save get(String billId, String paymentId) {
        return readFirst(getReadableDatabase().query("payments", null, "bill_id = ? AND payment_id = ?",
                new String[]{billId, paymentId}, null, null, null), PaymentModel_Save.class);
    }

    /** The paid bills, oldest first. */
    public List<PaymentModel_Save> getPaid() {
        return readAll(getReadableDatabase().query("payments", null, "paid = 1", null, null, null, "_id"),
                PaymentModel_Save.class);
    }

    public void delete(PaymentModel_Save payment) {
        getWritableDatabase().delete("payments", "bill_id = ? AND payment_id = ?",
                new String[]{payment.getBillId(), payment.getPaymentId()});
    }

    /**
     * The payment for a fine: the stored one when it is not paid yet, a new one (with a new
     * order number) when none is stored, null when the bill is already paid.
     */
    public PaymentModel_Save paymentFor(VioInquiryItem item) {
        PaymentModel_Save payment = get(item.getBillId(), item.getPaymentId());
        // A stored payment takes precedence. If it is unpaid, it is reused with its order number.
        // If it is paid, null tells the caller there is nothing left to pay.
        if (payment != null) return payment.getPaid() ? null : payment;
        payment = new PaymentModel_Save();
        payment.setBillId(item.getBillId());
        payment.setPaymentId(item.getPaymentId());
        payment.setAmount(item.getAmount());
        // The order number is the clock in milliseconds as text, so a reading of 1234 ms gives
        // "1234". The payment is saved at once, so the next call for this fine finds it and reuses
        // that number.
        payment.setInvoiceNumber(String.valueOf(System.currentTimeMillis()));
        save(payment);
        return payment;
    }

    private static PaymentDatabaseHandler shared;

    static synchronized PaymentDatabaseHandler open() {
        // A new handler is made on first use, and again whenever BaseApplication.context is no
        // longer the object the shared one was built with. synchronized keeps two threads from
        // making two handlers at once.
        if (shared == null || shared.context != BaseApplication.context) {
            shared = new PaymentDatabaseHandler(BaseApplication.context);
        }
        return shared;
    }

    /** Saves a payment, or makes the payment for a fine (see paymentFor), and hands it back. */
    public static class savePayment extends AsyncTask<Void, Void, PaymentModel_Save> {
        private final PaymentModel_Save payment;
        private final VioInquiryItem item;
        private final PaymentCallback callback;

        public savePayment(PaymentModel_Save payment, PaymentCallback callback) {
            this.payment = payment;
            this.item = null;
            this.callback = callback;
        }

        public savePayment(VioInquiryItem item, PaymentCallback callback) {
            this.payment = null;
            this.item = item;
            this.callback = callback;
        }

        @Override
        protected PaymentModel_Save doInBackground(Void... voids) {
            // Only one of item and payment is set, depending on which constructor was used. On the
            // fine path an already paid bill gives null, and the callback receives that null.
            if (item != null) return open().paymentFor(item);
            open().save(payment);
            return payment;
        }

        @Override
        protected void onPostExecute(PaymentModel_Save saved) {
            // The callback is optional for this task.
            if (callback != null) callback.onReceive(saved);
        }
    }

    public static class deletePayment extends AsyncTask<Void, Void, Void> {
        private final PaymentModel_Save payment;

        public deletePayment(PaymentModel_Save payment) {
            this.payment = payment;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            open().delete(payment);
            return null;
        }
    }

    /** The paid bills. */
    public static class getPayments extends AsyncTask<Void, Void, List<PaymentModel_Save>> {
        private final PaymentsCallback callback;

        public getPayments(PaymentsCallback callback) {
            this.callback = callback;
        }

        @Override
        protected List<PaymentModel_Save> doInBackground(Void... voids) {
            return open().getPaid();
        }

        @Override
        protected void onPostExecute(List<PaymentModel_Save> payments) {
            // There is no null check, so this task must be given a callback.
            callback.onReceive(payments);
        }
    }

    /** The stored payment of a bill, or null. */
    public static class getPayment extends AsyncTask<Void, Void, PaymentModel_Save> {
        private final String billId;
        private final String paymentId;
        private final PaymentCallback callback;

        public getPayment(String billId, String paymentId, PaymentCallback callback) {
            this.billId = billId;
            this.paymentId = paymentId;
            this.callback = callback;
        }

        @Override
        protected PaymentModel_Save doInBackground(Void... voids) {
            return open().get(billId, paymentId);
        }

        @Override
        protected void onPostExecute(PaymentModel_Save payment) {
            // The callback must be set, and it gets null when no payment matches the pair.
            callback.onReceive(payment);
        }
    }
}
