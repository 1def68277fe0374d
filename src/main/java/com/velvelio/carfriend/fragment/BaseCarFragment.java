package com.velvelio.carfriend.fragment;

/**
 * Base of the older screens that belong to one car profile (its services, its settings).
 */
public abstract class BaseCarFragment extends BaseFragment {

    public BaseCarFragment(String tag) {
        super(tag);
    }
}
