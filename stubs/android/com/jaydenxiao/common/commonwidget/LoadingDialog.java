package com.jaydenxiao.common.commonwidget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.DisplayUtil;

/**
 * Part of the replacement of the base library (the library is not served): the one loading
 * dialog (a spinner over a line of text) that screens and requests show while they wait.
 */
public class LoadingDialog {
    private static Dialog dialog;
    private static Activity owner;

    public static void showDialogForLoading(Activity activity, String msg) {
        cancelDialogForLoading(owner);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = DisplayUtil.dip2px(20);
        box.setPadding(padding, padding, padding, padding);
        box.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        box.addView(text);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        owner = activity;
    }

    /** Closes the dialog if the activity shows it. */
    public static void cancelDialogForLoading(Activity activity) {
        if (dialog != null && owner == activity) {
            if (dialog.isShowing() && !activity.isDestroyed()) {
                dialog.dismiss();
            }
            dialog = null;
            owner = null;
        }
    }
}
