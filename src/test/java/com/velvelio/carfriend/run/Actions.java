package com.velvelio.carfriend.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * What a person does on the car app's screens, for the run command: click:ID, longclick:ID,
 * item:LIST=ROW (a row of a list), type:ID=TEXT, submit:ID=TEXT (types and presses the keyboard's
 * action key), menu:ITEM (an item of the popup menu shown), dialog:yes|no, back, place:LAT;LON
 * (the point the map picker answers with) and pick:FILE (the picture the gallery answers with).
 * Views are looked up by id name in every window (the screen, its dialogs and popups); a screen
 * the app starts for a result (payment, map picker) runs and answers at once.
 */
public final class Actions {

    private Actions() {
    }

    public static void play(Activity activity, String action) throws Exception {
        String verb = action.contains(":") ? action.substring(0, action.indexOf(':')) : action;
        String arg = action.substring(verb.length()).replaceFirst("^:", "");
        String id = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
        switch (verb) {
            case "click": view(activity, id).performClick(); break;
            case "longclick": view(activity, id).performLongClick(); break;
            case "item": item(activity, id, Integer.parseInt(value)); break;
            case "type": field(activity, id).setText(value); break;
            case "submit": {
                EditText field = field(activity, id);
                field.setText(value);
                field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                break;
            }
            case "menu": {
                PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(Integer.parseInt(arg)));
                break;
            }
            case "dialog": {
                Dialog dialog = ShadowDialog.getLatestDialog();
                int button = arg.equals("yes") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
                if (dialog instanceof AlertDialog) ((AlertDialog) dialog).getButton(button).performClick();
                else ((android.app.AlertDialog) dialog).getButton(button).performClick();
                break;
            }
            case "back": activity.onBackPressed(); break;
            case "place": System.setProperty("place.point", arg.replace(';', ',')); break;
            case "pick": pick(activity, new File(arg)); break;
            default: throw new IllegalArgumentException("unknown action " + action);
        }
        AppStart.settle(500);
        answerStartedScreens(activity);
    }

    private static void item(Activity activity, String id, int position) {
        View list = view(activity, id);
        if (list instanceof AbsListView) {
            ((AbsListView) list).performItemClick(null, position, position);
            return;
        }
        ((RecyclerView) list).scrollToPosition(position);
        AppStart.settle(300);
        RecyclerView.ViewHolder row = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
        if (row == null) throw new IllegalArgumentException("no row " + position + " in " + id);
        row.itemView.performClick();
    }

    /** The text field with this id, or the first one inside the view with this id (a search view). */
    private static EditText field(Activity activity, String id) {
        View v = view(activity, id);
        if (v instanceof EditText) return (EditText) v;
        List<View> found = new ArrayList<>();
        collect(v, found);
        for (View each : found) if (each instanceof EditText) return (EditText) each;
        throw new IllegalArgumentException("no text field in " + id);
    }

    private static void collect(View v, List<View> into) {
        into.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), into);
    }

    /** The gallery answers the pending picker with this picture (a content uri whose path is the file's). */
    private static void pick(Activity activity, File picture) throws Exception {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        if (picker == null) throw new IllegalStateException("no picker open");
        Uri uri = Uri.parse("content://gallery" + picture.getAbsolutePath());
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new java.io.ByteArrayInputStream(Files.readAllBytes(picture.toPath())));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Runs each screen of this app that was started for a result and hands its answer back. */
    private static void answerStartedScreens(Activity activity) throws Exception {
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(activity).peekNextStartedActivityForResult()) != null
                && started.intent.getComponent() != null && started.requestCode >= 0) {
            shadowOf(activity).getNextStartedActivityForResult();
            Activity screen = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName())
                    .asSubclass(Activity.class), started.intent).setup().get();
            System.out.println("[app]   " + screen.getClass().getSimpleName() + " answered " + shadowOf(screen).getResultCode());
            shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            AppStart.settle(500);
        }
    }

    /** The view with this id name, in the top-most window that has it. */
    public static View view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + idName);
        List<View> roots = windows(activity);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = findShown(roots.get(i), id);
            if (v != null) return v;
        }
        // e.g. an item of a drawer that is still sliding open
        View hidden = activity.findViewById(id);
        if (hidden != null) return hidden;
        throw new IllegalArgumentException("no view with id " + idName);
    }

    /** The first shown view with this id (several screens reuse ids). */
    private static View findShown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = findShown(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Activity activityOf(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity))
            context = ((android.content.ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The screen's own window, then its dialogs and popups (the shown windows made from it). */
    private static List<View> windows(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        List<View> roots = new ArrayList<>();
        roots.add(decor);
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root != decor && root.isShown() && activityOf(root.getContext()) == activity) roots.add(root);
        }
        return roots;
    }

    /** The texts shown in the screen's dialogs and popups. */
    public static List<String> dialogTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        List<View> roots = windows(activity);
        for (View root : roots.subList(1, roots.size())) {
            List<View> all = new ArrayList<>();
            collectShown(root, all);
            for (View v : all) if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    private static void collectShown(View v, List<View> into) {
        if (v.getVisibility() != View.VISIBLE) return;
        into.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectShown(((android.view.ViewGroup) v).getChildAt(i), into);
    }
}
