/*
 * Lists classes handed in by the calling screen and lets the user pick one to go on to subject
 * selection. initView reads the list from the intent extra "clazzData", builds a vertical
 * RecyclerView whose rows show the admin's first character, a colored tag, grade and class name,
 * and teacher and student counts, then fills the adapter with that same list. A row tap looks up
 * the class id by position in clazzData and opens AddSelectSubjectsActivity with it; the screen
 * makes no network request of its own.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.bean.ClazzListBean;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.ItemDecorationDefined;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ClazzListActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.menu_lvmenu)
    RecyclerView menuLvmenu;
    /**
     * Replaced in initView by the intent extra; the click handler indexes it by adapter position,
     * so it must stay in step with the adapter's rows.
     */
    private List<ClazzListBean.ClazzBaseBean> clazzData = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.search_clazz_list_view;
    }

    @Override
    public void initPresenter() {

    }

    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;

    @Override
    public void initView() {
        clazzData = (List<ClazzListBean.ClazzBaseBean>) getIntent().getSerializableExtra("clazzData");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setTitleText("选择列表");
        menuLvmenu.setLayoutManager(new LinearLayoutManager(this));
        menuLvmenu.setHasFixedSize(true);
        menuLvmenu.addItemDecoration(new ItemDecorationDefined(0, Color.GRAY, 5, 0, LinearLayoutManager.VERTICAL));
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<ClazzListBean.ClazzBaseBean>(this, R.layout.clazzmanager_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, ClazzListBean.ClazzBaseBean item) {
                // Hides the bottom section of the row layout so only the summary part shows in
                // this picker.
                helper.getView(R.id.item_bottom_layout_id).setVisibility(View.GONE);
                // Only the first character of the admin name is shown, as an avatar label; when
                // isEmpty reports the name empty, "无" is shown instead, so substring(0, 1) only
                // runs on a non-empty name.
                if (!StringUtils.isEmpty(item.getAdminName())) {
                    helper.setText(R.id.manager_te_name_id, item.getAdminName().substring(0, 1));
                } else {
                    helper.setText(R.id.manager_te_name_id, "无");
                }

                // adminTeacher equal to 1 gets the red tag background; any other value gets blue.
                if (item.getAdminTeacher() == 1) {
                    helper.getView(R.id.class_tag_id).setBackgroundResource(R.drawable.btn_round_red_corner);
                } else {
                    helper.getView(R.id.class_tag_id).setBackgroundResource(R.drawable.btn_bg_round_blue_corner);
                }

                helper.setText(R.id.class_mana_name_id, item.getGradeName() + " " + item.getClazzName());
                helper.setText(R.id.item_teacher_name_id, item.getAdminName());
                // Counts get the 人 suffix, e.g. a count of 12 shows as "12人".
                helper.setText(R.id.item_t_num_id, item.getTeacherCount() + "人");
                helper.setText(R.id.item_stu_num_id, item.getStudentCount() + "人");
            }
        };
        menuLvmenu.setAdapter(commonRecycleViewAdapter);
        commonRecycleViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Bundle bundle = new Bundle();
                // Position maps straight into clazzData because the adapter was filled from this
                // same list in the same order.
                bundle.putString("clazzId", clazzData.get(position).getClazzId());
                startActivity(AddSelectSubjectsActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        commonRecycleViewAdapter.addAll(clazzData);
    }
}
