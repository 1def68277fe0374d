/*
 * Binds one record to thirteen views. The setters store the record or a callback, set a dirty bit
 * and request a rebind, and executeBindings turns the record's fields into text for nine text
 * views. Three click listeners created in the constructor carry source ids 1 to 3 into onClick.
 * onClick reads the current record and callbacks at click time and forwards a bill id, a payment
 * id or the whole record. Every method reads and writes the flags only inside a synchronized
 * block, and executeBindings works from a snapshot of them.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.velvelio.carfriend.persian.R;

import app.view_interface.ViolationItemClickListener;
import app.util.AppUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ViolationItemBinding extends ViolationItemBindingBase  implements ViolationItemClickListener.ViolationItemListener {

    // click listeners
    public final android.view.View.OnClickListener mCallback3;
    /**
     * The three listeners are final and created once, which is why executeBindings attaches them
     * only on the full-invalidate bit and leaves them alone when the record changes.
     */
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback2;

    public ViolationItemBinding(DataBindingComponent bindingComponent, View root) {
        // No id table is given, so all 13 slots, 0 to 12, are found from the binding tags the
        // layout puts on the views; the constructor then clears the tag on each view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
    }
    private ViolationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.rey.material.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.price.setTag(null);
        this.billIdText.setTag(null);
        this.container.setTag(null);
        this.billIdCopy.setTag(null);
        this.paymentCopy.setTag(null);
        this.dateText.setTag(null);
        this.tvExplainText.setTag(null);
        this.receiveBtn.setTag(null);
        this.paymentIdText.setTag(null);
        this.placeText.setTag(null);
        this.serialText.setTag(null);
        this.typeText.setTag(null);
        this.codeText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback3 = new app.view_interface.ViolationItemClickListener(this, 3);
        // Source ids 1, 2 and 3 must match the cases in onClick: 1 passes on the bill id, 2 the
        // payment id and 3 the whole record. All three exist before invalidateAll, so the pass on
        // bit 0x8 attaches non-null listeners.
        mCallback1 = new app.view_interface.ViolationItemClickListener(this, 1);
        mCallback2 = new app.view_interface.ViolationItemClickListener(this, 2);
        // Sets only 0x8, yet that bit passes both the 0x9 text mask and the 0x8 listener mask, so
        // the first pass fills the text and attaches the listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1, 0x2 or 0x4 bits. None is lost, because
                // 0x8 alone makes executeBindings redo every step it has.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(com.velvelio.carfriend.database.model.VioInquiryItem Item) {
        // The record is stored before the bit is set, so the pass the bit triggers reads it. 0x1
        // falls inside the 0x9 mask but not 0x8, so only the text views are refilled.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setCopyClickCallback(com.velvelio.carfriend.mvvm.viewModel.callback.CopyClickCallback copyClickCallback) {
        // Bit 0x2 is in neither mask that executeBindings tests, so no view changes. The new
        // callback still takes effect because onClick reads mCopyClickCallback when a copy view is
        // clicked.
        this.mCopyClickCallback = copyClickCallback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setViolationCallback(com.velvelio.carfriend.mvvm.viewModel.callback.ViolationCallback violationCallback) {
        // As with the copy callback, 0x4 changes no view; onClick case 3 reads mViolationCallback
        // at click time.
        this.mViolationCallback = violationCallback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under one lock means a setter that runs while the
        // views are filled sets a fresh bit for the next pass, rather than being wiped at the end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidDataBindingViewDataBindingSafeUnboxAmountLong = null;
        java.lang.String androidDataBindingViewDataBindingSafeUnboxItemPlace = null;
        java.lang.String androidDataBindingViewDataBindingSafeUnboxItemBillId = null;
        java.lang.String androidDataBindingViewDataBindingSafeUnboxItemType = null;
        int androidxDatabindingViewDataBindingSafeUnboxItemAmount = 0;
        java.lang.String androidDataBindingViewDataBindingSafeUnboxItemPrDate = null;
        java.lang.String androidDataBindingViewDataBindingSafeUnboxItemPaymentId = null;
        // Read once, so all texts in this pass come from the same record even if setItem runs
        // meanwhile.
        com.velvelio.carfriend.database.model.VioInquiryItem item = mItem;
        java.lang.String androidDataBindingViewDataBindingSafeUnboxItemSerial = null;
        java.lang.String androidDataBindingViewDataBindingSafeUnboxItemExplain = null;
        java.lang.String androidDataBindingViewDataBindingSafeUnboxItemCity = null;
        java.lang.String androidDataBindingViewDataBindingSafeUnboxItemCode = null;
        java.lang.String serialValueText = null;
        java.lang.String explainValueText = null;
        java.lang.String billIdValueText = null;
        java.lang.String paymentIdValueText = null;
        java.lang.String codeValueText = null;
        java.lang.String placeValueText = null;

        // Mask 0x9 joins a new record (0x1) and a full invalidate (0x8). Flags 0x1 give 0x1 and
        // run this block; flags 0x2 give 0 and skip it.
        if ((dirtyFlags & 0x9L) != 0) {

                // With a null record every field stays null and the amount stays 0, yet the
                // formatting below still runs. The price gets formatMoney of 0, and the place
                // argument becomes "null , null" by string concatenation.
                if (item != null) {
                    // read item.serial
                    androidDataBindingViewDataBindingSafeUnboxItemSerial = item.getSerial();
                    // read item.type
                    androidDataBindingViewDataBindingSafeUnboxItemType = item.getType();
                    // read item.explain
                    androidDataBindingViewDataBindingSafeUnboxItemExplain = item.getExplain();
                    // read item.city
                    androidDataBindingViewDataBindingSafeUnboxItemCity = item.getCity();
                    // read item.amount
                    androidxDatabindingViewDataBindingSafeUnboxItemAmount = item.getAmount();
                    // read item.billId
                    androidDataBindingViewDataBindingSafeUnboxItemBillId = item.getBillId();
                    // read item.paymentId
                    androidDataBindingViewDataBindingSafeUnboxItemPaymentId = item.getPaymentId();
                    // read item.code
                    androidDataBindingViewDataBindingSafeUnboxItemCode = item.getCode();
                    // read item.prDate
                    androidDataBindingViewDataBindingSafeUnboxItemPrDate = item.getPr_date();
                    // read item.place
                    androidDataBindingViewDataBindingSafeUnboxItemPlace = item.getPlace();
                }

                // read @string/serial_value
                serialValueText = serialText.getResources().getString(R.string.serial_value, androidDataBindingViewDataBindingSafeUnboxItemSerial);
                // read @string/violation_explain_value
                explainValueText = tvExplainText.getResources().getString(R.string.violation_explain_value, androidDataBindingViewDataBindingSafeUnboxItemExplain);
                // format item.amount
                androidDataBindingViewDataBindingSafeUnboxAmountLong = AppUtils.formatMoney((long) androidxDatabindingViewDataBindingSafeUnboxItemAmount);
                // read @string/bill_id_value
                billIdValueText = billIdText.getResources().getString(R.string.bill_id_value, androidDataBindingViewDataBindingSafeUnboxItemBillId);
                // read @string/payment_id_value
                paymentIdValueText = paymentIdText.getResources().getString(R.string.payment_id_value, androidDataBindingViewDataBindingSafeUnboxItemPaymentId);
                // read @string/violation_code_value
                codeValueText = codeText.getResources().getString(R.string.violation_code_value, androidDataBindingViewDataBindingSafeUnboxItemCode);
                // read @string/violation_place_value
                placeValueText = placeText.getResources().getString(R.string.violation_place_value, androidDataBindingViewDataBindingSafeUnboxItemCity + " , " + androidDataBindingViewDataBindingSafeUnboxItemPlace);

        }
        // Applies the computed values under the same mask. dateText and typeText get raw record
        // values, price gets the amount cast from int to long and passed through formatMoney, and
        // the other six views get a resource string filled with one argument.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.price, androidDataBindingViewDataBindingSafeUnboxAmountLong);
            TextViewBindingAdapter.setText(this.billIdText, billIdValueText);
            TextViewBindingAdapter.setText(this.dateText, androidDataBindingViewDataBindingSafeUnboxItemPrDate);
            TextViewBindingAdapter.setText(this.tvExplainText, explainValueText);
            TextViewBindingAdapter.setText(this.paymentIdText, paymentIdValueText);
            TextViewBindingAdapter.setText(this.placeText, placeValueText);
            TextViewBindingAdapter.setText(this.serialText, serialValueText);
            TextViewBindingAdapter.setText(this.typeText, androidDataBindingViewDataBindingSafeUnboxItemType);
            TextViewBindingAdapter.setText(this.codeText, codeValueText);
        }
        // Among invalidateAll and the setters, only invalidateAll sets 0x8, so a new record never
        // reattaches the listeners.
        if ((dirtyFlags & 0x8L) != 0) {

            this.billIdCopy.setOnClickListener(mCallback1);
            this.paymentCopy.setOnClickListener(mCallback2);
            this.receiveBtn.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // The record and callbacks are read when the click happens, not at bind time, so values
        // set after the last pass are used. An id other than 1, 2 or 3 does nothing.
        switch(sourceId) {
            case 1: {
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item
                com.velvelio.carfriend.database.model.VioInquiryItem item = mItem;
                // copyClickCallback
                com.velvelio.carfriend.mvvm.viewModel.callback.CopyClickCallback copyClickCallback = mCopyClickCallback;
                // item.billId
                java.lang.String itemBillId = null;

                // copyClickCallback != null
                boolean copyClickCallbackJavaLangObjectNull = (copyClickCallback) != (null);

                itemJavaLangObjectNull = (item) != (null);
                // Fires only when both the copy callback and the record are present. The bill id
                // goes out with the billIdCopy view even if the id itself is null.
                if (copyClickCallbackJavaLangObjectNull && itemJavaLangObjectNull) {

                        // read item.billId
                        itemBillId = item.getBillId();

                        copyClickCallback.onCopyClicked(this.billIdCopy, itemBillId);
                }
                break;
            }
            case 2: {
                // item
                com.velvelio.carfriend.database.model.VioInquiryItem item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;
                // copyClickCallback
                com.velvelio.carfriend.mvvm.viewModel.callback.CopyClickCallback copyClickCallback = mCopyClickCallback;
                // item.paymentId
                java.lang.String itemPaymentId = null;

                // copyClickCallback != null
                boolean copyClickCallbackJavaLangObjectNull = (copyClickCallback) != (null);

                itemJavaLangObjectNull = (item) != (null);
                // Same checks as case 1, with the payment id and the paymentCopy view.
                if (copyClickCallbackJavaLangObjectNull && itemJavaLangObjectNull) {

                        // read item.paymentId
                        itemPaymentId = item.getPaymentId();

                        copyClickCallback.onCopyClicked(this.paymentCopy, itemPaymentId);
                }
                break;
            }
            case 3: {
                // item
                com.velvelio.carfriend.database.model.VioInquiryItem item = mItem;
                // violationCallback
                com.velvelio.carfriend.mvvm.viewModel.callback.ViolationCallback violationCallback = mViolationCallback;
                // violationCallback != null
                boolean violationCallbackJavaLangObjectNull = false;

                violationCallbackJavaLangObjectNull = (violationCallback) != (null);
                // Only the callback is checked; the record goes through as it stands, so onReceive
                // gets null when no record has been set.
                if (violationCallbackJavaLangObjectNull) {

                        violationCallback.onReceive(item);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): copyClickCallback
        flag 2 (0x4L): violationCallback
        flag 3 (0x8L): click listeners
    flag mapping end*/
}
