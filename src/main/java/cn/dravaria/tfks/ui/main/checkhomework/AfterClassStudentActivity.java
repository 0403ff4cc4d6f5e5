/*
 * Shows one student's results for a homework as a scrolling list of units, each unit holding a
 * non-scrolling list of its questions, and each question a non-scrolling list of its answer
 * options. initView reads the student id, homework id and title from the intent extras, hides the
 * bottom bar, builds the outer adapter through loadAdapter and attaches it, then starts
 * getListRequest. The request fills the outer adapter on success. Every inner adapter is built
 * afresh inside the outer and middle convert callbacks from the bound item, so the levels share
 * nothing beyond the activity context.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.KhlxStudentBean;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.RichText;
import cn.dravaria.tfks.widget.SCommonItemDecoration;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;

import java.util.List;

public class AfterClassStudentActivity extends BaseActivity {
  @BindView(R.id.title_view) NormalTitleBar titleView;
  @BindView(R.id.after_class_recyclerview)
  RecyclerView afterClassRecyclerview;

  @BindView(R.id.topic_bomlayout_id) RelativeLayout topic_bomlayout_id;
  @BindView(R.id.xuanz_dany_id) TextView xuanz_dany_id;

  /**
   * Ids read from the intent in initView and sent with the list request; Bundle.getString leaves
   * them null if the extras lack those keys.
   */
  private String studentId;
  private String homeworkId;
  /**
   * Stays null until loadAdapter runs, so loadAdapter must precede setAdapter and any call to
   * getListRequest.
   */
  private CommonRecycleViewAdapter commonRecycleViewAdapter=null;
  @Override public int getLayoutId() {
    return R.layout.after_class_exercise_view;
  }

  @Override public void initPresenter() {

  }
  @Override public void initView() {
    studentId = getIntent().getExtras().getString("studentId");
    homeworkId = getIntent().getExtras().getString("homeworkId");
    // The shared layout's bottom bar and single-choice label are hidden here and never shown again
    // by this class.
    topic_bomlayout_id.setVisibility(View.GONE);
    xuanz_dany_id.setVisibility(View.GONE);
    titleView.setTitleText(getIntent().getExtras().getString("name"));
    titleView.setOnBackListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
       finish();
      }
    });
    // Creates the adapter first, since setAdapter below would otherwise receive null.
    loadAdapter();
    afterClassRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    afterClassRecyclerview.setHasFixedSize(true);//比较平滑
    afterClassRecyclerview.setFocusableInTouchMode(true);
    afterClassRecyclerview.requestFocus();
    afterClassRecyclerview.addItemDecoration(SCommonItemDecoration.getSCommonItemDecoration(0, 12));
    afterClassRecyclerview.setAdapter(commonRecycleViewAdapter);
    //获取题目数据
    this.getListRequest();
  }

  /**
   * Builds the outer adapter. Its convert runs for each unit row as it binds, fills the header
   * texts, then rebuilds the nested question list for that row.
   */
  public void loadAdapter() {
    commonRecycleViewAdapter =
        new CommonRecycleViewAdapter<KhlxStudentBean.DataBean.KhlxHomeworksBean>(this,
            R.layout.after_class_exercise_header_view) {
          @Override public void convert(ViewHolderHelper helper, KhlxStudentBean.DataBean.KhlxHomeworksBean
              itemBean) {
            helper.setText(R.id.after_title_name_id, "" + itemBean.getUnitName());
            // A null question list counts as zero, so a unit with no questions reads as 共0 题
            // instead of throwing.
            helper.setText(R.id.after_timu_time_id,
                "共" + (itemBean.getQuestions() == null ? 0 : itemBean.getQuestions().size()) + " 题");
            helper.setText(R.id.after_check_id, "错" + itemBean.getErrorQuestCount() + "题  对"
                + itemBean.getRightQuestCount() + "题");
            helper.getView(R.id.after_check_id).setBackgroundResource(R.drawable.button_blue_bg);

            final RecyclerView item_recyclerview = helper.getView(R.id.after_item_recyclerview);
            item_recyclerview.setFocusableInTouchMode(false);
            item_recyclerview.requestFocus();
            // Both scroll directions are turned off so the nested list lays out at full height and
            // the outer list does all the scrolling. Nested scrolling is disabled for the same
            // reason.
            item_recyclerview.setLayoutManager(new LinearLayoutManager(AfterClassStudentActivity.this) {
              @Override public boolean canScrollVertically() {
                //重写该方法，返回false即表示recycleView中的RecyclerView不需要滚动
                return false;
              }

              @Override public boolean canScrollHorizontally() {
                //重写该方法，返回false即表示recycleView中的RecyclerView不需要滚动
                return false;
              }
            });
            item_recyclerview.setHasFixedSize(true);//比较平滑
            item_recyclerview.setNestedScrollingEnabled(false);
            // A null or empty question list hides the nested list; otherwise it is made visible
            // again, which matters because a recycled row may have been hidden for an earlier
            // unit.
            if (itemBean.getQuestions() == null || itemBean.getQuestions().size() <= 0) {
              item_recyclerview.setVisibility(View.GONE);
            } else {
              item_recyclerview.setVisibility(View.VISIBLE);
              CommonRecycleViewAdapter<KhlxStudentBean.DataBean.KhlxHomeworksBean.QuestionsBean> adapter;
              // A new adapter is made on every bind, so a recycled row never keeps the questions
              // of the unit it showed before.
              adapter =
                  new CommonRecycleViewAdapter<KhlxStudentBean.DataBean.KhlxHomeworksBean.QuestionsBean>(
                      AfterClassStudentActivity.this, R.layout.after_class_exercise_item_view) {
                    @Override public void convert(final ViewHolderHelper helper,
                        final KhlxStudentBean.DataBean.KhlxHomeworksBean.QuestionsBean
                            item) {
                      RichText analysisi_img_html_id = helper.getView(R.id.analysisi_img_html_id);
                      //处理题干
                      if (!StringUtils.isEmpty(item.getQuestionStem())) {
                        // A non-empty stem gets an image listener that opens the tapped image full
                        // screen among all images of the stem. mContext is cast to Activity, which
                        // holds while the adapter is built with this activity as its context.
                        analysisi_img_html_id.setRichText(item.getQuestionStem());
                        analysisi_img_html_id.setOnImageClickListener(new RichText.OnImageClickListener() {

                          @Override public void imageClicked(List<String> imageUrlList, int position) {
                            BigImagePagerActivity.startImagePagerActivity((Activity) mContext, imageUrlList,
                                position);

                          }
                        });
                      } else {
                        // An empty stem clears both text and listener, so a recycled view neither
                        // shows the old stem nor opens its images.
                        analysisi_img_html_id.setText("");
                        analysisi_img_html_id.setOnImageClickListener(null);
                      }
                      RecyclerView analysisi_img_rectview_id = helper.getView(R.id.analysisi_img_rectview_id);
                      if (item.getValueList() != null && item.getValueList().size() > 0) {
                        analysisi_img_rectview_id.setVisibility(View.VISIBLE);
                        CommonRecycleViewAdapter<String> stringCommonRecycleViewAdapter =
                            new CommonRecycleViewAdapter<String>(AfterClassStudentActivity.this,
                                R.layout.timu_key_value_view) {
                              @Override public void convert(final ViewHolderHelper helper, String value) {
                                // The label comes from keyList at the same position as the value,
                                // so keyList must be at least as long as valueList. For keys A, B
                                // and values x, y the rows read "A." x and "B." y.
                                helper.setText(R.id.a_name_id,
                                    item.getKeyList().get(helper.getViewHolderPosition()) + ".");
                                RichText ansower_name_id = helper.getView(R.id.ansower_name_id);
                                //处理选项内容
                                if (!StringUtils.isEmpty(value)) {
                                  ansower_name_id.setRichText(value);
                                  ansower_name_id.setOnImageClickListener(new RichText.OnImageClickListener() {

                                    @Override public void imageClicked(List<String> imageUrlList, int position) {
                                      BigImagePagerActivity.startImagePagerActivity((Activity) mContext,
                                          imageUrlList, position);
                                    }
                                  });
                                } else {
                                  // Cleared for the same recycling reason as the stem.
                                  ansower_name_id.setText("");
                                  ansower_name_id.setOnImageClickListener(null);
                                }
                              }
                            };
                        analysisi_img_rectview_id.setLayoutManager(
                            new LinearLayoutManager(AfterClassStudentActivity.this) {
                              @Override public boolean canScrollVertically() {
                                //重写该方法，返回false即表示recycleView中的RecyclerView不需要滚动
                                return false;
                              }

                              @Override public boolean canScrollHorizontally() {
                                //重写该方法，返回false即表示recycleView中的RecyclerView不需要滚动
                                return false;
                              }
                            });
                        analysisi_img_rectview_id.setHasFixedSize(true);//比较平滑
                        analysisi_img_rectview_id.setNestedScrollingEnabled(false);
                        analysisi_img_rectview_id.setFocusableInTouchMode(false);
                        analysisi_img_rectview_id.requestFocus();
                        analysisi_img_rectview_id.setAdapter(stringCommonRecycleViewAdapter);
                        stringCommonRecycleViewAdapter.addAll(item.getValueList());
                      } else {
                        // Questions without options hide the option list, undoing a VISIBLE state
                        // left by a recycled row.
                        analysisi_img_rectview_id.setVisibility(View.GONE);
                      }

                      // For type T, difficulty D and use count 3 this shows "T D 被使用 +3 次".
                      helper.setText(R.id.timu_context_id,
                          item.getQuestionTypeName()
                              + " "
                              + item.getDifficultyName()
                              + " 被使用 +"
                              + item.getUseCount()
                              + " 次");
                      helper.getView(R.id.timu_duicuo_id).setVisibility(View.VISIBLE);
                      // The number of right answers is derived rather than read: with 30 finishers
                      // and 4 wrong the text is "26人答对 4人答错".
                      helper.setText(R.id.timu_duicuo_id,
                          (item.getFinishStudentCount() - item.getErrorStudentCount())
                              + "人答对"
                              + " "
                              + item.getErrorStudentCount()
                              + "人答错");

                      // The text button is always hidden here. The image button shows
                      // student_dui_icon for status 2 and student_cha_icon for status 1, and is
                      // hidden for any other status.
                      helper.getView(R.id.icheck_btn_id).setVisibility(View.GONE);
                      helper.getView(R.id.icheck_img_btn_id).setVisibility(View.VISIBLE);
                      if (item.getStudentStatus() == 2) {
                        helper.getView(R.id.icheck_img_btn_id).setBackgroundResource(R.mipmap.student_dui_icon);
                      } else if (item.getStudentStatus() == 1) {
                        helper.getView(R.id.icheck_img_btn_id).setBackgroundResource(R.mipmap.student_cha_icon);
                      } else {
                        helper.getView(R.id.icheck_img_btn_id).setVisibility(View.GONE);
                      }
                    }
                  };
              item_recyclerview.setAdapter(adapter);
              adapter.addAll(itemBean.getQuestions());
            }
          }
        };
  }

  /**
   * 获取列表数据
   */
  public void getListRequest() {
    // The subscription is handed to mRxManager from the base activity instead of being held here,
    // and the request uses the ids read in initView.
    mRxManager.add(ApiRequest.QueryStudentKhlxHomework(studentId,homeworkId)
        .subscribe(new RxSubscriber<KhlxStudentBean>(this, true) {
          @Override public void onStart() {
            super.onStart();
          }

          // The list is replaced only when the call reports success and carries at least one unit.
          // A failed call, a null data block or an empty list leaves the current rows as they are.
          @Override protected void _onNext(KhlxStudentBean bean) {
            if (bean.success()) {
              if (bean.getData() != null && bean.getData().getKhlxHomeworks()!=null&&bean.getData().getKhlxHomeworks().size()>0) {
                commonRecycleViewAdapter.clear();
                commonRecycleViewAdapter.addAll(bean.getData().getKhlxHomeworks());
              }
            }
          }

          // Errors are ignored here, so the list keeps whatever it showed before.
          @Override protected void _onError(String message) {
          }
        }));
  }
}
