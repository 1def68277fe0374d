package com.velvelio.carfriend.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.velvelio.carfriend.ui.autofit.AutoFitHelper;
import com.velvelio.carfriend.ui.autofit.AutoFitListener;

public class FAutoFitTextView extends FTextView implements AutoFitListener {
    private AutoFitHelper autoFit;

    public FAutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAutoFit(attrs, 0);
    }

    public FAutoFitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAutoFit(attrs, defStyle);
    }

    private void initAutoFit(AttributeSet attrs, int defStyle) {
        autoFit = AutoFitHelper.create(this, attrs, defStyle).addListener((AutoFitListener) this);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);

        if (autoFit != null)
            autoFit.setTextSize(unit, size);
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);

        if (autoFit != null) {
            autoFit.setMaxLines(lines);
        }
    }


    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);

        if (autoFit != null) {
            autoFit.setMaxLines(maxlines);
        }
    }

    //----------------------------------
    //  sizeToFit
    //----------------------------------


    /**
     * set if text size should be resized to fit exactly within the width/height
     */
    public void setSizeToFit(boolean enabled) {
        autoFit.setEnabled(enabled);
    }

    //----------------------------------
    //  maxTextSize
    //----------------------------------

    /**
     * @return the maximum text size constraint that the autofit algorithm can use.
     */
    public float getMaxTextSize() {
        return autoFit.getMaxTextSize();
    }

    /**
     * Set the maximum text size constraint to be the value specified.
     */
    public void setMaxTextSize(float size) {
        autoFit.setMaxTextSize(size);
    }

    /**
     * Set the maximum text size to the given value in the given unit.
     *
     * @param unit The desired dimension unit.
     * @param size The size in that unit.
     */
    public void setMaxTextSize(int unit, float size) {
        autoFit.setMaxTextSize(unit, size);
    }

    //----------------------------------
    //  minTextSize
    //----------------------------------

    /**
     * @return the minimum text size constraint that the autofit algorithm can use.
     */
    public float getMinTextSize() {
        return autoFit.getMinTextSize();
    }

    /**
     * Set the minimum text size constraint to be the value specified
     * in scaled pixels.
     */
    public void setMinTextSize(int minSize) {
        autoFit.setMinTextSize(TypedValue.COMPLEX_UNIT_SP, minSize);
    }

    public void setMinTextSize(int unit, float minSize) {
        autoFit.setMinTextSize(unit, minSize);
    }

    //----------------------------------
    //  precision
    //----------------------------------

    /**
     * @return The amount of precision used to calculate the correct
     * text size to fit within its bounds.
     */
    public float getPrecision() {
        return autoFit.getPrecision();
    }

    /**
     * Set the amount of precision used to calculate the correct text
     * size to fit within its bounds.
     *
     * @param precision The amount to increment the text size by to
     *                  calculate the correct size for the text.
     */
    public void setPrecision(float precision) {
        autoFit.setPrecision(precision);
    }

    //--------------------------------------------------------------------------
    //
    //  Listeners
    //
    //--------------------------------------------------------------------------

    @Override
    public void onAutoFitSizeChanged(float oldSize, float newSize) {
    }
}
