package com.velvelio.ui;

/**
 * Receives the steps of a NumberPickerButton.
 */
public interface NumberPickerListener {

    void onIncrement();

    void onDecrement();
}
