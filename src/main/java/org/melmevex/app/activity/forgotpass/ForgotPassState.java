package org.melmevex.app.activity.forgotpass;

import org.melmevex.app.base.ViewState;

/**
 * 1007: the code was sent; 1008: the password was changed; 1002: failed, errorCode is the string
 * resource to show.
 */
public class ForgotPassState implements ViewState {
    public final int type;
    public final int errorCode;

    private ForgotPassState(int type, int errorCode) {
        this.type = type;
        this.errorCode = errorCode;
    }

    public static ForgotPassState tokenSent() {
        return new ForgotPassState(1007, 0);
    }

    public static ForgotPassState passwordChanged() {
        return new ForgotPassState(1008, 0);
    }

    public static ForgotPassState error(int errorCode) {
        return new ForgotPassState(1002, errorCode);
    }
}
