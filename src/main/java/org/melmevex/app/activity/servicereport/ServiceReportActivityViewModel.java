/*
 * Loads service reports for the session's estate id and turns each response into a
 * ServiceReportState. A successful response yields code 1001 with the first result list and its
 * summed, locale-formatted price. A failed response, a thrown error, or an error reaching the
 * subscriber yields code 1002 with an error code. handleReportResult sends 1002 to errorCodes and
 * every other state to state.
 */
package org.melmevex.app.activity.servicereport;

import java.text.NumberFormat;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import org.melmevex.app.network.error.ErrorMapper;
import org.melmevex.app.network.error.ApiErrors;
import org.melmevex.app.network.error.ErrorCallback;
import org.melmevex.app.base.BaseViewModel;
import org.melmevex.app.model.ReportModel;
import org.melmevex.app.rx.SchedulerProvider;

public class ServiceReportActivityViewModel extends BaseViewModel<ServiceReportState> {


    public ServiceReportActivityViewModel(CompositeDisposable disposables, SchedulerProvider schedulerProvider) {
        super(disposables, schedulerProvider);
    }

    public void loadReports() {

        // The estate id comes from the stored session.
        String estateId = remoteRepository.getEstateId();

        // Exceptions thrown inside map, such as get(0) on an empty result, reach onErrorReturn and
        // become a 1002 state instead of ending the stream. Results are observed on the main
        // thread, so emission and rendering happen there.
        disposables.add(repository.getServiceReports(estateId)
                .map(response -> {
                    if (response.isSuccessful()) {
                        // Only the first list in the result is used.
                        List<ReportModel> reportModels = response.body().getResult().get(0);

                        // Sum the prices of all report items
                        long f = 0;
                        // The total is kept in a long: prices 1500 and 2500 give 4000, and an
                        // empty list gives 0.
                        for (int i = 0; i < reportModels.size(); i++) {
                            f = f + reportModels.get(i).getPrice();
                        }

                        // Uses the default locale's number format, so 4000 becomes 4,000 under an
                        // English locale with grouping.
                        NumberFormat numberFormat = NumberFormat.getInstance();
                        String format = numberFormat.format(f);

                        // The formatted total gets a fixed text suffix before it reaches the
                        // screen, and error code 0 is set on this success state.
                        return new ServiceReportState(1001, 0, reportModels, format + " ريال");
                    } else {
                        return new ServiceReportState(1002, ApiErrors.fromResponse(response), null, null);
                    }
                })
                .onErrorReturn(throwable -> new ServiceReportState(
                        1002,
                        ErrorMapper.fromThrowable(throwable), null, null))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(typeFixesState -> handleReportResult(typeFixesState), new ErrorCallback() {
                    @Override
                    public void onError(Throwable throwable, int errorCode) {
                        // Errors that still reach the subscriber become a 1002 state carrying the
                        // code the callback supplies.
                        handleReportResult(new ServiceReportState(1002, errorCode, null, null));
                    }
                }));


    }

    private void handleReportResult(ServiceReportState reportState) {
        if (reportState.code == 1002) {
            errorCodes.emit(reportState.errorCode);
        } else {
            state.emit(reportState);
        }
    }


}
