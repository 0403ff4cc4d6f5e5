/*
 * Shows the solution detail for one question: the stored answer, the book's own analysis, the
 * current user's analysis, a count of other teachers' analyses, and a list of audio clips that can
 * be played one at a time. initView reads the question bean from the launch intent, wires the
 * image and audio lists, then calls loadView, which fills every section from that bean. The
 * question's state value (0 for the book analysis, 1 for the user's own) drives which option is
 * highlighted, and switchCheckView toggles it on taps. Playback runs through a bound MusicService,
 * with Mp3ProgressHandler polling it every 300 ms to refresh the playing row. Changes to the bean
 * are posted on RxBus under "JFAnalysisDetail" so the caller can pick them up.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.AnalysisBean;
import cn.dravaria.tfks.utils.MusicService;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.FullyLinearLayoutManager;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import rx.functions.Action1;

/**
 * 试题解析
 */

public class JFAnalysisDetailActivty extends BaseActivity {
    /**
     * Views injected from R.layout.analysis_detail_view by ButterKnife through the base activity;
     * the layout also has choice and header parts that initView hides, because this screen only
     * displays results.
     */
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.choioce_jiexilayout_id)
    RelativeLayout choioce_jiexilayout_id;
    @BindView(R.id.yinying_id)
    View yinying_id;
    @BindView(R.id.xuxian_id)
    View xuxian_id;
    @BindView(R.id.top_tv_line_id)
    View top_tv_line_id;
    @BindView(R.id.top_tv_id)
    RelativeLayout top_tv_id;
    @BindView(R.id.istrue_teather_id)
    TextView istrue_teather_id;
    @BindView(R.id.timu_id)
    TextView timu_id;
    @BindView(R.id.click_play_audio_id)
    TextView click_play_audio_id;
    @BindView(R.id.icheck_btn_id)
    TextView icheck_btn_id;
    @BindView(R.id.yuanshu_daan_text_id)
    TextView yuanshu_daan_text_id;
    @BindView(R.id.yuanshu_img_id)
    ImageView yuanshu_img_id;
    @BindView(R.id.detail_weview_id)
    WebView detail_weview_id;
    @BindView(R.id.yuanshu_jiexi_layout_id)
    LinearLayout yuanshu_jiexi_layout_id;
    @BindView(R.id.yuanshu_jiexi_text_id)
    TextView yuanshu_jiexi_text_id;
    @BindView(R.id.yuanshujiexi_text_id)
    TextView yuanshujiexi_text_id;
    @BindView(R.id.jiexi_detail_weview_id)
    WebView jiexi_detail_weview_id;
    @BindView(R.id.yuanshu_anwanr_id)
    LinearLayout yuanshu_anwanr_id;
    @BindView(R.id.my_anlysis_img_id)
    ImageView my_anlysis_img_id;
    @BindView(R.id.myjiexi_text_id)
    TextView myjiexi_text_id;
    @BindView(R.id.analysis_detail_item_view_id)
    View analysis_detail_item_view_id;
    @BindView(R.id.jiexi_img_id)
    ImageView jiexi_img_id;
    @BindView(R.id.myjiexi_info_id)
    TextView myjiexi_info_id;
    @BindView(R.id.analysisi_img_rectview_id)
    RecyclerView analysisi_img_rectview_id;
    @BindView(R.id.jiexi_edit_id)
    TextView jiexi_edit_id;
    @BindView(R.id.jiexi_delete_id)
    TextView jiexi_delete_id;
    @BindView(R.id.myjiexi_layouttext_id)
    RelativeLayout myjiexi_layouttext_id;
    @BindView(R.id.listen_recyclerview_more_id)
    RecyclerView listen_recyclerview_more_id;
    @BindView(R.id.audio_time_id)
    TextView audio_time_id;
    @BindView(R.id.audio_play_id)
    TextView audio_play_id;
    @BindView(R.id.listen_layout_id)
    RelativeLayout listen_layout_id;
    @BindView(R.id.my_jiexi_layout_id)
    LinearLayout my_jiexi_layout_id;
    @BindView(R.id.no_my_analysis_relayout_id)
    RelativeLayout no_my_analysis_relayout_id;
    @BindView(R.id.has_tearcher_num_layout)
    RelativeLayout has_tearcher_num_layout;
    @BindView(R.id.has_tearcher_num_id)
    TextView has_tearcher_num_id;
    @BindView(R.id.other_layout_id)
    RelativeLayout other_layout_id;
    //是否播放
    private boolean isPlay;
    //原书解析
    private boolean isYSCheck = false;
    //我的解析
    private boolean isMyCheck = true;
    /**
     * The question being shown; the handlers below mutate it in place and post it back on RxBus,
     * so it is the single source for every section of the screen.
     */
    private AnalysisBean.DataBean.QuestionBean.ChildrenBean childrenBean = null;
    List<AnalysisBean.DataBean.OtherAnalysisBean> otherList = new ArrayList<>();
    /**
     * Rows of the audio list; loadView points this at either the continuous or the single audio
     * list of the bean, and playPosition indexes into it.
     */
    private List<AnalysisBean.DataBean.AudioAnalysisBean> audiosList = new ArrayList<>();
    private CommonRecycleViewAdapter listenAdapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.analysis_detail_view;
    }

    @Override
    public void initPresenter() {
    }

    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {

            Drawable drawable = null;
            try {
                URL url = new URL(source);
                drawable = Drawable.createFromStream(url.openStream(), ""); // 获取网路图片

            } catch (Exception e) {
                return null;
            }

            //图片按原比例显示
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
            int w = screenWidth / 2;
            int h = 0;
            float dw = drawable.getIntrinsicWidth();
            float dh = drawable.getIntrinsicHeight();
            if (dw < 100) {
                w = 100;
            }
            float scale = dw / dh;
            if (scale > 8) {
                w = 600;
            } else if (scale > 5) {
                w = 500;
            } else if (scale > 3) {
                w = 400;
            }

            h = (int) (w / scale);
            Log.e("getDefaultDisplay", "w=" + w + "; h=" + h + "; drawable.getIntrinsicWidth()=" + dw + "; drawable.getIntrinsicHeight()=" + dh);
            // 设置显示图片的位置
            drawable.setBounds(0, 0, w, h);
            return drawable;
        }
    };

    @Override
    public void initView() {
        // Gives musicService a value right away; onServiceConnected later replaces it with the
        // instance returned by the binder.
        musicService = new MusicService(JFAnalysisDetailActivty.this);
        bindServiceConnection();

        // Expects the launch intent to carry the serialized question under "ChildrenBean" and the
        // unit id under "unitId"; the unit id is later sent with delete requests and passed on to
        // the add and other-teacher screens.
        childrenBean = (AnalysisBean.DataBean.QuestionBean.ChildrenBean) getIntent().getExtras().getSerializable("ChildrenBean");
        unitId = getIntent().getExtras().getString("unitId");
        //隐藏设置的
        choioce_jiexilayout_id.setVisibility(View.GONE);
        yinying_id.setVisibility(View.GONE);
        xuxian_id.setVisibility(View.GONE);
        top_tv_line_id.setVisibility(View.GONE);
        top_tv_id.setVisibility(View.GONE);

        titleView.setRightTitleVisibility(true);
        titleView.setRightTitle("确定");
        titleView.setTitleText("解析详情");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Confirming posts the possibly edited bean so the previous screen can refresh before this
        // one closes; the back button closes without posting.
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().post("JFAnalysisDetail", childrenBean);
                finish();
            }
        });

        // The image strip is only set up when the question has at least one image, so an empty or
        // null list leaves the recycler without an adapter.
        if (childrenBean.getImgs() != null && childrenBean.getImgs().size() > 0) {
            android.support.v7.widget.RecyclerView mRecyclerView = analysisi_img_rectview_id;
            // Turning off scrolling in both directions makes the list lay out all rows at full
            // height inside the outer page instead of scrolling on its own.
            FullyLinearLayoutManager fullyGridLayoutManager = new FullyLinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            mRecyclerView.setLayoutManager(fullyGridLayoutManager);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);
            final CommonRecycleViewAdapter ImgAdapter = new CommonRecycleViewAdapter<String>(this, R.layout.jf_analysis_itemimg_view, childrenBean.getImgs()) {
                @Override
                public void convert(final ViewHolderHelper imgHelper, String item) {
                    ImageView timu_show_img_id = imgHelper.getView(R.id.timu_show_img_id);
                    ImageLoaderUtils.displayPreImageView(JFAnalysisDetailActivty.this, timu_show_img_id, item);
                    imgHelper.getView(R.id.timu_show_img_id).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the full-screen pager over all question images, starting at
                            // the tapped row's position.
                            List<String> imgsList = childrenBean.getImgs();
                            //选中本题中大图
                            BigImagePagerActivity.startImagePagerActivity((Activity) mContext, imgsList,
                                    imgHelper.getViewHolderPosition());
                        }
                    });
                }
            };
            mRecyclerView.setAdapter(ImgAdapter);
        }

        // Fires when the add-analysis screen reports a saved analysis: the bean is replaced,
        // marked as state 1, and isMyCheck is cleared first so that switchCheckView flips it back
        // to true and highlights the user's option.
        mRxManager.on("ADD_ANALYSIS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null) {
                    childrenBean = (AnalysisBean.DataBean.QuestionBean.ChildrenBean) o;
                    childrenBean.setState(1);
                    isMyCheck = false;

                    switchCheckView();
                    myAnalysisLogic();
                    // The state was just set to 1, so the teacher marker ends up hidden in both
                    // branches; only the other-teachers block depends on the list.
                    if (childrenBean.getOtherAnalysis() != null && childrenBean.getOtherAnalysis().size() > 0) {
                        if (childrenBean.getState() == 2) {
                            istrue_teather_id.setVisibility(View.VISIBLE);
                        } else {
                            istrue_teather_id.setVisibility(View.GONE);
                        }
                    } else {
                        istrue_teather_id.setVisibility(View.GONE);
                        other_layout_id.setVisibility(View.GONE);
                    }

                    // Posts right away so the caller sees the new analysis even if the user leaves
                    // with the back button.
                    RxBus.getInstance().post("JFAnalysisDetail", childrenBean);
                }
            }
        });

        listen_recyclerview_more_id.setLayoutManager(new FullyLinearLayoutManager(JFAnalysisDetailActivty.this));
        listen_recyclerview_more_id.setHasFixedSize(true);
        listen_recyclerview_more_id.setNestedScrollingEnabled(false);
        // A zero change duration stops the row from flashing on every notifyItemChanged, which the
        // progress handler issues every 300 ms while audio plays.
        listen_recyclerview_more_id.getItemAnimator().setChangeDuration(0);
        listenAdapter = new CommonRecycleViewAdapter<AnalysisBean.DataBean.AudioAnalysisBean>(JFAnalysisDetailActivty.this, R.layout.listen_item_view) {
            @Override
            public void convert(final ViewHolderHelper helper, final AnalysisBean.DataBean.AudioAnalysisBean item) {
                // The time label is shown only for the playing row; it falls back to "00:00" when
                // playTime is empty, and otherwise shows the "m:ss/m:ss" text written by
                // updateMp3Progress.
                if (item.isPlay()) {
                    helper.getView(R.id.voice_time_id).setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(item.getPlayTime())) {
                        helper.setText(R.id.voice_time_id, "00:00");
                    } else {
                        helper.setText(R.id.voice_time_id, item.getNewplayTime());
                    }
                    helper.getView(R.id.auto_voice_play_id).setBackgroundResource(R.mipmap.new_audio_stop_icon);
                } else {
                    helper.getView(R.id.voice_time_id).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.auto_voice_play_id).setBackgroundResource(R.mipmap.new_audio_play_icon);
                }

                final SeekBar seekBar = helper.getView(R.id.voice_seekbar_id);
                seekBar.setEnabled(false);//SeekBar不能手动滑动
                // Max and progress come from the millisecond values that updateMp3Progress stores,
                // e.g. max 75000 and progress 15000 draws the bar one fifth full; setTimeView
                // resets both to 0.
                seekBar.setMax(item.getDuration());
                seekBar.setProgress(item.getCurrentPosition());
                // Consuming every touch, together with setEnabled(false), keeps the bar
                // display-only so it cannot be dragged.
                seekBar.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });

                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (fromUser) {
                            musicService.mp.seekTo(seekBar.getProgress());
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                helper.getView(R.id.auto_voice_play_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping a stopped row makes it the only playing row, resets every row's
                        // position to 0, refreshes the previous and current rows, stops any
                        // running playback and then starts this clip; tapping the playing row
                        // stops it instead.
                        playPosition = helper.getViewHolderPosition();
                        if (!item.isPlay()) {
                            for (int i = 0; i < audiosList.size(); i++) {
                                if (i == playPosition) {
                                    audiosList.get(i).setPlay(!audiosList.get(i).isPlay());
                                } else {
                                    audiosList.get(i).setPlay(false);
                                }
                                audiosList.get(i).setCurrentPosition(0);
                            }
                            // lastPosition starts at 0, so the first tap on row 2 refreshes rows 0
                            // and 2; repeated taps on the same row skip the extra refresh.
                            if (lastPosition != playPosition) {
                                listenAdapter.notifyItemChanged(lastPosition);
                                lastPosition = playPosition;
                            }
                            listenAdapter.notifyItemChanged(playPosition);

                            if (musicService.mp.isPlaying()) {
                                musicService.stop();
                                if (handler != null) {
                                    handler.stop();
                                }
                            }
                            // The cache callback turns a buffered percent into milliseconds for
                            // the secondary bar, e.g. 50 percent of a 120000 ms clip gives 60000;
                            // the service's startPlay callback is what starts the progress
                            // handler.
                            musicService.stratMusic(JFAnalysisDetailActivty.this, new MusicService.OnCacheListener() {
                                @Override
                                public void getCacheProgress(int percent) {
                                    //二级缓存加载多少
                                    seekBar.setSecondaryProgress(percent * musicService.mp.getDuration() / 100);
                                }
                            }, item.getVoice());
                        } else {
                            musicService.stop();
                            if (handler != null) {
                                handler.stop();
                            }
                            // Resets the stored position and play flag so the row redraws with the
                            // play icon and a hidden time label.
                            audiosList.get(playPosition).setCurrentPosition(0);
                            audiosList.get(playPosition).setPlay(false);
                            listenAdapter.notifyItemChanged(playPosition);
                        }
                    }
                });
            }
        };
        listen_recyclerview_more_id.setAdapter(listenAdapter);
        // loadView must run after listenAdapter exists, because setTimeView refills that adapter.
        loadView();
    }

    /**
     * Redraws both options as unselected, then, for the state just set, toggles the matching flag:
     * tapping the book option once highlights it, and tapping it again clears it. Selecting one
     * option always clears the other flag, and any state other than 0 or 1 leaves both options
     * unselected.
     */
    public void switchCheckView() {
        my_anlysis_img_id.setBackgroundResource(R.mipmap.danxuan_gou_false_icon);
        yuanshu_img_id.setBackgroundResource(R.mipmap.danxuan_gou_false_icon);

        yuanshujiexi_text_id.setBackgroundResource(R.color.frame_bg);
        yuanshujiexi_text_id.setTextColor(ContextCompat.getColor(this, R.color.text_8e));

        myjiexi_text_id.setBackgroundResource(R.color.frame_bg);
        myjiexi_text_id.setTextColor(ContextCompat.getColor(this, R.color.text_8e));
        switch (childrenBean.getState()) {
            case 0://原书解析
                isMyCheck = false;
                if (!isYSCheck) {
                    isYSCheck = true;
                    yuanshujiexi_text_id.setBackgroundResource(R.color.blue);
                    yuanshujiexi_text_id.setTextColor(ContextCompat.getColor(this, R.color.white));
                    yuanshu_img_id.setBackgroundResource(R.mipmap.danxuan_gou_true_icon);
                } else {
                    isYSCheck = false;
                    yuanshu_img_id.setBackgroundResource(R.mipmap.danxuan_gou_false_icon);
                }
                break;
            case 1://我的解析

                isYSCheck = false;
                if (!isMyCheck) {
                    isMyCheck = true;
                    my_anlysis_img_id.setBackgroundResource(R.mipmap.danxuan_gou_true_icon);
                    myjiexi_text_id.setBackgroundResource(R.color.blue);
                    myjiexi_text_id.setTextColor(ContextCompat.getColor(this, R.color.white));
                } else {
                    isMyCheck = false;
                    my_anlysis_img_id.setBackgroundResource(R.mipmap.danxuan_gou_false_icon);
                    myjiexi_text_id.setBackgroundResource(R.color.frame_bg);
                }
                break;
        }
    }

    //刷新其它解析
    public void refreshList(int position) {
        if (childrenBean.getState() == 0 || childrenBean.getState() == 1) {
            for (int i = 0; i < otherList.size(); i++) {
                otherList.get(i).setCheck(false);
            }
        } else if (childrenBean.getState() == 2) {
            for (int i = 0; i < otherList.size(); i++) {
                AnalysisBean.DataBean.OtherAnalysisBean otherAnalysisBean = otherList.get(i);
                if (i == position) {
                    otherAnalysisBean.setCheck(!otherAnalysisBean.isCheck());
                } else {
                    otherAnalysisBean.setCheck(false);
                }
            }
        }
    }

    /**
     * Turns on StrictMode for the calling thread, logging disk reads, disk writes and network
     * access, and makes the process log and then exit when leaked SQLite objects are detected.
     */
    public static void struct() {

        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .penaltyLog()
                .penaltyDeath()
                .build());

    }

    private String unitId;

    /**
     * Builds every section from childrenBean and returns without touching the views when it is
     * null. Continuous audios win over single audios when both are present; with neither, the
     * audio block is hidden.
     */
    public void loadView() {
        if (childrenBean == null) {
            return;
        }
        if (childrenBean.getContinuousAudios() != null && childrenBean.getContinuousAudios().size() > 0) {
            audiosList = childrenBean.getContinuousAudios();
            listen_layout_id.setVisibility(View.VISIBLE);
            setTimeView();
        } else if (childrenBean.getSingleAudios() != null && childrenBean.getSingleAudios().size() > 0) {
            audiosList = childrenBean.getSingleAudios();
            listen_layout_id.setVisibility(View.VISIBLE);
            setTimeView();
        } else {
            listen_layout_id.setVisibility(View.GONE);
        }

        icheck_btn_id.setVisibility(View.GONE);
        timu_id.setText(childrenBean.getQuestionNum() + "题");
        click_play_audio_id.setVisibility(View.GONE);

        // Maps state to the two flags before the sections below read them: 1 selects the user's
        // analysis, 0 the book analysis, and anything else, such as 2, selects neither.
        if (childrenBean.getState() == 1) {
            isMyCheck = true;
            isYSCheck = false;
        } else if (childrenBean.getState() == 0) {
            isYSCheck = true;
            isMyCheck = false;
        } else {
            isYSCheck = false;
            isMyCheck = false;
        }

        if (StringUtils.isEmpty(childrenBean.getAnswer())) {
            yuanshu_anwanr_id.setVisibility(View.GONE);

        } else {

            yuanshu_anwanr_id.setVisibility(View.VISIBLE);

            // The answer is HTML with JavaScript on, loaded with a null base URL, and declared as
            // UTF-8 so that non-ASCII text decodes correctly.
            detail_weview_id.getSettings().setDefaultTextEncodingName("utf-8");
            detail_weview_id.getSettings().setJavaScriptEnabled(true);
            detail_weview_id.loadDataWithBaseURL(null, childrenBean.getAnswer(), "text/html", "UTF-8", null);
        }

        // Only null hides the book-analysis block; an empty string still shows it with an empty
        // web view.
        if (childrenBean.getAnalysis() != null) {
            yuanshu_jiexi_layout_id.setVisibility(View.VISIBLE);

            jiexi_detail_weview_id.getSettings().setDefaultTextEncodingName("utf-8");
            jiexi_detail_weview_id.getSettings().setJavaScriptEnabled(true);
            jiexi_detail_weview_id.loadDataWithBaseURL(null, childrenBean.getAnalysis(), "text/html", "UTF-8", null);

            if (isYSCheck) {
                yuanshujiexi_text_id.setBackgroundResource(R.color.blue);
                yuanshujiexi_text_id.setTextColor(ContextCompat.getColor(this, R.color.white));
                yuanshu_img_id.setBackgroundResource(R.mipmap.danxuan_gou_true_icon);
            } else {
                yuanshujiexi_text_id.setBackgroundResource(R.color.frame_bg);
                yuanshujiexi_text_id.setTextColor(ContextCompat.getColor(this, R.color.text_8e));
                yuanshu_img_id.setBackgroundResource(R.mipmap.danxuan_gou_false_icon);
            }

            // Both the label and the check icon set state 0 and go through switchCheckView, so
            // either one toggles the same option.
            yuanshujiexi_text_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childrenBean.setState(0);
                    switchCheckView();
                }
            });
            yuanshu_img_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childrenBean.setState(0);
                    switchCheckView();
                }
            });
        } else {
            yuanshu_jiexi_layout_id.setVisibility(View.GONE);
        }
        // Runs after the state flags are set, since myAnalysisLogic highlights its option from
        // isMyCheck.
        myAnalysisLogic();
        if ((childrenBean.getOtherAnalysis() != null && childrenBean.getOtherAnalysis().size() > 0)) {
            if (childrenBean.getState() == 2) {
                istrue_teather_id.setVisibility(View.VISIBLE);
            } else {
                istrue_teather_id.setVisibility(View.GONE);
            }
            other_layout_id.setVisibility(View.VISIBLE);
            // The count is wrapped in a red font tag and rendered with Html.fromHtml, e.g. three
            // entries read "共有3位老师为本题提供了解析" with the 3 shown in red.
            otherList = childrenBean.getOtherAnalysis();
            String numText = "共有<font color='#FF0000'>" + otherList.size() + "</font>位老师为本题提供了解析";
            has_tearcher_num_id.setText(Html.fromHtml(numText));
            has_tearcher_num_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("unitId", unitId);
                    bundle.putSerializable("childrenBean", childrenBean);
                    // Passes the unit id and the current bean so the other-teacher screen opens on
                    // the same question.
                    startActivity(OtherTeacherActivity.class, bundle);
                }
            });
        } else {
            istrue_teather_id.setVisibility(View.GONE);
            other_layout_id.setVisibility(View.GONE);
        }
    }

    /**
     * Clears every clip's time text, position, duration and play flag before the list is shown, so
     * no row starts out as playing, then replaces the adapter's rows with audiosList.
     */
    public void setTimeView() {
        for (int i = 0; i < audiosList.size(); i++) {
            AnalysisBean.DataBean.AudioAnalysisBean audioAnalysisBean = audiosList.get(i);
            audioAnalysisBean.setNewplayTime("00:00");
            audioAnalysisBean.setCurrentPosition(0);
            audioAnalysisBean.setDuration(0);
            audioAnalysisBean.setPlay(false);
        }
        listenAdapter.clear();
        listenAdapter.addAll(audiosList);
    }

    /**
     * Shows either the user's analysis (text and picture, each hidden when empty, plus edit and
     * delete actions) or, when there is none, a placeholder that opens the add screen. It is
     * called again after an add or a delete to redraw this block from the bean.
     */
    public void myAnalysisLogic() {
        if (childrenBean.getMyAnalysis() != null) {
            myjiexi_text_id.setVisibility(View.VISIBLE);
            my_anlysis_img_id.setVisibility(View.VISIBLE);
            analysis_detail_item_view_id.setVisibility(View.VISIBLE);
            myjiexi_layouttext_id.setVisibility(View.VISIBLE);
            //解析
            if (!StringUtils.isEmpty(childrenBean.getMyAnalysis().getAnalysis())) {
                myjiexi_info_id.setVisibility(View.VISIBLE);
                myjiexi_info_id.setText(childrenBean.getMyAnalysis().getAnalysis());
            } else {
                myjiexi_info_id.setVisibility(View.GONE);
            }
            //图片
            if (!StringUtils.isEmpty(childrenBean.getMyAnalysis().getAnalysisPic())) {
                jiexi_img_id.setVisibility(View.VISIBLE);
                // Loads the picture with rounded corners of radius 20; tapping it opens the pager
                // on a one-item list at index 0.
                ImageLoaderUtils.displayPublicRoundPhoto(this, jiexi_img_id, childrenBean.getMyAnalysis().getAnalysisPic(), 20);
            } else {
                jiexi_img_id.setVisibility(View.GONE);
            }

            jiexi_img_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> tempList = new ArrayList<>();
                    tempList.add(childrenBean.getMyAnalysis().getAnalysisPic());
                    //选中本题中大图
                    BigImagePagerActivity.startImagePagerActivity((Activity) mContext, tempList,
                            0);
                }
            });

            no_my_analysis_relayout_id.setVisibility(View.GONE);
            jiexi_edit_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("unitId", unitId);
                    bundle.putSerializable("childrenBean", childrenBean);
                    startActivity(AddAnalysisActivity.class, bundle);
                }
            });

            jiexi_delete_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete only runs while FileSaveManager.listBean is set, because the request
                    // reads the book id and type from it.
                    if (null != FileSaveManager.listBean) {
                        TeacherDeleteQuestAnalysis();
                    }

                }
            });

            // Highlight comes from isMyCheck, which loadView or the ADD_ANALYSIS handler sets just
            // before this call.
            if (isMyCheck) {
                myjiexi_text_id.setBackgroundResource(R.color.blue);
                myjiexi_text_id.setTextColor(ContextCompat.getColor(this, R.color.white));
                my_anlysis_img_id.setBackgroundResource(R.mipmap.danxuan_gou_true_icon);
            } else {
                myjiexi_text_id.setBackgroundResource(R.color.frame_bg);
                myjiexi_text_id.setTextColor(ContextCompat.getColor(this, R.color.text_8e));
                my_anlysis_img_id.setBackgroundResource(R.mipmap.danxuan_gou_false_icon);
            }

            myjiexi_text_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childrenBean.setState(1);
                    switchCheckView();
                }
            });
            my_anlysis_img_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childrenBean.setState(1);
                    switchCheckView();
                }
            });

        } else {
            myjiexi_text_id.setVisibility(View.GONE);
            my_anlysis_img_id.setVisibility(View.GONE);
            analysis_detail_item_view_id.setVisibility(View.GONE);
            myjiexi_layouttext_id.setVisibility(View.GONE);
            no_my_analysis_relayout_id.setVisibility(View.VISIBLE);

            no_my_analysis_relayout_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("unitId", unitId);
                    bundle.putSerializable("childrenBean", childrenBean);
                    startActivity(AddAnalysisActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Asks the server to delete the user's analysis for this book, unit and question number. On
     * success it shows the server message, or a default text when that is empty, clears the
     * analysis on the bean, redraws the block and posts the bean. A response without success
     * changes nothing on screen.
     */
    public void TeacherDeleteQuestAnalysis() {
        mRxManager.add(ApiRequest.getRequest(
                ApiToJson.getParmData(new String[]{"bookId", "bookType", "unitId", "questionNum"}, new Object[]{FileSaveManager.listBean.getId(), FileSaveManager.listBean.getBookType(), unitId, childrenBean.getQuestionNum()}, "TeacherDeleteQuestAnalysis"))
                .subscribe(new RxSubscriber<BaseRespose>(this, true) {

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            protected void _onNext(BaseRespose respose) {

                // Adding the subscription to mRxManager ties it to the activity through the base
                // class.
                if (respose.success()) {
                    if (StringUtils.isEmpty(respose.message)) {
                        ToastUitl.showShort("删除成功！");
                    } else {
                        ToastUitl.showShort(respose.message);
                    }
                    childrenBean.setMyAnalysis(null);
                    myAnalysisLogic();
                    RxBus.getInstance().post("JFAnalysisDetail", childrenBean);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        }));
    }

    private MusicService musicService;

    /**
     * Once bound, the connection swaps in the service instance and registers the autoplay
     * callbacks: startPlay begins progress polling, and finshPlay stops playback and polling and
     * resets the playing row.
     */
    private ServiceConnection sc = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicService = ((MusicService.MyBinder) (service)).getService();
            if (musicService != null) {
                musicService.setLiner(new MusicService.InterfaceAutoPlay() {
                    @Override
                    public void startPlay() {
                        handler.start();
                    }

                    @Override
                    public void finshPlay() {//播放完成

                        musicService.stop();
                        if (handler != null) {
                            handler.stop();
                        }
                        // Returns early on an empty audio list, since playPosition would otherwise
                        // index a row that does not exist.
                        if (audiosList.size() <= 0) {
                            return;
                        }
                        audiosList.get(playPosition).setCurrentPosition(0);
                        audiosList.get(playPosition).setPlay(false);
                        listenAdapter.notifyItemChanged(playPosition);

                    }
                });


            }
        }
    };

    /**
     * Starting the service before binding keeps it running on its own, apart from this binding;
     * BIND_AUTO_CREATE creates it when it is not running yet.
     */
    private void bindServiceConnection() {
        Intent intent = new Intent(this, MusicService.class);
        startService(intent);
        bindService(intent, sc, Context.BIND_AUTO_CREATE);
    }

    //停止
    public void stopAuto() {
        if (handler != null) {
            handler.stop();
        }
        musicService.stop();
    }

    /**
     * Row refreshed together with the new one when playback switches rows; it only changes when a
     * different row is tapped.
     */
    private int lastPosition;

    private int currNowPlayAudioIndex = 0;
    /**
     * Formats a millisecond count as minutes and seconds; with the time zone fixed to UTC the
     * local offset cannot shift the result, so 75000 ms prints "1:15". The m field only counts
     * minutes within an hour, so 3675000 ms also prints "1:15".
     */
    private SimpleDateFormat time = new SimpleDateFormat("m:ss");
    {
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Copies the player's state into the playing row: the play flag, a "current/total" label such
     * as "0:15/1:15", and the raw duration and position that drive the seek bar, and then redraws
     * only that row.
     */
    private void updateMp3Progress() {

        AnalysisBean.DataBean.AudioAnalysisBean item = audiosList.get(playPosition);

        if (musicService.mp.isPlaying()) {
            item.setPlay(true);
        } else {
            item.setPlay(false);
        }
        String s = time.format(musicService.mp.getCurrentPosition()) + "/" + time.format(musicService.mp.getDuration());
        item.setNewplayTime(s);
        Log.e("time=", time.format(musicService.mp.getCurrentPosition()) + "/" + time.format(musicService.mp.getDuration()));

        int temp = musicService.mp.getCurrentPosition();
        item.setDuration(musicService.mp.getDuration());
        item.setCurrentPosition(temp);
        listenAdapter.notifyItemChanged(playPosition);
    }

    /**
     * A single handler polls the service; start and stop only add and remove message 0, so a stop
     * call removes any pending poll.
     */
    public Mp3ProgressHandler handler = new Mp3ProgressHandler();

    public class Mp3ProgressHandler extends Handler {
        public void start() {
            sendEmptyMessage(0);
        }

        public void stop() {
            removeMessages(0);
        }

        /**
         * Each tick refreshes the row and queues the next one 300 ms later; when the player is no
         * longer playing, that queued tick is removed again, polling ends, and the row is reset to
         * its stopped look.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateMp3Progress();
            sendEmptyMessageDelayed(0, 300);

            if (!musicService.mp.isPlaying()) {
                stop();
                if (handler != null) {
                    handler.stop();
                }
                audiosList.get(playPosition).setCurrentPosition(0);
                audiosList.get(playPosition).setPlay(false);
                listenAdapter.notifyItemChanged(playPosition);

            }
        }
    }


    /**
     * Index into audiosList of the row that was tapped last; it defaults to 0 and is also read by
     * finshPlay, onPause and the progress handler.
     */
    private int playPosition;

    /**
     * The autoplay callbacks are cleared before unbinding, so the service no longer calls into
     * this activity's handler and adapter after it is gone.
     */
    @Override
    public void onDestroy() {
        currNowPlayAudioIndex = 0;
        if (musicService != null) {
            musicService.setLiner(null);
        }
        unbindService(sc);
        super.onDestroy();
    }

    /**
     * Leaving the screen stops any running playback and marks the last tapped row as stopped at
     * position 0; the list is checked first because playPosition indexes it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (musicService != null) {
            if (musicService.mp != null && musicService.mp.isPlaying()) {
                stopAuto();
            }
        }
        if (audiosList != null && audiosList.size() > 0) {
            audiosList.get(playPosition).setCurrentPosition(0);
            audiosList.get(playPosition).setPlay(false);
        }
    }
}
