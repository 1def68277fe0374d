package com.velvelio.carfriend.adapter;

import android.content.Context;

import com.velvelio.carfriend.model.PartItem;
import com.velvelio.core.db.entity.CarPart;

import java.util.ArrayList;

/**
 * The pricing form's grid of replaced body parts: each part by name, marked when it is replaced
 * (alone or as well as painted or smoothed).
 */
public class ReplacedPartsAdapter extends PaintPartsAdapter {

    public ReplacedPartsAdapter(Context context, ArrayList<PartItem> parts) {
        super(context, parts);
    }

    @Override
    boolean marked(CarPart.PartCondition condition) {
        return condition == CarPart.PartCondition.replaced || condition == CarPart.PartCondition.replacedAndPaintOrSmooth;
    }
}
