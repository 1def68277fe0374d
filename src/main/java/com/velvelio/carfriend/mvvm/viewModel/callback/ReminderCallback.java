/*
 * One method, so a lambda fits; it takes a single ReminderModel_Save.
 */
package com.velvelio.carfriend.mvvm.viewModel.callback;

import com.velvelio.carfriend.database.model.ReminderModel_Save;

/** Receives one saved reminder. */
public interface ReminderCallback {
    void onReceive(ReminderModel_Save value);
}
