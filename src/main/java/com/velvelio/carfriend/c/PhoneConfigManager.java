package com.velvelio.carfriend.c;

import com.velvelio.carfriend.h.PhoneConfig;

/**
 * The numbers the traffic police's SMS answers come from. velvelio's server sent them; this
 * project does not have that server, so there is no server configuration and the default one,
 * which names no number, stands: the SMS receiver then takes its built-in number.
 */
public class PhoneConfigManager {

    private static PhoneConfigManager instance;

    public final PhoneConfig defaultConfig = new PhoneConfig(null, null);

    public static synchronized PhoneConfigManager getInstance() {
        if (instance == null) {
            instance = new PhoneConfigManager();
        }
        return instance;
    }

    /** The configuration the server sent; null, as there is no server. */
    public PhoneConfig getServerConfig() {
        return null;
    }
}
