/*
 * Supplies grid cells for a list of purchase items, each showing a detail text, a price block and
 * an optional badge. Recommended items get their own layout and view type. getView inflates a cell
 * only when no reusable one is passed, and keeps its views in a holder stored as the view's tag.
 * On every call it then rebuilds the price text and the badge visibility from the item, because a
 * reused cell still carries the previous item's values.
 */
package com.velvelio.carfriend.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.model.PurchaseItem;
import com.velvelio.carfriend.util.CurrencyFormatter;

import java.util.List;

public class PurchaseGridAdapter extends BaseAdapter {

    private Context context;
    private List<PurchaseItem> items;

    public PurchaseGridAdapter(Context context, List<PurchaseItem> items) {

        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getPurchaseItem(i);
    }

    @Override
    public long getItemId(int i) {
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Returns 1 for recommended items and 0 for others; BaseAdapter needs every value to stay
     * between 0 and getViewTypeCount() minus one, here 0 or 1.
     */
    @Override
    public int getItemViewType(int i) {
        return items.get(i).isRecommended() ? 1 : 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        PurchaseItem item = items.get(i);

        // The layout is picked from the item when a new view is inflated. A recycled view is one
        // of the item's own view type, so it already has that layout.
        if (view == null) {

            if (item.isRecommended())
                view = LayoutInflater.from(context).inflate(R.layout.adapter_price_tag_recommend, null);
            else
                view = LayoutInflater.from(context).inflate(R.layout.adapter_price_tag, null);

            ViewHolder holder = new ViewHolder(view);

            view.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) view.getTag();

        holder.detailTV.setText(item.getDetail());

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        ssb.append(context.getString(R.string.currency)).append(" ").append(CurrencyFormatter.format(item.getPrice()));

        // Example: price 300 with final price 200 gives a struck-through first line with 300, a
        // second line with 200 and the badge shown; a final price of 0 or below puts the free text
        // on the second line and hides the badge; equal prices give one plain line.
        if (item.getPrice() != item.getFinalPrice()) {

            // The span covers only the text appended so far, and its exclusive end keeps the
            // second line, appended later, from being struck through.
            ssb.setSpan(new StrikethroughSpan(),
                    0,
                    ssb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ssb.append("\n");

            if (item.getFinalPrice() > 0) {

                ssb.append(CurrencyFormatter.format(item.getFinalPrice()));

                holder.discountOrRecommendTV.setVisibility(View.VISIBLE);

                // On this path a recommended item's badge is only made visible; its text is not
                // set here.
                if (!item.isRecommended()) {
                    holder.discountOrRecommendTV.setText(R.string.discount_33percent);
                }
            } else {

                ssb.append(context.getString(R.string.free));

                holder.discountOrRecommendTV.setVisibility(View.GONE);
            }

        } else {
            if (item.isRecommended()) {

                holder.discountOrRecommendTV.setVisibility(View.VISIBLE);

                holder.discountOrRecommendTV.setText(context.getString(R.string.recommend));

            } else {
                holder.discountOrRecommendTV.setVisibility(View.GONE);
            }
        }

        holder.priceTV.setText(ssb);

        return view;
    }

    public PurchaseItem getPurchaseItem(int i) {
        return items.get(i);
    }

    class ViewHolder {

        @BindView(R.id.detailTV)
        TextView detailTV;

        @BindView(R.id.priceTV)
        TextView priceTV;

        @BindView(R.id.discountOrRecommendTV)
        TextView discountOrRecommendTV;


        public ViewHolder(View holder) {

            ButterKnife.bind(this, holder);
        }
    }
}
