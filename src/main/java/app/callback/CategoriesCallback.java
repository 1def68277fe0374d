package app.callback;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.model.DynamicModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.DynamicListCallback;

import java.util.List;

/** The category trees saved in the database, used when the server's categories can't be had. */
public class CategoriesCallback implements DynamicListCallback {

    public final MainActivity activity;

    public CategoriesCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(List<DynamicModel_Save> trees) {
        new CategoryTreesCallback(activity).onReceive(trees);
    }
}
