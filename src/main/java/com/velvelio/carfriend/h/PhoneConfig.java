package com.velvelio.carfriend.h;

/**
 * The numbers the traffic police's SMS answers come from: the main one and the other one.
 */
public class PhoneConfig {

    private final String primaryPhone;
    private final String fallbackPhone;

    public PhoneConfig(String primaryPhone, String fallbackPhone) {
        this.primaryPhone = primaryPhone;
        this.fallbackPhone = fallbackPhone;
    }

    public String getPrimaryPhone() {
        return primaryPhone;
    }

    public String getFallbackPhone() {
        return fallbackPhone;
    }
}
