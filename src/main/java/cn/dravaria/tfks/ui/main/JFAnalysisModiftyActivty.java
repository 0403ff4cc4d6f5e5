/*
 * Shows one question from a JF homework (passed in as a serializable bean) and lets the teacher
 * pick which analysis, the book's or their own, is attached to it. The confirm button sends that
 * choice to the server. The bean's state field ties the screen together: loadType derives it from
 * the analysis type string, loadView turns it into the two selection flags and the highlighted
 * option, and every tap routes through switchCheckView. Clips attached to the question play
 * through a bound MusicService, and Mp3ProgressHandler polls the player to refresh the row that is
 * playing. Edits made on other screens come back through the RxBus events MODIFTY_ANALYSIS and
 * ModiftyJFAnalysisDetail.
 */
package cn.dravaria.tfks.ui.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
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
import cn.dravaria.tfks.bean.AnalysisType;
import cn.dravaria.tfks.bean.BookHomeWorkType;
import cn.dravaria.tfks.bean.JFHomeworksBean;
import cn.dravaria.tfks.ui.main.homework.ModiftyAnalysisActivity;
import cn.dravaria.tfks.ui.main.homework.ModiftyOtherTeacherActivity;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import rx.functions.Action1;

public class JFAnalysisModiftyActivty extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.yuanshu_img_id)
    ImageView yuanshu_img_id;

    @BindView(R.id.yuanshujiexi_text_id)
    TextView yuanshujiexi_text_id;
    @BindView(R.id.my_jiexi_layout_id)
    LinearLayout my_jiexi_layout_id;
    @BindView(R.id.listen_recyclerview_more_id)
    RecyclerView listen_recyclerview_more_id;
    @BindView(R.id.myjiexi_layouttext_id)
    RelativeLayout myjiexi_layouttext_id;
    @BindView(R.id.top_tv_id)
    RelativeLayout top_tv_id;
    @BindView(R.id.audio_time_id)
    TextView audio_time_id;
    @BindView(R.id.icheck_btn_id)
    TextView icheck_btn_id;
    @BindView(R.id.audio_play_id)
    TextView audio_play_id;
    @BindView(R.id.click_play_audio_id)
    TextView click_play_audio_id;
    @BindView(R.id.my_anlysis_img_id)
    ImageView my_anlysis_img_id;
    @BindView(R.id.detail_weview_id)
    WebView detail_weview_id;

    @BindView(R.id.jiexi_img_id)
    ImageView jiexi_img_id;
    @BindView(R.id.myjiexi_info_id)
    TextView myjiexi_info_id;
    @BindView(R.id.myjiexi_text_id)
    TextView myjiexi_text_id;
    @BindView(R.id.istrue_teather_id)
    TextView istrue_teather_id;
    @BindView(R.id.jiexi_edit_id)
    TextView jiexi_edit_id;
    @BindView(R.id.jiexi_delete_id)
    TextView jiexi_delete_id;
    @BindView(R.id.no_my_analysis_relayout_id)
    RelativeLayout no_my_analysis_relayout_id;
    @BindView(R.id.listen_layout_id)
    RelativeLayout listen_layout_id;
    @BindView(R.id.other_layout_id)
    RelativeLayout other_layout_id;
    @BindView(R.id.has_tearcher_num_id)
    TextView has_tearcher_num_id;
    /**
     * Selection flags read by the confirm button, which refuses to submit when both are false;
     * isYSCheck marks the book analysis and isMyCheck marks the teacher's own analysis.
     */
    private boolean isYSCheck = false;
    private boolean isMyCheck = true;


    /**
     * The question being edited; it is read from the intent in initView and replaced whenever a
     * MODIFTY_ANALYSIS event arrives, so every listener reads this field rather than a captured
     * copy.
     */
    private JFHomeworksBean.JFDetailQuestions.JFchildren childrenBean = null;

    @BindView(R.id.analysisi_img_rectview_id)
    RecyclerView analysisi_img_rectview_id;
    @BindView(R.id.yuanshu_jiexi_layout_id)
    LinearLayout yuanshu_jiexi_layout_id;
    @BindView(R.id.xuxian_id)
    View xuxian_id;
    @BindView(R.id.yinying_id)
    View yinying_id;
    @BindView(R.id.analysis_detail_item_view_id)
    View analysis_detail_item_view_id;
    @BindView(R.id.top_tv_line_id)
    View top_tv_line_id;
    @BindView(R.id.timu_id)
    TextView timu_id;
    @BindView(R.id.yuanshu_anwanr_id)
    LinearLayout yuanshu_anwanr_id;
    @BindView(R.id.yuanshu_daan_text_id)
    TextView yuanshu_daan_text_id;
    @BindView(R.id.jiexi_detail_weview_id)
    WebView jiexi_detail_weview_id;
    @BindView(R.id.has_tearcher_num_layout)
    RelativeLayout has_tearcher_num_layout;
    /**
     * Analyses from other teachers; only its size is shown here, as the red count in the banner.
     */
    List<JFHomeworksBean.OtherAnalysisBean> otherList = new ArrayList<>();
    @BindView(R.id.yuanshu_jiexi_text_id)
    TextView yuanshu_jiexi_text_id;
    /**
     * Identifiers copied from the intent extras and sent with the server requests or forwarded to
     * the screens this one opens.
     */
    String bookHomeworkId;
    String homeworkId;
    String bookId;
    /**
     * Rows of the audio list; loadView points it at the bean's continuous or single audio list,
     * and playPosition indexes into it.
     */
    private List<JFHomeworksBean.AudioAnalysisBean> audiosList = new ArrayList<>();
    private CommonRecycleViewAdapter listenAdapter = null;
    @BindView(R.id.choioce_jiexilayout_id)
    RelativeLayout choioce_jiexilayout_id;

    /**
     * Formats a millisecond count as elapsed minutes and seconds; the minute field wraps at one
     * hour, so 3,660,000 ms prints as 1:00.
     */
    private SimpleDateFormat time = new SimpleDateFormat("m:ss");
    {
        // UTC keeps the millisecond count from being shifted by the device's zone offset; without
        // it, 0 ms on a device at UTC+5:30 would format as 30:00.
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    /**
     * lastPosition is the row that was playing before, so its icon can be redrawn when another row
     * starts; playPosition is the row the handler, the completion callback and onPause all update.
     */
    private int lastPosition;
    private int playPosition;
    private MusicService musicService;

    @Override
    public int getLayoutId() {
        return R.layout.analysis_detail_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // A local instance lets the listeners dereference musicService before the binding
        // completes; onServiceConnected then replaces it with the bound service.
        musicService = new MusicService(JFAnalysisModiftyActivty.this);
        bindServiceConnection();
        // The bean must be read before loadType, which dereferences it; a missing ChildrenBean
        // extra leaves it null and loadType then throws.
        childrenBean = (JFHomeworksBean.JFDetailQuestions.JFchildren) getIntent().getExtras().getSerializable("ChildrenBean");
        bookHomeworkId = getIntent().getExtras().getString("bookHomeworkId");
        homeworkId = getIntent().getExtras().getString("homeworkId");
        bookId = getIntent().getExtras().getString("bookId");
        loadType();
        // The choice layout and the top decorations are hidden, and the title bar's right text
        // becomes the confirm action.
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
                JFAnalysisModiftyActivty.this.finish();
            }
        });
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only if at least one analysis is selected; a second tap on a selected
                // option clears its flag in switchCheckView, which can leave both false.
                if (isMyCheck || isYSCheck) {
                    UpdateHomeworkJFQuestionAnalysis();
                } else {
                    ToastUitl.showShort("至少选择一种解析");
                }
            }
        });
        // The question's images get their own list only when there is at least one; scrolling is
        // turned off in both directions and for nesting, so the list itself never scrolls.
        if (childrenBean.getImgs() != null && childrenBean.getImgs().size() > 0) {
            analysisi_img_rectview_id.setLayoutManager(new FullyLinearLayoutManager(this) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            analysisi_img_rectview_id.setHasFixedSize(true);
            analysisi_img_rectview_id.setNestedScrollingEnabled(false);
            CommonRecycleViewAdapter imgAdapter = new CommonRecycleViewAdapter<String>(this, R.layout.jf_analysis_itemimg_view, childrenBean.getImgs()) {
                @Override
                public void convert(final ViewHolderHelper imgHelper, String o) {
                    ImageView imageView = imgHelper.getView(R.id.timu_show_img_id);
                    ImageLoaderUtils.displayPreImageView(JFAnalysisModiftyActivty.this, imageView, o);
                    imgHelper.getView(R.id.timu_show_img_id).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> imgs = childrenBean.getImgs();
                            // Opens the full-screen pager on the whole image list, starting at the
                            // tapped item's adapter position.
                            BigImagePagerActivity.startImagePagerActivity((Activity) mContext, imgs, imgHelper.getViewHolderPosition());
                        }
                    });
                }
            };
            analysisi_img_rectview_id.setAdapter(imgAdapter);
        }
        // Another screen posts the edited question here after the teacher saves their own
        // analysis; the new bean replaces the current one and own analysis becomes the selected
        // type.
        mRxManager.on("MODIFTY_ANALYSIS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null) {
                    childrenBean = (JFHomeworksBean.JFDetailQuestions.JFchildren) o;
                    // State 1 with isMyCheck cleared makes switchCheckView select the own analysis.
                    childrenBean.setState(1);
                    childrenBean.setAnalysisType(AnalysisType.AnType.fromTypeName(AnalysisType.AnType.MYANALYSIS));
                    isMyCheck = false;
                    switchCheckView();
                    myAnalysisLogic();
                    if (childrenBean.getOtherAnalysis() != null && childrenBean.getOtherAnalysis().size() > 0) {
                        // State was set to 1 just above, so this test takes the else branch here
                        // and hides the teacher tag.
                        if (childrenBean.getState() == 2) {
                            istrue_teather_id.setVisibility(View.VISIBLE);
                        } else {
                            istrue_teather_id.setVisibility(View.GONE);
                        }
                    } else {
                        istrue_teather_id.setVisibility(View.GONE);
                        other_layout_id.setVisibility(View.GONE);
                    }
                }
            }
        });
        listen_recyclerview_more_id.setLayoutManager(new FullyLinearLayoutManager(this));
        listen_recyclerview_more_id.setHasFixedSize(true);
        listen_recyclerview_more_id.setNestedScrollingEnabled(false);
        // Rows are refreshed about every 300 ms during playback, so a zero change duration redraws
        // them without a change animation on each tick.
        listen_recyclerview_more_id.getItemAnimator().setChangeDuration(0);
        listenAdapter = new CommonRecycleViewAdapter<JFHomeworksBean.AudioAnalysisBean>(this, R.layout.listen_item_view) {
            @Override
            public void convert(final ViewHolderHelper helper, JFHomeworksBean.AudioAnalysisBean o) {
                // A playing row shows the elapsed/total text and a stop icon; an idle row hides
                // the text but keeps its space and shows the play icon.
                if (o.isPlay()) {
                    helper.getView(R.id.voice_time_id).setVisibility(View.VISIBLE);
                    // The check is on getPlayTime, but the text shown in the other branch comes
                    // from getNewplayTime, which the progress poll fills in.
                    if (StringUtils.isEmpty(o.getPlayTime())) {
                        helper.setText(R.id.voice_time_id, "00:00");
                    } else {
                        helper.setText(R.id.voice_time_id, o.getNewplayTime());
                    }
                    helper.getView(R.id.auto_voice_play_id).setBackgroundResource(R.mipmap.new_audio_stop_icon);
                } else {
                    helper.getView(R.id.voice_time_id).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.auto_voice_play_id).setBackgroundResource(R.mipmap.new_audio_play_icon);
                }
                final SeekBar seekBari = helper.getView(R.id.voice_seekbar_id);
                // The bar only displays progress: it is disabled and its touch listener consumes
                // every touch, so the user cannot drag it.
                seekBari.setEnabled(false);
                seekBari.setMax(o.getDuration());
                seekBari.setProgress(o.getCurrentPosition());
                seekBari.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;//true:禁止拖动，false:允许拖动   
                    }
                });
                seekBari.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Programmatic setProgress calls from convert pass fromUser as false, so
                        // they never move the player.
                        if (fromUser) {
                            musicService.mp
                                    .seekTo(seekBar.getProgress());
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
                        // The adapter position is taken at click time, not bind time, so the index
                        // matches the row as it is now.
                        playPosition = helper.getViewHolderPosition();
                        // Starting a row: the tapped row is flipped to playing, every other row is
                        // marked stopped, and all rows restart from position 0.
                        if (!o.isPlay()) {
                            //其他是否停止
                            for (int i = 0; i < audiosList.size(); i++) {
                                if (i == playPosition) {
                                    audiosList.get(i).setPlay(!audiosList.get(i).isPlay());
                                } else {
                                    audiosList.get(i).setPlay(false);
                                }
                                audiosList.get(i).setCurrentPosition(0);
                            }
                            // The previous row is redrawn so its stop icon goes back to play;
                            // lastPosition then follows the new row.
                            if (lastPosition != playPosition) {
                                listenAdapter.notifyItemChanged(lastPosition);
                                lastPosition = playPosition;
                            }
                            listenAdapter.notifyItemChanged(playPosition);
                            // Current playback and polling are stopped before the new clip starts,
                            // so only one clip plays and only one poll loop runs.
                            if (musicService.mp.isPlaying()) {
                                musicService.stop();
                                if (handler != null) {
                                    handler.stop();
                                }
                            }
                            musicService.stratMusic(JFAnalysisModiftyActivty.this, new MusicService.OnCacheListener() {
                                @Override
                                public void getCacheProgress(int progress) {
                                    // The cache callback reports a percentage, which is scaled to
                                    // milliseconds to match the bar's max; 50 percent of a 200000
                                    // ms clip sets the secondary progress to 100000.
                                    seekBari.setSecondaryProgress(progress * musicService.mp.getDuration() / 100);
                                }
                            }, o.getVoice());
                        } else {
                            // Tapping the playing row stops it and resets that row to idle at
                            // position 0.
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
        // loadView runs last because setTimeView, which it calls, fills listenAdapter; calling it
        // before the adapter is built would fail on a null adapter.
        loadView();
    }

    /**
     * Maps the analysis type string to the state: bookAnalysis gives 0, myAnalysis gives 1, and
     * any other non-empty value gives 2 (another teacher's analysis); an empty type leaves the
     * state unchanged.
     */
    public void loadType() {
        if (StringUtils.isEmpty(childrenBean.getAnalysisType())) {
            return;
        }
        if (childrenBean.getAnalysisType().equals("bookAnalysis")) {
            childrenBean.setState(0);
        } else if (childrenBean.getAnalysisType().equals("myAnalysis")) {
            childrenBean.setState(1);
        } else {
            childrenBean.setState(2);
        }
    }

    /**
     * Resets both options to the unselected look, then toggles the option named by the state and
     * clears the other flag. With state 0 and isYSCheck already true, a tap turns the book option
     * off, so no option stays highlighted. State 2 changes only the look and keeps both flags as
     * they were.
     */
    public void switchCheckView() {
        my_anlysis_img_id.setBackgroundResource(R.mipmap.danxuan_gou_false_icon);
        yuanshu_img_id.setBackgroundResource(R.mipmap.danxuan_gou_false_icon);
        yuanshujiexi_text_id.setBackgroundResource(R.color.frame_bg);
        yuanshujiexi_text_id.setTextColor(ContextCompat.getColor(this, R.color.text_8e));
        myjiexi_text_id.setBackgroundResource(R.color.frame_bg);
        myjiexi_text_id.setTextColor(ContextCompat.getColor(this, R.color.text_8e));
        switch (childrenBean.getState()) {
            case 0:
                //原书解析
                isMyCheck = false;
                if (isYSCheck) {
                    isYSCheck = false;
                    yuanshu_img_id.setBackgroundResource(R.mipmap.danxuan_gou_false_icon);
                } else {
                    isYSCheck = true;
                    yuanshujiexi_text_id.setBackgroundResource(R.color.blue);
                    yuanshujiexi_text_id.setTextColor(ContextCompat.getColor(this, R.color.white));
                    yuanshu_img_id.setBackgroundResource(R.mipmap.danxuan_gou_true_icon);
                }
                break;
            case 1:
                //我的解析
                isYSCheck = false;
                if (isMyCheck) {
                    isMyCheck = false;
                    my_anlysis_img_id.setBackgroundResource(R.mipmap.danxuan_gou_false_icon);
                    myjiexi_text_id.setBackgroundResource(R.color.frame_bg);
                } else {
                    isMyCheck = true;
                    my_anlysis_img_id.setBackgroundResource(R.mipmap.danxuan_gou_true_icon);
                    myjiexi_text_id.setBackgroundResource(R.color.blue);
                    myjiexi_text_id.setTextColor(ContextCompat.getColor(this, R.color.white));
                }
                break;
            case 2:
                //老师解析

                break;
        }
    }

    /**
     * Fills the whole screen from childrenBean: the audio rows, the question number, the selection
     * flags derived from the state, the answer and book analysis HTML, the teacher's own analysis
     * and the other-teacher banner. It can run more than once, since each call resets every view
     * it sets.
     */
    public void loadView() {
        if (childrenBean == null) return;
        // Continuous audios win when both lists are present; single audios are used only when
        // there are no continuous ones.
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
        // State 1 selects own analysis, state 0 selects the book analysis, and state 2 or any
        // other value selects neither, which means confirm is refused until the teacher picks one.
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
            detail_weview_id.getSettings().setDefaultTextEncodingName("utf-8");
            detail_weview_id.getSettings().setJavaScriptEnabled(true);
            // The answer is HTML held in memory, loaded with no base URL and with JavaScript
            // enabled.
            detail_weview_id.loadDataWithBaseURL(null, childrenBean.getAnswer(), "text/html", "UTF-8", null);
        }
        // The book analysis block is shown whenever the field is non-null; an empty string still
        // shows the block.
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

            // The text and the check icon do the same thing: mark the book analysis as the chosen
            // type and redraw through switchCheckView.
            yuanshujiexi_text_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childrenBean.setState(0);
                    childrenBean.setAnalysisType(AnalysisType.AnType.fromTypeName(AnalysisType.AnType.BOOKANALYSIS));
                    switchCheckView();
                }
            });

            yuanshu_img_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childrenBean.setState(0);
                    childrenBean.setAnalysisType(AnalysisType.AnType.fromTypeName(AnalysisType.AnType.BOOKANALYSIS));
                    switchCheckView();
                }
            });
        } else {
            yuanshu_jiexi_layout_id.setVisibility(View.GONE);
        }
        myAnalysisLogic();
        if (childrenBean.getOtherAnalysis() != null && childrenBean.getOtherAnalysis().size() > 0) {
            if (childrenBean.getState() == 2) {
                istrue_teather_id.setVisibility(View.VISIBLE);
            } else {
                istrue_teather_id.setVisibility(View.GONE);
            }
            other_layout_id.setVisibility(View.VISIBLE);
            otherList = childrenBean.getOtherAnalysis();
            // The count is wrapped in a red font tag and rendered by Html.fromHtml; three entries
            // show a red 3 inside the sentence.
            String unitString = "共有" + "<font color='#FF0000'>" +otherList.size() + "</font>" + "位老师为本题提供了解析";
            has_tearcher_num_id.setText(Html.fromHtml(unitString));
            // Opens the list of other teachers' analyses with the current bean and the two
            // homework identifiers.
            has_tearcher_num_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("homeworkId", homeworkId);
                    bundle.putString("bookHomeworkId", bookHomeworkId);
                    bundle.putSerializable("childrenBean", childrenBean);
                    startActivity(ModiftyOtherTeacherActivity.class, bundle);
                }
            });
        } else {
            istrue_teather_id.setVisibility(View.GONE);
            other_layout_id.setVisibility(View.GONE);
        }
    }

    /**
     * Resets each clip to 00:00, position 0, duration 0 and not playing, then refills the adapter,
     * so no row shows progress from an earlier session.
     */
    public void setTimeView() {
        for (int i = 0; i < audiosList.size(); i++) {
            JFHomeworksBean.AudioAnalysisBean bean=audiosList.get(i);
            bean.setNewplayTime("00:00");
            bean.setCurrentPosition(0);
            bean.setDuration(0);
            bean.setPlay(false);
        }
        listenAdapter.clear();
        listenAdapter.addAll(audiosList);
    }

    /**
     * Shows the teacher's own analysis with its text and picture, and edit and delete actions,
     * when one exists; otherwise it shows a placeholder that opens the editor. It reads isMyCheck
     * for the highlight, so callers set the flag first.
     */
    public void myAnalysisLogic() {
        if (childrenBean.getMyAnalysis() != null) {
            myjiexi_text_id.setVisibility(View.VISIBLE);
            my_anlysis_img_id.setVisibility(View.VISIBLE);
            analysis_detail_item_view_id.setVisibility(View.VISIBLE);
            myjiexi_layouttext_id.setVisibility(View.VISIBLE);
            // Text and picture are shown independently, so an analysis may have either or both.
            if (!StringUtils.isEmpty(childrenBean.getMyAnalysis().getAnalysis())) {
                myjiexi_info_id.setVisibility(View.VISIBLE);
                myjiexi_info_id.setText(childrenBean.getMyAnalysis().getAnalysis());
            } else {
                myjiexi_info_id.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(childrenBean.getMyAnalysis().getAnalysisPic())) {
                jiexi_img_id.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayPublicRoundPhoto(JFAnalysisModiftyActivty.this, jiexi_img_id, childrenBean.getMyAnalysis().getAnalysisPic(), 20);
            } else {
                jiexi_img_id.setVisibility(View.GONE);
            }

            // The tap opens a one-image pager for the analysis picture, starting at index 0.
            jiexi_img_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> imgs = new ArrayList<>();
                    imgs.add(childrenBean.getMyAnalysis().getAnalysisPic());
                    BigImagePagerActivity.startImagePagerActivity((Activity) mContext, imgs, 0);
                }
            });

            no_my_analysis_relayout_id.setVisibility(View.GONE);
            jiexi_edit_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("childrenBean", childrenBean);
                    bundle.putString("homeworkId", homeworkId);
                    // The editor receives bookId under the bookHomeworkId key, and the same holds
                    // for the placeholder below.
                    bundle.putString("bookHomeworkId", bookId);
                    startActivity(ModiftyAnalysisActivity.class,bundle);
                }
            });
            jiexi_delete_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting is sent to the server at once; the screen updates only when the
                    // server reports success.
                    TeacherDeleteQuestAnalysis();
                }
            });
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
                    childrenBean.setAnalysisType(AnalysisType.AnType.fromTypeName(AnalysisType.AnType.MYANALYSIS));
                    switchCheckView();
                }
            });
            my_anlysis_img_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childrenBean.setState(1);
                    childrenBean.setAnalysisType(AnalysisType.AnType.fromTypeName(AnalysisType.AnType.MYANALYSIS));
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
                    bundle.putString("homeworkId", homeworkId);
                    bundle.putString("bookHomeworkId", bookId);
                    bundle.putSerializable("childrenBean", childrenBean);
                    startActivity(ModiftyAnalysisActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Sends the chosen analysis for this question: the homework identifiers, the question's unit
     * and number, the analysis type set by the last selection tap, and the provider id. On success
     * it broadcasts true on ModiftyJFAnalysisDetail and closes; a response that is not a success
     * leaves the screen open without a message.
     */
    public void UpdateHomeworkJFQuestionAnalysis() {
        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(new String[]{"homeworkId", "bookHomeworkId", "unitId",
                "questionNum", "analysisType", "analysisProviderId"}, new Object[]{homeworkId, bookHomeworkId, childrenBean.getUnitId()
                , childrenBean.getQuestionNum(), childrenBean.getAnalysisType(), childrenBean.getAnalysisProviderId()}, "UpdateHomeworkJFQuestionAnalysis"))
                .subscribe(new RxSubscriber<BaseRespose>(this, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        if (baseRespose.success()) {
                            RxBus.getInstance().post("ModiftyJFAnalysisDetail", true);
                            JFAnalysisModiftyActivty.this.finish();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    /**
     * Deletes the teacher's own analysis for this question, identified by bookId, the JF book
     * type, the unit and the question number. On success the local bean drops its own analysis,
     * isMyCheck is cleared so the book analysis must be picked before confirming, the section is
     * redrawn as the placeholder, and the updated bean is posted on ModiftyJFAnalysisDetail.
     */
    public void TeacherDeleteQuestAnalysis() {
        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(new String[]{"bookId", "bookType", "unitId", "questionNum"},
                new Object[]{bookId, BookHomeWorkType.TYPE.fromTypeName(BookHomeWorkType.TYPE.JFBOOK), childrenBean.getUnitId(), childrenBean.getQuestionNum()}, "TeacherDeleteQuestAnalysis"))
                .subscribe(new RxSubscriber<BaseRespose>(this, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        if (baseRespose.success()) {
                            // The server's message is shown when it has one; otherwise a fixed
                            // success text appears.
                            if (StringUtils.isEmpty(baseRespose.message)) {
                                ToastUitl.showShort("删除成功！");
                            } else {
                                ToastUitl.showShort(baseRespose.message);
                            }
                            JFAnalysisModiftyActivty.this.childrenBean.setMyAnalysis(null);
                            isMyCheck = false;
                            myAnalysisLogic();
                            // This post carries the bean, while the update request posts Boolean
                            // true on the same event, so listeners receive either type.
                            RxBus.getInstance().post("ModiftyJFAnalysisDetail", childrenBean);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    /**
     * The service is started before it is bound, so by Android's rules it keeps running after
     * onDestroy unbinds it, until it is stopped.
     */
    private void bindServiceConnection() {
        Intent intent = new Intent(this, MusicService.class);
        startService(intent);
        bindService(intent, sc, Context.BIND_AUTO_CREATE);
    }

    /**
     * On connect, the local instance from initView is replaced by the bound service and the
     * playback callbacks are installed; on disconnect the field becomes null, which onDestroy and
     * onPause check for.
     */
    private ServiceConnection sc = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicService = ((MusicService.MyBinder) service).getService();
            if (musicService != null) {
                musicService.setLiner(new MusicService.InterfaceAutoPlay() {
                    @Override
                    public void startPlay() {
                        // The service signals that playback has begun, which starts the polling
                        // loop.
                        handler.start();
                    }

                    @Override
                    public void finshPlay() {
                        musicService.stop();
                        if (handler != null) {
                            handler.stop();
                        }
                        // Completion resets the row at playPosition; the size guard skips this
                        // when there are no audio rows.
                        if (audiosList.size() <= 0) return;
                        audiosList.get(playPosition).setCurrentPosition(0);
                        audiosList.get(playPosition).setPlay(false);
                        listenAdapter.notifyItemChanged(playPosition);
                    }
                });
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    /**
     * Polls the player on the thread that created the activity: start posts message 0 at once,
     * each message refreshes the playing row and queues the next one 300 ms later, and stop
     * removes any queued message, which ends the loop.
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
            // The next tick is queued before the playing check, so the stop call below must remove
            // it or the loop would keep running after playback ends.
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
     * Created with the activity instance; the tap handler, the service callback and onPause all
     * share this one handler, so only one poll loop exists.
     */
    public Mp3ProgressHandler handler = new Mp3ProgressHandler();

    /**
     * Stops polling before stopping the player, so no tick runs against a stopped player.
     */
    public void stopAuto() {
        if (handler != null) {
            handler.stop();
        }
        musicService.stop();
    }

    /**
     * Copies the player's state into the row at playPosition and redraws it: the playing flag, the
     * elapsed/total text, the duration used as the bar max and the position. At 65000 ms of a
     * 200000 ms clip, the text becomes 1:05/3:20.
     */
    private void updateMp3Progress() {
        JFHomeworksBean.AudioAnalysisBean bean = audiosList.get(playPosition);
        if(musicService.mp.isPlaying()){
            bean.setPlay(true);
        }else{
            bean.setPlay(false);
        }
        bean.setNewplayTime(time.format(musicService.mp.getCurrentPosition()) + "/" + time.format(musicService.mp.getDuration()));
        Log.e("time=",time.format(musicService.mp.getCurrentPosition()) + "/" + time.format(musicService.mp.getDuration()));
        int currentPosition = musicService.mp.getCurrentPosition();
        bean.setDuration(musicService.mp.getDuration());
        bean.setCurrentPosition(currentPosition);
        listenAdapter.notifyItemChanged(playPosition);
    }

    @Override
    public void onDestroy() {
        // The callback is cleared first so the service cannot call back into this activity after
        // it is gone, and then the connection is released.
        if (musicService != null) {
            musicService.setLiner(null);
        }
        unbindService(sc);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Leaving the screen stops any playback and polling; the row at playPosition is marked
        // idle at position 0, so it draws as stopped the next time it is bound.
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
