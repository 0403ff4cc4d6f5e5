/*
 * Shows the students of one homework to the teacher, grouped into titled sections such as "未完成",
 * where each section row holds its own nested list of student rows. initView reads the fragment
 * arguments. With a non-empty practice type it fetches the sections through getWorkTypeListRequest
 * and renders them with loadOtherView; otherwise loadTotalDataView renders the first homework item
 * of the bean passed in. Both renderers build an outer adapter whose rows each create an inner
 * adapter for that section's students, setting status text, colour, avatar and click navigation.
 * addList keeps the latest fetched sections so a click can locate the tapped student across every
 * section.
 */
package cn.dravaria.tfks.ui.main.checkhomework.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.ListHomeworkStudentsBean;
import cn.dravaria.tfks.bean.QueryHomeworkTypeStudentsBean;
import cn.dravaria.tfks.ui.CheckDoubtStudentActivity;
import cn.dravaria.tfks.ui.main.checkhomework.AfterClassStudentActivity;
import cn.dravaria.tfks.ui.main.checkhomework.StudentWorkDetailActivity;
import cn.dravaria.tfks.utils.StringUtils;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseNewFragment;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.weavey.utils.ScreenSizeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewCheckWorkFragment extends BaseNewFragment {
    @BindView(R.id.new_work_recyclerview_id)
    RecyclerView newWorkRecyclerviewId;
    /**
     * Replaced by each render call. It stays null when loadTotalDataView finds no students, and
     * setting a null adapter leaves the list empty.
     */
    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    private int position;
    /**
     * Practice-type code from the "type" argument. Empty means the data comes from the passed
     * bean; otherwise it selects the request and the per-type branches in loadOtherView.
     */
    private String practiceType="";
    /**
     * Sent to the request and forwarded to every detail screen this fragment opens.
     */
    private String homeworkId="";
    /**
     * Bean passed under "data". Only loadTotalDataView reads it, and only when practiceType is
     * empty.
     */
    private ListHomeworkStudentsBean data;
    /**
     * Kept as a field so the close button's listener can dismiss the dialog that showTipsView
     * created.
     */
    AlertDialog alertDialog = null;
    /**
     * Sections from the last loadOtherView call. The click handler walks all of them to build the
     * list of finished students and the tapped student's index in it.
     */
    List<QueryHomeworkTypeStudentsBean.ListTypeStudentBeans> addList;
    @Override
    protected int getLayoutResource() {
        return R.layout.new_check_work_view;
    }
    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // Every key is read from getArguments(), so the fragment must be created with an arguments
        // Bundle holding "position", "type", "homeworkId" and "data".
        position = getArguments().getInt("position");
        practiceType = getArguments().getString("type");
        homeworkId = getArguments().getString("homeworkId");
        data = (ListHomeworkStudentsBean) getArguments().getSerializable("data");
        // A non-null, non-empty type means the sections are loaded asynchronously and rendered
        // when the response arrives. An empty or missing type renders the passed bean right away.
        if (!StringUtils.isEmpty(practiceType)){
            getWorkTypeListRequest(homeworkId,practiceType);
        }else {
            loadTotalDataView();
        }
    }

    public void refreshData() {

    }
    public void showTipsView(){
        View dialogView = View.inflate(getActivity(), R.layout.tips_dialog_view, null);
        // The minimum height is 28 percent of the screen height, truncated by the int cast. For
        // example, a 1920-pixel-high screen gives 537.
        dialogView.setMinimumHeight((int) (ScreenSizeUtils.getInstance(getActivity()).getScreenHeight() * 0.28f));
        alertDialog = new AlertDialog.Builder(getActivity(),R.style.NormalDialogStyle).setView(dialogView).create();
        Button closeBtn = (Button) dialogView.findViewById(R.id.date_choose_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // The window attributes below are changed after show(), so the width, height and gravity
        // set here are what the shown dialog uses.
        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 80 percent of the screen width, truncated. For example, a 1080-pixel-wide
        // screen gives 864. The height wraps the content, and the dialog is centred.
        lp.width = (int) (ScreenSizeUtils.getInstance(getActivity()).getScreenWidth() * 0.8f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity= Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // Besides the close button, a tap outside the dialog also cancels it.
        alertDialog.setCanceledOnTouchOutside(true);
    }
    public void loadTotalDataView(){
        // Only the first entry of getHomeworkItems is rendered. If data is non-null,
        // data.getData() must also be non-null, or the check below throws.
        ListHomeworkStudentsBean.DataBean.HomeworkStudentsBean homeworkStudentsBeans =null;
        if (data!=null&&data.getData().getHomeworkItems()!=null&&data.getData().getHomeworkItems().size()>0){
            homeworkStudentsBeans = (ListHomeworkStudentsBean.DataBean.HomeworkStudentsBean) data.getData().getHomeworkItems().get(0);
        }
        // When there are no students, no adapter is built, and the setup after this block still
        // runs with commonRecycleViewAdapter possibly null or left from an earlier call.
        if (homeworkStudentsBeans!=null&&homeworkStudentsBeans.getHomeworkStudents()!=null&&homeworkStudentsBeans.getHomeworkStudents().size()>0){
            //加载数据
            commonRecycleViewAdapter = new CommonRecycleViewAdapter<QueryHomeworkTypeStudentsBean.ListTypeStudentBeans>(getActivity(),R.layout.new_checkwork_session_view,homeworkStudentsBeans.getHomeworkStudents()) {
                @Override
                public void convert(ViewHolderHelper sessionHelper, QueryHomeworkTypeStudentsBean.ListTypeStudentBeans text) {
                    // The section title, such as "未完成", is shown as the header of the group. The
                    // same title later decides the status text and whether rows can be clicked.
                    sessionHelper.setText(R.id.wancheng_state_text_id,""+text.getTitle());
                    RecyclerView item_recylerview_id = (RecyclerView) sessionHelper.getView(R.id.item_recylerview_id);
                    // Nested scrolling is off and the layout manager below refuses to scroll in
                    // both directions, so this inner list lays out all of its rows and does not
                    // scroll on its own.
                    item_recylerview_id.setNestedScrollingEnabled(false);
                    item_recylerview_id.setHasFixedSize(true);
                    item_recylerview_id.setLayoutManager(new LinearLayoutManager(getActivity()){
                        @Override
                        public boolean canScrollHorizontally() {
                            return false;
                        }
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    // Casts the section's students to the row type. A null or empty list hides the
                    // header layout and builds no inner adapter.
                    List<QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans> fList = (List<QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans>) text.getStudents();
                    if (fList!=null&&fList.size()>0){
                        sessionHelper.getView(R.id.tname_layout_id).setVisibility(View.VISIBLE);
                        // Shows the student count with the "人" suffix. For example, three students
                        // show "3人".
                        sessionHelper.setText(R.id.wancheng_num_id,""+fList.size()+"人");
                        // A fresh inner adapter is built on each bind, created empty and filled by
                        // addAll after it is attached.
                        CommonRecycleViewAdapter<QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans> itemAdpater = new CommonRecycleViewAdapter<QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans>(getActivity(),R.layout.new_checkwork_item_view) {
                            @Override
                            public void convert(ViewHolderHelper helper, QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans beans) {
                                helper.setText(R.id.work_ts_name_iid,""+beans.getStudentName());
                                // These resets run on every bind because rows are reused: the
                                // reward view is shown, the question-count layout is hidden and
                                // the status drawable is cleared before the branches below set
                                // them again.
                                helper.getView(R.id.work_ts_jiangli_iid).setVisibility(View.VISIBLE);
                                helper.getView(R.id.timu_layout_id).setVisibility(View.GONE);
                                helper.setDrawImg(R.id.work_ts_detial_iid,null,null,null,null);
                                if (!StringUtils.isEmpty(beans.getAvatar())) {
                                    // A non-empty avatar URL is loaded as a small round image.
                                    // Without one, the gender picks a built-in background: only
                                    // the exact value "male" gets student_moren_n_icon, and any
                                    // other or empty value gets student_moren_m_icon.
                                    helper.setSmallRoundUrl(R.id.select_icon, beans.getAvatar());
                                }else {
                                    //加载默认头像
                                    String gender = beans.getSex();
                                    if (!StringUtils.isEmpty(gender)){
                                        if ("male".equals(gender)) {
                                            helper.getView(R.id.select_icon).setBackgroundResource(R.mipmap.student_moren_n_icon);
                                        }else {
                                            helper.getView(R.id.select_icon).setBackgroundResource(R.mipmap.student_moren_m_icon);
                                        }
                                    }else {
                                        helper.getView(R.id.select_icon).setBackgroundResource(R.mipmap.student_moren_m_icon);
                                    }
                                }
                                // Here any non-empty score level is shown as a grade, unlike
                                // loadOtherView, which shows only A, B or C. Without a score, the
                                // section title decides between red "未完成" with the reward view
                                // hidden and blue "已完成".
                                if (!StringUtils.isEmpty(beans.getScoreLevel())){
                                    helper.setText(R.id.work_ts_detial_iid,"作业评分:"+beans.getScoreLevel());
                                    helper.setTextColorRes(R.id.work_ts_detial_iid, R.color.edit_text);
                                }else {
                                    if (!StringUtils.isEmpty(text.getTitle())&&text.getTitle().equals("未完成")){
                                        helper.setText(R.id.work_ts_detial_iid,"未完成");
                                        helper.setTextColorRes(R.id.work_ts_detial_iid, R.color.red1);
                                        helper.getView(R.id.work_ts_jiangli_iid).setVisibility(View.GONE);
                                    }else {
                                        helper.setText(R.id.work_ts_detial_iid,"已完成");
                                        helper.setTextColorRes(R.id.work_ts_detial_iid, R.color.blue);
                                    }
                                }
                                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Rows in the "未完成" section do nothing when tapped. Other
                                        // rows open the detail screen.
                                        if (!StringUtils.isEmpty(text.getTitle())&&text.getTitle().equals("未完成")){
                                        }else {
                                            //进入学生作业详情
                                            Bundle bundle = new Bundle();
                                            bundle.putString("homeworkId",homeworkId);
                                            // The whole section list is passed, and the row's
                                            // adapter position is its index, so the detail screen
                                            // can find the tapped student in this same list.
                                            bundle.putSerializable("studentData",(Serializable)fList);
                                            bundle.putInt("position",helper.getViewHolderPosition());
                                            startActivity(StudentWorkDetailActivity.class,bundle);
                                        }
                                    }
                                });
                            }
                        };
                        // The adapter is attached before the items are added, so the inner list
                        // shows every student of this section.
                        item_recylerview_id.setAdapter(itemAdpater);
                        itemAdpater.addAll(fList);
                    }else {
                        sessionHelper.getView(R.id.tname_layout_id).setVisibility(View.GONE);
                    }
                }
            };
        }
        // Same non-scrolling setup as the inner lists, applied to the outer list of sections.
        newWorkRecyclerviewId.setNestedScrollingEnabled(false);
        newWorkRecyclerviewId.setHasFixedSize(true);
        newWorkRecyclerviewId.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        newWorkRecyclerviewId.setAdapter(commonRecycleViewAdapter);
    }
    public void loadOtherView(List<QueryHomeworkTypeStudentsBean.ListTypeStudentBeans> list){
        // Saved before the adapter is built so that click handlers created later read the same
        // sections that were rendered.
        addList = list;
        //加载数据
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<QueryHomeworkTypeStudentsBean.ListTypeStudentBeans>(getActivity(),R.layout.new_checkwork_session_view,list) {
            @Override
            public void convert(ViewHolderHelper sessionHelper, QueryHomeworkTypeStudentsBean.ListTypeStudentBeans data) {
                sessionHelper.setText(R.id.wancheng_state_text_id,""+data.getTitle());
                RecyclerView item_recylerview_id = (RecyclerView) sessionHelper.getView(R.id.item_recylerview_id);
                item_recylerview_id.setNestedScrollingEnabled(false);
                item_recylerview_id.setHasFixedSize(true);
                item_recylerview_id.setLayoutManager(new LinearLayoutManager(getActivity()){
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // Same section handling as in loadTotalDataView: a null or empty student list
                // hides the header, otherwise the count is shown and an inner adapter is built.
                List<QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans> fList = (List<QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans>) data.getStudents();
                if (fList!=null&&fList.size()>0){
                    sessionHelper.getView(R.id.tname_layout_id).setVisibility(View.VISIBLE);
                    sessionHelper.setText(R.id.wancheng_num_id,""+fList.size()+"人");
                    CommonRecycleViewAdapter<QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans> itemAdpater = new CommonRecycleViewAdapter<QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans>(getActivity(),R.layout.new_checkwork_item_view) {
                        @Override
                        public void convert(ViewHolderHelper helper, QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans o) {
                            helper.setText(R.id.work_ts_name_iid,""+o.getStudentName());
                            // Resets for recycled rows. The reward view becomes visible, the
                            // question counts are hidden and the left drawable is cleared, because
                            // the "jfHomework" branch can set an icon on this view.
                            helper.getView(R.id.work_ts_jiangli_iid).setVisibility(View.VISIBLE);
                            helper.getView(R.id.timu_layout_id).setVisibility(View.GONE);
                            helper.setDrawImg(R.id.work_ts_detial_iid,null,null,null,null);
                            if (!StringUtils.isEmpty(o.getAvatar())) {
                                helper.setSmallRoundUrl(R.id.select_icon, o.getAvatar());
                            }else {
                                //加载默认头像
                                String gender = o.getSex();
                                if (!StringUtils.isEmpty(gender)){
                                    if ("male".equals(gender)) {
                                        helper.getView(R.id.select_icon).setBackgroundResource(R.mipmap.student_moren_n_icon);
                                    }else {
                                        helper.getView(R.id.select_icon).setBackgroundResource(R.mipmap.student_moren_m_icon);
                                    }
                                }else {
                                    helper.getView(R.id.select_icon).setBackgroundResource(R.mipmap.student_moren_m_icon);
                                }
                            }
                            //跳转
                            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The early return makes rows in a "未完成" section unclickable
                                    // for every practice type, before any list is built.
                                    if (!StringUtils.isEmpty(data.getTitle())&&data.getTitle().equals("未完成")){
                                        return;
                                    }
                                    if (addList==null)return;
                                    // Collects every student from all sections not titled "未完成",
                                    // in section order. p counts how many come before the tapped
                                    // student. For example, with sections [done: A, B], [未完成: C]
                                    // and [done: D, E], tapping D gives list [A, B, D, E] and p =
                                    // 2. The flag flips before the increment test, so the match
                                    // itself is not counted. If no id matches, p ends equal to the
                                    // list size.
                                    List<QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans> list = new ArrayList<>();
                                    //查出全部已完成的数据
                                    int p=0;
                                    boolean isTrue = true;
                                    for (int i = 0; i < addList.size(); i++) {
                                        QueryHomeworkTypeStudentsBean.ListTypeStudentBeans s=addList.get(i);
                                        if (s!=null&&s.getStudents()!=null){
                                            if (!StringUtils.isEmpty(s.getTitle())&&s.getTitle().equals("未完成")){
                                            }else {
                                                for (int j = 0; j < s.getStudents().size(); j++) {
                                                    QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans o1 = (QueryHomeworkTypeStudentsBean.UnfinishedStudentsBeans) s.getStudents().get(j);
                                                    list.add(o1);
                                                    String id = o1.getStudentId();
                                                    // Comparing o.getStudentId() against each id
                                                    // requires the tapped student's id to be non-null.
                                                    if (o.getStudentId().equals(id)){
                                                        isTrue = false;
                                                    }
                                                    if (isTrue){
                                                        p=p+1;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The destination depends on the practice type. "khlx" and
                                    // "jfHomework" pass only ids and the name. "zxlx" passes the
                                    // cross-section list with index p. "cartoonHomework" passes
                                    // only this section's list with the row position. Any other
                                    // type, such as "ywdd", opens nothing.
                                    if (practiceType.equals("khlx")){
                                        if (!StringUtils.isEmpty(data.getTitle())&&data.getTitle().equals("未完成")){
                                        }else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("homeworkId",homeworkId);
                                            bundle.putString("studentId",o.getStudentId());
                                            bundle.putString("name",o.getStudentName());
                                            startActivity(AfterClassStudentActivity.class,bundle);
                                        }
                                    }else if (practiceType.equals("jfHomework")){
                                        if (!StringUtils.isEmpty(data.getTitle())&&data.getTitle().equals("未完成")){
                                        }else {
                                            Bundle bundle = new Bundle();
                                            // The position is the row's index inside this
                                            // section's inner adapter, not inside the combined
                                            // list.
                                            bundle.putInt("position",helper.getViewHolderPosition());
                                            bundle.putString("name",o.getStudentName());
                                            bundle.putString("homeworkId",homeworkId);
                                            bundle.putString("studentId",o.getStudentId());
                                            startActivity(CheckDoubtStudentActivity.class, bundle);
                                        }
                                    }else if (practiceType.equals("zxlx")){
                                        //专项练习
                                        Bundle bundle = new Bundle();
                                        bundle.putString("homeworkId",homeworkId);
                                        // The combined list of finished students and p go
                                        // together, so the detail screen can step through every
                                        // finished student starting from the one tapped.
                                        bundle.putSerializable("studentData",(Serializable)list);
                                        bundle.putInt("position",p);
                                        startActivity(StudentWorkDetailActivity.class,bundle);
                                    }
                                    else if (practiceType.equals("cartoonHomework")){
                                        if (!StringUtils.isEmpty(data.getTitle())&&data.getTitle().equals("未完成")){
                                        }else {
                                            //卡通作业
                                            Bundle bundle = new Bundle();
                                            bundle.putString("homeworkId",homeworkId);
                                            // This section's list and the row's position go
                                            // together, so the index refers to fList, as in
                                            // loadTotalDataView.
                                            bundle.putSerializable("studentData",(Serializable)fList);
                                            bundle.putInt("position",helper.getViewHolderPosition());
                                            startActivity(StudentWorkDetailActivity.class,bundle);
                                        }
                                    }
                                }
                            });
                            // The status display below is chosen by practice type and always sets
                            // the status text and colour for the row.
                            if (practiceType.equals("khlx")){
                                // "khlx": unfinished rows are red with the reward view hidden.
                                // Finished rows show a grade only when it is exactly A, B or C, or
                                // else blue "已完成". They also reveal the right and wrong question
                                // counts.
                                if (!StringUtils.isEmpty(data.getTitle())&&data.getTitle().equals("未完成")){
                                    helper.setText(R.id.work_ts_detial_iid,"未完成");
                                    helper.setTextColorRes(R.id.work_ts_detial_iid, R.color.red1);
                                    helper.getView(R.id.work_ts_jiangli_iid).setVisibility(View.GONE);
                                }else {
                                    if ((!StringUtils.isEmpty(o.getScoreLevel())&&o.getScoreLevel().equals("A"))||(!StringUtils.isEmpty(o.getScoreLevel())&&o.getScoreLevel().equals("B"))||(!StringUtils.isEmpty(o.getScoreLevel())&&o.getScoreLevel().equals("C"))){
                                        helper.setText(R.id.work_ts_detial_iid,"作业评分:"+o.getScoreLevel());
                                        helper.setTextColorRes(R.id.work_ts_detial_iid, R.color.edit_text);
                                    }else {
                                        helper.setText(R.id.work_ts_detial_iid,"已完成");
                                        helper.setTextColorRes(R.id.work_ts_detial_iid, R.color.blue);
                                    }
                                    helper.getView(R.id.timu_layout_id).setVisibility(View.VISIBLE);
                                    // The counts are concatenated with an empty string, so a null
                                    // count would appear as the text "null".
                                    helper.setText(R.id.work_ts_name_dui_id,""+o.getRightQuestionCount());
                                    helper.setText(R.id.work_ts_name_cuo_id,""+o.getErrorQuestionCount());
                                }
                            }else if (practiceType.equals("jfHomework")){
                                if (!StringUtils.isEmpty(data.getTitle())&&data.getTitle().equals("未完成")){
                                    helper.setText(R.id.work_ts_detial_iid,"未完成");
                                    helper.setTextColorRes(R.id.work_ts_detial_iid, R.color.red1);
                                    helper.getView(R.id.work_ts_jiangli_iid).setVisibility(View.GONE);
                                }else {
                                    // "jfHomework": a finished student with any unknown questions
                                    // gets orange "有题不会做" with a warning icon on the left, and the
                                    // reward view is shown. Otherwise the reward view is hidden
                                    // and the row shows blue "已完成".
                                    if (o.getUnknowQuestions()!=null&&o.getUnknowQuestions().size()>0){
                                        helper.getView(R.id.work_ts_jiangli_iid).setVisibility(View.VISIBLE);
                                        helper.setText(R.id.work_ts_detial_iid,"有题不会做");
                                        helper.setDrawImg(R.id.work_ts_detial_iid,ContextCompat.getDrawable(getActivity(), R.mipmap.gantanghao_bhz_icon),null,null,null);
                                        helper.setTextColorRes(R.id.work_ts_detial_iid, R.color.th_oringe);
                                    }else {
                                        helper.getView(R.id.work_ts_jiangli_iid).setVisibility(View.GONE);
                                        helper.setText(R.id.work_ts_detial_iid,"已完成");
                                        helper.setTextColorRes(R.id.work_ts_detial_iid, R.color.blue);
                                    }
                                }
                            }else if (practiceType.equals("ywdd")){
                                // "ywdd" always hides the reward view, and its status comes only
                                // from the section title, ignoring any score.
                                helper.getView(R.id.work_ts_jiangli_iid).setVisibility(View.GONE);
                                if (!StringUtils.isEmpty(data.getTitle())&&data.getTitle().equals("未完成")){
                                    helper.setText(R.id.work_ts_detial_iid,"未完成");
                                    helper.setTextColorRes(R.id.work_ts_detial_iid, R.color.red1);
                                }else {
                                    helper.setText(R.id.work_ts_detial_iid,"已完成");
                                    helper.setTextColorRes(R.id.work_ts_detial_iid, R.color.blue);
                                }
                            }else if (practiceType.equals("cartoonHomework")){
                                //卡通作业
                                if ((!StringUtils.isEmpty(o.getScoreLevel())&&o.getScoreLevel().equals("A"))||(!StringUtils.isEmpty(o.getScoreLevel())&&o.getScoreLevel().equals("B"))||(!StringUtils.isEmpty(o.getScoreLevel())&&o.getScoreLevel().equals("C"))){
                                    helper.setText(R.id.work_ts_detial_iid,"作业评分:"+o.getScoreLevel());
                                    helper.setTextColorRes(R.id.work_ts_detial_iid, R.color.edit_text);
                                }else {
                                    if (!StringUtils.isEmpty(data.getTitle())&&data.getTitle().equals("未完成")){
                                        helper.setText(R.id.work_ts_detial_iid,"未完成");
                                        helper.setTextColorRes(R.id.work_ts_detial_iid, R.color.red1);
                                        helper.getView(R.id.work_ts_jiangli_iid).setVisibility(View.GONE);
                                    }else {
                                        helper.setText(R.id.work_ts_detial_iid,"已完成");
                                        helper.setTextColorRes(R.id.work_ts_detial_iid, R.color.blue);
                                    }
                                }

                            }else if (practiceType.equals("zxlx")){
                                //专项练习
                                if ((!StringUtils.isEmpty(o.getScoreLevel())&&o.getScoreLevel().equals("A"))||(!StringUtils.isEmpty(o.getScoreLevel())&&o.getScoreLevel().equals("B"))||(!StringUtils.isEmpty(o.getScoreLevel())&&o.getScoreLevel().equals("C"))){
                                    helper.setText(R.id.work_ts_detial_iid,"作业评分:"+o.getScoreLevel());
                                    helper.setTextColorRes(R.id.work_ts_detial_iid, R.color.edit_text);
                                }else {
                                    if (!StringUtils.isEmpty(data.getTitle())&&data.getTitle().equals("未完成")){
                                        helper.setText(R.id.work_ts_detial_iid,"未完成");
                                        helper.setTextColorRes(R.id.work_ts_detial_iid, R.color.red1);
                                        helper.getView(R.id.work_ts_jiangli_iid).setVisibility(View.GONE);
                                    }else {
                                        helper.setText(R.id.work_ts_detial_iid,"已完成");
                                        helper.setTextColorRes(R.id.work_ts_detial_iid, R.color.blue);
                                    }
                                }
                            }else {
                                // Any other type hides the reward view for every row and uses the
                                // same grade-then-title order as above.
                                helper.getView(R.id.work_ts_jiangli_iid).setVisibility(View.GONE);
                                if ((!StringUtils.isEmpty(o.getScoreLevel())&&o.getScoreLevel().equals("A"))||(!StringUtils.isEmpty(o.getScoreLevel())&&o.getScoreLevel().equals("B"))||(!StringUtils.isEmpty(o.getScoreLevel())&&o.getScoreLevel().equals("C"))){
                                    helper.setText(R.id.work_ts_detial_iid,"作业评分:"+o.getScoreLevel());
                                    helper.setTextColorRes(R.id.work_ts_detial_iid, R.color.edit_text);
                                }else {
                                    if (!StringUtils.isEmpty(data.getTitle())&&data.getTitle().equals("未完成")){
                                        helper.setText(R.id.work_ts_detial_iid,"未完成");
                                        helper.setTextColorRes(R.id.work_ts_detial_iid, R.color.red1);
                                    }else {
                                        helper.setText(R.id.work_ts_detial_iid,"已完成");
                                        helper.setTextColorRes(R.id.work_ts_detial_iid, R.color.blue);
                                    }
                                }
                            }
                        }
                    };
                    // As in the other renderer, the adapter is attached before the items are
                    // added, so every student in the section is shown.
                    item_recylerview_id.setAdapter(itemAdpater);
                    itemAdpater.addAll(fList);
                }else {
                    sessionHelper.getView(R.id.tname_layout_id).setVisibility(View.GONE);
                }
            }
        };
        // The outer list is configured like the inner ones: fixed size, no nested scrolling and no
        // scrolling of its own.
        newWorkRecyclerviewId.setNestedScrollingEnabled(false);
        newWorkRecyclerviewId.setHasFixedSize(true);
        newWorkRecyclerviewId.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // This replaces any adapter set earlier, so a second response fully redraws the sections.
        newWorkRecyclerviewId.setAdapter(commonRecycleViewAdapter);
    }
    public void getWorkTypeListRequest(String homeworkId,String practiceType){
        // The subscription is registered with mRxManager from the base fragment. The second
        // RxSubscriber argument is passed as true.
        mRxManager.add(ApiRequest.QueryHomeworkTypeStudents(homeworkId,practiceType).subscribe(new RxSubscriber<QueryHomeworkTypeStudentsBean>(getActivity(),true) {
            @Override
            public void onStart() {
                super.onStart();

            }
            @Override
            protected void _onNext(QueryHomeworkTypeStudentsBean queryHomeworkTypeStudentsBean) {
                // Only a non-empty list is rendered. An empty result leaves the current view
                // unchanged and shows the server message as a toast when there is one.
                // getData().getList() must be non-null whenever data is present.
                if (queryHomeworkTypeStudentsBean.getData()!=null&&queryHomeworkTypeStudentsBean.getData().getList().size()>0){
                    loadOtherView(queryHomeworkTypeStudentsBean.getData().getList());
                }else {
                    if (!StringUtils.isEmpty(queryHomeworkTypeStudentsBean.message)){
                        ToastUitl.showShort(""+queryHomeworkTypeStudentsBean.message);
                    }
                }
            }
            @Override
            protected void _onError(String message) {
            }
        }));
    }
}
