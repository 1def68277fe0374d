package com.velvelio.carfriend.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.model.PartItem;
import com.velvelio.core.db.entity.CarPart;

import java.util.ArrayList;

/**
 * The pricing form's grid of painted or smoothed body parts: each part by name, marked when it is
 * painted or smoothed (alone or as well as replaced).
 */
public class PaintPartsAdapter extends ArrayAdapter<PartItem> {

    public PaintPartsAdapter(Context context, ArrayList<PartItem> parts) {
        super(context, R.layout.adapter_body_part, parts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) super.getView(position, convertView, parent);
        PartItem part = getItem(position);
        cell.setText(part.getTitle());
        cell.setActivated(marked(part.getCondition()));
        return cell;
    }

    /** Whether a part in that condition is marked in this grid. */
    boolean marked(CarPart.PartCondition condition) {
        return condition == CarPart.PartCondition.paintOrSmooth || condition == CarPart.PartCondition.replacedAndPaintOrSmooth;
    }
}
