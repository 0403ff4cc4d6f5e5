/*
 * Shows one tab of student homework feedback in a list and plays voice feedback inside its rows.
 * The "position" argument picks the tab: tab 0 lists entries that have photos or sound, and tab 1
 * lists entries with neither. Only tab 0 binds MusicService. A row's play button marks that entry
 * as playing, and the service callback then starts a Handler loop that polls the player every 300
 * ms. The loop writes the time and progress into the shared feedbacks list and rebinds the row.
 * Play state lives in the list's beans, not in the views, so each rebind redraws the row from
 * them.
 */
package cn.dravaria.tfks.ui.main.checkhomework.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.adapter.NinePicturesAdapter;
import cn.dravaria.tfks.bean.FeedBackBean;
import cn.dravaria.tfks.utils.MusicService;
import cn.dravaria.tfks.utils.StringUtils;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonwidget.NoScrollGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class QueryFeedBackFragment extends BaseFragment {
    @BindView(R.id.new_work_recyclerview_id)
    RecyclerView newWorkRecyclerviewId;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.error_id_text)
    TextView error_id_text;
    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    private MusicService musicService;
    private List<FeedBackBean.DataBean.FeedbacksBean> feedbacks = new ArrayList<>();
    /**
     * playPosition is the adapter position of the row now playing, which also indexes feedbacks.
     * lastPosition is the row played before, kept so its icon can be reset when another row
     * starts.
     */
    private int playPosition, lastPosition;
    private int position;
    /**
     * Formats a millisecond count as a length, for example 65000 becomes "1:05". It relies on the
     * UTC zone set in initView.
     */
    private SimpleDateFormat time = new SimpleDateFormat("m:ss");

    @Override
    protected boolean immersionEnabled() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.new_check_work_view;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        error_id_text.setText("暂无学生反馈");
        // Without UTC, a zone with a half-hour offset such as UTC+5:30 would add 30 minutes to
        // every formatted length.
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The service is set up only for tab 0, because tab 1 lists entries without sound. The
        // instance built here is replaced by the bound instance in onServiceConnected.
        position = getArguments().getInt("position");
        if (position == 0) {
            Log.d("hint", "ready to new MusicService");
            musicService = new MusicService(getActivity());
            Log.d("hint", "finish to new MusicService");
            bindServiceConnection();//绑定服务
        }
        feedbacks = (List<FeedBackBean.DataBean.FeedbacksBean>) getArguments().getSerializable("data");
        List<FeedBackBean.DataBean.FeedbacksBean> loadDatas = loadData();
        // Both a null result and an empty result show the empty-state view, and no adapter is
        // created in that case.
        if (loadDatas != null && loadDatas.size() > 0) {
            // The tab's own list from here on, so that a row's adapter position indexes it.
            feedbacks = loadDatas;
            newWorkRecyclerviewId.setLayoutManager(new LinearLayoutManager(getActivity()));
            //去除默认刷新动画
            newWorkRecyclerviewId.getItemAnimator().setChangeDuration(0);
            commonRecycleViewAdapter = new CommonRecycleViewAdapter<FeedBackBean.DataBean.FeedbacksBean>(getActivity(), R.layout.feedback_item_view) {
                @Override
                public void convert(final ViewHolderHelper helper, final FeedBackBean.DataBean.FeedbacksBean feedbacksBean) {
                    //判断性别
                    if (!StringUtils.isEmpty(feedbacksBean.getAvatar())) {
                        helper.setSmallRoundUrl(R.id.select_icon, feedbacksBean.getAvatar());
                    } else {
                        String sex = feedbacksBean.getSex();
                        if (!StringUtils.isEmpty(sex)) {
                            if ("male".equals(sex))
                                helper.getView(R.id.select_icon).setBackgroundResource(R.mipmap.student_moren_n_icon);
                            else
                                helper.getView(R.id.select_icon).setBackgroundResource(R.mipmap.student_moren_m_icon);
                        } else {
                            helper.getView(R.id.select_icon).setBackgroundResource(R.mipmap.student_moren_m_icon);
                        }
                    }
                    // The photo grid is read-only: the add tile is hidden, delete buttons are off,
                    // and the add callback does nothing.
                    final NinePicturesAdapter answerPicturesAdapter = new NinePicturesAdapter(getActivity(), 9, new NinePicturesAdapter.OnClickAddListener() {
                        @Override
                        public void onClickAdd(int size) {
                        }
                    });
                    answerPicturesAdapter.HideAdd();
                    answerPicturesAdapter.setIsDeleteView(false);//是否显示删除按钮
                    final NoScrollGridView gridView = helper.getView(R.id.photo_gridview_id);
                    gridView.setAdapter(answerPicturesAdapter);
                    //设置图片节点
                    if (feedbacksBean.getHomeworkFeedback().equals("photo") && feedbacksBean.getFeedbackPhotos() != null && feedbacksBean.getFeedbackPhotos().size() > 0) {
                        gridView.setVisibility(View.VISIBLE);
                        answerPicturesAdapter.addAll(feedbacksBean.getFeedbackPhotos());
                    } else {
                        gridView.setVisibility(View.GONE);
                    }
                    if (feedbacksBean.getHomeworkFeedback().equals("sound") && !StringUtils.isEmpty(feedbacksBean.getFeedbackSound())) {
                        helper.getView(R.id.auto_voice_relayout).setVisibility(View.VISIBLE);
                        // isPlay and playTime are written by updateMp3Progress and the click
                        // handler. Rebinding turns them into the pause or play icon and the time
                        // label, and shows "00:00" before the first poll.
                        if (feedbacksBean.isPlay()) {
                            helper.getView(R.id.voice_time_id).setVisibility(View.VISIBLE);
                            if (StringUtils.isEmpty(feedbacksBean.getPlayTime()))
                                helper.setText(R.id.voice_time_id, "00:00");
                            else
                                helper.setText(R.id.voice_time_id, feedbacksBean.getPlayTime());
                            helper.getView(R.id.auto_voice_play_id).setBackgroundResource(R.mipmap.new_voice_pause_icon);

                        } else {
                            helper.getView(R.id.voice_time_id).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.auto_voice_play_id).setBackgroundResource(R.mipmap.new_voice_play_icon);
                        }
                        final SeekBar seekBari = (SeekBar) helper.getView(R.id.voice_seekbar_id);
                        // The max and progress are the player's duration and position in
                        // milliseconds, copied into the bean during polling. An entry that has
                        // never played draws with both at their bean values.
                        seekBari.setMax(feedbacksBean.getDuration());
                        seekBari.setProgress(feedbacksBean.getCurrentPosition());
                        //去除拖动音乐
                        seekBari.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Returning true consumes every touch, so the user cannot drag the
                                // bar. The bar only moves through setProgress on rebind.
                                return true;
                            }
                        });
                        //歌曲拖动时监听事件
                        seekBari.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // Calls to setProgress report fromUser as false, so rebinding
                                // never seeks the player.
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
                                // The holder position doubles as an index into feedbacks, because
                                // feedbacks and the adapter were both filled from the same
                                // loadDatas list in the same order.
                                playPosition = helper.getViewHolderPosition();
                                // Starting playback marks only the clicked entry as playing,
                                // clears the flag on all the others, and rewinds every stored
                                // position to 0.
                                if (!feedbacksBean.isPlay()) {
                                    for (int i = 0; i < feedbacks.size(); i++) {
                                        if (i == playPosition) {
                                            feedbacks.get(i).setPlay(!feedbacks.get(i).isPlay());
                                        } else {
                                            feedbacks.get(i).setPlay(false);
                                        }
                                        feedbacks.get(i).setCurrentPosition(0);
                                    }
                                    // The previously played row is rebound so its pause icon
                                    // reverts. lastPosition starts at 0, so the first click on row
                                    // 0 skips this step.
                                    if (lastPosition != playPosition) {
                                        commonRecycleViewAdapter.notifyItemChanged(lastPosition);
                                        lastPosition = playPosition;
                                    }
                                    commonRecycleViewAdapter.notifyItemChanged(playPosition);
                                    // Any clip already playing is stopped and its polling
                                    // cancelled before the new clip starts.
                                    if (musicService.mp.isPlaying()) {
                                        musicService.stop();
                                        if (handler != null) {
                                            handler.stop();
                                        }
                                    }
                                    musicService.stratMusic(getActivity(), new MusicService.OnCacheListener() {
                                        @Override
                                        public void getCacheProgress(int percent) {
                                            // Converts the buffered percentage into the same
                                            // millisecond scale as the bar. For example, 50
                                            // percent of a 200000 ms clip gives 100000.
                                            seekBari.setSecondaryProgress(percent * musicService.mp.getDuration() / 100);
                                        }
                                    }, feedbacksBean.getFeedbackSound());
                                } else {
                                    // A second click on the playing row stops playback and resets
                                    // that entry to not-playing at position 0.
                                    musicService.stop();
                                    if (handler != null) {
                                        handler.stop();
                                    }
                                    feedbacks.get(playPosition).setCurrentPosition(0);
                                    feedbacks.get(playPosition).setPlay(false);
                                    commonRecycleViewAdapter.notifyItemChanged(playPosition);
                                }
                            }
                        });
                    } else {
                        helper.getView(R.id.auto_voice_relayout).setVisibility(View.GONE);
                    }
                    // The "empty" label appears only when the grid received no photos and there is
                    // no sound URL.
                    if (answerPicturesAdapter.getPhotoCount() <= 0 && StringUtils.isEmpty(feedbacksBean.getFeedbackSound())) {
                        helper.getView(R.id.empty_text_id).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.empty_text_id).setVisibility(View.GONE);
                    }
                    helper.setText(R.id.query_name_id, feedbacksBean.getStudentName());
                }
            };
            newWorkRecyclerviewId.setAdapter(commonRecycleViewAdapter);
            this.error_view.setVisibility(View.GONE);
            commonRecycleViewAdapter.addAll(loadDatas);
        } else {
            this.error_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits the arguments' list for this tab. It returns null when the list is null or empty, and
     * an empty list for any position other than 0 or 1.
     */
    public List<FeedBackBean.DataBean.FeedbacksBean> loadData() {
        if (feedbacks == null) {
            return null;
        }
        if (feedbacks.size() <= 0) {
            return null;
        }
        List<FeedBackBean.DataBean.FeedbacksBean> datas = new ArrayList<>();
        if (position == 0)
            for (int i = 0; i < feedbacks.size(); i++) {
                // An entry counts as having content if either field is non-null, even when that is
                // an empty photo list. So tabs 0 and 1 together hold every entry exactly once.
                if (feedbacks.get(i).getFeedbackPhotos() != null || feedbacks.get(i).getFeedbackSound() != null)
                    datas.add(feedbacks.get(i));
            }
        if (position == 1) {
            for (int i = 0; i < feedbacks.size(); i++) {
                if (feedbacks.get(i).getFeedbackPhotos() == null && feedbacks.get(i).getFeedbackSound() == null)
                    datas.add(feedbacks.get(i));
            }
        }
        return datas;
    }

    /**
     * 绑定服务
     */
    private void bindServiceConnection() {
        Intent intent = new Intent(getActivity(), MusicService.class);
        // Starting the service before binding keeps it running after unbindService in onDestroy.
        // BIND_AUTO_CREATE creates it if it is not yet running.
        getActivity().startService(intent);
        getActivity().bindService(intent, sc, getActivity().BIND_AUTO_CREATE);
    }

    private ServiceConnection sc = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicService = ((MusicService.MyBinder) service).getService();//服务和活动关联
            //内部类回调接口
            if (musicService != null) {
                // When the service reports that playback has begun, the 300 ms polling loop
                // starts. The finish callback is not used.
                musicService.setLiner(new MusicService.InterfaceAutoPlay() {
                    @Override
                    public void startPlay() {
                        Log.e("startPlay", "执行了" + 0);
                        handler.start();
                    }

                    @Override
                    public void finshPlay() {
                    }
                });
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };
    //定义Handler对象
    public Mp3ProgressHandler handler = new Mp3ProgressHandler();

    public class Mp3ProgressHandler extends Handler {
        public void start() {
            this.postDelayed(runnable, 300);
        }

        public void stop() {
            this.removeCallbacks(runnable);
        }
    }

    Runnable runnable = new Runnable() {
        public void run() {
            //每300毫秒更新进度条
            updateMp3Progress();
            // When the player is no longer playing, the clip is treated as finished: the service
            // is stopped, the row is reset to not-playing at 0, and the loop ends. Otherwise the
            // next poll is scheduled.
            if (!musicService.mp.isPlaying()) {
                musicService.stop();
                if (handler != null) {
                    handler.stop();
                }
                feedbacks.get(playPosition).setCurrentPosition(0);
                feedbacks.get(playPosition).setPlay(false);
                commonRecycleViewAdapter.notifyItemChanged(playPosition);
            } else
                handler.start();
        }
    };

    private void updateMp3Progress() {
        // Reads the bean at playPosition, so polling must start only after a click has set
        // playPosition.
        FeedBackBean.DataBean.FeedbacksBean feedbacksBean = feedbacks.get(playPosition);
        if (musicService.mp.isPlaying()) {
            feedbacksBean.setPlay(true);
        } else {
            feedbacksBean.setPlay(false);
        }
        // Produces text such as "0:42/3:20", combining the current position and the total length.
        feedbacksBean.setPlayTime(time.format(musicService.mp.getCurrentPosition()) + "/" + time.format(musicService.mp.getDuration()));
        Log.e("time=", time.format(musicService.mp.getCurrentPosition()) + "/" + time.format(musicService.mp.getDuration()));
        int currentPosition = musicService.mp.getCurrentPosition();
        feedbacksBean.setDuration(musicService.mp.getDuration());
        feedbacksBean.setCurrentPosition(currentPosition);
        // Rebinding the row pushes the new time and progress into its label and seek bar.
        commonRecycleViewAdapter.notifyItemChanged(playPosition);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only tab 0 owns a player, so other tabs have nothing to stop.
        if (position != 0)//对播放声音的处理
            return;
        if (musicService != null && musicService.mp != null && musicService.mp.isPlaying()) {
            musicService.stop();
            if (handler != null) {
                handler.stop();
            }
            // The playing entry is reset to not-playing at 0, so the row draws as stopped the next
            // time it is bound.
            feedbacks.get(playPosition).setCurrentPosition(0);
            feedbacks.get(playPosition).setPlay(false);
        }
    }

    @Override
    public void onDestroy() {
        if (position == 0) {
            // The pending poll is removed and the service listener cleared before unbinding, so no
            // callback reaches this fragment afterwards.
            handler.removeCallbacks(runnable);
            if (musicService != null) {
                musicService.setLiner(null);
            }
            getActivity().unbindService(sc);
        }
        super.onDestroy();
    }
}
