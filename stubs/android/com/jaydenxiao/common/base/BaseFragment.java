package com.jaydenxiao.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaydenxiao.common.baserx.RxManager;

import butterknife.ButterKnife;

/**
 * Replacement of the base library's fragment (the library is not served). Its view is
 * getLayoutResource(), bound, then initPresenter() and initView() run; while immersionEnabled(),
 * immersionInit() styles the status bar each time the fragment comes into view. The subscriptions
 * of mRxManager end with the view.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    public RxManager mRxManager;

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    protected boolean immersionEnabled() {
        return true;
    }

    protected void immersionInit() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResource(), container, false);
        mRxManager = new RxManager();
        ButterKnife.bind(this, rootView);
        initPresenter();
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && immersionEnabled()) {
            immersionInit();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && immersionEnabled()) {
            immersionInit();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRxManager.clear();
    }
}
