/*
 * One method taking a java.io.File, so a lambda can implement it.
 */
package com.velvelio.carfriend.mvvm.viewModel.callback;

import java.io.File;

/** Receives one file. */
public interface FileCallback {
    void onReceive(File value);
}
