package com.velvelio.carfriend.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velvelio.carfriend.persian.R;

/**
 * Binds the help button's click for SettingsFragment targets.
 */
public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A missing help view fails here, with the text naming showHelp.
        view = (View) finder.findRequiredView(source, R.id.help, "method 'showHelp'");
        view.setOnClickListener(new HelpClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
    }
}
