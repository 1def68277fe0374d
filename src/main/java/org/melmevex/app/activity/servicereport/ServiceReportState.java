package org.melmevex.app.activity.servicereport;

import java.util.List;

import org.melmevex.app.base.ViewState;
import org.melmevex.app.model.ReportModel;

/**
 * 1001: the report rows and their formatted total; 1002: failed, errorCode is the string resource
 * to show.
 */
public class ServiceReportState implements ViewState {
    public final int code;
    public final int errorCode;
    public final List<ReportModel> reports;
    public final String totalPrice;

    public ServiceReportState(int code, int errorCode, List<ReportModel> reports, String totalPrice) {
        this.code = code;
        this.errorCode = errorCode;
        this.reports = reports;
        this.totalPrice = totalPrice;
    }
}
