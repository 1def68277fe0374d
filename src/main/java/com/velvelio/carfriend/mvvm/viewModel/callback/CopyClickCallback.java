package com.velvelio.carfriend.mvvm.viewModel.callback;

import android.view.View;

/** A click on a copy button next to a text. */
public interface CopyClickCallback {
    void onCopyClicked(View view, String text);
}
