package com.velvelio.carfriend.model;

import com.velvelio.core.db.entity.CarPart;

/**
 * A body part of the pricing form's grids: its name (a string resource) and its condition.
 */
public class PartItem {

    private final int title;
    private CarPart.PartCondition condition;

    public PartItem(int title, CarPart.PartCondition condition) {
        this.title = title;
        this.condition = condition;
    }

    public int getTitle() {
        return title;
    }

    public CarPart.PartCondition getCondition() {
        return condition;
    }

    public void setCondition(CarPart.PartCondition condition) {
        this.condition = condition;
    }
}
