/*
 * Binds only the settings screen's help view, whose clicks go to a HelpClickListener given this
 * binding and the screen. unbind() has nothing to clear, since no field is set.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.persian.R;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
    public SettingsFragment_ViewBinding(T target, View source) {
        View view;
        view = (View) Utils.findRequiredView(source, R.id.help, "method 'showHelp'");
        view.setOnClickListener(new HelpClickListener(this, target));
    }

    @Override
    public void unbind() {
    }
}
