/*
 * Holds the views of a request dialog: title, type, address and time texts, plus accept and deny
 * buttons.
 */
package org.melmevex.app.request;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.velvelio.carfriend.R;

/**
 * Has no binding call of its own, so every field stays null until a RequestDialog_ViewBinding is
 * built with a source view.
 */
public class RequestDialog {

    @BindView(R.id.txtRequestTitle)
    AppCompatTextView txtRequestTitle;

    @BindView(R.id.txtRequestType)
    AppCompatTextView txtRequestType;

    @BindView(R.id.txtRequestAddress)
    AppCompatTextView txtRequestAddress;

    @BindView(R.id.txtRequestTime)
    AppCompatTextView txtRequestTime;

    @BindView(R.id.btnRequestAccept)
    AppCompatButton btnRequestAccept;

    @BindView(R.id.imgBtnRequestDenial)
    AppCompatImageButton imgBtnRequestDenial;
}
