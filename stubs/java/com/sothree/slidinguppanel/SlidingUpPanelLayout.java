package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for SlidingUpPanelLayout (com.sothree.slidinguppanel 3.4.0 is built on the support
 * library, which cannot live beside androidx): a frame that keeps the panel state and anchor and
 * tells its listeners when the state changes, with the members the app calls. It does not drag.
 */
public class SlidingUpPanelLayout extends FrameLayout {

    public enum PanelState { EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private PanelState state = PanelState.COLLAPSED;
    private float anchorPoint = 1f;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnchorPoint(float anchorPoint) {
        this.anchorPoint = anchorPoint;
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        if (newState == null || newState == state) return;
        PanelState previous = state;
        state = newState;
        float offset = newState == PanelState.EXPANDED ? 1f : newState == PanelState.ANCHORED ? anchorPoint : 0f;
        for (PanelSlideListener l : new ArrayList<>(listeners)) {
            l.onPanelSlide(this, offset);
            l.onPanelStateChanged(this, previous, newState);
        }
    }
}
