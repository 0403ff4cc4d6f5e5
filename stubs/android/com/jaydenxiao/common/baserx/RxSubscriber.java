package com.jaydenxiao.common.baserx;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.jaydenxiao.common.commonwidget.LoadingDialog;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Replacement of the base library's request subscriber (the library is not served): with
 * showDialog a loading dialog stays up from the start of the request to its end; results go to
 * _onNext, failures to _onError as a message a user can read.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private final Context mContext;
    private final boolean showDialog;

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog && mContext instanceof Activity) {
            LoadingDialog.showDialogForLoading((Activity) mContext, null);
        }
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        Log.e("RxSubscriber", "request failed", e);
        if (e instanceof IOException) {
            _onError("网络连接失败，请检查网络");
        } else if (e instanceof HttpException) {
            _onError("服务器错误（" + ((HttpException) e).code() + "）");
        } else {
            _onError("请求失败，请稍后重试");
        }
    }

    private void dismissDialog() {
        if (showDialog && mContext instanceof Activity) {
            LoadingDialog.cancelDialogForLoading((Activity) mContext);
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
