package com.velvelio.carfriend.util;

import android.content.Context;

/**
 * What a retry prompt does when the user asks to try again or gives up. The prompt calls
 * retry() or onCancel(); a screen overrides retry() or onRetry(), and onCancel() when giving up
 * must do something.
 */
public abstract class RetryAction {

    protected final Context context;

    public RetryAction(Context context) {
        this.context = context;
    }

    public void retry() {
        onRetry();
    }

    public void onRetry() {
    }

    public void onCancel() {
    }
}
