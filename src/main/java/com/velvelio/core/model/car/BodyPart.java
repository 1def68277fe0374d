package com.velvelio.core.model.car;

/**
 * A body part of a priced car; its condition is stored as the ordinal of Condition, in the order
 * of the pricing form's CarPart.PartCondition.
 */
public class BodyPart {

    public enum Condition {
        healthy, paintOrSmooth, replaced, replacedAndPaintOrSmooth
    }
}
