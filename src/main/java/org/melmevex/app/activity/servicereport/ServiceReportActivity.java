/*
 * Displays a service report with the current Persian date and time, a list of report items, and
 * their total price. onCreate binds views, creates the view model, and writes the date and time
 * labels. It then asks for the reports, attaches the adapter and starts observing. Only state code
 * 1001 updates the list and the total, and the confirm button closes the screen.
 */
package org.melmevex.app.activity.servicereport;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import java.util.Calendar;

import javax.inject.Inject;
import javax.inject.Provider;

import org.melmevex.app.R;
import org.melmevex.app.base.BaseDaggerCompatActivity;
import org.melmevex.app.view.KhodroTextView;

public class ServiceReportActivity extends BaseDaggerCompatActivity<ServiceReportState, ServiceReportActivityViewModel> {

    @BindView(R.id.reportDate)
    KhodroTextView reportDate;
    @BindView(R.id.reportTime)
    KhodroTextView reportTime;
    @BindView(R.id.totalPriceTxt)
    KhodroTextView totalPriceTxt;
    @BindView(R.id.reports)
    RecyclerView reports;

    /**
     * Created once along with the activity, so the labels show the date and time at creation.
     */
    private final PersianCalendar calendar = new PersianCalendar();

    @Inject
    Provider<ReportAdapter> reportAdapterProvider;
    ReportAdapter reportAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_activity_service_report);
        ButterKnife.bind(this);

        initViewModel(ServiceReportActivityViewModel.class);

        // The month is shown one-based by adding 1 to the calendar value. Nothing is zero-padded,
        // so a time of 9:05 appears as 9:5.
        reportDate.setText(calendar.getPersianYear() + "/" + (calendar.getPersianMonth() + 1) + "/" + calendar.getPersianDay());
        reportTime.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE));

        // Loading is requested before setupReports and observeViewModel run; renderState uses
        // reportAdapter, which setupReports creates.
        viewModel.loadReports();

        setupReports();
        observeViewModel();
    }

    private void setupReports() {

        reportAdapter = reportAdapterProvider.get();
        reports.setLayoutManager(new LinearLayoutManager(this));
        reports.setAdapter(reportAdapter);
    }

    @Override
    public void renderState(ServiceReportState reportState) {
        if (reportState.code == 1001) {
            // The total arrives already formatted as text by the view model.
            reportAdapter.setItems(reportState.reports);
            totalPriceTxt.setText(reportState.totalPrice);
        }
    }

    @OnClick(R.id.confirmButton)
    public void onViewClicked() {
        finish();
    }
}
