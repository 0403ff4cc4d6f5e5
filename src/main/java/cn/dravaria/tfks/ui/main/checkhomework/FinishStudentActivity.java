/*
 * Shows the students of an after-class exercise on two tabs, split from a list passed in the
 * launch intent. initView reads "state" from the extras. With 0, it splits "homeworkStudents" by
 * isFinish into a completed and an uncompleted list. With any other value, it splits
 * "answerStudents" by isCorrect into a wrong and a right list. The split lists are stored in
 * fields, and createListFragments then hands each tab's list to a FinishStudentFragment through
 * its arguments, so the split must happen before the fragments are built. The SlidingTabLayout is
 * hidden, and the standard TabLayout is wired to the ViewPager.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.bean.HomeWorkcontentBean;
import cn.dravaria.tfks.ui.main.checkhomework.fragment.FinishStudentFragment;
import cn.dravaria.tfks.utils.MyUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FinishStudentActivity extends BaseActivity {


    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.activity_view_pager)
    ViewPager activityViewPager;
    @BindView(R.id.tl_2)
    SlidingTabLayout slidingTabLayout;
    /**
     * Both branches of initView replace these defaults, and the number of entries sets how many
     * tabs and fragments are created.
     */
    String[] titleName = new String[]{"未检查", "已检查"};
    List<Fragment> listFragment = new ArrayList<>();
    private BaseFragmentAdapter fragmentAdapter;//fragment适配器
    /**
     * Chooses the extras key, the split rule and the list of lists that createListFragments reads;
     * the same value is passed on to each fragment.
     */
    int state = 0;
    private int zuowanNum = 0;
    private int zuocuoNum = 0;


    /**
     * Index 0 holds finished students and index 1 unfinished ones, matching the tab order.
     */
    private List<List<HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean.HomeWorkStudentBean>> listHomeStudentData = new ArrayList<>();
    /**
     * Index 0 holds students who answered wrong and index 1 those who answered correctly, matching
     * the tab order.
     */
    private List<List<HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean.KhlxStudentBean>> listKhlxStudentData = new ArrayList<>();
    private List<HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean.HomeWorkStudentBean> homeworkStudents;
    private List<HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean.KhlxStudentBean> answerStudents;


    @Override
    public int getLayoutId() {
        return R.layout.check_homework_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        slidingTabLayout.setVisibility(View.GONE);
        tabs.setVisibility(View.VISIBLE);
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setTitleText("课后练习题目详情");
        // Bundle.getInt returns 0 for a missing key, so an intent without "state" takes the
        // homework branch.
        state = getIntent().getExtras().getInt("state");
        if (state == 0) {
            // If the extra is absent, getSerializable yields null and the size() call in the loop
            // below throws.
            homeworkStudents = (List<HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean.HomeWorkStudentBean>) getIntent().getExtras().getSerializable("homeworkStudents");
            List<HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean.HomeWorkStudentBean> list1 = new ArrayList<>();
            List<HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean.HomeWorkStudentBean> list2 = new ArrayList<>();
            for (int i = 0; i < homeworkStudents.size(); i++) {
                if (homeworkStudents.get(i).isFinish()) {
                    list1.add(homeworkStudents.get(i));
                } else {
                    list2.add(homeworkStudents.get(i));
                }
            }
            listHomeStudentData.clear();
            listHomeStudentData.add(list1);
            listHomeStudentData.add(list2);
            // With 5 students of whom 3 finished, the tabs read "已完成(3)" and "未完成(2)".
            titleName = new String[]{"已完成(" + list1.size() + ")", "未完成(" + list2.size() + ")"};
        } else {
            answerStudents = (List<HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean.KhlxStudentBean>) getIntent().getExtras().getSerializable("answerStudents");
            List<HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean.KhlxStudentBean> list1 = new ArrayList<>();
            List<HomeWorkcontentBean.DataBean.BookHomeworksBean.KhlxBean.KhlxStudentBean> list2 = new ArrayList<>();
            for (int i = 0; i < answerStudents.size(); i++) {
                // Correct answers go into list2 and wrong ones into list1, so the wrong-answer tab
                // comes first.
                if (answerStudents.get(i).isCorrect()) {
                    list2.add(answerStudents.get(i));
                } else {
                    list1.add(answerStudents.get(i));
                }
            }
            listKhlxStudentData.clear();
            listKhlxStudentData.add(list1);
            listKhlxStudentData.add(list2);
            titleName = new String[]{"答错(" + list1.size() + ")", "答对(" + list2.size() + ")"};
        }
        List<String> listTitle = new ArrayList<>();
        for (int i = 0; i < titleName.length; i++) {
            listTitle.add(titleName[i]);
            // Fragment i receives list i, so the tab titles and contents stay aligned only while
            // titleName has exactly two entries.
            listFragment.add(createListFragments(i));
        }
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), listFragment, listTitle);
        activityViewPager.setAdapter(fragmentAdapter);
        tabs.setupWithViewPager(activityViewPager);
        MyUtils.dynamicSetTabLayoutMode(tabs);
        // A limit of 1 keeps the neighbouring page alive, and with only two tabs both fragments
        // stay alive.
        activityViewPager.setOffscreenPageLimit(1);
        activityViewPager.setCurrentItem(0, true);
    }


    /**
     * 数据填充
     */
    private Fragment createListFragments(int pos) {
        // pos must be 0 or 1, because only two lists are ever added; the fragment uses "state" to
        // know which key to read.
        Fragment contentFragment = new FinishStudentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        if (state == 0) {
            // The cast works because the stored lists are ArrayLists, which are Serializable.
            bundle.putSerializable("homeworkStudents", (Serializable) listHomeStudentData.get(pos));
        } else {
            bundle.putSerializable("answerStudents", (Serializable) listKhlxStudentData.get(pos));
        }
        contentFragment.setArguments(bundle);
        return contentFragment;
    }
}
