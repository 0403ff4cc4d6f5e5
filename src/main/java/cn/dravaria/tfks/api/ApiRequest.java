/*
 * Builds the RxJava Observables the teacher app uses to call its server, with one static method
 * per server operation. Most methods read the login token from the user stored in FileSaveManager.
 * They pack their arguments into a body with ApiToJson.getParmData, which takes parameter names,
 * values in the same order and an operation name, then pass token and body to a method of the
 * service that Api.getDefault returns. A few take a prebuilt TypedInput instead, and
 * QueryLastAppVersion and getNoTokenRequest send no token. Every chain maps each response to
 * itself and applies RxSchedulers.io_main through compose; the stored user is the only state the
 * methods share.
 */
package cn.dravaria.tfks.api;

import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.AddressCitysBean;
import cn.dravaria.tfks.bean.AnalysisBean;
import cn.dravaria.tfks.bean.ApplyRecodeBeans;
import cn.dravaria.tfks.bean.BookFilterDicBean;
import cn.dravaria.tfks.bean.CartoonPracticesBenas;
import cn.dravaria.tfks.bean.ChangelogBean;
import cn.dravaria.tfks.bean.CheckWorkListBean;
import cn.dravaria.tfks.bean.ChildHomeworkReportBeans;
import cn.dravaria.tfks.bean.ChildHomeworkStudentsBeans;
import cn.dravaria.tfks.bean.ClazzListBean;
import cn.dravaria.tfks.bean.CoinBeans;
import cn.dravaria.tfks.bean.ContactsTeacherBeans;
import cn.dravaria.tfks.bean.CustomAnalysisListBean;
import cn.dravaria.tfks.bean.DoubtJFBeans;
import cn.dravaria.tfks.bean.DownvedioBeans;
import cn.dravaria.tfks.bean.ExerciseQuestionByUnitBean;
import cn.dravaria.tfks.bean.FeedBackBean;
import cn.dravaria.tfks.bean.GiftExchangeLogBeans;
import cn.dravaria.tfks.bean.HgCheckListBeans;
import cn.dravaria.tfks.bean.HomeWorkcontentBean;
import cn.dravaria.tfks.bean.IndexPreviewBean;
import cn.dravaria.tfks.bean.JFBookUnitContentBean;
import cn.dravaria.tfks.bean.KhlxStudentBean;
import cn.dravaria.tfks.bean.ListBookTypeChildDicBean;
import cn.dravaria.tfks.bean.ListBookUnitsBean;
import cn.dravaria.tfks.bean.ListBooksBean;
import cn.dravaria.tfks.bean.ListHomeworkStudentsBean;
import cn.dravaria.tfks.bean.ListNewsBean;
import cn.dravaria.tfks.bean.MessageContactsBean;
import cn.dravaria.tfks.bean.MsgListBean;
import cn.dravaria.tfks.bean.NewPageExerciseBean;
import cn.dravaria.tfks.bean.NotifyRecv;
import cn.dravaria.tfks.bean.PersonalReportBeans;
import cn.dravaria.tfks.bean.PhonicsHomeWorkReportBean;
import cn.dravaria.tfks.bean.PhonicsHomeworkPreviewBeans;
import cn.dravaria.tfks.bean.QueryAppTypeByUnitBean;
import cn.dravaria.tfks.bean.QueryBookByIdBean;
import cn.dravaria.tfks.bean.QueryBookFilterDicBean;
import cn.dravaria.tfks.bean.QueryHomeworkReportBean;
import cn.dravaria.tfks.bean.QueryHomeworkTypeStudentsBean;
import cn.dravaria.tfks.bean.QuerySearchWordsBeans;
import cn.dravaria.tfks.bean.ShopTeacherGiftsBean;
import cn.dravaria.tfks.bean.StudentBean;
import cn.dravaria.tfks.bean.StudentItemSrcoeBeas;
import cn.dravaria.tfks.bean.StudentScoreBean;
import cn.dravaria.tfks.bean.StudentTypeBeans;
import cn.dravaria.tfks.bean.TeacherQueryHomeworkKhlxQuestionsBean;
import cn.dravaria.tfks.bean.TypedInput;
import cn.dravaria.tfks.bean.UserAddressBeans;
import cn.dravaria.tfks.bean.VersonBeans;
import cn.dravaria.tfks.bean.WorkTimeBean;
import cn.dravaria.tfks.bean.YWDDBean;
import cn.dravaria.tfks.utils.StringUtils;

import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

/**
 * All members are static and the class declares no fields, so callers use
 * ApiRequest.someMethod(...) directly and nothing is remembered between calls; each call builds
 * and returns a new Observable chain.
 */
public class ApiRequest<T> {
    /**
     * 获取班级里面的学生列表
     *
     * @param clazzId
     */
    public static Observable<StudentBean> getStudentBeanData(TypedInput clazzId) {
        // The token is read from the stored user when this method runs, not when the returned
        // Observable is subscribed, so an Observable built before a re-login keeps the old token.
        // Every link of FileSaveManager.getUser().data.getTeacher() must be non-null here, or a
        // NullPointerException is thrown before any request exists. clazzId is a ready TypedInput,
        // so the caller alone decides the body; nothing is added to it.
        return Api.getDefault(1).ListStudentByClazzId(FileSaveManager.getUser().data.getTeacher().getToken(), clazzId)
                .map(new Func1<StudentBean, StudentBean>() {
                    // The map hands back each emitted object unchanged, and the same pass-through
                    // is repeated in every method below. Subscribers therefore receive exactly
                    // what the Api call emits, and an error signal travels past the map untouched,
                    // because map only transforms values.
                    @Override
                    public StudentBean call(StudentBean response) {
                        // Because compose is applied after this map, the io_main transformer from
                        // RxSchedulers wraps the whole chain, the map included, not just the
                        // network call.
                        return response;
                    }
                })
                .compose(RxSchedulers.<StudentBean>io_main());
    }


    /**
     * 获取老师绑定的班级
     */
    public static Observable<ClazzListBean> getQueryCreateClazzListBean(TypedInput teacherId) {
        // The teacher id arrives as a caller-built TypedInput rather than a plain string, so the
        // body format is settled where that TypedInput is made. Only the token is added here,
        // taken from the stored user at call time.
        return Api.getDefault(1).getQueryTeacherBindClazzs(FileSaveManager.getUser().data.getTeacher().getToken(), teacherId)
                .map(new Func1<ClazzListBean, ClazzListBean>() {
                    @Override
                    public ClazzListBean call(ClazzListBean response) {
                        return response;
                    }
                })
                .compose(RxSchedulers.<ClazzListBean>io_main());
    }


    /**
     * 带token的通用请求
     *
     * @param params
     */

    public static Observable<BaseRespose> getRequest(TypedInput params) {
        // The same requestData service call is shared by getTeacherSendNotify,
        // TeacherCallApplyAddClazz, TeacherDeleteBookToBookShelf, TeacherUpdateAvatar and
        // TeacherAddBookToBookShelf. Those methods are told apart only by the body each builds, so
        // here params alone decides what is asked. Any operation whose reply fits BaseRespose can
        // go through this method.
        return Api.getDefault(1).requestData(FileSaveManager.getUser().data.getTeacher().getToken(), params)
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose response) {
                        return response;
                    }
                })
                .compose(RxSchedulers.<BaseRespose>io_main());
    }

    /**
     * 无需token请求
     */
    public static Observable<BaseRespose> getNoTokenRequest(TypedInput params) {
        // Uses the one-argument requestData overload and never touches FileSaveManager, so unlike
        // getRequest it works when no user has been stored yet.
        return Api.getDefault(1).requestData(params)
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose response) {
                        return response;
                    }
                })
                .compose(RxSchedulers.<BaseRespose>io_main());
    
    }

    /**
     * 获取消息汇总
     *
     * @param teacherId
     */
    public static Observable<MsgListBean> getMsgTypeData(String teacherId) {
        // getParmData receives the key names, their values in the same order, and the server
        // operation name. Here one entry, teacherId, is sent under TeacherNotifySummary. The id
        // comes from the caller, not from the stored user, so the two are not checked against each
        // other.
        return Api.getDefault(1).TeacherNotifySummary(FileSaveManager.getUser().data.getTeacher().getToken(),
                ApiToJson.getParmData(new String[]{"teacherId"},
                        new Object[]{teacherId}, "TeacherNotifySummary"))
                .map(new Func1<MsgListBean, MsgListBean>() {
                    @Override
                    public MsgListBean call(MsgListBean response) {
                        return response;
                    }
                })
                .compose(RxSchedulers.<MsgListBean>io_main());
    }

    /**
     * 获取老师已发送的通知列表
     */

    public static Observable<NotifyRecv> getMsgListData(String teacherId, int pageIndex,
                                                        int pageSize) {
        // pageIndex and pageSize are ints placed in an Object array, so they are autoboxed to
        // Integer. Whether paging starts at 0 or 1 is left to the callers and the server; nothing
        // here adjusts it.
        return Api.getDefault(1).ListTeacherNotificationSend(FileSaveManager.getUser().data.getTeacher().getToken(),
                ApiToJson.getParmData(new String[]{"teacherId", "pageIndex", "pageSize"}, new Object[]{teacherId, pageIndex, pageSize}, "ListTeacherNotificationSend"))
                .map(new Func1<NotifyRecv, NotifyRecv>() {
                    @Override
                    public NotifyRecv call(NotifyRecv response) {
                        return response;
                    }
                })
                .compose(RxSchedulers.<NotifyRecv>io_main());
    }

    /**
     * 某一分类的接收消息列表
     *
     * @param teacherId
     * @param types
     * @param pageIndex
     * @param pageSize
     */
    public static Observable<NotifyRecv> getMsgRevcListData(String teacherId, String types, int pageIndex,
                                                            int pageSize) {
        // pullMode is fixed to the string "0" and sits third in both arrays, between types and
        // pageIndex. Names and values line up by position, so adding or removing a key means
        // editing both arrays at the same index, or every later value shifts onto the wrong name.
        return Api.getDefault(1).ListTeacherNotificationRecv(FileSaveManager.getUser().data.getTeacher().getToken(),
                ApiToJson.getParmData(new String[]{"teacherId", "types", "pullMode", "pageIndex", "pageSize"}, new Object[]{teacherId, types,
                        "0", pageIndex, pageSize}, "ListTeacherNotificationRecv"))
                .map(new Func1<NotifyRecv, NotifyRecv>() {
                    @Override
                    public NotifyRecv call(NotifyRecv response) {
                        return response;
                    }
                })
                .compose(RxSchedulers.<NotifyRecv>io_main());
    }

    /**
     * 发送通知
     *
     * @param teacherId
     * @param types
     */

    public static Observable<BaseRespose> getTeacherSendNotify(String teacherId, String types) {
        // Sends the notification through the shared requestData call, so the reply is only a
        // BaseRespose with no typed payload. The operation name TeacherSendNotify in the body is
        // what separates it from the other requestData users.
        return Api.getDefault(1).requestData(FileSaveManager.getUser().data.getTeacher().getToken(),
                ApiToJson.getParmData(new String[]{"teacherId", "types"}, new Object[]{teacherId, types}, "TeacherSendNotify"))
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose respose) {
                        return respose;
                    }
                })
                .compose(RxSchedulers.<BaseRespose>io_main());
    }

    /**
     * 消息联系人列表
     *
     * @param teacherId
     */
    public static Observable<MessageContactsBean> getListNofityContacts(String teacherId) {
        // Asks for the notification contacts of the given teacherId. The Api method and the
        // operation string are written separately, so renaming one does not rename the other.
        return Api.getDefault(1).getListNofityContacts(FileSaveManager.getUser().data.getTeacher().getToken(),
                ApiToJson.getParmData(new String[]{"teacherId"}, new Object[]{teacherId}, "ListNofityContacts"))
                .map(new Func1<MessageContactsBean, MessageContactsBean>() {
                    @Override
                    public MessageContactsBean call(MessageContactsBean messageContactsBean) {
                        return messageContactsBean;
                    }
                })
                .compose(RxSchedulers.<MessageContactsBean>io_main());
    }

    /**
     * 老师的变更记录列表
     *
     * @param type      变更类型
     * @param isGain    是否获得（true获得，false消费）
     * @param pageIndex 页码
     * @param pageSize  大小
     * @return 变更记录列表
     * @method ListTeacherChangeLog
     */
    public static Observable<ChangelogBean> ListTeacherChangeLog(String teacherId, String type, boolean isGain, int pageIndex, int pageSize) {
        // All five entries are always sent. isGain is boxed to Boolean in the values array; the
        // Javadoc gives true as gained and false as spent. A null type is still placed in the
        // array as null, and what getParmData then does with it is decided inside getParmData.
        return Api.getDefault(1).ListTeacherChangeLog(FileSaveManager.getUser().data.getTeacher().getToken(),
                ApiToJson.getParmData(new String[]{"teacherId", "type", "isGain", "pageIndex", "pageSize"}, new Object[]{teacherId, type, isGain, pageIndex, pageSize}, "ListTeacherChangeLog"))
                .map(new Func1<ChangelogBean, ChangelogBean>() {
                    @Override
                    public ChangelogBean call(ChangelogBean changelogBean) {
                        return changelogBean;
                    }
                })
                .compose(RxSchedulers.<ChangelogBean>io_main());
    }


    /**
     * 检查app版本更新
     *
     * @return 版本号信息
     */
    public static Observable<VersonBeans> QueryLastAppVersion(String platform) {
        // Neither token nor stored user is used, so the version check can run before login or
        // after logout. platform is the only parameter sent with QueryLastAppVersion.
        return Api.getDefault(1).QueryLastAppVersion(ApiToJson.getParmData(new String[]{"platform"}, new Object[]{platform}, "QueryLastAppVersion"))
                .map(new Func1<VersonBeans, VersonBeans>() {
                    @Override
                    public VersonBeans call(VersonBeans versonBeans) {
                        return versonBeans;
                    }
                })
                .compose(RxSchedulers.<VersonBeans>io_main());
    }

    /**
     * 老师作业查询列表
     *
     * @param teacherId
     * @param remarked
     * @param clazzId
     * @param pageIndex
     * @param pageSize
     */
    public static Observable<CheckWorkListBean> ListTeacherHomeworks(String teacherId, boolean remarked,
                                                                     String clazzId, int pageIndex, int pageSize) {
        // remarked is boxed to Boolean and sent as given, together with clazzId from the caller.
        // Each pair of filter values (remarked, clazzId) yields one list, and pageIndex and
        // pageSize page through it.
        return Api.getDefault(1)
                .ListTeacherHomeworks(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"teacherId", "remarked", "clazzId", "pageIndex", "pageSize"},
                                new Object[]{teacherId, remarked, clazzId, pageIndex, pageSize}, "ListTeacherHomeworks"))
                .map(new Func1<CheckWorkListBean, CheckWorkListBean>() {
                    @Override
                    public CheckWorkListBean call(CheckWorkListBean checkWorkListBean) {
                        return checkWorkListBean;
                    }
                }).compose(RxSchedulers.<CheckWorkListBean>io_main());
    }

    /**
     * 查询作业 的学生分数
     *
     * @param HomeworkId
     */
    public static Observable<StudentScoreBean> ListHomeworkStudentScore(String HomeworkId) {
        // The argument is named HomeworkId, but the body key is the lower-case homeworkId; the key
        // string, not the Java parameter name, is what appears in the body.
        return Api.getDefault(1)
                .ListHomeworkStudentScore(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"homeworkId"},
                                new Object[]{HomeworkId},
                                "ListHomeworkStudentScore"))
                .map(new Func1<StudentScoreBean, StudentScoreBean>() {
                    @Override
                    public StudentScoreBean call(StudentScoreBean studentScoreBean) {
                        return studentScoreBean;
                    }
                }).compose(RxSchedulers.<StudentScoreBean>io_main());

    }

    /**
     * 查询作业 留言板
     *
     * @param HomeworkId
     */
    public static Observable<FeedBackBean> QueryHomeworkStudentFeedbacks(String HomeworkId) {
        // Same single-key body as ListHomeworkStudentScore, sent under
        // QueryHomeworkStudentFeedbacks, with the reply typed as FeedBackBean.
        return Api.getDefault(1)
                .QueryHomeworkStudentFeedbacks(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"homeworkId"},
                                new Object[]{HomeworkId},
                                "QueryHomeworkStudentFeedbacks"))
                .map(new Func1<FeedBackBean, FeedBackBean>() {
                    @Override
                    public FeedBackBean call(FeedBackBean studentScoreBean) {
                        return studentScoreBean;
                    }
                }).compose(RxSchedulers.<FeedBackBean>io_main());

    }


    /**
     * 查询作业内容
     *
     * @param HomeworkId
     */
    public static Observable<HomeWorkcontentBean> QueryHomeworkContent(String HomeworkId) {
        // One homeworkId entry under QueryHomeworkContent; the reply type HomeWorkcontentBean is
        // shared with QueryStudentHomeworkScore below.
        return Api.getDefault(1)
                .QueryHomeworkContent(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"homeworkId"},
                                new Object[]{HomeworkId},
                                "QueryHomeworkContent"))
                .map(new Func1<HomeWorkcontentBean, HomeWorkcontentBean>() {
                    @Override
                    public HomeWorkcontentBean call(HomeWorkcontentBean studentScoreBean) {
                        return studentScoreBean;
                    }
                }).compose(RxSchedulers.<HomeWorkcontentBean>io_main());

    }

    /**
     * 查询学生的作业分数
     *
     * @param HomeworkId
     * @param studentId
     */
    public static Observable<HomeWorkcontentBean> QueryStudentHomeworkScore(String HomeworkId, String studentId) {
        // Reuses the Api.QueryHomeworkContent call and its HomeWorkcontentBean reply type. What
        // makes this request different is the operation name QueryStudentHomeworkScore in the body
        // and the added studentId entry. A change to that Api method or bean affects both methods.
        return Api.getDefault(1)
                .QueryHomeworkContent(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"homeworkId", "studentId"},
                                new Object[]{HomeworkId, studentId},
                                "QueryStudentHomeworkScore"))
                .map(new Func1<HomeWorkcontentBean, HomeWorkcontentBean>() {
                    @Override
                    public HomeWorkcontentBean call(HomeWorkcontentBean studentScoreBean) {
                        return studentScoreBean;
                    }
                }).compose(RxSchedulers.<HomeWorkcontentBean>io_main());

    }

    /**
     * 查询学生作业某一类型的题目分数
     *
     * @param homeworkId
     * @param studentId
     * @param typeId
     */
    public static Observable<StudentItemSrcoeBeas> QueryStudentHomeworkTypeQuestScore(String homeworkId, String studentId, String typeId) {
        // The typeId argument is sent under the key homeworkTypeId, after homeworkId and
        // studentId, and the reply is typed StudentItemSrcoeBeas.
        return Api.getDefault(1)
                .QueryStudentHomeworkTypeQuestScore(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"homeworkId", "studentId", "homeworkTypeId"},
                                new Object[]{homeworkId, studentId, typeId},
                                "QueryStudentHomeworkTypeQuestScore"))
                .map(new Func1<StudentItemSrcoeBeas, StudentItemSrcoeBeas>() {
                    @Override
                    public StudentItemSrcoeBeas call(StudentItemSrcoeBeas studentScoreBean) {
                        return studentScoreBean;
                    }
                }).compose(RxSchedulers.<StudentItemSrcoeBeas>io_main());

    }

    /**
     * 查询月份作业回顾
     *
     * @param types
     */
    public static Observable<WorkTimeBean> QueryTeacherHomeworkMonthReview(String types) {
        // The argument named types is sent under the key months. Its text is passed through
        // untouched, so the caller must already format it the way the server reads month values.
        return Api.getDefault(1)
                .QueryTeacherHomeworkMonthReview(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"months"},
                                new Object[]{types},
                                "QueryTeacherHomeworkMonthReview"))
                .map(new Func1<WorkTimeBean, WorkTimeBean>() {
                    @Override
                    public WorkTimeBean call(WorkTimeBean studentScoreBean) {
                        return studentScoreBean;
                    }
                }).compose(RxSchedulers.<WorkTimeBean>io_main());

    }

    /**
     * 查询某一天的作业列表
     *
     * @param day
     */
    public static Observable<HgCheckListBeans> ListTeacherHomeworkByDay(String day) {
        // day is sent as a plain string with no parsing or validation here, so its date format is
        // fixed entirely by the caller.
        return Api.getDefault(1)
                .ListTeacherHomeworkByDay(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"day"},
                                new Object[]{day},
                                "ListTeacherHomeworkByDay"))
                .map(new Func1<HgCheckListBeans, HgCheckListBeans>() {
                    @Override
                    public HgCheckListBeans call(HgCheckListBeans day) {
                        return day;
                    }
                }).compose(RxSchedulers.<HgCheckListBeans>io_main());

    }

    /**
     * 通过手机号查询老师的信息
     *
     * @param phone
     */
    public static Observable<ContactsTeacherBeans> QueryTeacherByPhone(String phone) {
        // Looks a teacher up by the phone string given, unchanged. The reply is
        // ContactsTeacherBeans, and the caller's token is still required.
        return Api.getDefault(1)
                .QueryTeacherByPhone(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"phone"},
                                new Object[]{phone},
                                "QueryTeacherByPhone"))
                .map(new Func1<ContactsTeacherBeans, ContactsTeacherBeans>() {
                    @Override
                    public ContactsTeacherBeans call(ContactsTeacherBeans day) {
                        return day;
                    }
                }).compose(RxSchedulers.<ContactsTeacherBeans>io_main());

    }


    /**
     * 提交反馈意见
     *
     * @param feedback
     */
    public static Observable<BaseRespose> ClientSubmitFeedbackDetails(String feedback) {
        // The only method here that calls Api.getDefault with 2 instead of 1, and it uses
        // feedBackRequest rather than requestData. Switching it to 1 would send it through a
        // different service instance.
        return Api.getDefault(2)
                .feedBackRequest(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"feedback"},
                                new Object[]{feedback},
                                "ClientSubmitFeedbackDetails"))
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose baseRespose) {
                        return baseRespose;
                    }
                }).compose(RxSchedulers.<BaseRespose>io_main());

    }

    /**
     * 查询绘本的接口
     *
     * @param bookId
     */
    public static Observable<DownvedioBeans> QueryCartoonPages(String bookId) {
        // Requests the pages for one bookId under QueryCartoonPages; the reply is typed
        // DownvedioBeans.
        return Api.getDefault(1)
                .QueryCartoonPages(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"bookId"},
                                new Object[]{bookId},
                                "QueryCartoonPages"))
                .map(new Func1<DownvedioBeans, DownvedioBeans>() {
                    @Override
                    public DownvedioBeans call(DownvedioBeans beans) {
                        return beans;
                    }
                }).compose(RxSchedulers.<DownvedioBeans>io_main());
    }


    /**
     * 获取班级申请的记录
     */
    public static Observable<ApplyRecodeBeans> ListTeacherApplyClazzHistory() {
        // Takes no arguments. The teacherId entry is read from the same stored user as the token,
        // so the history always belongs to the logged-in teacher. The FileSaveManager chain is
        // walked twice in one expression, and both walks need the user present.
        return Api.getDefault(1)
                .ListTeacherApplyClazzHistory(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"teacherId"},
                                new Object[]{FileSaveManager.getUser().data.getTeacher().getTeacherId()},
                                "ListTeacherApplyClazzHistory"))
                .map(new Func1<ApplyRecodeBeans, ApplyRecodeBeans>() {
                    @Override
                    public ApplyRecodeBeans call(ApplyRecodeBeans beans) {
                        return beans;
                    }
                }).compose(RxSchedulers.<ApplyRecodeBeans>io_main());
    }

    /**
     * 处理班级申请
     *
     * @param teacherId
     * @param applyId
     */
    public static Observable<BaseRespose> TeacherCallApplyAddClazz(String teacherId, String applyId) {
        // Both teacherId and applyId come from the caller and travel through the shared
        // requestData call. Only a BaseRespose comes back, so the caller must reload lists itself
        // to see the result.
        return Api.getDefault(1)
                .requestData(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"teacherId", "applyId"},
                                new Object[]{teacherId, applyId},
                                "TeacherCallApplyAddClazz"))
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose beans) {
                        return beans;
                    }
                }).compose(RxSchedulers.<BaseRespose>io_main());
    }

    //----------------书架相关-------------------------

    /**
     * 删除书架里面的书籍
     */
    public static Observable<BaseRespose> TeacherDeleteBookToBookShelf(String bookId) {
        // A single bookId string is sent under the plural key bookIds, so deleting several books
        // at once depends on how the caller joins ids into that one string. teacherId is taken
        // from the stored user, not passed in.
        return Api.getDefault(1)
                .requestData(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"teacherId", "bookIds"},
                                new Object[]{FileSaveManager.getUser().data.getTeacher().getTeacherId(), bookId},
                                "TeacherDeleteBookToBookShelf"))
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose beans) {
                        return beans;
                    }
                }).compose(RxSchedulers.<BaseRespose>io_main());

    }


    /**
     * 修改教师小头像
     *
     * @param avtar
     */
    public static Observable<BaseRespose> TeacherUpdateAvatar(String avtar) {
        // The avtar argument is sent under the key thumbnail, the only entry; the reply is a plain
        // BaseRespose through requestData.
        return Api.getDefault(1)
                .requestData(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"thumbnail"},
                                new Object[]{avtar},
                                "TeacherUpdateAvatar"))
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose baseRespose) {
                        return baseRespose;
                    }
                }).compose(RxSchedulers.<BaseRespose>io_main());
    }

    /**
     * 获取书架里面的书籍
     */
    public static Observable<QueryBookByIdBean> ListBookFromTeacherBookShelf(int pageIndex, int pageSize) {
        // The teacherId comes from the stored user, while paging comes from the caller. The reply
        // reuses QueryBookByIdBean, the same type QueryBookById returns for a single book.
        return Api.getDefault(1)
                .ListBookFromTeacherBookShelf(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"teacherId", "pageIndex", "pageSize"},
                                new Object[]{FileSaveManager.getUser().data.getTeacher().getTeacherId(), pageIndex, pageSize},
                                "ListBookFromTeacherBookShelf"))
                .map(new Func1<QueryBookByIdBean, QueryBookByIdBean>() {
                    @Override
                    public QueryBookByIdBean call(QueryBookByIdBean bean) {
                        return bean;
                    }
                }).compose(RxSchedulers.<QueryBookByIdBean>io_main());

    }


    /**
     * 查询对应教材的单元列表
     *
     * @param bookId
     */
    public static Observable<ListBookUnitsBean> ListBookUnits(String bookId) {
        // One bookId entry under ListBookUnits; the unit ids in the reply are what
        // QueryAppTypeByUnit and the unit-content methods below take.
        return Api.getDefault(1)
                .ListBookUnits(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"bookId"},
                                new Object[]{bookId},
                                "ListBookUnits"))
                .map(new Func1<ListBookUnitsBean, ListBookUnitsBean>() {
                    @Override
                    public ListBookUnitsBean call(ListBookUnitsBean bean) {
                        return bean;
                    }
                }).compose(RxSchedulers.<ListBookUnitsBean>io_main());

    }

    /**
     * 查询单元有哪些类型分类
     *
     * @param unitId
     */
    public static Observable<QueryAppTypeByUnitBean> QueryAppTypeByUnit(String unitId) {
        // Sends one unitId and returns the practice categories for it as QueryAppTypeByUnitBean.
        return Api.getDefault(1)
                .QueryAppTypeByUnit(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"unitId"},
                                new Object[]{unitId},
                                "QueryAppTypeByUnit"))
                .map(new Func1<QueryAppTypeByUnitBean, QueryAppTypeByUnitBean>() {
                    @Override
                    public QueryAppTypeByUnitBean call(QueryAppTypeByUnitBean bean) {
                        return bean;
                    }
                }).compose(RxSchedulers.<QueryAppTypeByUnitBean>io_main());

    }


    /**
     * 查询书籍筛选条件维度
     */
    public static Observable<QueryBookFilterDicBean> QueryBookFilterDic() {
        // Passing null for both the names and the values arrays sends a request that carries only
        // the operation name. The same pattern is used by QuerySearchWords, ListTeacherGifts and
        // the other no-argument calls.
        return Api.getDefault(1)
                .QueryBookFilterDic(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(null,
                                null,
                                "QueryBookFilterDic"))
                .map(new Func1<QueryBookFilterDicBean, QueryBookFilterDicBean>() {
                    @Override
                    public QueryBookFilterDicBean call(QueryBookFilterDicBean bean) {
                        return bean;
                    }
                }).compose(RxSchedulers.<QueryBookFilterDicBean>io_main());

    }

    /**
     * 根据bookType和subjectId查询书籍筛选条件，bookType为空时只按subjectId查询
     */
    public static Observable<BookFilterDicBean> QueryBookFilterDic2(String academic, String subjectId) {
        // The academic argument decides the shape of the body, not just a value. When
        // StringUtils.isEmpty reports it empty, the bookType key is left out entirely rather than
        // sent blank. For example, academic "" with subjectId "3" sends only subjectId, while
        // academic "1" sends bookType "1" and subjectId "3".
        if (StringUtils.isEmpty(academic)) {
            // Empty branch: the body has a single subjectId entry.
            return Api.getDefault(1)
                    .QueryBookFilterDic2(FileSaveManager.getUser().data.getTeacher().getToken(),
                            ApiToJson.getParmData(new String[]{"subjectId"},
                                    new Object[]{subjectId},
                                    "QueryBookFilterDic2"))
                    .map(new Func1<BookFilterDicBean, BookFilterDicBean>() {
                        @Override
                        public BookFilterDicBean call(BookFilterDicBean bean) {
                            return bean;
                        }
                    }).compose(RxSchedulers.<BookFilterDicBean>io_main());

        } else {
            // Non-empty branch: academic travels under the key bookType, ahead of subjectId. Both
            // branches return the same BookFilterDicBean chain.
            return Api.getDefault(1)
                    .QueryBookFilterDic2(FileSaveManager.getUser().data.getTeacher().getToken(),
                            ApiToJson.getParmData(new String[]{"bookType", "subjectId"},
                                    new Object[]{academic, subjectId},
                                    "QueryBookFilterDic2"))
                    .map(new Func1<BookFilterDicBean, BookFilterDicBean>() {
                        @Override
                        public BookFilterDicBean call(BookFilterDicBean bean) {
                            return bean;
                        }
                    }).compose(RxSchedulers.<BookFilterDicBean>io_main());
        }
    }

    /**
     * 根据筛选条件查询得出符合条件的书籍列表
     */
    public static Observable<ListBooksBean> ListBooks(String publisherId, String bookType,
                                                      String bookName, String subjectId,
                                                      String grade, String level,
                                                      int pageIndex, int pageSize) {
        // All eight entries are sent every time, and unused filters go as whatever the caller
        // passed, null included. Unlike QueryBookFilterDic2, no entry is dropped here, so leaving
        // out a filter is the caller's or getParmData's concern.
        return Api.getDefault(1)
                .ListBooks(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"publisherId", "bookType", "bookName", "subjectId", "grade", "level", "pageIndex", "pageSize"},
                                new Object[]{publisherId, bookType, bookName, subjectId, grade, level, pageIndex, pageSize},
                                "ListBooks"))
                .map(new Func1<ListBooksBean, ListBooksBean>() {
                    @Override
                    public ListBooksBean call(ListBooksBean bean) {
                        return bean;
                    }
                }).compose(RxSchedulers.<ListBooksBean>io_main());

    }

    /**
     * 根据书籍ID查询单本书籍的内容
     *
     * @param bookId
     */
    public static Observable<QueryBookByIdBean> QueryBookById(String bookId, String type) {
        // getUnit and getWordCount are always sent as true, boxed to Boolean, so callers cannot
        // ask for a lighter reply through this method. type is sent under the key bookType.
        return Api.getDefault(1)
                .QueryBookById(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"bookId", "bookType", "getUnit", "getWordCount"},
                                new Object[]{bookId, type, true, true},
                                "QueryBookById"))
                .map(new Func1<QueryBookByIdBean, QueryBookByIdBean>() {
                    @Override
                    public QueryBookByIdBean call(QueryBookByIdBean bean) {
                        return bean;
                    }
                }).compose(RxSchedulers.<QueryBookByIdBean>io_main());

    }

    /**
     * 把书籍添加到书架上
     */
    public static Observable<BaseRespose> TeacherAddBookToBookShelf(String bookId, String type) {
        // The body holds only bookId and bookType. Unlike TeacherDeleteBookToBookShelf, no
        // teacherId entry is sent, so the token is the only per-teacher value in this request.
        return Api.getDefault(1)
                .requestData(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"bookId", "bookType"},
                                new Object[]{bookId, type},
                                "TeacherAddBookToBookShelf"))
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose baseRespose) {
                        return baseRespose;
                    }
                }).compose(RxSchedulers.<BaseRespose>io_main());
    }

    /**
     * 搜索用到的热词
     */
    public static Observable<QuerySearchWordsBeans> QuerySearchWords() {
        // No parameters; only the operation name and the token are sent, and the words arrive as
        // QuerySearchWordsBeans.
        return Api.getDefault(1)
                .QuerySearchWords(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(null,
                                null,
                                "QuerySearchWords"))
                .map(new Func1<QuerySearchWordsBeans, QuerySearchWordsBeans>() {
                    @Override
                    public QuerySearchWordsBeans call(QuerySearchWordsBeans bean) {
                        return bean;
                    }
                }).compose(RxSchedulers.<QuerySearchWordsBeans>io_main());

    }

    //------------语文单元内容接口-----
    public static Observable<YWDDBean> TeacherQueryYuwenUnitContent(String unitId) {
        // Sends one unitId under TeacherQueryYuwenUnitContent and types the reply as YWDDBean.
        return Api.getDefault(1)
                .TeacherQueryYuwenUnitContent(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"unitId"},
                                new Object[]{unitId},
                                "TeacherQueryYuwenUnitContent"))
                .map(new Func1<YWDDBean, YWDDBean>() {
                    @Override
                    public YWDDBean call(YWDDBean bean) {
                        return bean;
                    }
                }).compose(RxSchedulers.<YWDDBean>io_main());
    }

    //------------JF书籍单元内容接口--------------
    public static Observable<JFBookUnitContentBean> TeacherQueryJFBookUnitContent(String unitId) {
        // Same one-key shape as the method above, but with its own Api method and
        // JFBookUnitContentBean reply.
        return Api.getDefault(1)
                .TeacherQueryJFBookUnitContent(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"unitId"},
                                new Object[]{unitId},
                                "TeacherQueryJFBookUnitContent"))
                .map(new Func1<JFBookUnitContentBean, JFBookUnitContentBean>() {
                    @Override
                    public JFBookUnitContentBean call(JFBookUnitContentBean bean) {
                        return bean;
                    }
                }).compose(RxSchedulers.<JFBookUnitContentBean>io_main());
    }

    //通过单元题号获取讲解列表
    public static Observable<AnalysisBean> TeacherQueryJFQuestion(String unitId, String questionNumber) {
        // This two-argument overload leaves the containsChilds key out of the body altogether,
        // rather than sending false. questionNumber is sent under the shorter key questionNum.
        return Api.getDefault(1)
                .TeacherQueryJFQuestion(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"unitId", "questionNum"},
                                new Object[]{unitId, questionNumber},
                                "TeacherQueryJFQuestion"))
                .map(new Func1<AnalysisBean, AnalysisBean>() {
                    @Override
                    public AnalysisBean call(AnalysisBean bean) {
                        return bean;
                    }
                }).compose(RxSchedulers.<AnalysisBean>io_main());
    }

    //通过单元题号获取讲解列表
    public static Observable<AnalysisBean> TeacherQueryJFQuestion(String unitId, String questionNumber,
                                                                  boolean iscontent) {
        // Same operation as the two-argument overload, plus containsChilds carrying iscontent as a
        // Boolean. Choosing between the overloads therefore decides whether that key exists at
        // all.
        return Api.getDefault(1)
                .TeacherQueryJFQuestion(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"unitId", "questionNum", "containsChilds"},
                                new Object[]{unitId, questionNumber, iscontent},
                                "TeacherQueryJFQuestion"))
                .map(new Func1<AnalysisBean, AnalysisBean>() {
                    @Override
                    public AnalysisBean call(AnalysisBean bean) {
                        return bean;
                    }
                }).compose(RxSchedulers.<AnalysisBean>io_main());
    }


    //------------礼品兑换-----
    public static Observable<ShopTeacherGiftsBean> ListTeacherGifts() {
        // No parameters besides the operation name; the list of gifts comes back as
        // ShopTeacherGiftsBean.
        return Api.getDefault(1)
                .ListTeacherGifts(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(null,
                                null,
                                "ListTeacherGifts"))
                .map(new Func1<ShopTeacherGiftsBean, ShopTeacherGiftsBean>() {
                    @Override
                    public ShopTeacherGiftsBean call(ShopTeacherGiftsBean shopTeacherGiftsBean) {
                        return shopTeacherGiftsBean;
                    }
                }).compose(RxSchedulers.<ShopTeacherGiftsBean>io_main());
    }

    /**
     * No id is passed in or placed in the body; the request carries only the operation name, with
     * the token as the other argument.
     */
    public static Observable<UserAddressBeans> QueryTeacherAddressById() {
        return Api.getDefault(1)
                .QueryTeacherAddressById(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(null,
                                null,
                                "QueryTeacherAddressById"))
                .map(new Func1<UserAddressBeans, UserAddressBeans>() {
                    @Override
                    public UserAddressBeans call(UserAddressBeans beans) {
                        return beans;
                    }
                }).compose(RxSchedulers.<UserAddressBeans>io_main());
    }

    /**
     * No parameters; returns the city list as AddressCitysBean.
     */
    public static Observable<AddressCitysBean> ListTeacherAddressCitys() {
        return Api.getDefault(1)
                .ListTeacherAddressCitys(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(null,
                                null,
                                "ListTeacherAddressCitys"))
                .map(new Func1<AddressCitysBean, AddressCitysBean>() {
                    @Override
                    public AddressCitysBean call(AddressCitysBean bean) {
                        return bean;
                    }
                }).compose(RxSchedulers.<AddressCitysBean>io_main());
    }

    /**
     * With an empty orderId, as judged by StringUtils.isEmpty, the body has no entries at all.
     * Otherwise it holds just orderId. For example, orderId "" sends only the operation name,
     * while orderId "A1" sends orderId "A1".
     */
    public static Observable<GiftExchangeLogBeans> ListTeacherGiftExchangeLog(String orderId) {
        if (StringUtils.isEmpty(orderId)) {
            // Empty branch: null arrays, as in the other no-parameter calls.
            return Api.getDefault(1)
                    .ListTeacherGiftExchangeLog(FileSaveManager.getUser().data.getTeacher().getToken(),
                            ApiToJson.getParmData(null,
                                    null,
                                    "ListTeacherGiftExchangeLog"))
                    .map(new Func1<GiftExchangeLogBeans, GiftExchangeLogBeans>() {
                        @Override
                        public GiftExchangeLogBeans call(GiftExchangeLogBeans beans) {
                            return beans;
                        }
                    }).compose(RxSchedulers.<GiftExchangeLogBeans>io_main());
        } else {
            // Non-empty branch: the orderId entry is added; the reply type is the same as in the
            // empty branch.
            return Api.getDefault(1)
                    .ListTeacherGiftExchangeLog(FileSaveManager.getUser().data.getTeacher().getToken(),
                            ApiToJson.getParmData(new String[]{"orderId"},
                                    new Object[]{orderId},
                                    "ListTeacherGiftExchangeLog"))
                    .map(new Func1<GiftExchangeLogBeans, GiftExchangeLogBeans>() {
                        @Override
                        public GiftExchangeLogBeans call(GiftExchangeLogBeans beans) {
                            return beans;
                        }
                    }).compose(RxSchedulers.<GiftExchangeLogBeans>io_main());
        }
    }
//---------题目答疑相关---------

    /**
     * 查询作业JF类型的题目
     *
     * @param HomeworkId
     */
    public static Observable<DoubtJFBeans> QueryJFHomeworkContent(String HomeworkId, String bookHomeworkId) {
        // The operation name sent is QueryHomeworkJfQuestions, not the method's own name. The body
        // pairs homeworkId with bookHomeworkId.
        return Api.getDefault(1)
                .QueryJFHomeworkContent(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"homeworkId", "bookHomeworkId"},
                                new Object[]{HomeworkId, bookHomeworkId},
                                "QueryHomeworkJfQuestions"))
                .map(new Func1<DoubtJFBeans, DoubtJFBeans>() {
                    @Override
                    public DoubtJFBeans call(DoubtJFBeans studentScoreBean) {
                        return studentScoreBean;
                    }
                }).compose(RxSchedulers.<DoubtJFBeans>io_main());

    }

    /**
     * 查询作业JF类型的题目
     *
     * @param HomeworkId
     */
    public static Observable<DoubtJFBeans> QueryJFHomeworkContent1(String HomeworkId, String homeworkTypeId) {
        // Same Api call and operation name as QueryJFHomeworkContent; the only difference is that
        // the second entry is homeworkTypeId instead of bookHomeworkId.
        return Api.getDefault(1)
                .QueryJFHomeworkContent(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"homeworkId", "homeworkTypeId"},
                                new Object[]{HomeworkId, homeworkTypeId},
                                "QueryHomeworkJfQuestions"))
                .map(new Func1<DoubtJFBeans, DoubtJFBeans>() {
                    @Override
                    public DoubtJFBeans call(DoubtJFBeans studentScoreBean) {
                        return studentScoreBean;
                    }
                }).compose(RxSchedulers.<DoubtJFBeans>io_main());

    }

    /**
     * 查询学生作业JF类型的不会,需要做答疑的题目
     *
     * @param HomeworkId
     */
    public static Observable<DoubtJFBeans> ListStudentUnKnowHomeworkJfQuestions(String HomeworkId, String studentId) {
        // Also goes through Api.QueryJFHomeworkContent and DoubtJFBeans, but under the operation
        // QueryStudentHomeworkJfQuestions with homeworkId and studentId. A change to that shared
        // Api method or bean affects all three of these methods.
        return Api.getDefault(1)
                .QueryJFHomeworkContent(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"homeworkId", "studentId"},
                                new Object[]{HomeworkId, studentId},
                                "QueryStudentHomeworkJfQuestions"))
                .map(new Func1<DoubtJFBeans, DoubtJFBeans>() {
                    @Override
                    public DoubtJFBeans call(DoubtJFBeans studentScoreBean) {
                        return studentScoreBean;
                    }
                }).compose(RxSchedulers.<DoubtJFBeans>io_main());

    }


    /**
     * 获取班币数
     */
    public static Observable<CoinBeans> getCoinRequest(TypedInput params) {
        // params is a caller-built TypedInput, so the operation name and keys are chosen wherever
        // that input is made; only the token is added here.
        return Api.getDefault(1).getCoin(FileSaveManager.getUser().data.getTeacher().getToken(), params)
                .map(new Func1<CoinBeans, CoinBeans>() {
                    @Override
                    public CoinBeans call(CoinBeans response) {
                        return response;
                    }
                })
                .compose(RxSchedulers.<CoinBeans>io_main());
    }

    /**
     * 增加新闻的阅读数
     */
    public static Observable<CoinBeans> getReadCount(int params) {
        // Reuses the getCoin Api call and its CoinBeans reply type for the AddNewsReadCount
        // operation. The int argument is boxed to Integer and sent under newsId.
        return Api.getDefault(1).getCoin(FileSaveManager.getUser().data.getTeacher().getToken(),
                ApiToJson.getParmData(new String[]{"newsId"},
                        new Object[]{params},
                        "AddNewsReadCount"))
                .map(new Func1<CoinBeans, CoinBeans>() {
                    @Override
                    public CoinBeans call(CoinBeans response) {
                        return response;
                    }
                })
                .compose(RxSchedulers.<CoinBeans>io_main());
    }


//----------补充讲解----------


    public static Observable<CustomAnalysisListBean> ListJFQuestCustomAnalysis(
            TypedInput values) {
        // Takes a prebuilt TypedInput, like getCoinRequest; this method adds only the token and
        // the pass-through chain.
        return Api.getDefault(1)
                .ListJFQuestCustomAnalysis(FileSaveManager.getUser().data.getTeacher().getToken(), values)
                .map(new Func1<CustomAnalysisListBean, CustomAnalysisListBean>() {
                    @Override
                    public CustomAnalysisListBean call(CustomAnalysisListBean bean) {
                        return bean;
                    }

                }).compose(RxSchedulers.<CustomAnalysisListBean>io_main());
    }


    //-----------练习题接口-------
    public static Observable<ExerciseQuestionByUnitBean> ListExerciseQuestionByUnit(String unitIds) {
        // unitIds is one string sent under a plural key, so several units must already be joined
        // into that string by the caller.
        return Api.getDefault(1)
                .ListExerciseQuestionByUnit(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"unitIds"},
                                new Object[]{unitIds},
                                "ListExerciseQuestionByUnit"))
                .map(new Func1<ExerciseQuestionByUnitBean, ExerciseQuestionByUnitBean>() {
                    @Override
                    public ExerciseQuestionByUnitBean call(ExerciseQuestionByUnitBean bean) {
                        return bean;
                    }

                }).compose(RxSchedulers.<ExerciseQuestionByUnitBean>io_main());
    }


    /**
     * The pageInde argument is what travels under the key pageIndex.
     */
    public static Observable<NewPageExerciseBean> QueryPageExerciseQuestionByUnit(String unitId,
                                                                                  int pageInde, int pageSize) {
        // Pages through the exercise questions of one unit; unitId, pageIndex and pageSize are
        // always sent together in that order.
        return Api.getDefault(1)
                .QueryPageExerciseQuestionByUnit(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"unitId", "pageIndex", "pageSize"},
                                new Object[]{unitId, pageInde, pageSize},
                                "QueryPageExerciseQuestionByUnit"))
                .map(new Func1<NewPageExerciseBean, NewPageExerciseBean>() {
                    @Override
                    public NewPageExerciseBean call(NewPageExerciseBean bean) {
                        return bean;
                    }

                }).compose(RxSchedulers.<NewPageExerciseBean>io_main());
    }

    //查询学生的Khlx作业
    public static Observable<KhlxStudentBean> QueryStudentKhlxHomework(String studentId, String homeworkId) {
        // Unlike most two-id methods here, studentId comes before homeworkId in both arrays. Order
        // only has to match between the two arrays, so keep them aligned when editing.
        return Api.getDefault(1)
                .QueryStudentKhlxHomework(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"studentId", "homeworkId"},
                                new Object[]{studentId, homeworkId},
                                "QueryStudentKhlxHomework"))
                .map(new Func1<KhlxStudentBean, KhlxStudentBean>() {
                    @Override
                    public KhlxStudentBean call(KhlxStudentBean bean) {
                        return bean;
                    }

                }).compose(RxSchedulers.<KhlxStudentBean>io_main());
    }

    /**
     * Sends no parameters; the reply is the teacher's index preview as IndexPreviewBean.
     */
    public static Observable<IndexPreviewBean> QueryTeacherIndexPreview() {
        return Api.getDefault(1)
                .QueryTeacherIndexPreview(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(null,
                                null,
                                "QueryTeacherIndexPreview"))
                .map(new Func1<IndexPreviewBean, IndexPreviewBean>() {
                    @Override
                    public IndexPreviewBean call(IndexPreviewBean bean) {
                        return bean;
                    }

                }).compose(RxSchedulers.<IndexPreviewBean>io_main());
    }

    //------------新闻列表------
    public static Observable<ListNewsBean> ListNews(int pageIndex, int pageSize) {
        // Only paging values are sent under ListNews, with no filter or teacher id; the token is
        // still required.
        return Api.getDefault(1)
                .ListNews(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"pageIndex", "pageSize"},
                                new Object[]{pageIndex, pageSize},
                                "ListNews"))
                .map(new Func1<ListNewsBean, ListNewsBean>() {
                    @Override
                    public ListNewsBean call(ListNewsBean bean) {
                        return bean;
                    }

                }).compose(RxSchedulers.<ListNewsBean>io_main());
    }

    //获取作业的学生列表

    public static Observable<ListHomeworkStudentsBean> ListHomeworkStudents(String homeworkId) {
        // One homeworkId entry; the reply lists that homework's students as
        // ListHomeworkStudentsBean.
        return Api.getDefault(1)
                .ListHomeworkStudents(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"homeworkId"},
                                new Object[]{homeworkId},
                                "ListHomeworkStudents"))
                .map(new Func1<ListHomeworkStudentsBean, ListHomeworkStudentsBean>() {
                    @Override
                    public ListHomeworkStudentsBean call(ListHomeworkStudentsBean bean) {
                        return bean;
                    }

                }).compose(RxSchedulers.<ListHomeworkStudentsBean>io_main());
    }

    /**
     * 查询某份作业某一练习类型下的学生列表
     *
     * @param homeworkId 作业id
     * @param practiceType 练习类型
     */

    public static Observable<QueryHomeworkTypeStudentsBean> QueryHomeworkTypeStudents(String homeworkId, String practiceType) {
        // homeworkId and practiceType are sent as given, with practiceType narrowing the student
        // list to one practice type.
        return Api.getDefault(1)
                .QueryHomeworkTypeStudents(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"homeworkId","practiceType"},
                                new Object[]{homeworkId,practiceType},
                                "QueryHomeworkTypeStudents"))
                .map(new Func1<QueryHomeworkTypeStudentsBean, QueryHomeworkTypeStudentsBean>() {
                    @Override
                    public QueryHomeworkTypeStudentsBean call(QueryHomeworkTypeStudentsBean bean) {
                        return bean;
                    }

                }).compose(RxSchedulers.<QueryHomeworkTypeStudentsBean>io_main());
    }

    /**
     * 查询作业报告
     * @param homeworkId
     */
    public static Observable<QueryHomeworkReportBean> QueryHomeworkReport(String homeworkId) {
        // Sends homeworkId under QueryHomeworkReport and returns QueryHomeworkReportBean.
        return Api.getDefault(1)
                .QueryHomeworkReport(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"homeworkId"},
                                new Object[]{homeworkId},
                                "QueryHomeworkReport"))
                .map(new Func1<QueryHomeworkReportBean, QueryHomeworkReportBean>() {
                    @Override
                    public QueryHomeworkReportBean call(QueryHomeworkReportBean bean) {
                        return bean;
                    }

                }).compose(RxSchedulers.<QueryHomeworkReportBean>io_main());
    }

    /**
     * 查询作业某一类型下的学生分数
     *
     * @param homeworkId 作业id
     * @param homeworkTypeId 作业类型id
     */

    public static Observable<StudentTypeBeans> ListStudentScoreByHomeworkTypeId(String homeworkId, String homeworkTypeId) {
        // Uses the key homeworkTypeId, the same key QueryStudentHomeworkTypeQuestScore uses,
        // together with homeworkId.
        return Api.getDefault(1)
                .ListStudentScoreByHomeworkTypeId(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"homeworkId","homeworkTypeId"},
                                new Object[]{homeworkId,homeworkTypeId},
                                "ListStudentScoreByHomeworkTypeId"))
                .map(new Func1<StudentTypeBeans, StudentTypeBeans>() {
                    @Override
                    public StudentTypeBeans call(StudentTypeBeans bean) {
                        return bean;
                    }

                }).compose(RxSchedulers.<StudentTypeBeans>io_main());
    }

    /**
     * 查询作业Khlx类型的题目
     *
     * @param homeworkId 作业id
     * @param homeworkTypeId 作业类型id
     */
    public static Observable<TeacherQueryHomeworkKhlxQuestionsBean> TeacherQueryHomeworkKhlxQuestions(String homeworkId,
                                                                                                      String homeworkTypeId) {
        // Same homeworkId and homeworkTypeId pair as ListStudentScoreByHomeworkTypeId, sent under
        // TeacherQueryHomeworkKhlxQuestions.
        return Api.getDefault(1)
                .TeacherQueryHomeworkKhlxQuestions(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"homeworkId", "homeworkTypeId"},
                                new Object[]{homeworkId, homeworkTypeId},
                                "TeacherQueryHomeworkKhlxQuestions"))
                .map(new Func1<TeacherQueryHomeworkKhlxQuestionsBean, TeacherQueryHomeworkKhlxQuestionsBean>() {
                    @Override
                    public TeacherQueryHomeworkKhlxQuestionsBean call(TeacherQueryHomeworkKhlxQuestionsBean bean) {
                        return bean;
                    }

                }).compose(RxSchedulers.<TeacherQueryHomeworkKhlxQuestionsBean>io_main());
    }

    //---------教材类型查询----------

    public static Observable<ListBookTypeChildDicBean> ListBookTypeChildDic() {
        // No parameters; the reply is the book type dictionary as ListBookTypeChildDicBean.
        return Api.getDefault(1)
                .ListBookTypeChildDic(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(null,
                                null,
                                "ListBookTypeChildDic"))
                .map(new Func1<ListBookTypeChildDicBean, ListBookTypeChildDicBean>() {
                    @Override
                    public ListBookTypeChildDicBean call(ListBookTypeChildDicBean bean) {
                        return bean;
                    }

                }).compose(RxSchedulers.<ListBookTypeChildDicBean>io_main());
    }

    //-------拼音相关接口------
    //查看拼音作业预览
    public static Observable<PhonicsHomeworkPreviewBeans> QueryPhonicsHomeworkPreview(String unitId) {
        // One unitId entry under QueryPhonicsHomeworkPreview.
        return Api.getDefault(1)
                .QueryPhonicsHomeworkPreview(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"unitId"},
                                new Object[]{unitId},
                                "QueryPhonicsHomeworkPreview"))
                .map(new Func1<PhonicsHomeworkPreviewBeans, PhonicsHomeworkPreviewBeans>() {
                    @Override
                    public PhonicsHomeworkPreviewBeans call(PhonicsHomeworkPreviewBeans bean) {
                        return bean;
                    }

                }).compose(RxSchedulers.<PhonicsHomeworkPreviewBeans>io_main());
    }

    /**
     * Sends only homeworkId and returns the phonics report as PhonicsHomeWorkReportBean.
     */
    public static Observable<PhonicsHomeWorkReportBean> QueryPhonicsHomeworkReport(String homeworkId) {
        return Api.getDefault(1)
                .QueryPhonicsHomeworkReport(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"homeworkId"},
                                new Object[]{homeworkId},
                                "QueryPhonicsHomeworkReport"))
                .map(new Func1<PhonicsHomeWorkReportBean, PhonicsHomeWorkReportBean>() {
                    @Override
                    public PhonicsHomeWorkReportBean call(PhonicsHomeWorkReportBean bean) {
                        return bean;
                    }

                }).compose(RxSchedulers.<PhonicsHomeWorkReportBean>io_main());
    }

    /**
     * 查询单个拼音作业成绩统计报告
     *
     * @param homeworkId
     * @param typeId
     */
    public static Observable<ChildHomeworkReportBeans> QueryPhonicsChildHomeworkReport(String homeworkId,
                                                                                       String typeId) {
        // The phonics calls send the type under the key typeId, while the non-phonics ones use
        // homeworkTypeId, so copying a body between the two groups needs the key changed.
        return Api.getDefault(1)
                .QueryPhonicsChildHomeworkReport(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"homeworkId", "typeId"},
                                new Object[]{homeworkId, typeId},
                                "QueryPhonicsChildHomeworkReport"))
                .map(new Func1<ChildHomeworkReportBeans, ChildHomeworkReportBeans>() {
                    @Override
                    public ChildHomeworkReportBeans call(ChildHomeworkReportBeans bean) {
                        return bean;
                    }

                }).compose(RxSchedulers.<ChildHomeworkReportBeans>io_main());
    }

    /**
     * Adds objectId to the homeworkId and typeId pair used by QueryPhonicsChildHomeworkReport.
     */
    public static Observable<ChildHomeworkStudentsBeans> QueryPhonicsChildHomeworkStudents(String homeworkId,
                                                                                           String typeId,
                                                                                           String objectId) {
        // All three ids are sent as given in the order homeworkId, typeId, objectId, with no check
        // that any of them is empty.
        return Api.getDefault(1)
                .QueryPhonicsChildHomeworkStudents(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"homeworkId", "typeId", "objectId"},
                                new Object[]{homeworkId, typeId, objectId},
                                "QueryPhonicsChildHomeworkStudents"))
                .map(new Func1<ChildHomeworkStudentsBeans, ChildHomeworkStudentsBeans>() {
                    @Override
                    public ChildHomeworkStudentsBeans call(ChildHomeworkStudentsBeans bean) {
                        return bean;
                    }

                }).compose(RxSchedulers.<ChildHomeworkStudentsBeans>io_main());
    }

    /**
     * Pairs homeworkId with studentId and returns one student's phonics results as
     * PersonalReportBeans.
     */
    public static Observable<PersonalReportBeans> QueryStudentPhonicsHomeworkScore(String homeworkId,
                                                                                   String studentId) {
        return Api.getDefault(1)
                .QueryStudentPhonicsHomeworkScore(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"homeworkId", "studentId"},
                                new Object[]{homeworkId, studentId},
                                "QueryStudentPhonicsHomeworkScore"))
                .map(new Func1<PersonalReportBeans, PersonalReportBeans>() {
                    @Override
                    public PersonalReportBeans call(PersonalReportBeans bean) {
                        return bean;
                    }

                }).compose(RxSchedulers.<PersonalReportBeans>io_main());
    }

    //查询学生的绘本练习
    public static Observable<CartoonPracticesBenas> QueryStudentPhonicsCartoonPractices(String homeworkId,
                                                                                        String studentId) {
        // Same homeworkId and studentId body as QueryStudentPhonicsHomeworkScore, but under its
        // own Api method and operation name, with the reply typed CartoonPracticesBenas.
        return Api.getDefault(1)
                .QueryStudentPhonicsCartoonPractices(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"homeworkId", "studentId"},
                                new Object[]{homeworkId, studentId},
                                "QueryStudentPhonicsCartoonPractices"))
                .map(new Func1<CartoonPracticesBenas, CartoonPracticesBenas>() {
                    @Override
                    public CartoonPracticesBenas call(CartoonPracticesBenas bean) {
                        return bean;
                    }

                }).compose(RxSchedulers.<CartoonPracticesBenas>io_main());
    }
}
