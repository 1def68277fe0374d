package com.velvelio.carfriend.c;

import androidx.appcompat.app.AlertDialog;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.model.ServiceItem;

/**
 * Picks the cycle of a service reminder: one list of the distance cycles (km), then the time
 * cycles, with the reminder's own checked. A pick closes the dialog and is handed on.
 */
public class ServiceDetailDialog {

    private final AlertDialog dialog;

    /** @param carId the car of the reminder (the cycles are the same for every car) */
    public ServiceDetailDialog(MainActivity activity, int carId, ServiceItem item, DetailDialogListener listener) {
        int[] distances = activity.getResources().getIntArray(R.array.changeDistCycleData_array);
        String[] times = activity.getResources().getStringArray(R.array.changeTimeCycleForShow_array);
        String[] labels = new String[distances.length + times.length];
        for (int i = 0; i < distances.length; i++) {
            labels[i] = activity.getString(R.string.every_distance_unit_value, distances[i]);
        }
        System.arraycopy(times, 0, labels, distances.length, times.length);
        int checked = item.getCycleType() == 1 ? item.getCycleIndex() : distances.length + item.getCycleIndex();
        dialog = new AlertDialog.Builder(activity)
                .setTitle(item.getTitle())
                .setSingleChoiceItems(labels, checked, (d, which) -> {
                    d.dismiss();
                    if (which < distances.length) {
                        listener.onCycleSelected(which, 1);
                    } else {
                        listener.onCycleSelected(which - distances.length, 2);
                    }
                })
                .setOnCancelListener(d -> listener.onCancel())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
