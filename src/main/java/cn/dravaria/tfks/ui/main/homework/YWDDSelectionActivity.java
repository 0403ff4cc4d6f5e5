/*
 * Lets the user choose which read-aloud sections of one unit to assign, page by page, and hands
 * the choice on as an offline commit. initView wires the back button, the commit button and a bus
 * listener, then calls getListRequest. That method fetches the unit's pages and sections, restores
 * any selection saved for this unit, builds one YWDDSelectionFragment per page and fills the
 * pager. bList holds one section list per page in pager order. refreshData replaces the current
 * page's entry when a fragment reports changes, and the commit button saves bList under the unit
 * id before posting.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.YWDDEntity;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.BookArrangementBean;
import cn.dravaria.tfks.bean.YWDDBean;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class YWDDSelectionActivity extends BaseActivity  {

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
    /**
     * Built once per successful fetch, from listFragment after every page fragment has been added.
     */
    private BaseFragmentAdapter fragmentAdapter;
    /**
     * Index of the page shown in the pager, starting at 0 and kept current by onPageSelected;
     * refreshData uses it to choose which bList entry to replace.
     */
    private int currposition;
    /**
     * Count of checked sections across all pages from the latest tally; the commit button sends it
     * as the count.
     */
    private int workTotal;
    /**
     * Taken from the intent, then used as the request parameter, as the key for saved selections
     * and as a fragment argument.
     */
    public String unitId;

    //列表
    List<Fragment> listFragment=new ArrayList<Fragment>();
    //用于保存所有页的数据
    List<List<YWDDBean.DataBean.ReadsBean>> bList=new ArrayList<List<YWDDBean.DataBean.ReadsBean>>();

    @Override
    public int getLayoutId() {
        // The same layout is used by YWDDSelectionFinishActivity.
        return R.layout.topic_selection_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The starting intent must carry extras, or getExtras() returns null and this line throws.
        unitId = getIntent().getExtras().getString("unitId");
        titleView.setTitleText("语文点读");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //刷新数据
        mRxManager.on("YWDD_SELECTION", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Events without a payload are ignored; any other payload is cast unchecked to a
                // section list and replaces the list of the page currently shown.
                if(o==null){
                    return;
                }
                List<YWDDBean.DataBean.ReadsBean>  data=(List<YWDDBean.DataBean.ReadsBean>)o;
                refreshData(data);
            }
        });

        right_qdlayout_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds exactly one YwtdBean carrying the unit id, workTotal as text and the id
                // of every checked section, in page order and then section order.
                List<BookArrangementBean.YwtdBean>  dataList=new ArrayList<>();
                BookArrangementBean.YwtdBean bean=new BookArrangementBean.YwtdBean();
                bean.setCount(String.valueOf(workTotal));
                bean.setUnitId(unitId);
                List<String>  beanSections=new ArrayList<String>();
                for (int i=0;i<bList.size();i++){
                    List<YWDDBean.DataBean.ReadsBean> dataReads= bList.get(i);
                    for(int j=0;j< dataReads.size();j++){
                        YWDDBean.DataBean.ReadsBean  sectionsBean= dataReads.get(j);
                        if(sectionsBean.isCheck()){

                            beanSections.add(sectionsBean.getId());
                        }
                    }
                }

                bean.setSections(beanSections);
                // With nothing checked, a toast is shown and the method returns before anything is
                // saved or posted, so the screen stays open.
                if(beanSections.size()<=0){
                    ToastUitl.showShort("至少布置一个习题！");
                    return;
                }
                dataList.add(bean);
                //先保存这数据
                Map<String,List<List<YWDDBean.DataBean.ReadsBean>>> ywdds= FileSaveManager.getYWDDData();
                // A null map means nothing has been saved yet; when a map exists, entries for
                // other unit ids are kept and only this unit's key is replaced.
                if (ywdds==null) {
                    ywdds=new HashMap<>();
                }
                // This saved copy is what getListRequest restores the next time this unit is
                // loaded, so checks survive leaving the screen.
                ywdds.put(unitId,bList);
                FileSaveManager.saveYWDDData(ywdds);
                mRxManager.post("YWDD_OFFLINE_COMMIT",dataList);
                // Also closes the open DotReadChoiceUnitActivity before finishing this one, so
                // both screens are left together.
                AppManager.getAppManager().finishActivity(DotReadChoiceUnitActivity.class);
                finish();
            }
        });
        //加载数据
        getListRequest(unitId,true);
    }
    //刷新数据
    public void refreshData(List<YWDDBean.DataBean.ReadsBean>  clist){

        // currposition must be a valid index into bList, or set throws IndexOutOfBoundsException.
        bList.set(currposition,clist);

        // Passes the page index and its new list on as a YWDDEntity.
        RxBus.getInstance().post("YWDD_TOPICSELECTION_SWITCH",new YWDDEntity(currposition,clist));
        //重新计算选择数量和时间
        int workSumcount=0;
        long sumTime=0;
        // The count and time are recomputed over every page, not only the changed one; for
        // example, checked sections with play times "30" and "45" on page one and "20" on page two
        // give a count of 3 and sumTime 95.
        for (int i=0;i<bList.size();i++){

            List<YWDDBean.DataBean.ReadsBean> dataReads= bList.get(i);

            for (int v=0;v<dataReads.size();v++){
                YWDDBean.DataBean.ReadsBean   readsBean= bList.get(i).get(v);

                if(readsBean.isCheck()){
                    workSumcount++;
                    // A play time that is not a whole decimal number makes parseLong throw
                    // NumberFormatException.
                    sumTime+=Long.parseLong(readsBean.getPlayTime());
                }
            }
        }

        //计算时间
        long count=TimeUtil.loadSmallTimeData(sumTime);
        //设置要作答题目
        workTotal =workSumcount;
        //加载字符串
        String ssc="<font color='#FF0000'>"+workSumcount+"</font>";
        String allcount="您选择了"+ssc+"段 预计 "+count+" 分钟完成";
        // Html.fromHtml renders the font tag, so the count is shown in colour and the figure from
        // loadSmallTimeData follows as minutes.
        left_chiose_timu_id.setText(Html.fromHtml(allcount));
    }

    //查询
    public void getListRequest(String unitId,boolean v){
        // The flag v goes straight to the RxSubscriber constructor; adding the subscription to
        // mRxManager ties it to this activity's manager.
        mRxManager.add(ApiRequest.TeacherQueryYuwenUnitContent(unitId).subscribe(new RxSubscriber<YWDDBean>(this,v) {
            @Override
            public void onStart() {

                super.onStart();
            }
            @Override
            protected void _onNext(YWDDBean bookArrangement) {

                // Only a successful reply with data and at least one page changes anything;
                // otherwise the lists, pager and label stay as they were.
                if(bookArrangement.success() && bookArrangement.getData()!=null){
                    if(bookArrangement.getData().getPages()!=null &&bookArrangement.getData().getPages().size()>0){

                        // bList is emptied and then, if FileSaveManager holds a list for this
                        // unit, replaced by that saved list.
                        bList.clear();

                        if(FileSaveManager.getYWDDData()!=null){
                            if (FileSaveManager.getYWDDData().get(unitId)!=null) {
                                bList=FileSaveManager.getYWDDData().get(unitId);
                            }
                        }

                        // When a saved list exists and is not empty, page i takes saved entry i,
                        // so checks are restored by position rather than by page number; otherwise
                        // the reads for this page are filtered out of the reply and appended.
                        for (int i=0;i<bookArrangement.getData().getPages().size();i++){
                            YWDDBean.DataBean.PagesBean  bookArrangementCatalog= bookArrangement.getData().getPages().get(i);
                            List<YWDDBean.DataBean.ReadsBean> dataList=new ArrayList<>();

                            //查看是否为第一次加载如果不是取备份
                            if(FileSaveManager.getYWDDData()!=null){
                                if (FileSaveManager.getYWDDData().get(unitId)!=null && bList.size()>0) {
                                    dataList=bList.get(i);
                                }
                                else
                                {
                                    for (int w=0;w<bookArrangement.getData().getReads().size();w++){
                                        YWDDBean.DataBean.ReadsBean contentBean= bookArrangement.getData().getReads().get(w);
                                        // Pages and reads are matched by text; for example, a page
                                        // whose getPage() is 3 collects every read whose page is
                                        // "3".
                                        if(String.valueOf(bookArrangementCatalog.getPage()).equals(contentBean.getPage())){
                                            dataList.add(contentBean);
                                        }
                                    }
                                    bList.add(dataList);
                                }
                            }

                            else{  //如果是第一次加载则直接赋值
                                for (int w=0;w<bookArrangement.getData().getReads().size();w++){
                                    YWDDBean.DataBean.ReadsBean contentBean= bookArrangement.getData().getReads().get(w);
                                    if(String.valueOf(bookArrangementCatalog.getPage()).equals(contentBean.getPage())){
                                        dataList.add(contentBean);
                                    }
                                }
                                bList.add(dataList);
                            }

                            // In both branches dataList is the list that sits at index i of bList,
                            // so fragment i gets page i's sections.
                            Fragment fragment = createListFragments(i,bookArrangementCatalog,dataList);
                            listFragment.add(fragment);
                        }

                        // With currposition 0 and five pages, the indicator reads "1/5".
                        page_text_id.setText((currposition+1)+"/"+bList.size());
                        //计算题目数量
                        int workSumcount=0;
                        long sumTime=0;
                        for (int i=0;i<bList.size();i++){
                            for (int v=0;v<bList.get(i).size();v++){
                                YWDDBean.DataBean.ReadsBean   readsBean= bList.get(i).get(v);
                                if(readsBean.isCheck()){
                                    workSumcount++;
                                    sumTime+=Long.parseLong(readsBean.getPlayTime());
                                }
                            }
                        }
                        //计算时间
                        long count=TimeUtil.loadSmallTimeData(sumTime);
                        //设置要作答题目
                        workTotal =workSumcount;
                        //加载字符串
                        String ssc="<font color='#FF0000'>"+workSumcount+"</font>";
                        String allcount="您选择了"+ssc+"段 预计 "+count+" 分钟完成";
                        left_chiose_timu_id.setText(Html.fromHtml(allcount));

                        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), listFragment);

                        // Keeps currposition and the indicator in step with swipes, which
                        // refreshData depends on.
                        frame_viewpager_id.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageSelected(int i) {
                                currposition=i;
                                page_text_id.setText((currposition+1)+"/"+bList.size());
                            }

                            @Override
                            public void onPageScrolled(int i, float v, int i1) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {
                            }
                        });

                        frame_viewpager_id.setAdapter(fragmentAdapter);
                        // Shows the first page after the adapter is attached.
                        frame_viewpager_id.setCurrentItem(0, true);
                    }
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * 为每一页创建fragment
     */
    private Fragment createListFragments(int position,YWDDBean.DataBean.PagesBean bookCatalog,List<YWDDBean.DataBean.ReadsBean> dataList){

        // Each fragment receives its index, the unit id, the page and its section list; the
        // Serializable cast needs a list type that implements it, such as the ArrayList built in
        // getListRequest.
        Fragment fragment = new YWDDSelectionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putString("unitId",unitId);
        bundle.putSerializable("page",bookCatalog);
        bundle.putSerializable("data",(Serializable) dataList);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
