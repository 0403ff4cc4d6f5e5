/*
 * Declares the Retrofit service the app uses to reach its server: every method is a POST whose
 * reply comes back as an rx Observable of a response bean. Almost all calls share the relative
 * path single_api and send a TypedInput body, such as one built by ApiToJson.getParmData from a
 * method string and parameters. Because the path is the same, that body is what tells the
 * operations apart, while the Observable's element type picks the bean the reply is read into.
 * Most calls also send the caller's token in an auth-token header. Three calls leave single_api:
 * the form-encoded SetTeacherSchool, the multipart resource-upload-req and the feedback path under
 * xterm.
 */
package cn.dravaria.tfks.api;

import cn.dravaria.tfks.bean.AddressCitysBean;
import cn.dravaria.tfks.bean.AnalysisBean;
import cn.dravaria.tfks.bean.ApplyRecodeBeans;
import cn.dravaria.tfks.bean.BookFilterDicBean;
import cn.dravaria.tfks.bean.CartoonPracticesBenas;
import cn.dravaria.tfks.bean.ChangelogBean;
import cn.dravaria.tfks.bean.CheckWorkListBean;
import cn.dravaria.tfks.bean.ChildHomeworkReportBeans;
import cn.dravaria.tfks.bean.ChildHomeworkStudentsBeans;
import cn.dravaria.tfks.bean.CityBean;
import cn.dravaria.tfks.bean.ClazzIdBean;
import cn.dravaria.tfks.bean.ClazzListBean;
import cn.dravaria.tfks.bean.ClazzTeacherBean;
import cn.dravaria.tfks.bean.CoinBeans;
import cn.dravaria.tfks.bean.ContactsTeacherBeans;
import cn.dravaria.tfks.bean.CustomAnalysisListBean;
import cn.dravaria.tfks.bean.DoubtJFBeans;
import cn.dravaria.tfks.bean.DownvedioBeans;
import cn.dravaria.tfks.bean.ExerciseQuestionByUnitBean;
import cn.dravaria.tfks.bean.FeedBackBean;
import cn.dravaria.tfks.bean.FileBean;
import cn.dravaria.tfks.bean.GiftExchangeLogBeans;
import cn.dravaria.tfks.bean.GroupClazzBean;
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
import cn.dravaria.tfks.bean.School;
import cn.dravaria.tfks.bean.ShopTeacherGiftsBean;
import cn.dravaria.tfks.bean.StudentBean;
import cn.dravaria.tfks.bean.StudentItemSrcoeBeas;
import cn.dravaria.tfks.bean.StudentScoreBean;
import cn.dravaria.tfks.bean.StudentTypeBeans;
import cn.dravaria.tfks.bean.SubjectBean;
import cn.dravaria.tfks.bean.TeacherQueryHomeworkKhlxQuestionsBean;
import cn.dravaria.tfks.bean.TypedInput;
import cn.dravaria.tfks.bean.UserAddressBeans;
import cn.dravaria.tfks.bean.UserTeacherBean;
import cn.dravaria.tfks.bean.VersonBeans;
import cn.dravaria.tfks.bean.WorkTimeBean;
import cn.dravaria.tfks.bean.YWDDBean;

import com.jaydenxiao.common.basebean.BaseRespose;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;


/**
 * Retrofit builds the implementation from these annotations at runtime. With the RxJava adapter
 * each returned Observable is cold: a request is sent only on subscribe, and again for every new
 * subscriber, and a failed call reaches the subscriber through onError. The paths have no leading
 * slash, so they resolve beneath the base URL's path rather than replacing it.
 */
public interface ApiService {
    /**
     * 多功能接口
     */
    @POST("single_api")
    Observable<BaseRespose> requestData(@Body TypedInput param);

    /**
     * Overload of the header-less requestData for the same endpoint. The token goes into the
     * auth-token header, and Retrofit leaves a header out when its value is null, so a null token
     * sends the same request as the other overload. The reply is read as the plain BaseRespose
     * rather than a dedicated bean.
     */
    @POST("single_api")
    Observable<BaseRespose> requestData(@Header("auth-token") String authToken, @Body TypedInput param);

    /**
     * 设置老师学校
     */
    @FormUrlEncoded
    @POST("SetTeacherSchool")
    Observable<BaseRespose> setTeacherSchool(@Header("auth-token") String tonken, @Field("teacherId") String teacherId, @Field("schoolId") String schoolId);


    /**
     * Sends no auth-token header, unlike most calls here, and the reply is parsed as VersonBeans;
     * the TypedInput alone must name the version query.
     */
    @POST("single_api")
    Observable<VersonBeans> QueryLastAppVersion(@Body TypedInput body);

    /**
     * 老师注册
     *
     * @param body
     * @return
     */
    @POST("single_api")
    Observable<UserTeacherBean> register(@Body TypedInput body);

    /**
     * Shares its path, its lack of a token header and its UserTeacherBean reply with register.
     * Only the method string and parameters inside the TypedInput separate a login from a
     * registration.
     */
    @POST("single_api")
    Observable<UserTeacherBean> login(@Body TypedInput body);


    /**
     * Posts a caller-built MultipartBody to resource-upload-req instead of single_api, with no
     * auth-token header. The parts and their names come entirely from the caller, and the result
     * is parsed as FileBean.
     */
    @POST("resource-upload-req")
    Observable<FileBean> getUploadImgRequest(@Body MultipartBody body);


    /**
     * getListSchoolByCity below uses the same path, the same header and the same School reply
     * type. The two differ only in the TypedInput they are given.
     */
    @POST("single_api")
    Observable<School> getListSchoolByName(@Header("auth-token") String authToken, @Body TypedInput body);

    /**
     * 根据城市ID 得城市学校列表
     *
     * @param authToken
     * @param body
     * @return
     */
    @POST("single_api")
    Observable<School> getListSchoolByCity(@Header("auth-token") String authToken, @Body TypedInput body);


    /**
     * 查询城市
     *
     * @param authToken
     * @param body
     * @return
     */
    @POST("single_api")
    Observable<CityBean> getListCityByName(@Header("auth-token") String authToken, @Body TypedInput body);

    /**
     * Returns the same CityBean type as getListCityByName. As with every single_api call, the
     * method string in the body selects which city query the server runs.
     */
    @POST("single_api")
    Observable<CityBean> getQueryCity(@Header("auth-token") String authToken, @Body TypedInput body);

    ///获取系统分类实体
    @POST("single_api")
    Observable<SubjectBean> getQueryDictionary(@Header("auth-token") String authToken, @Body TypedInput body);

    ///获取班级实体
    @POST("single_api")
    Observable<ClazzIdBean> requestClazzIdBeanData(@Header("auth-token") String authToken, @Body TypedInput body);


    /**
     * Reads the teacher's bound classes into ClazzListBean. The next method hits the same path but
     * maps its reply onto GroupClazzBean instead.
     */
    @POST("single_api")
    Observable<ClazzListBean> getQueryTeacherBindClazzs(@Header("auth-token") String authToken, @Body TypedInput body);

    /**
     * Same path and header as getQueryTeacherBindClazzs, but the reply is parsed as
     * GroupClazzBean, so callers pick the method by the bean they need and send the matching
     * TypedInput.
     */
    @POST("single_api")
    Observable<GroupClazzBean> getQueryTeacherBindClazzsAndGroup(@Header("auth-token") String authToken, @Body TypedInput body);

    /**
     * 获取金币
     *
     * @param authToken
     * @param body
     * @return
     */
    @POST("single_api")
    Observable<CoinBeans> getCoin(@Header("auth-token") String authToken, @Body TypedInput body);


    /**
     * Parsed into CoinBeans, the same class getCoin uses, so the read count and the coin data
     * arrive in one response type.
     */
    @POST("single_api")
    Observable<CoinBeans> getReadCount(@Header("auth-token") String authToken, @Body TypedInput body);


    /**
     * The unit list is read into ListBookUnitsBean. When the TypedInput comes from ApiToJson, each
     * parameter inside it is wrapped as a one-element list.
     */
    @POST("single_api")
    Observable<ListBookUnitsBean> ListBookUnits(@Header("auth-token") String authToken, @Body TypedInput body);


    /**
     * 查询试题
     *
     * @param authToken
     * @param body
     * @return
     */
    @POST("single_api")
    Observable<ExerciseQuestionByUnitBean> ListExerciseQuestionByUnit(@Header("auth-token") String authToken, @Body TypedInput body);

    /**
     * Sent like the other single_api calls, but the results come back as ListBooksBean. The shelf
     * and single-book lookups below use QueryBookByIdBean instead.
     */
    @POST("single_api")
    Observable<ListBooksBean> ListBooks(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 教师书架
     * method = "ListBookFromTeacherBookShelf";
     */
    @POST("single_api")
    Observable<QueryBookByIdBean> ListBookFromTeacherBookShelf(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * Reads into QueryBookByIdBean, the same type as ListBookFromTeacherBookShelf, so a single
     * book and the teacher's shelf share one response class.
     */
    @POST("single_api")
    Observable<QueryBookByIdBean> QueryBookById(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 精准检索下 的 答案与解析
     */
    @POST("single_api")
    Observable<AnalysisBean> TeacherQueryJFQuestion(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 查询单元下应用类型与总数  实体
     */
    @POST("single_api")
    Observable<QueryAppTypeByUnitBean> QueryAppTypeByUnit(@Header("auth-token") String authToken, @Body TypedInput typedInput);


    /**
     * 精准检索下 的 单元内容
     */
    @POST("single_api")
    Observable<JFBookUnitContentBean> TeacherQueryJFBookUnitContent(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 单元检索下 练习试题
     */
    @POST("single_api")
    Observable<NewPageExerciseBean> QueryPageExerciseQuestionByUnit(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 查询作业详情
     *
     * @param authToken
     * @param typedInput
     * @return
     */
    @POST("single_api")
    Observable<HomeWorkcontentBean> QueryHomeworkContent(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * Same path as QueryHomeworkContent but parsed as DoubtJFBeans instead of HomeWorkcontentBean.
     * The TypedInput's method string decides which content the server returns.
     */
    @POST("single_api")
    Observable<DoubtJFBeans> QueryJFHomeworkContent(@Header("auth-token") String authToken, @Body TypedInput typedInput);


    /**
     * 查询教版
     */
    @POST("single_api")
    Observable<ListBookTypeChildDicBean> ListBookTypeChildDic(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 查询书籍筛选过滤
     */
    @POST("single_api")
    Observable<QueryBookFilterDicBean> QueryBookFilterDic(@Header("auth-token") String authToken, @Body TypedInput typedInput);


    /**
     * 查询书籍筛选过滤实体类
     */
    @POST("single_api")
    Observable<BookFilterDicBean> QueryBookFilterDic2(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 查询卡通页面
     */
    @POST("single_api")
    Observable<DownvedioBeans> QueryCartoonPages(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 统计班级消息
     */
    @POST("single_api")
    Observable<MsgListBean> TeacherNotifySummary(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 查询班级教师
     */
    @POST("single_api")
    Observable<ClazzTeacherBean> QueryClazzTeachers(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 同步课堂，精准检索分页树 语文
     */
    @POST("single_api")
    Observable<YWDDBean> TeacherQueryYuwenUnitContent(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 查询教师首页预览
     */
    @POST("single_api")
    Observable<IndexPreviewBean> QueryTeacherIndexPreview(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 查询在指定班级，指定时间范围的作业
     */
    @POST("single_api")
    Observable<CheckWorkListBean> ListTeacherHomeworks(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 查询作业学生列表
     */
    @POST("single_api")
    Observable<ListHomeworkStudentsBean> ListHomeworkStudents(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 查询作业学生分数
     */
    @POST("single_api")
    Observable<StudentScoreBean> ListHomeworkStudentScore(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 查询语音作业报告
     */
    @POST("single_api")
    Observable<PhonicsHomeWorkReportBean> QueryPhonicsHomeworkReport(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 查询作业报告
     */
    @POST("single_api")
    Observable<QueryHomeworkReportBean> QueryHomeworkReport(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 根据作业id  查询问题反馈   批注
     */
    @POST("single_api")
    Observable<FeedBackBean> QueryHomeworkStudentFeedbacks(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 查询课后练习题目
     */
    @POST("single_api")
    Observable<TeacherQueryHomeworkKhlxQuestionsBean> TeacherQueryHomeworkKhlxQuestions(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 课后练习
     */
    @POST("single_api")
    Observable<KhlxStudentBean> QueryStudentKhlxHomework(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 查询学生语音作业分数
     */
    @POST("single_api")
    Observable<PersonalReportBeans> QueryStudentPhonicsHomeworkScore(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 查询学生题型得分
     */
    @POST("single_api")
    Observable<StudentItemSrcoeBeas> QueryStudentHomeworkTypeQuestScore(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 卡通练习 答案解析
     */
    @POST("single_api")
    Observable<CartoonPracticesBenas> QueryStudentPhonicsCartoonPractices(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 同步课堂学生分数
     */
    @POST("single_api")
    Observable<StudentTypeBeans> ListStudentScoreByHomeworkTypeId(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 查询班级学生
     */
    @POST("single_api")
    Observable<StudentBean> ListStudentByClazzId(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 查询新闻列表
     */
    @POST("single_api")
    Observable<ListNewsBean> ListNews(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 查询客户自定义分析事件
     */
    @POST("single_api")
    Observable<CustomAnalysisListBean> ListJFQuestCustomAnalysis(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 查询教师地址城市
     */
    @POST("single_api")
    Observable<AddressCitysBean> ListTeacherAddressCitys(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 根据ID查询教师地址
     */
    @POST("single_api")
    Observable<UserAddressBeans> QueryTeacherAddressById(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 根据手机号查询教师
     */
    @POST("single_api")
    Observable<ContactsTeacherBeans> QueryTeacherByPhone(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 查询通知联系人
     */
    @POST("single_api")
    Observable<MessageContactsBean> getListNofityContacts(@Header("auth-token") String authToken, @Body TypedInput typedInput);


    /**
     * 查看作业报告
     */
    @POST("single_api")
    Observable<ChildHomeworkReportBeans> QueryPhonicsChildHomeworkReport(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 语音作业预览
     */
    @POST("single_api")
    Observable<PhonicsHomeworkPreviewBeans> QueryPhonicsHomeworkPreview(@Header("auth-token") String authToken, @Body TypedInput typedInput);


    /**
     * 老师查询作业
     */
    @POST("single_api")
    Observable<HgCheckListBeans> ListTeacherHomeworkByDay(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 查询语音子作业学生
     */
    @POST("single_api")
    Observable<ChildHomeworkStudentsBeans> QueryPhonicsChildHomeworkStudents(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 查询搜索关键字
     */
    @POST("single_api")
    Observable<QuerySearchWordsBeans> QuerySearchWords(@Header("auth-token") String authToken, @Body TypedInput typedInput);


    /**
     * 已发送消息
     */
    @POST("single_api")
    Observable<NotifyRecv> ListTeacherNotificationSend(@Header("auth-token") String authToken, @Body TypedInput typedInput);


    /**
     * 接收消息
     */
    @POST("single_api")
    Observable<NotifyRecv> ListTeacherNotificationRecv(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 查询申请记录
     */
    @POST("single_api")
    Observable<ApplyRecodeBeans> ListTeacherApplyClazzHistory(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 老师作业答题情况统计
     */
    @POST("single_api")
    Observable<QueryHomeworkTypeStudentsBean> QueryHomeworkTypeStudents(@Header("auth-token") String authToken, @Body TypedInput typedInput);


    /**
     * 查询教师作业月度概览
     */
    @POST("single_api")
    Observable<WorkTimeBean> QueryTeacherHomeworkMonthReview(@Header("auth-token") String authToken, @Body TypedInput typedInput);

    /**
     * 提交反馈详情
     */
    @POST("xterm/ClientSubmitFeedbackDetails")
    Observable<BaseRespose> feedBackRequest(@Header("auth-token") String authToken, @Body TypedInput param);


    /**
     * 查询礼品
     */
    @POST("single_api")
    Observable<ShopTeacherGiftsBean> ListTeacherGifts(@Header("auth-token") String authToken, @Body TypedInput typedInput);


    /**
     * 查询礼品兑换记录
     */
    @POST("single_api")
    Observable<GiftExchangeLogBeans> ListTeacherGiftExchangeLog(@Header("auth-token") String authToken, @Body TypedInput typedInput);


    /**
     * 查询变更日志
     */
    @POST("single_api")
    Observable<ChangelogBean> ListTeacherChangeLog(@Header("auth-token") String authToken, @Body TypedInput typedInput);

}
