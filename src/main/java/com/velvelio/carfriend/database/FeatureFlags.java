package com.velvelio.carfriend.database;

import com.velvelio.carfriend.db.DatabaseHolder;

/**
 * Numbered feature flags kept in the database's setting table (26 and 27 mark test versions).
 * A flag nobody stored is off.
 */
public class FeatureFlags {

    private static FeatureFlags instance;

    public static synchronized FeatureFlags getInstance() {
        if (instance == null) {
            instance = new FeatureFlags();
        }
        return instance;
    }

    public boolean isEnabled(int flag) {
        return DatabaseHolder.getLong("feature_" + flag, 0) != 0;
    }
}
