/*
 * Only gives TimelineBinding a public constructor, forwarding the binding component and root
 * unchanged.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.main.core.databinding.TimelineBinding;

/** Binding of timeline_frag: the history tab. */
public class TimelineFragBinding extends TimelineBinding {

    public TimelineFragBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
