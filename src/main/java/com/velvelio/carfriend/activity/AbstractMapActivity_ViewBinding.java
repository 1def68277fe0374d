/*
 * Binds the two required views of AbstractMapActivity from a source view and clears them on
 * unbind; findRequiredView fails with the quoted field name when a view is absent, and a second
 * unbind throws because the first one nulls the target.
 */
package com.velvelio.carfriend.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class AbstractMapActivity_ViewBinding implements Unbinder {
    private AbstractMapActivity target;

    public AbstractMapActivity_ViewBinding(AbstractMapActivity target, View source) {
        this.target = target;

        target.inDirection = Utils.findRequiredView(source, R.id.inDirection, "field 'inDirection'");
        target.lytBottoms = Utils.findRequiredView(source, R.id.lyt_bottoms, "field 'lytBottoms'");
    }

    @Override
    public void unbind() {
        AbstractMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inDirection = null;
        target.lytBottoms = null;
    }
}
