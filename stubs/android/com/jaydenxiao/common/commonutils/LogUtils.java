package com.jaydenxiao.common.commonutils;

import android.util.Log;

/** Replacement of the base library's log helper (the library is not served). */
public class LogUtils {
    public static void loge(String msg) {
        Log.e("LogUtils", msg);
    }
}
