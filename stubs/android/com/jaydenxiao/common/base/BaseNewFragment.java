package com.jaydenxiao.common.base;

import android.content.Context;
import android.os.Bundle;

import com.gyf.barlibrary.ImmersionBar;
import com.jaydenxiao.common.commonwidget.LoadingDialog;

/**
 * Replacement of the base library's fragment with a presenter and an immersive status bar (the
 * library is not served): a BaseFragment that makes the presenter and model named by its type
 * arguments and styles the status bar through mImmersionBar.
 */
public abstract class BaseNewFragment<T extends BasePresenter, E extends BaseModel> extends BaseFragment {
    public T mPresenter;
    public E mModel;
    public Context mContext;
    protected ImmersionBar mImmersionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mPresenter = TypeArgs.create(this, 0);
        mModel = TypeArgs.create(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = mContext;
        }
    }

    @Override
    protected void immersionInit() {
        initImmersionBar();
    }

    /** Subclasses call this first, then style mImmersionBar and init() it again. */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    public void startProgressDialog() {
        LoadingDialog.showDialogForLoading(getActivity(), null);
    }

    public void stopProgressDialog() {
        LoadingDialog.cancelDialogForLoading(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
