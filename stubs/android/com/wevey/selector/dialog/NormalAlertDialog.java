// Replacement of the wevey selector dialogs (not served): a dialog with a title, a message and left/right (or one) buttons.
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NormalAlertDialog {
    private final Dialog dialog;
    private final TextView contentView;

    private NormalAlertDialog(final Builder b) {
        Context context = b.context;
        LinearLayout panel = DialogViews.panel(context);
        if (b.titleVisible) {
            panel.addView(DialogViews.text(context, b.titleText, 18, DialogViews.TEXT_COLOR));
        }
        int contentColor = b.contentTextColor != 0
                ? ContextCompat.getColor(context, b.contentTextColor) : DialogViews.TEXT_COLOR;
        contentView = DialogViews.text(context, b.contentText, b.contentTextSize, contentColor);
        panel.addView(contentView);
        LinearLayout row = DialogViews.row(context, panel);
        if (b.singleMode) {
            DialogViews.button(context, b.singleButtonText, row).setOnClickListener(b.singleListener);
        } else {
            Button left = DialogViews.button(context, b.leftButtonText, row);
            Button right = DialogViews.button(context, b.rightButtonText, row);
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (b.onclickListener != null) {
                        b.onclickListener.clickLeftButton(v);
                    }
                }
            });
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (b.onclickListener != null) {
                        b.onclickListener.clickRightButton(v);
                    }
                }
            });
        }
        dialog = DialogViews.dialog(context, panel, b.canceledOnTouchOutside);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public TextView getContenTextView() {
        return contentView;
    }

    public static class Builder {
        private final Context context;
        private boolean canceledOnTouchOutside = true;
        private boolean titleVisible = true;
        private String titleText = "";
        private String contentText = "";
        private int contentTextSize = 16;
        private int contentTextColor;
        private String leftButtonText = "取消";
        private String rightButtonText = "确定";
        private DialogOnClickListener onclickListener;
        private boolean singleMode;
        private String singleButtonText = "确定";
        private View.OnClickListener singleListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCanceledOnTouchOutside(boolean canceled) {
            canceledOnTouchOutside = canceled;
            return this;
        }

        public Builder setTitleVisible(boolean visible) {
            titleVisible = visible;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setContentText(String text) {
            contentText = text;
            return this;
        }

        /** In sp. */
        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        /** A colour resource. */
        public Builder setContentTextColor(int colorRes) {
            contentTextColor = colorRes;
            return this;
        }

        public Builder setLeftButtonText(String text) {
            leftButtonText = text;
            return this;
        }

        public Builder setRightButtonText(String text) {
            rightButtonText = text;
            return this;
        }

        public Builder setOnclickListener(DialogOnClickListener listener) {
            onclickListener = listener;
            return this;
        }

        /** One button (setSingleButtonText, setSingleListener) instead of left and right. */
        public Builder setSingleMode(boolean single) {
            singleMode = single;
            return this;
        }

        public Builder setSingleButtonText(String text) {
            singleButtonText = text;
            return this;
        }

        public Builder setSingleListener(View.OnClickListener listener) {
            singleListener = listener;
            return this;
        }

        public NormalAlertDialog build() {
            return new NormalAlertDialog(this);
        }
    }
}
