/*
 * Declares the model, view and presenter roles for the class-management screen. The presenter's
 * three requests pair one-to-one with the model's three observables and the view's three result
 * callbacks: getClazzListRequest leads to returnData, exitClazz to returnExitClazz, and
 * getDisbandClazz to returanDisbandClazz.
 */
package cn.dravaria.tfks.ui.main.classmanage.mvp;

import cn.dravaria.tfks.bean.ClazzListBean;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseRespose;

import rx.Observable;

public interface ClazzManagerContract {
    interface Model extends BaseModel {
        Observable<ClazzListBean> getData(String teacherId);
        Observable<BaseRespose> exitClazz(String teacherId,String clazzIds);
        Observable<BaseRespose> getDisbandClazz(String teacherId,String clazzIds,String authcode);
    }

    interface View extends BaseView {
        void returnData(ClazzListBean bean);
        void returnExitClazz(BaseRespose bean);
        void returanDisbandClazz(BaseRespose bean);
    }


    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getClazzListRequest(String teacherId);
        public abstract void exitClazz(String teacherId,String clazzIds);
        public abstract void getDisbandClazz(String teacherId,String clazzIds,String authcode);
    }
}
