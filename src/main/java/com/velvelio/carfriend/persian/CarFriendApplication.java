package com.velvelio.carfriend.persian;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.velvelio.carfriend.BaseApplication;

/**
 * Main application entry point
 */
public class CarFriendApplication extends BaseApplication {

  @Override
  public void onCreate() {
    super.onCreate();
    // the image loader the screens display remote images with
    ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
  }

  @Override
  protected void resetState() {
    priceState = "";
  }
}
