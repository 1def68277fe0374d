/*
 * A read-only holder of the four string values in a login reply. Nothing in the class assigns
 * them, so each stays null until a deserialiser fills it.
 */
package org.melmevex.app.model;

/**
 * The session the backend hands out on login.
 */
public class LoginData {
    private String token;
    private String userId;
    private String mobile;
    private String estateId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEstateId() {
        return estateId;
    }
}
