/*
 * Robolectric tests of BrowserActivity as the home tab opens it. open() goes through the main
 * screen, waits for the news list, taps a news row or the first banner page, and returns the
 * browser the tap started. page() gets the WebView from the fragment tagged "single_pane". The
 * tests then drive the title bar's children (index 0 is back, index 1 is share), call the
 * "jiaoshiduan" script interface directly, and read the shadow WebView's last loaded URL, last
 * evaluated script and its callback.
 */
package cn.dravaria.tfks.schemeutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.ui.personal.ShopHomeActivity;
import cn.dravaria.tfks.utils.MusicService;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

/** The in-app web pages (J28): ajiat://host/jump links, the page's share, bridge and back. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** The page a tap on the home tab opens: the news item (banner false) or the first banner. */
    private static BrowserActivity open(boolean banner) throws Exception {
        // openMain with no argument uses Backend's default account.
        MainActivity main = Backend.openMain();
        View home = Backend.tab(main, 0);
        RecyclerView news = home.findViewById(R.id.home_recyclerview_id);
        // The tap waits until the list holds its three rows, because the rows arrive from
        // asynchronous replies.
        Backend.idleUntil(() -> news.getAdapter().getItemCount() == 3);
        if (banner) {
            // The banner's ViewPager is the first child of rl_banner, and its pages are added
            // later, so at least one page must exist before the tap.
            ViewPager pages = (ViewPager) ((ViewGroup) home.findViewById(R.id.rl_banner)).getChildAt(0);
            Backend.idleUntil(() -> pages.getChildCount() > 0);
            pages.getChildAt(0).performClick();
        } else {
            Backend.row(news, 0).performClick();
        }
        return Backend.next(main, BrowserActivity.class);
    }

    private static WebView page(BrowserActivity browser) {
        // The page's WebView belongs to the CustomBrowserFragment added under the tag
        // "single_pane".
        return ((CustomBrowserFragment) browser.getSupportFragmentManager().findFragmentByTag("single_pane")).getCurrentWebView();
    }

    @Test
    public void aNewsItemOpensItsPageWhichCanBeShared() throws Exception {
        BrowserActivity browser = open(false);
        // The first news item opens the page whose URL ends in /news/1.
        assertTrue(shadowOf(page(browser)).getLastLoadedUrl().endsWith("/news/1"));
        ViewGroup title = browser.findViewById(R.id.webview_base_layout);
        assertTrue(Backend.find(title, "资讯详情") != null);
        // The share button is the title layout's second child; it is shown only when the link
        // carried complete share data.
        View share = title.getChildAt(1);
        assertTrue(share.isShown());
        share.performClick();
        Intent chooser = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the item's title, its description and its page link, joined by
        // newlines and wrapped in a chooser intent.
        assertEquals("如何布置一次高效的课后作业\n作业贵精不贵多\nhttps://app.example/appweb/news/1",
                text.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aShareTextThatCutsTheLinkOpensThePageWithoutShare() throws Exception {
        // an unescaped & ends the link's ADDRESS_TAG after two of its four fields
        backend.server.state.list("news").get(0).getAsJsonObject().addProperty("shareDesc", "精&多");
        BrowserActivity browser = open(false);
        assertTrue(shadowOf(page(browser)).getLastLoadedUrl().endsWith("/news/1"));
        // With the link cut short the page still loads but the share button stays hidden.
        assertFalse(((ViewGroup) browser.findViewById(R.id.webview_base_layout)).getChildAt(1).isShown());
    }

    @Test
    public void thePagePlaysAudioAndDownloadsABooksAudioThroughTheBridge() throws Exception {
        // Every media source reports a duration of 1000 ms and no preparation delay, so the shadow
        // player can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Backend.serveDownloads();
        BrowserActivity browser = open(true);
        WebView web = page(browser);
        // what the page's script calls on window.jiaoshiduan
        JsInteration js = (JsInteration) shadowOf(web).getJavascriptInterface("jiaoshiduan");
        String url = browser.getString(R.string.api_base_url) + "files/media/book-201-p1-1.wav";
        // The payload is the Base64 form, with NO_WRAP so it has no line breaks, of the JSON
        // {"urlStr": url}.
        String clip = Base64.encodeToString(("{\"urlStr\":\"" + url + "\"}").getBytes("UTF-8"), Base64.NO_WRAP);
        js.autoPlay("0", clip);
        Backend.idleUntil(() -> MusicService.mp.isPlaying());
        // Stopping with "1" and an empty payload still reports the clip from the start call, so
        // the player keeps the clip it was given.
        js.autoPlay("1", "");
        Backend.idleUntil(() -> !MusicService.mp.isPlaying());
        assertEquals("playEnd('" + clip + "')", shadowOf(web).getLastEvaluatedJavascript());

        // Downloading book 201's audio relies on serveDownloads above, and ends with
        // audioDownLoadFinish() run in the page.
        js.loadAudio("201");
        Backend.idleUntil(() -> "audioDownLoadFinish()".equals(shadowOf(web).getLastEvaluatedJavascript()));
    }

    @Test
    public void aLinkInThePageOpensAnAppScreenAndBackAsksThePageFirst() throws Exception {
        BrowserActivity browser = open(true);
        WebView web = page(browser);
        // For an ajiat native link the client consumes the load and starts the screen whose class
        // name, relative to the app package, is in the name parameter.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ajiat://host/native?name=ui.personal.ShopHomeActivity"));
        assertEquals(ShopHomeActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());

        // back: the page's backToMyBook() names a page to go to, or "" to leave
        ((ViewGroup) browser.findViewById(R.id.webview_base_layout)).getChildAt(0).performClick();
        assertEquals("backToMyBook()", shadowOf(web).getLastEvaluatedJavascript());
        // The callback gets the script's result as a JSON string literal; the quotes are removed
        // before the URL is loaded.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"http://127.0.0.1/mybook.html\"");
        assertEquals("http://127.0.0.1/mybook.html", shadowOf(web).getLastLoadedUrl());
        assertFalse(browser.isFinishing());
        // The back key with a null event takes the same route; the empty string "" from the page
        // ends the screen.
        browser.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"\"");
        assertTrue(browser.isFinishing());
    }

}
