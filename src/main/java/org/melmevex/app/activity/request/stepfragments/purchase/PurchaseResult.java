package org.melmevex.app.activity.request.stepfragments.purchase;

import org.melmevex.app.base.ViewState;

/**
 * 1001: the order was placed, refCode is its reference code; 1002: failed, errorCode is the
 * string resource of the reason.
 */
public class PurchaseResult implements ViewState {
    public final int status;
    public final int errorCode;
    public final String refCode;

    public PurchaseResult(int status, int errorCode, String refCode) {
        this.status = status;
        this.errorCode = errorCode;
        this.refCode = refCode;
    }
}
