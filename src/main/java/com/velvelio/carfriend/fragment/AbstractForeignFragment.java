package com.velvelio.carfriend.fragment;

import android.os.Bundle;
import android.view.animation.AlphaAnimation;

/**
 * Base of the older screens that activities other than the main screen host (the weekly odometer
 * question, the startup wizard): the host shows each under its fragment key and may ask, through
 * the argument "IsShowAnimation", that it fades in.
 */
public abstract class AbstractForeignFragment extends BaseFragment {

    public AbstractForeignFragment(String tag) {
        super(tag);
    }

    public String getFragmentKey() {
        return aq();
    }

    /** Fades the screen in when the host asked for it. */
    protected void checkShowAnimation() {
        Bundle args = getArguments();
        if (args != null && args.getBoolean("IsShowAnimation", false) && view != null) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(500);
            view.startAnimation(fadeIn);
        }
    }
}
