/*
 * Previews a picture book from the book id in the launching intent. initView starts initePlay,
 * which binds a MusicService and calls QueryCartoonPages; that builds the per-page sentence audio
 * lists and passes every voice URL to dowmAudioFile. dowmAudioFile downloads the files one after
 * another under a progress dialog. Only when every file has finished does loadData fill the
 * ViewPager with one ImageFragment per page. Playback is shared state: playPosition is the page,
 * itemplayPosition is the next sentence on it, and isPlay and isAgain steer how the service's
 * finish callback and onPageSelected advance through sentences and pages.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.bean.AudioInfoBean;
import cn.dravaria.tfks.bean.DownvedioBeans;
import cn.dravaria.tfks.ui.main.homework.fragment.ImageFragment;
import cn.dravaria.tfks.utils.MusicService;
import cn.dravaria.tfks.utils.StringUtils;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

public class PreviewVedioActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.activity_view_pager)
    ViewPager activity_view_pager;
    @BindView(R.id.play_num_id)
    TextView playNumId;
    @BindView(R.id.this_id_fanyi_icon)
    TextView thisIdFanyiIcon;
    @BindView(R.id.pre_up_id)
    ImageView preUpId;
    @BindView(R.id.pre_play_id)
    ImageView prePlayId;
    @BindView(R.id.pre_dwon_id)
    ImageView preDwonId;
    @BindView(R.id.again_play_id)
    ImageView againPlayId;
    @BindView(R.id.fanyi_id)
    ImageView fanyiId;
    @BindView(R.id.play_top_layout_id)
    RelativeLayout playTopLayoutId;
    @BindView(R.id.book_layout_id)
    RelativeLayout book_layout_id;
    @BindView(R.id.error_view_id)
    View error_view_id;
    @BindView(R.id.error_id_text)
    TextView error_id_text;
    @BindView(R.id.play_bom_layout_id)
    RelativeLayout playBomLayoutId;
    private View view;
    /**
     * One ImageFragment per page in page order, appended by loadData and handed to the pager
     * adapter.
     */
    List<Fragment> listFragment = new ArrayList<>();
    private BaseFragmentAdapter fragmentAdapter;
    private String bookId = "";
    /**
     * Page data from the last successful query, indexed by playPosition when the Chinese sentence
     * texts are joined.
     */
    List<DownvedioBeans.DataBasePages> pages = new ArrayList<>();
    /**
     * Index of the page on screen; onPageSelected keeps it equal to the pager's current item.
     */
    private int playPosition = 0;
    /**
     * Index of the next sentence to play on the current page. play() reads it and then increments
     * it, so while sentence 0 plays it already holds 1.
     */
    private int itemplayPosition = 0;
    private boolean isPlay = false;//控制播放---暂停
    private boolean isTranslate = false;//是否开启中文译文
    private boolean isAgain = false;//是否开启连播模式
    /**
     * Text view inside the current loading dialog, rewritten with the download percentage.
     */
    private TextView staticloadingText;
    private MusicService musicService;//音频播放类--播放由url地址的音频
    /**
     * Flat list of every sentence voice URL across all pages in order; its size is the number of
     * downloads that must finish.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * One AudioInfoBean list per page, with the outer index matching the index in pages; as files
     * finish, the URLs are replaced by local paths.
     */
    List<List<AudioInfoBean>> anToList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.previewvideo_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        error_view_id.setVisibility(View.GONE);
        error_id_text.setText("暂无音频资源");
        book_layout_id.setVisibility(View.GONE);
        // Needs the launching intent to carry extras with a "bookId" entry; it is the id sent to
        // the page query.
        bookId = getIntent().getExtras().getString("bookId");
        titleView.setOnBackListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
              finish();
            }
        });
        titleView.setTitleText("绘本预览");
        initePlay();
    }

    /**
     * Passes the page index and the serializable page object to the fragment as arguments under
     * "position" and "path".
     */
    private Fragment createListFragments(int position, DownvedioBeans.DataBasePages page) {
        Fragment fragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("path", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.pre_up_id, R.id.pre_play_id, R.id.pre_dwon_id, R.id.again_play_id, R.id.fanyi_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pre_up_id:
                // On the first page nothing happens. Otherwise the audio is stopped and the pager
                // moves back, and onPageSelected then resets the sentence index for the new page.
                if (playPosition == 0) {
                    return;
                } else {
                    playPosition = playPosition - 1;
                }
                stopAuto(0);
                activity_view_pager.setCurrentItem(playPosition, true);
                break;
            case R.id.pre_play_id:
                // Pausing uses stopAuto(0), which stops rather than pauses. Pressing play again
                // calls play(), which continues from itemplayPosition: if sentence 0 was cut off,
                // sentence 1 plays next.
                if (isPlay) {
                    isPlay = false;
                    stopAuto(0);
                    prePlayId.setBackgroundResource(R.mipmap.preview_play_icon);
                } else {
                    prePlayId.setBackgroundResource(R.mipmap.play_pause_icon);
                    isPlay = true;
                    play();
                }
                break;
            case R.id.pre_dwon_id:
                // anToList holds one entry per page, so this check stops at the last page.
                if (playPosition >= anToList.size() - 1) {
                    return;
                } else {
                    playPosition = playPosition + 1;
                }
                stopAuto(0);
                activity_view_pager.setCurrentItem(playPosition, true);
                break;
            // Only flips the flag; onPageSelected and the service's finish callback read it to
            // decide whether playback runs on across pages.
            case R.id.again_play_id://连播
                if (isAgain) {//关闭连播模式
                    isAgain = false;
                    againPlayId.setBackgroundResource(R.mipmap.preview_again_false_icon);
                    ToastUitl.showShort("关闭连播模式");
                } else {//开启
                    isAgain = true;
                    againPlayId.setBackgroundResource(R.mipmap.preview_again_truee_icon);
                    ToastUitl.showShort("开启连播模式");
                }
                break;
            case R.id.fanyi_id:
                // Joins the Chinese text of every sentence on the current page with no separator
                // and shows it in the bottom dialog. With no pages the dialog shows an empty
                // string.
                thisIdFanyiIcon.setVisibility(View.GONE);
                String name = "";
                if (pages.size()>0&&pages.get(playPosition) != null && pages.get(playPosition).getSentences() != null) {
                    for (int i = 0; i < pages.get(playPosition).getSentences().size(); i++) {
                        name = name + pages.get(playPosition).getSentences().get(i).getCn();
                    }
                }
                showYiwen(name);
                break;
        }
    }

    //显示译文弹框
    public void showYiwen(final String text) {
        // The dialog layout is inflated on show, and bindView then puts the translation into its
        // text view.
        BottomDialog dialog = BottomDialog.create(getSupportFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView textView = v.findViewById(R.id.yiwen_text_id);
                        textView.setText(""+text);
                    }
                })
                .setLayoutRes(R.layout.preview_vedio_menu_view)               //布局
                .setDimAmount(0.3f)            //灰色阴影部分透明度
                .setCancelOutside(true)        //设置点击阴影是否让dialog消失
                .setTag("BottomDialog");       //dialog Tag
        dialog.show();
    }

    //播放音频
    public void initePlay() {
        // This locally created instance is replaced by the service's own instance once
        // onServiceConnected runs.
        musicService = new MusicService(this);
        bindServiceConnection();
        QueryCartoonPages(bookId);
    }

    //获取音频
    public void QueryCartoonPages(String cartoonId) {
        // count is reset and any running downloads are paused before a new queue can be built from
        // this query's result.
        count = 0;
        FileDownloader.getImpl().pauseAll();
        mRxManager.add(ApiRequest.QueryCartoonPages(cartoonId).subscribe(new RxSubscriber<DownvedioBeans>(this, false) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(DownvedioBeans data) {
                // Rebuilds both audio collections from scratch. A page with null sentences still
                // adds an empty list, so page indexes stay aligned. Pages with 2 and 3 sentences
                // give anToList sizes [2,3] and 5 entries in pathList.
                if (data.success() && data.data != null) {
                    if (!StringUtils.isEmpty(data.message)) {
                        ToastUitl.showShort(data.message);
                    }
                    anToList = new ArrayList<>();
                    pathList.clear();
                    if (data.data.getPages() != null) {
                        pages = data.data.getPages();
                        for (int i = 0; i < data.data.getPages().size(); i++) {
                            DownvedioBeans.DataBasePages anBean = data.data.getPages().get(i);
                            List<AudioInfoBean> list = new ArrayList<>();
                            if (anBean.getSentences() != null) {
                                for (int j = 0; j < anBean.getSentences().size(); j++) {
                                    DownvedioBeans.DataBasePagesSentences sentence = anBean.getSentences().get(j);
                                    AudioInfoBean audioInfoBean = new AudioInfoBean();
                                    audioInfoBean.setPage(anBean.getPageNo());
                                    // Sentence numbers are 1-based, while itemplayPosition is
                                    // 0-based.
                                    audioInfoBean.setNubmer(j + 1);
                                    audioInfoBean.setUrl(sentence.getVoice());
                                    list.add(audioInfoBean);
                                    pathList.add(sentence.getVoice());
                                }
                            }
                            anToList.add(list);
                        }
                    } else {
                        // With no pages, pathList stays empty, so the branch below shows the error
                        // view.
                        cancelDialogForLoading();
                    }
                    // Downloads start only when at least one voice URL exists. Otherwise the pager
                    // is never filled and only the error view shows.
                    if (pathList.size() > 0) {
                        error_view_id.setVisibility(View.GONE);
                        dowmAudioFile();
                    } else {
                        error_view_id.setVisibility(View.VISIBLE);
                    }

                } else {
                    error_view_id.setVisibility(View.VISIBLE);
                    cancelDialogForLoading();
                }
            }

            @Override
            protected void _onError(String message) {
                cancelDialogForLoading();
                error_view_id.setVisibility(View.VISIBLE);
            }
        }));
    }

    //初始加载数据
    public void loadData(List<DownvedioBeans.DataBasePages> pathList) {
        List titles = new ArrayList<>();
        for (int i = 0; i < pathList.size(); i++) {
            titles.add(i + "");
            listFragment.add(createListFragments(i, pathList.get(i)));
        }
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), listFragment, titles);
        activity_view_pager.setAdapter(fragmentAdapter);
        activity_view_pager.setOffscreenPageLimit(1);
        activity_view_pager.setCurrentItem(0, true);
        activity_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Every page change, whether a swipe, a button or auto-advance, stops the audio
                // and restarts at the first sentence. In continuous mode with playback on, the new
                // page starts playing at once; otherwise play state and icon reset.
                playPosition = i;
                itemplayPosition = 0;
                stopAuto(0);
                updateNumView();
                if (isAgain) {
                    if (isPlay) {
                        play();
                    }
                } else {
                    isPlay = false;
                    prePlayId.setBackgroundResource(R.mipmap.preview_play_icon);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    //更显当前展示页数
    public void updateNumView() {
        // Shows a 1-based page counter: with playPosition 1 of 5 pages it reads "2/5".
        playNumId.setText((playPosition + 1) + "/" + anToList.size());
        // Only when isTranslate is set is the inline translation view filled with the page's
        // joined Chinese text.
        if (isTranslate) {
            String name = "";
            if (pages.size()>0&&pages.get(playPosition) != null && pages.get(playPosition).getSentences() != null) {
                for (int i = 0; i < pages.get(playPosition).getSentences().size(); i++) {
                    name = name + pages.get(playPosition).getSentences().get(i).getCn();
                }
            }
            thisIdFanyiIcon.setText(name);
        }
    }

    //重置数据
    public void resetState() {
        // Resets only the indexes; the pager is not moved.
        playPosition = 0;
        itemplayPosition = 0;
    }

    /**
     * Number of download tasks in the current queue that reached blockComplete; it is compared
     * with pathList's size.
     */
    private int count;

    //下载音频---保存本地
    public void dowmAudioFile() {
        // Opening the dialog sets staticloadingText before the initial 1% text is written.
        showDialogForLoading(this);
        if (staticloadingText != null) {
            staticloadingText.setText("正在下载音频资源...1%");
        }
        FileDownloadListener listener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                Log.e("connected", soFarBytes + "/" + totalBytes);
            }

            @Override
            protected void progress(final BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void blockComplete(final BaseDownloadTask task) {
                // Every bean whose URL matches the finished task gets the task's local path, so
                // repeated URLs all point to the downloaded file.
                count++;
                for (int i = 0; i < anToList.size(); i++) {
                    for (int j = 0; j < anToList.get(i).size(); j++) {
                        AudioInfoBean bean = anToList.get(i).get(j);
                        if (bean.getUrl().equals(task.getUrl())) {
                            bean.setUrl(task.getPath());
                        }
                    }
                }

                // The float cast prevents integer division. With 3 of 8 files done, 3/8*100 =
                // 37.5, truncated to 37.
                final int percent = (int) ((float) count / pathList.size() * 100);
                // Posted to the main looper so the text view is updated on the UI thread.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        if (staticloadingText != null) {
                            staticloadingText.setText("正在下载音频资源..." + percent + "%");
                        }
                    }
                }, 100);
                // After the last file, the dialog closes and the book layout and pager are built
                // on the main thread.
                if (count >= pathList.size()) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            cancelDialogForLoading();
                            book_layout_id.setVisibility(View.VISIBLE);
                            loadData(pages);
                            updateNumView();
                        }
                    }, 100);
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // A single failed file pauses all downloads and closes the screen.
                cancelDialogForLoading();
                FileDownloader.getImpl().pauseAll();
                ToastUitl.showShort("下载失败，请重新加载！");
                finish();
            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }

            @Override
            protected void started(BaseDownloadTask task) {

            }
        };

        // Each URL becomes one task in a sequential queue. Progress callbacks are disabled, so the
        // percentage advances only per finished file in blockComplete.
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
        final List<BaseDownloadTask> tasks = new ArrayList<>();
        for (int i = 0; i < pathList.size(); i++) {
            tasks.add(FileDownloader.getImpl().create(pathList.get(i)));
        }
        queueSet.disableCallbackProgressTimes();
        queueSet.downloadSequentially(tasks);
        queueSet.start();
    }

    //开始加载
    private Dialog mLoadingDialog;
    private AVLoadingIndicatorView avLoadingIndicatorView = null;

    public Dialog showDialogForLoading(Activity activity) {
        // A fresh view is inflated and staticloadingText is repointed before any old dialog is
        // dismissed, so later percentages reach the new dialog.
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);
        staticloadingText = (TextView) view.findViewById(R.id.id_tv_loading_dialog_text);
        staticloadingText.setVisibility(View.VISIBLE);

        if (mLoadingDialog != null) {
            cancelDialogForLoading();
        }
        mLoadingDialog = new Dialog(activity, R.style.CustomProgressDialog);
        // Back can cancel the dialog, but touches outside it cannot.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    //结束加载
    public void cancelDialogForLoading() {
        if (null != avLoadingIndicatorView) {
            avLoadingIndicatorView.hide();
            avLoadingIndicatorView = null;
        }
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // stopAuto(1) goes through playOrPause, which pauses the current sentence while the screen
        // is hidden.
        if (musicService != null && musicService.mp != null && musicService.mp.isPlaying()) {
            stopAuto(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause: if a player exists and is not playing, playOrPause is called again
        // on return.
        if (musicService != null && musicService.mp != null && !musicService.mp.isPlaying()) {
            musicService.playOrPause();
        }
    }

    //播放音频
    public void play() {
        // With no audio lists at all, the screen closes instead of playing.
        if (anToList.size() <= 0) {
            ToastUitl.showShort("播放音频错误，请重新尝试！");
            finish();
            return;
        }
        if (playPosition < anToList.size()) {
            String url = "";
            List<AudioInfoBean> list = anToList.get(playPosition);
            if (list != null && list.size() > 0) {
                // If the index ran past the page's end, it wraps to the first sentence. On a
                // 3-sentence page, index 3 plays sentence 0 and leaves the index at 1.
                if (itemplayPosition > list.size() - 1) {
                    itemplayPosition = 0;
                    url = list.get(itemplayPosition).getUrl();
                    itemplayPosition = itemplayPosition + 1;
                } else {
                    url = list.get(itemplayPosition).getUrl();
                    itemplayPosition = itemplayPosition + 1;
                }
            }
            // Any current sentence is stopped before the next one is prepared.
            if (musicService.mp != null && musicService.mp.isPlaying()) {
                musicService.stop();
            }
            // An empty page leaves url empty, so nothing is started.
            if (!StringUtils.isEmpty(url)) {
                musicService.preMusic(PreviewVedioActivity.this, new MusicService.OnCacheListener() {
                    @Override
                    public void getCacheProgress(int percent) {
                    }
                }, url);
            }
        }
    }

    /**
     * On connection the bound service instance replaces the local one and receives the finish
     * callback that drives sentence and page advance.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName arg0, IBinder iBinder) {

            musicService = ((MusicService.MyBinder) iBinder).getService();
            if (musicService != null) {
                musicService.setLiner(new MusicService.InterfaceAutoPlay() {
                    @Override
                    public void finshPlay() {
                        // The finished player is stopped first. While itemplayPosition is still
                        // inside the page, the next sentence plays: a 2-sentence page holds 1
                        // after the first sentence and 2 after the second, which leaves the page.
                        stopAuto(0);
                        if (isAgain) {//开启连播模式
                            if ((playPosition < anToList.size()) && anToList.get(playPosition) != null && anToList.get(playPosition).size() > 0 && (itemplayPosition <= anToList.get(playPosition).size() - 1)) {
                                play();
                            } else if (playPosition < anToList.size() - 1) {
                                itemplayPosition = 0;
                                playPosition = playPosition + 1;
                                activity_view_pager.setCurrentItem(playPosition, true);
                            } else {
                                itemplayPosition = 0;
                                isPlay = false;
                                prePlayId.setBackgroundResource(R.mipmap.preview_play_icon);
                            }
                        } else {//关闭连播模式
                            if ((playPosition < anToList.size()) && anToList.get(playPosition) != null && anToList.get(playPosition).size() > 0 && itemplayPosition <= anToList.get(playPosition).size() - 1) {
                                play();
                            } else {
                                itemplayPosition = 0;
                                isPlay = false;
                                prePlayId.setBackgroundResource(R.mipmap.preview_play_icon);
                            }
                        }
                    }

                    @Override
                    public void startPlay() {

                    }
                });
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Cleared so stopAuto, onPause and onResume skip the player once the binding is lost.
            musicService = null;
        }
    };

    private void bindServiceConnection() {
        Intent intent = new Intent(this, MusicService.class);
        // The service is started as well as bound, so unbinding alone does not destroy it.
        startService(intent);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    //停止或暂停播放
    public void stopAuto(int i) {//0 停止，其他 暂停
        // 0 stops playback; any other value toggles through playOrPause and is used as a pause.
        if (i == 0) {
            if ((musicService != null) && (musicService.mp != null)) {
                musicService.stop();
            }
        } else {
            if ((musicService != null) && (musicService.mp != null)) {
                musicService.playOrPause();
            }
        }

    }

    @Override
    public void onDestroy() {
        // Stops the sentence downloads, whose completion would build pages on this closed screen.
        FileDownloader.getImpl().pauseAll();
        // Audio is stopped and the finish callback dropped before unbinding, since that callback
        // moves this activity's pager and views.
        if (musicService != null && musicService.mp != null) {
            musicService.stop();
        }
        if (musicService != null) {
            musicService.setLiner(null);
        }
        unbindService(serviceConnection);
        super.onDestroy();
    }
}
