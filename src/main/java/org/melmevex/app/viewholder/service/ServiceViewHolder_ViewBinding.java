/*
 * Binds the icon and title views of a ServiceViewHolder from its row view, failing if either id is
 * missing or names a view of another type. unbind clears both fields and this binding's own
 * reference. Calling unbind twice throws IllegalStateException.
 */
package org.melmevex.app.viewholder.service;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import org.melmevex.app.R;

public class ServiceViewHolder_ViewBinding implements Unbinder
{
    private ServiceViewHolder target;

    public ServiceViewHolder_ViewBinding(ServiceViewHolder target, View source) {
        this.target = target;

        target.draweeRowServiceIcon = Utils.findRequiredViewAsType(source, R.id.draweeRowServiceIcon,
                "field 'draweeRowServiceIcon'", SimpleDraweeView.class);

        target.txtRowServiceTitle = Utils.findRequiredViewAsType(source, R.id.txtRowServiceTitle,
                "field 'txtRowServiceTitle'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ServiceViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped first so the binding itself stops holding the view holder.
        this.target = null;

        target.draweeRowServiceIcon = null;
        target.txtRowServiceTitle = null;
    }
}
