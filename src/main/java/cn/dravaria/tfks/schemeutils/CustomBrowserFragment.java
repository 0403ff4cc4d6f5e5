package cn.dravaria.tfks.schemeutils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.dravaria.tfks.schemeutils.view.BaseWebViewClient;

/**
 * Shows the page of the "url" argument (the Intent extras of BrowserActivity). Links inside it
 * go through BaseWebViewClient (ajiat:// links open app screens), and the page can call the app
 * through JsInteration (window.jiaoshiduan).
 */
public class CustomBrowserFragment extends BaseBrowserFragment {
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.addJavascriptInterface(new JsInteration(getActivity()), "jiaoshiduan");
        webView.setWebViewClient(new BaseWebViewClient(this) {
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mIFragmentListener != null && title != null) {
                    mIFragmentListener.onTitleChanged(title);
                }
            }
        });
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getString("url") != null) {
            webView.loadUrl(arguments.getString("url"));
        }
        return webView;
    }

    @Override
    public WebView getCurrentWebView() {
        return webView;
    }
}
