/*
 * Lets a teacher pick classes grouped by grade, then posts the chosen class id over RxBus and
 * closes. initView wires the title bar and a RecyclerView whose rows each show one grade, with its
 * classes as tags in a TagFlowLayout. The grade list comes from FileSaveManager's cache when it
 * has entries; otherwise getClazzListRequest fetches it through getData and hands the result to
 * returnData, which filters, caches and shows it. gradesBeen is the shared state: the adapter
 * draws it, tag taps change its selection flags through selectClazzView, and the confirm button
 * scans it. A tag tap must store the grade row in cuttrtPosition before selectClazzView runs.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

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

public class CheckWorkClassActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.clazz_side_menu_lv)
    RecyclerView sideMenuLv;
    /**
     * Row adapter over gradesBeen. Every selection method ends with notifyDataSetChanged on it, so
     * tag colours and grade icons are redrawn from the flags.
     */
    CommonRecycleViewAdapter groupAdapter = null;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.error_id_text)
    TextView error_id_text;
    /**
     * Index of the grade row whose tag or select-all was last used. selectClazzView and
     * checkAllSelect compare each grade index with it to decide which grade keeps its selection.
     */
    private int cuttrtPosition;//当前点击的子项
    /**
     * 年级下班级的集合
     */
    List<GroupClazzBean.DataBean.GradesBean> gradesBeen = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.select_iclazz_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The empty-state view starts hidden. returnData or a failed request shows it when there
        // is nothing to list.
        error_view.setVisibility(View.GONE);
        error_id_text.setText("该年级您尚未创建班级");
        titleView.setTitleText("选择班级");
        titleView.setRightTitleVisibility(true);
        titleView.setRightTitle("确定");
        // Confirm handler. It stops when no list exists, shows a toast when the list is empty, and
        // otherwise scans every class of every grade for the selected flag.
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer classNamebuff = new StringBuffer();
                if (gradesBeen == null) {
                    return;
                }
                if (gradesBeen.size() <= 0) {
                    ToastUitl.showShort("请至少选择一个班级！");
                    return;
                }
                // Each selected class found overwrites this value, so after the scan it holds the
                // id of the last selected class in grade-then-class order. It stays empty when
                // nothing is selected, which triggers the toast below.
                String clazzIds = "";
                for (int i = 0; i < gradesBeen.size(); i++) {
                    List<ClazzListBean.ClazzBaseBean> clazzs = gradesBeen.get(i).getClazzs();
                    if (clazzs != null && clazzs.size() > 0) {
                        for (int j = 0; j < clazzs.size(); j++) {
                            ClazzListBean.ClazzBaseBean clazz = clazzs.get(j);
                            if (clazz.isSeleCheck()) {
                                stringBuffer.append(clazz.getClazzId()).append(",");
                                classNamebuff.append(clazz.getClazzName()).append(",");
                                clazzIds = clazz.getClazzId();
                            }
                        }
                    }
                }

                if (TextUtils.isEmpty(clazzIds)) {
                    ToastUitl.showShort("请至少选择一个班级！");
                    return;
                }
                // Posts the id under the "AllSellectClassActivity" key to RxBus subscribers, then
                // closes this screen.
                RxBus.getInstance().post("AllSellectClassActivity", clazzIds);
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
        // Each row binds one grade: its name, a check icon chosen from isAll, and a tag layout
        // whose TagAdapter is rebuilt on every bind over that grade's class list.
        groupAdapter = new CommonRecycleViewAdapter<GroupClazzBean.DataBean.GradesBean>(this, R.layout.select_iclazz_groud_view) {
            @Override
            public void convert(final ViewHolderHelper helper, final GroupClazzBean.DataBean.GradesBean bean) {
                // The subject label and the select-all icon are hidden, so the icon background set
                // below is not visible on this screen.
                helper.getView(R.id.select_suject_name).setVisibility(View.GONE);
                helper.getView(R.id.select_ischeck_id).setVisibility(View.GONE);
                helper.setText(R.id.select_clazz_name, bean.getGradeName());
                TagFlowLayout flowLayout = (TagFlowLayout) helper.getView(R.id.id_flowlayout);
                if (bean.isAll()) {
                    helper.getView(R.id.select_ischeck_id).setBackgroundResource(R.mipmap.check_blue_icon);
                } else {
                    helper.getView(R.id.select_ischeck_id).setBackgroundResource(R.mipmap.check_gray_icon);
                }
                flowLayout.setAdapter(new TagAdapter<ClazzListBean.ClazzBaseBean>(bean.getClazzs()) {
                    @Override
                    public View getView(FlowLayout parent, final int position, ClazzListBean.ClazzBaseBean clazzBaseBean) {
                        // Each tag is inflated fresh with no parent. Selected classes get white
                        // text on the blue background; the others get dark text on the gray one.
                        View viewItem = LayoutInflater.from(mContext).inflate(R.layout.search_grid_item_view, null);
                        TextView flowText = (TextView) viewItem.findViewById(R.id.text_name_id);
                        flowText.setText("" + clazzBaseBean.getClazzName());
                        if (clazzBaseBean.isSeleCheck()) {
                            flowText.setTextColor(ContextCompat.getColor(CheckWorkClassActivity.this, R.color.white));
                            flowText.setBackgroundResource(R.drawable.btn_video_blue_press_corner);
                        } else {
                            flowText.setTextColor(ContextCompat.getColor(CheckWorkClassActivity.this, R.color.black2));
                            flowText.setBackgroundResource(R.drawable.btn_video_gray_press_corner);
                        }
                        viewItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The grade row's adapter position must be stored first.
                                // selectClazzView finds the grade through cuttrtPosition and
                                // receives only the tag index within that grade.
                                cuttrtPosition = helper.getViewHolderPosition();
                                selectClazzView(position);
                            }
                        });
                        return viewItem;
                    }
                });
            }
        };
        sideMenuLv.setAdapter(groupAdapter);

        // A logged-in user gets the cached grade list when it has entries, and otherwise a network
        // fetch with dialogflag true. Without a login, a "RELOADLOGIN" event carrying 2 is posted
        // and the list stays empty.
        if (FileSaveManager.isLogin()) {
            if (FileSaveManager.getGroupClazzs() != null && FileSaveManager.getGroupClazzs().size() > 0) {
                gradesBeen = FileSaveManager.getGroupClazzs();
                groupAdapter.addAll(gradesBeen);
            } else {
                getClazzListRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), true);
            }
        } else {
            RxBus.getInstance().post("RELOADLOGIN", Integer.valueOf(2));
        }
    }

    /**
     * Accepts the fetched grades only when the response is non-null, reports success and holds a
     * non-empty grade list. In every other case it shows the empty-state view and leaves the
     * current rows as they were.
     */
    public void returnData(GroupClazzBean json) {
        if (json != null) {
            if (json.success()) {
                if (json.getData() != null && json.getData().getGrades() != null && json.getData().getGrades().size() > 0) {
                    gradesBeen.clear();
                    // With more than five grades, only the first six are examined, and only those
                    // with classes are kept. For example, eight grades where the third has no
                    // classes give five rows. Five or fewer grades are used as returned, including
                    // any without classes.
                    if (json.getData().getGrades().size() > 5) {
                        for (int i = 0; i < 6; i++) {
                            GroupClazzBean.DataBean.GradesBean gradesBean = json.getData().getGrades().get(i);
                            if (json.getData().getGrades() != null && json.getData().getGrades().size() > 0 && gradesBean != null) {
                                if (gradesBean.getClazzs() != null && gradesBean.getClazzs().size() > 0) {
                                    gradesBeen.add(gradesBean);
                                }
                            }
                        }
                        groupAdapter.clear();
                        // The kept list is cached before display, so the next opening of this
                        // screen reads the cache instead of making the request.
                        FileSaveManager.saveGroupClazzs(gradesBeen);
                        groupAdapter.addAll(gradesBeen);
                    } else {
                        // gradesBeen now refers to the response's own list, not a copy, so later
                        // clear calls and selection changes act on that list.
                        gradesBeen = json.getData().getGrades();
                        groupAdapter.clear();
                        FileSaveManager.saveGroupClazzs(gradesBeen);
                        groupAdapter.addAll(gradesBeen);
                    }
                } else {
                    error_view.setVisibility(View.VISIBLE);
                }
            } else {
                error_view.setVisibility(View.VISIBLE);
            }
        } else {
            error_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击全选回调
     */
    public void checkAllSelect(int position) {
        // Toggles select-all for the grade at position and sets each of its classes to the new
        // state. Every other grade loses its select-all flag and all its class selections, so
        // after this call only that grade can have selected classes.
        cuttrtPosition = position;
        if (gradesBeen != null && gradesBeen.size() > 0) {
            for (int i = 0; i < gradesBeen.size(); i++) {
                GroupClazzBean.DataBean.GradesBean gradesbean = gradesBeen.get(i);
                if (cuttrtPosition == i) {
                    gradesbean.setAll(!gradesbean.isAll());
                    if (gradesbean.getClazzs() != null) {
                        for (int j = 0; j < gradesbean.getClazzs().size(); j++) {
                            if (gradesbean.isAll()) {
                                gradesbean.getClazzs().get(j).setSeleCheck(true);
                            } else {
                                gradesbean.getClazzs().get(j).setSeleCheck(false);
                            }
                        }
                    }
                } else {
                    gradesbean.setAll(false);
                    if (gradesbean.getClazzs() != null) {
                        for (int j = 0; j < gradesbean.getClazzs().size(); j++) {
                            gradesbean.getClazzs().get(j).setSeleCheck(false);
                        }
                    }
                }
            }
        }
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * 选中状态的切换
     *
     * @param position
     */
    public void selectClazzView(int position) {
        // In the grade at cuttrtPosition, the tapped class flips and every other class is cleared;
        // every other grade is cleared completely. For example, tapping class 2 of grade 0 selects
        // it if it was off, clears classes 0, 1 and 3, and clears every class in grade 1. After a
        // tap, at most one class stays selected.
        if (gradesBeen != null && gradesBeen.size() > 0) {
            for (int i = 0; i < gradesBeen.size(); i++) {
                GroupClazzBean.DataBean.GradesBean gradesbean = gradesBeen.get(i);
                if (cuttrtPosition == i) {
                    if (gradesbean.getClazzs() != null && gradesbean.getClazzs().size() > 0) {
                        for (int j = 0; j < gradesbean.getClazzs().size(); j++) {
                            ClazzListBean.ClazzBaseBean clazz = gradesbean.getClazzs().get(j);
                            if (position == j) {
                                clazz.setSeleCheck(!clazz.isSeleCheck());
                            } else {
                                clazz.setSeleCheck(false);
                            }
                        }
                    }
                } else {
                    gradesbean.setAll(false);
                    if (gradesbean.getClazzs() != null && gradesbean.getClazzs().size() > 0) {
                        for (int ii = 0; ii < gradesbean.getClazzs().size(); ii++) {
                            gradesbean.getClazzs().get(ii).setSeleCheck(false);
                        }
                    }
                }
            }
        }

        groupAdapter.notifyDataSetChanged();
    }

    /**
     * 获取教师所带年级班级
     */
    public void getClazzListRequest(String teacherId, boolean dialogflag) {
        // The subscription is handed to the base activity's mRxManager. A successful response goes
        // straight to returnData on the subscriber.
        mRxManager.add(getData(teacherId).subscribe(new RxSubscriber<GroupClazzBean>(mContext, dialogflag) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(GroupClazzBean clazzListBean) {
                returnData(clazzListBean);
            }

            @Override
            protected void _onError(String message) {
                // error_view is set to null when the view bindings are released, so a failure that
                // arrives after that returns without touching it.
                if(error_view==null){
                    return;
                }
                error_view.setVisibility(View.VISIBLE);
            }
        }));
    }

    public Observable<GroupClazzBean> getData(String teacherId) {
        // The request carries the stored teacher's token and a parameter payload that ApiToJson
        // builds from teacherId and the QueryTeacherClazzGroupByGrade operation name. The map
        // passes each response through unchanged, and io_main applies the shared scheduler
        // transformer.
        Observable ob = Api.getDefault(1)
                .getQueryTeacherBindClazzsAndGroup(FileSaveManager.getUser().data.getTeacher().getToken(), ApiToJson.getParmData(new String[]{"teacherId"}, new Object[]{teacherId}, "QueryTeacherClazzGroupByGrade"))
                .map(new Func1<GroupClazzBean, GroupClazzBean>() {
                    @Override
                    public GroupClazzBean call(GroupClazzBean listBean) {
                        return listBean;
                    }
                })
                .compose(RxSchedulers.io_main());
        return ob;

    }

}
