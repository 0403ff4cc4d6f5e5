/*
 * Builds a three-page pager with tabs and gives each page the same class and group ids. It keeps
 * the title bar's right button in step with two inputs, the current page and an admin flag that
 * arrives over the Rx bus. The button's click reads the teacher or student list straight from the
 * fragments held in fields and starts TransferActivity or DeleteStudentActivity with it.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.ui.main.classmanage.fragment.ClazzStudentFragment;
import cn.dravaria.tfks.ui.main.classmanage.fragment.ClazzTeacherFragment;
import cn.dravaria.tfks.ui.main.classmanage.fragment.InvitationFragment;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 班级详情：老师、学生、邀请三页。Started with "tilte", "groupId" and "clazzId"; the pages get
 * "clazzId" and "groupId". The teacher page posts "SHOWRIGHT" once it knows whether the user is
 * the class admin; an admin gets the right title: 转让管理员 on the teacher page, 踢出学生 on the
 * student page.
 */
public class ClazzDetailManagerActivty extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.liner_layout)
    LinearLayout linerLayout;
    @BindView(R.id.activity_view_pager)
    ViewPager activityViewPager;

    /**
     * Tab titles by page index; the loop takes one per fragment, so it needs at least as many
     * entries as there are fragments.
     */
    String[] titleNames = {"老师", "学生", "邀请"};
    private String clazzId;
    /**
     * False until the teacher page posts SHOWRIGHT, so no right title shows before then.
     */
    private boolean isAdmin;
    private ClazzTeacherFragment teacherFragment;
    private ClazzStudentFragment studentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.clazz_detail_manager_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // getExtras() is used without a null check, so the activity must be started with extras.
        clazzId = getIntent().getExtras().getString("clazzId");
        titleView.setTitleText(getIntent().getExtras().getString("tilte"));
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id goes out under the key clzzIds, not clazzId.
                bundle.putString("clzzIds", clazzId);
                // Page 0 is the teacher page; showRight makes the button visible only on pages 0
                // and 1, so the else branch serves the student page.
                if (activityViewPager.getCurrentItem() == 0) {
                    // The list is cast to Serializable, so getTeachers must return a serializable
                    // list such as ArrayList, or the cast throws.
                    bundle.putSerializable("teachers", (Serializable) teacherFragment.getTeachers());
                    startActivity(TransferActivity.class, bundle);
                } else {
                    // Reads the fragment's field directly, so it passes whatever the student page
                    // holds at click time, possibly null.
                    bundle.putSerializable("studentList", (Serializable) studentFragment.studentList);
                    startActivity(DeleteStudentActivity.class, bundle);
                }
            }
        });

        // Kept in fields because the right button's click asks these two for their lists.
        teacherFragment = new ClazzTeacherFragment();
        studentFragment = new ClazzStudentFragment();
        List<Fragment> listFragment = new ArrayList<>();
        listFragment.add(teacherFragment);
        listFragment.add(studentFragment);
        listFragment.add(new InvitationFragment());
        List<String> titles = new ArrayList<>();
        // Read once and shared: every page gets its own Bundle holding the same clazzId and
        // groupId, and a missing groupId reads as 0.
        int groupId = getIntent().getExtras().getInt("groupId");
        for (int i = 0; i < listFragment.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("clazzId", clazzId);
            bundle.putInt("groupId", groupId);
            listFragment.get(i).setArguments(bundle);
            // Tab i is labelled titleNames[i], matching fragment order: 老师, 学生, 邀请.
            titles.add(titleNames[i]);
        }
        activityViewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), listFragment, titles));
        // All three pages stay loaded, so the teacher page reports the admin right at once.
        activityViewPager.setOffscreenPageLimit(2);
        // Runs after setAdapter so the tabs are built from the adapter's pages.
        tabs.setupWithViewPager(activityViewPager);
        // Re-evaluates the right title on every page switch; for example, moving from the teacher
        // page to the invitation page hides it.
        activityViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showRight();
            }
        });

        mRxManager.on("SHOWRIGHT", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The payload is unboxed to boolean, so a SHOWRIGHT post carrying another type or
                // null throws here.
                isAdmin = (boolean) o;
                showRight();
            }
        });
        // Sets the starting state; with isAdmin still false this hides the right title.
        showRight();
    }

    /**
     * Reads the current page each time rather than caching it. Example: with isAdmin true on page
     * 1, position < 2 holds and the title reads 踢出学生; on page 2, or for a non-admin, it is hidden.
     */
    private void showRight() {
        int position = activityViewPager.getCurrentItem();
        if (isAdmin && position < 2) {
            titleView.setRightTitle(position == 0 ? "转让管理员" : "踢出学生");
            titleView.setRightTitleVisibility(true);
        } else {
            titleView.setRightTitleVisibility(false);
        }
    }
}
