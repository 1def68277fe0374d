/*
 * Stores the sorted reminder groups from a callback on the observer host's activity as its pending
 * reminders, replacing any earlier list; nothing else runs.
 */
package app.callback;

import com.velvelio.carfriend.database.model.ReminderModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.RemindersListCallback;

import java.util.List;

public class RemindersListHandler implements RemindersListCallback {

    public final FactorTitleObserver host;

    public RemindersListHandler(FactorTitleObserver host) {
        this.host = host;
    }

    @Override
    public void onReceive(List<List<ReminderModel_Save>> sortedList) {
        host.activity.pendingReminders = sortedList;
    }
}
