/*
 * Stores the sorted factor groups from a callback on the observer host's activity, replacing the
 * earlier list; nothing else happens when they arrive.
 */
package app.callback;

import com.velvelio.carfriend.database.model.FactorModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.FactorsListCallback;

import java.util.List;

public class FactorsListHandler implements FactorsListCallback {

    public final FactorTitleObserver host;

    public FactorsListHandler(FactorTitleObserver host) {
        this.host = host;
    }

    @Override
    public void onReceive(List<List<FactorModel_Save>> sortedList) {
        host.activity.factorGroups = sortedList;
    }
}
