/*
 * List row for a report that numbers itself by position and fills title, date, price and payment
 * text from the model. Its views are bound in the constructor, which is why the view fields are
 * set before any bindData call.
 */
package org.melmevex.app.viewholder.servicereport;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.carfriend.R;

import org.melmevex.app.base.BaseViewHolder;
import org.melmevex.app.model.ReportModel;
import org.melmevex.app.view.KhodroTextView;

public class ServiceReportViewHolder extends BaseViewHolder<Object , ReportModel, ReportListener>
{
    @BindView(R.id.reportPayment)
    KhodroTextView reportPayment;

    @BindView(R.id.reportPrice)
    KhodroTextView reportPrice;

    @BindView(R.id.reportDate)
    KhodroTextView reportDate;

    @BindView(R.id.reportTitle)
    KhodroTextView reportTitle;

    @BindView(R.id.reportIndex)
    KhodroTextView reportIndex;

    @BindView(R.id.reportTitles)
    LinearLayout reportTitles;

    public ServiceReportViewHolder(View itemView, ReportListener reportListener) {
        super(itemView, reportListener);

        ButterKnife.bind(this, itemView);
    }

    /**
     * getAdapterPosition returns -1 when the holder has no position, which would show "(0".
     */
    @Override
    public void bindData() {

        // Shown one-based: position 0 displays "(1".
        int index = getAdapterPosition() + 1;
        reportIndex.setText("(" + index);

        reportTitle.setText(model.getTitle());
        reportDate.setText(model.getDate());
        // Wrapped in String.valueOf so setText gets text; a bare int passed there would be read as
        // a string resource id.
        reportPrice.setText(String.valueOf(model.getPrice()));
        reportPayment.setText(model.getPayment());


    }

}
