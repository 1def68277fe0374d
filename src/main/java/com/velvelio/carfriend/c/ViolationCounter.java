package com.velvelio.carfriend.c;

import com.velvelio.carfriend.db.DatabaseHolder;

/**
 * Per car profile and kind of the traffic police's SMS answers (bill, violation, negative point):
 * its state, 1 while the car awaits an answer of that kind (so from the start) and 0 once one came,
 * and how many answers of that kind came. They are kept in the setting table.
 */
public class ViolationCounter {

    private static ViolationCounter instance;

    public static synchronized ViolationCounter getInstance() {
        if (instance == null) {
            instance = new ViolationCounter();
        }
        return instance;
    }

    /** The states of the car's three kinds of answers. */
    public static class States {

        private final int billState;
        private final int violationState;
        private final int negativePointState;

        States(int billState, int violationState, int negativePointState) {
            this.billState = billState;
            this.violationState = violationState;
            this.negativePointState = negativePointState;
        }

        public int getBillState() {
            return billState;
        }

        public int getViolationState() {
            return violationState;
        }

        public int getNegativePointState() {
            return negativePointState;
        }
    }

    public States getStates(int profileId) {
        return new States(state("bill", profileId), state("violation", profileId), state("negative_point", profileId));
    }

    /** Sets the car's state of bill answers and counts the answers that came. */
    public void updateBillState(int profileId, int state, int received) {
        update("bill", profileId, state, received);
    }

    public void updateViolationState(int profileId, int state, int received) {
        update("violation", profileId, state, received);
    }

    public void updateNegativePointState(int profileId, int state, int received) {
        update("negative_point", profileId, state, received);
    }

    private static int state(String kind, int profileId) {
        return (int) DatabaseHolder.getLong("sms_state_" + kind + "_" + profileId, 1);
    }

    private static void update(String kind, int profileId, int state, int received) {
        DatabaseHolder.put("sms_state_" + kind + "_" + profileId, state);
        String count = "sms_count_" + kind + "_" + profileId;
        DatabaseHolder.put(count, DatabaseHolder.getLong(count, 0) + received);
    }
}
