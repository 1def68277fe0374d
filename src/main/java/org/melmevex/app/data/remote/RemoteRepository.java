/*
 * Keeps the session in the private SharedPreferences file named session, one string per key.
 * Getters return null for a key that was never written, and setSession writes a whole backend
 * login at once.
 */
package org.melmevex.app.data.remote;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.melmevex.app.model.LoginData;

/**
 * The stored session: token, user id, mobile, estate id and login state ("logged_in" once logged
 * in).
 */
@Singleton
public class RemoteRepository {

    private final SharedPreferences preferences;

    @Inject
    public RemoteRepository(Context context) {
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    /**
     * RegisterRepository compares this value with logged_in to decide whether a user is already
     * logged in.
     */
    public String getLoginState() {
        return preferences.getString("loginState", null);
    }

    public String getToken() {
        return preferences.getString("token", null);
    }

    public String getUserId() {
        return preferences.getString("userId", null);
    }

    public String getMobile() {
        return preferences.getString("mobile", null);
    }

    public String getEstateId() {
        return preferences.getString("estateId", null);
    }

    /**
     * Each setter commits its own edit with apply, which updates the in-memory values at once and
     * writes to disk in the background.
     */
    public void setLoginState(String loginState) {
        preferences.edit().putString("loginState", loginState).apply();
    }

    public void setToken(String token) {
        preferences.edit().putString("token", token).apply();
    }

    public void setUserId(String userId) {
        preferences.edit().putString("userId", userId).apply();
    }

    public void setMobile(String mobile) {
        preferences.edit().putString("mobile", mobile).apply();
    }

    public void setEstateId(String estateId) {
        preferences.edit().putString("estateId", estateId).apply();
    }

    /** Stores a login handed out by the backend. */
    public void setSession(LoginData loginData) {
        // The login's mobile replaces the one kept at registration. The login state is written
        // last, after the other four keys.
        setToken(loginData.getToken());
        setUserId(loginData.getUserId());
        setMobile(loginData.getMobile());
        setEstateId(loginData.getEstateId());
        setLoginState("logged_in");
    }
}
