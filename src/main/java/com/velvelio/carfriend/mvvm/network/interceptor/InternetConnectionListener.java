package com.velvelio.carfriend.mvvm.network.interceptor;

/**
 * Told when a request finds no internet connection.
 */
public interface InternetConnectionListener {

    void onInternetUnavailable();
}
