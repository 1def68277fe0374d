package com.velvelio.carfriend.mvvm.network.apiModel;

/**
 * Reply of the basket invoice endpoint. RepoRepositoryNetwork hands it over as is, or null on a failure;
 * no caller reads a member of it.
 */
public class StoreBasketInvoiceResponseObject {
}
