/*
 * Persists the app's cached screen data, login state and small settings through the
 * SharedPreferencesSave singleton, always using the application context from AppApplication. Every
 * value is addressed by a pair of strings, a group name and a key, and a value can be read back or
 * removed only by passing the same pair it was saved with. Objects go through savaObject and come
 * back from getObject as Object, so each getter casts back to the declared bean or generic
 * collection type. Strings and booleans use the typed string and boolean calls instead. The
 * message caches build their group and key from the saved teacher's id, so they rely on a user
 * having been stored by saveUser first.
 */
package cn.dravaria.tfks.app;

import android.text.TextUtils;

import cn.dravaria.tfks.api.SharedPreferencesSave;
import cn.dravaria.tfks.bean.AnalysisBean;
import cn.dravaria.tfks.bean.CheckWorkListBean;
import cn.dravaria.tfks.bean.ClazzListBean;
import cn.dravaria.tfks.bean.ContactsBeans;
import cn.dravaria.tfks.bean.ExerciseQuestionByUnitBean;
import cn.dravaria.tfks.bean.GroupClazzBean;
import cn.dravaria.tfks.bean.IndexPreviewBean;
import cn.dravaria.tfks.bean.ListNewsBean;
import cn.dravaria.tfks.bean.MessageRecvBean;
import cn.dravaria.tfks.bean.NotifySend;
import cn.dravaria.tfks.bean.QueryAppTypeByUnitBean;
import cn.dravaria.tfks.bean.QueryBookByIdBean;
import cn.dravaria.tfks.bean.QueryBookFilterDicBean;
import cn.dravaria.tfks.bean.ShouJianRenBean;
import cn.dravaria.tfks.bean.UserTeacherBean;
import cn.dravaria.tfks.bean.YWDDBean;

import java.util.List;
import java.util.Map;

/**
 * Holds no per-instance state; nearly all members are static, so callers use the class directly
 * rather than creating an instance.
 */
public class FileSaveManager {

    /**
     * A process-wide, mutable book bean created when the class loads; it lives only in memory and
     * none of the save or get methods here write it to storage.
     */
    public static QueryBookByIdBean.DataBean.BookBean listBean = new QueryBookByIdBean.DataBean.BookBean();

    /**
     * Group name for the unit list saved by saveYYDDUnitsData; removeYWDDUnitData clears the same
     * group and key.
     */
    public static final String YYDDNITTDATA = "YYDDNITTDATA";  //单元列表

    public static final String KHXTDATA = "KHXTDATA";  //单元试题

    public static final String KHXUNITTDATA = "KHXUNITTDATA";  //单元列表
    /**
     * Separate group for grade lists, so removeGetGroupClazzs can clear them without touching
     * anything in the shared xiaojia group.
     */
    public static final String clazz_xiaojia = "clazz_xiaojia";  //年级列表

    public static final String YWDDDATA = "YWDDDATA";

    /**
     * Stores the whole nested map as one object under a single key, replacing whatever map was
     * saved before; there is no per-entry merge.
     */
    public static void saveYWDDData(Map<String, List<List<YWDDBean.DataBean.ReadsBean>>> ywddDataMap) {
        SharedPreferencesSave.getInstance().savaObject(AppApplication.getAppContext(), YWDDDATA, "getYWDDData", ywddDataMap);
    }

    public static Map<String, List<List<YWDDBean.DataBean.ReadsBean>>> getYWDDData() {
        // The cast is unchecked because of generics, so a wrongly typed stored value only fails
        // later, when an element is used as a ReadsBean.
        return (Map<String, List<List<YWDDBean.DataBean.ReadsBean>>>) SharedPreferencesSave.getInstance().getObject(AppApplication.getAppContext(), YWDDDATA, "getYWDDData");
    }

    public static void removeYWDDData() {
        SharedPreferencesSave.getInstance().removeAct(AppApplication.getAppContext(), YWDDDATA, "getYWDDData");
    }

    /**
     * The group and key here must stay identical to those in getYYDDUnitsData and
     * removeYWDDUnitData, or reads and removals miss the saved list.
     */
    public static void saveYYDDUnitsData(List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean> unitsBeanList) {
        SharedPreferencesSave.getInstance().savaObject(AppApplication.getAppContext(), YYDDNITTDATA, "getYYDDUnitsData", unitsBeanList);
    }

    public static List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean> getYYDDUnitsData() {
        return (List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean>) SharedPreferencesSave.getInstance().getObject(AppApplication.getAppContext(), YYDDNITTDATA, "getYYDDUnitsData");
    }

    public static void removeYWDDUnitData() {
        SharedPreferencesSave.getInstance().removeAct(AppApplication.getAppContext(), YYDDNITTDATA, "getYYDDUnitsData");
    }

    /**
     * Uses its own group, so these units are kept apart from the YYDD unit list even though both
     * hold the same bean type.
     */
    public static void saveKhxtUnitsData(List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean> unitsBeans) {
        SharedPreferencesSave.getInstance().savaObject(AppApplication.getAppContext(), KHXUNITTDATA, "getKhxtUnitsData", unitsBeans);
    }

    public static List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean> getKhxtUnitsData() {
        return (List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean>) SharedPreferencesSave.getInstance().getObject(AppApplication.getAppContext(), KHXUNITTDATA, "getKhxtUnitsData");
    }

    public static void removeKHXTUnitData() {
        SharedPreferencesSave.getInstance().removeAct(AppApplication.getAppContext(), KHXUNITTDATA, "getKhxtUnitsData");
    }

    /**
     * Question lists are grouped under string map keys and the whole map is saved in a single
     * write.
     */
    public static void saveKhxtData(Map<String, List<ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean>> khxtDataMap) {
        SharedPreferencesSave.getInstance().savaObject(AppApplication.getAppContext(), KHXTDATA, "getKhxtData", khxtDataMap);
    }

    public static Map<String, List<ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean>> getKhxtData() {
        return (Map<String, List<ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean>>) SharedPreferencesSave.getInstance().getObject(AppApplication.getAppContext(), KHXTDATA, "getKhxtData");
    }

    /**
     * Group name for topic data; the methods below all use the key "saveTopicData", including the
     * getter, so that key must stay the same in all three.
     */
    public static final String TOPICDATA = "topicData";

    public static void removeKHXTData() {
        SharedPreferencesSave.getInstance().removeAct(AppApplication.getAppContext(), KHXTDATA, "getKhxtData");
    }

    public static void saveTopicData(Map<String, List<AnalysisBean.DataBean.QuestionBean.ChildrenBean>> topicData) {
        SharedPreferencesSave.getInstance().savaObject(AppApplication.getAppContext(), TOPICDATA, "saveTopicData", topicData);
    }

    public static Map<String, List<AnalysisBean.DataBean.QuestionBean.ChildrenBean>> getTopicData() {
        return (Map<String, List<AnalysisBean.DataBean.QuestionBean.ChildrenBean>>) SharedPreferencesSave.getInstance().getObject(AppApplication.getAppContext(), TOPICDATA, "saveTopicData");
    }

    public static void removeTopicData() {
        SharedPreferencesSave.getInstance().removeAct(AppApplication.getAppContext(), TOPICDATA, "saveTopicData");
    }

    /**
     * Saves a book id as a plain string under the GETWorkState group; getWorkStateID and
     * removeGetWorkState use the same group and key.
     */
    public static void saveWorkState(String getbookId) {
        SharedPreferencesSave.getInstance().savaStringValue(AppApplication.getAppContext(), "GETWorkState", "getbookId", getbookId);
    }

    public static String getWorkStateID() {
        return SharedPreferencesSave.getInstance().getStringValue(AppApplication.getAppContext(), "GETWorkState", "getbookId");
    }

    public static void removeGetWorkState(){
        SharedPreferencesSave.getInstance().removeAct(AppApplication.getAppContext(), "GETWorkState", "getbookId");
    }

    /**
     * Goes into the shared xiaojia group, which also holds the user, homework lists, class lists
     * and other values under their own keys.
     */
    public static void saveQueryBookFilterDicBean(QueryBookFilterDicBean queryBookFilterDicBean) {
        SharedPreferencesSave.getInstance().savaObject(AppApplication.getAppContext(), xiaojia, "getQueryBookFilterDicBean", queryBookFilterDicBean);
    }

    public static QueryBookFilterDicBean getQueryBookFilterDicBean() {
        return (QueryBookFilterDicBean) SharedPreferencesSave.getInstance().getObject(AppApplication.getAppContext(), xiaojia, "getQueryBookFilterDicBean");
    }

    /**
     * Shares its name with the method below; Java keeps fields and methods apart, so both names
     * resolve without conflict.
     */
    public static final String saveQueryAppTypeByUnitBean = "saveQueryAppTypeByUnitBean";

    public static void removeQueryAppTypeByUnitBean(){
        SharedPreferencesSave.getInstance().removeAct(AppApplication.getAppContext(), saveQueryAppTypeByUnitBean, "queryAppTypeByUnitBean");
    }
    public static void saveQueryAppTypeByUnitBean(QueryAppTypeByUnitBean queryAppTypeByUnitBean) {
        SharedPreferencesSave.getInstance().savaObject(AppApplication.getAppContext(), saveQueryAppTypeByUnitBean, "queryAppTypeByUnitBean", queryAppTypeByUnitBean);
    }

    public static QueryAppTypeByUnitBean getQueryAppTypeByUnitBean() {
        return (QueryAppTypeByUnitBean) SharedPreferencesSave.getInstance().getObject(AppApplication.getAppContext(), saveQueryAppTypeByUnitBean, "queryAppTypeByUnitBean");
    }

    /**
     * Saved in the clazz_xiaojia group, which removeUser also clears through removeGetGroupClazzs
     * when the user logs out.
     */
    public static void saveGroupClazzs(List<GroupClazzBean.DataBean.GradesBean> groupClazzs) {
        SharedPreferencesSave.getInstance().savaObject(AppApplication.getAppContext(), clazz_xiaojia, "getGroupClazzs", groupClazzs);
    }

    public static List<GroupClazzBean.DataBean.GradesBean> getGroupClazzs() {
        return (List<GroupClazzBean.DataBean.GradesBean>) SharedPreferencesSave.getInstance().getObject(AppApplication.getAppContext(), clazz_xiaojia, "getGroupClazzs");
    }

    /**
     * Overwrites any earlier homework list saved under the key "getHomeworks" in the shared group.
     */
    public static void saveHomeworks(List<CheckWorkListBean.DataBean.HomeworksBean> listBeans) {
        SharedPreferencesSave.getInstance().savaObject(AppApplication.getAppContext(), xiaojia, "getHomeworks", listBeans);
    }

    public static List<CheckWorkListBean.DataBean.HomeworksBean> getHomeworks() {
        return (List<CheckWorkListBean.DataBean.HomeworksBean>) SharedPreferencesSave.getInstance().getObject(AppApplication.getAppContext(), xiaojia, "getHomeworks");
    }

    public static void saveManagerList(List<ClazzListBean.ClazzBaseBean> managerList) {
        SharedPreferencesSave.getInstance().savaObject(AppApplication.getAppContext(), xiaojia, "getManagerList", managerList);
    }

    public static List<ClazzListBean.ClazzBaseBean> getManagerList() {
        return (List<ClazzListBean.ClazzBaseBean>) SharedPreferencesSave.getInstance().getObject(AppApplication.getAppContext(), xiaojia, "getManagerList");
    }

    public static void removeSendMsg() {
        // Group and key are the same string, the prefix followed by the teacher id, so each
        // teacher has a separate slot; for a teacher id of 42 both would be "getSendMsg42". This
        // chain reads the saved user, data and teacher without null checks, so it needs a
        // logged-in user, which isLogin checks.
        String s = "getSendMsg" + getUser().data.getTeacher().getTeacherId();
        SharedPreferencesSave.getInstance().removeAct(AppApplication.getAppContext(), s, s);
    }

    /**
     * Must build its key the same way as getSendMsg and removeSendMsg, or the list saved for one
     * teacher could not be found again.
     */
    public static void saveSendMsg(List<NotifySend> sendMsg) {
        String s = "getSendMsg" + getUser().data.getTeacher().getTeacherId();
        SharedPreferencesSave.getInstance().savaObject(AppApplication.getAppContext(), s, s, sendMsg);
    }

    public static List<NotifySend> getSendMsg() {
        String s = "getSendMsg" + getUser().data.getTeacher().getTeacherId();
        return (List<NotifySend>) SharedPreferencesSave.getInstance().getObject(AppApplication.getAppContext(), s, s);
    }

    /**
     * The cartoon page data is kept as a raw string under a group and key with the same name.
     */
    public static void removeQueryCartoonPages(){
        SharedPreferencesSave.getInstance().removeAct(AppApplication.getAppContext(), "QueryCartoonPages", "QueryCartoonPages");
    }
    public static void saveQueryCartoonPages(String queryCartoonPages) {
        SharedPreferencesSave.getInstance().savaStringValue(AppApplication.getAppContext(), "QueryCartoonPages", "QueryCartoonPages", queryCartoonPages);
    }

    public static String getQueryCartoonPages() {
        return SharedPreferencesSave.getInstance().getStringValue(AppApplication.getAppContext(), "QueryCartoonPages", "QueryCartoonPages");
    }

    /**
     * Uses the same per-teacher key scheme as the sent-message methods, with its own prefix, so
     * both caches can exist for one teacher without colliding.
     */
    public static void removeOtherMsgData() {
        String s = "getOtherMsgData" + getUser().data.getTeacher().getTeacherId();
        SharedPreferencesSave.getInstance().removeAct(AppApplication.getAppContext(), s, s);
    }

    /**
     * The whole map of received messages per map key is replaced in a single write.
     */
    public static void saveOtherMsgData(Map<String, List<MessageRecvBean>> messageRecvBeanMap) {
        String s = "getOtherMsgData" + getUser().data.getTeacher().getTeacherId();
        SharedPreferencesSave.getInstance().savaObject(AppApplication.getAppContext(), s, s, messageRecvBeanMap);
    }

    public static Map<String, List<MessageRecvBean>> getOtherMsgData() {
        String s = "getOtherMsgData" + getUser().data.getTeacher().getTeacherId();
        return (Map<String, List<MessageRecvBean>>) SharedPreferencesSave.getInstance().getObject(AppApplication.getAppContext(), s, s);
    }

    /**
     * Unlike the message caches, contacts use a fixed group and key with no teacher id, so one
     * saved list is shared by whichever user is logged in, and removeUser does not clear it.
     */
    public static void removeContactsBeans() {
        SharedPreferencesSave.getInstance().removeAct(AppApplication.getAppContext(), "getContactsBeans", "getContactsBeans");
    }

    public static void saveContactsBeans(List<ContactsBeans> contactsBeans) {
        SharedPreferencesSave.getInstance().savaObject(AppApplication.getAppContext(), "getContactsBeans", "getContactsBeans", contactsBeans);
    }

    public static List<ContactsBeans> getContactsBeans() {
        return (List<ContactsBeans>) SharedPreferencesSave.getInstance().getObject(AppApplication.getAppContext(), "getContactsBeans", "getContactsBeans");
    }

    /**
     * The recipient bean uses a fixed group and key, like the contacts, and is not separated per
     * teacher.
     */
    public static void removeShouJianRen() {
        SharedPreferencesSave.getInstance().removeAct(AppApplication.getAppContext(), "getShouJianRen", "getShouJianRen");
    }

    public static void saveShouJianRen(ShouJianRenBean shouJianRenBean) {
        SharedPreferencesSave.getInstance().savaObject(AppApplication.getAppContext(), "getShouJianRen", "getShouJianRen", shouJianRenBean);
    }

    public static ShouJianRenBean getShouJianRen() {
        return (ShouJianRenBean) SharedPreferencesSave.getInstance().getObject(AppApplication.getAppContext(), "getShouJianRen", "getShouJianRen");
    }

    /**
     * The receiver id is a plain string kept in the shared xiaojia group under the key
     * "getRecvId".
     */
    public static void saveRecvId(String recvId) {
        SharedPreferencesSave.getInstance().savaStringValue(AppApplication.getAppContext(), xiaojia, "getRecvId", recvId);
    }

    public static String getRecvId() {
        return SharedPreferencesSave.getInstance().getStringValue(AppApplication.getAppContext(), xiaojia, "getRecvId");
    }

    /**
     * Group names for saved web content; saveUnit also shares its name with a method, which Java
     * allows.
     */
    public static final String saveUnit = "saveUnit";
    public static final String htmlData = "htmlData";  //网页数据

    /**
     * The argument is stored as given under the key "unit" and is returned by getHtmlUnitData.
     */
    public static void saveUnit(String url){
        SharedPreferencesSave.getInstance().savaStringValue(AppApplication.getAppContext(),saveUnit,"unit",url);
    }

    public static String getHtmlUnitData() {
        return SharedPreferencesSave.getInstance().getStringValue(AppApplication.getAppContext(), saveUnit, "unit");
    }

    public static void removeHtmlUnitData() {
        SharedPreferencesSave.getInstance().removeAct(AppApplication.getAppContext(), saveUnit, "unit");
    }

    /**
     * Saves the html string under the htmlData group, which holds nothing else among the methods
     * here.
     */
    public static void saveWork(String html) {
        SharedPreferencesSave.getInstance().savaStringValue(AppApplication.getAppContext(), htmlData, "html", html);
    }

    public static String getHtmlWorkData() {
        return SharedPreferencesSave.getInstance().getStringValue(AppApplication.getAppContext(), htmlData, "html");
    }

    public static void removeHtmlData() {
        SharedPreferencesSave.getInstance().removeAct(AppApplication.getAppContext(), htmlData, "html");
    }

    /**
     * An instance method, unlike its neighbours, so a FileSaveManager object is needed to call it.
     * isLogin does not read this key; it checks the token inside the saved user bean instead.
     */
    public void saveToken(String token) {
        SharedPreferencesSave.getInstance().savaStringValue(AppApplication.getAppContext(), xiaojia, "token", token);
    }

    /**
     * Reads the "adminPhone" key from the shared group; the result is whatever
     * SharedPreferencesSave returns for that group and key.
     */
    public static String getAdminPhone() {
        return SharedPreferencesSave.getInstance().getStringValue(AppApplication.getAppContext(), xiaojia, "adminPhone");
    }

    public String getToken() {
        return SharedPreferencesSave.getInstance().getStringValue(AppApplication.getAppContext(), xiaojia, "token");
    }

    /**
     * A compile-time constant, so the methods above can refer to it even though it is declared
     * further down. Many unrelated keys share this group, so every key used with it must be
     * unique.
     */
    public static final String xiaojia = "xiaojia";  //通用
    public static final String yinDao = "yindao";  //首次是否引导

    /**
     * Stores the first-run guide flag in its own group, apart from the user data, so removeUser
     * leaves it in place.
     */
    public static void saveYindao(boolean isYindao) {
        SharedPreferencesSave.getInstance().savaBooleanValue(AppApplication.getAppContext(), yinDao, "isYindao", isYindao);
    }
    public static boolean getYindao() {
        return SharedPreferencesSave.getInstance().getBooleanValue(AppApplication.getAppContext(), yinDao, "isYindao");
    }
    /**
     * The saved bean is the source both for isLogin and for the teacher id used to build the
     * message cache keys.
     */
    public static void saveUser(UserTeacherBean userBeanTeacher) {
        SharedPreferencesSave.getInstance().savaObject(AppApplication.getAppContext(), xiaojia, "userTeacherBean", userBeanTeacher);
    }

    public static UserTeacherBean getUser() {
        return (UserTeacherBean) SharedPreferencesSave.getInstance().getObject(AppApplication.getAppContext(), xiaojia, "userTeacherBean");
    }

    /**
     * The checks run in order so that each later step dereferences only a value already proven
     * non-null. Any missing part or a failed success() returns false before the token is reached.
     */
    public static boolean isLogin() {
        UserTeacherBean ub = getUser();
        if (ub == null) return false;
        if (!ub.success()) return false;
        if (ub.data == null) return false;
        if (ub.data.getTeacher() == null) return false;
        // TextUtils.isEmpty is true for both null and a zero-length string, so a teacher with
        // token null or "" is reported as logged out, and any other token counts as logged in.
        return TextUtils.isEmpty(ub.data.getTeacher().getToken()) ? false : true;
    }

    public static void removeGetGroupClazzs(){
        SharedPreferencesSave.getInstance().removeAct(AppApplication.getAppContext(), clazz_xiaojia, "getGroupClazzs");
    }

    /**
     * Clears the user bean and then the grade lists. The per-teacher message caches read the saved
     * user to build their key, so clearing them belongs before this call.
     */
    public static void removeUser() {
        SharedPreferencesSave.getInstance().removeAct(AppApplication.getAppContext(), xiaojia, "userTeacherBean");
        removeGetGroupClazzs();
    }

    /**
     * Stored under the key "indexdatan" in the shared group; the getter must use the same
     * spelling.
     */
    public static void saveIndexPage(IndexPreviewBean indexPage) {
        SharedPreferencesSave.getInstance().savaObject(AppApplication.getAppContext(), xiaojia, "indexdatan", indexPage);
    }

    public static IndexPreviewBean getIndexPage() {
        return (IndexPreviewBean) SharedPreferencesSave.getInstance().getObject(AppApplication.getAppContext(), xiaojia, "indexdatan");
    }

    /**
     * The news bean replaces any earlier one under the key "listNewsBean".
     */
    public static void saveNewInfo(ListNewsBean newInfo) {
        SharedPreferencesSave.getInstance().savaObject(AppApplication.getAppContext(), xiaojia, "listNewsBean", newInfo);
    }

    public static ListNewsBean getNewInfo() {
        return (ListNewsBean) SharedPreferencesSave.getInstance().getObject(AppApplication.getAppContext(), xiaojia, "listNewsBean");
    }

    /**
     * Group name for the practice type list; the save, get and remove methods below all use the
     * key "getPracticeBean" with it.
     */
    public static final String GETPracticeBean = "GETPracticeBean";  //练习类型列表

    public static List<QueryBookByIdBean.DataBean.BookBean.PracticeTypesBean> getPracticeBean() {
        return (List<QueryBookByIdBean.DataBean.BookBean.PracticeTypesBean>) SharedPreferencesSave.getInstance().getObject(AppApplication.getAppContext(), GETPracticeBean, "getPracticeBean");
    }

    public static void removeGETPracticeBean() {
        SharedPreferencesSave.getInstance().removeAct(AppApplication.getAppContext(), GETPracticeBean, "getPracticeBean");
    }

    /**
     * Saves the whole list in one write and replaces the previously stored practice types.
     */
    public static void saveGETPracticeBean(List<QueryBookByIdBean.DataBean.BookBean.PracticeTypesBean> booksStudyBean) {
        SharedPreferencesSave.getInstance().savaObject(AppApplication.getAppContext(), GETPracticeBean, "getPracticeBean", booksStudyBean);
    }
}
