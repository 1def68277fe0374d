/*
 * Decides what tapping a dynamic item opens: a vendor dialog on the main activity, or the
 * fragment's detail screen. A non-empty postType is checked first, then a setting that contains
 * "postType". Setting values for reminder or invoice registration open nothing, and items with
 * neither field go straight to the detail screen.
 */
package app.store.checkout;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.DynamicDetailCallback;

public class DynamicDetailReceiver implements DynamicDetailCallback {

    public final StoreFragment fragment;

    public DynamicDetailReceiver(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(DynamicDetailModel_Save obj) {
        if (obj.getPostType() != null && !obj.getPostType().isEmpty()) {
            if (obj.getPostType().startsWith("vendor")) {
                // A value such as "vendor_12;" splits into "vendor" and "12;", which gives vendor
                // id "12". Any other number of parts opens nothing.
                String[] splitIds = obj.getPostType().split("_");
                if (splitIds.length == 2) {
                    String vendorId = splitIds[1].replace(";", "");
                    ((MainActivity)fragment.activity).openVendorDialog(vendorId);
                }
            } else
                StoreFragment.openDetail(fragment, obj);
        }
        else if (obj.getSetting() != null && obj.getSetting().contains("postType")) {
            // Setting looks like "postType = value;"
            String postTypeVal = obj.getSetting()
                    .replace(" ", "")
                    .replace("postType=", "");

            // Reminder and invoice registrations open nothing
            if (postTypeVal.equalsIgnoreCase("reminderRegistration;")
                    || postTypeVal.equalsIgnoreCase("invoiceRegistration;"));
            // Otherwise open the post
            else {
                openDetail(postTypeVal, obj);
            }
        }
        else
            openDetail(null, obj);
    }

    /**
     * A null or non-vendor value always falls through to StoreFragment.openDetail with the
     * original item.
     */
    private void openDetail(String postTypeVal, DynamicDetailModel_Save obj) {
        if (postTypeVal != null && postTypeVal.startsWith("vendor")) {
            String[] splitIds = postTypeVal.split("_");
            if (splitIds.length == 2) {
                String vendorId = splitIds[1].replace(";", "");
                ((MainActivity)fragment.activity).openVendorDialog(vendorId);
            }
        } else
            StoreFragment.openDetail(fragment, obj);
    }
}
