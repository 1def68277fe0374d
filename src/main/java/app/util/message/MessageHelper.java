package app.util.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.Toast;

import com.velvelio.carfriend.BaseApplication;
import com.velvelio.carfriend.mvvm.viewModel.callback.ErrorCallback;

/**
 * Shows short messages and turns the status of a server response into the screen's reaction.
 * Statuses: "success"; "failed_CODE" for an HTTP error CODE; "error" when the server could not
 * be reached; anything else is a failure the server reported.
 */
public final class MessageHelper {

    private MessageHelper() {
    }

    public static void showMessage(String message) {
        Toast.makeText(BaseApplication.context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(String message) {
        showMessage(message);
    }

    public static void showToast(String message) {
        showMessage(message);
    }

    public static void showError(String message) {
        Toast.makeText(BaseApplication.context, message, Toast.LENGTH_LONG).show();
    }

    /** A message at a point of the screen, e.g. the location of the view that was tapped. */
    public static void showMessageAt(String message, int[] coordinates) {
        Toast toast = Toast.makeText(BaseApplication.context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.START, coordinates[0], coordinates[1]);
        toast.show();
    }

    /**
     * True for a "success" status. The server's message is shown when showMsg is set, as a dialog
     * when showMsgType is "dialog", else as a toast. A failed status goes to the callback: 401 and
     * 403 ask for login, 404 is not found, "error" is a network failure, the rest failed.
     */
    public static boolean handleResponse(String status, String msg, Boolean showMsg, String showMsgType,
                                         Activity activity, ErrorCallback errorCallback) {
        if (Boolean.TRUE.equals(showMsg) && msg != null && !msg.isEmpty()) {
            if ("dialog".equalsIgnoreCase(showMsgType) && activity != null && !activity.isFinishing()) {
                new AlertDialog.Builder(activity).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
            } else {
                showMessage(msg);
            }
        }
        if ("success".equals(status)) return true;
        if (errorCallback != null) {
            if ("failed_401".equals(status) || "failed_403".equals(status)) {
                errorCallback.onLoginRequire(msg);
            } else if ("failed_404".equals(status)) {
                errorCallback.onNotFound(msg);
            } else if ("error".equals(status)) {
                errorCallback.onNetworkFailed(msg);
            } else {
                errorCallback.onFailed(msg);
            }
        }
        return false;
    }

    public static boolean checkResponse(String status, String msg, Boolean showMsg, String showMsgType,
                                        Activity activity, ErrorCallback errorCallback) {
        return handleResponse(status, msg, showMsg, showMsgType, activity, errorCallback);
    }
}
