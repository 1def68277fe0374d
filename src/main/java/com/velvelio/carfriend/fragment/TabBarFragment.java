/*
 * Builds a screen by reflection from its class, copies a loosely typed map into its arguments, and
 * hands it to the activity.
 */
package com.velvelio.carfriend.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.activity.MainActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The home shortcuts' way into a screen: the screen of the given class, with the shortcut's
 * extras as its arguments, shown over the home screen.
 */
public final class TabBarFragment {

    private TabBarFragment() {
    }

    public static void ToFragment(MainActivity activity, Class fragmentClass, HashMap<String, Object> extras) {
        Fragment fragment;
        try {
            // The class must be a Fragment with a public no-argument constructor, or the
            // reflective failure surfaces as IllegalArgumentException.
            fragment = (Fragment) fragmentClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        Bundle args = new Bundle();
        // Null extras give an empty bundle, not null arguments.
        if (extras != null) {
            for (Map.Entry<String, Object> extra : extras.entrySet()) {
                // Integer, Boolean and String values keep their own types. Any other value must be
                // Serializable or the cast throws. A null value falls through and is stored as
                // null.
                if (extra.getValue() instanceof Integer) args.putInt(extra.getKey(), (Integer) extra.getValue());
                else if (extra.getValue() instanceof Boolean) args.putBoolean(extra.getKey(), (Boolean) extra.getValue());
                else if (extra.getValue() instanceof String) args.putString(extra.getKey(), (String) extra.getValue());
                else args.putSerializable(extra.getKey(), (Serializable) extra.getValue());
            }
        }
        fragment.setArguments(args);
        activity.showFragment(fragment, false);
    }
}
