// Replacement of the wevey selector dialogs (not served): a dialog asking for one line of text, handed to its button listeners.
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class MDEditDialog {
    private final Dialog dialog;
    private final EditText editText;

    private MDEditDialog(final Builder b) {
        Context context = b.context;
        LinearLayout panel = DialogViews.panel(context);
        panel.addView(DialogViews.text(context, b.titleText, b.titleTextSize, DialogViews.TEXT_COLOR));
        if (b.topContextVisible) {
            panel.addView(DialogViews.text(context, b.topContext, b.contentTextSize, DialogViews.TEXT_COLOR));
        }
        editText = new EditText(context);
        editText.setHint(b.hintText);
        editText.setSingleLine(true);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.contentTextSize);
        panel.addView(editText);
        if (b.tipsVisible) {
            panel.addView(DialogViews.text(context, b.tipsText, 12, 0xFFFF5A5A));
        }
        LinearLayout row = DialogViews.row(context, panel);
        if (b.singleMode) {
            DialogViews.button(context, "确定", row).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (b.sginListener != null) {
                        b.sginListener.clickSginButton(v, getEditTextContent());
                    }
                }
            });
        } else {
            DialogViews.button(context, "取消", row).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (b.editListener != null) {
                        b.editListener.clickLeftButton(v, getEditTextContent());
                    }
                }
            });
            DialogViews.button(context, "确定", row).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (b.editListener != null) {
                        b.editListener.clickRightButton(v, getEditTextContent());
                    }
                }
            });
        }
        dialog = DialogViews.dialog(context, panel, b.canceledOnTouchOutside);
    }

    private String getEditTextContent() {
        return editText.getText().toString().trim();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** At most this many characters can be typed. */
    public void setMaxLenght(int length) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /** Digits only (phone numbers, counts). */
    public void setPhone() {
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public interface OnClickEditDialogListener {
        void clickLeftButton(View view, String text);

        void clickRightButton(View view, String text);
    }

    public interface OnClickSginListener {
        void clickSginButton(View view, String text);
    }

    public static class Builder {
        private final Context context;
        private boolean canceledOnTouchOutside = true;
        private String titleText = "";
        private String hintText = "";
        private int titleTextSize = 18;
        private int contentTextSize = 14;
        private boolean tipsVisible;
        private String tipsText = "";
        private boolean topContextVisible;
        private String topContext = "";
        private boolean singleMode;
        private OnClickEditDialogListener editListener;
        private OnClickSginListener sginListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCanceledOnTouchOutside(boolean canceled) {
            canceledOnTouchOutside = canceled;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setHintText(String text) {
            hintText = text;
            return this;
        }

        /** In sp. */
        public Builder setTitleTextSize(int size) {
            titleTextSize = size;
            return this;
        }

        /** In sp. */
        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        /** A line under the input field. */
        public Builder setTipsVisible(boolean visible) {
            tipsVisible = visible;
            return this;
        }

        public Builder setTipsText(String text) {
            tipsText = text;
            return this;
        }

        /** A line between the title and the input field. */
        public Builder setTopContext(boolean visible) {
            topContextVisible = visible;
            return this;
        }

        public Builder setTop_context(String text) {
            topContext = text;
            return this;
        }

        /** One button calling the OnClickSginListener instead of cancel and confirm. */
        public Builder setSingleMode(boolean single) {
            singleMode = single;
            return this;
        }

        public Builder setOnclickListener(OnClickEditDialogListener listener) {
            editListener = listener;
            return this;
        }

        public Builder setOnclickGingListener(OnClickSginListener listener) {
            sginListener = listener;
            return this;
        }

        public MDEditDialog build() {
            return new MDEditDialog(this);
        }
    }
}
