/*
 * Receives a post chosen on the content screen and asks the activity to display its detail,
 * passing false as the second showDetail argument.
 */
package app.callback;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.DynamicDetailCallback;

/** A post chosen on the content screen: the activity shows it. */
public class ContentCallback implements DynamicDetailCallback {

    public final MainActivity activity;

    public ContentCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(DynamicDetailModel_Save post) {
        activity.showDetail(post, false);
    }
}
