/*
 * Writes bills to the bill table of the shared database and reads a profile's bills back along
 * with their payment status. save writes one row per call. getBills looks each bill's payment up
 * in PaymentStore by bill and payment id to decide which tracking code to show.
 */
package com.velvelio.carfriend.c;

import android.content.ContentValues;

import com.velvelio.carfriend.data.PaymentStore;
import com.velvelio.carfriend.db.DatabaseHolder;
import com.velvelio.carfriend.h.BillData;
import com.velvelio.carfriend.model.BillItem;
import com.velvelio.carfriend.model.FineRecord;

import java.util.ArrayList;

/**
 * The bills of the car profiles that the traffic police's SMS answers brought (table bill).
 */
public class BillStore {

    private static BillStore instance;

    public static synchronized BillStore getInstance() {
        if (instance == null) {
            instance = new BillStore();
        }
        return instance;
    }

    public void save(int profileId, BillData bill) {
        ContentValues row = new ContentValues();
        row.put("profile_id", profileId);
        row.put("bill_id", bill.getBillId());
        row.put("payment_id", bill.getPaymentId());
        // The amount is kept only when it is all digits: "150000" becomes 150000, while "1,500" or
        // "" is stored as 0. A digit string too long for a long still makes parseLong throw.
        row.put("amount", bill.getAmount().matches("\\d+") ? Long.parseLong(bill.getAmount()) : 0);
        row.put("description", bill.getDescription());
        row.put("date", bill.getDate());
        DatabaseHolder.db().insert("bill", null, row);
    }

    /** The profile's bills, newest first, each with the tracking code of its payment once it is paid. */
    public ArrayList<BillItem> getBills(int profileId) {
        ArrayList<BillItem> bills = new ArrayList<>();
        for (ContentValues row : DatabaseHolder.rows("SELECT * FROM bill WHERE profile_id = ? ORDER BY id DESC",
                String.valueOf(profileId))) {
            FineRecord payment = PaymentStore.getInstance().findRecord(row.getAsString("bill_id"), row.getAsString("payment_id"));
            // An unpaid or unmatched bill gets an empty tracking code, not null.
            bills.add(new BillItem(row.getAsString("bill_id"), row.getAsString("payment_id"), row.getAsLong("amount"),
                    payment != null && payment.isPaid() ? payment.getTrackingCode() : ""));
        }
        return bills;
    }
}
