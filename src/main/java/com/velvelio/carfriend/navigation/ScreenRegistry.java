package com.velvelio.carfriend.navigation;

import com.velvelio.carfriend.fragment.AddInvoiceFragment;
import com.velvelio.carfriend.fragment.BackupRestoreFragment;
import com.velvelio.carfriend.fragment.CostsFragment;
import com.velvelio.carfriend.fragment.HomeFragment;
import com.velvelio.carfriend.fragment.IntroductionFragment;
import com.velvelio.carfriend.fragment.OdometerHistoryFragment;
import com.velvelio.carfriend.fragment.PurchaseFragment;
import com.velvelio.carfriend.fragment.ServicesFragment;
import com.velvelio.carfriend.fragment.SettingsFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The one map from a ClassId (the number the target entry points and the timeline's links carry)
 * to the screen it names: the older screens by their fragment class. No ClassId in the code names
 * an activity, so that table is empty.
 */
public final class ScreenRegistry {

    private static final ScreenRegistry FRAGMENTS = new ScreenRegistry();
    private static final ScreenRegistry ACTIVITIES = new ScreenRegistry();

    static {
        FRAGMENTS.classes.put(1, CostsFragment.class);
        FRAGMENTS.classes.put(2, AddInvoiceFragment.class);
        FRAGMENTS.classes.put(3, ServicesFragment.class);
        FRAGMENTS.classes.put(13, IntroductionFragment.class);
        FRAGMENTS.classes.put(17, SettingsFragment.class);
        FRAGMENTS.classes.put(18, BackupRestoreFragment.class);
        FRAGMENTS.classes.put(20, HomeFragment.class);
        FRAGMENTS.classes.put(22, PurchaseFragment.class);
        FRAGMENTS.classes.put(26, OdometerHistoryFragment.class);
    }

    private final Map<Integer, Class<?>> classes = new HashMap<>();

    private ScreenRegistry() {
    }

    public static ScreenRegistry fragments() {
        return FRAGMENTS;
    }

    public static ScreenRegistry activities() {
        return ACTIVITIES;
    }

    /** The class registered for the ClassId, or null. */
    public Class<?> findClass(int classId) {
        return classes.get(classId);
    }
}
