package app.utils.animation;

import com.nineoldandroids.animation.TypeEvaluator;

/** Moves every point of one frame towards the point at the same place in the next frame. */
public class FloatArrayEvaluator implements TypeEvaluator<float[][]> {

    @Override
    public float[][] evaluate(float fraction, float[][] start, float[][] end) {
        float[][] out = new float[start.length][];
        for (int i = 0; i < start.length; i++) {
            out[i] = new float[start[i].length];
            for (int j = 0; j < start[i].length; j++) {
                out[i][j] = start[i][j] + fraction * (end[i][j] - start[i][j]);
            }
        }
        return out;
    }
}
