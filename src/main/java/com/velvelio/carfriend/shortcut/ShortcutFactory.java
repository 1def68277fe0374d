package com.velvelio.carfriend.shortcut;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.database.ShortcutManager;
import com.velvelio.carfriend.fragment.BackupRestoreFragment;
import com.velvelio.carfriend.fragment.FuseTableListFragment;
import com.velvelio.carfriend.fragment.IntroductionFragment;
import com.velvelio.carfriend.fragment.OdometerHistoryFragment;
import com.velvelio.carfriend.fragment.PurchaseFragment;
import com.velvelio.carfriend.fragment.SettingsFragment;
import com.velvelio.carfriend.model.Shortcut;
import com.velvelio.carfriend.model.ShortcutsItem;
import com.velvelio.carfriend.util.AppPreferences;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.ui.toast.Toaster;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home screen's shortcuts: every shortcut the app offers, each a screen opened by its button,
 * and the row of buttons of a shortcuts widget. A button's tap hands the screen's class and its
 * extras to the factory's listener.
 */
public class ShortcutFactory {

    public interface IShortcutFactory {
        void onShortcutClick(Class fragmentClass, HashMap<String, Object> extras);
    }

    /**
     * A shortcut the app offers. The ids are stored (ShortcutManager), so they never change; 5 and
     * 6 are the ones the app's preferences can hide (AppPreferences.isCarListEnabled() and
     * isComponentManagementEnabled()).
     */
    private static final class Offer {
        final int id;
        final int title;
        final Class<?> screen;

        Offer(int id, int title, Class<?> screen) {
            this.id = id;
            this.title = title;
            this.screen = screen;
        }
    }

    /*
     * Shortcuts of screens that are not built yet, with the ids kept for them:
     * 1 ServicesFragment, 2 CostsFragment, 3 ViolationFragment, 5 PricingInquiryFragment (the car
     * price list), 8 InsuranceFragment, 9 MechanicFragment, 13 AssistFragment, 14 HelpFragment,
     * 15 ContactFragment.
     */
    private static final Offer[] OFFERS = {
            new Offer(4, R.string.older_ui_shortcut_odometer_history, OdometerHistoryFragment.class),
            new Offer(6, R.string.older_ui_shortcut_introduction, IntroductionFragment.class),
            new Offer(7, R.string.older_ui_shortcut_fuse_tables, FuseTableListFragment.class),
            new Offer(10, R.string.older_ui_shortcut_backup, BackupRestoreFragment.class),
            new Offer(11, R.string.older_ui_shortcut_settings, SettingsFragment.class),
            new Offer(12, R.string.older_ui_shortcut_purchase, PurchaseFragment.class),
    };

    private final Context context;
    private final LinearLayout container;
    private final ArrayList<Shortcut> shortcuts;
    private final IShortcutFactory listener;

    /** The buttons of the given shortcuts go into the container; the list is used as given. */
    public ShortcutFactory(Context context, LinearLayout container, ArrayList<Shortcut> shortcuts,
                           IShortcutFactory listener) {
        this.context = context;
        this.container = container;
        this.shortcuts = shortcuts;
        this.listener = listener;
    }

    /** Every shortcut the app offers, in the order the home screen takes them. */
    public static ArrayList<Shortcut> createAll() {
        ArrayList<Shortcut> all = new ArrayList<>();
        for (Offer offer : OFFERS)
            all.add(new Shortcut(offer.id));
        return all;
    }

    /** Puts one button per shortcut into the container, replacing what it held. */
    public void build() {
        container.removeAllViews();
        for (Shortcut shortcut : shortcuts)
            addButton(container, shortcut);
    }

    private void addButton(LinearLayout into, Shortcut shortcut) {
        Offer offer = find(shortcut.getId());
        TextView button = (TextView) LayoutInflater.from(context)
                .inflate(R.layout.older_ui_shortcut_button, into, false);
        button.setText(offer.title);
        button.setOnClickListener(v -> listener.onShortcutClick(offer.screen, new HashMap<>()));
        into.addView(button);
    }

    /**
     * Offers the shortcuts that the widget does not show yet (and the preferences allow); the one
     * chosen is stored and its button added to the widget's row.
     */
    public static void AddCustomeShortcut(Context context, ShortcutsItem item, ShortcutFactory factory,
                                          LinearLayout container, int position) {
        ArrayList<Offer> offered = new ArrayList<>();
        for (Offer offer : OFFERS)
            if (!isShown(item.getShortcuts(), offer.id) && isEnabled(offer.id))
                offered.add(offer);
        if (offered.isEmpty()) {
            Toaster.show(context.getString(R.string.older_ui_no_more_shortcuts));
            return;
        }
        String[] titles = new String[offered.size()];
        for (int i = 0; i < titles.length; i++)
            titles[i] = context.getString(offered.get(i).title);
        new AlertDialog.Builder(context)
                .setTitle(R.string.older_ui_add_shortcut)
                .setItems(titles, (dialog, which) -> {
                    Shortcut shortcut = new Shortcut(offered.get(which).id);
                    item.getShortcuts().add(shortcut);
                    ShortcutManager.getInstance().addShortcut(shortcut.getId());
                    factory.addButton(container, shortcut);
                    Analytics.sendEvent("Home", "Add Shortcut", titles[which], position);
                })
                .show();
    }

    private static boolean isShown(ArrayList<Shortcut> shown, int id) {
        for (Shortcut shortcut : shown)
            if (shortcut.getId() == id)
                return true;
        return false;
    }

    private static boolean isEnabled(int id) {
        if (id == 5)
            return AppPreferences.getInstance().isCarListEnabled();
        if (id == 6)
            return AppPreferences.getInstance().isComponentManagementEnabled();
        return true;
    }

    private static Offer find(int id) {
        for (Offer offer : OFFERS)
            if (offer.id == id)
                return offer;
        throw new IllegalArgumentException("No shortcut " + id);
    }
}
