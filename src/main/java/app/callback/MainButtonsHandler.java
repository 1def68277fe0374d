/*
 * Sends a main-screen button to an activity action based on its command type, compared without
 * regard to case. The first matching type wins, and unknown types do nothing. Most branches call a
 * single activity method. The two product branches start a view-model request and show a loading
 * dialog, and leave the result to whatever observes that request.
 */
package app.callback;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.mvvm.network.apiModel.MainButtonsModel;
import com.velvelio.carfriend.mvvm.viewModel.callback.MainButtonsCallback;
import com.velvelio.carfriend.persian.R;
import app.util.AppUtils;

public class MainButtonsHandler implements MainButtonsCallback {

    public final MainActivity activity;

    public MainButtonsHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(MainButtonsModel button) {
        if (button.getCommandType().equalsIgnoreCase("CarPricer"))
            MainActivity.reloadVehicles(activity);
        else if (button.getCommandType().equalsIgnoreCase("PaymentPage"))
            MainActivity.reloadDynamics(activity);
        else if (button.getCommandType().equalsIgnoreCase("FineInquiry"))
            MainActivity.openViolationDialog(activity);
        else if (button.getCommandType().equalsIgnoreCase("Shop"))
            activity.showPricingFragment();
        else if (button.getCommandType().equalsIgnoreCase("Map"))
            MainActivity.openMapScreen(activity);
        else if (button.getCommandType().equalsIgnoreCase("ReminderPage"))
            MainActivity.refreshFactors(activity);
        else if (button.getCommandType().equalsIgnoreCase("AccountingPage"))
            MainActivity.openAccountingPage(activity);
        else if (button.getCommandType().equalsIgnoreCase("Category"))
            activity.showVehicleList(button.getTitle(), true, button.getUuid(), false);
        else if (button.getCommandType().equalsIgnoreCase("ProductCategory")) {
            activity.viewModel.getStoreCategories();
            // Once the store-category request has started, keeps the button's uuid in pendingTitle
            // and its title in pendingSubtitle on the activity.
            activity.pendingTitle = button.getUuid();
            activity.pendingSubtitle = button.getTitle();
            activity.progressDialog2 = AppUtils.createProgressDialog(activity, activity.getString(R.string.loading_dialog));
            activity.progressDialog2.show();
        } else if (button.getCommandType().equalsIgnoreCase("Product")) {
            String id = button.getId();
            activity.progressDialog = AppUtils.createProgressDialog(activity, activity.getString(R.string.loading_dialog));
            activity.progressDialog.show();
            // The id is trimmed before parsing; an id that is not a whole number makes
            // Integer.parseInt throw NumberFormatException, so no product request is sent.
            activity.viewModel.getSingleProduct(Integer.parseInt(id.trim()));
        } else if (button.getCommandType().equalsIgnoreCase("Post")) {
            // Post buttons pass the raw id string through without parsing it.
            activity.loadSinglePost(button.getId());
        }
    }
}
