package app.callback;

import androidx.lifecycle.Observer;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.VehicleDatabaseHandler;
import com.velvelio.carfriend.database.model.VehicleModel_Save;

import java.util.List;

/**
 * Continues the move from the previous database once the factor titles are known: the vehicles
 * kept in the database are sent to the server again (VehicleListSyncCallback).
 */
public class FactorTitleObserver implements Observer<Object> {

    public final MainActivity activity;
    public final List<VehicleModel_Save> data;

    public FactorTitleObserver(MainActivity activity, List<VehicleModel_Save> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onChanged(Object value) {
        activity.viewModel.getFactorTitleLiveData().removeObserver(this);
        new VehicleDatabaseHandler.getVehicles(new VehicleListSyncCallback(this)).execute();
    }
}
