/*
 * Two singleton tables map integer ClassIds to classes, and a static block fills the fragment
 * table once at class initialization. Callers pick a table through fragments() or activities() and
 * look an id up with findClass, which returns null for any id never put in. Nothing outside this
 * class can add entries, because the map is private and only the static block writes to it.
 */
package com.velvelio.carfriend.navigation;

import com.velvelio.carfriend.fragment.AddInvoiceFragment;
import com.velvelio.carfriend.fragment.AssistFragment;
import com.velvelio.carfriend.fragment.BackupRestoreFragment;
import com.velvelio.carfriend.fragment.BillInquiryFragment;
import com.velvelio.carfriend.fragment.CarPricingInquiryFragment;
import com.velvelio.carfriend.fragment.ContactFragment;
import com.velvelio.carfriend.fragment.CostsFragment;
import com.velvelio.carfriend.fragment.HelpFragment;
import com.velvelio.carfriend.fragment.HomeFragment;
import com.velvelio.carfriend.fragment.InsuranceFragment;
import com.velvelio.carfriend.fragment.IntroductionFragment;
import com.velvelio.carfriend.fragment.MechanicFragment;
import com.velvelio.carfriend.fragment.NegativePointGprsInquiryWebViewFragment;
import com.velvelio.carfriend.fragment.OdometerHistoryFragment;
import com.velvelio.carfriend.fragment.PricingSendFragment;
import com.velvelio.carfriend.fragment.PurchaseFragment;
import com.velvelio.carfriend.fragment.ServicesFragment;
import com.velvelio.carfriend.fragment.SettingsFragment;
import com.velvelio.carfriend.fragment.ViolationFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The one map from a ClassId (the number the target entry points and the timeline's links carry)
 * to the screen it names: the older screens by their fragment class. No ClassId in the code names
 * an activity, so that table is empty.
 */
public final class ScreenRegistry {

    /**
     * Declared above the static block, so both instances exist before the block writes into
     * FRAGMENTS. Java rejects the block's use of FRAGMENTS if the two are swapped.
     */
    private static final ScreenRegistry FRAGMENTS = new ScreenRegistry();
    private static final ScreenRegistry ACTIVITIES = new ScreenRegistry();

    static {
        // Ids 4, 8, 11, 16, 24 and 25 are never put, so findClass returns null for them. Ids 5 and
        // 6 both map to CarPricingInquiryFragment, so the returned class alone does not tell which
        // of the two ids was asked for.
        FRAGMENTS.classes.put(1, CostsFragment.class);
        FRAGMENTS.classes.put(2, AddInvoiceFragment.class);
        FRAGMENTS.classes.put(3, ServicesFragment.class);
        FRAGMENTS.classes.put(5, CarPricingInquiryFragment.class);
        FRAGMENTS.classes.put(6, CarPricingInquiryFragment.class);
        FRAGMENTS.classes.put(7, ViolationFragment.class);
        FRAGMENTS.classes.put(9, BillInquiryFragment.class);
        FRAGMENTS.classes.put(10, NegativePointGprsInquiryWebViewFragment.class);
        FRAGMENTS.classes.put(12, MechanicFragment.class);
        FRAGMENTS.classes.put(13, IntroductionFragment.class);
        FRAGMENTS.classes.put(14, InsuranceFragment.class);
        FRAGMENTS.classes.put(15, AssistFragment.class);
        FRAGMENTS.classes.put(17, SettingsFragment.class);
        FRAGMENTS.classes.put(18, BackupRestoreFragment.class);
        FRAGMENTS.classes.put(19, HelpFragment.class);
        FRAGMENTS.classes.put(20, HomeFragment.class);
        FRAGMENTS.classes.put(21, PricingSendFragment.class);
        FRAGMENTS.classes.put(22, PurchaseFragment.class);
        FRAGMENTS.classes.put(23, ContactFragment.class);
        FRAGMENTS.classes.put(26, OdometerHistoryFragment.class);
    }

    /**
     * Written only by the static block during class initialization and only read after that, so
     * lookups never run while the HashMap is changing.
     */
    private final Map<Integer, Class<?>> classes = new HashMap<>();

    /**
     * Private, so FRAGMENTS and ACTIVITIES are the only two instances.
     */
    private ScreenRegistry() {
    }

    /**
     * Returns the same instance on every call.
     */
    public static ScreenRegistry fragments() {
        return FRAGMENTS;
    }

    public static ScreenRegistry activities() {
        return ACTIVITIES;
    }

    /** The class registered for the ClassId, or null. */
    public Class<?> findClass(int classId) {
        // The int is boxed to an Integer key. For example, findClass(7) gives
        // ViolationFragment.class and findClass(4) gives null; on the activity table every id
        // gives null.
        return classes.get(classId);
    }
}
