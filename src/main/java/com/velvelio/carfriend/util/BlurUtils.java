package com.velvelio.carfriend.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * A blurred snapshot of a view, to lie behind the open drawer.
 */
public final class BlurUtils {

    /** The snapshot is drawn at this fraction of the view's size before it is blurred. */
    private static final int SCALE = 4;

    private BlurUtils() {
    }

    /**
     * Draws the view at a quarter of width x height and blurs it with a box of the radius (in
     * the small bitmap's pixels), horizontally then vertically. The caller scales it back up.
     */
    public static Bitmap a(View view, int width, int height, int radius) {
        int w = Math.max(1, width / SCALE);
        int h = Math.max(1, height / SCALE);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / SCALE, 1f / SCALE);
        view.draw(canvas);

        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] blurred = new int[w * h];
        boxBlur(pixels, blurred, w, h, radius, 1, w);
        boxBlur(blurred, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours up to the radius along one direction: lines of the
     * given length, step apart within a line, lineStep apart between lines.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[start + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
