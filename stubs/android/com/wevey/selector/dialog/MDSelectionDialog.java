// Replacement of the wevey selector dialogs (not served): a dialog listing choices as buttons, telling its listener which was tapped.
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class MDSelectionDialog {
    private final Context context;
    private final Dialog dialog;
    private final LinearLayout list;
    private final DialogOnItemClickListener listener;

    private MDSelectionDialog(Builder b) {
        context = b.context;
        listener = b.listener;
        list = DialogViews.panel(context);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        LinearLayout panel = new LinearLayout(context);
        panel.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog = DialogViews.dialog(context, panel, b.canceledOnTouchOutside);
    }

    /** One button per item, in order. */
    public void setDataList(ArrayList<String> items) {
        list.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final Button button = DialogViews.button(context, items.get(i), DialogViews.row(context, list));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(button, position);
                    }
                }
            });
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private boolean canceledOnTouchOutside = true;
        private DialogOnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCanceledOnTouchOutside(boolean canceled) {
            canceledOnTouchOutside = canceled;
            return this;
        }

        public Builder setOnItemListener(DialogOnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public MDSelectionDialog build() {
            return new MDSelectionDialog(this);
        }
    }
}
