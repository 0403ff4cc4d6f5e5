/*
 * Declares the three roles of the homework-assignment screen. The model turns the nine assignment
 * fields, or a multipart body, into observables. The presenter takes the same arguments and drives
 * the model. The view receives either the assignment response or the upload result. `Presenter`
 * binds one `View` and one `Model` type through `BasePresenter`.
 */
package cn.dravaria.tfks.ui.main.homework.mvp;

import cn.dravaria.tfks.bean.FileBean;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseRespose;

import okhttp3.MultipartBody;

import rx.Observable;

public interface HomeWorkContract {

    interface View extends BaseView {

        void returnData(BaseRespose dataBean);

        void returnUploadResult(FileBean respose);
    }

    interface Model extends BaseModel {
        /**
         * The nine strings are sent as the assignment; `HomeWorkModel` passes them on in this same
         * order.
         */
        Observable<BaseRespose> getData(String teacherId, String clazzIds, String feedback, String text, String photos, String sound, String endTime, String bookHomeworks, String subjectId);
        Observable<FileBean> uploadImgRequest(int type, MultipartBody body);

    }




    abstract class  Presenter extends BasePresenter<HomeWorkContract.View,HomeWorkContract.Model> {

        public abstract void  getData(String teacherId, String clazzIds, String feedback, String text, String photos, String sound, String endTime, String bookHomeworks, String subjectId);
        public abstract void getUploadImgRequest(int type, MultipartBody body);
    }
}
