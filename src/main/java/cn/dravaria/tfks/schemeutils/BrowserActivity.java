/*
 * Shows a web page inside a browser fragment under a title bar, and links that page to native
 * audio playback and audio file downloads. initView reads the launch intent and sets up the title
 * bar and event subscriptions through init, then adds the fragment and registers this screen as
 * its title listener. Page-side requests arrive as Rx events. "JSAUTOPLAY" drives the bound
 * MusicService. "LoadAudio" fetches a page list, downloads each sentence's voice file in sequence,
 * rewrites the saved URLs to local paths, and calls the page when all files are done. Back
 * navigation first asks the page's backToMyBook() for a target URL, then falls back to WebView
 * history or finishing the screen.
 */
package cn.dravaria.tfks.schemeutils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.AudioInfoBean;
import cn.dravaria.tfks.bean.DownvedioBeans;
import cn.dravaria.tfks.utils.MusicService;
import cn.dravaria.tfks.utils.StringUtils;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.wang.avi.AVLoadingIndicatorView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.functions.Action1;

public class BrowserActivity extends BaseActivity implements BaseBrowserFragment.IFragmentListener, View.OnClickListener {

    /**
     * Filled by the generated BrowserActivity_ViewBinding, which assigns this field directly, so
     * it has to stay non-private.
     */
    @BindView(R.id.webview_base_layout)
    public NormalTitleBar webview_base_layout;
    private CustomBrowserFragment customBrowserFragment;
    private String navType;
    private String mUriStr;
    /**
     * Taken from the "noshare" extra. If present it must be numeric text, because init passes it
     * to Integer.parseInt; the value 1 turns on the share button.
     */
    private String noShare = "";
    private String url;
    private String title = "";
    /**
     * Remote voice URLs, one per sentence, in page order. Its size is both the divisor of the
     * download percentage and the count at which downloading is finished.
     */
    private List<String> pathList = new ArrayList<>();  //音频列表
    /**
     * Number of queued files whose blockComplete has run; QueryCartoonPages resets it to 0 before
     * each new query.
     */
    private int count;
    private View view;
    private TextView staticloadingText;
    private Dialog mLoadingDialog;
    private AVLoadingIndicatorView avLoadingIndicatorView = null;
    /**
     * One inner list per page, one AudioInfoBean per sentence. Each URL is replaced by a local
     * file path as its download finishes, and the whole structure is saved as JSON.
     */
    List<List<AudioInfoBean>> anToList;
    private String closeType;
    /**
     * First created directly in init, then replaced by the bound instance in onServiceConnected,
     * and set to null if the connection drops.
     */
    private MusicService musicService;
    /**
     * Result of bindService; onDestroy unbinds only while this is true, then resets it.
     */
    boolean isBound;
    /**
     * The still-encoded string last passed to play, sent back to the page in playEnd(...) when
     * playback stops.
     */
    private String playUrl;


    @Override
    public int getLayoutId() {
        return R.layout.baseweb_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        final Intent intent = getIntent();

        // init only installs listeners that use customBrowserFragment later, when they fire, so it
        // can run before the fragment is created.
        init();
        stopProgressDialog();
        customBrowserFragment = new CustomBrowserFragment();
        // The fragment gets the launch intent's data as its arguments.
        customBrowserFragment.setArguments(intentToFragmentArguments(intent));
        getSupportFragmentManager().beginTransaction().add(R.id.root_container2, customBrowserFragment, "single_pane").commit();
        // Lets the fragment report page titles back through onTitleChanged.
        customBrowserFragment.setmIFragmentListener(this);
    }


    private void init() {
        webview_base_layout.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // evaluateJavascript exists only from KitKat on; below it the title bar back
                // button does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // evaluateJavascript returns the page's result JSON-encoded, so a string
                    // arrives wrapped in double quotes and a JS empty string arrives as two quote
                    // characters.
                    customBrowserFragment.getCurrentWebView().evaluateJavascript("backToMyBook()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            // With no result, the mybook.html page closes the screen; any other
                            // page steps back in WebView history through goToBack.
                            if (StringUtils.isEmpty(value)) {
                                if (!StringUtils.isEmpty(customBrowserFragment.getCurrentWebView().getUrl()) && customBrowserFragment.getCurrentWebView().getUrl().contains("mybook.html")) {
                                    finish();
                                } else {
                                    goToBack();
                                }
                            } else {
                                // A JS empty string is treated the same as no result.
                                if (value.equals("\"\"")) {
                                    if (!StringUtils.isEmpty(customBrowserFragment.getCurrentWebView().getUrl()) && customBrowserFragment.getCurrentWebView().getUrl().contains("mybook.html")) {
                                        finish();
                                    } else {
                                        goToBack();
                                    }
                                } else {
                                    // Any other result is taken as a URL; removing every double
                                    // quote turns "\"page.html\"" into page.html before loading
                                    // it.
                                    customBrowserFragment.getCurrentWebView().loadUrl(value.replaceAll("\"", ""));
                                }

                            }
                        }
                    });
                }
            }
        });
        webview_base_layout.setBackTextVisibility(false);
        final Intent intent = getIntent();
        title = intent.getStringExtra("title");
        navType = intent.getStringExtra("type");
        noShare = intent.getStringExtra("noshare");
        url = intent.getStringExtra("url");
        // If no title was passed, the title bar stays empty until onTitleChanged supplies one.
        if (!StringUtils.isEmpty(title)) {
            webview_base_layout.setTitleText(title);
        }

        if (!StringUtils.isEmpty(noShare)) {
            // A non-numeric extra throws NumberFormatException here.
            if (Integer.parseInt(noShare) == 1) {
                String getdata = intent.getStringExtra("ADDRESS_TAG");
                // Returning here also skips the music service binding and both event subscriptions
                // below, so audio events go unhandled on this screen.
                if (StringUtils.isEmpty(getdata)) {
                    return;
                }
                // Fields are expected as title, description, logo, share URL. With fewer than four
                // comma-separated parts no share button appears, and a comma inside a field shifts
                // every later part.
                String[] split = getdata.split(",");
                //share data
                if (split.length > 3) {
                    final String wxurl = split[3];
                    final String wxTitle = split[0];
                    final String wxDes = split[1];
                    final String wxshareLogo = split[2];
                    webview_base_layout.setRightImagVisibility(true);
                    webview_base_layout.setRightImagSrc(R.mipmap.share_detail);
                    webview_base_layout.setOnRightImagListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new JsInteration(BrowserActivity.this).showShare(wxurl, wxTitle, wxshareLogo, wxDes);
                        }
                    });
                }
            } else {
                // Any noshare value other than 1 hides the share button.
                webview_base_layout.setRightImagVisibility(false);
            }
        }

        // Used until onServiceConnected swaps in the service's own instance, so the null checks in
        // the handlers pass before binding completes.
        musicService = new MusicService(this);
        bindServiceConnection();

        //自动播放音频
        mRxManager.on("JSAUTOPLAY", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o == null) {
                    return;
                }
                // The payload is a string array: [0] is a numeric command and [1] is the encoded
                // play URL. A non-numeric command throws.
                String[] datas = (String[]) o;
                int type = Integer.parseInt(datas[0]);
                String url = datas[1];
                // 0 plays url, 1 stops and notifies the page, 2 pauses and 3 resumes. playOrPause
                // toggles, which is why 2 and 3 first check isPlaying.
                switch (type) {
                    case 0:     //播放
                        if (StringUtils.isEmpty(url)) {
                            ToastUitl.showShort("无法播放，播放url地址为空！");
                            return;
                        }
                        play(url);
                        break;
                    case 1:     //停止播放
                        stopAuto(0);
                        break;
                    case 2:     //暂停  是否在播放判断
                        if (musicService != null && MusicService.mp != null && MusicService.mp.isPlaying()) {
                            stopAuto(1);
                        }
                        break;
                    case 3:     //播放   是否在播放判断
                        if (musicService != null && MusicService.mp != null && !MusicService.mp.isPlaying()) {
                            musicService.playOrPause();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        //加载音频资源
        mRxManager.on("LoadAudio", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o == null) {
                    return;
                }
                // The payload is passed unchanged as the query argument for the page list.
                String data = (String) o;
                QueryCartoonPages(data);
            }
        });
    }


    /**
     * 获取音频资源
     */
    public void QueryCartoonPages(String date) {
        // Pausing all downloads halts a previous queue, whose blockComplete calls would otherwise
        // keep counting toward the new list.
        count = 0;
        FileDownloader.getImpl().pauseAll();
        startProgressDialog();
        mRxManager.add(ApiRequest.QueryCartoonPages(date).subscribe(new RxSubscriber<DownvedioBeans>(BrowserActivity.this, false) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(DownvedioBeans baseModel) {
                if (baseModel.success() && baseModel.data != null) {

                    if (!StringUtils.isEmpty(baseModel.message)) {
                        ToastUitl.showShort(baseModel.message);
                    }

                    // Both collections are rebuilt, so entries from an earlier query never mix
                    // with this one.
                    anToList = new ArrayList<>();
                    pathList.clear();
                    //遍历音频列表
                    if (baseModel.data.getPages() != null) {
                        for (int i = 0; i < baseModel.data.getPages().size(); i++) {
                            DownvedioBeans.DataBasePages dataBasePages = baseModel.data.getPages().get(i);
                            List<AudioInfoBean> list = new ArrayList<>();
                            if (dataBasePages.getSentences() != null) {
                                for (int j = 0; j < dataBasePages.getSentences().size(); j++) {
                                    DownvedioBeans.DataBasePagesSentences dataBasePagesSentences = dataBasePages.getSentences().get(j);
                                    AudioInfoBean anData = new AudioInfoBean();
                                    // Each entry keeps its page number and its 1-based sentence
                                    // position; for example, the third sentence on page 2 gets
                                    // page 2 and number 3.
                                    anData.setPage(dataBasePages.getPageNo());
                                    anData.setNubmer(j + 1);
                                    anData.setUrl(dataBasePagesSentences.getVoice());
                                    list.add(anData);
                                    // pathList is flat, but its order matches anToList page by
                                    // page, and the download queue follows that order.
                                    pathList.add(dataBasePagesSentences.getVoice());
                                }
                            }
                            anToList.add(list);
                        }
                    } else {
                        // Without pages nothing is downloaded, so the loading dialog is closed
                        // here.
                        cancelDialogForLoading();
                    }

                    if (pathList.size() > 0) {
                        dowmAudioFile();

                    }

                } else {
                    cancelDialogForLoading();
                }
            }

            @Override
            protected void _onError(String message) {
                cancelDialogForLoading();
            }
        }));
    }


    /**
     * 开始下载格式数据
     */
    public void dowmAudioFile() {
        // Opens the percentage dialog; showDialogForLoading closes any dialog already open first.
        showDialogForLoading(this);
        FileDownloadListener queueTarget = new FileDownloadListener() {
            @Override
            protected void started(BaseDownloadTask task) {  //开始

            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) { //链接数据流

                // Logs bytes already received against the total for each connection.
                Log.e("connected", soFarBytes + "/" + totalBytes);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {  //下载进度
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {   //完成整个文件块的下载

                // blockComplete serves as the per-file completion signal. The UI work below is
                // posted to the main looper, because this callback does not run on the main
                // thread.
                count++;
                //更换路径
                for (int i = 0; i < anToList.size(); i++) {
                    for (int j = 0; j < anToList.get(i).size(); j++) {
                        AudioInfoBean anMusic = anToList.get(i).get(j);
                        if (anMusic.getUrl().equals(task.getUrl())) {
                            anMusic.setUrl(task.getPath());
                        }
                    }
                }
                // The whole list is saved after each file. The stored JSON always holds local
                // paths for finished files and remote URLs for the rest.
                FileSaveManager.saveQueryCartoonPages(JsonUtils.toJson(anToList));

                // Float division avoids integer truncation to 0. With 3 of 8 files done, 3/8 =
                // 0.375, times 100 is 37.5, which the cast turns into 37.
                final int result = (int) (((float) count / (float) pathList.size()) * 100);
                Handler handler1 = new Handler(Looper.getMainLooper());
                // Runs on the main thread after 100 ms; the null check skips the update when no
                // dialog text view was ever created.
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (staticloadingText != null)
                            staticloadingText.setText("正在下载音频资源..." + result + "%");
                    }
                }, 100);


                // Once every queued file has finished, the dialog closes and the page's
                // audioDownLoadFinish() is called on the main thread, where WebView calls must
                // run.
                if (count >= pathList.size()) {
                    cancelDialogForLoading();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                customBrowserFragment.getCurrentWebView().evaluateJavascript("audioDownLoadFinish()", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        Log.e("audioDownLoadFinish", "audioDownLoadFinish");
                                    }
                                });
                            }
                        }
                    });

                }


            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                //重试

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                //完成
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                //暂停
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                //下载出错
                cancelDialogForLoading();
                FileDownloader.getImpl().pauseAll();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        customBrowserFragment.getCurrentWebView().goBack();
                    }
                });
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                //在下载队列中(正在等待/正在下载)
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }
        };
        // A single listener handles the callbacks of every task in the queue.
        final FileDownloadQueueSet queueSet = new FileDownloadQueueSet(queueTarget);
        final List<BaseDownloadTask> tasks = new ArrayList<>();
        for (int i = 0; i < pathList.size(); i++) {
            tasks.add(FileDownloader.getImpl().create(pathList.get(i)));
        }
        // Per-byte progress callbacks are turned off; progress is shown per finished file instead.
        queueSet.disableCallbackProgressTimes(); // 队列任务不需要频繁回调每个任务的进度
        // 所有任务在下载失败的时候都自动重试一次
        queueSet.setAutoRetryTimes(1);
        // Files download one after another in pathList order.
        queueSet.downloadSequentially(tasks);
        queueSet.start();
    }


    /**
     * Builds a full-screen dialog that the back key can dismiss but outside taps cannot. Its text
     * line is what blockComplete updates with the percentage. The view is inflated first, then any
     * existing dialog is dismissed before the new one takes its place.
     */
    public Dialog showDialogForLoading(Activity context) {
        view = LayoutInflater.from(context).inflate(cn.dravaria.tfks.R.layout.dialog_loading, null);

        staticloadingText = (TextView) view.findViewById(R.id.id_tv_loading_dialog_text);
        staticloadingText.setVisibility(View.VISIBLE);

        if (mLoadingDialog != null) {
            cancelDialogForLoading();
        }
        mLoadingDialog = new Dialog(context, R.style.CustomProgressDialog);
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    /**
     * Does nothing when no dialog is open, so the several completion and error paths can each call
     * it.
     */
    public void cancelDialogForLoading() {
        if (avLoadingIndicatorView != null) {
            avLoadingIndicatorView.hide();
            avLoadingIndicatorView = null;
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }


    private void testEvaluateJavascript(WebView view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.evaluateJavascript("backToMyBook()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        }
    }

    @Override
    public void onTitleChanged(String title) {
        // A title containing http (this also covers https) is ignored, so a page whose title is
        // still its address does not overwrite the title bar.
        if (title.contains("http") || title.contains("https")) {

        } else {
            webview_base_layout.setTitleText(title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the fragment exists the back key is always consumed, even below KitKat where
        // nothing else happens. The handling matches the title bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK && customBrowserFragment != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //执行js代码
                customBrowserFragment.getCurrentWebView().evaluateJavascript("backToMyBook()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (StringUtils.isEmpty(value)) {
                            if (!StringUtils.isEmpty(customBrowserFragment.getCurrentWebView().getUrl()) && customBrowserFragment.getCurrentWebView().getUrl().contains("mybook.html")) {
                                finish();
                            } else {
                                goToBack();
                            }
                        } else {
                            //js代码返回值
                            if (value.equals("\"\"")) {
                                if (!StringUtils.isEmpty(customBrowserFragment.getCurrentWebView().getUrl()) && customBrowserFragment.getCurrentWebView().getUrl().contains("mybook.html")) {
                                    finish();
                                } else {
                                    goToBack();
                                }
                            } else {
                                customBrowserFragment.getCurrentWebView().loadUrl(value.replaceAll("\"", ""));
                            }
                        }
                    }
                });
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Steps back in WebView history when the view can do so; otherwise the screen closes.
     */
    public void goToBack() {
        if (customBrowserFragment != null && customBrowserFragment.getCurrentWebView() != null && customBrowserFragment.getCurrentWebView().canGoBack()) {
            customBrowserFragment.getCurrentWebView().goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        /**
         * 暂停正在播放的音频
         */
        if (musicService != null && MusicService.mp != null && MusicService.mp.isPlaying()) {
            stopAuto(1);
        }

        try {
            //暂停WebView
            if (customBrowserFragment != null && customBrowserFragment.getCurrentWebView() != null) {
                // WebView.onPause is invoked by reflection; if any of the three reflection
                // exceptions is thrown it is ignored and the page keeps running.
                customBrowserFragment.getCurrentWebView().getClass().getMethod("onPause").invoke(customBrowserFragment.getCurrentWebView(), (Object[]) null);
            }
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        } catch (NoSuchMethodException e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        /**
         * 恢复暂停的音频
         */
        if (musicService != null && MusicService.mp != null && !MusicService.mp.isPlaying()) {
            // Any loaded but stopped track is toggled back on, whether or not onPause was what
            // paused it.
            musicService.playOrPause();
        }

        try {
            //恢复WebView
            if (customBrowserFragment != null && customBrowserFragment.getCurrentWebView() != null) {
                customBrowserFragment.getCurrentWebView().getClass().getMethod("onResume").invoke(customBrowserFragment.getCurrentWebView(), (Object[]) null);
            }
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        } catch (NoSuchMethodException e) {
        }
    }

    /**
     * The argument is Base64 text of a UTF-8 JSON object whose "urlStr" field holds the stream
     * address. A decode or parse failure, or a missing field, is caught and printed, and then
     * nothing plays.
     */
    public void play(String urlStr) {
        try {
            JSONObject obj = new JSONObject(new String(Base64.decode(urlStr, Base64.DEFAULT), "UTF-8"));
            if (obj == null) {
                return;
            }
            // Reading the field first makes a missing key throw before playUrl or the current
            // playback is changed.
            obj.getString("urlStr");
            playUrl = urlStr;
            // A track that is already playing is stopped before the new one is prepared.
            if (MusicService.mp != null && MusicService.mp.isPlaying()) {
                musicService.stop();
            }
            musicService.preMusic(this, new MusicService.OnCacheListener() {
                @Override
                public void getCacheProgress(int progress) {

                }
            }, obj.getString("urlStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 绑定Service到Activity中
     */
    private void bindServiceConnection() {
        Intent intent = new Intent(BrowserActivity.this, MusicService.class);
        // The service is started as well as bound, so unbinding in onDestroy does not by itself
        // end it.
        startService(intent);
        isBound = bindService(intent, sc, BIND_AUTO_CREATE);
    }


    //内部类，实现ServiceConnection接口
    private ServiceConnection sc = new ServiceConnection() {
        //在Activity与Service建立关联和解除关联的时候调用

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //关联成功后，获取Service实例
            musicService = ((MusicService.MyBinder) service).getService();
            if (musicService != null) {
                // When a track ends the service calls finshPlay, which stops playback and tells
                // the page through stopAuto(0).
                musicService.setLiner(new MusicService.InterfaceAutoPlay() {
                    @Override
                    public void finshPlay() {
                        stopAuto(0);
                    }

                    @Override
                    public void startPlay() {

                    }
                });
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            //与Service的连接意外断开时调用
            musicService = null;
        }
    };

    /**
     * type 0 stops playback and calls the page's playEnd with playUrl inside single quotes, for
     * example playEnd('abc'); any other type toggles pause.
     */
    public void stopAuto(int type) {
        if (type == 0) {
            musicService.stop();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                customBrowserFragment.getCurrentWebView().evaluateJavascript("playEnd('" + playUrl + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        } else {
            musicService.playOrPause();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the audio downloads, whose completion would call the page of this closed screen.
        FileDownloader.getImpl().pauseAll();
        if (musicService != null && MusicService.mp != null) {
            musicService.stop();
        }
        if (musicService != null) {
            // Clears the playback callback, so a finished track no longer reaches this closed
            // screen.
            musicService.setLiner(null);
        }
        if (sc != null) {
            // unbindService is called only after a bind that succeeded.
            if (isBound == true) {
                unbindService(sc);
                isBound = false;
            }
        }
        super.onDestroy();
    }
}
