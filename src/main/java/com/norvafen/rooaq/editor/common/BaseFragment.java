/*
 * Fragment counterpart of AppBaseActivity. onCreateView inflates getLayoutId(), binds the
 * ButterKnife fields to that view and only then calls initViews().
 */
package com.norvafen.rooaq.editor.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is passed only for its layout parameters. The fragment manager attaches
        // the returned view itself, so attaching it here as well would fail.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding when the view is destroyed drops the view references, while the fragment
        // object itself may live on.
        unbinder.unbind();
    }
}
