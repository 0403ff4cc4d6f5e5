/*
 * Builds the network calls for the homework screen. `getData` puts the nine assignment fields into
 * one request body tagged `"TeacherAssignHomework"` and sends it with the signed-in teacher's
 * token. `uploadImgRequest` posts a multipart body. Both observables pass through
 * `RxSchedulers.io_main` before they are returned to the presenter.
 */
package cn.dravaria.tfks.ui.main.homework.mvp;

import cn.dravaria.tfks.api.Api;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.FileBean;

import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.functions.Func1;

public class HomeWorkModel implements HomeWorkContract.Model {
    @Override
    public Observable<BaseRespose> getData(String teacherId, String clazzIds, String feedback, String text, String photos, String sound, String endTime, String bookHomeworks, String subjectId) {
        // The token is read from the stored user on every call, so a user whose data holds a
        // teacher must already be saved. The names array and values array list the fields in the
        // same order, so each name sits at the index of its value.
        return Api.getDefault(1)
                .requestData(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.
                                getParmData(new String[]{"teacherId", "clazzIds", "feedback", "text", "photos", "sound", "endTime", "bookHomeworks", "subjectId"}, new Object[]{teacherId, clazzIds, feedback, text, photos, sound, endTime, bookHomeworks, subjectId}, "TeacherAssignHomework"))
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose respose) {
                        return respose;
                    }
                })
                .compose(RxSchedulers.<BaseRespose>io_main());
    }

    @Override
    public Observable<FileBean> uploadImgRequest(int type, MultipartBody body) {
        // Only the multipart body reaches the upload request.
        return Api.getDefault(4)
                .getUploadImgRequest(body)
                .map(new Func1<FileBean, FileBean>() {
                    @Override
                    public FileBean call(FileBean respose) {
                        return respose;
                    }
                })
                .compose(RxSchedulers.<FileBean>io_main());
    }
}
