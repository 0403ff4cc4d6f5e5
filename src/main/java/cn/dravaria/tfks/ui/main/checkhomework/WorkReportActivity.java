/*
 * Shows the report for one homework. It reads a homeworkId from the launching intent, requests the
 * report, and fills a header, a remarks block and a nested list of books, each with inner lists of
 * exercise types, units, questions or game results. On success, loadData first reshapes the
 * word-game data of Book entries into per-title maps stored on the beans, and only then does
 * loadViewData build the adapters that read those maps while binding. The field baseData holds the
 * report and is read at bind time by the nested adapters, mostly for the class student count that
 * sets the maximum of every progress bar. A voice remark plays through MusicService, which is
 * started and bound in initView; its start and finish callbacks drive a Handler that refreshes the
 * play time every 300 ms, while the title bar fades from transparent to colorPrimary as the page
 * scrolls past the header.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.QueryHomeworkReportBean;
import cn.dravaria.tfks.utils.MusicService;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.ExpandableTextView;
import cn.dravaria.tfks.widget.SCommonItemDecoration;
import cn.dravaria.tfks.widget.view.chartview.JerryChartView;
import cn.dravaria.tfks.widget.view.chartview.RateTextCircularProgressBar;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseNewActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * 作业报告
 */

public class WorkReportActivity extends BaseNewActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.jiaobiao_id)
    ImageView jiaobiaoId;
    @BindView(R.id.clazz_name_id)
    TextView clazzNameId;
    @BindView(R.id.unit_wancheng_num_id)
    TextView unitWanchengNumId;
    @BindView(R.id.unit_wancheng)
    TextView unitWancheng;
    /**
     * The measured height of this header block is the scroll distance over which the title bar
     * fades. A height of 0 makes the bar fully opaque on the first scroll event.
     */
    @BindView(R.id.layout_id)
    RelativeLayout layoutId;
    @BindView(R.id.msg_text_id)
    ExpandableTextView msgTextId;
    @BindView(R.id.photo_show_img_id)
    ImageView photo_show_img_id;
    @BindView(R.id.voice_layout_id)
    RelativeLayout voice_layout_id;
    @BindView(R.id.progress_layout_id)
    RelativeLayout progressLayoutId;
    @BindView(R.id.start_time_id)
    TextView startTimeId;
    @BindView(R.id.photo_text_id)
    TextView photo_text_id;
    @BindView(R.id.dianji_chakna_id)
    TextView dianji_chakna_id;
    @BindView(R.id.photo_layout_id)
    RelativeLayout photo_layout_id;
    /**
     * Speaker icon that updateMp3Progress switches between the green and the grey image on each
     * 300 ms tick, depending on whether the player is running.
     */
    @BindView(R.id.laba_id)
    ImageView laba_id;
    /**
     * Shows elapsed and total play time as m:ss/m:ss while a voice remark plays. stopAuto blanks
     * it.
     */
    @BindView(R.id.time_voice_id)
    TextView time_voice_id;
    @BindView(R.id.work_report_review_id)
    RecyclerView workReportReviewId;
    @BindView(R.id.nested_scrollview_id)
    NestedScrollView nestedScrollviewId;
    /**
     * Container for the text, voice and photo remarks. loadViewData hides it as a whole only when
     * all three are absent.
     */
    @BindView(R.id.beizhu_layout_id)
    LinearLayout beizhu_layout_id;
    @BindView(R.id.jc_state_id)
    ImageView jcStateId;
    @BindView(R.id.fankui_id)
    TextView fankuiId;


    /**
     * Adapter for the outer list, one row per book homework. loadViewData creates a new one each
     * time it runs and attaches it to workReportReviewId.
     */
    CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    /**
     * Report payload set by the request callback before loadData and loadViewData run. The nested
     * convert methods and click listeners read it when they bind or fire, not when they are
     * created, so they always see the current value.
     */
    QueryHomeworkReportBean.DataBean baseData = null;

    /**
     * Id of the homework being reported on. It is sent to the server once and then copied into the
     * bundle of every detail screen opened from a row.
     */
    private String homeworkId;

    @Override
    public int getLayoutId() {
        return R.layout.work_report_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The launching intent must carry extras, since getExtras is dereferenced directly. A
        // missing homeworkId key yields null, which is then passed to the request.
        homeworkId = getIntent().getExtras().getString("homeworkId");
        titleView.setTitleText("作业报告");
        titleView.setTitleColor(R.color.white);
        titleView.setLeftImagSrc(R.drawable.back_3);
        Log.d("hint", "ready to new MusicService");
        // Gives musicService a value right away. onServiceConnected later replaces it with the
        // instance returned by the binder, and onServiceDisconnected sets it back to null.
        musicService = new MusicService(this);
        Log.d("hint", "finish to new MusicService");
        // Starts and binds the service. The callbacks that drive the progress Handler are only
        // registered once the binding completes.
        bindServiceConnection();
        // Worked example with a 600 px header: scrollY 300 gives currents 300 and alpha 0.5, and
        // since 300 <= 500 the bar is blended halfway. scrollY 550 is past the 500 threshold and
        // snaps to opaque. Any scrollY above 600 is clamped to alpha 1 anyway. With a header
        // height of 0, alpha is NaN, but the else branch is taken because scrollY is never at or
        // below -100.
        nestedScrollviewId.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                //可滑动的高度
                int maxs = layoutId.getHeight();
                //当前滑动的高度
                int currents = Math.min(scrollY, maxs);
                //得到透明度
                float alpha = currents / (float) maxs;
                //转换成0-255的透明度
                int titleBarAlpha = (int) (255 * alpha);
                // The last 100 px before the header bottom are skipped, so the bar reaches full
                // colour slightly before the header has scrolled away.
                if (scrollY <= maxs - 100) {
                    setAnyBarAlpha(titleBarAlpha, alpha);
                } else {
                    setAnyBarAlpha(255, 1f);
                }
            }
        });
        // The back arrow in the title bar simply closes this screen.
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The outer list sits inside the NestedScrollView. Its nested scrolling is turned off and
        // its layout manager refuses to scroll in either direction, so only the outer view
        // scrolls. Every inner list below is set up the same way for the same reason.
        workReportReviewId.setNestedScrollingEnabled(false);
        workReportReviewId.setHasFixedSize(true);
        workReportReviewId.addItemDecoration(SCommonItemDecoration.getSCommonItemDecoration(0, 15));
        workReportReviewId.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // The request is sent after the list and listeners are configured. Its result is handled
        // asynchronously in getListRequest.
        getListRequest(homeworkId);
    }

    private void setAnyBarAlpha(int titleBarAlpha, float alpha) {
        // Only the float fraction is used. blendARGB mixes each ARGB channel linearly, so 0 gives
        // transparent, 1 gives colorPrimary and 0.5 gives a half-transparent colorPrimary.
        titleView.getRlCommonTitle().setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(WorkReportActivity.this, R.color.colorPrimary), alpha));

    }

    //初始化沉浸式
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Starts the title bar fully transparent, which matches scroll position 0 before the
        // listener has ever fired.
        titleView.getRlCommonTitle().setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(WorkReportActivity.this, R.color.colorPrimary), 0f));
        //设置共同沉浸式样式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 on, only dark status-bar text is turned on. Below that, the status bar
            // also gets the alpha_40_black colour and fitsSystemWindows.
            mImmersionBar.statusBarColorTransformEnable(false)//有导航栏的情况下，为true时支持修改导航栏颜色；默认为false
                    .statusBarDarkFont(true)//状态栏字体黑色
                    .keyboardEnable(true)
                    .init();
        } else {
            mImmersionBar.statusBarColor(R.color.alpha_40_black)
                    .statusBarColorTransformEnable(false)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .keyboardEnable(true)
                    .init();
        }
    }

    //获取作业报告
    public void getListRequest(String homeworkId) {
        // The subscription is handed to mRxManager rather than kept here. The report bean arrives
        // in _onNext.
        mRxManager.add(ApiRequest.QueryHomeworkReport(homeworkId).subscribe(new RxSubscriber<QueryHomeworkReportBean>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(QueryHomeworkReportBean bean) {
                // A response without data changes nothing, so the header and lists keep their
                // layout defaults.
                if (bean.getData() != null) {
                    baseData = bean.getData();
                    // The order matters: loadData writes the pinxie, shiyi and listen maps onto
                    // the game beans, and the adapters built by loadViewData read those maps when
                    // rows bind. Reversing the calls would leave those game panels hidden.
                    loadData();
                    loadViewData();
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }


    //作业类型分类
    public void loadData() {
        // Walks bookHomeworks, then homework types, then units, then the words and listenAndTalk
        // sections. For each section it regroups the app types into lists keyed by title and
        // stores them on the section bean. Nothing is returned; the beans in baseData are changed
        // in place. The method returns at once when no report is loaded.
        if (baseData == null) {
            return;
        }
        if (baseData.getBookHomeworks() != null && baseData.getBookHomeworks().size() > 0) {
            for (int i = 0; i < baseData.getBookHomeworks().size(); i++) { //图书
                QueryHomeworkReportBean.DataBean.BookHomeworksBean bookHomeworksBean = baseData.getBookHomeworks().get(i);
                // getBookType is compared with equals on the value itself, so a Book homework
                // entry must carry a non-null bookType here. Entries of any other type are left as
                // the server sent them.
                if (bookHomeworksBean.getBookType().equals("Book")) { //教材

                    if (bookHomeworksBean.getHomeworkTypes() != null && bookHomeworksBean.getHomeworkTypes().size() > 0) {
                        for (int j = 0; j < bookHomeworksBean.getHomeworkTypes().size(); j++) { //作业类型
                            QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean homeworkTypesBean = bookHomeworksBean.getHomeworkTypes().get(j);
                            // Only homework types whose practiceType is zxlx are reshaped. These
                            // are the same types that getJCAdapter shows as game panels.
                            if (!StringUtils.isEmpty(homeworkTypesBean.getPracticeType()) && homeworkTypesBean.getPracticeType().equals("zxlx")) {//在线


                                if (homeworkTypesBean.getUnits()!=null&&homeworkTypesBean.getUnits().size() > 0) { //循环作业
                                    // Each unit can hold both a words list and a listenAndTalk
                                    // list, and the two are processed independently.
                                    for (int k = 0; k < homeworkTypesBean.getUnits().size(); k++) {
                                        QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean unitsBean = homeworkTypesBean.getUnits().get(k);
                                        //单词拼写
                                        if (unitsBean.getWords() != null && unitsBean.getWords().size() > 0) {
                                            for (int m = 0; m < unitsBean.getWords().size(); m++) {
                                                QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans gamesTypeBeans = unitsBean.getWords().get(m);
                                                List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans> appTypes = gamesTypeBeans.getAppTypes();
                                                // Three fresh maps are made for each section, so
                                                // every words section ends up with non-null maps,
                                                // even empty ones. The adapter uses an empty map to
                                                // hide that panel.
                                                HashMap<String, List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans>> pinxieTypes =
                                                        new HashMap<>();
                                                HashMap<String, List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans>> shiyiTypes =
                                                        new HashMap<>();
                                                HashMap<String, List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans>> listenTypes =
                                                        new HashMap<>();
                                                //以game为基准
                                                if (appTypes != null && appTypes.size() > 0) {
                                                    for (int n = 0; n < appTypes.size(); n++) {
                                                        QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans gamesTypeAppBeans = appTypes.get(n);
                                                        List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans> gameList =
                                                                new ArrayList<>();
                                                        // getItems must not be null for any app type. Each
                                                        // item is copied into a new GamesTypeAppBeans
                                                        // carrying eight of its fields. For example, an app
                                                        // type titled 拼写 with three items yields a list of
                                                        // three copies.
                                                        for (int s = 0; s < gamesTypeAppBeans.getItems().size(); s++) {
                                                            QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans.GamesTypeAppItemBeans appItemBeans = gamesTypeAppBeans.getItems().get(s);
                                                            QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans gamesTypeAppBeans1 = new QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans();
                                                            gamesTypeAppBeans1.setTypeEn(appItemBeans.getTypeEn());
                                                            gamesTypeAppBeans1.setTypeCn(appItemBeans.getTypeCn());
                                                            gamesTypeAppBeans1.setCorrectRate(appItemBeans.getCorrectRate());
                                                            gamesTypeAppBeans1.setFinishStudentCount(appItemBeans.getFinishStudentCount());
                                                            gamesTypeAppBeans1.setLevels(appItemBeans.getLevels());
                                                            gamesTypeAppBeans1.setLogo(appItemBeans.getLogo());
                                                            gamesTypeAppBeans1.setHasScoreLevel(appItemBeans.isHasScoreLevel());
                                                            gamesTypeAppBeans1.setMasteLevel(appItemBeans.getMasteLevel());
                                                            gameList.add(gamesTypeAppBeans1);
                                                        }
                                                        // Titles other than 拼写, 识意 and 听说 are dropped, and
                                                        // so are app types with no items. If two app types
                                                        // share a title, put keeps only the later list.
                                                        if (!StringUtils.isEmpty(gamesTypeAppBeans.getTitle()) && (gameList != null && gameList.size() > 0)) {
                                                            if (gamesTypeAppBeans.getTitle().equals("拼写")) {
                                                                pinxieTypes.put(gamesTypeAppBeans.getTitle(), gameList);
                                                            } else if (gamesTypeAppBeans.getTitle().equals("识意")) {
                                                                shiyiTypes.put(gamesTypeAppBeans.getTitle(), gameList);
                                                            } else if (gamesTypeAppBeans.getTitle().equals("听说")) {
                                                                listenTypes.put(gamesTypeAppBeans.getTitle(), gameList);
                                                            }
                                                        }
                                                    }
                                                }
                                                // All three maps are set even when empty, replacing
                                                // whatever the bean held before.
                                                gamesTypeBeans.setPinxieTypes(pinxieTypes);
                                                gamesTypeBeans.setShiyiTypes(shiyiTypes);
                                                gamesTypeBeans.setListenTypes(listenTypes);
                                            }
                                        }

                                        //听说游戏
                                        if (unitsBean.getListenAndTalk() != null && unitsBean.getListenAndTalk().size() > 0) {
                                            for (int p = 0; p < unitsBean.getListenAndTalk().size(); p++) {
                                                QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans gamesTypeBeans = unitsBean.getListenAndTalk().get(p);
                                                List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans> appTypes = gamesTypeBeans.getAppTypes();

                                                HashMap<String, List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans>> listenTypes =
                                                        new HashMap<>();
                                                //以game为基准
                                                if (appTypes != null && appTypes.size() > 0) {
                                                    for (int n = 0; n < appTypes.size(); n++) {

                                                        QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans gamesTypeAppBeans = appTypes.get(n);
                                                        List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans> gameList =
                                                                new ArrayList<>();
                                                        // Same per-item copy as for word sections, so
                                                        // getItems must be non-null here as well.
                                                        for (int s = 0; s < gamesTypeAppBeans.getItems().size(); s++) {
                                                            QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans.GamesTypeAppItemBeans appItemBeans = gamesTypeAppBeans.getItems().get(s);
                                                            QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans gamesTypeAppBeans1 = new QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans();
                                                            gamesTypeAppBeans1.setTypeEn(appItemBeans.getTypeEn());
                                                            gamesTypeAppBeans1.setTypeCn(appItemBeans.getTypeCn());
                                                            gamesTypeAppBeans1.setCorrectRate(appItemBeans.getCorrectRate());
                                                            gamesTypeAppBeans1.setFinishStudentCount(appItemBeans.getFinishStudentCount());
                                                            gamesTypeAppBeans1.setLevels(appItemBeans.getLevels());
                                                            gamesTypeAppBeans1.setLogo(appItemBeans.getLogo());
                                                            gamesTypeAppBeans1.setHasScoreLevel(appItemBeans.isHasScoreLevel());
                                                            gamesTypeAppBeans1.setMasteLevel(appItemBeans.getMasteLevel());
                                                            gameList.add(gamesTypeAppBeans1);
                                                        }
                                                        if (!StringUtils.isEmpty(gamesTypeAppBeans.getTitle()) && (gameList != null && gameList.size() > 0)) {
                                                            // In these sections only the 听说 title is kept; every
                                                            // other title is discarded.
                                                            if (gamesTypeAppBeans.getTitle().equals("听说")) {
                                                                listenTypes.put(gamesTypeAppBeans.getTitle(), gameList);
                                                            }
                                                        }
                                                    }
                                                }
                                                // Set even when empty, which makes the
                                                // listen-and-talk row hide its listen panel.
                                                gamesTypeBeans.setListenTypes(listenTypes);
                                            }
                                        }


                                    }
                                }


                            }
                        }
                    }


                }
            }
        }
    }

    //加载数据

    public void loadViewData() {
        //头部数据

        if (!StringUtils.isEmpty(baseData.getSubjectName()) && baseData.getSubjectName().equals("英语")) {
            // The subject name picks the corner badge: 英语, 语文 and 数学 each have their own icon. Any
            // other name, including an empty one, falls back to the same icon as 英语.
            jiaobiaoId.setBackgroundResource(R.mipmap.jiaobiao_en_icon);
        } else if (!StringUtils.isEmpty(baseData.getSubjectName()) && baseData.getSubjectName().equals("语文")) {
            jiaobiaoId.setBackgroundResource(R.mipmap.jiaobiao_yuwen_icon);
        } else if (!StringUtils.isEmpty(baseData.getSubjectName()) && baseData.getSubjectName().equals("数学")) {
            jiaobiaoId.setBackgroundResource(R.mipmap.jiaobiao_shuxue_icon);
        } else {
            jiaobiaoId.setBackgroundResource(R.mipmap.jiaobiao_en_icon);
        }

        // The remarks block is hidden only when the text is empty, the photo list is null and the
        // sound is empty. A non-null but empty photo list keeps the block visible, and the photo
        // row alone is then hidden below.
        if (StringUtils.isEmpty(baseData.getText()) && baseData.getPhotos() == null && StringUtils.isEmpty(baseData.getSound())) {
            beizhu_layout_id.setVisibility(View.GONE);
        } else {
            beizhu_layout_id.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(baseData.getText())) {
                msgTextId.setVisibility(View.GONE);
            } else {
                msgTextId.setVisibility(View.VISIBLE);
                msgTextId.setText(baseData.getText());
            }

            if (StringUtils.isEmpty(baseData.getSound())) {
                voice_layout_id.setVisibility(View.GONE);
            } else {
                voice_layout_id.setVisibility(View.VISIBLE);
                // Each tap goes through play, which toggles. The first tap starts the sound URL
                // and the next one stops it.
                voice_layout_id.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        play(baseData.getSound());
                    }
                });


            }

            if (baseData.getPhotos() != null && baseData.getPhotos().size() > 0) {
                photo_layout_id.setVisibility(View.VISIBLE);
                // With three photos this reads 有3张作业图片备注. Only the first photo is loaded into the
                // thumbnail.
                photo_text_id.setText("有" + baseData.getPhotos().size() + "张作业图片备注");
                ImageLoaderUtils.display(this, photo_show_img_id, baseData.getPhotos().get(0));
                dianji_chakna_id.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the full photo list in the pager, starting at the first image.
                        BigImagePagerActivity.startImagePagerActivity((Activity) mContext, baseData.getPhotos(), 0);

                    }
                });

            } else {
                photo_layout_id.setVisibility(View.GONE);
            }

        }



        // Finished count over class size, for example 12/40.
        unitWanchengNumId.setText(baseData.getFinishedCount() + "/" + baseData.getStudentCount());
        // String concatenation prints a null grade or class name as the text null.
        clazzNameId.setText(baseData.getGradeName() + baseData.getClazzName());
        startTimeId.setText("截止:" + baseData.getEndTime());
        String feedbackName = baseData.getFeedbackName();

        // The empty-string prefix turns a null feedback name into the text null rather than
        // passing null to setText.
        fankuiId.setText(""+feedbackName);


        // Each outer row shows the book header and then fills its inner recycler with an adapter
        // chosen by bookType. Book uses getJCAdapter, CartoonNew lists cartoon items, and JFBook
        // lists units with their questions.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<QueryHomeworkReportBean.DataBean.BookHomeworksBean>(WorkReportActivity.this, R.layout.work_report_bookitem_view) {
            @Override
            public void convert(ViewHolderHelper helper, QueryHomeworkReportBean.DataBean.BookHomeworksBean data) {
                helper.setText(R.id.book_work_name_id, data.getBookName());
                helper.setText(R.id.book_work_remack_id, "科目：" + data.getSubjectName());
                helper.setImageUrl(R.id.book_work_img_id, data.getCoverImage());
                helper.setText(R.id.book_num_id, "共" + data.getWorkTotal() + "练习");
                helper.setText(R.id.suject_name_blue, data.getBookTypeName() + "");
                // The inner list gets a non-scrolling layout manager on every bind, because the
                // row view may be reused.
                RecyclerView recyclerView = helper.getView(R.id.work_book_recylayot);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(WorkReportActivity.this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });
                // If no adapter is built (unknown bookType, no cartoon items, or null JFBook
                // units), setAdapter is skipped. The inner list then keeps any adapter it received
                // when this row view was last bound.
                CommonRecycleViewAdapter adapter = null;
                if (!StringUtils.isEmpty(data.getBookType()) && data.getBookType().equals("Book")) {//教材
                    helper.setBackgroundRes(R.id.suject_name_blue, R.drawable.jiaocai_bg_orange);
                    // All homework types of the book are passed in, and each becomes one row of
                    // the JC adapter.
                    adapter = getJCAdapter(data.getHomeworkTypes());
                } else if (!StringUtils.isEmpty(data.getBookType()) && data.getBookType().equals("CartoonNew")) {//绘本
                    helper.setBackgroundRes(R.id.suject_name_blue, R.drawable.huiben_bg_orange);
                    List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.CartoonItemsBeans> cartoonItems = null;
                    if (data.getHomeworkTypes() != null && data.getHomeworkTypes().size() > 0) {
                        // Only the first homework type is consulted for cartoon items; any later
                        // types are not shown.
                        cartoonItems = data.getHomeworkTypes().get(0).getCartoonItems();
                    }

                    if (cartoonItems != null && cartoonItems.size() > 0) {
                        adapter = new CommonRecycleViewAdapter<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.CartoonItemsBeans>(WorkReportActivity.this, R.layout.check_detail_huiben_item_view, cartoonItems) {
                            @Override
                            public void convert(ViewHolderHelper helper, QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.CartoonItemsBeans cartoonItemsBeans) {
                                helper.setText(R.id.gaikuang_score_name_id, cartoonItemsBeans.getTypeCn());
                                // For example, 8 of 40 students shows 8/40 人, and the bar below
                                // uses max 40 and progress 8, so it is one fifth full.
                                helper.setText(R.id.kh_student_num_id, cartoonItemsBeans.getFinishStudentCount() + "/" + baseData.getStudentCount() + " 人");
                                SeekBar seekBar = helper.getView(R.id.voice_seekbar_id);
                                // Disabling the bar and consuming every touch with a listener that
                                // returns true makes it display-only. The same pattern is repeated
                                // for every progress bar below.
                                seekBar.setEnabled(false);  //禁止点击
                                // 禁止触摸(onTouch)
                                seekBar.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View view, MotionEvent motionEvent) {
                                        return true;
                                    }
                                });
                                seekBar.setMax(baseData.getStudentCount());
                                seekBar.setProgress(cartoonItemsBeans.getFinishStudentCount());
                                helper.getView(R.id.img_jiantou_id).setVisibility(View.VISIBLE);//显示箭头
                                // Tapping a cartoon row opens CartoonStudentActivity with the book
                                // id, homework id, that item's homework type id and its type name.
                                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("bookId",data.getBookId());
                                        bundle.putString("homeworkId", homeworkId);
                                        bundle.putString("homeworkTypeId", cartoonItemsBeans.getHomeworkTypeId());
                                        bundle.putString("typeCn", cartoonItemsBeans.getTypeCn());
                                        startActivity(CartoonStudentActivity.class, bundle);
                                    }
                                });
                            }
                        };
                    }
                } else if (!StringUtils.isEmpty(data.getBookType()) && data.getBookType().equals("JFBook")) {//教辅
                    helper.setBackgroundRes(R.id.suject_name_blue, R.drawable.jiaofu_bg_orange);
                    // Starts as an empty list so that a book with no homework types still gets an
                    // adapter with no rows. If the first type returns null units, no adapter is
                    // built.
                    List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean> units = new ArrayList<>();
                    if (data.getHomeworkTypes() != null && data.getHomeworkTypes().size() > 0) {
                        units = data.getHomeworkTypes().get(0).getUnits();
                    }
                    if (units != null) {
                        adapter = new CommonRecycleViewAdapter<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean>(WorkReportActivity.this, R.layout.work_report_booktype_view, units) {
                            @Override
                            public void convert(ViewHolderHelper helper, QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean unitsBean) {
                                // Shared row layout: the game and online sections are hidden and
                                // the question list section is shown, with the doubt button made
                                // visible.
                                helper.getView(R.id.gaikuang_score_name_id).setVisibility(View.GONE);
                                View inc_view_game = helper.getView(R.id.work_report_gameitem_view);
                                RelativeLayout online_layout = helper.getView(R.id.online_layout_iud);
                                RelativeLayout work_item_layout_id = helper.getView(R.id.work_item_layout_id);
                                inc_view_game.setVisibility(View.GONE);  //单词游戏
                                online_layout.setVisibility(View.GONE);   //在线遍数
                                work_item_layout_id.setVisibility(View.VISIBLE);
                                helper.getView(R.id.kh_jf_tzid).setVisibility(View.VISIBLE);
                                // The unit-level button opens DoubtStudentActivity for the whole
                                // book homework, using the book's bookHomeworkId.
                                helper.getView(R.id.kh_jf_tzid).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("bookHomeworkId",data.getBookHomeworkId());
                                        bundle.putString("homeworkId", homeworkId);
                                        bundle.putString("bookId", data.getBookId());
                                        startActivity(DoubtStudentActivity.class, bundle);
                                    }
                                });

                                // Appending an empty string makes a null unit name show as the
                                // text null.
                                helper.setText(R.id.jf_kh_unit_name_id, unitsBean.getUnitName() + "");
                                RecyclerView recyclerView1 = helper.getView(R.id.review_item_work_id);
                                recyclerView1.setNestedScrollingEnabled(false);
                                recyclerView1.setHasFixedSize(true);
                                recyclerView1.setLayoutManager(new LinearLayoutManager(WorkReportActivity.this) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }

                                    @Override
                                    public boolean canScrollHorizontally() {
                                        return false;
                                    }
                                });

                                // The question adapter is created without data. Its items are
                                // added only after it is attached, and only when the unit has
                                // questions.
                                CommonRecycleViewAdapter<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.QuestionsBeans> questionsBeansCommonRecycleViewAdapter = new CommonRecycleViewAdapter<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.QuestionsBeans>(WorkReportActivity.this, R.layout.work_report_khlx_item_view) {
                                    @Override
                                    public void convert(ViewHolderHelper helper, QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.QuestionsBeans questionsBeans) {
                                        helper.getView(R.id.img_jiantou_id).setVisibility(View.GONE);
                                        helper.setText(R.id.item_khlx_unit_name_id, "题号 " + questionsBeans.getQuestionNum());
                                        helper.setText(R.id.student_wancheng_num_id, "不会做人数");
                                        // The bar and label count students who marked the question
                                        // as not understood, out of the class size, for example
                                        // 3/40 人.
                                        helper.setText(R.id.kh_student_num_id, questionsBeans.getDoubtStudentCount() + "/" + baseData.getStudentCount() + " 人");
                                        SeekBar seekBar = helper.getView(R.id.voice_seekbar_id);
                                        seekBar.setEnabled(false);  //禁止点击
                                        // 禁止触摸(onTouch)
                                        seekBar.setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                                return true;
                                            }
                                        });
                                        seekBar.setMax(baseData.getStudentCount());
                                        seekBar.setProgress(questionsBeans.getDoubtStudentCount());
                                        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Bundle bundle = new Bundle();
                                                // A question row passes its own bookHomeworkId,
                                                // whereas the unit button above passes the book's.
                                                bundle.putString("bookHomeworkId",questionsBeans.getBookHomeworkId());
                                                bundle.putString("homeworkId", homeworkId);
                                                bundle.putString("bookId", data.getBookId());
                                                startActivity(DoubtStudentActivity.class, bundle);
                                            }
                                        });
                                    }
                                };

                                if (unitsBean.getQuestions() != null && unitsBean.getQuestions().size() > 0) {
                                    // A unit with more than five questions has its bean's list
                                    // replaced by a subList view of the first five. For example, 8
                                    // questions become questions 1 to 5. Because the bean itself
                                    // is changed, later binds see five items and do not cut again.
                                    if(unitsBean.getQuestions().size()>5){
                                        List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.QuestionsBeans> questions = unitsBean.getQuestions();
                                        unitsBean.setQuestions(questions.subList(0,5));
                                    }
                                    // The adapter is attached before addAll, and a unit with no
                                    // questions gets no adapter here.
                                    recyclerView1.setAdapter(questionsBeansCommonRecycleViewAdapter);
                                    questionsBeansCommonRecycleViewAdapter.addAll(unitsBean.getQuestions());
                                }
                            }
                        };
                    }

                }
                if (adapter != null) {
                    recyclerView.setAdapter(adapter);
                }
            }
        };
        // Attached first and filled second. Every row then binds through the convert above.
        workReportReviewId.setAdapter(commonRecycleViewAdapter);
        commonRecycleViewAdapter.addAll(baseData.getBookHomeworks());

    }

    public CommonRecycleViewAdapter getJCAdapter(List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean> homeworkTypesBeans) {
        // Kept so that the khlx and ywdd branches can look up the units of the bound row by
        // adapter position.
        final List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean> finalHomeworkTypesBeans = homeworkTypesBeans;
        // Each homework type becomes one row, and practiceType chooses its section. zxlx shows
        // game panels for the first unit. khlx and ywdd list every unit with its finish count. Any
        // other type, or one of those three types with no units, shows the online row for the
        // first unit, if there is one.
        return new CommonRecycleViewAdapter<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean>(WorkReportActivity.this, R.layout.work_report_booktype_view, homeworkTypesBeans) {
            @Override
            public void convert(ViewHolderHelper helper, QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean data) {
                helper.setText(R.id.gaikuang_score_name_id, data.getTitle());
                View inc_view_game = helper.getView(R.id.work_report_gameitem_view);
                RelativeLayout online_layout = helper.getView(R.id.online_layout_iud);
                RelativeLayout work_item_layout_id = helper.getView(R.id.work_item_layout_id);


                // Putting the literal first makes a null practiceType simply fail the test. A zxlx
                // type with no units falls through to the final branch.
                if ("zxlx".equals(data.getPracticeType()) && data.getUnits() != null && data.getUnits().size() > 0) {

                    // All three sections get an explicit visibility on every bind, because a
                    // reused row view may still show the state of another practice type.
                    inc_view_game.setVisibility(View.VISIBLE);   //单词游戏
                    work_item_layout_id.setVisibility(View.GONE);
                    online_layout.setVisibility(View.GONE);  //在线遍数
                    // Only the first unit of a zxlx type is shown, both in the title and in the
                    // panels below.
                    QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean unitsBean = data.getUnits().get(0);
                    helper.setText(R.id.gameitem_unit_name_id, unitsBean.getUnitName() + "");

                    RelativeLayout cihui_layout_id = helper.getView(R.id.cihui_layout_id);
                    RelativeLayout liste_layout_id = helper.getView(R.id.liste_layout_id);
                    if (unitsBean.getWords() != null && unitsBean.getWords().size() > 0) { //单词游戏
                        cihui_layout_id.setVisibility(View.VISIBLE);
                        helper.getView(R.id.cihui_chakan_id).setVisibility(View.VISIBLE);
                        // Opens GameReportDetailActivity with the class size under conut and the
                        // words sections under data. The cast requires the list object to be
                        // Serializable at run time, otherwise a ClassCastException is thrown on
                        // tap.
                        helper.getView(R.id.cihui_chakan_id).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("conut", baseData.getStudentCount());
                                bundle.putSerializable("data", (Serializable) unitsBean.getWords());
                                startActivity(GameReportDetailActivity.class, bundle);
                            }
                        });
                        RecyclerView recyclerView = helper.getView(R.id.game_recylerview_id);
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(WorkReportActivity.this) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }

                            @Override
                            public boolean canScrollHorizontally() {
                                return false;
                            }
                        });
                        // One row per words section. It shows the section name and up to three
                        // game panels, fed from the maps that loadData stored on the section bean.
                        CommonRecycleViewAdapter adapter = new CommonRecycleViewAdapter<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans>(WorkReportActivity.this, R.layout.workreport_gametype_item_view, unitsBean.getWords()) {
                            @Override
                            public void convert(ViewHolderHelper gameHelper, QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans gamesTypeBeans) {
                                gameHelper.setText(R.id.seesion_unit_name_id, gamesTypeBeans.getSectionName() + "");  //section
                                RelativeLayout spell_type_layout_id = gameHelper.getView(R.id.spell_type_layout_id);
                                RelativeLayout shiyi_type_layout_id = gameHelper.getView(R.id.shiyi_type_layout_id);
                                RelativeLayout listen_type_layout_id = gameHelper.getView(R.id.listen_type_layout_id);
                                // All three panels are set visible first and then hidden one by
                                // one when their map is null or empty. This keeps a reused row
                                // from showing a panel left hidden by an earlier section.
                                spell_type_layout_id.setVisibility(View.VISIBLE);
                                shiyi_type_layout_id.setVisibility(View.VISIBLE);
                                listen_type_layout_id.setVisibility(View.VISIBLE);
                                HashMap<String, List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans>> pinxieTypes = gamesTypeBeans.getPinxieTypes();
                                HashMap<String, List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans>> shiyiTypes = gamesTypeBeans.getShiyiTypes();
                                HashMap<String, List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans>> listenTypes = gamesTypeBeans.getListenTypes();
                                if (pinxieTypes != null && pinxieTypes.size() > 0) { //拼写
                                    List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans> pinxieList = pinxieTypes.get("拼写");
                                    // Type 0 selects the mastery-level layout for 拼写 and 识意 games.
                                    getGameReportAdapter(pinxieList, R.id.spell_review_id, gameHelper, 0);
                                } else {
                                    spell_type_layout_id.setVisibility(View.GONE);
                                }

                                if (shiyiTypes != null && shiyiTypes.size() > 0) { //识意
                                    List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans> shiyiList = shiyiTypes.get("识意");
                                    getGameReportAdapter(shiyiList, R.id.shiyi_review_id, gameHelper, 0);
                                } else {
                                    shiyi_type_layout_id.setVisibility(View.GONE);
                                }

                                if (listenTypes != null && listenTypes.size() > 0) { //听说
                                    List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans> listeList = listenTypes.get("听说");
                                    // Type 1 selects the A/B/C grade layout for 听说 games.
                                    getGameReportAdapter(listeList, R.id.tsli_review_id, gameHelper, 1);
                                } else {
                                    listen_type_layout_id.setVisibility(View.GONE);
                                }

                            }
                        };
                        recyclerView.setAdapter(adapter);
                    } else {
                        cihui_layout_id.setVisibility(View.GONE);
                    }

                    if (unitsBean.getListenAndTalk() != null && unitsBean.getListenAndTalk().size() > 0) { //听说游戏
                        liste_layout_id.setVisibility(View.VISIBLE);
                        helper.getView(R.id.tingshuo_chakan_id).setVisibility(View.VISIBLE);
                        // Same detail screen as the words button, but it receives the
                        // listenAndTalk sections instead.
                        helper.getView(R.id.tingshuo_chakan_id).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("conut", baseData.getStudentCount());
                                bundle.putSerializable("data", (Serializable) unitsBean.getListenAndTalk());
                                startActivity(GameReportDetailActivity.class, bundle);
                            }
                        });
                        RecyclerView recyclerView = helper.getView(R.id.liste_game_recylerview_id);
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(WorkReportActivity.this) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }

                            @Override
                            public boolean canScrollHorizontally() {
                                return false;
                            }
                        });
                        CommonRecycleViewAdapter adapter = new CommonRecycleViewAdapter<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans>(WorkReportActivity.this, R.layout.workreport_gametype_item_view, unitsBean.getListenAndTalk()) {
                            @Override
                            public void convert(ViewHolderHelper gameHelper, QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans gamesTypeBeans) {
                                gameHelper.setText(R.id.seesion_unit_name_id, gamesTypeBeans.getSectionName() + "");  //section
                                RelativeLayout spell_type_layout_id = gameHelper.getView(R.id.spell_type_layout_id);
                                RelativeLayout shiyi_type_layout_id = gameHelper.getView(R.id.shiyi_type_layout_id);
                                RelativeLayout listen_type_layout_id = gameHelper.getView(R.id.listen_type_layout_id);
                                // Listen-and-talk rows hide all three panels first, then show only
                                // the listen panel when its map has entries.
                                spell_type_layout_id.setVisibility(View.GONE);
                                shiyi_type_layout_id.setVisibility(View.GONE);
                                listen_type_layout_id.setVisibility(View.GONE);
                                HashMap<String, List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans>> listenTypes = gamesTypeBeans.getListenTypes();
                                if (listenTypes != null && listenTypes.size() > 0) { //听说
                                    listen_type_layout_id.setVisibility(View.VISIBLE);
                                    List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans> listeList = listenTypes.get("听说");
                                    getGameReportAdapter(listeList, R.id.tsli_review_id, gameHelper, 1);
                                } else {
                                    listen_type_layout_id.setVisibility(View.GONE);
                                }
                            }
                        };
                        recyclerView.setAdapter(adapter);
                    } else {
                        liste_layout_id.setVisibility(View.GONE);
                    }


                } else if ("khlx".equals(data.getPracticeType()) && data.getUnits() != null && data.getUnits().size() > 0) {
                    inc_view_game.setVisibility(View.GONE);  //单词游戏
                    work_item_layout_id.setVisibility(View.VISIBLE);
                    online_layout.setVisibility(View.GONE);  //在线遍数
                    helper.getView(R.id.jf_kh_unit_name_id).setVisibility(View.GONE);
                    RecyclerView recyclerView1 = helper.getView(R.id.review_item_work_id);
                    recyclerView1.setNestedScrollingEnabled(false);
                    recyclerView1.setHasFixedSize(true);
                    recyclerView1.setLayoutManager(new LinearLayoutManager(WorkReportActivity.this) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                        @Override
                        public boolean canScrollHorizontally() {
                            return false;
                        }
                    });
                    List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean> homeworkTypesBeans = new ArrayList<>();
                    if (null != finalHomeworkTypesBeans && finalHomeworkTypesBeans.size() > 0) {
                        // The view-holder position indexes the same list this adapter was built
                        // from, so this reads the units of the bound homework type.
                        homeworkTypesBeans = finalHomeworkTypesBeans.get(helper.getViewHolderPosition()).getUnits();
                    }
                    if (homeworkTypesBeans != null) {
                        // One row per unit, showing its name, question count and finish count. A
                        // tap opens KhlxCheckActivity for that unit's homework type.
                        CommonRecycleViewAdapter housecommonRecycleViewAdapter = new CommonRecycleViewAdapter<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean>(WorkReportActivity.this, R.layout.work_report_khlx_item_view) {
                            @Override
                            public void convert(ViewHolderHelper helper, QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean unitsBean) {
                                helper.getView(R.id.num_score_detail_id).setVisibility(View.VISIBLE);
                                helper.setText(R.id.item_khlx_unit_name_id, unitsBean.getUnitName());
                                helper.setText(R.id.student_wancheng_num_id, "完成人数");
                                // For example, a unit with 20 questions shows 共20题.
                                helper.setText(R.id.num_score_detail_id, "共" + unitsBean.getQuestionCount() + "题");

                                helper.setText(R.id.kh_student_num_id, unitsBean.getFinishStudentCount() + "/" + baseData.getStudentCount() + " 人");


                                SeekBar seekBar = helper.getView(R.id.voice_seekbar_id);
                                seekBar.setEnabled(false);  //禁止点击
                                // 禁止触摸(onTouch)
                                seekBar.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View view, MotionEvent motionEvent) {
                                        return true;
                                    }
                                });
                                seekBar.setMax(baseData.getStudentCount());
                                seekBar.setProgress(unitsBean.getFinishStudentCount());
                                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("homeworkId", homeworkId);
                                        bundle.putString("homeworkTypeId", unitsBean.getHomeworkTypeId());
                                        startActivity(KhlxCheckActivity.class, bundle);
                                    }
                                });
                            }
                        };
                        // The adapter is attached only when the type has units; otherwise the list
                        // keeps whatever adapter it had.
                        if (homeworkTypesBeans != null && homeworkTypesBeans.size() > 0) {
                            recyclerView1.setAdapter(housecommonRecycleViewAdapter);
                            housecommonRecycleViewAdapter.addAll(homeworkTypesBeans);
                        }


                    }
                } else if ("ywdd".equals(data.getPracticeType()) && data.getUnits() != null && data.getUnits().size() > 0) {
                    inc_view_game.setVisibility(View.GONE);  //单词游戏
                    work_item_layout_id.setVisibility(View.VISIBLE);
                    online_layout.setVisibility(View.GONE);  //在线遍数
                    helper.getView(R.id.jf_kh_unit_name_id).setVisibility(View.GONE);
                    RecyclerView recyclerView1 = helper.getView(R.id.review_item_work_id);
                    recyclerView1.setNestedScrollingEnabled(false);
                    recyclerView1.setHasFixedSize(true);
                    recyclerView1.setLayoutManager(new LinearLayoutManager(WorkReportActivity.this) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                        @Override
                        public boolean canScrollHorizontally() {
                            return false;
                        }
                    });
                    List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean> homeworkTypesBeans = new ArrayList<>();
                    if (null != finalHomeworkTypesBeans && finalHomeworkTypesBeans.size() > 0) {
                        homeworkTypesBeans = finalHomeworkTypesBeans.get(helper.getViewHolderPosition()).getUnits();
                    }
                    if (homeworkTypesBeans != null) {
                        // Same row layout as khlx, without the question count. A tap opens
                        // CartoonStudentActivity with only the homework id and the unit's homework
                        // type id.
                        CommonRecycleViewAdapter housecommonRecycleViewAdapter = new CommonRecycleViewAdapter<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean>(WorkReportActivity.this, R.layout.work_report_khlx_item_view) {
                            @Override
                            public void convert(ViewHolderHelper helper, QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean unitsBean) {
                                helper.setText(R.id.item_khlx_unit_name_id, unitsBean.getUnitName());
                                helper.setText(R.id.student_wancheng_num_id, "完成人数");
                                helper.setText(R.id.kh_student_num_id, unitsBean.getFinishStudentCount() + "/" + baseData.getStudentCount() + " 人");
                                SeekBar seekBar = helper.getView(R.id.voice_seekbar_id);
                                seekBar.setEnabled(false);  //禁止点击
                                // 禁止触摸(onTouch)
                                seekBar.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View view, MotionEvent motionEvent) {
                                        return true;
                                    }
                                });
                                seekBar.setMax(baseData.getStudentCount());
                                seekBar.setProgress(unitsBean.getFinishStudentCount());
                                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("homeworkId", homeworkId);
                                        bundle.putString("homeworkTypeId", unitsBean.getHomeworkTypeId());
                                        startActivity(CartoonStudentActivity.class, bundle);
                                    }
                                });
                            }
                        };
                        if (homeworkTypesBeans != null && homeworkTypesBeans.size() > 0) {
                            recyclerView1.setAdapter(housecommonRecycleViewAdapter);
                            housecommonRecycleViewAdapter.addAll(homeworkTypesBeans);
                        }


                    }
                } else {
                    // Fallback section: a single online row built from the first unit, showing a
                    // word count or a repetition count and the finish progress.
                    inc_view_game.setVisibility(View.GONE);  //单词游戏
                    work_item_layout_id.setVisibility(View.GONE);
                    online_layout.setVisibility(View.VISIBLE);  //在线遍数
                    if (data.getUnits() != null && data.getUnits().size() > 0) {
                        QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean unitsBean = data.getUnits().get(0);
                        helper.setText(R.id.item_unit_name_id, unitsBean.getUnitName() + "");
                        // dctx shows the unit's word count, for example 30个词. Every other type
                        // shows its repetition count, for example 3遍.
                        if (!StringUtils.isEmpty(data.getPracticeType()) && data.getPracticeType().equals("dctx")) { //单词个数
                            helper.setText(R.id.bs_num_id, unitsBean.getWordCount() + "个词");
                        } else {
                            helper.setText(R.id.bs_num_id, unitsBean.getCount() + "遍");

                        }

                        helper.setText(R.id.online_student_num_id, unitsBean.getFinishStudentCount() + "/" + baseData.getStudentCount() + " 人");
                        SeekBar seekBar = helper.getView(R.id.online_voice_seekbar_id);
                        seekBar.setEnabled(false);  //禁止点击
                        // 禁止触摸(onTouch)
                        seekBar.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                return true;
                            }
                        });
                        // As elsewhere, the bar's maximum is the class size and its progress is
                        // the unit's finished student count.
                        seekBar.setMax(baseData.getStudentCount());
                        seekBar.setProgress(unitsBean.getFinishStudentCount());
                    }
                }

            }
        };
    }

    /**
     * 游戏adapter
     *
     * @param gameList
     * @param recylerViewId
     * @param helper
     * @param gameType      0 拼写识意，其他 听说
     */
    public void getGameReportAdapter(List<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans> gameList,
                                     int recylerViewId, ViewHolderHelper helper, int gameType) {
        // Looks up the recycler with the given id inside the game row and makes it non-scrolling.
        // An adapter is built and attached only when the list has entries. gameType 0 uses the
        // mastery layout; any other value uses the grade layout.
        RecyclerView spell_review_id = helper.getView(recylerViewId);
        spell_review_id.setNestedScrollingEnabled(false);
        spell_review_id.setHasFixedSize(true);
        spell_review_id.setLayoutManager(new LinearLayoutManager(WorkReportActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        if (gameList != null && gameList.size() > 0) {
            CommonRecycleViewAdapter pinxieadapter = null;
            // Mastery level Perfect marks wanmei_id with wanmei_icon. Good marks lianghao_id with
            // jiben_icon. Any other value, null included, marks jiben_id with shangwei_icon. In
            // each case the two remaining ids get zhangwo_wei_icon.
            if (gameType == 0) {
                pinxieadapter = new CommonRecycleViewAdapter<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans>(WorkReportActivity.this, R.layout.gameitem_tpye_mo_view, gameList) {
                    @Override
                    public void convert(ViewHolderHelper helper, QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans pinxieTypeBeans) {
                        helper.setText(R.id.cihui_unit_name_id, pinxieTypeBeans.getTypeCn());
                        if (!StringUtils.isEmpty(pinxieTypeBeans.getMasteLevel()) && pinxieTypeBeans.getMasteLevel().equals("Perfect")) {
                            helper.setDrawImg(R.id.wanmei_id, null, null, ContextCompat.getDrawable(WorkReportActivity.this, R.mipmap.wanmei_icon), null);
                            helper.setDrawImg(R.id.lianghao_id, null, null, ContextCompat.getDrawable(WorkReportActivity.this, R.mipmap.zhangwo_wei_icon), null);
                            helper.setDrawImg(R.id.jiben_id, null, null, ContextCompat.getDrawable(WorkReportActivity.this, R.mipmap.zhangwo_wei_icon), null);
                        } else if (!StringUtils.isEmpty(pinxieTypeBeans.getMasteLevel()) && pinxieTypeBeans.getMasteLevel().equals("Good")) {
                            helper.setDrawImg(R.id.wanmei_id, null, null, ContextCompat.getDrawable(WorkReportActivity.this, R.mipmap.zhangwo_wei_icon), null);
                            helper.setDrawImg(R.id.jiben_id, null, null, ContextCompat.getDrawable(WorkReportActivity.this, R.mipmap.zhangwo_wei_icon), null);
                            helper.setDrawImg(R.id.lianghao_id, null, null, ContextCompat.getDrawable(WorkReportActivity.this, R.mipmap.jiben_icon), null);
                        } else {
                            helper.setDrawImg(R.id.wanmei_id, null, null, ContextCompat.getDrawable(WorkReportActivity.this, R.mipmap.zhangwo_wei_icon), null);
                            helper.setDrawImg(R.id.jiben_id, null, null, ContextCompat.getDrawable(WorkReportActivity.this, R.mipmap.shangwei_icon), null);
                            helper.setDrawImg(R.id.lianghao_id, null, null, ContextCompat.getDrawable(WorkReportActivity.this, R.mipmap.zhangwo_wei_icon), null);
                        }
                        RateTextCircularProgressBar rate_text_pg = helper.getView(R.id.i_jc_progress_id);
                        // The circle's maximum is the class size and its progress is the finished
                        // count. Its label shows 正确率 and the correct rate converted to text.
                        rate_text_pg.setMax(baseData.getStudentCount());
                        rate_text_pg.setmRateText("正确率", 1);
                        rate_text_pg.setZql(pinxieTypeBeans.getCorrectRate() + "");
                        rate_text_pg.setTextSize(11.0f);
                        // Grey label colour, RGB 161, 167, 179.
                        rate_text_pg.setTextColor(Color.rgb(161, 167, 179));
                        rate_text_pg.setProgress(pinxieTypeBeans.getFinishStudentCount());
                    }
                };
            } else {
                pinxieadapter = new CommonRecycleViewAdapter<QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans>(WorkReportActivity.this, R.layout.gameitem_tpye_tsmo_view, gameList) {
                    @Override
                    public void convert(ViewHolderHelper helper, QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans pinxieTypeBeans) {
                        helper.setText(R.id.cihui_unit_name_id, pinxieTypeBeans.getTypeCn());
                        // Levels is looked up by the keys A, B and C. Each present level with a
                        // non-empty precent sets its label, for example A级学生 35%.
                        if (pinxieTypeBeans.getLevels() != null && pinxieTypeBeans.getLevels().size() > 0) {
                            QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans.GamesTypeAppItemBeans.Levels levelA = pinxieTypeBeans.getLevels().get("A");
                            if (levelA != null && !StringUtils.isEmpty(levelA.getPrecent())) {
                                helper.setText(R.id.a_st_id, "A级学生 " + levelA.getPrecent());
                                // The precent string without its last character must parse as a
                                // float, for example 35% becomes 35. Anything else, including a
                                // one-character string, makes parseFloat throw
                                // NumberFormatException during binding.
                                Float.parseFloat(levelA.getPrecent().substring(0, levelA.getPrecent().length() - 1));

                            }
                            QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans.GamesTypeAppItemBeans.Levels levelB = pinxieTypeBeans.getLevels().get("B");
                            if (levelB != null && !StringUtils.isEmpty(levelB.getPrecent())) {
                                helper.setText(R.id.b_st_id, "B级学生 " + levelB.getPrecent());
                                Float.parseFloat(levelB.getPrecent().substring(0, levelB.getPrecent().length() - 1));

                            }

                            QueryHomeworkReportBean.DataBean.BookHomeworksBean.HomeworkTypesBean.UnitsBean.GamesTypeBeans.GamesTypeAppBeans.GamesTypeAppItemBeans.Levels levelC = pinxieTypeBeans.getLevels().get("C");
                            if (levelC != null && !StringUtils.isEmpty(levelC.getPrecent())) {
                                helper.setText(R.id.c_st_id, "C级学生 " + levelC.getPrecent());
                                Float.parseFloat(levelC.getPrecent().substring(0, levelC.getPrecent().length() - 1));

                            }
                        }
                        // The chart view in the grade layout is always hidden.
                        JerryChartView jerryChartView = helper.getView(R.id.more_jc_progress_id);
                        jerryChartView.setVisibility(View.GONE);
                    }
                };
            }
            spell_review_id.setAdapter(pinxieadapter);
        }
    }
    //语音相关

    private MusicService musicService;
    /**
     * True while this screen considers a voice remark to be playing. play toggles it, and stopAuto
     * clears it, including when the service reports that playback finished.
     */
    private boolean isPlay;
    /**
     * Formats millisecond positions as minutes and seconds. The UTC zone set in the initializer
     * below stops the local offset from shifting the value, so 83000 ms prints as 1:23.
     */
    private SimpleDateFormat time = new SimpleDateFormat("m:ss");
    {
        // Instance initializer that runs during construction, before any method can format a time.
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    /**
     * On connect, the service from the binder replaces the field and gets callbacks. startPlay
     * begins the 300 ms progress loop and finshPlay runs stopAuto, which also resets isPlay so the
     * next tap plays again.
     */
    private ServiceConnection sc = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MusicService.MyBinder binder = (MusicService.MyBinder) service;
            musicService = binder.getService();
            if (musicService != null) {
                musicService.setLiner(new MusicService.InterfaceAutoPlay() {

                    @Override
                    public void startPlay() {
                        handler.start();
                    }

                    @Override
                    public void finshPlay() {
                        stopAuto();
                    }
                });
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The field becomes null. onPause and onDestroy check for that before using it.
            musicService = null;
        }
    };

    /**
     * Toggles playback of the given URL. If the player is already running when a play starts,
     * stopAuto runs first. isPlay is set to true only after that, because stopAuto resets it to
     * false.
     */
    public void play(String url) {
        if (!isPlay) {
            if (musicService.mp.isPlaying()) {
                stopAuto();
            }
            isPlay = true;
            // The cache progress callback is left empty, so download progress is not shown.
            musicService.stratMusic(WorkReportActivity.this, new MusicService.OnCacheListener() {
                @Override
                public void getCacheProgress(int progress) {
                }
            }, url);

        } else {
            isPlay = false;
            stopAuto();
        }
    }


    /**
     * The service is started as well as bound, so under Android's rules it stays alive after
     * unbindService in onDestroy until it is stopped. BIND_AUTO_CREATE creates it if it is not yet
     * running.
     */
    private void bindServiceConnection() {
        Intent intent = new Intent(this, MusicService.class);
        startService(intent);
        bindService(intent, sc, BIND_AUTO_CREATE);
    }


    /**
     * Created with the activity, so the Handler uses the looper of the thread that builds the
     * activity, and handleMessage may touch views.
     */
    public Mp3ProgressHandler handler = new Mp3ProgressHandler();

    /**
     * Drives a self-repeating message with code 0: start sends it once, each handling updates the
     * UI and schedules the next tick 300 ms later, and stop removes any pending tick.
     */
    public class Mp3ProgressHandler extends Handler {
        public void start() {
            sendEmptyMessage(0);
        }

        public void stop() {
            removeMessages(0);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateMp3Progress();
            // The next tick is scheduled before the playing check. When playback has ended, stop
            // removes that tick, so the loop ends after one last update that shows the grey icon
            // and the final time.
            this.sendEmptyMessageDelayed(0, 300);
            if (!musicService.mp.isPlaying()) {
                stop();
            }
        }
    }

    /**
     * Resets the toggle, cancels the progress loop, stops the service's playback and clears the
     * time label, in that order.
     */
    public void stopAuto() {
        isPlay = false;
        if (handler != null) {
            handler.stop();
        }
        musicService.stop();
        if (time_voice_id != null) {
            time_voice_id.setText("");
        }
    }

    /**
     * Reads the player's position and duration in milliseconds, for example 5000 and 83000, which
     * show as 0:05/1:23, and sets the speaker icon to green or grey depending on whether the
     * player is running.
     */
    private void updateMp3Progress() {
        if (musicService.mp.isPlaying()) {
            laba_id.setBackgroundResource(R.mipmap.laba_green_icon);
        } else {
            laba_id.setBackgroundResource(R.mipmap.laba_hui_icon);
        }
        int currentTime = musicService.mp.getCurrentPosition();
        int duration = musicService.mp.getDuration();
        time_voice_id.setText(time.format(currentTime) + "/" + time.format(duration));
    }


    @Override
    public void onDestroy() {
        if (musicService != null) {
            // Removes the play callbacks before unbinding, so the service no longer calls into
            // this activity after it is destroyed.
            musicService.setLiner(null);
        }
        unbindService(sc);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops a running voice remark and the progress loop, but only when the
        // service and its player exist.
        if (musicService != null && musicService.mp != null) {
            if (musicService.mp.isPlaying()) {
                stopAuto();
            }
        }
    }
}
