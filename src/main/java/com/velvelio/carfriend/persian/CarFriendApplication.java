package com.velvelio.carfriend.persian;

import com.velvelio.carfriend.BaseApplication;

/**
 * Main application entry point
 */
public class CarFriendApplication extends BaseApplication {

  @Override
  public void onCreate() {
    super.onCreate();

  }

  @Override
  protected void resetState() {
    priceState = "";
  }
}
