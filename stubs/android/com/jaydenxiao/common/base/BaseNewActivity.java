package com.jaydenxiao.common.base;

import android.os.Bundle;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Replacement of the base library's activity with an immersive status bar (the library is not
 * served): a BaseActivity that sets up mImmersionBar once its views are bound and shown.
 */
public abstract class BaseNewActivity extends BaseActivity {
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
    }

    /** Subclasses call this first, then style mImmersionBar and init() it again. */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }
}
