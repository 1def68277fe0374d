package org.melmevex.app.data;

/**
 * What the login, register and verify screens send: phone (mobile), password, verification code
 * and device id, as each screen has them.
 */
public class AuthRequest {
    public String mobile;
    public String phone;
    public String password;
    public String deviceId;
    public String code;

    /** Login: phone, password and device. */
    public static AuthRequest create(String mobile, String password, String deviceId) {
        AuthRequest request = create(mobile, password);
        request.deviceId = deviceId;
        return request;
    }

    /** Register: phone and password. */
    public static AuthRequest create(String phone, String password) {
        AuthRequest request = new AuthRequest();
        request.mobile = phone;
        request.phone = phone;
        request.password = password;
        return request;
    }

    /** Verify: the code received and the device. */
    public static AuthRequest forCode(String code, String deviceId) {
        AuthRequest request = new AuthRequest();
        request.code = code;
        request.deviceId = deviceId;
        return request;
    }
}
