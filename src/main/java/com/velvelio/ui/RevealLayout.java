package com.velvelio.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.FrameLayout;

/**
 * A frame whose content appears and disappears in a circle growing from, or shrinking to, a point
 * of the frame. Where the window is not hardware accelerated (the circular reveal is drawn only
 * there) the content fades instead.
 */
public class RevealLayout extends FrameLayout {

    public interface RevealLayoutListener {
        void onFinishHidden();
    }

    private RevealLayoutListener listener;

    public RevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRevealLayoutListener(RevealLayoutListener listener) {
        this.listener = listener;
    }

    /** Shows or hides the content at once. */
    public void setContentShown(boolean shown) {
        setAlpha(1f);
        setVisibility(shown ? VISIBLE : INVISIBLE);
    }

    /** Reveals the content from the point (x, y) over the given milliseconds. */
    public void show(int x, int y, int duration) {
        setVisibility(VISIBLE);
        animate(x, y, duration, true).start();
    }

    /** Hides the content into the point (x, y) over the given milliseconds, then tells the listener. */
    public void hide(int x, int y, int duration) {
        Animator animator = animate(x, y, duration, false);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(INVISIBLE);
                if (listener != null)
                    listener.onFinishHidden();
            }
        });
        animator.start();
    }

    private Animator animate(int x, int y, int duration, boolean reveal) {
        Animator animator;
        if (isHardwareAccelerated()) {
            float radius = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
            animator = ViewAnimationUtils.createCircularReveal(this, x, y, reveal ? 0 : radius, reveal ? radius : 0);
        } else {
            animator = ObjectAnimator.ofFloat(this, View.ALPHA, reveal ? 0f : 1f, reveal ? 1f : 0f);
        }
        animator.setDuration(duration);
        return animator;
    }
}
