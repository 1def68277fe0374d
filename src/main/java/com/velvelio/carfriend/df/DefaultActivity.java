/*
 * Base activity that wraps the context through a helper, applies a light or dark theme from saved
 * preferences, and inflates a data-binding layout supplied by the subclass. Subclasses provide the
 * layout id and a view model, and onCreate leaves the resulting binding in the public field.
 */
package com.velvelio.carfriend.df;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import com.velvelio.carfriend.persian.R;

import androidx.databinding.DataBindingUtil;
import support.model.BaseViewModel;
import app.util.AppUtils;

import typeset.context.wrap.helper.ContextWrapperHelper;

import app.data.prefs.AppPrefs;

public abstract class DefaultActivity<T extends ViewDataBinding, V extends BaseViewModel> extends AppCompatActivity {

    public T binding;

    public abstract int getLayoutId();

    public abstract V createViewModel();

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapperHelper.wrap(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // The theme has to be set before super.onCreate so that the window and views created
        // afterwards use it.
        if (AppPrefs.isDarkTheme()) {
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);

        // Only below API 21 is the status bar colour set through the helper, using the background
        // colour that matches the chosen theme.
        if (Build.VERSION.SDK_INT < 21) {
            if (AppPrefs.isDarkTheme()) {
                AppUtils.setStatusBarColor(this, getResources().getColor(R.color.darkCustomBackground));
            } else {
                AppUtils.setStatusBarColor(this, getResources().getColor(R.color.lightCustomBackground));
            }
        }

        createViewModel();

        // setContentView inflates the layout, installs it as the content and returns its binding;
        // executePendingBindings applies bound values now instead of on the next frame.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.executePendingBindings();

    }
}
