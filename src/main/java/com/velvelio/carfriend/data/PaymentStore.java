package com.velvelio.carfriend.data;

import android.content.Context;

import com.velvelio.carfriend.BaseApplication;
import com.velvelio.carfriend.database.PaymentDatabaseHandler;
import com.velvelio.carfriend.database.model.PaymentModel_Save;
import com.velvelio.carfriend.model.FineRecord;

/**
 * The payments of the fines, kept with the app's other payments (PaymentDatabaseHandler), so the
 * payments list and the print sheet see the fines paid from the older screens as paid.
 */
public class PaymentStore {

    private static PaymentStore instance;

    private final Context context;
    private final PaymentDatabaseHandler payments;

    private PaymentStore() {
        context = BaseApplication.context;
        payments = new PaymentDatabaseHandler(context);
    }

    public static synchronized PaymentStore getInstance() {
        // made again for another application context (each test starts one)
        if (instance == null || instance.context != BaseApplication.context) {
            instance = new PaymentStore();
        }
        return instance;
    }

    /** The payment of the fine with these ids, or null when none is stored. */
    public FineRecord findRecord(String billId, String paymentId) {
        PaymentModel_Save payment = payments.get(billId, paymentId);
        return payment == null ? null : new FineRecord(billId, paymentId, payment.getTrackingCode(), payment.getPaid());
    }

    /** Stores the fine's payment state and tracking code, keeping what else its payment holds. */
    public void save(FineRecord record) {
        PaymentModel_Save payment = payments.get(record.getBillId(), record.getPaymentId());
        if (payment == null) {
            payment = new PaymentModel_Save();
            payment.setBillId(record.getBillId());
            payment.setPaymentId(record.getPaymentId());
        }
        payment.setPaid(record.isPaid());
        payment.setTrackingCode(record.getTrackingCode());
        payment.setTimeMillis(System.currentTimeMillis());
        payments.save(payment);
    }
}
