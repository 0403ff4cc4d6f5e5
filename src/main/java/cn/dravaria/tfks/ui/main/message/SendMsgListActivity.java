/*
 * Shows one of several teacher message lists in a RecyclerView, chosen by the integer "type"
 * extra, with pull-to-refresh, paging, a multi-select delete mode and agree or refuse buttons on
 * the application and invitation lists. On start the list is first filled from lists cached
 * through FileSaveManager. It is then replaced from the server through ApiRequest, and successful
 * loads are written back to that cache. Voice clips play through a bound MusicService whose player
 * is static, and a Handler posts a runnable every 300 ms that copies the player's position and
 * duration into the playing row and redraws it. The fields playPosition, lastPosition, isEdit and
 * isQuanXuan are shared by the adapters, the playback callbacks and the request callbacks, so they
 * must stay consistent with whichever list the current type uses.
 */
package cn.dravaria.tfks.ui.main.message;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.MessageRecvBean;
import cn.dravaria.tfks.bean.NotifyRecv;
import cn.dravaria.tfks.bean.NotifySend;
import cn.dravaria.tfks.ui.main.checkhomework.CheckWorkDetailActivity;
import cn.dravaria.tfks.utils.MusicService;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.ExpandableTextView;
import cn.dravaria.tfks.widget.massagegridview.FeedGridView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Sent messages (type 1) live in notifySends and all other types in notifyRecvs, and every branch
 * that touches a list checks showType first. Types 2, 4 and 5 have no voice rows, so their
 * playback branches do nothing.
 */
public class SendMsgListActivity extends BaseActivity {


    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.sendlist_recylayot)
    RecyclerView sendlistRecylayot;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.error_id_text)
    TextView error_id_text;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.quanxuan_button_id)
    Button quanxuan_button_id;
    @BindView(R.id.delete_button_id)
    Button delete_button_id;
    /**
     * Bottom bar holding the select-all and delete buttons; it is visible only while isEdit is
     * true and is hidden again after a delete or an agree or refuse succeeds.
     */
    @BindView(R.id.item_bottom_layout_id)
    LinearLayout item_bottom_layout_id;
    /**
     * Built once in loadData for the current type. Its item type is NotifySend for type 1 and
     * MessageRecvBean for every other type. The request callbacks clear and refill it, so it must
     * exist before any request is made.
     */
    private CommonRecycleViewAdapter adapter;
    private int showType = 0;//区分哪种消息，0,收到的消息,1，已发消息，2，作业收到消息，3，系统消息，4，申请收到消息，5，邀请收到消息
    /**
     * Passed to FeedGridView.setPhotoAdapter together with each row's photo list; every row uses
     * this single value.
     */
    private int photoWitch = 100;
    /**
     * Backing list for types 0, 2, 3, 4 and 5. Adapter positions are used directly as indexes into
     * it, so the adapter is refilled from this list after every change. A refresh replaces the
     * reference and a load-more appends to it.
     */
    private List<MessageRecvBean> notifyRecvs = new ArrayList<>();
    /**
     * Backing list for type 1, kept in step with the adapter in the same way as notifyRecvs.
     */
    private List<NotifySend> notifySends = new ArrayList<>();
    /**
     * True while the check boxes and the bottom bar are shown. Each adapter reads it on every
     * bind, so flipping it only takes effect after notifyDataSetChanged.
     */
    private boolean isEdit = false;
    /**
     * Select-all state. The select-all button flips it and copies it into every item's check flag,
     * so one press checks all rows and the next unchecks all, whatever the user had checked by
     * hand.
     */
    private boolean isQuanXuan = false;
    /**
     * Holds the instance built in initView until onServiceConnected replaces it with the bound
     * service, and it is nulled on disconnect. The player itself is the static MusicService.mp,
     * which is reached both through this field and through the class.
     */
    private MusicService musicService;

    /**
     * Lets the play button redraw the previously playing row back to its idle icon when a
     * different clip is started.
     */
    private int lastPosition;//上次播放的位置
    /**
     * Index into the list for the current type. It is set when a play button is pressed and then
     * read by the progress runnable, the finish callback and onPause, and a refresh resets it to
     * 0.
     */
    private int playPosition;//播放的位置
    /**
     * Formats a millisecond count as minutes and seconds by treating it as an instant after the
     * epoch, so 75,000 ms gives 1:15 and 5,000 ms gives 0:05. Minutes are not padded and hours are
     * not shown, so 3,700,000 ms (61 min 40 s) prints as 1:40.
     */
    private SimpleDateFormat time = new SimpleDateFormat("m:ss");

    {
        // UTC is needed because the count is formatted as a date. In a zone with a 30-minute
        // offset, 75,000 ms would otherwise print as 31:15.
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * pageIndex is the zero-based page sent to the server. Load-more increments it before the
     * request, and a failure steps it back so the same page is asked for again; the steps back
     * stop at 0.
     */
    private int pageIndex = 0, pageSize = 300;

    @Override
    public int getLayoutId() {
        return R.layout.sendmsg_list_view;
    }

    /**
     * No presenter is used here; requests go directly through ApiRequest and are registered with
     * mRxManager.
     */
    @Override
    public void initPresenter() {

    }

    /**
     * Stops a clip that is still playing when the activity leaves the foreground, and resets the
     * playing row to position 0 and not playing. Types 2, 4 and 5 have no voice rows, so nothing
     * is done for them. The row is not redrawn here, so the reset shows on the next bind.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (musicService != null) {
            if (MusicService.mp != null) {
                if (MusicService.mp.isPlaying()) {
                    switch (showType) {
                        case 1:
                            musicService.stop();
                            if (handler != null) {
                                handler.stop();
                            }
                            // playPosition was set from an adapter position when the clip started,
                            // so it is used as an index without a bounds check.
                            notifySends.get(playPosition).setCurrentPosition(0);
                            notifySends.get(playPosition).setPlay(false);
                            break;
                        case 2:

                            break;
                        case 0:
                        case 3:
                            musicService.stop();
                            if (handler != null) {
                                handler.stop();
                            }
                            notifyRecvs.get(playPosition).setCurrentPosition(0);
                            notifyRecvs.get(playPosition).setPlay(false);
                            break;
                        case 4:

                            break;
                        case 5:

                            break;
                    }
                }
            }
        }
    }

    /**
     * Removes any pending progress tick so the runnable no longer runs after destruction. It then
     * clears the service's play listener so finish callbacks stop reaching this activity, and
     * unbinds the connection made in bindServiceConnection. The service was also started with
     * startService, so unbinding alone does not stop it.
     */
    @Override
    public void onDestroy() {
        //停止拖动条更新线程
        handler.removeCallbacks(runnable);
        //解绑服务
        if (musicService != null) {
            musicService.setLiner(null);
        }
        unbindService(sc);
        super.onDestroy();
    }

    /**
     * Reads the list type from the intent extras, which must be present; a missing "type" key
     * yields 0, the received-messages list. It then binds the player service, wires the title-bar
     * edit toggle and the select-all and delete buttons, and configures the RecyclerView. It calls
     * loadData last, because loadData builds the adapter these listeners use.
     */
    @Override
    public void initView() {
        // The empty-state view starts hidden; the request callbacks show it when a load fails or
        // returns nothing.
        error_view.setVisibility(View.GONE);
        error_id_text.setText("暂无消息");
        showType = getIntent().getExtras().getInt("type");
        Log.d("hint", "ready to new MusicService");
        // This instance only fills the field until the binding completes; onServiceConnected
        // replaces it with the service taken from the binder.
        musicService = new MusicService(this);
        Log.d("hint", "finish to new MusicService");
        bindServiceConnection();
        item_bottom_layout_id.setVisibility(View.GONE);
        //标题栏编辑操作
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setRightTitleVisibility(true);
        titleView.setRightTitle("编辑");
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving edit mode hides the check boxes and the bottom bar and clears the
                // select-all flag. Each item's own check flag is left as it was, so entering edit
                // mode again shows the same selection.
                if (isEdit) {
                    titleView.setRightTitle("编辑");
                    isEdit = false;
                    isQuanXuan = false;
                    item_bottom_layout_id.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    titleView.setRightTitle("取消");
                    isEdit = true;
                    item_bottom_layout_id.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }

            }
        });
        sendlistRecylayot.setLayoutManager(new LinearLayoutManager(this));
        sendlistRecylayot.setNestedScrollingEnabled(false);
        sendlistRecylayot.setHasFixedSize(true);
        // A zero change duration stops the item animator from cross-fading a row on each
        // notifyItemChanged, which happens every 300 ms while a clip plays.
        sendlistRecylayot.getItemAnimator().setChangeDuration(0);
        quanxuan_button_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //全选
                if (showType == 1) {
                    if (notifySends == null) {
                        return;
                    }
                    if (notifySends.size() <= 0) {
                        return;
                    }
                    if (isQuanXuan) {
                        isQuanXuan = false;
                    } else {
                        isQuanXuan = true;
                    }
                    // Every item gets the same flag, which overrides any checks made one by one.
                    for (int i = 0; i < notifySends.size(); i++) {
                        notifySends.get(i).setCheck(isQuanXuan);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    if (notifyRecvs == null) {
                        return;
                    }
                    if (notifyRecvs.size() <= 0) {
                        return;
                    }
                    if (isQuanXuan) {
                        isQuanXuan = false;
                    } else {
                        isQuanXuan = true;
                    }
                    for (int i = 0; i < notifyRecvs.size(); i++) {
                        notifyRecvs.get(i).setCheck(isQuanXuan);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        delete_button_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除
                StringBuffer buffer = new StringBuffer();
                // Collects the ids of checked items as a comma-separated string: notifyId for sent
                // messages and recvId for all other types. For checked ids 12 and 15 the buffer
                // holds 12,15, with a trailing comma.
                if (showType == 1) {
                    NotifySend notifySend;
                    for (int i = 0; i < notifySends.size(); i++) {
                        notifySend = notifySends.get(i);
                        if (notifySend.isCheck() == true) {
                            buffer.append(notifySend.getNotifyId());
                            buffer.append(",");
                        }
                    }
                } else {
                    MessageRecvBean recvBean;
                    for (int i = 0; i < notifyRecvs.size(); i++) {
                        recvBean = notifyRecvs.get(i);
                        if (recvBean.isCheck() == true) {
                            buffer.append(recvBean.getRecvId());
                            buffer.append(",");
                        }
                    }
                }
                // With no checked item the buffer stays empty and no request is sent.
                if (StringUtils.isEmpty(buffer.toString())) {
                    return;
                }

                // Drops the trailing comma, turning 12,15, into 12,15 before it is sent.
                getDeleteRequest(buffer.toString().substring(0, buffer.toString().length() - 1));
            }
        });


        loadData();
    }

    /**
     * 绑定连接后台播放
     */
    private void bindServiceConnection() {
        // Starting the service and also binding to it with BIND_AUTO_CREATE keeps it running apart
        // from this binding while still delivering the binder to sc. The binding completes
        // asynchronously, so musicService holds the initView instance until onServiceConnected
        // runs.
        Intent intent = new Intent(this, MusicService.class);
        startService(intent);
        bindService(intent, sc, BIND_AUTO_CREATE);
    }

    /**
     * Its callbacks run on the main thread. On connect it swaps in the bound service and installs
     * the play listener that drives the progress loop.
     */
    private ServiceConnection sc = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to MusicService.MyBinder to reach the service object itself.
            musicService = ((MusicService.MyBinder) service).getService();
            if (musicService != null) {
                // startPlay begins the 300 ms progress loop once the service reports that playback
                // has started. finshPlay stops the player and the loop and resets the row when the
                // clip ends.
                musicService.setLiner(new MusicService.InterfaceAutoPlay() {
                    @Override
                    public void startPlay() {
                        Log.e("startPlay", "执行了" + 0);
                        handler.start();
                    }

                    @Override
                    public void finshPlay() {
                        switch (showType) {
                            case 1:
                                musicService.stop();
                                if (handler != null) {
                                    handler.stop();
                                }
                                // The list can be empty after a refresh that returned nothing, so
                                // the row reset is skipped then; the player and the loop have
                                // already been stopped above.
                                if (notifySends.size() <= 0) {
                                    return;
                                }
                                notifySends.get(playPosition).setCurrentPosition(0);
                                notifySends.get(playPosition).setPlay(false);
                                adapter.notifyItemChanged(playPosition);
                                break;
                            case 2:

                                break;
                            case 0:
                            case 3:
                                musicService.stop();
                                if (handler != null) {
                                    handler.stop();
                                }
                                if (notifyRecvs.size() <= 0) {
                                    return;
                                }
                                notifyRecvs.get(playPosition).setCurrentPosition(0);
                                notifyRecvs.get(playPosition).setPlay(false);
                                adapter.notifyItemChanged(playPosition);
                                break;
                            case 4:
                                break;
                            case 5:

                                break;
                        }


                    }
                });
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After this, the paths that check musicService for null skip stopping playback.
            musicService = null;
        }
    };

    /**声音进度条更新线程*/
    Runnable runnable = new Runnable() {
        // One tick of the progress loop, run on the main thread because the handler was built
        // there. It refreshes the playing row, then either stops and resets the row when the
        // player has stopped, or schedules the next tick 300 ms later.
        @SuppressLint("LongLogTag")
        @Override
        public void run() {
            // updateMp3Progress runs before the check, so the row gets the final position even on
            // the tick that finds the player stopped.
            updateMp3Progress();
            boolean playing = musicService.mp.isPlaying();
            // Any state in which the player is not playing ends the loop and resets the row to the
            // start.
            if (!playing) {
                // 播放完了
                Log.e("musicService.mp.isPlaying", "执行了关闭");
                switch (showType) {
                    case 1:
                        musicService.stop();
                        if (handler != null) {
                            handler.stop();
                        }
                        notifySends.get(playPosition).setCurrentPosition(0);
                        notifySends.get(playPosition).setPlay(false);
                        adapter.notifyItemChanged(playPosition);
                        break;
                    case 2:

                        break;
                    case 0:
                    case 3:
                        musicService.stop();
                        if (handler != null) {
                            handler.stop();
                        }
                        notifyRecvs.get(playPosition).setCurrentPosition(0);
                        notifyRecvs.get(playPosition).setPlay(false);
                        adapter.notifyItemChanged(playPosition);
                        break;
                    case 4:

                        break;
                    case 5:

                        break;
                }

            } else {
                Log.e("musicService.mp.isPlaying", "执行了刷新");
                // Each tick schedules the next one, so the loop runs until a tick finds the player
                // stopped or stop removes the pending tick.
                handler.start();
            }
        }
    };
    /**
     * Created during field initialisation on the main thread, so the no-argument Handler
     * constructor ties it to the main looper. This is what lets the runnable touch views and the
     * adapter.
     */
    public Mp3ProgressHandler handler = new Mp3ProgressHandler();

    /**更新声音进度条*/
    private void updateMp3Progress() {
        // Copies the static player's state into the item at playPosition: its play flag, a text
        // such as 0:42/1:15 for 42,000 ms of 75,000 ms, its duration and its current position. The
        // seek bar's max and progress are bound from the last two on the next bind, and only that
        // row is redrawn.
        MessageRecvBean recvBean;
        NotifySend notifySend;
        int currentPosition;
        switch (showType) {
            case 1:
                notifySend = notifySends.get(playPosition);
                if (musicService.mp.isPlaying()) {
                    notifySend.setPlay(true);
                } else {
                    notifySend.setPlay(false);
                }
                notifySend.setPlayTime(time.format(musicService.mp.getCurrentPosition()) + "/" + time.format(musicService.mp.getDuration()));
                Log.e("time=", time.format(musicService.mp.getCurrentPosition())
                        + "/" + time.format(musicService.mp.getDuration()));
                currentPosition = musicService.mp.getCurrentPosition();
                notifySend.setDuration(musicService.mp.getDuration());
                notifySend.setCurrentPosition(currentPosition);
                adapter.notifyItemChanged(playPosition);
                break;
            case 2:

                break;
            case 0:
            case 3:
                recvBean = notifyRecvs.get(playPosition);
                if (musicService.mp.isPlaying()) {
                    recvBean.setPlay(true);
                } else {
                    recvBean.setPlay(false);
                }
                recvBean.setPlayTime(time.format(musicService.mp.getCurrentPosition()) + "/" + time.format(musicService.mp.getDuration()));
                Log.e("time=", time.format(musicService.mp.getCurrentPosition())
                        + "/" + time.format(musicService.mp.getDuration()));
                currentPosition = musicService.mp.getCurrentPosition();
                recvBean.setDuration(musicService.mp.getDuration());
                recvBean.setCurrentPosition(currentPosition);
                adapter.notifyItemChanged(playPosition);
                break;
            case 4:

                break;
            case 5:

                break;
        }
    }

    /**
     * 声音线程更新类
     */
    public class Mp3ProgressHandler extends Handler {

        /**
         * 开始更新拖动条
         */
        public void start() {
            // 300毫秒后执行一次runnable
            postDelayed(runnable, 300);
        }

        /**
         * 停止更新进度条
         */
        public void stop() {
            // Removes every pending tick of the shared runnable, so a single stop ends the loop
            // even if start was called more than once.
            removeCallbacks(runnable);
        }
    }

    /**
     * Top margin in pixels given only to the first row, so the list starts 24 px below its top
     * edge; every other row gets 0.
     */
    private int matrSize = 24;

    /**
     * Sets the title and row layout for showType, builds the matching adapter and attaches it,
     * then wires pull-to-refresh and load-more and starts a refresh. Finally it shows the cached
     * list for this type at once, and those rows are replaced when the server response arrives.
     */
    public void loadData() {

        switch (showType) {
            case 0://收到的消息
            case 3://系统消息
                if (showType == 0) {
                    titleView.setTitleText("收到消息");
                } else {
                    titleView.setTitleText("系统消息");
                }
                // Rows for received and system messages: sender avatar, text, friendly time, an
                // optional voice clip with play button and seek bar, an optional photo grid and a
                // check box in edit mode.
                adapter = new CommonRecycleViewAdapter<MessageRecvBean>(this, R.layout.apply_item_view) {
                    @Override
                    public void convert(final ViewHolderHelper helper, final MessageRecvBean o) {
                        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                        // getViewHolderPosition is the row's adapter position, which matches the
                        // index in notifyRecvs because the adapter is filled from that list.
                        if (helper.getViewHolderPosition() == 0) {
                            params.topMargin = matrSize;
                        } else {
                            params.topMargin = 0;
                        }
                        String sex = o.getSendSex();
                        // Received messages show the sender's thumbnail or a fallback icon; system
                        // messages always show the logo resource.
                        if (showType == 0) {
                            if (!StringUtils.isEmpty(o.getSendThumbnail())) {
                                helper.setSmallRoundUrl(R.id.msg_item_img_id, o.getSendThumbnail());
                            } else {
                                // A sex of "male" picks interact_icon, any other non-empty value
                                // picks teacher_women_icon, and an empty value falls back to
                                // interact_icon.
                                if (!StringUtils.isEmpty(sex)) {
                                    if ("male".equals(sex)) {
                                        helper.getView(R.id.msg_item_img_id).setBackgroundResource(R.mipmap.interact_icon);
                                    } else {
                                        helper.getView(R.id.msg_item_img_id).setBackgroundResource(R.mipmap.teacher_women_icon);
                                    }
                                } else {
                                    helper.getView(R.id.msg_item_img_id).setBackgroundResource(R.mipmap.interact_icon);
                                }
                            }

                        } else {
                            helper.getView(R.id.msg_item_img_id).setBackgroundResource(R.mipmap.logo);
                        }
                        helper.getConvertView().setLayoutParams(params);
                        ((ExpandableTextView) helper.getView(R.id.msg_text_id)).setText(o.getContent());
                        helper.setText(R.id.msg_toname_id, o.getSendName());
                        // The voice and photo views are hidden first and shown again below only
                        // when the item has them, since row views are reused between items.
                        helper.getView(R.id.auto_voice_relayout).setVisibility(View.GONE);
                        helper.getView(R.id.gv_photo).setVisibility(View.GONE);
                        helper.setText(R.id.msg_senditem_time_id, TimeUtil.getfriendlyTime(o.getcTimestamp()));
                        /**声音*/
                        if (StringUtils.isEmpty(o.getVoice())) {
                            helper.getView(R.id.auto_voice_relayout).setVisibility(View.GONE);
                        } else {
                            helper.getView(R.id.auto_voice_relayout).setVisibility(View.VISIBLE);
                            // A playing row shows the stop icon and the elapsed/total text written
                            // by updateMp3Progress, or 00:00 before the first tick. An idle row
                            // hides the text with INVISIBLE, so its space stays.
                            if (o.isPlay()) {
                                helper.getView(R.id.voice_time_id).setVisibility(View.VISIBLE);
                                if (StringUtils.isEmpty(o.getPlayTime())) {
                                    helper.setText(R.id.voice_time_id, "00:00");
                                } else {
                                    helper.setText(R.id.voice_time_id, o.getPlayTime());
                                }

                                helper.getView(R.id.auto_voice_play_id).setBackgroundResource(R.mipmap.auto_voice_stop_icon);
                            } else {
                                helper.getView(R.id.voice_time_id).setVisibility(View.INVISIBLE);
                                helper.getView(R.id.auto_voice_play_id).setBackgroundResource(R.mipmap.auto_voice_play_icon);

                            }

                            // The seek bar only displays progress. Its max and progress are the
                            // item's duration and current position in milliseconds, and both stay
                            // 0 until the first progress tick.
                            final SeekBar seekBar = helper.getView(R.id.voice_seekbar_id);
                            seekBar.setMax(o.getDuration());
                            seekBar.setProgress(o.getCurrentPosition());
                            //禁用滑动
                            seekBar.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // Consuming every touch keeps the user from dragging the bar.
                                    return true;
                                }
                            });
                            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                @Override
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                    if (fromUser) {
                                        MusicService.mp.seekTo(seekBar.getProgress());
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
                                    // The clicked row becomes playPosition, and the item's own
                                    // play flag decides between starting and stopping.
                                    playPosition = helper.getViewHolderPosition();
                                    if (!o.isPlay()) {
                                        // Starting flips the clicked item's flag from false to
                                        // true, clears every other item's flag and zeroes every
                                        // position, so only the clicked row is marked as playing.
                                        for (int i = 0; i < notifyRecvs.size(); i++) {
                                            if (i == playPosition) {
                                                notifyRecvs.get(i).setPlay(!notifyRecvs.get(i).isPlay());
                                            } else {
                                                notifyRecvs.get(i).setPlay(false);
                                            }

                                            notifyRecvs.get(i).setCurrentPosition(0);
                                        }
                                        // Redrawing the previous row turns its stop icon back into
                                        // a play icon; when the same row is clicked again it is
                                        // not redrawn twice.
                                        if (lastPosition != playPosition) {
                                            adapter.notifyItemChanged(lastPosition);
                                            lastPosition = playPosition;
                                        }
                                        adapter.notifyItemChanged(playPosition);
                                        // A clip that is still playing is stopped and its loop
                                        // removed before the new clip starts, so the old loop
                                        // stops updating its row.
                                        if (musicService.mp.isPlaying()) {
                                            musicService.stop();
                                            if (handler != null) {
                                                handler.stop();
                                            }
                                        }

                                        // stratMusic gets this activity, a buffering listener and
                                        // the item's voice value. The listener turns a percentage
                                        // into seek-bar units: 40 percent of a 90,000 ms clip sets
                                        // the secondary progress to 36,000. The progress loop
                                        // starts from the service's startPlay callback, not from
                                        // here.
                                        musicService.stratMusic(SendMsgListActivity.this, new MusicService.OnCacheListener() {
                                            @Override
                                            public void getCacheProgress(int percent) {
                                                //获取缓冲进度
                                                seekBar.setSecondaryProgress(percent * musicService.mp.getDuration() / 100);
                                            }
                                        }, o.getVoice());
                                    } else {
                                        // Pressing a playing row stops playback and resets it to
                                        // the start rather than pausing.
                                        musicService.stop();
                                        if (handler != null) {
                                            handler.stop();
                                        }
                                        notifyRecvs.get(playPosition).setCurrentPosition(0);
                                        notifyRecvs.get(playPosition).setPlay(false);
                                        adapter.notifyItemChanged(playPosition);
                                    }


                                }
                            });
                        }
                        /**图片*/
                        FeedGridView gv_photo = helper.getView(R.id.gv_photo);
                        // Images is an array. A null or empty array hides the grid; otherwise the
                        // grid is shown with the shared width value.
                        if (o.getImages() != null) {
                            List<String> photoList = Arrays.asList(o.getImages());
                            if (photoList != null && photoList.size() > 0) {
                                gv_photo.setVisibility(View.VISIBLE);
                                gv_photo.setPhotoAdapter(photoList, photoWitch);
                            } else {
                                gv_photo.setVisibility(View.GONE);
                            }
                        } else {
                            gv_photo.setVisibility(View.GONE);
                        }
                        //线
                        if (StringUtils.isEmpty(o.getVoice()) && o.getImages() == null) {
                            // The divider is hidden only when there is neither a voice value nor
                            // an image array, so an empty non-null array still shows it.
                            helper.getView(R.id.apply_line_id).setVisibility(View.GONE);
                        } else {
                            helper.getView(R.id.apply_line_id).setVisibility(View.VISIBLE);
                        }
                        //编辑
                        if (isEdit) {
                            // Each bind installs a fresh click listener. The listener reads the
                            // holder's current position, toggles that item's check flag and
                            // rebinds all rows so the icon updates.
                            helper.getView(R.id.msg_check_id).setVisibility(View.VISIBLE);
                            if (o.isCheck()) {
                                helper.getView(R.id.msg_check_id).setBackgroundResource(R.mipmap.check_blue_icon);
                            } else {
                                helper.getView(R.id.msg_check_id).setBackgroundResource(R.mipmap.check_gray_icon);

                            }

                            helper.getView(R.id.msg_check_id).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    notifyRecvs.get(helper.getViewHolderPosition()).setCheck(!notifyRecvs.get(helper.getViewHolderPosition()).isCheck());
                                    adapter.notifyDataSetChanged();
                                }
                            });

                        } else {
                            helper.getView(R.id.msg_check_id).setVisibility(View.GONE);
                        }

                    }
                };

                break;
            case 1://已发消息
                titleView.setTitleText("已发消息");
                // Rows for sent messages show the signed-in teacher's avatar, the joined recipient
                // names, a read count and the same voice, photo and check-box handling as received
                // rows, all on notifySends.
                adapter = new CommonRecycleViewAdapter<NotifySend>(this, R.layout.msg_send_item_view) {
                    @Override
                    public void convert(final ViewHolderHelper helper, final NotifySend o) {
                        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                        if (helper.getViewHolderPosition() == 0) {
                            params.topMargin = matrSize;
                        } else {
                            params.topMargin = 0;
                        }
                        helper.getConvertView().setLayoutParams(params);
                        ((ExpandableTextView) helper.getView(R.id.msg_text_id)).setText(o.getContent());
                        // The avatar comes from the logged-in teacher's sex. Here an empty value
                        // picks teacher_women_icon, unlike in the received list.
                        String sex = FileSaveManager.getUser().data.getTeacher().getSex();
                        if (!StringUtils.isEmpty(FileSaveManager.getUser().data.getTeacher().getSex())) {
                            if ("male".equals(sex)) {
                                helper.getView(R.id.msg_item_img_id).setBackgroundResource(R.mipmap.interact_icon);
                            } else {
                                helper.getView(R.id.msg_item_img_id).setBackgroundResource(R.mipmap.teacher_women_icon);
                            }
                        } else {
                            helper.getView(R.id.msg_item_img_id).setBackgroundResource(R.mipmap.teacher_women_icon);
                        }
                        String teacherString = "";
                        String classGruop = "";
                        if (o.getTarget() != null) {
                            // The commons-lang3 join with no separator concatenates the target's
                            // string form and a comma. If the teacher target prints as [A, B], the
                            // result is [A, B],; removing the brackets and cutting the last
                            // character gives A, B. A null target yields just a comma, which
                            // reduces to an empty string.
                            teacherString = org.apache.commons.lang3.StringUtils.join(new Object[]{o.getTarget().getTeacherTarget() == null ? "" : o.getTarget().getTeacherTarget(), ","});
                            classGruop = org.apache.commons.lang3.StringUtils.join(new Object[]{o.getTarget().getStudentTarget() == null ? "" : o.getTarget().getStudentTarget(), ","});
                            if (!StringUtils.isEmpty(teacherString)) {
                                teacherString = teacherString.replace("[", "").replace("]", "");
                                teacherString = teacherString.substring(0, teacherString.length() - 1);
                            }
                            if (!StringUtils.isEmpty(classGruop)) {
                                classGruop = classGruop.replace("[", "").replace("]", "");
                                classGruop = classGruop.substring(0, classGruop.length() - 1);
                                // A comma goes between the two parts only when both are non-empty,
                                // so teachers A and class C give the name line A,C.
                                if (!StringUtils.isEmpty(teacherString) && !StringUtils.isEmpty(classGruop)) {
                                    teacherString = teacherString + ",";
                                }

                            }
                        }
                        helper.setText(R.id.msg_toname_id, teacherString + classGruop);
                        helper.getView(R.id.auto_voice_relayout).setVisibility(View.GONE);
                        helper.getView(R.id.gv_photo).setVisibility(View.GONE);
                        // Read count over target count, for example 3/10 followed by the readers
                        // label.
                        helper.setText(R.id.msg_senditem_num_id, o.getReadedTargetCounter() + "/" + o.getTargetCounter() + "人查阅");
                        helper.setText(R.id.msg_senditem_time_id, TimeUtil.getfriendlyTime(o.getCtimeRsp()));
                        /**声音*/
                        if (StringUtils.isEmpty(o.getVoice())) {
                            helper.getView(R.id.auto_voice_relayout).setVisibility(View.GONE);
                        } else {
                            helper.getView(R.id.auto_voice_relayout).setVisibility(View.VISIBLE);
                            if (o.isPlay()) {
                                helper.getView(R.id.voice_time_id).setVisibility(View.VISIBLE);
                                if (StringUtils.isEmpty(o.getPlayTime())) {
                                    helper.setText(R.id.voice_time_id, "00:00");
                                } else {
                                    helper.setText(R.id.voice_time_id, o.getPlayTime());
                                }

                                helper.getView(R.id.auto_voice_play_id).setBackgroundResource(R.mipmap.auto_voice_stop_icon);
                            } else {
                                helper.getView(R.id.voice_time_id).setVisibility(View.INVISIBLE);
                                helper.getView(R.id.auto_voice_play_id).setBackgroundResource(R.mipmap.auto_voice_play_icon);

                            }

                            final SeekBar seekBar = helper.getView(R.id.voice_seekbar_id);
                            seekBar.setMax(o.getDuration());
                            seekBar.setProgress(o.getCurrentPosition());
                            //禁用滑动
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
                                        MusicService.mp.seekTo(seekBar.getProgress());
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
                                    // Same start or stop logic as the received rows, applied to
                                    // notifySends.
                                    playPosition = helper.getViewHolderPosition();
                                    if (!o.isPlay()) {
                                        for (int i = 0; i < notifySends.size(); i++) {
                                            if (i == playPosition) {
                                                notifySends.get(i).setPlay(!notifySends.get(i).isPlay());
                                            } else {
                                                notifySends.get(i).setPlay(false);
                                            }

                                            notifySends.get(i).setCurrentPosition(0);
                                        }
                                        if (lastPosition != playPosition) {
                                            adapter.notifyItemChanged(lastPosition);
                                            lastPosition = playPosition;
                                        }
                                        adapter.notifyItemChanged(playPosition);
                                        if (musicService.mp.isPlaying()) {
                                            musicService.stop();
                                            if (handler != null) {
                                                handler.stop();
                                            }
                                        }

                                        musicService.stratMusic(SendMsgListActivity.this, new MusicService.OnCacheListener() {
                                            @Override
                                            public void getCacheProgress(int percent) {
                                                //获取缓冲进度
                                                seekBar.setSecondaryProgress(percent * musicService.mp.getDuration() / 100);
                                            }
                                        }, o.getVoice());
                                    } else {
                                        musicService.stop();
                                        if (handler != null) {
                                            handler.stop();
                                        }
                                        notifySends.get(playPosition).setCurrentPosition(0);
                                        notifySends.get(playPosition).setPlay(false);
                                        adapter.notifyItemChanged(playPosition);
                                    }


                                }
                            });
                        }
                        // Sent messages take their pictures from getImagesRsp rather than
                        // getImages, with the same null and empty handling.
                        FeedGridView gv_photo = helper.getView(R.id.gv_photo);
                        /**图片展示*/
                        if (o.getImagesRsp() != null) {
                            List<String> photoList = Arrays.asList(o.getImagesRsp());
                            if (photoList != null && photoList.size() > 0) {
                                gv_photo.setVisibility(View.VISIBLE);
                                gv_photo.setPhotoAdapter(photoList, photoWitch);
                            } else {
                                gv_photo.setVisibility(View.GONE);
                            }
                        } else {
                            gv_photo.setVisibility(View.GONE);
                        }
                        //编辑
                        if (isEdit) {
                            helper.getView(R.id.msg_check_id).setVisibility(View.VISIBLE);
                            if (o.isCheck()) {
                                helper.getView(R.id.msg_check_id).setBackgroundResource(R.mipmap.check_blue_icon);
                            } else {
                                helper.getView(R.id.msg_check_id).setBackgroundResource(R.mipmap.check_gray_icon);

                            }

                            helper.getView(R.id.msg_check_id).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Toggles the check flag of the sent item at the holder's
                                    // current position, then rebinds every row.
                                    notifySends.get(helper.getViewHolderPosition()).setCheck(!notifySends.get(helper.getViewHolderPosition()).isCheck());
                                    adapter.notifyDataSetChanged();


                                }
                            });

                        } else {
                            helper.getView(R.id.msg_check_id).setVisibility(View.GONE);
                        }


                    }
                };
                break;
            case 2://作业收到消息
                titleView.setTitleText("作业消息");
                // Homework rows have no voice, photo or divider handling. They always show the
                // logo and open the homework detail when tapped.
                adapter = new CommonRecycleViewAdapter<MessageRecvBean>(this, R.layout.apply_item_view) {
                    @Override
                    public void convert(final ViewHolderHelper helper, final MessageRecvBean o) {
                        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                        if (helper.getViewHolderPosition() == 0) {
                            params.topMargin = matrSize;
                        } else {
                            params.topMargin = 0;
                        }
                        helper.getView(R.id.msg_item_img_id).setBackgroundResource(R.mipmap.logo);
                        helper.getConvertView().setLayoutParams(params);
                        ((ExpandableTextView) helper.getView(R.id.msg_text_id)).setText(o.getContent());
                        helper.setText(R.id.msg_toname_id, o.getSendName());
                        helper.getView(R.id.auto_voice_relayout).setVisibility(View.GONE);
                        helper.getView(R.id.gv_photo).setVisibility(View.GONE);
                        helper.getView(R.id.msg_senditem_num_id).setVisibility(View.VISIBLE);
                        helper.setText(R.id.msg_senditem_time_id, TimeUtil.getfriendlyTime(o.getcTimestamp()));
                        //编辑
                        if (isEdit) {
                            helper.getView(R.id.msg_check_id).setVisibility(View.VISIBLE);
                            if (o.isCheck()) {
                                helper.getView(R.id.msg_check_id).setBackgroundResource(R.mipmap.check_blue_icon);
                            } else {
                                helper.getView(R.id.msg_check_id).setBackgroundResource(R.mipmap.check_gray_icon);

                            }

                            helper.getView(R.id.msg_check_id).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    notifyRecvs.get(helper.getViewHolderPosition()).setCheck(!notifyRecvs.get(helper.getViewHolderPosition()).isCheck());
                                    adapter.notifyDataSetChanged();

                                }
                            });

                        } else {
                            helper.getView(R.id.msg_check_id).setVisibility(View.GONE);
                        }
                        // Tapping a row opens CheckWorkDetailActivity with the homeworkId from the
                        // item's extra content map. An item without that map, or with an empty id,
                        // does nothing.
                        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                String homeworkId = "";
                                if (o.getExtraContent() != null) {
                                    homeworkId = o.getExtraContent().get("homeworkId");
                                }

                                if (StringUtils.isEmpty(homeworkId)) {
                                    return;
                                }
                                bundle.putString("homeworkId", homeworkId);
                                startActivity(CheckWorkDetailActivity.class, bundle);
                            }
                        });
                    }
                };
                break;
            case 4://申请收到消息
            case 5://邀请收到消息
                // Types 4 and 5 share one layout and differ only in their title.
                if (showType == 4){
                    titleView.setTitleText("申请消息");
                }else  if (showType == 5){
                    titleView.setTitleText("邀请消息");
                }

                adapter = new CommonRecycleViewAdapter<MessageRecvBean>(this, R.layout.apply_item_view) {
                    @Override
                    public void convert(final ViewHolderHelper helper, final MessageRecvBean o) {
                        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                        if (helper.getViewHolderPosition() == 0) {
                            params.topMargin = matrSize;
                        } else {
                            params.topMargin = 0;
                        }
                        String sex = o.getSendSex();
                        if (!StringUtils.isEmpty(o.getSendThumbnail())) {
                            helper.setSmallRoundUrl(R.id.msg_item_img_id, o.getSendThumbnail());
                        } else {
                            if (!StringUtils.isEmpty(sex)) {
                                if ("male".equals(sex)) {
                                    helper.getView(R.id.msg_item_img_id).setBackgroundResource(R.mipmap.interact_icon);
                                } else {
                                    helper.getView(R.id.msg_item_img_id).setBackgroundResource(R.mipmap.teacher_women_icon);
                                }
                            } else {
                                helper.getView(R.id.msg_item_img_id).setBackgroundResource(R.mipmap.interact_icon);
                            }
                        }
                        helper.getConvertView().setLayoutParams(params);
                        ((ExpandableTextView) helper.getView(R.id.msg_text_id)).setText(o.getContent());
                        // These rows hide the divider, voice, photos and read counter and show the
                        // refuse and confirm buttons instead.
                        helper.getView(R.id.apply_line_id).setVisibility(View.GONE);
                        helper.setText(R.id.msg_toname_id, o.getSendName());
                        helper.getView(R.id.auto_voice_relayout).setVisibility(View.GONE);
                        helper.getView(R.id.gv_photo).setVisibility(View.GONE);
                        helper.getView(R.id.msg_senditem_num_id).setVisibility(View.GONE);
                        helper.getView(R.id.apply_yaoqing_bottom_id).setVisibility(View.VISIBLE);
                        helper.setText(R.id.msg_senditem_time_id, TimeUtil.getfriendlyTime(o.getcTimestamp()));

                        helper.getView(R.id.msg_refuse_id).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Refuse sends handleStatus 0 and confirm sends 1, both for this
                                // item's recvId.
                                getAgreeOrRefuseRequest(o.getRecvId(), 0);
                            }
                        });
                        helper.getView(R.id.msg_confirm_id).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAgreeOrRefuseRequest(o.getRecvId(), 1);
                            }
                        });

                        if (isEdit) {
                            helper.getView(R.id.msg_check_id).setVisibility(View.VISIBLE);
                            if (o.isCheck()) {
                                helper.getView(R.id.msg_check_id).setBackgroundResource(R.mipmap.check_blue_icon);
                            } else {
                                helper.getView(R.id.msg_check_id).setBackgroundResource(R.mipmap.check_gray_icon);

                            }

                            helper.getView(R.id.msg_check_id).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    notifyRecvs.get(helper.getViewHolderPosition()).setCheck(!notifyRecvs.get(helper.getViewHolderPosition()).isCheck());
                                    adapter.notifyDataSetChanged();

                                }
                            });

                        } else {
                            helper.getView(R.id.msg_check_id).setVisibility(View.GONE);
                        }

                    }
                };

                break;
        }
        // The adapter is attached before the refresh listener and the cache load, both of which
        // clear and refill it.
        sendlistRecylayot.setAdapter(adapter);

        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // The reload is posted 300 ms later. When it runs it stops any playing clip,
                // clears that row's play flag, resets both positions and the page index, and
                // requests page 0 with isRefresh true so the list is replaced.
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (musicService != null && MusicService.mp != null && MusicService.mp.isPlaying()) {
                            musicService.stop();
                            handler.stop();
                            // The bounds check guards against a playPosition left over from a
                            // longer list.
                            if (showType == 1 && playPosition < notifySends.size()) {
                                notifySends.get(playPosition).setPlay(false);
                            } else if ((showType == 0 || showType == 3) && playPosition < notifyRecvs.size()) {
                                notifyRecvs.get(playPosition).setPlay(false);
                            }
                            adapter.notifyItemChanged(playPosition);
                        }
                        lastPosition = 0;
                        playPosition = 0;
                        pageIndex = 0;
                        if (showType == 1) {
                            getListRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), true);
                        } else {
                            getListRecvRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), getTypeString(), true);
                        }
                    }
                }, 300);
                materialRefreshLayout.finishRefreshLoadMore();
            }

            @Override
            public void onfinish() {
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                // Load-more waits 3 seconds, then asks for the next page with isRefresh false so
                // the results are appended. A failed page undoes the increment.
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {//加载下一页
                        pageIndex++;
                        if (showType == 1) {
                            getListRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), false);
                        } else {
                            getListRecvRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), getTypeString(), false);
                        }
                    }
                }, 3000);
            }
        });
        // The server request is posted with a delay and answered asynchronously, so the cached
        // rows filled in below appear first.
        refresh.autoRefresh();

        // Sent messages have their own cached list. Other types share one map of cached lists
        // keyed by the code from getTypeString. A missing or empty cache leaves the list empty.
        if (showType == 1) {
            List<NotifySend> notifySendsReuslt = FileSaveManager.getSendMsg();
            if (notifySendsReuslt != null && notifySendsReuslt.size() > 0) {
                notifySends = notifySendsReuslt;
                adapter.clear();
                adapter.addAll(notifySends);
            }
        } else {
            Map<String, List<MessageRecvBean>> maps = FileSaveManager.getOtherMsgData();
            if (maps != null && maps.size() > 0) {
                List<MessageRecvBean> notifyRecvResult = maps.get(getTypeString());
                if (notifyRecvResult != null && notifyRecvResult.size() > 0) {
                    // The cached list becomes the backing list, so later adapter positions index
                    // into it.
                    notifyRecvs = notifyRecvResult;
                    adapter.clear();
                    adapter.addAll(notifyRecvs);
                }
            }
        }
    }

    /**
     * Maps showType to the server's type code: 0 to 00, 2 to 01, 3 to 02, 4 to 05 and 5 to 04. Any
     * other value, 1 included, falls back to 00. The same code keys the cache map, so each type's
     * cache stays separate.
     */
    public String getTypeString() {
        String type = "00";
        if (showType == 0) {//收到消息
            type = "00";
        } else if (showType == 2) {//作业消息
            type = "01";
        } else if (showType == 3) {//系统消息
            type = "02";
        } else if (showType == 4) {//申请消息
            type = "05";
        } else if (showType == 5) {//邀请消息
            type = "04";
        }
        return type;
    }

    public void getListRequest(String teacherId, final boolean isRefresh) {
        // Fetches one page of sent messages for the teacher using the current pageIndex and
        // pageSize and hands the result to returnData.
        mRxManager.add(ApiRequest.getMsgListData(teacherId, pageIndex, pageSize).subscribe(new RxSubscriber<NotifyRecv>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(NotifyRecv notifyRecv) {
                // Both spinners are stopped, because either a refresh or a load-more can have
                // started this request.
                if (refresh != null) {
                    refresh.finishRefresh();
                    refresh.finishRefreshLoadMore();
                }

                returnData(notifyRecv, isRefresh);
            }

            @Override
            protected void _onError(String message) {
                if (refresh != null) {
                    refresh.finishRefresh();
                    refresh.finishRefreshLoadMore();
                }
                // Steps back the page that load-more advanced, so the next load-more asks for the
                // same page; at 0 nothing changes.
                if (pageIndex > 0) {
                    pageIndex--;
                }
            }
        }));
    }

    /**
     * Handles one page of sent messages. A non-empty page clears the adapter, replaces notifySends
     * on refresh or appends to it on load-more, saves the whole list to the cache, and refills the
     * adapter only if the cache read back is non-empty. An empty page shows the empty view and
     * steps pageIndex back, and on refresh it also clears the list and saves an empty cache. A
     * response that is not a success shows the empty view and steps the page back.
     */
    public void returnData(NotifyRecv notifyRecv, boolean isRefresh) {
        if (notifyRecv.success()) {
            if (notifyRecv.getData() != null && notifyRecv.getData().getNotifySends() != null && notifyRecv.getData().getNotifySends().size() > 0) {
                adapter.clear();
                if (isRefresh) {
                    notifySends = notifyRecv.getData().getNotifySends();
                } else {
                    // Load-more appends to the existing list, so a second page of 300 items after
                    // a first page of 300 gives 600 rows.
                    notifySends.addAll(notifyRecv.getData().getNotifySends());
                }
                FileSaveManager.saveSendMsg(notifySends);
                // The cache is read back and checked before the rows are shown; a missing or empty
                // cache shows the empty view instead.
                if (FileSaveManager.getSendMsg() != null) {
                    if (FileSaveManager.getSendMsg().size() > 0) {
                        error_view.setVisibility(View.GONE);
                        adapter.addAll(notifySends);
                    } else {
                        error_view.setVisibility(View.VISIBLE);
                    }
                } else {
                    error_view.setVisibility(View.VISIBLE);
                }
            } else {
                error_view.setVisibility(View.VISIBLE);
                if (isRefresh) {
                    adapter.clear();
                    notifySends = new ArrayList<>();
                    FileSaveManager.saveSendMsg(notifySends);
                }
                // On load-more an empty page leaves the existing rows in place, since the adapter
                // is cleared here only on refresh.
                if (pageIndex > 0) {
                    pageIndex--;
                }
            }
        } else {
            error_view.setVisibility(View.VISIBLE);
            if (pageIndex > 0) {
                pageIndex--;
            }
        }
    }

    /**
     * Fetches one page of received messages of the given type code and handles it inline. Unlike
     * returnData, it accepts an empty list in a successful response: the adapter is cleared and,
     * on refresh, the list becomes empty and the cache check below shows the empty view. Only a
     * missing list, a failed response or an error steps pageIndex back.
     */
    public void getListRecvRequest(String teacherId, String type, final boolean isReresh) {
        mRxManager.add(ApiRequest.getMsgRevcListData(teacherId, type, pageIndex, pageSize).subscribe(new RxSubscriber<NotifyRecv>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(NotifyRecv notifyRecv) {
                if (refresh != null) {
                    refresh.finishRefresh();
                    refresh.finishRefreshLoadMore();
                }
                if (notifyRecv.success()) {
                    if (notifyRecv.getData() != null && notifyRecv.getData().getNotifyRecvs() != null) {
                        adapter.clear();
                        if (isReresh) {
                            notifyRecvs = notifyRecv.getData().getNotifyRecvs();
                        } else {
                            notifyRecvs.addAll(notifyRecv.getData().getNotifyRecvs());
                        }

                        error_view.setVisibility(View.GONE);
                        // The entry for this type in the shared cache map is replaced and the
                        // entries for other types are kept; without a cache a new map is made.
                        Map<String, List<MessageRecvBean>> maps = FileSaveManager.getOtherMsgData();
                        if (maps != null && maps.size() > 0) {
                            maps.put(getTypeString(), notifyRecvs);

                        } else {
                            maps = new HashMap<String, List<MessageRecvBean>>();
                            maps.put(getTypeString(), notifyRecvs);
                        }
                        FileSaveManager.saveOtherMsgData(maps);
                        // The map is read back, and the rows are shown only when this type's
                        // cached list is non-empty.
                        if (FileSaveManager.getOtherMsgData() != null) {
                            Map<String, List<MessageRecvBean>> dataMap = FileSaveManager.getOtherMsgData();
                            if (dataMap != null && dataMap.size() > 0) {
                                List<MessageRecvBean> listData = dataMap.get(getTypeString());
                                if (listData != null && listData.size() > 0) {
                                    error_view.setVisibility(View.GONE);
                                    adapter.addAll(notifyRecvs);
                                } else {
                                    error_view.setVisibility(View.VISIBLE);
                                }
                            } else {
                                error_view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            error_view.setVisibility(View.VISIBLE);
                        }
                    } else {
                        error_view.setVisibility(View.VISIBLE);
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                    }
                } else {
                    error_view.setVisibility(View.VISIBLE);
                    if (pageIndex > 0) {
                        pageIndex--;
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                if (refresh != null) {
                    refresh.finishRefresh();
                    refresh.finishRefreshLoadMore();
                }
                if (pageIndex > 0) {
                    pageIndex--;
                }
            }
        }));
    }


    /**
     * handleStatus：操作类型，0->拒绝，1->同意
     */
    public void getAgreeOrRefuseRequest(long recvId, final int handleStatus) {
        // Sends a TeacherHandleNotify request carrying recvId and handleStatus. A success with an
        // empty message shows a toast, leaves edit mode and reloads the list with isRefresh true.
        // A success carrying a message only shows that message, and a failed response or error
        // shows nothing.
        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(new String[]{"recvId", "handleStatus"}, new Object[]{recvId, handleStatus}, "TeacherHandleNotify")).subscribe(new RxSubscriber<BaseRespose>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(BaseRespose baseData) {
                if (baseData.success()) {
                    if (StringUtils.isEmpty(baseData.message)) {
                        // handleStatus 0 shows the refusal toast; any other value shows the
                        // agreement toast.
                        if (handleStatus == 0) {
                            ToastUitl.showShort("拒绝成功");
                        } else {
                            ToastUitl.showShort("同意成功");
                        }
                        titleView.setRightTitle("编辑");
                        isEdit = false;
                        isQuanXuan = false;
                        item_bottom_layout_id.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        if (showType == 1) {
                            getListRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), true);
                        } else {
                            getListRecvRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), getTypeString(), true);
                        }
                    } else {
                        ToastUitl.showShort(baseData.message);
                    }

                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * ids：勾选的recv消息Id，以逗号分隔；
     * 如果是已发通知，则参数传递sendId集合
     */
    public void getDeleteRequest(String ids) {
        // Sent messages are deleted by sendIds through DeleteTeacherSendNotify, and all other
        // types by recvIds through DeleteTeacherNotify. ids is the comma-separated list built by
        // the delete button, for example 12,15.
        String key = "recvIds";
        String method = "DeleteTeacherNotify";
        if (showType == 1) {
            key = "sendIds";
            method = "DeleteTeacherSendNotify";
        }
        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(new String[]{key}, new Object[]{ids}, method)).subscribe(new RxSubscriber<BaseRespose>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(BaseRespose baseData) {
                // After a success with an empty message the screen leaves edit mode and reloads. A
                // success with a message only shows that message, and a failure or error shows
                // nothing.
                if (baseData.success()) {
                    if (StringUtils.isEmpty(baseData.message)) {
                        ToastUitl.showShort("删除成功");
                        titleView.setRightTitle("编辑");
                        isEdit = false;
                        isQuanXuan = false;
                        item_bottom_layout_id.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        // The reload may empty the list, so a playing clip stops first.
                        if (musicService != null && MusicService.mp != null && MusicService.mp.isPlaying()) {
                            musicService.stop();
                            handler.stop();
                        }
                        // isRefresh true makes the reload replace the list instead of appending to
                        // it, so the deleted items disappear from the rows.
                        if (showType == 1) {
                            getListRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), true);
                        } else {
                            getListRecvRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), getTypeString(), true);
                        }
                    } else {
                        ToastUitl.showShort(baseData.message);
                    }


                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

}
