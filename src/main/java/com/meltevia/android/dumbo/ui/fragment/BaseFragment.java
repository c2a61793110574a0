/*
 * Template for fragments whose subclass supplies a layout id, view setup and data loading. The
 * lifecycle drives them in a fixed order: onCreateView inflates getViewLayout(), then
 * onViewCreated calls initView and loadData with the same saved state.
 */
package com.meltevia.android.dumbo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;

    public View view;

    public BaseFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here so subclasses can use mActivity without calling getActivity() each time.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container only supplies layout parameters and the
        // fragment manager adds the returned view itself.
        view = inflater.inflate(getViewLayout(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before loadData, so loading can rely on views that are already set up.
        initView(savedInstanceState);
        loadData(savedInstanceState);
    }

    public abstract int getViewLayout();

    /**
     * 初始化View
     */
    protected abstract void initView(final Bundle savedInstanceState);

    protected abstract void loadData(Bundle savedInstanceState);

}
