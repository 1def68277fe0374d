/*
 * A flat list, unlike RemindersListCallback's list of lists; one method, so a lambda fits.
 */
package com.velvelio.carfriend.mvvm.viewModel.callback;

import com.velvelio.carfriend.database.model.ReminderModel_Save;

import java.util.List;

/** Receives a list of reminders. */
public interface ReminderListCallback {
    void onReceive(List<ReminderModel_Save> value);
}
