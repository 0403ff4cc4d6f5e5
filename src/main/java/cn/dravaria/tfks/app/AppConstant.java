/*
 * Holds string and int constants for the rest of the app: service action names, whose values
 * mostly match their field names, key strings, upper-case tags and two request codes, 240 and 241.
 * Each field is a compile-time constant, so Java copies its value into every class that reads it;
 * after changing a value, recompile those classes too. The string value, not the field name, is
 * what any comparison sees. The class has no methods and no state.
 */
package cn.dravaria.tfks.app;

/**
 * 常量配置类
 */
public class AppConstant {
        /*service接口*/
    public final static String REGISTER = "TeacherRegister";
    /**
     * The value reads QuerySchoolByCityName, which is spelled differently from the field name;
     * anything matching on the string sees only the value.
     */
    public final static String QUERYSHCOOLCITYNAME = "QuerySchoolByCityName";
    /**
     * LOGIN, REGISTER, FORGETPASSWORD, FORGETCODE and UPDATENAME have short field names, while
     * their values carry a Teacher prefix; LOGIN, for example, holds TeacherLogin.
     */
    public final static String LOGIN = "TeacherLogin";
    public final static String FORGETPASSWORD = "TeacherResetPassword";
    public final static String FORGETCODE = "TeacherSendAuthCode";
    public final static String UPDATENAME = "TeacherUpdateName";
    public final static String SetTeacherSchool = "SetTeacherSchool"; //设置教师学校
    public final static String TeacherUpdatePassword = "TeacherUpdatePassword"; //设置教师密码
    public final static String ListTeacherAddressCitys = "ListTeacherAddressCitys"; //展示教师地址
    public final static String QueryTeacherAddressById = "QueryTeacherAddressById"; //查询教师地址
    public final static String AddTeacherAddress = "AddTeacherAddress"; //添加教师地址
    public final static String UpdateTeacherAddress = "UpdateTeacherAddress";
    public final static String DeleteTeacherAddress = "DeleteTeacherAddress";

    /**
     * From here on most values equal their field names, so searching for either form finds the
     * same uses.
     */
    public final static String QueryBookById = "QueryBookById";
    public final static String ListBookUnits = "ListBookUnits";
    public final static String QueryCartoonPages = "QueryCartoonPages";
    public final static String QueryStudentPhonicsCartoonPractices = "QueryStudentPhonicsCartoonPractices";
    public final static String TeacherValidateAuthCode = "TeacherValidateAuthCode";
    public final static String ResetTeacherPhone = "ResetTeacherPhone";
    public final static String QueryTeacherCoin = "QueryTeacherCoin";
    public final static String QueryHomeworkReport = "QueryHomeworkReport";//自由出题报告详情
    public final static String QueryStudentHomeworkScore = "QueryStudentHomeworkScore";
    public final static String QueryHomeworkContent="QueryHomeworkContent";//自由出题做题详情
    /**
     * Unlike the action names around them, these four values follow no Query or Teacher pattern;
     * each is an upper-case tag equal to its own field name.
     */
    public static final String STORESHAIXUAN = "STORESHAIXUAN";
    public static final String SELECTHAIXUAN = "SELECTHAIXUAN";
    public static final String SHENGFEN = "SHENGFEN";
    public static final String RESTSHAIXUAN = "RESTSHAIXUAN";
    public static final String QueryAppTypeByUnit="QueryAppTypeByUnit";//获取查字词可跳转栏目信息
    public static final String QueryPhonicsHomeworkReport = "QueryPhonicsHomeworkReport";
    public static final String QueryStudentPhonicsHomeworkScore = "QueryStudentPhonicsHomeworkScore";
    public static final String QueryPhonicsHomeworkPreview = "QueryPhonicsHomeworkPreview";
    public static final String QueryPhonicsChildHomeworkReport = "QueryPhonicsChildHomeworkReport";
    public static final String QueryPhonicsChildHomeworkStudents = "QueryPhonicsChildHomeworkStudents";
    public static final String QueryHomeworkJfQuestions = "QueryHomeworkJfQuestions";

    public static final String REFRESH_WORK_NUM = "REFRESH_WORK_NUM";
    public static final String QueryTeacherIndexPreview = "QueryTeacherIndexPreview";
    public final static  String RELOADLOGIN = "RELOADLOGIN";
    /** 参数url */
    public static final String EXTRA_URL ="url";
    /** 参数title */
    public static final String EXTRA_TITLE ="title";
    /** 是否需要分享*/
    public static final String EXTRA_NOSHARE ="noshare";
    /**
     * The key jumpuri differs clearly from url, the EXTRA_URL key, so the two never collide when
     * both are stored together.
     */
    public final static String EXTRA_URI ="jumpuri";
    /**
     * EXTRA_POPUP's key is the generic word type; any other value stored under type in the same
     * keyed container would replace it.
     */
    public final static String EXTRA_POPUP ="type";
    public final static  String AddNewsReadCount = "AddNewsReadCount";//视频播放统计
    /**
     * QueryBookFilterDic2 and QueryBookFilterDic below differ only by the trailing 2, so check the
     * value before choosing one.
     */
    public final static String QueryBookFilterDic2 = "QueryBookFilterDic2";
    public final static String QuerySearchWords = "QuerySearchWords";
    public final static String ListBookTypeChildDic = "ListBookTypeChildDic";
    public final static String QueryBookFilterDic = "QueryBookFilterDic";
    public final static String ListBooks = "ListBooks";
    public final static  String QueryDictionary ="QueryDictionary";//查字典
    public final static  String QueryCity ="QueryCity";
    /**
     * The key is params; the field name EXTRA_NAV_TYPE does not appear in the value at all.
     */
    public static final String EXTRA_NAV_TYPE = "params";//搜索
    /** resultCode 打开浏览器 */
    public static final int REQUEST_CODE_OPEN_BROWSER = 240;
    /** resultCode 从浏览器返回 */
    public static final int REQUEST_CODE_FROM_BROWSER = 241;
    public final static String QueryClazzTeachers = "QueryClazzTeachers";
    public final static String BANGDINGSCHOOL = "BANGDINGSCHOOL";//正在绑定学校
    /**
     * These two values share a long QueryStudentHomework prefix; only the suffix tells the two
     * actions apart.
     */
    public final static String QueryStudentHomeworkTypeQuestScore = "QueryStudentHomeworkTypeQuestScore";
    public final static String QueryStudentHomeworkJfQuestions = "QueryStudentHomeworkJfQuestions";
    /**
     * The value need_login is lower case with an underscore, which matches the key constants
     * rather than the action names.
     */
    public final static String NEED_LOGIN = "need_login";
    public final static String HOME_CURRENT_TAB_POSITION = "HOME_CURRENT_TAB_POSITION";
    public final static String QueryPageExerciseQuestionByUnit = "QueryPageExerciseQuestionByUnit";
    public final static String ListExerciseQuestionByUnit = "ListExerciseQuestionByUnit";
    public final static String TeacherQueryHomeworkKhlxQuestions = "TeacherQueryHomeworkKhlxQuestions";//课后拓展小题列表
    public final static String QueryStudentKhlxHomework = "QueryStudentKhlxHomework";
    public static final String TeacherQueryJFQuestion = "TeacherQueryJFQuestion";
    public static final String TeacherQueryJFBookUnitContent = "TeacherQueryJFBookUnitContent";
    public static final String TeacherQueryYuwenUnitContent = "TeacherQueryYuwenUnitContent";//查询语文单元目录
    /**
     * The value repeats the field name's spelling exactly; a string compare treats any change of
     * letters as a different value.
     */
    public static final String AllSellectClassActivity = "AllSellectClassActivity";
    public static final String TeacherAssignHomework = "TeacherAssignHomework";//小班布置作业
    public static final String TeacherRemarkHomework = "TeacherRemarkHomework";//写评语
    public static final String TeacherAddOrUpdateQuestAnalysis = "TeacherAddOrUpdateQuestAnalysis";
    public static final String PraiseTeacherCustomAnalysis = "PraiseTeacherCustomAnalysis";
    public static final String TeacherDeleteQuestAnalysis = "TeacherDeleteQuestAnalysis";
    public static final String ListJFQuestCustomAnalysis = "ListJFQuestCustomAnalysis";
    public static final String ListStudentByClazzId = "ListStudentByClazzId";
    public static final String ListStudentScoreByHomeworkTypeId = "ListStudentScoreByHomeworkTypeId";
    /**
     * Like BANGDINGSCHOOL above, this is an upper-case tag equal to its name rather than a Teacher
     * or Query action.
     */
    public static final String CHAXUNSHCHOOL = "CHAXUNSHCHOOL";
    public static final String TeacherAddBookToBookShelf = "TeacherAddBookToBookShelf";
    public static final String TeacherDeleteBookToBookShelf = "TeacherDeleteBookToBookShelf";
    public static final String ListBookFromTeacherBookShelf = "ListBookFromTeacherBookShelf";
    public static final String TeacherAddToClazz = "TeacherAddToClazz";
    public static final String TeacherDisbandClazz = "TeacherDisbandClazz";
    public static final String TeacherQuitClazz = "TeacherQuitClazz";
    public static final String ListHomeworkStudentScore = "ListHomeworkStudentScore";
    public static final String InviteTeacherJoinClazz = "InviteTeacherJoinClazz";
    public static final String TeacherSendNotify = "TeacherSendNotify";
    public static final String TeacherApplyAddToClazz = "TeacherApplyAddToClazz";
    /**
     * The value ends in Clazs, not Clazz, so code that matches on it must use that exact text.
     */
    public static final String TeacherUpdateClazSubject ="TeacherUpdateClazSubject";
    public static final String ListCityByName = "ListCityByName";


    /**
     * CLOSESHAIXUAN keeps the upper-case form of the other SHAIXUAN tags near the top of the
     * class.
     */
    public final static String CLOSESHAIXUAN = "CLOSESHAIXUAN";
    /**
     * CLOSETEACHER holds CloseTeacher in mixed case, so a case-sensitive match against the text
     * CLOSETEACHER would fail; refer to the constant, not its name.
     */
    public final static String CLOSETEACHER = "CloseTeacher";
    public final static String TeacherNotifySummary = "TeacherNotifySummary";
    public final static String QueryTeacherExistsClazz = "QueryTeacherExistsClazz";
/**
 * The field still belongs to AppConstant even though it starts at the left margin, because
 * indentation has no effect on Java scope.
 */
public static final String DeleteTeacherNotify = "DeleteTeacherNotify";
    public static final String ListHomeworkStudents = "ListHomeworkStudents";
    public static final String TeacherTransferAdminTeacher = "TeacherTransferAdminTeacher";
    public static final String ListSchoolByName = "ListSchoolByName";
    public static final String ListNews = "ListNews";
    public static final String ListTeacherGiftExchangeLog = "ListTeacherGiftExchangeLog";
    public static final String TeacherExchangeGift = "TeacherExchangeGift";
    public static final String ListTeacherGifts = "ListTeacherGifts";
    public static final String ListTeacherChangeLog = "ListTeacherChangeLog";
    public static final String ListTeacherApplyClazzHistory = "ListTeacherApplyClazzHistory";
    public static final String TeacherRemoveClazzTeacher = "TeacherRemoveClazzTeacher";
    public static final String QueryTeacherClazzByPhone = "QueryTeacherClazzByPhone";
    public static final String TeacherCallApplyAddClazz = "TeacherCallApplyAddClazz";
    public static final String TeacherCreateClazz = "TeacherCreateClazz";
    public static final String QueryTeacherBindClazzs = "QueryTeacherBindClazzs";
    public static final String TeacherTransferClazz = "TeacherTransferClazz";
    /**
     * The field name says AndGroup, but the value is QueryTeacherClazzGroupByGrade; any string
     * comparison uses the value.
     */
    public static final String QueryTeacherBindClazzsAndGroup = "QueryTeacherClazzGroupByGrade";
    public static final String QueryClazzJoiningTeachers = "QueryClazzJoiningTeachers";
    /**
     * The value keeps the spelling Nofity from the field name, and exact text matters for any
     * match against it.
     */
    public static final String ListNofityContacts = "ListNofityContacts";
    public static final String TeacherCallHomework = "TeacherCallHomework";
    public static final String DeleteTeacherSendNotify = "DeleteTeacherSendNotify";
    public static final String ListTeacherHomeworkByDay = "ListTeacherHomeworkByDay";
    public static final String TeacherHandleNotify = "TeacherHandleNotify";//处理未读消息
    public static final String ListTeacherNotificationSend = "ListTeacherNotificationSend";
    public static final String ListTeacherNotificationRecv = "ListTeacherNotificationRecv";
    public static final String TeacherRemoveStudent = "TeacherRemoveStudent";//移除学生
    public static final String TeacherUpdateStudentClazz = "TeacherUpdateStudentClazz";
    public static final String ListStudentUnKnowHomeworkJfQuestions = "ListStudentUnKnowHomeworkJfQuestions";
    public static final String TeacherBindClientId = "TeacherBindClientId";
    public static final String ListTeacherHomeworks = "ListTeacherHomeworks";
    public static final String QueryHomeworkTypeStudents = "QueryHomeworkTypeStudents";
    public static final String UpdateHomeworkJFQuestionAnalysis = "UpdateHomeworkJFQuestionAnalysis";
    public static final String TeacherLoginOut = "TeacherLoginOut";
    public static final String TeacherUpdateAvatar = "TeacherUpdateAvatar";

    /**
     * QueryLastAppVersion sits apart from the teacher actions but follows the same pattern, with a
     * value equal to its name.
     */
    public final static String QueryLastAppVersion = "QueryLastAppVersion";

    public final static String QueryHomeworkStudentFeedbacks = "QueryHomeworkStudentFeedbacks";

    public static final String ADDRESS_TAG = "ADDRESS_TAG";//地址切换成功
    public static final String QueryTeacherHomeworkMonthReview = "QueryTeacherHomeworkMonthReview";
    public static final String QueryTeacherByPhone = "QueryTeacherByPhone";

}
