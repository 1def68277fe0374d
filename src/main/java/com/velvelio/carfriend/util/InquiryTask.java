package com.velvelio.carfriend.util;

import android.content.Context;
import android.os.AsyncTask;

import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.data.ExtraCountStore;
import com.velvelio.carfriend.data.ViolationStore;
import com.velvelio.carfriend.database.ViolationDatabaseHandler;
import com.velvelio.carfriend.database.model.VioInquiryItem;
import com.velvelio.carfriend.model.InquiryData;
import com.velvelio.carfriend.model.ViolationItem;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the traffic police site's result page of a car's violation inquiry and stores it as the
 * car's latest inquiry, made now: the plate (elements lp55, lpAlphabet, lp555, lp11) and the rows
 * of the table "violations", one per violation (tr class "violation"), whose cells tell by their
 * class what they hold (type, explanation, city, place, date, serial, code, bill-id, payment-id,
 * tracking-code, amount). The violations are also kept as the last inquiry of the app's violation
 * table, which the print sheet prints. The callback then gets the inquiry and its violations, or
 * an error when the page is no result page.
 */
public class InquiryTask extends AsyncTask<String, Void, ArrayList<ViolationItem>> {

    private static final Pattern ROW = Pattern.compile("<tr[^>]*class=\"violation\"[^>]*>(.*?)</tr>", Pattern.DOTALL);
    private static final Pattern CELL = Pattern.compile("<td[^>]*class=\"([\\w-]+)\"[^>]*>(.*?)</td>", Pattern.DOTALL);

    public interface Callback {
        void onResult(ArrayList<ViolationItem> items);

        void onError(String errorMsg);

        void onInquiryData(InquiryData data);
    }

    private final Context context;
    private final int profileId;
    private final Callback callback;
    private InquiryData inquiry;

    public InquiryTask(Context context, int profileId, Callback callback) {
        this.context = context;
        this.profileId = profileId;
        this.callback = callback;
    }

    /** Whether the page is a result page that lists no violation. */
    public boolean hasNoResults(String html) {
        return isResult(html) && !ROW.matcher(html).find();
    }

    private static boolean isResult(String html) {
        return html.contains("id=\"violations\"");
    }

    @Override
    protected ArrayList<ViolationItem> doInBackground(String... html) {
        if (!isResult(html[0])) {
            return null;
        }
        ArrayList<ViolationItem> items = new ArrayList<>();
        long total = 0;
        Matcher row = ROW.matcher(html[0]);
        while (row.find()) {
            String amount = cell(row.group(1), "amount").replaceAll("[^0-9]", "");
            ViolationItem item = new ViolationItem(cell(row.group(1), "type"), cell(row.group(1), "explanation"),
                    cell(row.group(1), "city"), cell(row.group(1), "place"), cell(row.group(1), "date"),
                    cell(row.group(1), "serial"), cell(row.group(1), "code"), cell(row.group(1), "bill-id"),
                    cell(row.group(1), "payment-id"), cell(row.group(1), "tracking-code"),
                    amount.isEmpty() ? -1 : Long.parseLong(amount));
            total += Math.max(item.getAmount(), 0);
            items.add(item);
        }
        inquiry = new InquiryData(System.currentTimeMillis(), total, items.size(), text(html[0], "lp55"),
                text(html[0], "lpAlphabet"), text(html[0], "lp555"), text(html[0], "lp11"));
        ExtraCountStore.getInstance().save(profileId, inquiry);
        ViolationStore.getInstance().save(inquiry.getId(), items);
        saveForPrint(items);
        return items;
    }

    private void saveForPrint(List<ViolationItem> items) {
        List<VioInquiryItem> printed = new ArrayList<>();
        for (ViolationItem item : items) {
            VioInquiryItem fine = new VioInquiryItem();
            fine.setAmount((int) Math.max(item.getAmount(), 0));
            fine.setType(item.getType());
            fine.setExplain(item.getExplanation());
            fine.setCity(item.getCity());
            fine.setPlace(item.getPlace());
            fine.setDateTime(item.getDateTime());
            fine.setPr_date(item.getDate());
            fine.setSerial(item.getSerial());
            fine.setCode(item.getCode());
            fine.setBillId(item.getBillId());
            fine.setPaymentId(item.getPaymentId());
            fine.setPelak(inquiry.getLp55() + "#" + inquiry.getLpAlphabet() + "#" + inquiry.getLp555() + "#" + inquiry.getLp11());
            printed.add(fine);
        }
        ViolationDatabaseHandler violations = new ViolationDatabaseHandler(context);
        violations.saveInquiry(printed, CarRepository.getInstance().getVehicle(profileId).getIdentifier(), inquiry.getDate());
        violations.close();
    }

    @Override
    protected void onPostExecute(ArrayList<ViolationItem> items) {
        if (items == null) {
            callback.onError("The page is no inquiry result");
        } else {
            callback.onInquiryData(inquiry);
            callback.onResult(items);
        }
    }

    /** The text of the row's cell of that class; empty when there is none. */
    private static String cell(String row, String name) {
        Matcher cell = CELL.matcher(row);
        while (cell.find()) {
            if (cell.group(1).equals(name)) {
                return cell.group(2).replaceAll("<[^>]*>", "").trim();
            }
        }
        return "";
    }

    /** The text of the page's element of that id; empty when there is none. */
    private static String text(String html, String id) {
        Matcher element = Pattern.compile("id=\"" + id + "\"[^>]*>([^<]*)<").matcher(html);
        return element.find() ? element.group(1).trim() : "";
    }
}
