/*
 * Share screen that shows a recommendation web page in a WebView with JavaScript enabled. initView
 * sets the title and back button and configures the WebView settings. It appends the logged-in
 * teacher's name, invite code and school to the user agent, and exposes a JsInteration object to
 * page scripts. It then loads the page while a progress dialog is shown. The client installed
 * after loadUrl closes the dialog when the page finishes or a load error is reported.
 */
package cn.dravaria.tfks.ui.personal;

import android.os.Build;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.schemeutils.JsInteration;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class ShreaActivity extends BaseActivity {


    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.webview)
    WebView webview;
    String url = "https://203.0.113.1/lib-src/share/html/rec_teacher.html";

    @Override
    public int getLayoutId() {
        return R.layout.share_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        getIntent().getExtras().getInt("type");
        titleView.setTitleText("推荐好友");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);//启用js脚本
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= 11)
            webSettings.setDisplayZoomControls(false);
        // The teacher data is appended after the existing agent string between $$$ markers, as
        // NickName=, code= and school= pairs separated by $. For example, name A, code 123 and
        // school B give "$$$NickName=A$code=123$school=B$$$".
        webSettings.setUserAgentString(webSettings.getUserAgentString() +
                "$$$NickName=" + FileSaveManager.getUser().data.getTeacher().getName() +
                "$code=" + FileSaveManager.getUser().data.getTeacher().getInviteCode() +
                "$school=" + FileSaveManager.getUser().data.getTeacher().getSchoolName() + "$$$");
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setAllowFileAccess(false); //不允许访问文件
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setJavaScriptEnabled(true); //支持js
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Pages are always fetched from the network, never served from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportMultipleWindows(true);
        // Page scripts can call the exposed methods of JsInteration through the global name
        // jiaoshiduan.
        webview.addJavascriptInterface(new JsInteration(this),"jiaoshiduan");
        webview.setWebViewClient(new WebViewClient());
        // The dialog opens before the load starts and is closed only by the client's finish and
        // error callbacks.
        startProgressDialog();
        webview.loadUrl(url);
        // This client replaces the plain one set above and is installed on the same thread right
        // after loadUrl, so it receives the callbacks for that load. Either callback closes the
        // dialog.
        webview.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView webView, String url) {

                stopProgressDialog();
                super.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                stopProgressDialog();
                super.onReceivedError(view, request, error);
            }
        });
    }
}
