package com.velvelio.carfriend.dialog;

/**
 * The answer of ServiceDetailsDialog: the cost (-1 for none) and note saved, or cancelled. The
 * screens name the two answers in several ways; the dialog calls onSaved and onCancelled, and each
 * name hands on to the next, so whichever name a screen overrides is reached.
 */
public interface DetailsEditListener {

    default void onSaved(int cost, String note) {
        onDetailsEdited(cost, note);
    }

    default void onDetailsEdited(int cost, String note) {
        onSubmit(cost, note);
    }

    default void onSubmit(int cost, String note) {
    }

    default void onCancelled() {
        onCancel();
    }

    default void onCancel() {
    }
}
