/*
 * Builds, in code, a plain white list of deliverTimes; a tap passes the chosen text to callback
 * and then closes the dialog. The caller sets deliverTimes, basketBody and callback after
 * construction, and SendTimeCallback reads basketBody back from this dialog.
 */
package app.store.checkout;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.velvelio.carfriend.mvvm.network.apiModel.AddToBasketBody;

import java.util.ArrayList;
import java.util.List;

/** The delivery times the server offers for the basket; a tap hands the chosen one to callback. */
public class SendTimeDialog extends DialogFragment {

    public List<String> deliverTimes;
    public AddToBasketBody basketBody;
    public SendTimeCallback callback;

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setId(com.velvelio.carfriend.persian.R.id.sendTimeList);
        list.setBackgroundColor(android.graphics.Color.WHITE);
        // A null list shows an empty dialog. The adapter and the tap handler use the same list, so
        // positions match.
        List<String> times = deliverTimes != null ? deliverTimes : new ArrayList<>();
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, times));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // callback must be set before any tap. It runs first, and the dialog then closes even
            // when state has already been saved.
            callback.onReceive(times.get(position));
            dismissAllowingStateLoss();
        });
        return list;
    }
}
