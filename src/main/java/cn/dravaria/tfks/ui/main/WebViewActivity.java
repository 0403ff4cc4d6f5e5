/*
 * Shows a web page in an in-app WebView under a title bar. Both the bar's back button and the
 * hardware back key step back through the page history before leaving the screen. The caller
 * passes the address and title as intent extras named "url" and "title". initView reads them,
 * wires the back button, then hands off to findView to load and configure the WebView.
 */
package cn.dravaria.tfks.ui.main;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.webview)
    WebView webview;

    private String url;


    @Override
    public int getLayoutId() {
        return R.layout.activity_zhifu_web;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back one page while history exists; the screen closes only when there is no
                // earlier page.
                if (webview != null && webview.canGoBack() && webview.copyBackForwardList().getSize() > 0) {
                    webview.goBack();
                } else {
                    finish();
                }
            }
        });
        url=getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        titleView.setTitleText(title);
        findView();
    }

    private void findView() {
        webview.loadUrl(url);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //设置不用缓存
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
//点击链接时不用新开浏览器窗口显示
        webview.setWebViewClient(new WebViewClient());
//设置只显示一列
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
//启用javascript
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());

        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setDomStorageEnabled(true);

    }

    /** 设置返回键动作*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean goBack = webview.canGoBack();
        // Returning true consumes the back key so the activity stays open; any other key, or back
        // with no page history, falls through to the superclass handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && goBack
                && webview.copyBackForwardList().getSize() > 0) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);        }
}
