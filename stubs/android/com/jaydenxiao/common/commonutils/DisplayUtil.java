package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.content.res.Resources;

/** Replacement of the base library's screen size helper (the library is not served). */
public class DisplayUtil {
    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
