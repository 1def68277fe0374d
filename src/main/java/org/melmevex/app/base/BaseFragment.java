package org.melmevex.app.base;

import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import javax.inject.Inject;

import dagger.android.support.DaggerFragment;

import org.melmevex.app.di.viewmodel.ViewModelFactory;

/**
 * Fragment counterpart of BaseDaggerCompatActivity: injected, with one view model whose states go
 * to renderState and whose error codes are shown as toast messages.
 */
public abstract class BaseFragment<S extends ViewState, VM extends BaseViewModel<S>> extends DaggerFragment
{
    public abstract void renderState(S s);
    @Inject
    ViewModelFactory viewModelFactory;

    protected VM viewModel;

    public void initViewModel(Class<VM> viewModelClass) {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(viewModelClass);
    }

    public void showToast(String message) {
        Toast.makeText(requireContext().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showToastRes(int messageRes) {
        showToast(getString(messageRes));
    }

    /**
     * Call from onCreateView: the observers live as long as the fragment's view, so no state
     * reaches views that were unbound.
     */
    public void observeViewModel() {
        viewModel.getState().observe(getViewLifecycleOwner(), this::renderState);
        viewModel.getErrorCodes().observe(getViewLifecycleOwner(), this::showToastRes);
    }
}
