package com.velvelio.carfriend.mvvm.network.apiModel;

/**
 * Body of the push sending request; no caller sets a member of it.
 */
public class PushNotifBody {
}
