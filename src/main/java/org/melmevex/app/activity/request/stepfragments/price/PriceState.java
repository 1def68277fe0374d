package org.melmevex.app.activity.request.stepfragments.price;

import org.melmevex.app.base.ViewState;

/**
 * 1001: price is the formatted quote, rules the service's pricing rules; 1002: failed, errorCode
 * is the string resource to show.
 */
public class PriceState implements ViewState {
    public final int status;
    public final int errorCode;
    public final String price;
    public final String rules;

    public PriceState(int status, int errorCode, String price, String rules) {
        this.status = status;
        this.errorCode = errorCode;
        this.price = price;
        this.rules = rules;
    }
}
