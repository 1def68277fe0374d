package org.melmevex.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app's screens under Robolectric as a person would: starts an activity, follows the
 * activities it starts (handing results back to the one that asked) and the ones that finish,
 * waits for the backend's answers, and finds views by id name in every window (screens, dialogs,
 * popups). Used by the run command (ServiceAppRunner) and the tests.
 */
public final class Screens {

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent forResult;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Intent forResult) {
            this.controller = controller;
            this.forResult = forResult;
        }
    }

    private final Deque<Entry> stack = new ArrayDeque<>();
    private final AtomicInteger backgroundWork = new AtomicInteger();

    public Screens() {
        // counts work running on Rx's background threads (the backend calls)
        RxJavaPlugins.setScheduleHandler(run -> () -> {
            boolean background = Looper.myLooper() != Looper.getMainLooper();
            if (background) backgroundWork.incrementAndGet();
            try {
                run.run();
            } finally {
                if (background) backgroundWork.decrementAndGet();
            }
        });
    }

    public Activity start(Class<? extends Activity> activity) {
        return start(new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    public Activity start(Intent intent) {
        push(intent, null);
        settle();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /** Runs the main thread until the screens are idle and no backend call is under way. */
    public void settle() {
        long end = System.currentTimeMillis() + 15_000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (View root : windows()) scroll(root);
            boolean moved = follow();
            quiet = !moved && backgroundWork.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            sleep();
        }
    }

    /** Moves scrolls under way (a pager turning its page) on to the current time, as drawing would. */
    private static void scroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
    }

    /** Settles until the condition holds; fails after some seconds. */
    public void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            settle();
        }
    }

    private boolean follow() {
        Activity top = current();
        if (top == null) return false;
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started != null) {
            org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
            boolean wantsResult = forResult != null && forResult.intent.filterEquals(started);
            if (top.isFinishing() && !wantsResult) pop(false);
            if (!stack.isEmpty() && !stack.peek().stopped) {
                stack.peek().controller.pause().stop();
                stack.peek().stopped = true;
            }
            push(started, wantsResult ? started : null);
            return true;
        }
        if (top.isFinishing()) {
            pop(true);
            return true;
        }
        return false;
    }

    private void push(Intent intent, Intent forResult) {
        if (intent.getComponent() == null) return;
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.push(new Entry(Robolectric.buildActivity(cls, intent).setup(), forResult));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void pop(boolean resumeBelow) {
        Entry done = stack.pop();
        Activity finished = done.controller.get();
        (done.stopped ? done.controller : done.controller.pause().stop()).destroy();
        if (stack.isEmpty()) return;
        Entry below = stack.peek();
        if (done.forResult != null) {
            shadowOf(below.controller.get()).receiveResult(done.forResult, shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        }
        if (resumeBelow && below.stopped && !below.controller.get().isFinishing()) {
            below.controller.restart().resume();
            below.stopped = false;
        }
    }

    // ----- what a person does -----

    /** The view with this id name, looked up in the top-most window that has it. */
    @SuppressWarnings("unchecked")
    public <V extends View> V view(String idName) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            for (String pkg : new String[] {RuntimeEnvironment.getApplication().getPackageName(), "android"}) {
                int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", pkg);
                View v = id == 0 ? null : roots.get(i).findViewById(id);
                if (v != null) return (V) v;
            }
        }
        throw new IllegalArgumentException("no view with id " + idName + " on " + current());
    }

    public void click(String idName) {
        View v = view(idName);
        if (!v.isEnabled()) throw new IllegalStateException(idName + " is disabled");
        v.performClick();
        settle();
    }

    public void type(String idName, String text) {
        TextView v = view(idName);
        v.setText(text);
        settle();
    }

    /** Selects the item at this position of a spinner or list. */
    public void select(String idName, int position) {
        AdapterView<?> v = view(idName);
        v.setSelection(position);
        settle();
    }

    /** Taps the row at this position of a RecyclerView. */
    public void item(String idName, int position) {
        RecyclerView list = view(idName);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) throw new IllegalArgumentException("no row " + position + " in " + idName);
        row.itemView.performClick();
        settle();
    }

    /** Answers the dialog on top: yes (positive) or no (negative). */
    public void dialog(boolean yes) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) throw new IllegalStateException("no dialog open");
        ((AlertDialog) dialog).getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
    }

    public void back() {
        current().onBackPressed();
        settle();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ----- what a person sees -----

    /** The texts shown in all windows, top-most window last. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) collect(root, texts);
        return texts;
    }

    private static void collect(View v, List<String> into) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
    }

    /** Root views of the visible windows of the current screen (the activity, its dialogs and popups). */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        Activity top = current();
        if (top != null) roots.add(top.getWindow().getDecorView());
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && !roots.contains(root) && root.isShown() && !isActivityWindow(root)) roots.add(root);
        }
        return roots;
    }

    private boolean isActivityWindow(View root) {
        for (Entry e : stack) if (e.controller.get().getWindow().getDecorView() == root) return true;
        return false;
    }

    public void close() {
        while (!stack.isEmpty()) {
            Entry e = stack.pop();
            (e.stopped ? e.controller : e.controller.pause().stop()).destroy();
        }
        RxJavaPlugins.setScheduleHandler(null);
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
