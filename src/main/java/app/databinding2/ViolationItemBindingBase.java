/*
 * Holds the thirteen views of one fine row, set once by the protected constructor. It adds three
 * protected slots for the item and two callbacks, which a subclass fills through the abstract
 * setters. As written, setVariable accepts no id, so these values come in through the typed
 * setters.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rey.material.widget.Button;
import com.velvelio.carfriend.database.model.VioInquiryItem;
import com.velvelio.carfriend.mvvm.viewModel.callback.CopyClickCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.ViolationCallback;

/**
 * Views and variables of row_vio_inquiry_activity (one fine of an inquiry); ViolationItemBinding
 * fills the views from the item and routes the row's clicks to the callbacks.
 */
public abstract class ViolationItemBindingBase extends ViewDataBinding {

    public final TextView price;
    public final TextView billIdText;
    public final FrameLayout container;
    public final TextView billIdCopy;
    public final TextView paymentCopy;
    public final TextView dateText;
    public final TextView tvExplainText;
    /**
     * This Button is the rey material widget, not android.widget.Button, so the view under this id
     * must be of that class.
     */
    public final Button receiveBtn;
    public final TextView paymentIdText;
    public final TextView placeText;
    public final TextView serialText;
    public final TextView typeText;
    public final TextView codeText;

    /**
     * These three fields stay null until the matching setter stores a value, so any read before
     * then sees null.
     */
    protected VioInquiryItem mItem;
    protected CopyClickCallback mCopyClickCallback;
    protected ViolationCallback mViolationCallback;

    protected ViolationItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                       TextView price, TextView billIdText, FrameLayout container, TextView billIdCopy,
                                       TextView paymentCopy, TextView dateText, TextView tvExplainText, Button receiveBtn,
                                       TextView paymentIdText, TextView placeText, TextView serialText, TextView typeText,
                                       TextView codeText) {
        super(bindingComponent, root, localFieldCount);
        this.price = price;
        this.billIdText = billIdText;
        this.container = container;
        this.billIdCopy = billIdCopy;
        this.paymentCopy = paymentCopy;
        this.dateText = dateText;
        this.tvExplainText = tvExplainText;
        this.receiveBtn = receiveBtn;
        this.paymentIdText = paymentIdText;
        this.placeText = placeText;
        this.serialText = serialText;
        this.typeText = typeText;
        this.codeText = codeText;
    }

    /**
     * Each setter is left to the subclass, which decides how the value is kept and when the views
     * are refreshed.
     */
    public abstract void setItem(VioInquiryItem item);

    public abstract void setCopyClickCallback(CopyClickCallback copyClickCallback);

    public abstract void setViolationCallback(ViolationCallback violationCallback);

    /**
     * Returns false for every id, so the generic variable path ignores the item and both
     * callbacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
