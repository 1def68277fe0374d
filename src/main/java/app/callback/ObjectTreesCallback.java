package app.callback;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.model.DynamicModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.DynamicListCallback;

import java.util.List;

/**
 * The store's category trees, asked for by a "ProductCategory" main button: the button's uuid
 * (pendingTitle) picks the category whose children are listed under the button's title
 * (pendingSubtitle); without a match the whole tree is listed.
 */
public class ObjectTreesCallback implements DynamicListCallback {

    public final MainActivity activity;

    public ObjectTreesCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(List<DynamicModel_Save> trees) {
        MainActivity.onCategoriesLoadFailed(activity);
        if (trees == null || trees.isEmpty()) return;
        DynamicModel_Save category = find(activity.pendingTitle, trees);
        List<DynamicModel_Save> list = category != null && category.getChild() != null && !category.getChild().isEmpty()
                ? category.getChild() : trees;
        activity.showFilteredVehicleList(activity.pendingSubtitle, true, list, activity.pendingTitle, false, false);
    }

    public static DynamicModel_Save find(String uuid, List<DynamicModel_Save> items) {
        for (DynamicModel_Save item : items) {
            if (item.getUuid() != null && item.getUuid().equalsIgnoreCase(uuid)) return item;
            if (item.getChild() != null) {
                DynamicModel_Save found = find(uuid, item.getChild());
                if (found != null) return found;
            }
        }
        return null;
    }
}
