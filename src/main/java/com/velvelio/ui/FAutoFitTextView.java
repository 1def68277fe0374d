package com.velvelio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import me.grantland.widget.AutofitHelper;

/**
 * Text view sized by AutofitHelper; it has no Context-only constructor, so an AttributeSet is
 * always required.
 */
public class FAutoFitTextView extends FTextView implements AutofitHelper.OnTextSizeChangeListener {

    private AutofitHelper autofitHelper;

    public FAutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAutofit(attrs, 0);
    }

    public FAutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAutofit(attrs, defStyleAttr);
    }

    private void initAutofit(AttributeSet attrs, int defStyle) {
        // The helper is built from the same attributes and default style as the view.
        autofitHelper = AutofitHelper.create(this, attrs, defStyle).addOnTextSizeChangeListener(this);
    }

    @Override
    public void setTextSize(int unit, float size) {
        // autofitHelper is still null while the superclass constructor runs, because fields are
        // assigned after super() returns; these overrides may run then, which is why they check
        // for null.
        super.setTextSize(unit, size);

        if (autofitHelper != null)
            autofitHelper.setTextSize(unit, size);
    }

    @Override
    public void setLines(int lines) {
        // Line limits are passed on to the helper so that fitting uses the same maximum.
        super.setLines(lines);

        if (autofitHelper != null)
            autofitHelper.setMaxLines(lines);
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);

        if (autofitHelper != null)
            autofitHelper.setMaxLines(maxLines);
    }

    /**
     * Returns the {@link AutofitHelper} instance associated with this TextView.
     */
    public AutofitHelper getAutofitHelper() {
        return autofitHelper;
    }

    /**
     * Enables or disables size-to-fit.
     */
    public void setSizeToFit(boolean sizeToFit) {
        // Unlike the overrides above, these accessors do not check for null; the helper exists
        // once a constructor has finished.
        autofitHelper.setEnabled(sizeToFit);
    }

    /**
     * Returns the current maximum text size.
     */
    public float getMaxTextSize() {
        return autofitHelper.getMaxTextSize();
    }

    /**
     * Set the maximum text size to the given value.
     */
    public void setMaxTextSize(float maxTextSize) {
        autofitHelper.setMaxTextSize(maxTextSize);
    }

    /**
     * Returns the current minimum text size.
     */
    public float getMinTextSize() {
        return autofitHelper.getMinTextSize();
    }

    /**
     * Set the minimum text size to the given value, in sp.
     */
    public void setMinTextSize(int minTextSize) {
        // The value is always taken in sp, e.g. 12 means 12sp.
        autofitHelper.setMinTextSize(TypedValue.COMPLEX_UNIT_SP, minTextSize);
    }

    /**
     * Returns the current precision value.
     */
    public float getPrecision() {
        return autofitHelper.getPrecision();
    }

    /**
     * Set the precision to the given value.
     */
    public void setPrecision(float precision) {
        autofitHelper.setPrecision((precision));
    }

    @Override
    public void onTextSizeChange(float textSize, float oldTextSize) {
        // Do nothing
    }
}
