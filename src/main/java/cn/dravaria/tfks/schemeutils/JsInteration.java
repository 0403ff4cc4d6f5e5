package cn.dravaria.tfks.schemeutils;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.jaydenxiao.common.baserx.RxBus;

/**
 * The app's side of the web pages, added to their WebView as window.jiaoshiduan:
 * showShare(url, title, logo, des) shares a page; autoPlay(type, url) plays the page's audio
 * (type 0 play url, 1 stop, 2 pause, 3 resume; BrowserActivity "JSAUTOPLAY"); loadAudio(bookId)
 * downloads a book's sentence audio (BrowserActivity "LoadAudio").
 */
public class JsInteration {
    private final Activity activity;

    public JsInteration(Activity activity) {
        this.activity = activity;
    }

    /** 分享: through the apps of the phone that share text (the logo is not sent). */
    @JavascriptInterface
    public void showShare(String url, String title, String logo, String des) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + des + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }

    @JavascriptInterface
    public void autoPlay(String type, String url) {
        RxBus.getInstance().post("JSAUTOPLAY", new String[]{type, url});
    }

    @JavascriptInterface
    public void loadAudio(String bookId) {
        RxBus.getInstance().post("LoadAudio", bookId);
    }
}
