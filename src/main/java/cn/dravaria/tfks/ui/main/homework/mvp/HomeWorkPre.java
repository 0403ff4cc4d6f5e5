/*
 * Subscribes to the model's observables and forwards each outcome to the view. Both calls follow
 * one pattern: show loading on start, then on success hand the response to the view and stop
 * loading, or on error show the message. Every subscription is added to `mRxManage`.
 */
package cn.dravaria.tfks.ui.main.homework.mvp;

import cn.dravaria.tfks.bean.FileBean;

import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSubscriber;

import okhttp3.MultipartBody;

public class HomeWorkPre extends HomeWorkContract.Presenter {


    @Override
    public void getData(String teacherId, String clazzIds, String feedback, String text, String photos, String sound, String endTime, String bookHomeworks, String subjectId) {
        // The subscription goes into `mRxManage` together with the presenter's other
        // subscriptions.
        mRxManage.add(mModel.getData(teacherId, clazzIds, feedback, text, photos, sound, endTime, bookHomeworks, subjectId).subscribe(new RxSubscriber<BaseRespose>(mContext, true) {

            @Override
            public void onStart() {
                // `RxSubscriber`'s own start handling runs before the loading indicator is shown.
                super.onStart();
                mView.showLoading("");
            }

            @Override
            protected void _onNext(BaseRespose dataBean) {
                // The response reaches the view before `stopLoading`, so the view's handler runs
                // while the indicator is still up.
                mView.returnData(dataBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getUploadImgRequest(int type, MultipartBody body) {
        // Same flow as `getData`, delivering a `FileBean` to `returnUploadResult`.
        mRxManage.add(mModel.uploadImgRequest(type, body).subscribe(new RxSubscriber<FileBean>(mContext, true) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("");
            }

            @Override
            protected void _onNext(FileBean respose) {
                // As in `getData`, the result is handed over first and loading stops afterwards.
                mView.returnUploadResult(respose);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
