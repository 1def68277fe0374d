/*
 * Fills the six view fields of a ServiceReportViewHolder from its row view: five KhodroTextView
 * texts and the reportTitles LinearLayout. unbind clears them all again.
 */
package org.melmevex.app.viewholder.servicereport;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.melmevex.app.R;
import org.melmevex.app.view.KhodroTextView;

public class ServiceReportViewHolder_ViewBinding implements Unbinder
{
    private ServiceReportViewHolder target;

    public ServiceReportViewHolder_ViewBinding(ServiceReportViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or names a view of another class. A
        // layout lacking any of these six ids therefore fails here, at construction.
        target.reportPayment = Utils.findRequiredViewAsType(source, R.id.reportPayment,
                "field 'reportPayment'", KhodroTextView.class);

        target.reportPrice = Utils.findRequiredViewAsType(source, R.id.reportPrice,
                "field 'reportPrice'", KhodroTextView.class);

        target.reportDate = Utils.findRequiredViewAsType(source, R.id.reportDate,
                "field 'reportDate'", KhodroTextView.class);

        target.reportTitle = Utils.findRequiredViewAsType(source, R.id.reportTitle,
                "field 'reportTitle'", KhodroTextView.class);

        target.reportIndex = Utils.findRequiredViewAsType(source, R.id.reportIndex,
                "field 'reportIndex'", KhodroTextView.class);

        target.reportTitles = Utils.findRequiredViewAsType(source, R.id.reportTitles,
                "field 'reportTitles'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ServiceReportViewHolder target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields so that this binding no longer refers to the holder.
        this.target = null;

        target.reportPayment = null;
        target.reportPrice = null;
        target.reportDate = null;
        target.reportTitle = null;
        target.reportIndex = null;
        target.reportTitles = null;
    }
}
