package com.velvelio.carfriend.model;

/**
 * Widget 5: the button that adds an invoice.
 */
public class InvoiceAddItem extends HomeItem {

    public InvoiceAddItem() {
        super(5, "Invoice Add Widget");
    }
}
