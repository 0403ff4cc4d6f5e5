/*
 * Shows a homework checking screen with two tabs, each backed by its own list fragment in a view
 * pager. The titleName array drives both the tab labels and the fragments: each index becomes a
 * label and a fragment whose "position" argument carries that index. The right title opens the
 * class filter screen, and refreshRightText lets its text change later, falling back to the
 * default label when given none.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.ui.main.checkhomework.fragment.CheckHomeWorkFragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

public class CheckHomeWorkActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.tl_2)
    SlidingTabLayout tl_2;
    @BindView(R.id.activity_view_pager)
    ViewPager activityViewPager;
    private BaseFragmentAdapter fragmentAdapter;
    /**
     * Order matters: index 0 and 1 become each fragment's position argument, so reordering these
     * labels swaps what each tab is given.
     */
    String[] titleName = {"未检查", "已检查"};
    List<Fragment> listFragment = new ArrayList<>();

    @Override
    public void initView() {
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setTitleText("检查作业");
        titleView.setRightTitleVisibility(true);
        titleView.setRightTitle("筛选");
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CheckWorkClassActivity.class);
            }
        });

        List<String> list = new ArrayList<>();
        // Labels and fragments are added in the same loop, so the two lists stay the same length
        // and aligned by index.
        for (int i = 0; i < titleName.length; i++) {
            list.add(titleName[i]);
            listFragment.add(createListFragments(i));
        }
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), listFragment, list);
        activityViewPager.setAdapter(fragmentAdapter);
        // Tabs are attached after the pager has its adapter, since the tab layout reads its titles
        // from that adapter.
        tl_2.setViewPager(activityViewPager);
    }

    /**
     * A null or empty title restores the default "筛选" label instead of blanking the button.
     */
    public void refreshRightText(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setRightTitle("筛选");
        } else {
            titleView.setRightTitle(title);
        }
    }

    /**
     * The given index is stored under "position" for the fragment to read; the fragment class is
     * the same for every tab.
     */
    private Fragment createListFragments(int type) {
        Fragment fragment = new CheckHomeWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.check_homework_view;
    }

    @Override
    public void initPresenter() {

    }
}
