/*
 * Lets a teacher pick one class, grouped by grade, and hands the chosen class ID back over RxBus
 * before closing. The left list (sideMenuLv) shows grades and the right list (menuLvmenu) shows
 * the classes of the grade at cuttrtPosition. selectClazzView refills the right list whenever the
 * grades or the selected grade change. onResume shows grades cached in FileSaveManager at once and
 * then refreshes them through getClazzListRequest, whose result returnData trims, caches and
 * displays. onResume and returnData use groupAdapter and clazzAdapter directly, so both must
 * already have been built in initView.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.Api;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.ClazzListBean;
import cn.dravaria.tfks.bean.GroupClazzBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class AllSellectClassActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.side_menu_lv)
    RecyclerView sideMenuLv;
    @BindView(R.id.menu_lvmenu)
    RecyclerView menuLvmenu;
    @BindView(R.id.title_layout_catalog)
    TextView titleLayoutCatalog;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.frame_bottom_layout)
    FrameLayout frameBottomLayout;
    @BindView(R.id.bottom_text_clazz_id)
    TextView bottom_text_clazz_id;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.error_id_text)
    TextView error_id_text;
    @BindView(R.id.relayout_bottom_id)
    RelativeLayout relayout_bottom_id;
    @BindView(R.id.re_bottom_button_id)
    TextView re_bottom_button_id;

    CommonRecycleViewAdapter groupAdapter = null;
    CommonRecycleViewAdapter clazzAdapter = null;
    /**
     * Grades currently on screen. selectClazzView indexes into it with cuttrtPosition, and
     * returnData either refills it or replaces it with the response's list.
     */
    List<GroupClazzBean.DataBean.GradesBean> gradesBeen = new ArrayList<>();
    String[] groudStrings = new String[]{"一年级", "二年级","三年级" ,"四年级","五年级", "六年级"};

    /**
     * Index of the highlighted grade. It is kept across onResume calls, so the same grade stays
     * selected after a refresh, and selectClazzView reads it to choose which classes to show.
     */
    private int cuttrtPosition = 0;
    /**
     * Index of the highlighted class row in the right column. It is not reset when the grade
     * changes.
     */
    private int itemPosition = 0;


    @Override
    public int getLayoutId() {
        return R.layout.all_create_class_view;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {
        // Starts with the empty view hidden and the bar holding re_bottom_button_id shown.
        // error_view appears later only when a grade has no classes or loading fails.
        error_view.setVisibility(View.GONE);
        frameBottomLayout.setVisibility(View.GONE);
        relayout_bottom_id.setVisibility(View.VISIBLE);
        error_id_text.setText("暂无班级");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setTitleText("筛选班级");

        sideMenuLv.setLayoutManager(new LinearLayoutManager(this));
        sideMenuLv.setHasFixedSize(true);

        menuLvmenu.setLayoutManager(new LinearLayoutManager(this));
        menuLvmenu.setHasFixedSize(true);


        titleLayout.setVisibility(View.GONE);
        groupAdapter = new CommonRecycleViewAdapter<GroupClazzBean.DataBean.GradesBean>(this, R.layout.create_class_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, final GroupClazzBean.DataBean.GradesBean bean) {
                helper.setText(R.id.menu_tag_tv, bean.getGradeName());
                helper.getView(R.id.menu_tag_num).setVisibility(View.VISIBLE);
                helper.setText(R.id.menu_tag_num, "共" + bean.getClazzCount() + "个班级");
                // The selected grade gets blue text and a light background, and every other row is
                // painted gray. A click followed by notifyDataSetChanged therefore moves the
                // highlight.
                if (helper.getViewHolderPosition() == cuttrtPosition) {
                    helper.setTextColorRes(R.id.menu_tag_tv, R.color.blue);
                    helper.setTextColorRes(R.id.menu_tag_num, R.color.blue);
                    helper.getConvertView().setBackgroundColor(ContextCompat
                            .getColor(AllSellectClassActivity.this, R.color.bule_qian));
                } else {
                    helper.setTextColorRes(R.id.menu_tag_tv, R.color.text_8e);
                    helper.setTextColorRes(R.id.menu_tag_num, R.color.text_8e);
                    helper.getConvertView().setBackgroundColor(ContextCompat
                            .getColor(AllSellectClassActivity.this, R.color.bg_white_gray));
                }

            }
        };
        groupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The position is stored first because selectClazzView reads cuttrtPosition rather
                // than its argument. The grade list is then redrawn to move the highlight.
                cuttrtPosition = position;
                selectClazzView(cuttrtPosition);
                groupAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        sideMenuLv.setAdapter(groupAdapter);

        clazzAdapter = new CommonRecycleViewAdapter<ClazzListBean.ClazzBaseBean>(this, R.layout.create_list_item_view) {
            @Override
            public void convert(final ViewHolderHelper helper, final ClazzListBean.ClazzBaseBean clazz) {
                helper.setText(R.id.menu_tag_tv, clazz.getClazzName());
                helper.getView(R.id.isapply_manager_id).setVisibility(View.GONE);
                // Shades the row at itemPosition. That value stays 0 until a class is tapped, so
                // the first class of each grade is shaded by default.
                if (helper.getViewHolderPosition() == itemPosition) {
                    helper.getConvertView().setBackgroundResource(R.color.bule_geng_qian);
                } else {
                    helper.getConvertView().setBackgroundResource(R.color.transparent);
                }
               // A nonzero admin teacher value puts the manager tag icon in the third drawable
               // slot of the name. The else branch clears that slot, so a recycled row does not
               // keep the icon from another class.
               if (clazz.getAdminTeacher()!=0)
               {
                   helper.setDrawImg(R.id.menu_tag_tv,null,null,ContextCompat.getDrawable(AllSellectClassActivity.this, R.mipmap.mine_manager_tag_icon),null);
               }else
                   helper.setDrawImg(R.id.menu_tag_tv,null,null,null,null);
                // The listener is set again on each convert, replacing the earlier one, so it
                // always captures this row's clazz and helper.
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemPosition = helper.getViewHolderPosition();
                        clazzAdapter.notifyDataSetChanged();
                        // The selected class ID is posted under the tag AllSellectClassActivity. A
                        // subscriber to that tag receives it as this screen finishes.
                        RxBus.getInstance().post("AllSellectClassActivity", clazz.getClazzId());
                        finish();
                    }
                });
            }
        };

        menuLvmenu.setAdapter(clazzAdapter);
        re_bottom_button_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an empty string on the same tag in place of a class ID, then closes.
                RxBus.getInstance().post("AllSellectClassActivity", "");
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The teacher ID needed for the request comes from the logged-in user. Without a login, a
        // RELOADLOGIN event carrying 2 is posted and nothing is loaded.
        if (FileSaveManager.isLogin()) {
            if (FileSaveManager.getGroupClazzs() != null &&
                    FileSaveManager.getGroupClazzs().size() > 0) {
                // Cached grades are shown immediately, and the refresh below passes false as the
                // RxSubscriber flag. With no cache, the same request passes true.
                gradesBeen = FileSaveManager.getGroupClazzs();
                groupAdapter.clear();
                groupAdapter.addAll(gradesBeen);
                selectClazzView(cuttrtPosition);
                getClazzListRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), false);

            } else {
                getClazzListRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), true);
            }
        } else {
            RxBus.getInstance().post("RELOADLOGIN", 2);
        }


    }


    /**
     * A null or failed response, or one with no grades, only shows error_view and leaves the
     * current lists untouched. Otherwise at most six grades are kept, cached with saveGroupClazzs
     * and shown, and the class column is rebuilt for cuttrtPosition.
     */
    public void returnData(GroupClazzBean groupClazzBean) {

        if (groupClazzBean != null && groupClazzBean.success()) {
            if (groupClazzBean.getData() != null &&
                    groupClazzBean.getData().getGrades() != null &&
                    groupClazzBean.getData().getGrades().size() > 0) {
                gradesBeen.clear();

                // More than five grades are cut to the first six. With 8 grades, indexes 0 to 5
                // are copied into gradesBeen and 6 and 7 are dropped; with 5 or fewer, the
                // response list is used as is.
                if (groupClazzBean.getData().getGrades().size() > 5) {
                    for (int i = 0; i < 6; i++) {
                        gradesBeen.add(groupClazzBean.getData().getGrades().get(i));
                    }
                    groupAdapter.clear();
                    FileSaveManager.saveGroupClazzs(gradesBeen);
                    groupAdapter.addAll(gradesBeen);
                    selectClazzView(cuttrtPosition);
                } else {
                    // gradesBeen now refers to the response's own list instead of a refilled copy,
                    // so a later clear acts on that list.
                    gradesBeen = groupClazzBean.getData().getGrades();
                    groupAdapter.clear();
                    FileSaveManager.saveGroupClazzs(gradesBeen);
                    groupAdapter.addAll(gradesBeen);
                    selectClazzView(cuttrtPosition);
                }
            } else {
                //  出现空布局

                error_view.setVisibility(View.VISIBLE);
            }
        } else {
            //显示错误布局
            error_view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Rebuilds the class column for the selected grade. The grade is looked up with
     * cuttrtPosition, and every caller passes that same value. The column is emptied first, so a
     * grade with no classes shows error_view and not the previous grade's rows.
     */
    public void selectClazzView(int position) {
        clazzAdapter.clear();
        // With no grades loaded there is nothing to index, so the column is just left empty.
        if (gradesBeen.size() <= 0) return;
        List<ClazzListBean.ClazzBaseBean> clazzBaseBeen = gradesBeen.get(cuttrtPosition).getClazzs();

        if (clazzBaseBeen != null && clazzBaseBeen.size() > 0) {
            error_view.setVisibility(View.GONE);
            clazzAdapter.addAll(clazzBaseBeen);
        } else {
            error_view.setVisibility(View.VISIBLE);
        }
    }

    public void getClazzListRequest(String teactherId, boolean obs) {
        // The subscription is added to mRxManager, and obs is passed on as the RxSubscriber flag
        // chosen in onResume. A result goes to returnData; an error only shows error_view.
        mRxManager.add(getData(teactherId).subscribe(new RxSubscriber<GroupClazzBean>(mContext, obs) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(GroupClazzBean groupClazzBean) {
                returnData(groupClazzBean);
            }

            @Override
            protected void _onError(String message) {
                // error_view is null once unbind has cleared the bindings, so a late error is
                // ignored.
                if (error_view == null) return;
                error_view.setVisibility(View.VISIBLE);
            }
        }));
    }

    /**
     * Builds the QueryTeacherClazzGroupByGrade request from the logged-in teacher's token and a
     * JSON body holding teacherId. The map step returns each bean unchanged, and
     * RxSchedulers.io_main() is composed last.
     */
    public Observable<GroupClazzBean> getData(String teactherId) {
        return Api.getDefault(1).getQueryTeacherBindClazzsAndGroup(
                FileSaveManager.getUser().data.getTeacher().getToken(),
                ApiToJson.getParmData(new String[]{"teacherId"},
                        new Object[]{teactherId}, "QueryTeacherClazzGroupByGrade"))
                .map(new Func1<GroupClazzBean, GroupClazzBean>() {
                    @Override
                    public GroupClazzBean call(GroupClazzBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<GroupClazzBean>io_main());
    }

}
