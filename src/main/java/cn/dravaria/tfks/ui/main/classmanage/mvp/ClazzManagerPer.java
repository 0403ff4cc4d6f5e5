/*
 * Runs the presenter side of class management. Each method subscribes to the matching model
 * observable, registers the subscription with mRxManage, and routes the outcome to the view.
 * onStart shows the loading indicator before the request runs. A reply is handed to the view
 * callback first and the indicator is stopped after it, while an error message goes to
 * showErrorTip. mView and mModel must already be set when any of these methods is called.
 */
package cn.dravaria.tfks.ui.main.classmanage.mvp;

import cn.dravaria.tfks.bean.ClazzListBean;

import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class ClazzManagerPer extends ClazzManagerContract.Presenter {
    @Override
    public void getClazzListRequest(String teacherId) {
        mRxManage.add(mModel.getData(teacherId).subscribe(new RxSubscriber<ClazzListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("");
            }

            @Override
            protected void _onNext(ClazzListBean bean) {
                // The bean reaches the view whether or not the server reported success, so
                // returnData is responsible for checking it.
                mView.returnData(bean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void exitClazz(String teacherId, String clazzIds) {
        mRxManage.add(mModel.exitClazz(teacherId,clazzIds).subscribe(new RxSubscriber<BaseRespose>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("");
            }

            @Override
            protected void _onNext(BaseRespose bean) {
                mView.returnExitClazz(bean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getDisbandClazz(String teacherId, String clazzIds,String authcode) {
        mRxManage.add(mModel.getDisbandClazz(teacherId,clazzIds,authcode).subscribe(new RxSubscriber<BaseRespose>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("");
            }

            @Override
            protected void _onNext(BaseRespose bean) {
                mView.returanDisbandClazz(bean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
