/*
 * Shows result key/value pairs, one ResponseItem per row, with its key and value in two text
 * views.
 */
package app.cardtocard.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.top.lib.mpl.R;

import app.payment.gateway.core.data.model.ResponseItem;

import java.util.List;

public final class ResponseListAdapter extends BaseAdapter
{
    /**
     * Held by reference as passed in.
     */
    public List<ResponseItem> items;

    public Context context;

    public ResponseListAdapter(Activity activity, Context context, List<ResponseItem> data) {
        super();
        this.items = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        // Rows offered for reuse are kept. Inflating with a null parent means the row root's
        // layout params are not applied.
        if(convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_final_response,null);

        final TextView res_field = (TextView) convertView.findViewById(R.id.ResponseKey);
        final TextView res_value = (TextView) convertView.findViewById(R.id.ResponseValue);


        // Both texts are set on every call, so a reused row shows only the current item.
        res_field.setText(items.get(position).key);
        res_value.setText(items.get(position).value);


        return convertView;
    }
}
