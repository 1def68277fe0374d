/*
 * Shows the coin shop. Each time the fragment resumes, it reads the coin balance and parses
 * tables/shopping_array.xml from the assets into the first three purchasable items plus an
 * explanation text. It then preselects one item by balance and binds the items to a grid, and
 * tapping an item opens IAPActivity under request code 1001. The title shows the balance and the
 * coins earned from Preferences, so it is set only after setupGrid has loaded coinBalance. Static
 * helpers compute pack expiry times from the latest of now, a fixed base date and the current
 * expiry.
 */
package com.velvelio.carfriend.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.IAPActivity;
import com.velvelio.carfriend.adapter.PurchaseGridAdapter;
import com.velvelio.carfriend.data.CoinManager;
import com.velvelio.carfriend.listener.CoinUpdateListener;
import com.velvelio.carfriend.listener.FineOptionsProvider;
import com.velvelio.carfriend.model.CoinBalance;
import com.velvelio.carfriend.model.PurchaseItem;
import com.velvelio.carfriend.popup.HelpPopup;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.Preferences;
import com.velvelio.carfriend.util.date.CalendarDate;
import com.velvelio.carfriend.util.date.DateUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PurchaseFragment
        extends BaseFragment2
        implements
        CoinUpdateListener,
        FineOptionsProvider {
    /**
     * Fixed lower bound for the start time of a purchase, used by latestOf.
     */
    public static final CalendarDate baseDate = new CalendarDate(1395, 3, 31);

    /**
     * Rebuilt by loadPurchasables on every refresh; grid click positions index straight into it.
     */
    private ArrayList<PurchaseItem> purchasables;
    @BindView(R.id.coinShoppingGV)
    GridView coinShoppingGV;
    @BindView(R.id.shoppingMsg)
    TextView shoppingMsg;

    /**
     * Set in setupGrid and read by updateTitle, which therefore has to run after it.
     */
    private CoinBalance coinBalance;

    //region item clicked

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            startPurchase(purchasables.get(position));
        }
    };

    //endregion

    public PurchaseFragment() {
        super("PurchaseFragment");
    }

    //// life cycle


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shopping, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshing on every resume also picks up a changed balance after returning from
        // IAPActivity.
        refreshView();
    }

    @Override
    public void onRefresh() {
    }

    //// custom

    private void refreshView() {
        setupGrid();

        updateTitle();
    }

    private void updateTitle() {
        setTitle(R.string.purchase,
                getString(
                        R.string.cash_value_coin_value_currency,
                        coinBalance.getCoins(),
                        Preferences.getInstance().getCoinsEarned()));
    }

    public static void checkCoinThreshold(Context context, int count) {
        int threshold = Preferences.getInstance().getCoinThreshold(count);

        // Only a threshold above 250 earns a coin, 250 itself does not; an Error thrown while
        // adding is printed and swallowed so the caller carries on.
        if (threshold > 250) {
            try {
                CoinManager.getInstance().addCoins(1);

            } catch (Error error) {
                error.printStackTrace();
            }
        }
    }

    //region purchase

    private void startPurchase(PurchaseItem item) {
        Intent intent = new Intent(getContext(), IAPActivity.class);
        intent.putExtra("ShoppingItem", item);
        startActivityForResult(intent, 1001);
    }

    private void onGridReady() {
    }

    private void setupGrid() {

        coinBalance = CoinManager.getInstance().getCoinBalance();
        int coins = coinBalance.getCoins();

        // load
        loadPurchasables();

        // select
        if (coins < 4) {
            // Fewer than 4 coins preselects the second item, otherwise the third; both indexes
            // assume the loaded list holds at least three items.
            purchasables.get(1).setSelected(true); // force auto selection
        } else {
            purchasables.get(2).setSelected(true); // force auto selection
        }

        // bind
        PurchaseGridAdapter adapter = new PurchaseGridAdapter(getContext(), purchasables);
        adapter.notifyDataSetChanged();
        coinShoppingGV.setAdapter(adapter);
        coinShoppingGV.setOnItemClickListener(itemClickListener);

        onGridReady();
    }

    //endregion

    private static long getPurchaseBaseTime() {
        return latestOf(CoinManager.getInstance().getExpiry());
    }

    /**
     * Returns the latest of the three times, so a new pack never starts before now, before
     * baseDate or before an expiry the user still holds; an expiry a month ahead wins over now and
     * the pack extends from it.
     */
    public static long latestOf(long oldExpiry) {
        return Math.max(
                DateUtils.now(),
                Math.max(DateUtils.toMillis(baseDate), oldExpiry)
        );
    }

    public static long getThreeMonthsExpiry() {
        return computeExpiry(3);
    }

    public static long getSixMonthsExpiry() {
        return computeExpiry(6);
    }

    public static long getNineMonthsExpiry() {
        return computeExpiry(9);
    }

    public static long getOneYearExpiry() {
        return computeExpiry(12);
    }

    public static long getLifetimeExpiry() {
        return computeExpiry(4096);
    }

    private static long computeExpiry(int months) {
        long baseTime = getPurchaseBaseTime();

        long expiryTime;
        // Counts up to 12 go through calendar arithmetic in addMonths; larger counts, such as 4096
        // for lifetime, add 30 times the count directly to the base time.
        if (months <= 12) {
            // packs of up to a year
            CalendarDate expiry = addMonths(baseTime + 1L, months);
            expiryTime = DateUtils.toMillis(expiry);
        } else {
            // lifetime packs
            expiryTime = baseTime + 30 * months;
        }
        return expiryTime;
    }

    /**
     * Moves to day 1, adds the months (wrapping once past 12 into the next year), then sets the
     * month to the first month of the three-month block (1-3, 4-6, 7-9, 10-12) holding that sum
     * and returns one millisecond earlier. Traced: month 5 plus 3 gives 8, q = 6 + 1 = 7, so the
     * result is the last moment of month 6.
     */
    public static CalendarDate addMonths(long time, int months) {
        CalendarDate d = DateUtils.fromMillis(time);
        d.setDay(1);
        int x = d.getMonth() + months;
        if (x > 12) {
            x -= 12;
            d.setYear(d.getYear() + 1);
        }
        // A multiple of 3 is pulled back by 3 so it stays in its own block: a sum of 6 gives m = 3
        // and q = 4, the same as 4 or 5.
        int m = (x % 3 == 0) ? x - 3 : x;
        int q = (m / 3) * 3;
        q = q + 1;
        if (q > 12) {
            q = q - 12;
            d.setYear(d.getYear() + 1);
        } else if (q <= 0) {
            q = q + 12;
            d.setYear(d.getYear() - 1);
        }
        d.setMonth(q);
        // Subtracting 1 ms from the start of month q lands on the last millisecond of the month
        // before, read back as a CalendarDate.
        return DateUtils.fromMillis(DateUtils.toMillis(d) - 1);
    }

    /**
     * Starting from an empty list means a failure before applyDocument assigns it leaves the grid
     * with no items; any exception is printed and swallowed.
     */
    private void loadPurchasables() {
        purchasables = new ArrayList<>();

        String folder = "tables";
        String fileName = "shopping_array.xml";

        try {
            InputStream inputStream = getActivity().getAssets().open(folder + '/' + fileName);
            String content = readStream(inputStream);

            Document document = AppUtils.parseXml(content);
            applyDocument(document);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies the stream in 1,024-byte chunks, and toString decodes the bytes with the platform
     * default charset; an IOException ends the copy and returns whatever was read so far.
     */
    private String readStream(InputStream inputStream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        byte[] buf = new byte[1024];
        int len;
        try {
            while ((len = inputStream.read(buf)) != -1) {
                out.write(buf, 0, len);
            }

            out.close();
            inputStream.close();
        } catch (IOException e) {
            // its ignoreable
        }
        return out.toString();
    }

    private void applyDocument(Document document) {
        Element docElement = document.getDocumentElement();

        // Only the first purchasable and first explain elements are read; item(0) is null when
        // either is absent, and the resulting NullPointerException lands in loadPurchasables'
        // catch.
        Node iapListRoot = docElement.getElementsByTagName("purchasable").item(0);

        purchasables = parsePurchasables(iapListRoot.getChildNodes());
        // Keeps the first three items as fresh copies with selection cleared; fewer than three
        // parsed items makes copyRange throw IndexOutOfBoundsException.
        purchasables = copyRange(purchasables, 0, 3);

        Node explainRoot = docElement.getElementsByTagName("explain").item(0);
        CharSequence explanation = buildExplanation(explainRoot.getChildNodes());

        shoppingMsg.setText(explanation);
    }

    private ArrayList<PurchaseItem> parsePurchasables(NodeList nodeList) {
        ArrayList<PurchaseItem> purchasableList = new ArrayList<>();

        for (int i = 0, len = nodeList.getLength(); i < len; i++) {
            Node node = nodeList.item(i);
            // Only element children count, which skips the whitespace text nodes between tags.
            if (node instanceof Element) {
                Element element = (Element) node;

                String sku = element.getAttribute("details");
                // A missing attribute reads as an empty string under the DOM API, so
                // Integer.valueOf throws NumberFormatException for it.
                int price = Integer.valueOf(element.getAttribute("price"));
                int discountPrice = Integer.valueOf(element.getAttribute("discount_price"));
                String code = element.getAttribute("");
                boolean selected = false;

                PurchaseItem purchasable = new PurchaseItem(sku, price, discountPrice, selected, code);
                purchasableList.add(purchasable);
            }
        }

        return purchasableList;
    }

    /**
     * Builds one line per element: the title, then a separator and a coloured price mark when
     * price is set, then a separator and the prize in green when prize is set. A price of 0 shows
     * the free text in the primary colour, any other non-empty price the one-coin text in gold, so
     * title A, price 0, prize B gives A :: free :: B.
     */
    private CharSequence buildExplanation(NodeList nodeList) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        for (int i = 0, len = nodeList.getLength(); i < len; i++) {
            Node node = nodeList.item(i);
            if (node instanceof Element) {
                Element element = (Element) node;
                String title = element.getAttribute("title");
                String price = element.getAttribute("price");
                String prize = element.getAttribute("prize");

                if (!TextUtils.isEmpty(title)) {
                    builder.append(title);
                }
                if (!TextUtils.isEmpty(price)) {
                    builder.append(" :: ");

                    if (price.equalsIgnoreCase("0")) {
                        int color = ContextCompat.getColor(getContext(), R.color.primary);
                        String mark = getString(R.string.free);
                        builder.append(mark);
                        int end = builder.length();
                        // The span starts the mark's length back from the end, so it covers only
                        // the text just appended.
                        builder.setSpan(new ForegroundColorSpan(color), end - mark.length(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        int color = ContextCompat.getColor(getContext(), R.color.gold);
                        String mark = getString(R.string.one_coin);
                        builder.append(mark);
                        int end = builder.length();
                        builder.setSpan(new ForegroundColorSpan(color), end - mark.length(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                if (!TextUtils.isEmpty(prize)) {
                    builder.append(" :: ").append(prize);
                    int color = ContextCompat.getColor(getContext(), R.color.green);
                    int end = builder.length();
                    builder.setSpan(new ForegroundColorSpan(color), end - prize.length(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Every element ends its line, even one whose three attributes are all empty.
                builder.append("\n");
            }
        }

        // A divider and the purchase message close the text after all the item lines.
        builder
                .append("----------\n")
                .append(getString(R.string.purchase_msg));

        return builder;
    }

    /**
     * Copies count items from start into new PurchaseItem objects with selection forced off,
     * leaving the originals untouched; the source must hold at least start + count items.
     */
    private ArrayList<PurchaseItem> copyRange(ArrayList<PurchaseItem> source, int start, int count) {
        ArrayList<PurchaseItem> list = new ArrayList<>();

        for (int i = start, len = start + count; i < len; i++) {
            list.add(
                    new PurchaseItem(
                            source.get(i).getDetails(),
                            source.get(i).getPrice(),
                            source.get(i).getDiscountPrice(),
                            false,
                            source.get(i).getCode()
                    )
            );
        }

        return list;
    }

    //// menu

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.actions_help, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.help) {
            showHelp();
        }
        return super.onOptionsItemSelected(item);
    }

    void showHelp() {
        // Skipped while detached, since inflation and the anchor lookup need the context and
        // activity.
        if (isAdded()) {
            final View layout = LayoutInflater.from(getContext()).inflate(R.layout.qa_help_purchase, null);

            final HelpPopup helpPopup = new HelpPopup(getContext(), layout);

            final View anchor = getActivity().findViewById(R.id.help);
            helpPopup.show(anchor);
        }
    }
}
