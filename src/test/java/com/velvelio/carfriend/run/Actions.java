package com.velvelio.carfriend.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.Deque;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What a person does in the car app, for the run command: click:ID, tap:TEXT (the view showing
 * that text, e.g. a map marker), type:ID=TEXT, dialog:yes|no, back (view ids by name, looked up in
 * the open dialog first, then the screen). After each action
 * it follows the screens the app opens (an activity started for a result gets its answer back,
 * as the payment screen does), returns to the screen below one that finished, and prints the
 * toasts and the intents the app hands to other apps (SMS, dialler, file viewer).
 */
public final class Actions {

    private final Deque<Activity> screens = new ArrayDeque<>();
    private CharSequence lastToast;

    public Actions(Activity first) {
        screens.push(first);
    }

    public Activity current() {
        return screens.peek();
    }

    public void play(String action) throws ClassNotFoundException {
        Activity activity = current();
        if (action.startsWith("click:")) {
            view(action.substring("click:".length())).performClick();
        } else if (action.startsWith("tap:")) {
            View v = withText(activity.getWindow().getDecorView(), action.substring("tap:".length()));
            if (v == null) throw new IllegalArgumentException("nothing shows " + action.substring("tap:".length()));
            v.performClick();
        } else if (action.startsWith("type:")) {
            String[] idText = action.substring("type:".length()).split("=", 2);
            ((TextView) view(idText[0])).setText(idText[1]);
        } else if (action.startsWith("dialog:")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing()) throw new IllegalStateException("no dialog open");
            int which = action.endsWith("yes") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
            (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                    : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)).performClick();
        } else if (action.equals("back")) {
            activity.onBackPressed();
        } else if (!action.equals("idle")) {
            throw new IllegalArgumentException("unknown action " + action);
        }
        System.out.println("[app] " + action);
        AppStart.settle(800);
        follow();
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) System.out.println("[app] toast: " + toast);
        lastToast = toast;
    }

    private View view(String idName) {
        Activity activity = current();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() && id != 0 ? dialog.findViewById(id) : null;
        if (v == null && id != 0) v = activity.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view with id " + idName);
        return v;
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void follow() throws ClassNotFoundException {
        Activity top = current();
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
            System.out.println("[app] closed " + top.getClass().getSimpleName() + ", back on " + current().getClass().getSimpleName());
        }
    }
}
