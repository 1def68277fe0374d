package com.velvelio.carfriend.manager;

import com.velvelio.carfriend.model.ProfileInfo;

/**
 * The SMS service profile of this session. velvelio's server gave one; this project does not have
 * that server, so the screens set the default profile, whose inquiry number is the one the traffic
 * police's answers come from (the SMS receiver's built-in number).
 */
public class SessionManager {

    private static SessionManager instance;

    public final ProfileInfo defaultProfile = new ProfileInfo("1101202020");

    private ProfileInfo profile;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /** The profile set in this session, or null. */
    public ProfileInfo getProfile() {
        return profile;
    }

    public void setProfile(ProfileInfo profile) {
        this.profile = profile;
    }
}
