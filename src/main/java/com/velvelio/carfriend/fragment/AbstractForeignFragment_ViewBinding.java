package com.velvelio.carfriend.fragment;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

/**
 * Binding base of the AbstractForeignFragment screens: the base binds no views of its own.
 */
public class AbstractForeignFragment_ViewBinding implements Unbinder {

    public AbstractForeignFragment_ViewBinding(AbstractForeignFragment target, View source) {
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
