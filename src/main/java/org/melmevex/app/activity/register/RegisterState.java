package org.melmevex.app.activity.register;

import org.melmevex.app.base.ViewState;

/**
 * 1001: registered, a code was sent; 1008: already logged in; 1002: failed, message is the string
 * resource to show.
 */
public class RegisterState implements ViewState {
    public final int status;
    public final int message;

    private RegisterState(int status, int message) {
        this.status = status;
        this.message = message;
    }

    public static RegisterState of(int status, int message) {
        return new RegisterState(status, message);
    }
}
