package com.jaydenxiao.common.baseapp;

import android.app.Application;
import android.content.Context;

/**
 * Replacement of the base library's Application (the library is not served): keeps the
 * application so that code without a Context can reach it.
 */
public class BaseApplication extends Application {
    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
    }

    public static Context getAppContext() {
        return baseApplication;
    }
}
