/*
 * Fills and clears the view fields of a RequestDialog. The constructor looks each view up in the
 * source view by id and checks its type. unbind nulls every field so the dialog no longer holds
 * the views. A binding can be unbound only once.
 */
package org.melmevex.app.request;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.melmevex.app.R;

public class RequestDialog_ViewBinding implements Unbinder
{
    private RequestDialog target;

    public RequestDialog_ViewBinding(RequestDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or names a view of another
        // class, and the quoted field name appears in that error.
        target.txtRequestTitle = Utils.findRequiredViewAsType(source, R.id.txtRequestTitle,
                "field 'txtRequestTitle'", AppCompatTextView.class);

        target.txtRequestType = Utils.findRequiredViewAsType(source, R.id.txtRequestType,
                "field 'txtRequestType'", AppCompatTextView.class);

        target.txtRequestAddress = Utils.findRequiredViewAsType(source, R.id.txtRequestAddress,
                "field 'txtRequestAddress'", AppCompatTextView.class);

        target.txtRequestTime = Utils.findRequiredViewAsType(source, R.id.txtRequestTime,
                "field 'txtRequestTime'", AppCompatTextView.class);

        target.btnRequestAccept = Utils.findRequiredViewAsType(source, R.id.btnRequestAccept,
                "field 'btnRequestAccept'", AppCompatButton.class);

        target.imgBtnRequestDenial = Utils.findRequiredViewAsType(source, R.id.imgBtnRequestDenial,
                "field 'imgBtnRequestDenial'", AppCompatImageButton.class);
    }

    @Override
    public void unbind() {
        RequestDialog target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that this binding no longer refers to the dialog.
        this.target = null;

        target.txtRequestTitle = null;
        target.txtRequestType = null;
        target.txtRequestAddress = null;
        target.txtRequestTime = null;
        target.btnRequestAccept = null;
        target.imgBtnRequestDenial = null;
    }
}
