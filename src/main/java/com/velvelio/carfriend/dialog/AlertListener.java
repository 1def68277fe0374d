package com.velvelio.carfriend.dialog;

/**
 * The answer of a confirm or input dialog: confirmed with the entered text (empty when the dialog
 * asks for none) or cancelled. The screens name the two answers in several ways; the dialogs call
 * onConfirm and onCancel, and each name hands on to the next, so whichever name a screen
 * overrides is reached.
 */
public interface AlertListener {

    default void onConfirm(String input) {
        onPositive(input);
    }

    default void onPositive(String input) {
        onInput(input);
    }

    default void onInput(String input) {
        onRate(input);
    }

    default void onRate(String input) {
    }

    default void onCancel() {
        onNegative();
    }

    default void onNegative() {
        onDismiss();
    }

    default void onDismiss() {
    }
}
