/*
 * Lets the user check questions of one unit page by page and turns the choices into a homework
 * payload. initView stores the book passed in the intent, registers two RxBus handlers and
 * requests the unit's content; the response is split into one question list per page in bList,
 * each shown by a TopicSelectionFragment in the ViewPager. Selection events are written back into
 * bList at currposition by refreshData and echoed to the fragments. The confirm button gathers
 * every checked question's checked analyses into a BookArrangementBean, posts it as JSON and
 * closes the selection screens.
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
import cn.dravaria.tfks.api.JfAnalysisEntity;
import cn.dravaria.tfks.api.TopicEntity;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.AnalysisBean;
import cn.dravaria.tfks.bean.BookArrangementBean;
import cn.dravaria.tfks.bean.JFBookUnitContentBean;
import cn.dravaria.tfks.bean.QueryBookByIdBean;
import cn.dravaria.tfks.ui.main.homework.fragment.TopicSelectionFragment;
import cn.dravaria.tfks.utils.MyUtils;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class TopicSelectionActivity extends BaseActivity {

  @BindView(R.id.title_view)
  NormalTitleBar titleView;
  @BindView(R.id.frame_viewpager_id)
  ViewPager frame_viewpager_id;
  @BindView(R.id.left_chiose_timu_id)
  TextView left_chiose_timu_id;
  @BindView(R.id.page_text_id)
  TextView page_text_id;
  @BindView(R.id.right_qdlayout_id)
  RelativeLayout right_qdlayout_id;


  /**
   * listFragment and bList are filled together, one entry per page, so index i holds page i's
   * fragment and question list.
   */
  List<Fragment> listFragment = new ArrayList<>();
  private BaseFragmentAdapter fragmentAdapter;
  List<List<JFBookUnitContentBean.DataBean.QuestionsBean>> bList = new ArrayList<>();
  BookArrangementBean bookArrangBean = null;

  /**
   * Index of the page shown in the ViewPager, kept current by the page-change listener;
   * refreshData and the TOP_SHUAXIN_SELECTION handler both read it, so a selection event is
   * applied to the visible page's list.
   */
  private int currposition = 0;

  private QueryBookByIdBean.DataBean.BookBean listBean = new QueryBookByIdBean.DataBean.BookBean();

  private String bookId, bookImg, bookType, bookTypeName, subjectName, name;
  /**
   * Count of checked questions from the last refreshData; it stays 0 if no selection event arrived
   * before confirming.
   */
  private int workTotal;
  public String unitId;

  @Override
  public void initView() {
    listBean = (QueryBookByIdBean.DataBean.BookBean) getIntent().getExtras().getSerializable("booklistBean");
    // The book is shared through the static FileSaveManager.listBean; onDestroy sets it back to
    // null, and removeTopicData is called both here and there.
    FileSaveManager.listBean = listBean;
    FileSaveManager.removeTopicData();
    bookId = listBean.getId();
    bookImg = listBean.getCoverImage();
    name = listBean.getName();
    bookType = listBean.getBookType();
    bookTypeName = listBean.getBookTypeName();
    subjectName = listBean.getSubjectName();


    unitId = getIntent().getExtras().getString("unitId");

    titleView.setTitleText(getIntent().getExtras().getString("name") + "");
    titleView.setOnBackListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    //刷新编辑题目//传回里面所有的数据
    mRxManager.on("TOP_SHUAXIN_SELECTION_FALSE", new Action1<Object>() {
      @Override
      public void call(Object result) {
        if (result == null) return;
        List<JFBookUnitContentBean.DataBean.QuestionsBean> mList = (List<JFBookUnitContentBean.DataBean.QuestionsBean>) result;
        refreshData(mList);
      }
    });

    //刷新编辑题目
    mRxManager.on("TOP_SHUAXIN_SELECTION", new Action1<Object>() {
      @Override
      public void call(Object result) {
        if (result == null) return;
        JfAnalysisEntity mRendererEntity = (JfAnalysisEntity) result;
        // The payload names one question by questionNum, and only the current page's entries are
        // searched; bList must already hold that page, so this handler relies on getListRequest
        // having succeeded.
        List<JFBookUnitContentBean.DataBean.QuestionsBean> lists = bList.get(currposition);
        for (int o = 0; o < lists.size(); o++) {
          JFBookUnitContentBean.DataBean.QuestionsBean entity = lists.get(o);
          // A fresh list is built for every question but assigned only to the one whose
          // questionNum matches; that question's old analysis list is always replaced, and the new
          // one is empty when the payload has no children or the question ends up unchecked.
          List<JFBookUnitContentBean.DataBean.AnalysisBean> entityList = new ArrayList<>();
          if (entity.getQuestionNum().equals(mRendererEntity.getQuestionNum())) {
            if (mRendererEntity.getChildrenBean() != null) {
              // Index 0 checks the question; any other index always unchecks it.
              if (mRendererEntity.getIndex() == 0) {
                entity.setCheck(true);
              } else {
                entity.setCheck(false);
              }
              if (entity.isCheck() == true) {
                for (int m = 0; m < mRendererEntity.getChildrenBean().size(); m++) {
                  AnalysisBean.DataBean.QuestionBean.ChildrenBean mChildrenBean = mRendererEntity.getChildrenBean().get(m);
                  JFBookUnitContentBean.DataBean.AnalysisBean mAnalysisBean = new JFBookUnitContentBean.DataBean.AnalysisBean();
                  mAnalysisBean.setQuestionNum(mChildrenBean.getQuestionNum());
                  mAnalysisBean.setCheck(mChildrenBean.isCheck());
                  String id = "";
                  String provider = "";
                  // Analysis source by child state: 0 gives bookAnalysis, 1 gives myAnalysis, and
                  // anything else takes the first checked otherAnalysis entry. For example, with
                  // state 2 and otherAnalysis [unchecked, checked provider P, checked provider Q],
                  // the type is otherAnalysis with provider P; if none is checked, both type and
                  // provider stay empty strings.
                  if(mChildrenBean.getState()==0){
                    id = "bookAnalysis";
                  }else if(mChildrenBean.getState()==1){
                    id = "myAnalysis";
                  }else{
                    for (int u = 0; u < mChildrenBean.getOtherAnalysis().size(); u++) {
                      AnalysisBean.DataBean.OtherAnalysisBean po = mChildrenBean.getOtherAnalysis().get(u);
                      if (po.isCheck()) {
                        id = "otherAnalysis";
                        provider = po.getAnalysisProviderId();
                        break;
                      }
                    }
                  }
                  mAnalysisBean.setAnalysisProviderId(provider);
                  mAnalysisBean.setAnalysisType(id);
                  entityList.add(mAnalysisBean);
                }
              }
            }
            entity.setAnalysisBeanList(entityList);
          }
        }
        // lists is the same object already stored at currposition, so refreshData mainly re-posts
        // it to the fragments and recounts the total.
        refreshData(lists);
      }
    });


    right_qdlayout_id.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A new bean is built on every tap, even when nothing is selected and nothing gets sent.
        bookArrangBean = new BookArrangementBean();
        List<BookArrangementBean.JFHomeworkBean> mList = new ArrayList<>();
        BookArrangementBean.JFHomeworkBean mJFHomeworkBean = new BookArrangementBean.JFHomeworkBean();
        mJFHomeworkBean.setUnitId(unitId);

        List<BookArrangementBean.JFHomeworkBean.JFHomeworkQuestionsBean> bk = new ArrayList<>();
        // Collects across all pages, not just the visible one: a question counts only if it is
        // checked and has a non-null analysis list, and then each of its checked analyses becomes
        // one homework question entry.
        for (int i = 0; i < bList.size(); i++) {
          List<JFBookUnitContentBean.DataBean.QuestionsBean> lists = bList.get(i);
          for (int o = 0; o < lists.size(); o++) {
            JFBookUnitContentBean.DataBean.QuestionsBean entity = lists.get(o);
            if (entity.isCheck()) {
              if (entity.getAnalysisBeanList() == null){
                continue;
              }else{
                for (int q = 0; q < entity.getAnalysisBeanList().size(); q++) {
                  JFBookUnitContentBean.DataBean.AnalysisBean qsEntiys = entity.getAnalysisBeanList().get(q);
                  BookArrangementBean.JFHomeworkBean.JFHomeworkQuestionsBean mJFHomeworkQuestionsBean = new BookArrangementBean.JFHomeworkBean.JFHomeworkQuestionsBean();
                  if(qsEntiys.isCheck()){
                    mJFHomeworkQuestionsBean.setAnalysis(qsEntiys.getAnalysis());
                    mJFHomeworkQuestionsBean.setAnalysisPic(qsEntiys.getAnalysisPic());
                    mJFHomeworkQuestionsBean.setQuestionNum(qsEntiys.getQuestionNum());
                    mJFHomeworkQuestionsBean.setAnalysisType(qsEntiys.getAnalysisType());
                    mJFHomeworkQuestionsBean.setAnalysisProviderId(qsEntiys.getAnalysisProviderId());
                    bk.add(mJFHomeworkQuestionsBean);
                  }
                }
              }
            }
          }
        }

        mJFHomeworkBean.setQuestions(bk);
        // With no checked analysis anywhere the tap does nothing; otherwise the single unit entry,
        // the book details and workTotal are serialized to JSON.
        if(mJFHomeworkBean.getQuestions() !=null && mJFHomeworkBean.getQuestions().size() > 0){
          mList.add(mJFHomeworkBean);
          bookArrangBean.setJfHomework(mList);
          bookArrangBean.setBookId(bookId);
          bookArrangBean.setBookImg(bookImg);
          bookArrangBean.setBookType(bookType);
          bookArrangBean.setBookTypeName(bookTypeName);
          bookArrangBean.setSubjectName(subjectName);
          bookArrangBean.setWorkTotal(workTotal);
          bookArrangBean.setName(name);
          String json = JsonUtils.toJson(bookArrangBean);
          // The JSON goes out on the finishHomeWord event, and then the four listed activities are
          // closed; HomeWorkActivity is started with the JSON as pushJson only when it is not
          // already open.
          RxBus.getInstance().post("finishHomeWord",json);
          AppManager.getAppManager().finishActivity(BookListActivity.class);
          AppManager.getAppManager().finishActivity(LanguageActivity.class);
          AppManager.getAppManager().finishActivity(BookstoreActivity.class);
          AppManager.getAppManager().finishActivity(ResourcesTypeActivity.class);
          if(!AppManager.getAppManager().isExistenceActivity(HomeWorkActivity.class)){
            Bundle bundle = new Bundle();
            bundle.putString("pushJson",json);
            startActivity(HomeWorkActivity.class, bundle);
          }
          finish();
        }
      }
    });

    getListRequest(unitId, true);
  }

  /**
   * Stores list as page currposition, posts it with that index as TOPICSELECTION_SWITCH, and
   * recounts checked questions over every page. For example, two pages with 2 and 1 checked
   * questions give workTotal 3 and a label showing 3 in red.
   */
  public void refreshData(List<JFBookUnitContentBean.DataBean.QuestionsBean> list) {
    bList.set(currposition, list);
    RxBus.getInstance().post("TOPICSELECTION_SWITCH", new TopicEntity(currposition, list));
    int workCount = 0;
    for (int i = 0; i < bList.size(); i++) {
      List<JFBookUnitContentBean.DataBean.QuestionsBean> lists = bList.get(i);
      for (int o = 0; o < lists.size(); o++) {
        JFBookUnitContentBean.DataBean.QuestionsBean entity = lists.get(o);
        if (entity.isCheck()) {
          workCount++;
        }
      }
    }
    workTotal = workCount;

    // Html.fromHtml renders the count inside a red font tag.
    String text = "您选择了<font color='#FF0000'>" + workCount + "</font>个练习";
    left_chiose_timu_id.setText(Html.fromHtml(text));
  }

  /**
   * Loads the unit content and rebuilds bList from it; errors are ignored, and an unsuccessful or
   * page-less response leaves the screen unchanged.
   */
  public void getListRequest(String unitId, boolean isShowLoadingBar) {
    mRxManager.add(ApiRequest.TeacherQueryJFBookUnitContent(unitId)
            .subscribe(new RxSubscriber<JFBookUnitContentBean>(this, isShowLoadingBar) {
              @Override
              public void onStart() {
                super.onStart();
              }

              @Override
              protected void _onNext(JFBookUnitContentBean result) {
                if (result.success()) {
                  if (result.getData() != null && result.getData().getPages() != null && result.getData().getPages().size() > 0) {
                    bList.clear();
                    // Builds one list per page in response order: a question joins a page when its
                    // page string equals the page number as text and its questionNum passes
                    // MyUtils.isNumber. For example, pages 1 and 2 with questions on pages "1",
                    // "2", "1" give bList [[q0, q2], [q1]] and the label 1/2.
                    for (int i = 0; i < result.getData().getPages().size(); i++) {
                      JFBookUnitContentBean.DataBean.PagesBean page = result.getData().getPages().get(i);
                      List<JFBookUnitContentBean.DataBean.QuestionsBean> list = new ArrayList<>();
                      for(int q =0;q<result.getData().getQuestions().size();q++){
                        JFBookUnitContentBean.DataBean.QuestionsBean mQuestionsBean = result.getData().getQuestions().get(q);
                        if(String.valueOf(page.getPage()).equals(mQuestionsBean.getPage()) && MyUtils.isNumber(mQuestionsBean.getQuestionNum())){
                          list.add(mQuestionsBean);
                        }
                      }
                      bList.add(list);
                      listFragment.add(createListFragments(i, page, list));

                    }
                    page_text_id.setText((currposition + 1) + "/" + bList.size());
                    fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), listFragment);
                    frame_viewpager_id.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                      @Override
                      public void onPageSelected(int arg0) {
                        // Keeps currposition in step with the visible page so selection events
                        // land on the right list.
                        currposition = arg0;
                        page_text_id.setText((currposition + 1) + "/" + bList.size());
                      }

                      @Override
                      public void onPageScrolled(int position, float Offset, int OffsetPixels) {

                      }

                      @Override
                      public void onPageScrollStateChanged(int state) {
                      }
                    });

                    // The listener is registered before the adapter is set, and page 0 is selected
                    // so that it matches currposition's initial 0.
                    frame_viewpager_id.setAdapter(fragmentAdapter);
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
   * Each fragment gets its index, the unitId, the page bean and its question list as arguments;
   * the list is stored as Serializable, so it must be a serializable list such as the ArrayList
   * built in getListRequest.
   */
  private Fragment createListFragments(int position, JFBookUnitContentBean.DataBean.PagesBean page, List<JFBookUnitContentBean.DataBean.QuestionsBean> dlist) {
    Fragment newFragment = new TopicSelectionFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("position", position);
    bundle.putString("unitId", unitId);
    bundle.putSerializable("page",page);
    bundle.putSerializable("data",(Serializable) dlist);
    newFragment.setArguments(bundle);
    return newFragment;
  }


  @Override
  public void initPresenter() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.topic_selection_view;
  }

  @Override
  protected void onDestroy() {
    // Clears the shared book and the topic data kept in FileSaveManager when the screen is
    // destroyed.
    super.onDestroy();
    FileSaveManager.listBean = null;
    FileSaveManager.removeTopicData();
  }
}
