/*
 * Shows a phonics homework report for one homework id read from the launching intent. initView
 * wires the title bar, two tappable section layouts and two lists, then calls getListRequest. The
 * response fills the first list directly. From its cartoon types, the response keeps the entries
 * whose typeId is hbpy or hbxt in hbpyBeans and hblxBeans. Those two fields are shared state:
 * loadHbpyView and loadHblxView show or hide their sections from them, and the click handlers read
 * them to build bundles for PicBookDubbingDetailActivity and PicBookExerciseActivity. Until a
 * response sets them, taps on those two sections do nothing.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.PhonicsHomeWorkReportBean;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.view.chartview.RateTextCircularProgressBar;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseNewActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.lwb.piechart.PieChartView;

import java.util.List;

//自然拼读作业报告
public class PhonicsWorkPresentationActivity extends BaseNewActivity {

    @BindView(R.id.phonics_recyview_id)
    RecyclerView phonicsRecyviewId;
    @BindView(R.id.tilte_view)
    NormalTitleBar tilteView;
    @BindView(R.id.lianxi_recyl_id)
    RecyclerView lianxi_recyl_id;
    @BindView(R.id.penyin_layout_id)
    RelativeLayout penyin_layout_id;
    @BindView(R.id.hbpy_pingfen_id)
    TextView hbpy_pingfen_id;

    @BindView(R.id.lianxi_layout_id)
    RelativeLayout lianxi_layout_id;
    @BindView(R.id.pingfen_level_bg_id)
    ImageView pingfen_level_bg_id;


    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;

    /**
     * Homework id taken from the intent; it is passed to the request and put into every bundle
     * this screen starts an activity with.
     */
    private String homeWorkId;

    private CommonRecycleViewAdapter hblxAdapter = null;
    /**
     * Type ids matched against each cartoon homework type in the response; a type with any other
     * id is ignored.
     */
    private final String HBPY="hbpy";
    private final String HBLX="hbxt";

    /**
     * The matched cartoon types, null until a response contains them; section visibility and the
     * click handlers depend on them.
     */
    private PhonicsHomeWorkReportBean.DataBean.CartoonHomeworkTypesBean hbpyBeans=null;
    private PhonicsHomeWorkReportBean.DataBean.CartoonHomeworkTypesBean hblxBeans=null;
    @Override
    public int getLayoutId() {
        return R.layout.phonics_presentation_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The intent must carry extras with keys homeworkId, gradeName and className. A missing
        // name makes the title contain the text null, since string concatenation turns a null
        // reference into "null".
        homeWorkId=getIntent().getExtras().getString("homeworkId");
        this.tilteView.setTitleColor(R.color.white);
        this.tilteView.setTitleText(getIntent().getExtras().getString("gradeName") + getIntent().getExtras().getString("className"));
        this.tilteView.setLeftImagSrc(R.drawable.back_3);
        this.tilteView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Ignored until a response has supplied hbpyBeans; then the whole type object is passed as
        // a serializable extra.
        penyin_layout_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hbpyBeans==null)return;
                Bundle bundle=new Bundle();
                bundle.putString("homeWorkId", homeWorkId);
                bundle.putSerializable("data",hbpyBeans);
                startActivity(PicBookDubbingDetailActivity.class,bundle);

            }
        });
        this.lianxi_layout_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转绘本练习题目列表

                if (hblxBeans==null)return;

                Bundle bundle=new Bundle();
                bundle.putString("homeWorkId",homeWorkId);
                bundle.putSerializable("typeId",hblxBeans.getTypeId());
                startActivity(PicBookExerciseActivity.class,bundle);
            }
        });


        phonicsRecyviewId.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        phonicsRecyviewId.setNestedScrollingEnabled(false);

        // One row per book homework type, showing its level, its title and a pie of student
        // counts.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<PhonicsHomeWorkReportBean.DataBean.BookHomeworkTypesBean>(this, R.layout.phonics_pre_teamater_view) {
            @Override
            public void convert(ViewHolderHelper holder, final PhonicsHomeWorkReportBean.DataBean.BookHomeworkTypesBean datas) {
                holder.setText(R.id.pingji_level_id,""+datas.getScoreLevel());
                holder.setText(R.id.title_name_id,""+datas.getTitle());
                PieChartView chartView = holder.getView(R.id.pie_chart);
                List<PhonicsHomeWorkReportBean.DataBean.BookHomeworkTypesBean.MasteLevelsBean>masteLevels=datas.getMasteLevels();
                // Counts are shown only when there are at least four mastery levels, with indexes
                // 0 to 3 read as good, normal, not passed and unfinished. For counts 10, 5, 3 and
                // 2, the texts read 10人, 5人, 3人 and 2人, and the slices are added in reverse order:
                // 2, 3, 5, then 10. With fewer levels, the texts and chart stay as the layout
                // defines them.
                if (masteLevels!=null&&masteLevels.size()>3) {
                    PhonicsHomeWorkReportBean.DataBean.BookHomeworkTypesBean.MasteLevelsBean unFinishBean = masteLevels.get(3);
                    PhonicsHomeWorkReportBean.DataBean.BookHomeworkTypesBean.MasteLevelsBean notpassBean = masteLevels.get(2);
                    PhonicsHomeWorkReportBean.DataBean.BookHomeworkTypesBean.MasteLevelsBean normalBean = masteLevels.get(1);
                    PhonicsHomeWorkReportBean.DataBean.BookHomeworkTypesBean.MasteLevelsBean goodBean = masteLevels.get(0);
                    holder.setText(R.id.wm_num_text, "" + goodBean.getStudentCount() + "人");
                    holder.setText(R.id.jb_num_text, "" + normalBean.getStudentCount() + "人");
                    holder.setText(R.id.sx_num_text, "" + notpassBean.getStudentCount() + "人");
                    holder.setText(R.id.wwc_num_text, "" + unFinishBean.getStudentCount() + "人");
                    chartView.addItemType(new PieChartView.ItemType("", unFinishBean.getStudentCount(), 0xFFCFE4FF));
                    chartView.addItemType(new PieChartView.ItemType("", notpassBean.getStudentCount(), 0xFF36CBCB));
                    chartView.addItemType(new PieChartView.ItemType("", normalBean.getStudentCount(), 0xFFFFC35C));
                    chartView.addItemType(new PieChartView.ItemType("", goodBean.getStudentCount(), 0xFF33AAFF));

                    chartView.setInnerRadius(0.7f);
                }

                // datas is final so this listener can read the row's typeId when it is tapped.
                holder.getView(R.id.tl_layout_id).setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转单词作业详情
                        Bundle bundle=new Bundle();
                        bundle.putString("homeWorkId",homeWorkId);
                        bundle.putString("typeId",datas.getTypeId());
                        startActivity(WordWorkDetailsActivity.class,bundle);

                    }
                });
            }
        };
        phonicsRecyviewId.setAdapter(commonRecycleViewAdapter);
        //绘本练习
        this.hblxAdapter = new CommonRecycleViewAdapter<PhonicsHomeWorkReportBean.DataBean.CartoonHomeworkTypesBean.CartoonPracticesBean>(this, R.layout.phonics_pre_hblx_view) {
            @Override
            public void convert(ViewHolderHelper holder, PhonicsHomeWorkReportBean.DataBean.CartoonHomeworkTypesBean.CartoonPracticesBean datas) {
                RateTextCircularProgressBar jindu_rates = holder.getView(R.id.jc_progress_id);
                jindu_rates.setmRateText("正确率",1);
                jindu_rates.setZql(""+datas.getCorrectRate());
                jindu_rates.getCircularProgressBar().setCircleWidth(10);
                jindu_rates.setMax(100);
                jindu_rates.setTextSize(11);
                // The rate arrives as a string. Percent signs are stripped, then the value is
                // parsed and rounded: "85.6%" becomes 85.6, then 86 out of a max of 100. A rate
                // that is not a number after stripping makes parseFloat throw.
                jindu_rates.setProgress(Math.round(Float.parseFloat(datas.getCorrectRate().replace("%", ""))));
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle=new Bundle();
                        bundle.putString("homeWorkId",homeWorkId);
                        // hblxBeans is non-null here, because loadHblxView only fills this adapter
                        // when hblxBeans is set.
                        bundle.putString("typeId",hblxBeans.getTypeId());
                        startActivity(PicBookExerciseActivity.class,bundle);
                    }
                });
                holder.setText(R.id.unit_order_num_id,""+datas.getQuestNo());
            }
        };
        this.lianxi_recyl_id.setNestedScrollingEnabled(false);
        // Four columns; as with the first list, scrolling is refused both ways.
        this.lianxi_recyl_id.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        this.lianxi_recyl_id.setAdapter(this.hblxAdapter);

        // Called last, so both adapters exist before any response can call addAll on them.
        getListRequest(homeWorkId);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if(tilteView.getRlCommonTitle()!=null) {
            // Ratio 0 makes blendARGB return its first color, 0, so the title background is fully
            // transparent.
            tilteView.getRlCommonTitle().setBackgroundColor(
                    ColorUtils.blendARGB(0, ContextCompat.getColor(this, R.color.colorPrimary), 0.0f));
        }
        mImmersionBar.keyboardEnable(true)
                .statusBarColorTransformEnable(false)
                .init();
    }
    public  void getListRequest(String homeWorkId){

        mRxManager.add(ApiRequest.QueryPhonicsHomeworkReport(homeWorkId)
                .subscribe(new RxSubscriber<PhonicsHomeWorkReportBean>(this,true) {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    protected void _onNext(PhonicsHomeWorkReportBean t) {
                        // A response without data changes nothing on screen, and an error changes
                        // nothing either because _onError is empty.
                        if (t.getData()!=null){
                            if (t.getData().getBookHomeworkTypes()!=null
                                    &&t.getData().getBookHomeworkTypes().size()>0){
                                // addAll appends, so each handled response adds its rows to any
                                // already shown.
                                commonRecycleViewAdapter.addAll(t.getData().getBookHomeworkTypes());
                            }
                            //--------卡通数据
                            if (t.getData().getCartoonHomeworkTypes()!=null
                                    &&t.getData().getCartoonHomeworkTypes().size()>0){
                               // A field is assigned only when a type matches, so when several
                               // types share an id the last one wins. With no match, an earlier
                               // value stays.
                               for (int i=0;i<t.getData().getCartoonHomeworkTypes().size();i++){
                                   PhonicsHomeWorkReportBean.DataBean.CartoonHomeworkTypesBean
                                           cartoonHomeworkTypesBean= t.getData().getCartoonHomeworkTypes().get(i);

                                   if (cartoonHomeworkTypesBean.getTypeId().equals(HBPY)){
                                       hbpyBeans=cartoonHomeworkTypesBean;
                                   }else if (cartoonHomeworkTypesBean.getTypeId().equals(HBLX)){
                                       hblxBeans=cartoonHomeworkTypesBean;
                                   }
                               }


                            }
                            //加载头部数据
                            loadHeaderView( t);
                            // These two read the fields the loop above sets, so they must run
                            // after it.
                            loadHbpyView();
                            loadHblxView();
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                })
        );
    }

    /**
     * Shows the hbpy section with its score level when hbpyBeans is set, and hides it otherwise.
     */
    public void loadHbpyView(){
        if (hbpyBeans!=null){
            penyin_layout_id.setVisibility(View.VISIBLE);
            hbpy_pingfen_id.setText(""+hbpyBeans.getScoreLevel());
        }else{
            penyin_layout_id.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the practice section and appends its practices to the grid when hblxBeans is set, and
     * hides it otherwise.
     */
    public void loadHblxView(){
        if (hblxBeans!=null){
            lianxi_layout_id.setVisibility(View.VISIBLE);
            //绑定绘本练习
            hblxAdapter.addAll(hblxBeans.getCartoonPractices());
        }else{
            lianxi_layout_id.setVisibility(View.GONE);
        }
    }

    //----------加载头部数据
    public void loadHeaderView(PhonicsHomeWorkReportBean t){
        // Levels A and B each get their own icon, compared case-insensitively; C, an empty level
        // or any other value falls back to the C icon.
        if (!StringUtils.isEmpty(t.getData().getScoreLevel())
                &&t.getData().getScoreLevel().equalsIgnoreCase("A")){
            pingfen_level_bg_id.setBackgroundResource(R.mipmap.phonics_a_icon);
        }else if (!StringUtils.isEmpty(t.getData().getScoreLevel())
                &&t.getData().getScoreLevel().equalsIgnoreCase("B")){
            pingfen_level_bg_id.setBackgroundResource(R.mipmap.phonics_b_icon);
        }else if (!StringUtils.isEmpty(t.getData().getScoreLevel())
                &&t.getData().getScoreLevel().equalsIgnoreCase("C")){
            pingfen_level_bg_id.setBackgroundResource(R.mipmap.phonics_c_icon);
        }else{
            pingfen_level_bg_id.setBackgroundResource(R.mipmap.phonics_c_icon);
        }
    }
}
