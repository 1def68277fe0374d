package com.velvelio.carfriend.persian.receiver;

/**
 * Hears the traffic police's SMS answers as SmsReceiver stores them, each with the car profile it
 * was credited to. While one is registered, the receiver shows no notification.
 */
public interface SmsListener {

    void onViolationReceived(int profileId);

    void onNegativePointReceived(int profileId);

    void onBillReceived(int profileId);
}
