package com.velvelio.carfriend.listener;

/**
 * A screen that gets the normal back step handed to it instead of having it run directly, so it
 * can run it later (after an animation, say) or not at all.
 */
public interface BackInterceptor {

    /** Back was pressed; run goBack to carry out the normal back step. */
    void a(Runnable goBack);
}
