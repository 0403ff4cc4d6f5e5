/*
 * Shows a finished read-aloud assignment page by page, read only. initView takes the assignment
 * bean from the "ywddBean" extra, hides the bottom bar and divider, and groups the bean's sections
 * under each of its pages. Each page's list goes into bList and into a YWDDSelectionFinishFragment
 * built by createListFragments. Once every page is processed the fragments go into an adapter on
 * the pager, which then opens on the first page.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.bean.HomeWorkcontentBean;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("Registered")
public class YWDDSelectionFinishActivity extends BaseActivity  {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;

    @BindView(R.id.frame_viewpager_id)
    ViewPager frame_viewpager_id;

    @BindView(R.id.left_chiose_timu_id)
    TextView left_chiose_timu_id;

    @BindView(R.id.right_qdlayout_id)
    RelativeLayout right_qdlayout_id;

    @BindView(R.id.page_text_id)
    TextView page_text_id;

    @BindView(R.id.topic_bomlayout_id)
    RelativeLayout topic_bomlayout_id;

    @BindView(R.id.line_view_id)
    View line_view_id;
    private BaseFragmentAdapter fragmentAdapter;

    //列表
    List<Fragment> listFragment=new ArrayList<Fragment>();
    //用于保存所有页的数据
    private List<List<HomeWorkcontentBean.DataBean.BookHomeworksBean.YwddBean.YwddBeanSecionsBean>> bList=new ArrayList<List<HomeWorkcontentBean.DataBean.BookHomeworksBean.YwddBean.YwddBeanSecionsBean>>();
    /**
     * Stays null when the extra is missing, in which case initView stops after setting up the
     * title bar.
     */
    HomeWorkcontentBean.DataBean.BookHomeworksBean.YwddBean  ywddBean=null;

    @Override
    public int getLayoutId() {
        return R.layout.topic_selection_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The intent must carry extras, or getExtras() returns null and this line throws.
        ywddBean = (HomeWorkcontentBean.DataBean.BookHomeworksBean.YwddBean) getIntent().getExtras().getSerializable("ywddBean");
        titleView.setTitleText("语文点读作业详情");

        // Hides the bottom area and its divider line, so this screen offers no selection summary
        // or commit button.
        topic_bomlayout_id.setVisibility(View.GONE);
        line_view_id.setVisibility(View.GONE);
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without a bean, no fragments or adapter are created and the pager remains empty.
        if(ywddBean==null){
            return;
        }
        // One fragment is made per page, in the bean's page order, so pager index i matches page
        // i.
        for (int i=0;i<ywddBean.getPages().size();i++){
            HomeWorkcontentBean.DataBean.BookHomeworksBean.YwddBean.PagesBean bookArrangementCatalog= ywddBean.getPages().get(i);
            List<HomeWorkcontentBean.DataBean.BookHomeworksBean.YwddBean.YwddBeanSecionsBean> dataList=new ArrayList<>();
            // A null section list leaves every page empty but still gives each page a fragment.
            if (ywddBean.getSections()!=null) {
                for (int w=0;w<ywddBean.getSections().size();w++){
                    HomeWorkcontentBean.DataBean.BookHomeworksBean.YwddBean.YwddBeanSecionsBean contentBean= ywddBean.getSections().get(w);
                    // Sections go to a page when their page text equals the page number as text;
                    // for example, page 2 takes sections whose page is "2".
                    if(String.valueOf(bookArrangementCatalog.getPage()).equals(contentBean.getPage())){
                        dataList.add(contentBean);
                    }
                }
            }
            bList.add(dataList);
            Fragment fragment = createListFragments(i,bookArrangementCatalog,dataList);
            listFragment.add(fragment);
        }

        // Built only after the loop, so the adapter receives every page fragment.
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), listFragment);

        frame_viewpager_id.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        frame_viewpager_id.setAdapter(fragmentAdapter);
        frame_viewpager_id.setCurrentItem(0, true);
    }
    private Fragment createListFragments(int position,HomeWorkcontentBean.DataBean.BookHomeworksBean.YwddBean.PagesBean bookCatalog,List<HomeWorkcontentBean.DataBean.BookHomeworksBean.YwddBean.YwddBeanSecionsBean> dataList){

        Fragment fragment = new YWDDSelectionFinishFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        // An empty unitId is passed, since this screen belongs to a finished assignment, not to a
        // unit being chosen.
        bundle.putString("unitId","");
        bundle.putSerializable("page",bookCatalog);
        bundle.putSerializable("data",(Serializable) dataList);
        fragment.setArguments(bundle);

        return fragment;
    }
}
