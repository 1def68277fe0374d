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

/**
 * Button that draws its progress either as a thin bar along the bottom edge (PROGRESS) or as a
 * looping circle animation (ENDLESS).
 */
public class ActionProcessButton extends ProcessButton {

    public static enum a_2 {
        PROGRESS, ENDLESS;

    }

    private b_2 a;
    private int c;
    private int d;
    private int e;
    private int f;
    private a_2 b;

    public ActionProcessButton(Context context) {
        super(context);
        a(context);
    }

    public ActionProcessButton(Context context, AttributeSet attr) {
        super(context, attr);
        a(context);
    }

    public ActionProcessButton(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        a(context);
    }

    /**
     * Every constructor ends here, so a new button starts in ENDLESS mode with the holo colours.
     */
    private void a(Context context) {
        Resources resources = context.getResources();
        b = a_2.ENDLESS;
        c = resources.getColor(R.color.holo_blue_bright);
        d = resources.getColor(R.color.holo_green_light);
        e = resources.getColor(R.color.holo_orange_light);
        f = resources.getColor(R.color.holo_red_light);
    }

    public void setMode(a_2 mode) {
        this.b = mode;
    }

    /**
     * The colours reach the animation only when it is created on the first endless draw, so later
     * calls do not change it.
     */
    public void a(int colorBlue, int colorGreen, int colorOrange, int colorRed) {
        this.c = colorBlue;
        this.d = colorGreen;
        this.e = colorOrange;
        this.f = colorRed;
    }

    @Override
    public void drawProgress(Canvas canvas) {
        // Checking first means the background is set only once rather than on every frame.
        if (getBackground() != getNormalDrawable()) {
            setBackgroundDrawable(getNormalDrawable());
        }
        switch (this.b) {
            case PROGRESS:
                b(canvas);
                return;
            case ENDLESS:
                c(canvas);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before the first endless draw there is nothing to resize; c() sets the bounds when it
        // creates the animation.
        if (this.a != null) {
            e();
        }
    }

    private void b(Canvas canvas) {
        // Example: progress 50 of 100 on a 200 x 40 button gives a bar from x 0 to 100 and from y
        // 38 (40 minus 5%) to 40.
        float widthFactor = ((float) getProgress()) / ((float) getMaxProgress());
        float f = ((float) getMeasuredWidth()) * widthFactor;
        double defaultOffset = ((double) getMeasuredHeight()) * 0.05d;
        int top = (int) (((double) getMeasuredHeight()) - defaultOffset);
        getProgressDrawable().setBounds(0, top, (int) f, getMeasuredHeight());
        getProgressDrawable().draw(canvas);
    }

    private void c(Canvas canvas) {
        // The animation is created, bounded, coloured and started once. After that, each draw only
        // renders a frame.
        if (this.a == null) {
            this.a = new b_2(this);
            e();
            this.a.a(this.c, this.d, this.e, this.f);
            this.a.a();
        }
        // At zero progress nothing is drawn, but the animation keeps its clock.
        if (getProgress() > 0) {
            this.a.a(canvas);
        }
    }

    private void e() {
        double defaultOffset = (double) getDimension(R.dimen.layer_padding);
        // The full width of the view, in a strip at the bottom whose height comes from
        // layer_padding.
        this.a.b(0, (int) (((double) getMeasuredHeight()) - defaultOffset), getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Draws circles in four colours that grow from the centre of m over a 2000 ms cycle, clipped
     * to m.
     */
    public static class b_2 {
        private static final Interpolator a = new AccelerateDecelerateInterpolator();
        private Rect m;
        private long f;
        private final Paint b;
        private float d;
        private boolean g;
        private long e;
        private final RectF c;
        private View l;
        private int h;
        private int i;
        private int j;
        private int k;

        public b_2(View view) {
            this.b = new Paint();
            this.c = new RectF();
            this.m = new Rect();
            this.l = view;
            this.h = -1291845632;
            this.i = Integer.MIN_VALUE;
            this.j = 1291845632;
            this.k = 436207616;
        }

        void a(int colorStart, int colorMid1, int colorMid2, int colorEnd) {
            this.h = colorStart;
            this.i = colorMid1;
            this.j = colorMid2;
            this.k = colorEnd;
        }

        /**
         * Does nothing if already running, so the start time is not reset. postInvalidate asks for
         * the first frame.
         */
        void a() {
            if (!this.g) {
                this.d = 0.0f;
                this.e = AnimationUtils.currentAnimationTimeMillis();
                this.g = true;
                l.postInvalidate();
            }
        }

        void a(Canvas canvas) {
            int width = m.width();
            int height = m.height();
            int cx = width / 2;
            int cy = height / 2;
            boolean restoreBounds = false;
            int saveCount = canvas.save();
            canvas.clipRect(m);
            if (this.g || this.f > 0) {
                float fraction;
                long now = AnimationUtils.currentAnimationTimeMillis();
                // Example: 2500 ms after start, animTime is 500, frameTime is 1 and timePercent is
                // 25. timePercent stays within 0 to 99.95.
                long animTime = (now - this.e) % 2000;
                long frameTime = (now - this.e) / 2000;
                float timePercent = animTime / 20.0f;
                // When not running but f holds a time, drawing is limited for 1000 ms to a centre
                // band that widens from 0 to cx.
                if (!this.g) {
                    if (now - this.f >= 1000) {
                        this.f = 0;
                        return;
                    }
                    fraction = (float) ((now - this.f) % 1000) / 10.0f;
                    float inset = (float) cx * a.getInterpolation(fraction / 100.0f);
                    this.c.set(((float) cx) - inset, 0.0f, ((float) cx) + inset, (float) height);
                    canvas.saveLayerAlpha(this.c, 0, 0);
                    restoreBounds = true;
                }
                // Background colour follows the quarter of the 2 s cycle; the first cycle uses the start colour
                if (frameTime == 0) {
                    canvas.drawColor(this.h);
                } else if (timePercent < 0.0f || timePercent >= 25.0f) {
                    if (timePercent < 25.0f || timePercent >= 50.0f) {
                        if (timePercent < 50.0f || timePercent >= 75.0f) {
                            canvas.drawColor(this.j);
                        } else {
                            canvas.drawColor(this.i);
                        }
                    } else {
                        canvas.drawColor(this.h);
                    }
                } else {

                    canvas.drawColor(this.k);
                }
                // Each circle grows over a 50-point window, so its scale input runs 0 to 1. The
                // start colour enters at 75 and completes at 25 of the next cycle, hence the +25.
                // Example: timePercent 10 gives 0.7.
                if (timePercent >= 0.0f && timePercent <= 25.0f) {
                    fraction = timePercent + 25.0f;
                    a(canvas, (float) cx, (float) cy, this.h, (2.0f * fraction) / 100.0f);
                }
                if (timePercent >= 0.0f && timePercent <= 50.0f) {
                    fraction = timePercent;
                    a(canvas, (float) cx, (float) cy, this.i, (2.0f * fraction) / 100.0f);
                }
                if (timePercent >= 25.0f && timePercent <= 75.0f) {
                    fraction = timePercent - 25.0f;
                    a(canvas, (float) cx, (float) cy, this.j, (2.0f * fraction) / 100.0f);
                }
                if (timePercent >= 50.0f && timePercent <= 100.0f) {
                    fraction = timePercent - 50.0f;
                    a(canvas, (float) cx, (float) cy, this.k, (2.0f * fraction) / 100.0f);
                }
                if (timePercent >= 75.0f && timePercent <= 100.0f) {
                    fraction = timePercent - 75.0f;
                    a(canvas, (float) cx, (float) cy, this.h, (2.0f * fraction) / 100.0f);
                }
                // Redraws the fixed circle of size d outside the banded layer.
                if (this.d > 0.0f && restoreBounds) {
                    canvas.restoreToCount(saveCount);
                    saveCount = canvas.save();
                    canvas.clipRect(this.m);
                    a(canvas, cx, cy);
                }
                ViewCompat.postInvalidateOnAnimation(this.l);
            } else if (this.d > 0.0f && this.d <= 1.0f) {
                a(canvas, cx, cy);
            }
            canvas.restoreToCount(saveCount);
        }

        private void a(Canvas canvas, int cx, int cy) {
            b.setColor(h);
            // A d of 1 gives a radius of half the width.
            canvas.drawCircle((float) cx, (float) cy, ((float) cx) * d, b);
        }

        /**
         * The last argument is a 0 to 1 fraction, not a percent. After the translate, the
         * radius-cx circle scales about the centre, reaching the full width at 1.
         */
        private void a(Canvas canvas, float cx, float cy, int color, float timePercent) {
            b.setColor(color);
            canvas.save();
            canvas.translate(cx, cy);
            float scale = a.getInterpolation(timePercent);
            canvas.scale(scale, scale);
            canvas.drawCircle(0.0f, 0.0f, cx, b);
            canvas.restore();
        }

        /**
         * Copies into the existing Rect, so the draw code always sees the current bounds.
         */
        void b(int left, int top, int right, int bottom) {
            this.m.left = left;
            this.m.top = top;
            this.m.right = right;
            this.m.bottom = bottom;
        }
    }
}
