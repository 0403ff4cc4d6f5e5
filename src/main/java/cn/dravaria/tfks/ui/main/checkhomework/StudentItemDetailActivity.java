/*
 * Shows one student's per-question results for a single homework category and lets each recorded
 * answer be played back. initView reads the homework, student and category ids from the launching
 * Intent, sets up the list, binds MusicService and requests the scores. The response replaces
 * questScoresList and fills the adapter. Playback state lives in the beans (play flag, current
 * position, duration) and reaches the rows through notifyItemChanged. Clicks, a 300 ms
 * Mp3ProgressHandler poll and the service's callbacks drive that state, and all of them index the
 * list with playPosition.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.StudentItemSrcoeBeas;
import cn.dravaria.tfks.utils.MusicService;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.SCommonItemDecoration;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 *
 * 学生单个作业分类详情
 *
 */

public class StudentItemDetailActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.item_unit_title_id)
    TextView itemUnitTitleId;
    @BindView(R.id.item_unit_name_id)
    TextView itemUnitNameId;
    @BindView(R.id.item_unit_num_id)
    TextView itemUnitNumId;
    @BindView(R.id.itemdetail_recyclerview_id)
    RecyclerView itemdetailRecyclerviewId;

    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;


    private List<StudentItemSrcoeBeas.DataBean.QuestScoresBean> questScoresList = new ArrayList<>();
    /**
     * Set from the response before rows are added, and read by convert for every row to choose
     * between the audio layout and the score-icon layout, so it must be assigned before addAll.
     */
    boolean voiceType;  //题目类型判断
    private MusicService musicService;
    /**
     * Adapter position of the row whose audio is active; the click handler, the progress poll,
     * finshPlay and onPause all index questScoresList with it, so it has to stay inside the list's
     * range.
     */
    private int playPosition;     //点击播放的位置
    /**
     * Formats a millisecond duration as minutes and seconds; the UTC zone set below keeps the
     * local offset out of the result, so 75000 ms prints 1:15.
     */
    private SimpleDateFormat time = new SimpleDateFormat("m:ss");
    {
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    /**
     * Row that held playback before the latest start click; it begins at 0 and is refreshed so the
     * previous row's icon and bar get redrawn when another row starts.
     */
    private int lastPosition;//上次播放的位置

    @Override
    public int getLayoutId() {
        return R.layout.student_itemdetail_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        // getExtras() is dereferenced directly, so the Intent that opens this screen must carry an
        // extras bundle; a key that is absent just yields null.
        String homeworkId = getIntent().getExtras().getString("homeworkId");
        String studentId = getIntent().getExtras().getString("studentId");
        String homeworkTypeId = getIntent().getExtras().getString("homeworkTypeId");
        String unitName = getIntent().getExtras().getString("unitName");
        String name = getIntent().getExtras().getString("name");

        itemUnitTitleId.setText(unitName);
        // The name line is hidden when the extra is empty, so the header collapses instead of
        // showing a blank line.
        if(StringUtils.isEmpty(name)){
            itemUnitNameId.setVisibility(View.GONE);
        }else{
            itemUnitNameId.setVisibility(View.VISIBLE);
            itemUnitNameId.setText(name);
        }

        titleView.setTitleText("作业详情");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Gives musicService a value before the binding completes; onServiceConnected later
        // replaces it with the bound service's own instance.
        musicService = new MusicService(StudentItemDetailActivity.this);//音频监测使用
        bindServiceConnection();


        if (questScoresList != null) {
            questScoresList.clear();
        }

        itemdetailRecyclerviewId.setLayoutManager(new LinearLayoutManager(StudentItemDetailActivity.this));
        itemdetailRecyclerviewId.setHasFixedSize(true);
        // During playback notifyItemChanged fires every 300 ms, and a zero change duration redraws
        // the row in place instead of cross-fading it each time.
        itemdetailRecyclerviewId.getItemAnimator().setChangeDuration(0);//消除条目闪烁
        itemdetailRecyclerviewId.addItemDecoration(SCommonItemDecoration.getSCommonItemDecoration(0,2));

        commonRecycleViewAdapter = new CommonRecycleViewAdapter<StudentItemSrcoeBeas.DataBean.QuestScoresBean>(StudentItemDetailActivity.this, R.layout.student_itemdetail_item_view) {

            @Override
            public void convert(ViewHolderHelper helper, StudentItemSrcoeBeas.DataBean.QuestScoresBean questScoresBean) {

                helper.setText(R.id.stu_item_name_id, questScoresBean.getEn());

                // voiceType is read at bind time, so the layout choice depends on it having been
                // set from the response before the rows were added.
                if(voiceType){
                    helper.getView(R.id.stu_scroue_id).setVisibility(View.VISIBLE);//分数
                    helper.getView(R.id.listen_item_view_id).setVisibility(View.VISIBLE);
                    helper.getView(R.id.timu_id).setVisibility(View.GONE);

                    helper.setText(R.id.stu_scroue_id,questScoresBean.getScore()+"分");

                    // Both branches hide the time label; the play flag only switches the button
                    // between the stop and play icons.
                    if(questScoresBean.isPlay()) {
                        helper.getView(R.id.voice_time_id).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.auto_voice_play_id).setBackgroundResource(R.mipmap.new_audio_stop_icon);

                    } else {
                        helper.getView(R.id.voice_time_id).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.auto_voice_play_id).setBackgroundResource(R.mipmap.new_audio_play_icon);
                    }


                    final SeekBar seekBar = helper.getView(R.id.voice_seekbar_id);
                    // The bar is display-only: it is disabled and its touch listener consumes
                    // every event, so its max and progress come from the bean's duration and
                    // current position.
                    seekBar.setEnabled(false);
                    seekBar.setMax(questScoresBean.getDuration());
                    seekBar.setProgress(questScoresBean.getCurrentPosition());
                    seekBar.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            //参数1：当前的SeekBar。参数2：当前值。参数3：当前值是否是用户触发的
                            if (fromUser) {
                                musicService.mp.seekTo(seekBar.getProgress());
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                            //这个参数是开始拖动时触发的方法。参数为开始拖动时的SeekBar
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            //这个参数是停止拖动时触发的方法。参数为停止拖动时的SeekBar
                        }
                    });

                    //播放
                    helper.getView(R.id.auto_voice_play_id).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Read at click time so it reflects the row's current adapter position
                            // rather than the one it had when bound.
                            playPosition = helper.getViewHolderPosition();
                            // Starting a row marks only that row as playing and resets every row's
                            // position to 0. For example, with row 1 playing and row 3 clicked,
                            // row 1 is cleared, row 3 is set, both rows are refreshed, and
                            // lastPosition becomes 3.
                            if(!questScoresBean.isPlay()) {
                                for (int i = 0; i < questScoresList.size(); i++) {
                                    if (i == playPosition) {
                                        questScoresList.get(i).setPlay(!questScoresList.get(i).isPlay());
                                    } else {
                                        questScoresList.get(i).setPlay(false);
                                    }
                                    questScoresList.get(i).setCurrentPosition(0);
                                }
                                if (lastPosition != playPosition) {
                                    commonRecycleViewAdapter.notifyItemChanged(lastPosition);
                                    lastPosition = playPosition;
                                }
                                commonRecycleViewAdapter.notifyItemChanged(playPosition);

                                // A track that is still playing is stopped, and its poll
                                // cancelled, before the new source starts, so only one poll loop
                                // runs at a time.
                                if (musicService.mp.isPlaying()) {
                                    musicService.stop();
                                    if (handler != null) {
                                        handler.stop();
                                    }
                                }


                                musicService.stratMusic(StudentItemDetailActivity.this, new MusicService.OnCacheListener() {
                                    @Override
                                    public void getCacheProgress(int cacheProgress) {
                                        // The cache progress arrives as a percentage and is scaled
                                        // to milliseconds to match the bar's max. For example, 40
                                        // percent of 30000 ms gives 12000; multiplying before
                                        // dividing keeps integer math from truncating the result
                                        // to 0.
                                        seekBar.setSecondaryProgress(cacheProgress * musicService.mp.getDuration() / 100);
                                    }
                                }, questScoresBean.getVoice());
                            }else{
                                // Clicking the row that is already playing stops the service and
                                // the poll and returns that row to idle.
                                musicService.stop();
                                if (handler != null) {
                                    handler.stop();
                                }
                                questScoresList.get(playPosition).setCurrentPosition(0);
                                questScoresList.get(playPosition).setPlay(false);
                                commonRecycleViewAdapter.notifyItemChanged(playPosition);
                            }
                        }
                    });
                }else{
                    helper.getView(R.id.listen_item_view_id).setVisibility(View.GONE);
                    helper.getView(R.id.timu_id).setVisibility(View.VISIBLE);
                    helper.getView(R.id.stu_scroue_id).setVisibility(View.GONE);
                    // A zero or negative score picks cuo_icon; any score above zero picks
                    // dui_icon.
                    if (questScoresBean.getScore()<=0) {
                        helper.getView(R.id.timu_id).setBackgroundResource(R.mipmap.cuo_icon);
                    }else{
                        helper.getView(R.id.timu_id).setBackgroundResource(R.mipmap.dui_icon);
                    }
                }

            }
        };

        itemdetailRecyclerviewId.setAdapter(commonRecycleViewAdapter);


        //请求
        getListRequest(homeworkId,studentId,homeworkTypeId);


    }

    /**
     * @描述 获取数据
     */
    public void getListRequest(String homeworkId,String studentId,String homeworkTypeId) {

        mRxManager.add(ApiRequest.QueryStudentHomeworkTypeQuestScore(homeworkId,studentId,homeworkTypeId)
                .subscribe(new RxSubscriber<StudentItemSrcoeBeas>(StudentItemDetailActivity.this, true) {

                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    protected void _onNext(StudentItemSrcoeBeas userInfoFormBean) {
                        if (userInfoFormBean.success()) {

                            // A null question list leaves the existing rows and the question count
                            // untouched.
                            if(userInfoFormBean.getData().getQuestScores()==null){
                                return;
                            }
                            // The adapter is cleared and voiceType is set before addAll, so every
                            // new row binds with the new type. questScoresList is replaced by the
                            // response's list, which the handlers index from then on.
                            commonRecycleViewAdapter.clear();
                            voiceType = userInfoFormBean.getData().isVoiceType();
                            questScoresList = userInfoFormBean.getData().getQuestScores();
                            commonRecycleViewAdapter.addAll(questScoresList);
                            // Shows the question count, e.g. 12 questions gives 共12题.
                            itemUnitNumId.setText("共"+userInfoFormBean.getData().getQuestScores().size()+"题");

                        }
                    }

                    // Errors are ignored here, so a failed request leaves the list as it was.
                    @Override
                    protected void _onError(String msg) {

                    }
                }));

    }

    /**
     * Once the service is bound, this takes the service's own instance and registers callbacks.
     * startPlay begins the 300 ms poll; finshPlay stops playback and the poll and resets the
     * playing row.
     */
    private ServiceConnection sc = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // 获得服务实例对象
            musicService = ((MusicService.MyBinder) (service)).getService();
            if (musicService != null) {
                musicService.setLiner(new MusicService.InterfaceAutoPlay() {
                    @Override
                    public void startPlay() {
                        handler.start();
                    }

                    @Override
                    public void finshPlay() {
                        musicService.stop();
                        if (handler != null) {
                            handler.stop();
                        }

                        // Stops a finish callback that arrives before any list has loaded from
                        // indexing an empty list with playPosition.
                        if(questScoresList.size()<=0){
                            return;
                        }
                        questScoresList.get(playPosition).setCurrentPosition(0);
                        questScoresList.get(playPosition).setPlay(false);
                        commonRecycleViewAdapter.notifyItemChanged(playPosition);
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
     * Calling startService before bindService keeps the service running past this binding;
     * onDestroy only unbinds it.
     */
    private void bindServiceConnection() {

        Intent intent = new Intent(StudentItemDetailActivity.this, MusicService.class);
        startService(intent);
        bindService(intent, sc, BIND_AUTO_CREATE);

    }

    /**
     * Polls playback through message 0. Each tick copies the position and duration into the
     * playing bean and schedules the next tick 300 ms later; start and stop send or remove that
     * message.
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
            sendEmptyMessageDelayed(0, 300);
            // Once the player has stopped, the tick that was just scheduled is removed and the row
            // is reset, which ends the loop.
            if (!musicService.mp.isPlaying()) {
                stop();
                if (handler != null) {
                    handler.stop();
                }
                questScoresList.get(playPosition).setCurrentPosition(0);
                questScoresList.get(playPosition).setPlay(false);
                commonRecycleViewAdapter.notifyItemChanged(playPosition);
            }
        }
    }

    public Mp3ProgressHandler handler = new Mp3ProgressHandler();//监测音频状态


    /**
     * Cancels the poll first and then stops the service; onPause calls it only while audio is
     * playing.
     */
    public void stopAuto() {
        if (handler != null) {
            handler.stop();
        }
        musicService.stop();
    }

    /**
     * On each tick the play flag mirrors isPlaying, and the duration and position are copied from
     * the player in milliseconds before the row is redrawn. For example, 4500 of 30000 ms draws
     * the bar at 15 percent.
     */
    private void updateMp3Progress() {
        StudentItemSrcoeBeas.DataBean.QuestScoresBean questScoresBean = questScoresList.get(playPosition);
        if (musicService.mp.isPlaying()) {
            questScoresBean.setPlay(true);
        } else {
            questScoresBean.setPlay(false);
        }
        int currentPosition = musicService.mp.getCurrentPosition();//当前播放时长
        int mMax = musicService.mp.getDuration(); //总时长
        questScoresBean.setDuration(mMax); //总时长
        questScoresBean.setCurrentPosition(currentPosition);//当前播放时长
        commonRecycleViewAdapter.notifyItemChanged(playPosition);

    }

    @Override
    public void onDestroy() {
        // The callbacks are cleared before unbinding so the service no longer calls back into this
        // activity.
        if (musicService != null) {
            musicService.setLiner(null);
        }
        unbindService(sc);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Audio is stopped only if it is actually playing, but the active bean is reset in either
        // case.
        if (musicService != null) {
            if (musicService.mp != null && musicService.mp.isPlaying()) {
                stopAuto();
            }
        }

        if(questScoresList!=null) {
            if(questScoresList.size()>0) {
                questScoresList.get(playPosition).setCurrentPosition(0);
                questScoresList.get(playPosition).setPlay(false);
            }
        }
    }



}
