package com.velvelio.carfriend.utils.timely;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.util.Property;

/**
 * Draws one frame of the splash logo: a path through control points (x, y in 0..1 of the view),
 * as consecutive cubic curves. The animator moves FRAMES_PROPERTY from one frame to another.
 */
public class TimelyView extends View {

    public static final Property<TimelyView, float[][]> FRAMES_PROPERTY =
            new Property<TimelyView, float[][]>(float[][].class, "frames") {
                @Override
                public float[][] get(TimelyView view) {
                    return view.frames;
                }

                @Override
                public void set(TimelyView view, float[][] value) {
                    view.setFrames(value);
                }
            };

    /** Control points of the digits the splash logo morphs between (moveTo + four cubic segments). */
    private static final float[][][] DIGITS = {
            // 8: the upper loop, then the lower one
            {{0.5f, 0.5f}, {0.2f, 0.45f}, {0.2f, 0.1f}, {0.5f, 0.1f}, {0.8f, 0.1f}, {0.8f, 0.45f}, {0.5f, 0.5f},
                    {0.15f, 0.55f}, {0.15f, 0.9f}, {0.5f, 0.9f}, {0.85f, 0.9f}, {0.85f, 0.55f}, {0.5f, 0.5f}},
            // 9: the loop, then the tail down
            {{0.75f, 0.35f}, {0.7f, 0.55f}, {0.25f, 0.55f}, {0.25f, 0.3f}, {0.25f, 0.05f}, {0.75f, 0.05f}, {0.75f, 0.35f},
                    {0.75f, 0.55f}, {0.72f, 0.75f}, {0.65f, 0.9f}, {0.6f, 0.95f}, {0.45f, 0.95f}, {0.35f, 0.9f}}};

    /** The frame of digit 8 or 9. */
    public static float[][] controlPoints(int digit) {
        if (digit < 8 || digit > 9) throw new IllegalArgumentException("no frame for digit " + digit);
        float[][] source = DIGITS[digit - 8];
        float[][] copy = new float[source.length][];
        for (int i = 0; i < source.length; i++) copy[i] = source[i].clone();
        return copy;
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float[][] frames;

    public TimelyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
        paint.setColor(0xFF1E88E5);
    }

    public void setFrames(float[][] frames) {
        this.frames = frames;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frames == null || frames.length == 0) return;
        float w = getWidth(), h = getHeight();
        path.reset();
        path.moveTo(frames[0][0] * w, frames[0][1] * h);
        for (int i = 1; i + 2 < frames.length; i += 3) {
            path.cubicTo(frames[i][0] * w, frames[i][1] * h, frames[i + 1][0] * w, frames[i + 1][1] * h,
                    frames[i + 2][0] * w, frames[i + 2][1] * h);
        }
        canvas.drawPath(path, paint);
    }
}
