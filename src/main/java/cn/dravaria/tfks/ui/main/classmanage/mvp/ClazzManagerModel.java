/*
 * Builds the three network requests for class management, each signed with the token of the
 * logged-in teacher from FileSaveManager. Each method packs its arguments with
 * ApiToJson.getParmData, which pairs the name array with the value array by position and tags the
 * block with a server method name. The reply then passes through an identity map and the shared
 * io_main transformer. The list query has its own typed endpoint, while quitting and disbanding
 * share requestData and return a plain BaseRespose.
 */
package cn.dravaria.tfks.ui.main.classmanage.mvp;

import cn.dravaria.tfks.api.Api;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.ClazzListBean;

import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

public class ClazzManagerModel implements ClazzManagerContract.Model {
    @Override
    public Observable<ClazzListBean> getData(String teacherId) {
        // groupByGrade is fixed at false here, and callers have no way to change it.
        return Api.getDefault(1)
                .getQueryTeacherBindClazzs(
                        FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(
                                new String[]{
                                        "teacherId",
                                        "groupByGrade"},
                                new Object[]{
                                        teacherId,
                                        false}, "QueryTeacherBindClazzs"))
                .map(new Func1<ClazzListBean, ClazzListBean>() {
                    @Override
                    public ClazzListBean call(ClazzListBean x) {
                        return x;
                    }
                }).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose> exitClazz(String teacherId, String clazzIds) {
        // The name and value arrays must stay the same length and in the same order, since each
        // name is matched to the value at its index.
        return Api.getDefault(1)
                .requestData(
                        FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(
                                new String[]{
                                        "teacherId",
                                        "clazzIds"},
                                new Object[]{
                                        teacherId,
                                        clazzIds}, "TeacherQuitClazz"))
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose x) {
                        return x;
                    }
                }).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose> getDisbandClazz(String teacherId, String clazzIds,String authcode) {
        // Adds authcode as a third name/value pair; all three values are passed on as given, with
        // no check for null or empty strings.
        return Api.getDefault(1)
                .requestData(
                        FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(
                                new String[]{
                                        "teacherId",
                                        "clazzIds",
                                "authcode"},
                                new Object[]{
                                        teacherId,
                                        clazzIds,
                                authcode}, "TeacherDisbandClazz"))
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose x) {
                        return x;
                    }
                }).compose(RxSchedulers.io_main());
    }
}
