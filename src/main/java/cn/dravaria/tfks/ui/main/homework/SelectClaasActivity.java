/*
 * Lets a teacher pick classes for homework. It loads the teacher's classes grouped by grade from
 * the server and shows one row per grade, each with a select-all check icon and a flow of class
 * tags. Tapping the right title text posts the chosen class ids, class names and grade name on the
 * RxBus under "selectClassAction". The list gradesBeen is shared by the adapter and the click
 * handlers, which flip the isAll and seleCheck flags on its beans and then redraw the whole
 * adapter. cuttrtPosition records the grade row last touched, and every tap clears the checks in
 * all other grades, so a selection stays inside one grade.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.Api;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.ClazzListBean;
import cn.dravaria.tfks.bean.GroupClazzBean;
import cn.dravaria.tfks.bean.SelectClassEvent;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 作业选择班级
 */
public class SelectClaasActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.clazz_side_menu_lv)
    RecyclerView sideMenuLv;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.error_id_text)
    TextView error_id_text;
    /**
     * Adapter of grade rows. It is filled from gradesBeen in returnData and redrawn in full after
     * each selection change.
     */
    CommonRecycleViewAdapter groupAdapter = null;
    /**
     * Grade beans that back both the adapter and the selection logic. Their flags are the only
     * record of what is checked, and the same list is saved through FileSaveManager.
     */
    List<GroupClazzBean.DataBean.GradesBean> gradesBeen = new ArrayList<>();//年级
    /**
     * Index of the grade row last tapped, starting at 0. selectClazzView reads it to find the
     * grade, and the confirm handler reads it to pick the grade name.
     */
    private int cuttrtPosition;

    @Override
    public int getLayoutId() {
        return R.layout.select_iclazz_view;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // The error view stays hidden until a load fails or returns no grades; the text set next
        // is what it shows then.
        error_view.setVisibility(View.GONE);
        error_id_text.setText("该年级您尚未创建班级");
        titleView.setTitleText("选择班级");
        titleView.setRightTitleVisibility(true);
        titleView.setRightTitle("确定");
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer nameOut = new StringBuffer();
                if (gradesBeen == null) {
                    return;
                }
                // An empty grade list gets the same prompt as a list with no checked class.
                if (gradesBeen.size()<=0){
                    ToastUitl.showShort("请至少选择一个班级！");
                    return;
                }
                // Collects the id and name of every checked class across all grades, each followed
                // by a comma. Grades whose class list is null or empty are skipped.
                for (int s = 0; s < gradesBeen  .size(); s++) {
                    List<ClazzListBean.ClazzBaseBean> clazzBaseBeens = gradesBeen.get(s).getClazzs();
                    if (clazzBaseBeens == null || clazzBaseBeens.size() <= 0) {
                        continue;
                    }
                    for (int i = 0; i < clazzBaseBeens.size(); i++) {
                        ClazzListBean.ClazzBaseBean clazzBaseBean = clazzBaseBeens.get(i);
                        if (clazzBaseBean.isSeleCheck()) {
                            stringBuffer.append(clazzBaseBean.getClazzId());//班级编号
                            stringBuffer.append(",");
                            nameOut.append(clazzBaseBean.getClazzName());
                            nameOut.append(",");
                        }
                    }
                }

                // No checked class leaves the id buffer empty, so nothing is saved or posted and
                // the page stays open.
                if (TextUtils.isEmpty(stringBuffer.toString())) {
                    ToastUitl.showShort("请至少选择一个班级！");
                    return;
                }
                // Stores the grades with their current check flags before the page closes.
                FileSaveManager.saveGroupClazzs(gradesBeen);//保存数据
                // Each buffer loses its trailing comma, so ids 12 and 15 collected as "12,15," are
                // posted as "12,15". The grade name comes from the row at cuttrtPosition, which
                // holds the checks because every tap clears the other grades.
                RxBus.getInstance().post("selectClassAction",
                        new SelectClassEvent(stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1),
                                nameOut.toString().substring(0, nameOut.toString().length() - 1), gradesBeen.get(cuttrtPosition).getGradeName()
                        ));
                finish();
            }
        });
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setTitleText("选择班级");

        sideMenuLv.setLayoutManager(new LinearLayoutManager(this));
        sideMenuLv.setHasFixedSize(true);
        // Binds one grade row: the grade name, a check icon that reflects isAll, a tap on that
        // icon that toggles the whole grade, and a TagFlowLayout with one tag per class.
        groupAdapter = new CommonRecycleViewAdapter<GroupClazzBean.DataBean.GradesBean>(this, R.layout.select_iclazz_groud_view) {
            @Override
            public void convert(final ViewHolderHelper helper, final GroupClazzBean.DataBean.GradesBean bean) {
                helper.setText(R.id.select_clazz_name, bean.getGradeName());
                TagFlowLayout flowLayout = helper.getView(R.id.id_flowlayout);
                // isAll is flipped by checkAllSelect and cleared whenever a class in another grade
                // is tapped, so the icon goes grey in those rows.
                if (bean.isAll()) {
                    helper.getView(R.id.select_ischeck_id).setBackgroundResource(R.mipmap.check_blue_icon);
                } else {
                    helper.getView(R.id.select_ischeck_id).setBackgroundResource(R.mipmap.check_gray_icon);
                }
                helper.getView(R.id.select_ischeck_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The holder position is read at tap time, so it matches the row's index
                        // in gradesBeen.
                        checkAllSelect(helper.getViewHolderPosition());
                    }
                });
                flowLayout.setAdapter(new TagAdapter<ClazzListBean.ClazzBaseBean>(bean.getClazzs()) {
                    @Override
                    public View getView(FlowLayout parent, final int position, ClazzListBean.ClazzBaseBean bean) {
                        // Each tag is inflated fresh. Checked classes get white text on the blue
                        // background, and the others get dark text on the grey one.
                        View layoutinflate = LayoutInflater.from(mContext).inflate(R.layout.search_grid_item_view, null);
                        TextView textView = (TextView) layoutinflate.findViewById(R.id.text_name_id);
                        textView.setText(bean.getClazzName() + "");
                        if (bean.isSeleCheck()) {
                            textView.setTextColor(ContextCompat.getColor(SelectClaasActivity.this, R.color.white));
                            textView.setBackgroundResource(R.drawable.btn_video_blue_press_corner);
                        } else {
                            textView.setTextColor(ContextCompat.getColor(SelectClaasActivity.this, R.color.black2));
                            textView.setBackgroundResource(R.drawable.btn_video_gray_press_corner);
                        }
                        layoutinflate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The row must be recorded before selectClazzView runs, because
                                // that method finds the grade through cuttrtPosition; position
                                // here is only the class index within the grade.
                                cuttrtPosition = helper.getViewHolderPosition();
                                selectClazzView(position);
                            }
                        });
                        return layoutinflate;
                    }
                });
            }
        };
        sideMenuLv.setAdapter(groupAdapter);
        // With no logged-in user, no request is made and "RELOADLOGIN" is posted with 2 instead,
        // so the list stays empty.
        if (FileSaveManager.isLogin()) {
            getClazzListRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), true);
        } else {
            RxBus.getInstance().post("RELOADLOGIN", 2);
        }
    }

    /**
     * Handles the server reply. A null or unsuccessful bean, or one with no grades, only shows the
     * error view and keeps the current list.
     */
    public void returnData(GroupClazzBean bean) {
        if (bean == null || !bean.success()) {
            error_view.setVisibility(View.VISIBLE);
            return;
        }
        if (bean.getData() == null || bean.getData().getGrades() == null || bean.getData().getGrades().size() <= 0) {
            error_view.setVisibility(View.VISIBLE);
            return;
        }
        gradesBeen.clear();
        // With more than five grades, grades that are null or have no classes are dropped; for
        // example, six grades of which one has an empty class list give five rows. With five or
        // fewer, the reply's list is used as it is, empty grades included.
        if (bean.getData().getGrades().size() > 5) {
            for (int i = 0; i < bean.getData().getGrades().size(); i++) {
                GroupClazzBean.DataBean.GradesBean temb = bean.getData().getGrades().get(i);
                if (bean.getData().getGrades() == null || bean.getData().getGrades().size() <= 0 || temb == null || temb.getClazzs() == null || temb.getClazzs().size() <= 0) {
                    continue;
                }
                gradesBeen.add(temb);
            }
            groupAdapter.clear();
            FileSaveManager.saveGroupClazzs(gradesBeen);//保存数据
            groupAdapter.addAll(gradesBeen);
        } else {
            // gradesBeen now refers to the reply's own list rather than the list cleared above.
            gradesBeen = bean.getData().getGrades();
            groupAdapter.clear();
            FileSaveManager.saveGroupClazzs(gradesBeen);//保存数据
            groupAdapter.addAll(gradesBeen);
        }
    }


    //选择所有班级
    public void checkAllSelect(int position) {
        // Flips isAll on the grade at position and sets every class in it to match: a grade with
        // isAll false and one checked class ends with all its classes checked. Every other grade
        // loses isAll and all of its checks.
        cuttrtPosition = position;
        if (gradesBeen != null && gradesBeen.size() > 0) {
            for (int i = 0; i < gradesBeen.size(); i++) {
                GroupClazzBean.DataBean.GradesBean gradesBean = gradesBeen.get(i);
                if (position == i) {
                    gradesBean.setAll(!gradesBean.isAll());//全选
                    if (gradesBean.getClazzs() != null) {
                        for (int j = 0; j < gradesBean.getClazzs().size(); j++) {
                            if (gradesBean.isAll()) {
                                gradesBean.getClazzs().get(j).setSeleCheck(true);
                            } else {
                                gradesBean.getClazzs().get(j).setSeleCheck(false);
                            }
                        }
                    }
                } else {
                    gradesBean.setAll(false);//把其它的都设置成false
                    if (gradesBean.getClazzs() != null) {
                        for (int j = 0; j < gradesBean.getClazzs().size(); j++) {
                            gradesBean.getClazzs().get(j).setSeleCheck(false);
                        }
                    }
                }

            }
        }
        // Rebinds every row so the icons and tag colours follow the changed flags.
        groupAdapter.notifyDataSetChanged();
    }

    //点击班级
    public void selectClazzView(int cPosition) {
        // Toggles only class cPosition in the grade at cuttrtPosition; for example, cuttrtPosition
        // 1 and cPosition 2 flip the third class of the second grade. All checks and isAll in
        // every other grade are cleared, while the current grade's isAll is left as it was.
        if (gradesBeen != null && gradesBeen.size() > 0) {
            for (int i = 0; i < gradesBeen.size(); i++) {
                GroupClazzBean.DataBean.GradesBean gradesBean = gradesBeen.get(i);
                if (cuttrtPosition == i) {
                    if (gradesBean.getClazzs() != null && gradesBean.getClazzs().size() > 0) {
                        for (int j = 0; j < gradesBean.getClazzs().size(); j++) {
                            if (cPosition == j) {
                                ClazzListBean.ClazzBaseBean baseBean = gradesBean.getClazzs().get(j);
                                baseBean.setSeleCheck(!baseBean.isSeleCheck());
                            }
                        }
                    }
                } else {
                    gradesBean.setAll(false);//把其它的都设置成false
                    if (gradesBean.getClazzs() != null && gradesBean.getClazzs().size() > 0) {
                        for (int j = 0; j < gradesBean.getClazzs().size(); j++) {
                            gradesBean.getClazzs().get(j).setSeleCheck(false);
                        }
                    }
                }
            }
        }
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * 获取班级信息
     *
     * @param teacherId
     * @param isPulic
     */
    public void getClazzListRequest(String teacherId, boolean isPulic) {
        // Subscribes to getData and registers the subscription with mRxManager, passing isPulic to
        // RxSubscriber along with the context. Replies go to returnData, and failures show the
        // error view.
        mRxManager.add(getData(teacherId)
                .subscribe(new RxSubscriber<GroupClazzBean>(mContext, isPulic) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(GroupClazzBean reBean) {
                        returnData(reBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // unbind in the view binding sets error_view to null, so a failure that
                        // arrives after that returns without touching any view.
                        if (error_view == null) {
                            return;
                        }
                        error_view.setVisibility(View.VISIBLE);
                    }
                }));
    }

    /**
     * Builds the request from the logged-in teacher's token and an ApiToJson body that holds
     * teacherId under "QueryTeacherClazzGroupByGrade", so it needs a logged-in user, which
     * initView checks. The map passes each bean through unchanged, and the stream is composed with
     * RxSchedulers.io_main before it is returned.
     */
    public Observable<GroupClazzBean> getData(String teacherId) {
        return Api.getDefault(1).getQueryTeacherBindClazzsAndGroup(
                FileSaveManager.getUser().data.getTeacher().getToken(),
                ApiToJson.getParmData(new String[]{"teacherId"}, new Object[]{teacherId}, "QueryTeacherClazzGroupByGrade"))
                .map(new Func1<GroupClazzBean, GroupClazzBean>() {
                    @Override
                    public GroupClazzBean call(GroupClazzBean reBean) {
                        return reBean;
                    }
                }).compose(RxSchedulers.<GroupClazzBean>io_main());
    }
}
