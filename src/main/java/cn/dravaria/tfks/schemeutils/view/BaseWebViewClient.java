package cn.dravaria.tfks.schemeutils.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.dravaria.tfks.app.AppConstant;
import cn.dravaria.tfks.schemeutils.model.Parameters;
import cn.dravaria.tfks.schemeutils.utils.UrlUtils;
import cn.dravaria.tfks.schemeutils.utils.WmbbUtils;

/**
 * 公用的
 */
public abstract class BaseWebViewClient extends WebViewClient {

    protected Fragment fragment;
    protected Activity activity;

    public BaseWebViewClient(Fragment fragment) {
        final Fragment parentFragment = fragment.getParentFragment();

        // A nested fragment's parent is preferred, so results from startActivityForResult go to
        // the outer fragment. The activity is still taken from the fragment that was passed in.
        if (parentFragment != null) {
            this.fragment = parentFragment;
        } else {
            this.fragment = fragment;
        }
        this.activity =  fragment.getActivity();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // 是否为本地使用方法
        if (pareseUrl(view, url)) {
            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }


    protected boolean pareseUrl(WebView view, String url) {
        if (WmbbUtils.isWmbbScheme(url)) {

            final Uri uri = Uri.parse(url);
            String path = uri.getPath();
            Parameters parameters = UrlUtils.getParamsFromUrl(url);
            parameters.getParameter("target");
            parameters.getParameter("type");

            // Every matching link is reported as handled, but the path /协议名 opens nothing. Other
            // paths go to openWmbbScheme with the browser request code.
            if (!"/协议名".equals(path)) {
                WmbbUtils.openWmbbScheme(activity, fragment, url, null, AppConstant.REQUEST_CODE_FROM_BROWSER);
            }
            return true;
        }
        return false;
    }
}
