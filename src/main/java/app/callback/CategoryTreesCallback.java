package app.callback;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.model.DynamicModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.DynamicListCallback;

import java.util.List;

/**
 * The category trees of the content: kept as the activity's categories, shown in the dashboard
 * grid, and searched for the categories the remote settings name (important messages, important
 * ads, welcome page, notification page), whose posts or children the home cards show.
 */
public class CategoryTreesCallback implements DynamicListCallback {

    public final MainActivity activity;

    public CategoryTreesCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(List<DynamicModel_Save> trees) {
        if (trees == null || trees.isEmpty()) {
            MainActivity.onCategoriesLoadFailed(activity);
            return;
        }
        activity.dynamicModels = trees;
        activity.setupDashboardGrid(trees);
        if (!activity.importantMsgCatId.isEmpty()) activity.showCategoryChildren(activity.importantMsgCatId, trees);
        if (!activity.importantAdsCatId.isEmpty()) activity.expandCategory(activity.importantAdsCatId, trees);
        if (!activity.welcomePageCatId.isEmpty()) {
            activity.categoryFound = false;
            activity.selectCategoryByUuid(activity.welcomePageCatId, trees);
            activity.showWelcomePage = activity.categoryFound;
        }
        if (!activity.notifPageCatId.isEmpty()) {
            activity.categoryFound2 = false;
            activity.openCategoryByUuid(activity.notifPageCatId, trees);
            activity.showNotifPage = activity.categoryFound2;
        }
    }
}
