/*
 * Base fragment that inflates a data-binding layout and keeps it under several field names. The
 * layout id lookup chains getLayoutId to getLayoutResId to getLayout, so a subclass overrides any
 * one of them; getLayout throws if none is overridden. createViewModel runs once in onCreate and
 * defaults to null through initViewModel, and its return value is discarded here. The host is
 * captured in onAttach and must be an AppCompatActivity.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import support.model.BaseViewModel;

/**
 * Base of the data-binding fragments. A subclass names its layout (getLayoutId, getLayoutResId or
 * getLayout) and creates its view model (createViewModel or initViewModel); the inflated binding
 * is offered as rawBinding, rootView, dataBinding and getViewBinding(), the host as activity.
 */
public abstract class BaseFragment extends Fragment {

    public AppCompatActivity activity;
    public ViewDataBinding rawBinding;
    public ViewDataBinding rootView;
    /**
     * All three binding fields hold the same object, set in onCreateView, and are null until the
     * view exists.
     */
    public ViewDataBinding dataBinding;

    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return getLayout();
    }

    public int getLayout() {
        throw new IllegalStateException(getClass().getName() + " names no layout");
    }

    public BaseViewModel createViewModel() {
        return initViewModel();
    }

    public BaseViewModel initViewModel() {
        return null;
    }

    public ViewDataBinding getViewBinding() {
        return dataBinding;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host is not an AppCompatActivity.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createViewModel();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        rawBinding = binding;
        rootView = binding;
        dataBinding = binding;
        return binding.getRoot();
    }
}
