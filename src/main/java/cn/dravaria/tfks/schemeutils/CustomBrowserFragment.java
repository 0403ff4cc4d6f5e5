package cn.dravaria.tfks.schemeutils;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.dravaria.tfks.schemeutils.utils.UrlUtils;
import cn.dravaria.tfks.schemeutils.view.BaseWebViewClient;

import java.io.IOException;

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
            webView.loadUrl(pageUrl(arguments));
        }
        return webView;
    }

    /**
     * The url with the page's own parameters that the ajiat link split off and WmbbUtils passes
     * apart (clazzId, clazzName, studentId) put back.
     */
    private String pageUrl(Bundle arguments) {
        String url = arguments.getString("url");
        StringBuilder content = new StringBuilder();
        for (String key : new String[]{"clazzId", "clazzName", "studentId"}) {
            String value = arguments.getString(key);
            if (!TextUtils.isEmpty(value)) {
                content.append(content.length() > 0 ? "&" : "").append(key).append("=").append(Uri.encode(value));
            }
        }
        try {
            return UrlUtils.buildGetUrl(url, content.toString());
        } catch (IOException e) {
            return url;
        }
    }

    @Override
    public WebView getCurrentWebView() {
        return webView;
    }
}
