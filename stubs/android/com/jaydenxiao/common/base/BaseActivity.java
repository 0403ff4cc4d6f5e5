package com.jaydenxiao.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.LoadingDialog;

import butterknife.ButterKnife;

/**
 * Replacement of the base library's activity (the library is not served). onCreate shows
 * getLayoutId(), binds the views, makes the presenter and model named by the type arguments,
 * then calls initPresenter() and initView(). The activity is kept in AppManager until destroyed;
 * its subscriptions and presenter are released then.
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    public T mPresenter;
    public E mModel;
    public Context mContext;
    public RxManager mRxManager;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxManager = new RxManager();
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        mPresenter = TypeArgs.create(this, 0);
        mModel = TypeArgs.create(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        initPresenter();
        initView();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startProgressDialog() {
        startProgressDialog(null);
    }

    public void startProgressDialog(String msg) {
        LoadingDialog.showDialogForLoading(this, msg);
    }

    public void stopProgressDialog() {
        LoadingDialog.cancelDialogForLoading(this);
    }

    /** BaseView for screens that implement a contract's view without their own loading. */
    public void showLoading(String title) {
        startProgressDialog(title);
    }

    public void stopLoading() {
        stopProgressDialog();
    }

    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    /** The intent's extras as the arguments of a fragment this activity hosts. */
    public Bundle intentToFragmentArguments(Intent intent) {
        Bundle arguments = new Bundle();
        if (intent != null && intent.getExtras() != null) {
            arguments.putAll(intent.getExtras());
        }
        return arguments;
    }

    @Override
    protected void onDestroy() {
        stopProgressDialog();
        mRxManager.clear();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
