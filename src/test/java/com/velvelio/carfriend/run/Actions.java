package com.velvelio.carfriend.run;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * What a person does on the car app's screens, for the runner and the tests: views are found by
 * id name in every window of the screen (the activity, its dialogs), the top-most first.
 * click:ID, longclick:ID, tap:TEXT (the view showing that text, e.g. a map marker), type:ID=TEXT,
 * submit:ID=TEXT (types into the field, or the search view's field, and presses the keyboard's
 * action key), select:SPINNER=POSITION (or select:PICKER=VALUE, a number picker's or seek bar's value),
 * item:LIST=ROW (a row of a list), menu:ITEM (an item of the popup menu shown), dialog:yes|no
 * (the alert on top), back, idle, location:LAT;LON (where the
 * device is; location allowed), place:LAT;LON (the point the map picker answers with),
 * pick:FILE (the picture the gallery answers the open picker with), alarm (the time of the next
 * alarm the app set comes: its broadcast is sent), notification (the notification shown last is
 * tapped), option:ID (the options menu, as the menu key opens it, and its item), web:ID=TEXT
 * (types into the field of the web page shown), websubmit[:FORM] (submits its form), sms:SENDER=TEXT
 * (an SMS arrives; "\n" in TEXT as a line break), push:RECEIVER=JSON (a push message arrives
 * through that receiver of the app, see Push), token:TEXT (Firebase's new token). follow() then
 * opens the screens the app started; start:CLASS opens another entry point of the app (as its
 * launcher shortcut does); install:PACKAGE puts that app on the device.
 */
public final class Actions {

    /** The notification the app showed last (the runner and the tests note it). */
    public static android.app.Notification lastNotification;

    private Actions() {}

    public static void play(Activity activity, String action) {
        int colon = action.indexOf(':');
        String verb = colon < 0 ? action : action.substring(0, colon);
        String arg = colon < 0 ? "" : action.substring(colon + 1);
        String[] pair = arg.split("=", 2);
        switch (verb) {
            case "click":
                view(activity, arg).performClick();
                break;
            case "longclick":
                view(activity, arg).performLongClick();
                break;
            case "tap":
                View shown = null;
                for (View window : windows(activity)) if (shown == null) shown = withText(window, arg);
                if (shown == null) throw new IllegalArgumentException("nothing shows " + arg);
                shown.performClick();
                break;
            case "type":
                ((TextView) view(activity, pair[0])).setText(pair[1]);
                break;
            case "submit":
                EditText field = field(view(activity, pair[0]));
                field.setText(pair[1]);
                field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                break;
            case "menu":
                PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(Integer.parseInt(arg)));
                popup.dismiss();
                break;
            case "place":
                System.setProperty("place.point", arg.replace(';', ','));
                break;
            case "pick":
                pick(activity, new File(arg));
                break;
            case "select":
                View picker = view(activity, pair[0]);
                if (picker instanceof android.widget.NumberPicker) ((android.widget.NumberPicker) picker).setValue(Integer.parseInt(pair[1]));
                else if (picker instanceof android.widget.ProgressBar) ((android.widget.ProgressBar) picker).setProgress(Integer.parseInt(pair[1]));
                else ((AdapterView<?>) picker).setSelection(Integer.parseInt(pair[1]));
                break;
            case "item":
                View list = view(activity, pair[0]);
                int row = Integer.parseInt(pair[1]);
                if (list instanceof AdapterView) {
                    ((AdapterView<?>) list).performItemClick(((ViewGroup) list).getChildAt(row), row, row);
                } else if (list instanceof RecyclerView) {
                    row((RecyclerView) list, row).itemView.performClick();
                } else {
                    ((ViewGroup) list).getChildAt(row).performClick();
                }
                break;
            case "dialog":
                int which = "yes".equals(arg) ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
                android.app.Dialog dialog = ShadowDialog.getLatestDialog();
                (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                        : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)).performClick();
                break;
            case "idle":
                break;
            case "install":
                // an app is on the device (e.g. the market app, whose billing the coin shop asks)
                android.content.pm.PackageInfo installed = new android.content.pm.PackageInfo();
                installed.packageName = arg;
                shadowOf(activity.getPackageManager()).installPackage(installed);
                break;
            case "alarm":
                android.app.AlarmManager alarms = (android.app.AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                send(shadowOf(alarms).getNextScheduledAlarm().operation);
                break;
            case "notification":
                send(lastNotification.contentIntent);
                break;
            case "option":
                android.view.Menu options = new androidx.appcompat.view.menu.MenuBuilder(activity);
                activity.onCreatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL, options);
                activity.onPreparePanel(android.view.Window.FEATURE_OPTIONS_PANEL, null, options);
                activity.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL,
                        options.findItem(activity.getResources().getIdentifier(arg, "id", activity.getPackageName())));
                break;
            case "back":
                // a dialog on top takes the back key itself, as on a device
                android.app.Dialog top = ShadowDialog.getLatestDialog();
                if (top != null && top.isShowing()) top.onBackPressed();
                else activity.onBackPressed();
                break;
            case "location":
                String[] point = arg.split(";");
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(Double.parseDouble(point[0]));
                location.setLongitude(Double.parseDouble(point[1]));
                location.setTime(System.currentTimeMillis());
                shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
                break;
            case "web":
                ShadowWebPages.of(activity).type(pair[0], pair[1]);
                break;
            case "websubmit":
                ShadowWebPages.of(activity).submit(arg);
                break;
            case "sms":
                Sms.deliver(activity, pair[0], pair[1].replace("\\n", "\n"));
                break;
            case "push":
                Push.deliver(activity, pair[0], pair[1]);
                break;
            case "token":
                Push.token(arg);
                break;
            case "start":
                activity.startActivity(new Intent().setClassName(activity, arg));
                break;
            default:
                throw new IllegalArgumentException("unknown action " + action);
        }
    }

    private static void send(android.app.PendingIntent intent) {
        try {
            intent.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The view with this id name, from the top-most window that has it; a shown one before a hidden
     * one (screens stacked in one frame reuse ids; a drawer's item while the drawer slides open).
     */
    public static View view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        List<View> roots = windows(activity);
        for (int i = roots.size() - 1; i >= 0 && id != 0; i--) {
            View v = shown(roots.get(i), id);
            if (v != null) return v;
        }
        for (int i = roots.size() - 1; i >= 0 && id != 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view with id " + idName);
    }

    /** The row at this position, scrolled into view and laid out at once (a carousel moves on by itself). */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new IllegalArgumentException("no row " + position);
        return holder;
    }

    /** The shown view with this id, the last drawn (top-most) first. */
    private static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The roots of the screen's windows: the activity's first, then the dialogs and popups it shows. */
    public static List<View> windows(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && !roots.contains(root) && root.isShown() && activityOf(root.getContext()) == activity) roots.add(root);
        }
        return roots;
    }

    /** The activity a window was made from (another activity's window has none of this one). */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity))
            context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The text field with this id, or the first one inside it (the search view's). */
    private static EditText field(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = field(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The gallery answers the open picker with this picture (a content uri whose path is the file's). */
    private static void pick(Activity activity, File picture) {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        if (picker == null) throw new IllegalStateException("no picker open");
        Uri uri = Uri.parse("content://gallery" + picture.getAbsolutePath());
        try {
            shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(Files.readAllBytes(picture.toPath())));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Opens the screens the app started, the top one last: one started for a result (the payment
     * screen) runs and its answer goes back; an intent for another app (SMS, dialler, file viewer)
     * is printed. A finished screen gives way to the one below.
     */
    public static void follow(Deque<Activity> screens) throws ClassNotFoundException {
        AppStart.settle(300);
        Activity top = screens.peek();
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (started.getComponent() == null) {
                System.out.println("[app] handed to another app: " + started.getAction() + " " + started.getDataString()
                        + " " + started.getType() + " " + started.getExtras());
                continue;
            }
            ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
            Class<? extends Activity> cls = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            Activity next = Robolectric.buildActivity(cls, started).setup().get();
            AppStart.settle(800);
            if (forResult != null && forResult.intent.filterEquals(started) && next.isFinishing()) {
                System.out.println("[app] " + cls.getSimpleName() + " answered " + shadowOf(next).getResultCode());
                shadowOf(top).receiveResult(started, shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
                AppStart.settle(1500);
            } else {
                System.out.println("[app] opened " + cls.getSimpleName());
                screens.push(next);
                top = next;
            }
        }
        if (top.isFinishing() && screens.size() > 1) {
            screens.pop();
            System.out.println("[app] closed " + top.getClass().getSimpleName() + ", back on " + screens.peek().getClass().getSimpleName());
        }
    }
}
