/*
 * Base activity that gets its view model from the injected factory and passes the view model's two
 * relays into the UI. A subclass calls initViewModel before observeViewModel, because
 * observeViewModel reads the viewModel field. Each emitted state goes to the subclass's
 * renderState. Each error code is looked up as a string resource and shown as a short toast.
 */
package org.melmevex.app.base;

import android.annotation.SuppressLint;
import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.widget.Toast;

import javax.inject.Inject;

import dagger.android.support.DaggerAppCompatActivity;

import org.melmevex.app.di.viewmodel.ViewModelFactory;

@SuppressLint("Registered")
public abstract class BaseDaggerCompatActivity<S extends ViewState,T extends BaseViewModel<S>>
        extends DaggerAppCompatActivity
{
    public abstract void renderState(S s);
    /**
     * Filled by Dagger inside DaggerAppCompatActivity.onCreate, so initViewModel must run only
     * after super.onCreate has returned.
     */
    @Inject
    ViewModelFactory viewModelFactory;

    protected T viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Scoped to this activity, so the same instance comes back after a configuration change.
     */
    public void initViewModel(Class<T> viewModelClass) {
        viewModel = ViewModelProviders
                .of(this, viewModelFactory)
                .get(viewModelClass);
    }

    public void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showToastRes(int messageRes) {
        Toast.makeText(getApplicationContext(), getString(messageRes), Toast.LENGTH_SHORT).show();
    }

    /**
     * Observes the view model so that every new state is passed to {@link #renderState(ViewState)}
     * and every error code is shown as a toast message.
     */
    public void observeViewModel() {
        viewModel.getState().observe(this, this::renderState);
        viewModel.getErrorCodes().observe(this, this::showToastRes);
    }
}
