package org.melmevex.app.activity.request;

/**
 * What the wizard's step pages tell their host.
 */
public interface RequestActivityCallback {
    void setCurrentStep(int position);
}
