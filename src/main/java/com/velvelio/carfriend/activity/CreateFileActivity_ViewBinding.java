/*
 * Binds the restore container and its restore and delete buttons onto a CreateFileActivity on top
 * of the base activity's bindings. The constructor looks up each required view, and unbind nulls
 * them before deferring to the parent.
 */
package com.velvelio.carfriend.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class CreateFileActivity_ViewBinding extends AbstractDriveActivity_ViewBinding {
    private CreateFileActivity target;

    public CreateFileActivity_ViewBinding(CreateFileActivity target, View source) {
        super(target, source);

        this.target = target;

        target.restoreLL = Utils.findRequiredView(source, R.id.restoreLL, "field 'restoreLL'");
        target.restore = Utils.findRequiredView(source, R.id.restore, "field 'restore'");
        target.delete = Utils.findRequiredView(source, R.id.delete, "field 'delete'");
    }

    @Override
    public void unbind() {
        CreateFileActivity target = this.target;
        // Calling unbind a second time throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.restoreLL = null;
        target.restore = null;
        target.delete = null;

        super.unbind();
    }
}
