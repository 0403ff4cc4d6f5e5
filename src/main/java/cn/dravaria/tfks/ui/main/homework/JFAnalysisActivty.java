/*
 * Shows the sub-questions fetched for one unit and question number, lets the user pick which ones
 * to include, and plays the question's audio analyses. initView reads the intent extras, binds
 * MusicService, wires the title bar and confirm button, and builds the two adapters before calling
 * getListRequest. The response fills childrenBeanList and restores saved check and state flags
 * from FileSaveManager under questionNum; it also fills audiosList. A play click starts
 * MusicService; its startPlay callback starts Mp3ProgressHandler, which polls every 300 ms and
 * redraws the row at playPosition. Confirming stores the list under questionNum, posts a
 * JfAnalysisEntity on RxBus and closes the screen.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.JfAnalysisEntity;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.AnalysisBean;
import cn.dravaria.tfks.utils.MusicService;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.FullyLinearLayoutManager;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import rx.functions.Action1;

/**
 * 教辅答案选择
 */
public class JFAnalysisActivty extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.jf_recyclerview_id)
    RecyclerView jfRecyclerviewId;
    @BindView(R.id.right_qdtext_id)
    TextView right_qdtext_id;
    @BindView(R.id.left_chiose_timu_id)
    TextView left_chiose_timu_id;
    /**
     * Read from the intent extras; passed to the request as its version argument and forwarded to
     * JFAnalysisDetailActivty.
     */
    private String unitId;
    /**
     * Used as the request parameter, as the key into the map held by FileSaveManager, and as the
     * id carried by the JfAnalysisEntity posted on confirm.
     */
    private String questionNum;
    @BindView(R.id.timu_id)
    TextView timu_id;
    @BindView(R.id.timu_daan_id)
    TextView timu_daan_id;
    @BindView(R.id.timu_jiexi_id)
    TextView timu_jiexi_id;
    @BindView(R.id.icheck_btn_id)
    TextView icheck_btn_id;
    @BindView(R.id.timu_audio_id)
    TextView timu_audio_id;
    @BindView(R.id.jf_analysis_view_id)
    View jf_analysis_view_id;
    @BindView(R.id.choioce_jiexi_id)
    TextView choioce_jiexi_id;

    /**
     * Row adapter over childrenBeanList; it holds the same bean objects, so flags set through
     * childrenBeanList appear after notifyDataSetChanged.
     */
    CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    private CommonRecycleViewAdapter listenAdapter = null;
    /**
     * True while the title bar's right text reads "取消". The right-text click toggles it and
     * refreshData keeps it in sync with the checked count.
     */
    private boolean isEdit;
    /**
     * Replaced wholesale by the response list in _onNext. The row click handler indexes this list
     * by view holder position, so its order must match the adapter's order.
     */
    private List<AnalysisBean.DataBean.QuestionBean.ChildrenBean> childrenBeanList = new ArrayList<>();
    /**
     * Replaced by the continuous or the single audio list from the response; playPosition and
     * lastPosition index into it.
     */
    private List<AnalysisBean.DataBean.AudioAnalysisBean> audiosList = new ArrayList<>();

    @BindView(R.id.listen_recyclerview_more_id)
    RecyclerView listen_recyclerview_more_id;
    @BindView(R.id.audio_time_id)
    TextView audio_time_id;
    /**
     * Formats millisecond offsets as minutes and seconds, for example 75000 ms becomes "1:15".
     */
    private SimpleDateFormat time = new SimpleDateFormat("m:ss");
    {
        // UTC keeps the local zone offset out of the formatted duration; a zone such as +5:30
        // would otherwise add 30 minutes to every value.
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    @BindView(R.id.listen_layout_id)
    RelativeLayout listen_layout_id;
    @Override
    public int getLayoutId() {
        return R.layout.jf_analysis_view;
    }
    /**
     * Row that last started playing, so its icon can be reset when another row starts; it starts
     * at 0.
     */
    private int lastPosition;
    @BindView(R.id.audio_play_id)
    TextView audio_play_id;
    /**
     * Index in audiosList of the row being played. It is set on a play click and read by
     * updateMp3Progress, finshPlay, the handler and onPause.
     */
    private int playPosition;
    /**
     * On connect, replaces the MusicService created in initView with the bound service instance
     * and registers the start and finish callbacks on it.
     */
    private ServiceConnection sc = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicService = ((MusicService.MyBinder) service).getService();
            if (musicService != null) {
                musicService.setLiner(new MusicService.InterfaceAutoPlay() {
                    @Override
                    public void startPlay() {
                        // Begins the 300 ms polling loop that drives the time text and seek bar of
                        // the playing row.
                        handler.start();
                    }

                    @Override
                    public void finshPlay() {
                        // Stops the player and the polling, then resets the played row's position
                        // and play flag and redraws that row.
                        musicService.stop();
                        if (handler != null) {
                            handler.stop();
                        }

                        // With no audio rows there is no playPosition entry to reset.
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

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // onPause and onDestroy check this field for null before using it.
            musicService = null;
        }
    };
    private MusicService musicService;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The intent must carry extras containing "unitId" and "questionNum"; getExtras() is
        // dereferenced directly.
        unitId = getIntent().getExtras().getString("unitId");
        questionNum = getIntent().getExtras().getString("questionNum");
        titleView.setRightTitleVisibility(true);
        titleView.setRightTitle("全选");
        // Gives musicService a value before binding completes; onServiceConnected replaces it with
        // the bound instance.
        musicService = new MusicService(this);
        // Starts the service before binding; a started service is not destroyed when this activity
        // unbinds.
        bindServiceConnection();

        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles every row between all checked and all unchecked, flipping the title text
                // to match.
                if (!isEdit) {
                    isEdit = true;
                    titleView.setRightTitle("取消");
                    for (int i = 0; i < childrenBeanList.size(); i++) {
                        childrenBeanList.get(i).setCheck(true);
                    }

                } else {
                    isEdit = false;
                    titleView.setRightTitle("全选");
                    for (int i = 0; i < childrenBeanList.size(); i++) {
                        childrenBeanList.get(i).setCheck(false);
                    }
                }
                // Redraws the rows, then refreshData recounts the checked rows and rewrites the
                // counter label.
                commonRecycleViewAdapter.notifyDataSetChanged();
                refreshData();
            }
        });
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setTitleText("选择解析");
        right_qdtext_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts the checked rows; the count only decides the flag in the posted entity.
                int state = 0;
                for (int i = 0; i < childrenBeanList.size(); i++) {
                    if (childrenBeanList.get(i).isCheck()) {
                        state++;
                    }
                }
                // Stores the current list under questionNum, replacing any earlier entry, so
                // getListRequest can restore the choices when this screen opens again for the same
                // question.
                Map<String, List<AnalysisBean.DataBean.QuestionBean.ChildrenBean>> map_isCheck = FileSaveManager.getTopicData();
                List<AnalysisBean.DataBean.QuestionBean.ChildrenBean> list;
                if (map_isCheck != null) {
                    list = childrenBeanList;
                    map_isCheck.put(questionNum, list);
                } else {
                    map_isCheck = new HashMap<>();
                    list = childrenBeanList;
                    map_isCheck.put(questionNum, list);
                }
                FileSaveManager.saveTopicData(map_isCheck);
                // The entity carries 1 when no row is checked and 0 otherwise; both branches close
                // the screen after posting on "TOP_SHUAXIN_SELECTION".
                if (state <= 0) {
                    RxBus.getInstance().post("TOP_SHUAXIN_SELECTION", new JfAnalysisEntity(questionNum, childrenBeanList, 1));
                    finish();
                } else {
                    RxBus.getInstance().post("TOP_SHUAXIN_SELECTION", new JfAnalysisEntity(questionNum, childrenBeanList, 0));
                    finish();
                }
            }
        });
        // Receives an edited child bean. The first row with the same questionNum takes its
        // myAnalysis, otherAnalysis and state, then the rows are redrawn. A null payload is
        // ignored.
        mRxManager.on("JFAnalysisDetail", new Action1<Object>() {
            @Override
            public void call(Object obj) {
                if (obj == null) {
                    return;
                }

                AnalysisBean.DataBean.QuestionBean.ChildrenBean childrenBean = ((AnalysisBean.DataBean.QuestionBean.ChildrenBean) obj);
                for (int i = 0; i < childrenBeanList.size(); i++) {
                    if (childrenBean.getQuestionNum().equals(childrenBeanList.get(i).getQuestionNum())) {
                        childrenBeanList.get(i).setMyAnalysis(childrenBean.getMyAnalysis());
                        childrenBeanList.get(i).setOtherAnalysis(childrenBean.getOtherAnalysis());
                        childrenBeanList.get(i).setState(childrenBean.getState());
                        break;
                    }
                }
                commonRecycleViewAdapter.notifyDataSetChanged();
            }
        });

        commonRecycleViewAdapter = new CommonRecycleViewAdapter<AnalysisBean.DataBean.QuestionBean.ChildrenBean>(this, R.layout.jf_analysis_item_view) {
            @Override
            public void convert(ViewHolderHelper helper1, AnalysisBean.DataBean.QuestionBean.ChildrenBean childrenBean) {
                // The image strip is built only when the row has images. The nested list cannot
                // scroll and has nested scrolling disabled, so it lays out at full size inside the
                // outer list.
                if (childrenBean.getImgs() != null && childrenBean.getImgs().size() > 0) {
                    RecyclerView recyclerView1 = helper1.getView(R.id.analysisi_img_rectview_id);
                    recyclerView1.setLayoutManager(new FullyLinearLayoutManager(JFAnalysisActivty.this) {
                        @Override
                        public boolean canScrollHorizontally() {
                            return false;
                        }

                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    recyclerView1.setHasFixedSize(true);
                    recyclerView1.setNestedScrollingEnabled(false);
                    recyclerView1.setAdapter(new CommonRecycleViewAdapter<String>(JFAnalysisActivty.this, R.layout.jf_analysis_itemimg_view, childrenBean.getImgs()) {
                        @Override
                        public void convert(ViewHolderHelper helper, String imgStr) {
                            ImageView imageView = helper.getView(R.id.timu_show_img_id);
                            ImageLoaderUtils.displayPreImageView(JFAnalysisActivty.this, imageView, imgStr);
                            // Tapping an image opens the detail screen with the same extras as
                            // tapping the row's top area.
                            helper.getView(R.id.timu_show_img_id).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("unitId", unitId);
                                    bundle.putSerializable("ChildrenBean", childrenBean);
                                    startActivity(JFAnalysisDetailActivty.class, bundle);
                                }
                            });
                        }
                    });

                }

                // Checked rows show the marker and an orange "取消" button; unchecked rows hide the
                // marker and show a blue "选入" button.
                if (childrenBean.isCheck()) {
                    helper1.getView(R.id.icheck_text_btn_id).setVisibility(View.VISIBLE);
                    helper1.setText(R.id.icheck_btn_id, "取消");
                    helper1.getView(R.id.icheck_btn_id).setBackgroundResource(R.drawable.bg_orange1);
                } else {
                    helper1.getView(R.id.icheck_text_btn_id).setVisibility(View.GONE);
                    helper1.setText(R.id.icheck_btn_id, "选入");
                    helper1.getView(R.id.icheck_btn_id).setBackgroundResource(R.drawable.button_blue_bg);
                }
                helper1.getView(R.id.icheck_btn_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag on the list entry at the holder's position, then redraws
                        // the rows and updates the counter and title through refreshData.
                        childrenBeanList.get(helper1.getViewHolderPosition()).setCheck(!childrenBean.isCheck());
                        commonRecycleViewAdapter.notifyDataSetChanged();
                        refreshData();
                    }
                });
                //题号
                if (!StringUtils.isEmpty(childrenBean.getQuestionNum())) {
                    // Only the last character of the number is shown, for example "A5" shows "5".
                    helper1.setText(R.id.timu_id, childrenBean.getQuestionNum().substring(childrenBean.getQuestionNum().length() - 1));
                } else {
                    // Concatenating with an empty string turns a null number into the text "null".
                    helper1.setText(R.id.timu_id, childrenBean.getQuestionNum() + "");
                }

                //题答案
                if (!StringUtils.isEmpty(childrenBean.getAnswer())) {
                    helper1.getView(R.id.timu_daan_id).setVisibility(View.VISIBLE);
                } else {
                    helper1.getView(R.id.timu_daan_id).setVisibility(View.INVISIBLE);
                }
                //题解析
                if (childrenBean.getOtherAnalysis() != null && (childrenBean.getOtherAnalysis() == null || childrenBean.getOtherAnalysis().size() > 0)) {
                    helper1.getView(R.id.timu_jiexi_id).setVisibility(View.VISIBLE);
                } else {
                    helper1.getView(R.id.timu_jiexi_id).setVisibility(View.INVISIBLE);
                }

                //音频
                if (childrenBean.getContinuousAudios() != null && childrenBean.getContinuousAudios().size() > 0) {
                    helper1.getView(R.id.timu_audio_id).setVisibility(View.VISIBLE);
                } else {
                    if (childrenBean.getSingleAudios() != null && childrenBean.getSingleAudios().size() > 0) {
                        helper1.getView(R.id.timu_audio_id).setVisibility(View.VISIBLE);
                    } else {
                        helper1.getView(R.id.timu_audio_id).setVisibility(View.INVISIBLE);
                    }
                }
                helper1.getView(R.id.top_tv_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("unitId", unitId);
                        bundle.putSerializable("ChildrenBean", childrenBean);
                        startActivity(JFAnalysisDetailActivty.class, bundle);
                    }
                });
            }
        };

        // The audio list is laid out by FullyLinearLayoutManager and does not take part in nested
        // scrolling.
        listen_recyclerview_more_id.setLayoutManager(new FullyLinearLayoutManager(this));
        listen_recyclerview_more_id.setHasFixedSize(true);
        listen_recyclerview_more_id.setNestedScrollingEnabled(false);
        // A zero change duration stops the default change crossfade from running on every 300 ms
        // redraw of the playing row.
        listen_recyclerview_more_id.getItemAnimator().setChangeDuration(0);
        listenAdapter = new CommonRecycleViewAdapter<AnalysisBean.DataBean.AudioAnalysisBean>(this, R.layout.listen_item_view) {
            @Override
            public void convert(final ViewHolderHelper helper, final AnalysisBean.DataBean.AudioAnalysisBean item) {
                // The playing row shows the stop icon and its time text; other rows hide the time
                // and show the play icon.
                if (item.isPlay()) {
                    helper.getView(R.id.voice_time_id).setVisibility(View.VISIBLE);
                    // Shows "00:00" while playTime is empty; otherwise it shows newplayTime, the
                    // text that updateMp3Progress writes.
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
                // The bar is display only. It is disabled and its touch listener consumes every
                // event, and its max and progress come from the item's millisecond duration and
                // position.
                seekBar.setEnabled(false);
                seekBar.setMax(item.getDuration());
                seekBar.setProgress(item.getCurrentPosition());
                seekBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        return true;
                    }
                });
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Progress is in milliseconds because the max is the item's duration, so
                        // it is passed straight to seekTo.
                        if (fromUser) {
                            // 拖动时跳转到对应播放位置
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
                        // Captures the row being acted on, which the service callbacks and the
                        // handler read later.
                        playPosition = helper.getViewHolderPosition();
                        if (!item.isPlay()) {
                            // Marks only the clicked row as playing and resets every row's
                            // position to 0.
                            for (int i = 0; i < audiosList.size(); i++) {
                                if (i == playPosition) {
                                    audiosList.get(i).setPlay(!audiosList.get(i).isPlay());
                                } else {
                                    audiosList.get(i).setPlay(false);
                                }
                                audiosList.get(i).setCurrentPosition(0);
                            }
                            // Redraws the row that played before so its stop icon returns to the
                            // play icon.
                            if (lastPosition != playPosition) {
                                listenAdapter.notifyItemChanged(lastPosition);
                                lastPosition = playPosition;
                            }
                            listenAdapter.notifyItemChanged(playPosition);

                            // Stops any current playback and polling before starting the new clip.
                            if (musicService.mp.isPlaying()) { // 如果在播放先暂停
                                musicService.stop();
                                if (handler != null) {
                                    handler.stop();
                                }
                            }
                            // The cache callback turns a percentage into milliseconds for the
                            // secondary bar, for example 40% of a 200000 ms clip gives 80000.
                            musicService.stratMusic(JFAnalysisActivty.this, new MusicService.OnCacheListener() {
                                @Override
                                public void getCacheProgress(int progress) {
                                    seekBar.setSecondaryProgress(progress * musicService.mp.getDuration() / 100);
                                }
                            }, item.getVoice());
                        } else {
                            // Clicking the playing row stops playback and polling and resets that
                            // row.
                            musicService.stop();
                            if (handler != null) {
                                handler.stop();
                            }
                            audiosList.get(playPosition).setCurrentPosition(0);
                            audiosList.get(playPosition).setPlay(false);
                            listenAdapter.notifyItemChanged(playPosition);
                        }
                    }
                });
            }
        };
        listen_recyclerview_more_id.setAdapter(listenAdapter);

        // The outer list cannot scroll on its own and has nested scrolling disabled, so it grows
        // to full height inside the page.
        jfRecyclerviewId.setLayoutManager(new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        jfRecyclerviewId.setHasFixedSize(true);
        jfRecyclerviewId.setNestedScrollingEnabled(false);
        jfRecyclerviewId.setAdapter(commonRecycleViewAdapter);

        // Loads the data on open; the unit id is passed as the version argument and the loading
        // indicator is shown.
        getListRequest(unitId, true);
    }

    /**
     * Counts the checked rows and updates the title and the counter label. With 3 of 3 checked the
     * title becomes "取消" and isEdit is true. With 2 of 3 both stay as they were. With 0 the title
     * becomes "全选" and isEdit is false.
     */
    public void refreshData() {
        int state = 0;
        for (int i = 0; i < childrenBeanList.size(); i++) {
            if (childrenBeanList.get(i).isCheck()) {
                state++;
            }
        }

        if (state > 0) {
            if (state == childrenBeanList.size()) {
                titleView.setRightTitle("取消");
                isEdit = true;
            }
        } else {
            titleView.setRightTitle("全选");
            isEdit = false;
        }

        // The count is wrapped in a red font tag, which Html.fromHtml renders in the label.
        String title = "您选择了<font color=\'#FF0000\'>" + state + "</font>道教辅习题";
        left_chiose_timu_id.setText(Html.fromHtml(title));
    }


    /**
     * Fetches the question for the unit and questionNum; isShow is passed to RxSubscriber along
     * with the activity.
     */
    public void getListRequest(String version, boolean isShow) {
        mRxManager.add(ApiRequest.TeacherQueryJFQuestion(version, questionNum).subscribe(new RxSubscriber<AnalysisBean>(this,isShow) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(AnalysisBean doBase) {
                // Nothing changes unless the request succeeded and returned both data and a
                // question; errors are ignored.
                if (doBase.success() && doBase.getData() != null && doBase.getData().getQuestion() != null) {
                    commonRecycleViewAdapter.clear();
                    if (doBase.getData().getQuestion().getChildren() != null) {
                        // The response has sub-questions: the view jf_analysis_view_id is hidden,
                        // the list is shown, and any row that has myAnalysis with state 0 is
                        // raised to state 1.
                        jf_analysis_view_id.setVisibility(View.GONE);
                        jfRecyclerviewId.setVisibility(View.VISIBLE);
                        childrenBeanList = doBase.getData().getQuestion().getChildren();
                        for (int i = 0; i < childrenBeanList.size(); i++) {
                            if (childrenBeanList.get(i).getMyAnalysis() != null) {
                                if (childrenBeanList.get(i).getState() == 0) {
                                    childrenBeanList.get(i).setState(1);
                                }
                            }
                        }
                    } else {
                        // The response has no sub-questions: one bean is built from the question's
                        // own fields so it shows as a single row, with the same state rule
                        // applied.
                        childrenBeanList.clear();
                        AnalysisBean.DataBean.QuestionBean.ChildrenBean childrenBean = new AnalysisBean.DataBean.QuestionBean.ChildrenBean();
                        childrenBean.setAnswer(doBase.getData().getQuestion().getAnswer());
                        childrenBean.setImgs(doBase.getData().getQuestion().getImgs());
                        childrenBean.setQuestionNum(doBase.getData().getQuestion().getQuestionNum());
                        childrenBean.setAnalysis(doBase.getData().getQuestion().getAnalysis());
                        childrenBean.setMyAnalysis(doBase.getData().getQuestion().getMyAnalysis());
                        childrenBean.setContinuousAudios(doBase.getData().getQuestion().getContinuousAudios());
                        childrenBean.setSingleAudios(doBase.getData().getQuestion().getSingleAudios());
                        childrenBean.setOtherAnalysis(doBase.getData().getQuestion().getOtherAnalysis());
                        if (childrenBean.getMyAnalysis() != null && childrenBean.getState() == 0) {
                            childrenBean.setState(1);
                        }
                        childrenBeanList.add(childrenBean);
                    }

                    // Restores the check and state flags saved on confirm by matching questionNum.
                    // If several saved entries match, the last one wins.
                    if (childrenBeanList != null && childrenBeanList.size() > 0) {
                        Map<String, List<AnalysisBean.DataBean.QuestionBean.ChildrenBean>> map_isCheck = FileSaveManager.getTopicData();
                        if (map_isCheck == null) {
                            map_isCheck = new HashMap<>();
                        }
                        List<AnalysisBean.DataBean.QuestionBean.ChildrenBean> list = map_isCheck.get(questionNum);
                        //恢复已保存的状态
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < childrenBeanList.size(); i++) {
                                AnalysisBean.DataBean.QuestionBean.ChildrenBean childrenBean = childrenBeanList.get(i);
                                for (int j = 0; j < list.size(); j++) {
                                    if (childrenBean.getQuestionNum().equals(list.get(j).getQuestionNum())) {
                                        childrenBean.setCheck(list.get(j).isCheck());
                                        childrenBean.setState(list.get(j).getState());
                                    }
                                }
                            }
                        }
                        // Updates the counter and title from the restored flags before the rows
                        // are handed to the adapter.
                        refreshData();
                        commonRecycleViewAdapter.addAll(childrenBeanList);
                    }

                    //音频解析是否显示
                    if (doBase.getData().getQuestion().getContinuousAudios() != null && doBase.getData().getQuestion().getContinuousAudios().size() > 0) {
                        audiosList = doBase.getData().getQuestion().getContinuousAudios();
                        listen_layout_id.setVisibility(View.VISIBLE);
                        setTimeView();
                    } else {
                        if (doBase.getData().getQuestion().getSingleAudios() != null && doBase.getData().getQuestion().getSingleAudios().size() > 0) {
                            audiosList = doBase.getData().getQuestion().getSingleAudios();
                            listen_layout_id.setVisibility(View.VISIBLE);
                            setTimeView();
                        } else {
                            listen_layout_id.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * Replaces the audio adapter's rows with the current audiosList.
     */
    public void setTimeView() {
        listenAdapter.clear();
        listenAdapter.addAll(audiosList);
    }

    /**
     * Created during field initialization, so it is tied to the looper of the thread that builds
     * the activity.
     */
    public Mp3ProgressHandler handler = new Mp3ProgressHandler();

    private void bindServiceConnection() {
        Intent intent = new Intent(JFAnalysisActivty.this, MusicService.class);
        startService(intent);
        bindService(intent, sc, Context.BIND_AUTO_CREATE);
    }

    /**
     * Stops polling first, then stops the player.
     */
    public void stopAuto() {
        if (handler != null) {
            handler.stop();
        }
        musicService.stop();
    }

    /**
     * Reads the player's position and duration into the row at playPosition, for example 65000 and
     * 200000 ms give "1:05/3:20", and sets the duration and position that the seek bar uses when
     * the row redraws.
     */
    private void updateMp3Progress() {
        AnalysisBean.DataBean.AudioAnalysisBean item = audiosList.get(playPosition);
        if (musicService.mp.isPlaying()) {
            item.setPlay(true);
        } else {
            item.setPlay(false);
        }
        item.setNewplayTime(time.format(musicService.mp.getCurrentPosition()) + "/" + time.format(musicService.mp.getDuration()));
        Log.e("time=", time.format(musicService.mp.getCurrentPosition()) + "/" + time.format(musicService.mp.getDuration()));
        int currentPosition = musicService.mp.getCurrentPosition();
        item.setDuration(musicService.mp.getDuration());
        item.setCurrentPosition(currentPosition);
        listenAdapter.notifyItemChanged(playPosition);
    }

    /**
     * Uses message code 0 as the single polling tick: start queues it at once and stop removes any
     * pending tick.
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
            // The next tick is queued before the playing check, so when playback has ended the
            // stop call removes that tick and polling ends with the row reset.
            sendEmptyMessageDelayed(0, 300);
            if (!musicService.mp.isPlaying()) {
                this.stop();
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
     * Removes the callbacks before unbinding so the service no longer calls into this activity.
     */
    @Override
    public void onDestroy() {
        if (musicService != null) {
            musicService.setLiner(null);
        }
        unbindService(sc);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (musicService != null) {
            if (musicService.mp != null && musicService.mp.isPlaying()) {
                stopAuto();
            }
        }
        if (audiosList!=null &&audiosList.size()>0) {
            audiosList.get(playPosition).setCurrentPosition(0);
            audiosList.get(playPosition).setPlay(false);
        }
    }
}
