/*
 * Connects RequestActivity's six view fields to views found in a source view and routes both
 * button clicks to onViewClicked; unbind undoes all of it. The required lookups throw an exception
 * naming the field if a view id is missing or has the wrong type. The constructor must run before
 * the activity touches those fields.
 */
package org.melmevex.app.activity.request;

import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatImageButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.melmevex.app.R;
import org.melmevex.app.view.KhodroButton;
import org.melmevex.app.view.KhodroTextView;

public class RequestActivity_ViewBinding implements Unbinder {
    private RequestActivity target;

    /**
     * The button views are kept so unbind can remove their click listeners after the activity's
     * fields are cleared.
     */
    private View viewBtnNextLevel;
    private View viewBtnCancel;

    public RequestActivity_ViewBinding(final RequestActivity target, View source) {
        this.target = target;

        View view;
        target.imgBtnRequestHelp = Utils
                .findRequiredViewAsType(source, R.id.imgBtnRequestHelp, "field 'imgBtnRequestHelp'",
                        AppCompatImageButton.class);
        target.txtRequestTitle = Utils
                .findRequiredViewAsType(source, R.id.txtRequestTitle, "field 'txtRequestTitle'",
                        KhodroTextView.class);
        target.vpSteps = Utils
                .findRequiredViewAsType(source, R.id.vpSteps, "field 'vpSteps'", ViewPager.class);
        target.mStepView = Utils
                .findRequiredViewAsType(source, R.id.stepView, "field 'mStepView'",
                        LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", KhodroButton.class);
        viewBtnCancel = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // double tap moves the wizard once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNextLevel, "field 'btnNextLevel' and method 'onViewClicked'");
        target.btnNextLevel = Utils.castView(view, R.id.btnNextLevel, "field 'btnNextLevel'", KhodroButton.class);
        viewBtnNextLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RequestActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.imgBtnRequestHelp = null;
        target.txtRequestTitle = null;
        target.vpSteps = null;
        target.mStepView = null;
        target.btnCancel = null;
        target.btnNextLevel = null;

        // Removing the listeners releases the last link from the views back to the activity.
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnNextLevel.setOnClickListener(null);
        viewBtnNextLevel = null;
    }
}
