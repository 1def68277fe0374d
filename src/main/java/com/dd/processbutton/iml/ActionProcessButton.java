/*
 * Draws a button's progress either as a thin bar along its bottom edge whose width follows the
 * progress ratio, or as a looping animation of coloured circles in a strip along the bottom.
 * drawProgress, an override of the ProcessButton hook, first puts back the normal background
 * drawable and then dispatches on mMode. The looping animation lives in the nested ProgressBar,
 * which is created on the first ENDLESS draw, given the button's four colours and its strip
 * bounds, and started. From then on each ProgressBar.draw asks the parent view for the next
 * animation frame, so the loop keeps running only while it is being drawn. onSizeChanged re-fits
 * the strip whenever the view size changes after the bar exists.
 */
package com.dd.processbutton.iml;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.dd.processbutton.ProcessButton;
import com.dd.processbutton.R;

public class ActionProcessButton extends ProcessButton {

    /**
     * Selects what drawProgress renders: PROGRESS draws a bar sized by the progress ratio, ENDLESS
     * draws the looping circle animation.
     */
    public static enum Mode {
        PROGRESS, ENDLESS;

    }

    /**
     * Created by the first ENDLESS draw and never replaced, so later mode or colour changes do not
     * rebuild it.
     */
    private ProgressBar mProgressBar;
    /**
     * The four colours are handed to the ProgressBar only when it is created; changing them
     * afterwards leaves a running bar unchanged.
     */
    private int mColor1;
    private int mColor2;
    private int mColor3;
    private int mColor4;
    private Mode mMode;

    public ActionProcessButton(Context context) {
        super(context);
        init(context);
    }

    public ActionProcessButton(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public ActionProcessButton(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context);
    }

    private void init(Context context) {
        Resources resources = context.getResources();
        // ENDLESS stays the mode until setMode is called.
        mMode = Mode.ENDLESS;
        mColor1 = resources.getColor(R.color.holo_blue_bright);
        mColor2 = resources.getColor(R.color.holo_green_light);
        mColor3 = resources.getColor(R.color.holo_orange_light);
        mColor4 = resources.getColor(R.color.holo_red_light);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /**
     * The arguments are stored in order as mColor1 to mColor4; nothing checks that they match the
     * colours their names describe.
     */
    public void setColorScheme(int colorBlue, int colorGreen, int colorOrange, int colorRed) {
        mColor1 = colorBlue;
        mColor2 = colorGreen;
        mColor3 = colorOrange;
        mColor4 = colorRed;
    }

    @Override
    public void drawProgress(Canvas canvas) {
        // Restores the normal drawable as the background whenever something else is set, before
        // either kind of progress is drawn.
        if (getBackground() != getNormalDrawable()) {
            setBackgroundDrawable(getNormalDrawable());
        }
        switch (mMode) {
            case PROGRESS:
                drawLineProgress(canvas);
                return;
            case ENDLESS:
                drawEndlessProgress(canvas);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before the first endless draw there is nothing to resize; drawEndlessProgress sets the
        // bounds when it creates the animation.
        if (mProgressBar != null) {
            setupProgressBarBounds();
        }
    }

    private void drawLineProgress(Canvas canvas) {
        // Example: progress 30 of 100 on a 200x40 view gives a factor of 0.3, a right edge of 60,
        // an offset of 2.0 and a top of 38, so the bar's bounds are (0, 38, 60, 40).
        float widthFactor = ((float) getProgress()) / ((float) getMaxProgress());
        float f = ((float) getMeasuredWidth()) * widthFactor;
        // The bar's height is 5% of the measured height, truncated to an int through top.
        double defaultOffset = ((double) getMeasuredHeight()) * 0.05d;
        int top = (int) (((double) getMeasuredHeight()) - defaultOffset);
        getProgressDrawable().setBounds(0, top, (int) f, getMeasuredHeight());
        getProgressDrawable().draw(canvas);
    }

    private void drawEndlessProgress(Canvas canvas) {
        // Lazy creation: bounds and colours must be set before start so that the first frame is
        // already placed and coloured.
        if (mProgressBar == null) {
            mProgressBar = new ProgressBar(this);
            setupProgressBarBounds();
            mProgressBar.setColorScheme(mColor1, mColor2, mColor3, mColor4);
            mProgressBar.start();
        }
        // Nothing is drawn at progress 0; because the bar requests its next frame only from draw,
        // it stops asking for frames until progress rises again.
        if (getProgress() > 0) {
            mProgressBar.draw(canvas);
        }
    }

    private void setupProgressBarBounds() {
        // Example: on a 200x48 view with a layer_padding of 4, the strip's bounds are (0, 44, 200,
        // 48).
        double defaultOffset = (double) getDimension(R.dimen.layer_padding);
        mProgressBar.setBounds(0, (int) (((double) getMeasuredHeight()) - defaultOffset), getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Draws circles in four colours that grow from the centre of its bounds over a 2000 ms cycle,
     * clipped to them.
     */
    public static class ProgressBar {
        /**
         * Shared by every ProgressBar; it eases both the circle growth and the widening band.
         */
        private static final Interpolator INTERPOLATOR = new AccelerateDecelerateInterpolator();
        private Rect mBounds;
        /**
         * While the bar is not running, a non-zero value here keeps the 1000 ms band phase in draw
         * active; draw sets it back to 0 once that phase is over.
         */
        private long mFinishTime;
        private final Paint mPaint;
        /**
         * Radius of the trigger circle as a fraction of half the bounds width; start resets it to
         * 0.
         */
        private float mTriggerPercentage;
        private boolean mRunning;
        private long mStartTime;
        private final RectF mClipRect;
        private View mParent;
        private int mColor1;
        private int mColor2;
        private int mColor3;
        private int mColor4;

        /**
         * Default colours, used until setColorScheme replaces them.
         */
        public ProgressBar(View view) {
            mPaint = new Paint();
            mClipRect = new RectF();
            mBounds = new Rect();
            mParent = view;
            mColor1 = -1291845632;
            mColor2 = Integer.MIN_VALUE;
            mColor3 = 1291845632;
            mColor4 = 436207616;
        }

        void setColorScheme(int colorStart, int colorMid1, int colorMid2, int colorEnd) {
            mColor1 = colorStart;
            mColor2 = colorMid1;
            mColor3 = colorMid2;
            mColor4 = colorEnd;
        }

        /**
         * A repeated call while the bar is running is ignored, so mStartTime and the phase of the
         * cycle are kept; postInvalidate requests the first frame.
         */
        void start() {
            if (!mRunning) {
                mTriggerPercentage = 0.0f;
                mStartTime = AnimationUtils.currentAnimationTimeMillis();
                mRunning = true;
                mParent.postInvalidate();
            }
        }

        void draw(Canvas canvas) {
            // cx and cy are half the bounds' width and height, not offset by its left or top.
            int width = mBounds.width();
            int height = mBounds.height();
            int cx = width / 2;
            int cy = height / 2;
            boolean restoreBounds = false;
            // saveCount lets every exit path undo both the clip and any layer with one
            // restoreToCount.
            int saveCount = canvas.save();
            canvas.clipRect(mBounds);
            if (mRunning || mFinishTime > 0) {
                float fraction;
                long now = AnimationUtils.currentAnimationTimeMillis();
                // Example: 4500 ms after start gives frameTime 2 and animTime 500, so timePercent
                // is 25 on a 0 to 99.95 scale.
                long animTime = (now - mStartTime) % 2000;
                long frameTime = (now - mStartTime) / 2000;
                float timePercent = animTime / 20.0f;
                // When not running but mFinishTime holds a time, drawing is limited for 1000 ms to a
                // centre band that widens from 0 to cx.
                if (!mRunning) {
                    if (now - mFinishTime >= 1000) {
                        mFinishTime = 0;
                        return;
                    }
                    // Example: 500 ms after mFinishTime, fraction is 50 and the interpolator gives
                    // 0.5, so the band reaches from cx/2 to 3cx/2.
                    fraction = (float) ((now - mFinishTime) % 1000) / 10.0f;
                    float inset = (float) cx * INTERPOLATOR.getInterpolation(fraction / 100.0f);
                    mClipRect.set(((float) cx) - inset, 0.0f, ((float) cx) + inset, (float) height);
                    canvas.saveLayerAlpha(mClipRect, 0, 0);
                    restoreBounds = true;
                }
                // Background colour follows the quarter of the 2 s cycle; the first cycle uses the start colour
                if (frameTime == 0) {
                    canvas.drawColor(mColor1);
                } else if (timePercent < 0.0f || timePercent >= 25.0f) {
                    // Traced through the nested tests, later cycles use mColor4 for 0 to 25,
                    // mColor1 for 25 to 50, mColor2 for 50 to 75 and mColor3 for 75 to 100.
                    if (timePercent < 25.0f || timePercent >= 50.0f) {
                        if (timePercent < 50.0f || timePercent >= 75.0f) {
                            canvas.drawColor(mColor3);
                        } else {
                            canvas.drawColor(mColor2);
                        }
                    } else {
                        canvas.drawColor(mColor1);
                    }
                } else {

                    canvas.drawColor(mColor4);
                }
                // Each circle grows from scale 0 to 1 over 50 units (1000 ms), and later calls
                // paint over earlier ones; at timePercent 25 the mColor1 circle is full size,
                // mColor2 is at 0.5 and mColor3 is at 0.
                if (timePercent >= 0.0f && timePercent <= 25.0f) {
                    fraction = timePercent + 25.0f;
                    drawCircle(canvas, (float) cx, (float) cy, mColor1, (2.0f * fraction) / 100.0f);
                }
                if (timePercent >= 0.0f && timePercent <= 50.0f) {
                    fraction = timePercent;
                    drawCircle(canvas, (float) cx, (float) cy, mColor2, (2.0f * fraction) / 100.0f);
                }
                if (timePercent >= 25.0f && timePercent <= 75.0f) {
                    fraction = timePercent - 25.0f;
                    drawCircle(canvas, (float) cx, (float) cy, mColor3, (2.0f * fraction) / 100.0f);
                }
                if (timePercent >= 50.0f && timePercent <= 100.0f) {
                    fraction = timePercent - 50.0f;
                    drawCircle(canvas, (float) cx, (float) cy, mColor4, (2.0f * fraction) / 100.0f);
                }
                if (timePercent >= 75.0f && timePercent <= 100.0f) {
                    fraction = timePercent - 75.0f;
                    drawCircle(canvas, (float) cx, (float) cy, mColor1, (2.0f * fraction) / 100.0f);
                }
                // Redraws the fixed circle of size mTriggerPercentage outside the banded layer.
                if (mTriggerPercentage > 0.0f && restoreBounds) {
                    // Restoring to saveCount removes both the layer and the first clip, so the
                    // clip has to be set again before the trigger is drawn.
                    canvas.restoreToCount(saveCount);
                    saveCount = canvas.save();
                    canvas.clipRect(mBounds);
                    drawTrigger(canvas, cx, cy);
                }
                // Requests the next frame on the parent view, which keeps the loop going from one
                // draw to the next.
                ViewCompat.postInvalidateOnAnimation(mParent);
            } else if (mTriggerPercentage > 0.0f && mTriggerPercentage <= 1.0f) {
                drawTrigger(canvas, cx, cy);
            }
            canvas.restoreToCount(saveCount);
        }

        private void drawTrigger(Canvas canvas, int cx, int cy) {
            mPaint.setColor(mColor1);
            // A mTriggerPercentage of 1 gives a radius of half the width.
            canvas.drawCircle((float) cx, (float) cy, ((float) cx) * mTriggerPercentage, mPaint);
        }

        /**
         * Despite its name, timePercent here is a 0 to 1 fraction; translating to the centre
         * before scaling makes the radius cx times the eased scale, and save and restore keep the
         * transform local.
         */
        private void drawCircle(Canvas canvas, float cx, float cy, int color, float timePercent) {
            mPaint.setColor(color);
            canvas.save();
            canvas.translate(cx, cy);
            float scale = INTERPOLATOR.getInterpolation(timePercent);
            canvas.scale(scale, scale);
            canvas.drawCircle(0.0f, 0.0f, cx, mPaint);
            canvas.restore();
        }

        /**
         * Changes the Rect in place; draw reads it again on every frame, so new bounds take effect
         * on the next frame.
         */
        void setBounds(int left, int top, int right, int bottom) {
            mBounds.left = left;
            mBounds.top = top;
            mBounds.right = right;
            mBounds.bottom = bottom;
        }
    }
}
