package com.velvelio.carfriend.database;

import com.velvelio.carfriend.repository.OdometerRepository;
import com.velvelio.carfriend.util.date.DateUtils;

/**
 * The odometer the home screen shows for a profile on a day.
 */
public class OdometerManager {

    private static OdometerManager instance;

    public static synchronized OdometerManager getInstance() {
        if (instance == null) {
            instance = new OdometerManager();
        }
        return instance;
    }

    /** The profile's estimated odometer at the start of the day (a day number); 0 when unknown. */
    public int estimateDistance(int profileId, long day) {
        return OdometerRepository.getInstance().estimateOdometer(profileId, DateUtils.dayToMillis(day));
    }
}
