/*
 * A list of lists, unlike ReminderListCallback's flat list; each inner list is one group.
 */
package com.velvelio.carfriend.mvvm.viewModel.callback;

import com.velvelio.carfriend.database.model.ReminderModel_Save;

import java.util.List;

/** Receives reminders grouped per vehicle. */
public interface RemindersListCallback {
    void onReceive(List<List<ReminderModel_Save>> value);
}
