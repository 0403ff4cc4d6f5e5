package cn.dravaria.tfks.schemeutils;

import android.support.v4.app.Fragment;
import android.webkit.WebView;

/**
 * A fragment showing a web page; it tells its listener the titles of the pages.
 */
public abstract class BaseBrowserFragment extends Fragment {

    public interface IFragmentListener {
        void onTitleChanged(String title);
    }

    protected IFragmentListener mIFragmentListener;

    public void setmIFragmentListener(IFragmentListener listener) {
        mIFragmentListener = listener;
    }

    /** The WebView of the page, null before the fragment's view is made. */
    public abstract WebView getCurrentWebView();
}
