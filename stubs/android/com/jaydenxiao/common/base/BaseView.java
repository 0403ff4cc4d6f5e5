package com.jaydenxiao.common.base;

/**
 * Replacement of the base library's view contract (the library is not served): what a presenter
 * tells its screen while a request runs.
 */
public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
