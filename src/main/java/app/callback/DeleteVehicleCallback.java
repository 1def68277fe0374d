/*
 * Turns each failure kind of a vehicle delete into a user message. General and not-found failures
 * share one message, and a network failure asks the user to check the connection. An expired login
 * also logs the user out. The message text from the server is ignored in every case.
 */
package app.callback;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.mvvm.viewModel.callback.ErrorCallback;
import com.velvelio.carfriend.persian.R;

import app.util.message.MessageHelper;

/** A refused vehicle delete: the vehicle stays, the user is told why. */
public class DeleteVehicleCallback implements ErrorCallback {

    public final MainActivity activity;

    public DeleteVehicleCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String message) {
        MessageHelper.showMessage(activity.getString(R.string.problemExistMessage));
    }

    @Override
    public void onLoginRequire(String message) {
        MessageHelper.showMessage(activity.getString(R.string.tokenExpireMessage));
        // After the expiry message is shown, the session is ended through logout with false.
        activity.logout(false);
    }

    @Override
    public void onNetworkFailed(String message) {
        MessageHelper.showMessage(activity.getString(R.string.checkInternetConnectionText));
    }

    @Override
    public void onNotFound(String message) {
        MessageHelper.showMessage(activity.getString(R.string.problemExistMessage));
    }
}
