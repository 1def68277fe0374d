package org.melmevex.app.activity.verify;

import org.melmevex.app.base.ViewState;

/**
 * 1001: verified and logged in; 1006: mobile holds the number the code went to; 1002: failed,
 * errorCode is the string resource to show.
 */
public class VerifyState implements ViewState {
    public final int code;
    public final int errorCode;
    public String mobile;

    private VerifyState(int code, int errorCode) {
        this.code = code;
        this.errorCode = errorCode;
    }

    public static VerifyState create(int code, int errorCode) {
        return new VerifyState(code, errorCode);
    }
}
