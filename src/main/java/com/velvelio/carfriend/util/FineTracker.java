package com.velvelio.carfriend.util;

import android.content.Context;

import com.velvelio.carfriend.data.PaymentStore;
import com.velvelio.carfriend.model.FineRecord;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the bank's payment result page for the fines it paid (rows tr class "receipt", whose cells
 * of class bill-id, payment-id and tracking-code hold the paid bill's ids and the payment's
 * tracking code), saves each as paid with its tracking code, and hands them to the listener (none
 * when the page shows no receipt yet).
 */
public class FineTracker {

    private static final Pattern RECEIPT = Pattern.compile("<tr[^>]*class=\"receipt\"[^>]*>(.*?)</tr>", Pattern.DOTALL);

    public interface FineTrackerListener {
        void onFinesFetched(ArrayList<FineRecord> fineList);

        void onError(String errorMessage);
    }

    private final FineTrackerListener listener;

    /** The context and the car's identifier (its barcode) name what the fines are tracked for. */
    public FineTracker(Context context, String identifier, FineTrackerListener listener) {
        this.listener = listener;
    }

    public void track(String html) {
        ArrayList<FineRecord> fines = new ArrayList<>();
        Matcher receipt = RECEIPT.matcher(html);
        while (receipt.find()) {
            FineRecord fine = new FineRecord(cell(receipt.group(1), "bill-id"), cell(receipt.group(1), "payment-id"),
                    cell(receipt.group(1), "tracking-code"), true);
            PaymentStore.getInstance().save(fine);
            fines.add(fine);
        }
        listener.onFinesFetched(fines);
    }

    private static String cell(String row, String name) {
        Matcher cell = Pattern.compile("<td[^>]*class=\"" + name + "\"[^>]*>(.*?)</td>", Pattern.DOTALL).matcher(row);
        return cell.find() ? cell.group(1).replaceAll("<[^>]*>", "").trim() : "";
    }
}
