/*
 * Shows a two-pane picker of grades and classes. The left list holds six fixed grade labels. The
 * right list holds the classes that the map passed to returnData has for the selected grade.
 * onResume requests the class list when a user is logged in, and otherwise posts a RELOADLOGIN
 * event on RxBus. returnData stores the grade-to-classes map, redraws the selected grade through
 * selectClazzView, and writes totals over all six grades into the bottom text. selectClazzView
 * rebuilds both adapters, and the counts it leaves in addCount and managerCount are what the
 * selected grade row displays.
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
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.ClazzListBean;
import cn.dravaria.tfks.bean.CreateClazzListBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.wevey.selector.dialog.MDEditDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CreateClassActivity extends BaseActivity {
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
    MDEditDialog mdEditDialog = null;
    CommonRecycleViewAdapter<String> groupAdapter = null;
    CommonRecycleViewAdapter<ClazzListBean.ClazzBaseBean> clazzAdapter = null;
    /**
     * Maps a grade label to its classes, taken from the last response that passed returnData's
     * checks. It is null until then, and while null selectClazzView lists only the grade labels.
     */
    Map<String, List<ClazzListBean.ClazzBaseBean>> baseBeanMap = null;
    /**
     * These labels are both the grade rows shown and the keys looked up in baseBeanMap. A row
     * position indexes this array, so position 2 means the third label.
     */
    String[] groudStrings = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
    /**
     * cuttrtPosition is the selected grade row and itemPosition the highlighted class row, and
     * both start at the first row. selectClazzView does not touch itemPosition.
     */
    private int cuttrtPosition = 0, itemPosition = 0;
    List<String> groupEmptylist = new ArrayList<>();
    /**
     * These count only the selected grade and are set by selectClazzView. addCount counts classes
     * whose adminTeacher is 0, and managerCount counts the rest.
     */
    private int addCount, managerCount;

    @Override
    public int getLayoutId() {
        return R.layout.create_class_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The empty-grade hint starts hidden, and later only returnData or selectClazzView change
        // its visibility.
        error_view.setVisibility(View.GONE);
        error_id_text.setText("该年级您尚未创建班级，请点击下方创建");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setTitleText("新增班级");
        sideMenuLv.setLayoutManager(new LinearLayoutManager(this));
        sideMenuLv.setHasFixedSize(true);
        menuLvmenu.setLayoutManager(new LinearLayoutManager(this));
        menuLvmenu.setHasFixedSize(true);

        // Builds the fallback list of grade labels that returnData shows when the response fails
        // or carries no map.
        groupEmptylist = new ArrayList<>();
        for (int index = 0; index < 6; index++) {
            groupEmptylist.add(groudStrings[index]);
        }

        groupAdapter = new CommonRecycleViewAdapter<String>(this, R.layout.create_class_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, String item) {
                helper.setText(R.id.menu_tag_tv, item);
                // The selected row shows the counts left by the last selectClazzView, so with 1
                // managed and 2 joined classes it reads 管理1个班 on one line and 加入2个班 on the next.
                if (helper.getViewHolderPosition() == cuttrtPosition) {
                    //设置选中的颜色
                    helper.setTextColorRes(R.id.menu_tag_tv, R.color.blue);
                    helper.getView(R.id.menu_tag_num).setVisibility(View.VISIBLE);
                    helper.setText(R.id.menu_tag_num, "管理" + managerCount + "个班\n加入" + addCount + "个班");
                    helper.getConvertView().setBackgroundColor(ContextCompat.getColor(CreateClassActivity.this, R.color.bule_qian));
                } else {
                    //设置未选中的颜色
                    helper.setTextColorRes(R.id.menu_tag_tv, R.color.text_8e);
                    helper.getView(R.id.menu_tag_num).setVisibility(View.GONE);
                    //更改背景色
                    helper.getConvertView().setBackgroundColor(ContextCompat.getColor(CreateClassActivity.this, R.color.bg_white_gray));
                }
            }
        };
        groupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // Selecting a grade rebuilds both lists through selectClazzView, which also
                // re-adds the grade rows so the new highlight is drawn.
                cuttrtPosition = position;
                selectClazzView(cuttrtPosition);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });
        sideMenuLv.setAdapter(groupAdapter);
        clazzAdapter = new CommonRecycleViewAdapter<ClazzListBean.ClazzBaseBean>(this, R.layout.create_list_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, ClazzListBean.ClazzBaseBean item) {
                helper.setText(R.id.menu_tag_tv, item.getClazzName());
                // The highlight follows itemPosition, which a tap on a class row updates.
                if (helper.getViewHolderPosition() == itemPosition) {
                    helper.getConvertView().setBackgroundResource(R.color.bule_geng_qian);
                } else {
                    helper.getConvertView().setBackgroundResource(R.color.transparent);
                }

                // A nonzero adminTeacher marks a class this teacher manages and puts a tag icon to
                // the right of its name. Other rows clear the drawable, because recycled rows
                // could still carry an old icon.
                if (item.getAdminTeacher() != 0) {
                    helper.setDrawImg(R.id.menu_tag_tv, null, null, ContextCompat.getDrawable(CreateClassActivity.this, R.mipmap.mine_manager_tag_icon), null);
                } else {
                    helper.setDrawImg(R.id.menu_tag_tv, null, null, null, null);
                }
            }
        };
        menuLvmenu.setAdapter(clazzAdapter);

        clazzAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                itemPosition = position;
                // A full refresh is needed so the previously highlighted row also loses its
                // background.
                clazzAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so the list is requested again each time the screen returns
        // to the foreground. The teacher id comes from the stored user, which is only read when
        // logged in.
        if (FileSaveManager.isLogin()) {
            getClazzListRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId());
        } else {
            RxBus.getInstance().post("RELOADLOGIN", 2);
        }

    }

    public void getClazzListRequest(String teacherId) {
    }

    public void returnData(CreateClazzListBean clazzListBean) {
        // A null or failed response resets the grade list to the six labels, shows zero totals and
        // shows the hint. baseBeanMap and the class list are left as they were.
        if (clazzListBean == null || !clazzListBean.success()) {
            groupAdapter.clear();
            groupAdapter.addAll(groupEmptylist);
            bottom_text_clazz_id.setText("你一共管理了0个班级,加入了0个班级，共0个班级");
            error_view.setVisibility(View.VISIBLE);
            return;
        }
        // A response with no data or an empty map is handled the same way as a failed one.
        if (clazzListBean.getData() == null || clazzListBean.getData().getClazzMap() == null || clazzListBean.getData().getClazzMap().size() <= 0) {
            groupAdapter.clear();
            groupAdapter.addAll(groupEmptylist);
            bottom_text_clazz_id.setText("你一共管理了0个班级,加入了0个班级，共0个班级");
            error_view.setVisibility(View.VISIBLE);
            return;
        }
        baseBeanMap = clazzListBean.getData().getClazzMap();
        // The selected grade is redrawn from the new map before the totals are computed.
        selectClazzView(cuttrtPosition);
        int adminCount = 0;
        int addCrunt = 0;
        // Totals cover only keys that appear in groudStrings. For example, grade one with 2
        // managed classes and grade three with 1 joined class gives 2 managed, 1 joined and 3 in
        // total.
        for (int index = 0; index < groudStrings.length; index++) {
            List<ClazzListBean.ClazzBaseBean> itemList = baseBeanMap.get(groudStrings[index]);
            if (itemList != null) {
                for (int index2 = 0; index2 < itemList.size(); index2++) {
                    if (itemList.get(index2).getAdminTeacher() == 0) {
                        addCrunt++;
                    } else {
                        adminCount++;
                    }
                }
            }
        }
        bottom_text_clazz_id.setText("你一共管理了" + adminCount + "个班级,加入了" + addCrunt + "个班级，共" + (adminCount + addCrunt) + "个班级");
    }


    public void selectClazzView(int position) {
        addCount = 0;
        managerCount = 0;
        groupAdapter.clear();
        clazzAdapter.clear();
        // Before any usable response only the grade labels are listed, and the class list stays
        // empty after the clear above.
        if (baseBeanMap == null) {
            List<String> tmList = new ArrayList<>();
            for (int index = 0; index < groudStrings.length; index++) {
                tmList.add(groudStrings[index]);
            }
            groupAdapter.addAll(tmList);
            return;
        }
        if (groudStrings == null) return;

        // position indexes groudStrings, so it must be between 0 and 5. A grade missing from the
        // map leaves the class list empty.
        List<ClazzListBean.ClazzBaseBean> baseList = baseBeanMap.get(groudStrings[position]);
        if (baseList != null) {
            for (int index2 = 0; index2 < baseList.size(); index2++) {
                if (baseList.get(index2).getAdminTeacher() == 0) {
                    addCount++;
                } else {
                    managerCount++;
                }
            }
            clazzAdapter.addAll(baseList);
        }
        // The hint shows when the selected grade has neither joined nor managed classes.
        if (addCount == 0 && managerCount == 0) {
            error_view.setVisibility(View.VISIBLE);
        } else {
            error_view.setVisibility(View.GONE);
        }

        // The grade rows are added last, after addCount and managerCount are final, so the
        // selected row's label uses this grade's counts.
        List<String> tmList = new ArrayList<>();
        for (int index = 0; index < groudStrings.length; index++) {
            tmList.add(groudStrings[index]);
        }
        groupAdapter.addAll(tmList);
    }
}
