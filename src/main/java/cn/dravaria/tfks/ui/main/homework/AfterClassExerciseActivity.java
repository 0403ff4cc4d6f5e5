/*
 * Shows the exercise questions of one textbook unit at a time in a pinned-header expandable list.
 * The user can tick single questions or a whole unit, and those ticks are kept per unit in a store
 * read and written through FileSaveManager. initView reads the unit list from the launching intent
 * and calls getListRequest, which fetches a page of questions, merges it with any stored selection
 * for that unit and saves the result back. The inner adapter shows each bean of
 * exerciseQuestionByUnitBeanList as a header with its questions as children; its buttons edit
 * those same beans, save them and call setTotalData. Because setTotalData counts from the saved
 * store, each change path saves before it recounts.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.ExerciseQuestionByUnitBean;
import cn.dravaria.tfks.bean.NewPageExerciseBean;
import cn.dravaria.tfks.bean.QueryBookByIdBean;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.PinnedHeaderExpandableListView;
import cn.dravaria.tfks.widget.RichText;
import cn.dravaria.tfks.widget.SCommonItemDecoration;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.shaohui.bottomdialog.BottomDialog;

/**
 * initView calls getIntent().getExtras() directly, so any caller must start this activity with a
 * bundle that holds the unit list under "idList".
 */
public class AfterClassExerciseActivity extends BaseActivity {
    /**
     * Adapter for the expandable list. Every data change reaches the screen only through
     * notifyDataSetChanged on this object.
     */
    MyexpandableListAdapter testSectionedAdapter;

    /**
     * Hidden in initView; the expandable list below shows the data instead.
     */
    @BindView(R.id.after_class_recyclerview)
    RecyclerView afterClassRecyclerview;

    /**
     * Summary line written by setTotalData: the number of ticked questions and the estimated
     * minutes.
     */
    @BindView(R.id.left_chiose_timu_id)
    TextView left_chiose_timu_id;
    /**
     * Confirm button. It opens the preview only while at least one unit bean is loaded.
     */
    @BindView(R.id.right_qdtext_id)
    TextView right_qdtext_id;
    /**
     * Hidden in initView; each group header has its own unit-switch button instead.
     */
    @BindView(R.id.xuanz_dany_id)
    TextView xuanz_dany_id;
    @BindView(R.id.expandablelist)
    PinnedHeaderExpandableListView expandablelist;

    /**
     * Groups of the expandable list. After a fresh load it holds either the cached list for the
     * current unit or a single bean built from the response, and load-more appends into element 0.
     * The field can be reassigned to the cached list object, so the adapter and the click handlers
     * read it through the field each time.
     */
    private List<ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean> exerciseQuestionByUnitBeanList=new ArrayList();
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    /**
     * Pull-to-refresh layout. Load-more is re-enabled after each non-empty page and switched off
     * when a later page comes back empty.
     */
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    private CommonRecycleViewAdapter commonRecycleViewAdapter=null;
    /**
     * Index into chiooseUnits of the unit being shown. It starts at 0 and changes only when the
     * unit picker's confirm button is tapped; getListRequest uses it without a range check.
     */
    private int cuPosition;
    /**
     * Units handed in by the caller. When there is more than one, each header shows a button to
     * switch between them.
     */
    List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean> chiooseUnits=new ArrayList<>();
    /**
     * Unit of the most recent request. Its id is the key under which getListRequest and both click
     * handlers save the selection.
     */
    QueryBookByIdBean.DataBean.BookBean.BookUnitsBean nowChiooseUnit=new  QueryBookByIdBean.DataBean.BookBean.BookUnitsBean();
    /**
     * Zero-based page to request. Load-more increments it before requesting, and the empty or
     * failed path decrements it again, so the next load-more asks for the same page. A fresh load
     * served from the cache sets it to the page stored in the cached bean.
     */
    int pageIndex=0;
    /**
     * Number of questions asked for per page in every request.
     */
    int  pageSize=20;
       @Override
       public void initView() {
           // Unchecked cast: the caller must supply a serializable List of BookUnitsBean. If it is
           // null, every getListRequest returns at once and the list stays empty.
           chiooseUnits= (List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean>) getIntent().getExtras().getSerializable("idList");
          titleView.setTitleText("课后练习");
           titleView.setOnBackListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   finish();
               }
           });
          titleView.setRightTitleVisibility(false);

           testSectionedAdapter = new MyexpandableListAdapter(this);
           afterClassRecyclerview.setVisibility(View.GONE);
           xuanz_dany_id.setVisibility(View.GONE);
           expandablelist.setVisibility(View.VISIBLE);
           expandablelist.setAdapter(testSectionedAdapter);
           refresh.setVisibility(View.VISIBLE);
           // Hands the in-memory list, ticked or not, to the preview screen under the key
           // "listQuestjion".
           right_qdtext_id.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if(AfterClassExerciseActivity.this.exerciseQuestionByUnitBeanList.size()>0){
                       Bundle bundle=new Bundle();
                       bundle.putSerializable("listQuestjion",(Serializable) AfterClassExerciseActivity.this.exerciseQuestionByUnitBeanList);
                       startActivity(AfterClassPreviewActivity.class,bundle);
                   }

               }
           });
           // Load-more starts enabled so that the first page can be extended by scrolling.
           refresh.setIsOverLay(true);
           refresh.setWaveShow(false);
           refresh.setLoadMore(true);
           refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
               @Override
               public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                   // Pull-down restarts at page 0. The request with isRe true then replaces the
                   // data, and it is posted on the layout with a 300 ms delay and no progress
                   // dialog.
                   pageIndex=0;
                   refresh.postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           getListRequest(chiooseUnits,true,false);
                       }
                   }, 300);
               }
               @Override
               public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                   refresh.postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           // The increment runs inside the delayed runnable, so pageIndex only
                           // moves when a request really goes out.
                           pageIndex++;
                           getListRequest(chiooseUnits,false,false);
                       }
                   }, 300);
               }
               @Override
               public void onfinish() {
               }
           });
           // The first load shows the progress dialog; later pull and load-more requests rely on
           // the layout's own indicator.
           getListRequest(chiooseUnits,true,true);
       }
       /**
        * Counts ticked questions and sums their durations over every unit in the saved store, then
        * shows the result in left_chiose_timu_id. It returns without touching the text when the
        * in-memory list or the store is null.
        */
       public void setTotalData() {
           if (exerciseQuestionByUnitBeanList==null){
               return;
           }
           long totalTime=0;

               // Reads the saved store rather than the list on screen. Ticks saved earlier for
               // other units of the book are therefore included, and changes not yet saved are
               // not. Example: unit A has ticked questions with durations 60 and 90, and unit B
               // has one of 30. This gives num 3 and totalTime 180 before TimeUtil.loadTimeData
               // converts it for the minutes label.
               Map<String, List<ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean>> mData = FileSaveManager.getKhxtData();
               if (mData==null){
                   return;
               }
               int num = 0;
               Iterator<Map.Entry<String, List<ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean>>> entries = mData.entrySet().iterator();
               while (entries.hasNext()) {
                   Map.Entry<String, List<ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean>> entry = entries.next();
                   if (entry.getValue() != null && entry.getValue() != null) {
                       List<ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean> mcollection=entry.getValue();
                       for (int i = 0; i < mcollection.size(); i++) {
                           ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean mTimuHeader = mcollection.get(i);
                           if (mTimuHeader.getQuestions() != null) {
                               for (int j = 0; j < mTimuHeader.getQuestions().size(); j++) {
                                   ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean.QuestionsBean mTimu = mTimuHeader.getQuestions().get(j);
                                   if (mTimu.isCheck()){
                                       num++;
                                       totalTime += mTimu.getQuestionDuration();
                                   }
                               }
                           }
                       }
                   }
               }
           // TimeUtil.loadTimeData turns the summed getQuestionDuration values into the number
           // shown as minutes.
           long intMinute = TimeUtil.loadTimeData(totalTime);
           left_chiose_timu_id.setText("您选择了" + num + "道习题 预计完成时间" + intMinute+"分钟");
       }
       /**
        * Loads page pageIndex of the unit at cuPosition in list (always chiooseUnits here). isRe
        * true replaces the data and is used for the first load, pull-down and unit switches; false
        * appends the page to group 0. showDialog is passed to RxSubscriber to decide whether a
        * progress dialog appears. A null or empty list returns at once without a request.
        */
       public void getListRequest(List<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean> list,boolean isRe,boolean showDialog) {
           if (list==null){
               return;
           }
           if (list.size()<=0){
               return;
           }
           // Recorded before the request, so both the response handlers and later clicks save
           // under this unit's id.
           nowChiooseUnit=list.get(cuPosition);
           // The subscription is registered with mRxManager from BaseActivity, and the result
           // comes back through _onNext or _onError below.
           mRxManager.add(ApiRequest.QueryPageExerciseQuestionByUnit(nowChiooseUnit.getUnitId(),pageIndex,pageSize)
                   .subscribe(new RxSubscriber<NewPageExerciseBean>(AfterClassExerciseActivity.this,showDialog) {
                       @Override
                       public void onStart() {
                           super.onStart();
                       }

                       @Override
                       protected void _onNext(NewPageExerciseBean newPageExerciseBean) {
                           // Both indicators are stopped, whichever of the two gestures started
                           // the request.
                           if (refresh!=null){
                               refresh.finishRefreshing();
                               refresh.finishRefreshLoadMore();
                           }
                           // Only a successful page with at least one question is merged. A
                           // successful but empty page goes to the same branch as the end of data.
                           if (newPageExerciseBean.success()&& newPageExerciseBean.getData().getQuestions()!=null
                                   &&newPageExerciseBean.getData().getQuestions().size()>0){
                               refresh.setLoadMore(true);
                               Map<String, List<ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean>> mData = FileSaveManager.getKhxtData();
                               if (isRe){
                                   // A fresh load first empties the current list.
                                   exerciseQuestionByUnitBeanList.clear();//下拉刷新
                                    // A cached list for this unit wins over the response. Its
                                    // beans keep the user's ticks, and pageIndex resumes from the
                                    // page stored in the first bean, so the next load-more
                                    // continues after what was cached. The questions just fetched
                                    // are not merged in this case.
                                    if (mData!=null&&mData.get(nowChiooseUnit.getUnitId())!=null){
                                   exerciseQuestionByUnitBeanList=mData.get(nowChiooseUnit.getUnitId());
                                        if (exerciseQuestionByUnitBeanList!=null&&exerciseQuestionByUnitBeanList.size()>0){
                                            pageIndex=exerciseQuestionByUnitBeanList.get(0).getPageIndex();
                                        }

                                    }else {
                                        // With no cache, the page is wrapped in one group bean.
                                        // nameNo takes the unit's total question count from the
                                        // response for the header, and pageIndex records the last
                                        // page the bean covers.
                                        ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean mUnitQuestionsBean=new ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean();
                                        mUnitQuestionsBean.setExpectTime(newPageExerciseBean.getData().getExpectTime());
                                        mUnitQuestionsBean.setUnitId(nowChiooseUnit.getUnitId());
                                        mUnitQuestionsBean.setUnitName(nowChiooseUnit.getUnitName());
                                        mUnitQuestionsBean.setNameNo(newPageExerciseBean.getData().getQuestionCount());
                                        mUnitQuestionsBean.setQuestions(newPageExerciseBean.getData().getQuestions());
                                        mUnitQuestionsBean.setPageIndex(pageIndex);
                                        if (mUnitQuestionsBean.getQuestions()!=null&& mUnitQuestionsBean.getQuestions().size()>0){
                                            // One builder is shared by all questions and reset
                                            // with setLength(0) for each question.
                                            StringBuilder stringBuilder = new StringBuilder();
                                            for (int i=0;i<mUnitQuestionsBean.getQuestions().size();i++){
                                                ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean.QuestionsBean mQuestionsBean=mUnitQuestionsBean.getQuestions().get(i);
                                                stringBuilder.setLength(0);

                                                // Flattens the options map into info, one
                                                // key-plus-value line per option: {A: x, B: y} gives
                                                // "Ax\nBy\n". It also fills parallel key and value
                                                // lists that getChildView uses for the option labels
                                                // and texts. Their order is the map's iteration
                                                // order, and a null map leaves all three empty.
                                                Map<String, String> answerInfoMap = mQuestionsBean.getOptions();
                                                List<String> keyLists=new ArrayList<>();
                                                List<String> vlueLists=new ArrayList<>();
                                                if (answerInfoMap!=null){
                                                    for (Map.Entry entry : answerInfoMap.entrySet()) {
                                                        keyLists.add(String.valueOf(entry.getKey()));
                                                        vlueLists.add(String.valueOf(entry.getValue()));
                                                        stringBuilder.append(""+entry.getKey() + entry.getValue());
                                                        stringBuilder.append("\n");
                                                    }
                                                }
                                                mQuestionsBean.setInfo(stringBuilder.toString());
                                                mQuestionsBean.setKeyList(keyLists);
                                                mQuestionsBean.setValueList(vlueLists);
                                            }
                                            exerciseQuestionByUnitBeanList.add(mUnitQuestionsBean);
                                        }
                                    }
                               }else {//加载更多
                                   // Appending only happens when group 0 exists.
                                   if (exerciseQuestionByUnitBeanList.size()>0){
                                       StringBuilder stringBuilder = new StringBuilder();
                                       ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean mUnitQuestionsBean= exerciseQuestionByUnitBeanList.get(0);
                                       // Stores the page just loaded, so a later fresh load from
                                       // the cache resumes after it.
                                       mUnitQuestionsBean.setPageIndex(pageIndex);
                                       // count is the group's ticked total. New questions copy the
                                       // group's all-check state, so a fully ticked unit stays
                                       // fully ticked. Example: count 20 with isAllCheck true plus
                                       // 20 new questions gives 40. With isAllCheck false the new
                                       // questions start unticked and count stays 20.
                                       int count=mUnitQuestionsBean.getCount();
                                       List<ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean.QuestionsBean>listQuestionsBean=newPageExerciseBean.getData().getQuestions();
                                       if (listQuestionsBean!=null&&listQuestionsBean.size()>0){
                                           for (int i=0;i<listQuestionsBean.size();i++){
                                               ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean.QuestionsBean mQuestionsBean=listQuestionsBean.get(i);
                                               stringBuilder.setLength(0);
                                               if (mUnitQuestionsBean.isAllCheck()){
                                                   mQuestionsBean.setCheck(true);
                                               }else {
                                                   mQuestionsBean.setCheck(false);
                                               }
                                               if (mQuestionsBean.isCheck()){
                                                   count++;
                                               }
                                               Map<String, String> answerInfoMap = mQuestionsBean.getOptions();
                                               List<String> keyLists=new ArrayList<>();
                                               List<String> vlueLists=new ArrayList<>();
                                               if (answerInfoMap!=null){
                                                   for (Map.Entry entry : answerInfoMap.entrySet()) {
                                                       keyLists.add(String.valueOf(entry.getKey()));
                                                       vlueLists.add(String.valueOf(entry.getValue()));
                                                       stringBuilder.append(""+entry.getKey() + entry.getValue());
                                                       stringBuilder.append("\n");
                                                   }
                                               }
                                               mQuestionsBean.setInfo(stringBuilder.toString());
                                               mQuestionsBean.setKeyList(keyLists);
                                               mQuestionsBean.setValueList(vlueLists);
                                           }
                                           mUnitQuestionsBean.setCount(count);
                                           // Appends into the existing question list of group 0,
                                           // which came from an earlier non-empty page.
                                           mUnitQuestionsBean.getQuestions().addAll(listQuestionsBean);
                                           exerciseQuestionByUnitBeanList.set(0,mUnitQuestionsBean);
                                       }
                                   }
                               }
                               // The list is redrawn first. Then the whole list is saved under the
                               // current unit id, replacing any earlier entry, so that
                               // setTotalData counts the new state.
                               testSectionedAdapter.notifyDataSetChanged();
                               if (exerciseQuestionByUnitBeanList.size()>0){
                                   if (mData==null){
                                       mData= new HashMap();
                                   }
                                   if (mData.get(nowChiooseUnit.getUnitId())==null){
                                       mData.put(nowChiooseUnit.getUnitId(),exerciseQuestionByUnitBeanList);
                                   }else {
                                       mData.put(nowChiooseUnit.getUnitId(),exerciseQuestionByUnitBeanList);
                                   }

                                   FileSaveManager.saveKhxtData(mData);
                               }
                               setTotalData();
                               // Expands only group 0; the bound i<1 keeps the loop to the first
                               // group when one exists.
                               for (int i=0;i<1&&i<exerciseQuestionByUnitBeanList.size();i++){
                                   expandablelist.expandGroup(i);
                               }
                           }else {
                               //没有数据
                               if (pageIndex<=0){
                                   // On page 0 an empty response clears the list.
                                   exerciseQuestionByUnitBeanList.clear();
                                   testSectionedAdapter.notifyDataSetChanged();
                               }else {
                                   // A later page came back empty, so load-more is switched off
                                   // until the next non-empty page turns it on again.
                                   refresh.setLoadMore(false);
                                   ToastUitl.showShort("没有更多的数据了！");
                               }
                               if (pageIndex>0){
                                   // Undoes the increment made by load-more. Example: pageIndex 3
                                   // with an empty reply goes back to 2, so the state matches the
                                   // last page actually loaded.
                                   pageIndex--;
                               }
                               setTotalData();
                           }


                       }

                       @Override
                       protected void _onError(String message) {
                         // Errors are handled like an empty page, except that load-more stays
                         // enabled and no toast is shown.
                         if (refresh!=null){
                             refresh.finishRefreshing();
                             refresh.finishRefreshLoadMore();
                         }
                           //没有数据
                           if (pageIndex<=0){
                               exerciseQuestionByUnitBeanList.clear();
                               testSectionedAdapter.notifyDataSetChanged();
                           }
                           if (pageIndex>0){
                               pageIndex--;
                           }
                           setTotalData();
                       }
                   }));

       }


    /**
     * Hook required by BaseActivity; this screen uses no presenter.
     */
    @Override
       public void initPresenter() {

       }

       @Override
       public int getLayoutId() {
           return R.layout.after_class_exercise_view;
       }

       /**
        * Header views cached in the row's tag, so a recycled header skips findViewById.
        */
       class GroupHolder {
        public RecyclerView after_item_recyclerview;
        public TextView after_title_name_id;
        public TextView after_timu_time_id;
        public TextView after_check_id;
        public TextView i_xuanz_dany_id;
        public TextView after_c_tinum_id;
    }
    /**
     * Child views cached in the row's tag. The two check views show a question's ticked state.
     */
    class ChildHolder {
        RichText htmltext;
        RecyclerView analysisi_img_html_review;
        TextView timu_context_id;
        TextView icheck_text_btn_id;//白色文字选中
        TextView icheck_btn_id;//蓝色的选中 取消
    }


    /**
     * Groups are the beans of exerciseQuestionByUnitBeanList and children are their questions.
     * getChildrenCount and getChild need a non-null question list in every group. Ids are plain
     * positions.
     */
    class MyexpandableListAdapter extends BaseExpandableListAdapter  {
        private LayoutInflater inflater;
        private Context context;

        public MyexpandableListAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getGroupCount() {
            return exerciseQuestionByUnitBeanList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return exerciseQuestionByUnitBeanList.get(groupPosition).getQuestions().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return exerciseQuestionByUnitBeanList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return exerciseQuestionByUnitBeanList.get(groupPosition).getQuestions().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Binds a unit header: title, totals, selected count, the unit-switch button and the
         * select-all toggle. Listeners are set again on every bind, so a recycled header always
         * acts on its current groupPosition.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder groupHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.after_class_exercise_header_view, null);
                groupHolder = new GroupHolder();
                groupHolder.after_item_recyclerview = convertView.findViewById(R.id.after_item_recyclerview);
                groupHolder.after_title_name_id = convertView.findViewById(R.id.after_title_name_id);
                groupHolder.after_timu_time_id = convertView.findViewById(R.id.after_timu_time_id);
                groupHolder.after_check_id = convertView.findViewById(R.id.after_check_id);
                groupHolder.i_xuanz_dany_id = convertView.findViewById(R.id.i_xuanz_dany_id);
                groupHolder.after_c_tinum_id =convertView.findViewById(R.id.after_c_tinum_id);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }
            // The selected-count label is always visible in the header.
            groupHolder.after_c_tinum_id.setVisibility(View.VISIBLE);
            //看看是不是有多门课程可以选择
            if (AfterClassExerciseActivity.this.chiooseUnits!=null&&AfterClassExerciseActivity.this.chiooseUnits.size()>1){
                groupHolder.i_xuanz_dany_id.setVisibility(View.VISIBLE);
                groupHolder.i_xuanz_dany_id.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Bottom sheet listing every unit. A tap on a row only stages a pick; the
                        // confirm button applies it.
                        final  BottomDialog bottomDialog= BottomDialog.create(getSupportFragmentManager());
                        bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                            @Override
                            public void bindView(View v) {
                                RecyclerView infor_recyclerview =  v.findViewById(R.id.infor_recyclerview);
                                infor_recyclerview.setLayoutManager(new LinearLayoutManager(AfterClassExerciseActivity.this));
                                infor_recyclerview.addItemDecoration(SCommonItemDecoration.getSCommonItemDecoration(0,1));
                                TextView menu_qux_id=v.findViewById(R.id.menu_qux_id); //取消
                                TextView menu_qd_id=v.findViewById(R.id.menu_qd_id);
                                // One-element array so the anonymous listeners, which can only
                                // capture effectively final locals, can change the pending pick.
                                // It starts at the unit already shown.
                                final int[] pickPosition={cuPosition};
                                menu_qux_id.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        bottomDialog.dismiss();
                                    }
                                });
                                menu_qd_id.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Confirming reloads from page 0 for whichever unit was
                                        // last picked in the dialog.
                                        bottomDialog.dismiss();
                                        // Confirm makes the picked unit current and reloads it
                                        // from page 0 with isRe true and a dialog. A cached
                                        // selection for that unit then takes over in
                                        // getListRequest.
                                        cuPosition=pickPosition[0];
                                        pageIndex=0;
                                        getListRequest(chiooseUnits,true,true);
                                    }
                                });

                                if (chiooseUnits!=null&&chiooseUnits.size()>0) {
                                    infor_recyclerview.setAdapter(new CommonRecycleViewAdapter<QueryBookByIdBean.DataBean.BookBean.BookUnitsBean>(AfterClassExerciseActivity.this,R.layout.infor_menu_item_view,chiooseUnits) {
                                        @Override
                                        public void convert(final ViewHolderHelper helper,final   QueryBookByIdBean.DataBean.BookBean.BookUnitsBean mChiueYearsBean) {
                                            helper.setText(R.id.infor_item_text_id,mChiueYearsBean.getUnitName());
                                            // A row is highlighted when its position equals the
                                            // pending pick.
                                            if (pickPosition[0]==helper.getViewHolderPosition()){
                                                helper.getConvertView().setBackgroundColor(ContextCompat.getColor(AfterClassExerciseActivity.this,R.color.bule_geng_qian));
                                            }else {
                                                helper.getConvertView().setBackgroundColor(ContextCompat.getColor(AfterClassExerciseActivity.this,R.color.white));
                                            }
                                            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                   // Selecting a row only moves the pending pick and redraws
                                                   // the highlight. Nothing is requested until the
                                                   // confirm button is tapped.
                                                   pickPosition[0]=helper.getViewHolderPosition();
                                                    notifyDataSetChanged();
                                                }
                                            });
                                        }
                                    });

                                }
                            }
                        })
                                .setLayoutRes(R.layout.unit_menu_item_view)
                                .setDimAmount(0.3f)
                                .setCancelOutside(true)
                                .setTag("BottomDialog")
                                .show();
                    }
                });
            }else {
                // With zero or one unit there is nothing to switch to, so the button is hidden.
                groupHolder.i_xuanz_dany_id.setVisibility(View.GONE);
            }
            final ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean mHeadChiooseUnit = exerciseQuestionByUnitBeanList.get(groupPosition);
            // Shows the bean's stored count, which load-more and both toggle handlers keep up to
            // date.
            groupHolder.after_c_tinum_id.setText("已选中"+mHeadChiooseUnit.getCount()+"个题");
            groupHolder.after_item_recyclerview.setVisibility(View.GONE);
            groupHolder.after_check_id.setVisibility(View.VISIBLE);
            groupHolder.after_check_id.setTextColor(ContextCompat.getColor(AfterClassExerciseActivity.this,R.color.white));
            groupHolder.after_title_name_id.setText( ""+mHeadChiooseUnit.getUnitName());
            // nameNo is the unit total from the response, not the number loaded. Example: 45
            // questions in the unit with 20 loaded still shows 45.
            int num=mHeadChiooseUnit.getNameNo();
            groupHolder.after_timu_time_id.setText("共"+num+" 题"+"    预计完成时间 "+ TimeUtil.loadTimeData(mHeadChiooseUnit.getExpectTime())+" 分钟");
            // An all-checked unit shows the orange cancel style; otherwise the blue select-all
            // style.
            if (mHeadChiooseUnit.isAllCheck()){
                groupHolder.after_check_id.setText("取消");
                groupHolder.after_check_id.setBackgroundResource(R.drawable.bg_orange1);
            }else {
                groupHolder.after_check_id.setText("全选入");
                groupHolder.after_check_id.setBackgroundResource(R.drawable.button_blue_bg);
            }
            groupHolder.after_check_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Finds the bean at groupPosition and flips its all-check flag. Every loaded
                   // question is set to match, so count becomes the number loaded or 0. Example:
                   // 20 loaded questions ticked this way give count 20, and a second tap gives 0.
                   for (int i=0;i<exerciseQuestionByUnitBeanList.size();i++){
                       if (i!=groupPosition){
                           continue;
                       }
                       ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean mUnitQuestionsBean= exerciseQuestionByUnitBeanList.get(i);
                       mUnitQuestionsBean.setAllCheck(!mUnitQuestionsBean.isAllCheck());
                       boolean isAllCheck= mUnitQuestionsBean.isAllCheck();
                       int count=0;
                       if (mUnitQuestionsBean.getQuestions()!=null){
                           for (int j=0;j<mUnitQuestionsBean.getQuestions().size();j++){
                               ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean.QuestionsBean mQuestionsBean=mUnitQuestionsBean.getQuestions().get(j);
                               mQuestionsBean.setCheck(isAllCheck);
                               if (mQuestionsBean.isCheck()){
                               count++;
                               }
                           }
                       }
                       mUnitQuestionsBean.setCount(count);
                       break;
                   }
                    if (exerciseQuestionByUnitBeanList.size()>0){
                        // Saved under nowChiooseUnit's id, the same key getListRequest uses,
                        // before the redraw and recount.
                        Map<String, List<ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean>> mData = FileSaveManager.getKhxtData();
                        if (mData==null){
                            mData= new HashMap();
                        }
                        if (mData.get(nowChiooseUnit.getUnitId())==null){
                            mData.put(nowChiooseUnit.getUnitId(),exerciseQuestionByUnitBeanList);
                        }else {
                            mData.put(nowChiooseUnit.getUnitId(),exerciseQuestionByUnitBeanList);
                        }
                        FileSaveManager.saveKhxtData(mData);
                    }



                    testSectionedAdapter.notifyDataSetChanged();
                    setTotalData();
                }
            });
            return convertView;
        }
        /**
         * Binds one question: stem, option list, metadata line and the tick button. Every branch
         * sets or clears each view because rows are recycled between questions.
         */
        @Override
        public View getChildView(final int groupPosition,final int position, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder childHolder = null;
            if (convertView == null) {
                childHolder = new ChildHolder();
                convertView = inflater.inflate(R.layout.after_class_exercise_item_view, null);
                childHolder.htmltext= convertView.findViewById(R.id.analysisi_img_html_id);
                childHolder.analysisi_img_html_review= convertView.findViewById(R.id.analysisi_img_rectview_id);
                childHolder.timu_context_id= convertView.findViewById(R.id.timu_context_id);
                childHolder.icheck_text_btn_id= convertView.findViewById(R.id.icheck_text_btn_id);
                childHolder.icheck_btn_id= convertView.findViewById(R.id.icheck_btn_id);

                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) convertView.getTag();
            }
            final ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean mUnitQuestionsBean = exerciseQuestionByUnitBeanList.get(groupPosition);
            final ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean.QuestionsBean mQuestionsBean=mUnitQuestionsBean.getQuestions().get(position);

            // The stem is shown as rich text with tappable images. The else branch clears both the
            // text and the image listener so a recycled row keeps nothing from its last question.
            if (!StringUtils.isEmpty(mQuestionsBean.getQuestionStem())){
                childHolder.htmltext.setRichText(mQuestionsBean.getQuestionStem());
                childHolder.htmltext.setOnImageClickListener(new RichText.OnImageClickListener() {
                    @Override
                    public void imageClicked(List<String> imageUrls, int position) {
                        BigImagePagerActivity.startImagePagerActivity(((Activity) AfterClassExerciseActivity.this.mContext), imageUrls, position);
                        }

                });
            }else {
                childHolder.htmltext.setText("");
                childHolder.htmltext.setOnImageClickListener(null);
            }

            //适配器
            childHolder.analysisi_img_html_review.getItemAnimator().setChangeDuration(0);
            // The option list is shown only when valueList has entries; each bind creates a new
            // adapter and fills it with that list.
            if (mQuestionsBean.getValueList()!=null&&mQuestionsBean.getValueList().size()>0) {
                childHolder.analysisi_img_html_review.setVisibility(View.VISIBLE);
                final CommonRecycleViewAdapter<String> commonRecycleViewAdapter = new CommonRecycleViewAdapter<String>(AfterClassExerciseActivity.this, R.layout.timu_key_value_view) {
                    @Override
                    public void convert(final ViewHolderHelper helper, String str) {
                        // The label is taken from keyList at the same row position, so keyList and
                        // valueList must be of equal length and in the same order, as
                        // getListRequest builds them.
                        helper.setText(R.id.a_name_id, ""+mQuestionsBean.getKeyList().get(helper.getViewHolderPosition()) + ".");
                        RichText  value_text= (RichText) helper.getView(R.id.ansower_name_id);
                        if (!StringUtils.isEmpty(str)){
                            value_text.setRichText(str);
                            value_text.setOnImageClickListener(new RichText.OnImageClickListener(){
                                @Override
                                public void imageClicked(List<String> imageUrls, int position) {
                                    BigImagePagerActivity.startImagePagerActivity((Activity) mContext, imageUrls, position);
                                }

                            });
                        }else {
                            value_text.setText("");
                            value_text.setOnImageClickListener(null);
                        }


                    }

                    ;
                };
                // Scrolling is off in both directions and nested scrolling is disabled, so scroll
                // gestures go to the outer expandable list.
                childHolder.analysisi_img_html_review.setLayoutManager(new LinearLayoutManager(AfterClassExerciseActivity.this){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                    @Override
                    public boolean canScrollHorizontally() {

                        return false;
                    }
                });
                childHolder.analysisi_img_html_review.setNestedScrollingEnabled(false);
                childHolder.analysisi_img_html_review.setAdapter(commonRecycleViewAdapter);
                commonRecycleViewAdapter.addAll(mQuestionsBean.getValueList());



            }else {
                childHolder.analysisi_img_html_review.setVisibility(View.GONE);

            }
            // Line with the question type, difficulty name and use count.
            childHolder.timu_context_id.setText(""+mQuestionsBean.getQuestionTypeName()+" "+mQuestionsBean.getDifficultyName()+" 被使用 +"+mQuestionsBean.getUseCount()+" 次");
            // A ticked question shows the orange cancel button plus the white marker text. An
            // unticked one hides the marker and shows the blue select button.
            if (mQuestionsBean.isCheck()) {
                childHolder.icheck_btn_id.setBackgroundResource(R.drawable.bg_orange1);
                childHolder.icheck_btn_id.setText("取消");
                childHolder.icheck_text_btn_id.setVisibility(View.VISIBLE);
            }else {
                childHolder.icheck_text_btn_id.setVisibility(View.GONE);
                childHolder.icheck_btn_id.setBackgroundResource(R.drawable.button_blue_bg);
                childHolder.icheck_btn_id.setText("选入");
            }
            childHolder.icheck_btn_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the question at position in group groupPosition and moves count by
                    // one. Example: count 4 becomes 5 on tick and 3 on untick. The group's
                    // isAllCheck flag is not changed here.
                    for (int i=0;i<exerciseQuestionByUnitBeanList.size();i++){
                       if(i!=groupPosition){
                           continue;
                       }
                       ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean mUnitQuestionsBean= exerciseQuestionByUnitBeanList.get(i);
                        int count=mUnitQuestionsBean.getCount();
                        if (mUnitQuestionsBean.getQuestions()!=null){
                            for (int j=0;j<mUnitQuestionsBean.getQuestions().size();j++){
                                if (j==position){
                                    ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean.QuestionsBean mQuestionsBean=mUnitQuestionsBean.getQuestions().get(j);
                                    mQuestionsBean.setCheck(!mQuestionsBean.isCheck());
                                    if (mQuestionsBean.isCheck()){
                                        count++;
                                    }else {
                                        count--;
                                    }
                                    break;

                                }
                            }
                        }
                        mUnitQuestionsBean.setCount(count);
                        break;
                    }


                    // Saves the whole list under the current unit id, then redraws and recounts
                    // from the store.
                    if (exerciseQuestionByUnitBeanList.size()>0){
                        Map<String, List<ExerciseQuestionByUnitBean.DataBean.UnitQuestionsBean>> mData = FileSaveManager.getKhxtData();
                        if (mData==null){
                            mData= new HashMap();
                        }
                        if (mData.get(nowChiooseUnit.getUnitId())==null){
                            mData.put(nowChiooseUnit.getUnitId(),exerciseQuestionByUnitBeanList);
                        }else {
                            mData.put(nowChiooseUnit.getUnitId(),exerciseQuestionByUnitBeanList);
                        }

                        FileSaveManager.saveKhxtData(mData);
                    }

                    testSectionedAdapter.notifyDataSetChanged();
                    setTotalData();

                }
            });

            return convertView;
        }

        /**
         * Children report themselves selectable; ticking is driven by the button in each row.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }

}
