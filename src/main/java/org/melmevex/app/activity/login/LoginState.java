package org.melmevex.app.activity.login;

import org.melmevex.app.base.ViewState;

/**
 * 1001: logged in; 1002: refused or failed, errorCode is the string resource to show.
 */
public class LoginState implements ViewState {
    public final int type;
    public final int errorCode;

    public LoginState(int type, int errorCode) {
        this.type = type;
        this.errorCode = errorCode;
    }
}
