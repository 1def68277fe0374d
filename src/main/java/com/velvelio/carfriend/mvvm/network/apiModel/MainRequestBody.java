package com.velvelio.carfriend.mvvm.network.apiModel;

/**
 * Body of the sign-in, registration and password requests; no caller sets a member of it.
 */
public class MainRequestBody {
}
