package com.velvelio.carfriend.mvvm.network.apiModel;

/**
 * Body of the request that opens a new basket; no caller sets a member of it.
 */
public class AddProductBody {
}
