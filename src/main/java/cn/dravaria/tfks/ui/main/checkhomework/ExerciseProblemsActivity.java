/*
 * Steps a teacher through a student's answers to a homework, one question at a time. initView sets
 * up the option list adapter and the previous/next buttons, then getListRequest fetches all
 * questions for the homework and student. The response fills quests, and loadData shows the
 * question at cuPosition: its text and picture, a right/wrong summary with the correct letter, the
 * options with the correct one marked, and a counter. switchQuestionData moves cuPosition within
 * the bounds of quests and calls loadData again, so quests and cuPosition are the state all these
 * methods share.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.CartoonPracticesBenas;
import cn.dravaria.tfks.utils.StringUtils;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

/*习题解析页面*/
public class ExerciseProblemsActivity extends BaseActivity {


    @BindView(R.id.title_view_id)
    NormalTitleBar titleViewId;
    @BindView(R.id.hblx_title_id)
    TextView hblxTitleId;
    @BindView(R.id.timu_top_img_id)
    ImageView timuTopImgId;
    @BindView(R.id.timu_recy_id)
    RecyclerView timuRecyId;
    @BindView(R.id.huida_text_id)
    TextView huidaTextId;
    @BindView(R.id.bottom_layout_id)
    RelativeLayout bottomLayoutId;

    private CommonRecycleViewAdapter timuAdapter = null;

    /**
     * All questions from the last successful response; replaced as a whole rather than merged.
     */
    private List<CartoonPracticesBenas.DataBean.QuestsBean> quests = new ArrayList<>();

    @BindView(R.id.timu_num_id)
    TextView timu_num_id;
    @BindView(R.id.last_question_id)
    TextView last_question_id;
    @BindView(R.id.next_question_id)
    TextView next_question_id;
    /**
     * Index of the displayed question in quests; switchQuestionData keeps it between 0 and
     * quests.size() - 1 once questions are loaded.
     */
    private int cuPosition;

    private String homeWorkId;
    private String studentId;

    @Override
    public int getLayoutId() {
        return R.layout.exercise_problem_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Both ids come from the intent extras under "homeWorkId" and "studentId"; getExtras()
        // must not be null.
        homeWorkId = getIntent().getExtras().getString("homeWorkId");
        studentId = getIntent().getExtras().getString("studentId");
        titleViewId.setTitleText("题目解析");
        titleViewId.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });

        // Both scroll directions are disabled and nested scrolling turned off so the options list
        // shows all rows and scrolls with the page.
        timuRecyId.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        timuRecyId.setNestedScrollingEnabled(false); //设置布局不允许滚动
        timuAdapter = new CommonRecycleViewAdapter<CartoonPracticesBenas.DataBean.QuestsBean.OptionsBean>(this,R.layout.timu_recy_item_view) {
            @Override
            public void convert(ViewHolderHelper holder, CartoonPracticesBenas.DataBean.QuestsBean.OptionsBean item) {

                // Every bind first resets image, text and check mark, because recycled row views
                // may still hold another option's content.
                holder.getView(R.id.timu_img_id).setVisibility(View.GONE);
                holder.setText(R.id.timu_name_text, "");
                holder.setBackgroundRes(R.id.check_gray_id, R.mipmap.check_gray_icon);

                // An option with an image shows only the image; otherwise its text is prefixed by
                // a letter from its position: 0 is A, 1 is B, 2 is C, any other position is D.
                if(!StringUtils.isEmpty(item.getImage())){
                    holder.getView(R.id.timu_img_id).setVisibility(View.VISIBLE);
                    holder.setSmallRoundUrl(R.id.timu_img_id, item.getImage());
                }else{
                    String timuName = item.getText();
                    if(StringUtils.isEmpty(timuName)){
                        timuName = "";
                    }
                    if (holder.getViewHolderPosition() == 0) {

                        holder.setText(R.id.timu_name_text, "A. "+timuName);

                    } else if (holder.getViewHolderPosition() == 1) {

                        holder.setText(R.id.timu_name_text, "B. "+timuName);


                    } else if (holder.getViewHolderPosition() == 2) {

                        holder.setText(R.id.timu_name_text, "C. "+timuName);

                    } else  {

                        holder.setText(R.id.timu_name_text, "D. "+timuName);
                    }

                }

                // The correct option's gray check mark is replaced by a green one.
                if(item.isAnswer()){
                    holder.setBackgroundRes(R.id.check_gray_id, R.mipmap.check_green_icon);
                }
            }
        };
        timuRecyId.setAdapter(timuAdapter);
        // Starts at the first question; the first response is shown from index 0.
        cuPosition = 0;
        last_question_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchQuestionData(false);
            }
        });
        next_question_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchQuestionData(true);
            }
        });

        getListRequest(homeWorkId,studentId);

    }

    public void getListRequest(String homeWorkId,String studentId) {

        mRxManager.add(ApiRequest.QueryStudentPhonicsCartoonPractices(homeWorkId,studentId).subscribe(new RxSubscriber<CartoonPracticesBenas>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(CartoonPracticesBenas bean) {
                // A null or empty question list leaves the screen unchanged; otherwise the
                // question at cuPosition is shown.
                if(bean.getData()!=null&&bean.getData().getQuests()!=null&&bean.getData().getQuests().size()>0){
                    quests = bean.getData().getQuests();
                    loadData(quests.get(cuPosition));
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    public void loadData(CartoonPracticesBenas.DataBean.QuestsBean questsBean){
        // Concatenation with "" keeps setText from receiving a null text.
        hblxTitleId.setText(""+questsBean.getText());

        timuTopImgId.setVisibility(View.VISIBLE);
        ImageLoaderUtils.displayPublicRoundPhoto(this,timuTopImgId,questsBean.getImage(),10);

        // The letter comes from the first option marked as the answer, using the same
        // index-to-letter rule as the adapter; it stays empty when no option is marked or options
        // is null.
        String rightAnswer = "";
        if(questsBean.getOptions()!=null){
            for(int i=0;i<questsBean.getOptions().size();i++){
                if(questsBean.getOptions().get(i).isAnswer()){
                    rightAnswer = i==0?"A":i==1?"B":i==2?"C":"D";
                    break;
                }
            }
        }
        // isRight selects the correct or wrong wording, and the correct letter is added in both
        // cases.
        if(questsBean.isRight()){
            huidaTextId.setText("学生回答 正确 正确答案是 "+rightAnswer+" ");
        }else{
            huidaTextId.setText("学生回答 错误 正确答案是 "+rightAnswer+" ");
        }
        // Cleared before adding so the options of the previous question never stay on screen; a
        // question without options shows an empty list.
        timuAdapter.clear();
        if(questsBean.getOptions()!=null&&questsBean.getOptions().size()>0){

            timuAdapter.addAll(questsBean.getOptions());
        }
        // The counter uses the server's questNo, not cuPosition: questNo 3 with 10 loaded
        // questions shows "3/10".
        timu_num_id.setText(questsBean.getQuestNo()+"/"+quests.size());
    }
    /**
     * Next: increment and load if still in range, otherwise step back. With 5 questions at index
     * 4, next gives 5, which is not below 5, so it returns to 4 and nothing reloads.
     */
    public void switchQuestionData(boolean isnext) {

        if(isnext){
            cuPosition++;
            if(cuPosition<quests.size()){
                loadData(quests.get(cuPosition));
            }else{
                cuPosition--;
            }
        }else{
            // Previous clamps at 0, so pressing it on the first question reloads the first
            // question; the size check avoids get() on an empty list.
            cuPosition--;
            if(cuPosition<=0){
                cuPosition=0;
            }
            if(quests.size()>0){
                loadData(quests.get(cuPosition));
            }
        }
    }
}
