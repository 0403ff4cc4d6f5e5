package com.jaydenxiao.common.commonwidget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.DisplayUtil;

/**
 * Replacement of the base library's title bar (the library is not served): a back arrow with
 * "返回" on the left, the title (or a search box) in the middle, a text and an image button on
 * the right. Only the back part and the title show at first.
 */
public class NormalTitleBar extends RelativeLayout {
    private final LinearLayout llBack;
    private final ImageView ivBack;
    private final TextView tvBack;
    private final TextView tvTitle;
    private final EditText etSearch;
    private final TextView tvRight;
    private final ImageView ivRight;

    public NormalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(DisplayUtil.dip2px(48));
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        int padding = DisplayUtil.dip2px(12);

        llBack = new LinearLayout(context);
        llBack.setId(View.generateViewId());
        llBack.setGravity(Gravity.CENTER_VERTICAL);
        llBack.setPadding(padding, padding, padding, padding);
        ivBack = new ImageView(context);
        ivBack.setImageDrawable(AppCompatResources.getDrawable(context, android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material));
        llBack.addView(ivBack);
        tvBack = newText(context, "返回", 15);
        llBack.addView(tvBack);
        addView(llBack, params(LayoutParams.WRAP_CONTENT, ALIGN_PARENT_LEFT, TRUE));

        ivRight = new ImageView(context);
        ivRight.setId(View.generateViewId());
        ivRight.setPadding(padding, padding, padding, padding);
        ivRight.setVisibility(GONE);
        addView(ivRight, params(LayoutParams.WRAP_CONTENT, ALIGN_PARENT_RIGHT, TRUE));

        tvRight = newText(context, "", 15);
        tvRight.setId(View.generateViewId());
        tvRight.setPadding(padding, padding, padding, padding);
        tvRight.setVisibility(GONE);
        addView(tvRight, params(LayoutParams.WRAP_CONTENT, LEFT_OF, ivRight.getId()));

        tvTitle = newText(context, "", 18);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setMaxWidth(DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(160));
        addView(tvTitle, params(LayoutParams.WRAP_CONTENT, CENTER_IN_PARENT, TRUE));

        etSearch = new EditText(context);
        etSearch.setHint("搜索书名");
        etSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        etSearch.setSingleLine();
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setVisibility(GONE);
        LayoutParams searchParams = params(LayoutParams.MATCH_PARENT, RIGHT_OF, llBack.getId());
        searchParams.addRule(LEFT_OF, tvRight.getId());
        addView(etSearch, searchParams);
    }

    private static TextView newText(Context context, String text, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** Centred vertically and placed by one rule; a gone anchor stands for the parent. */
    private static LayoutParams params(int width, int verb, int subject) {
        LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL);
        params.addRule(verb, subject);
        params.alignWithParent = true;
        return params;
    }

    /** The bar itself, e.g. for its background colour. */
    public RelativeLayout getRlCommonTitle() {
        return this;
    }

    public EditText getSearch_book_name_id() {
        return etSearch;
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setTitleColor(int colorRes) {
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setOnBackListener(OnClickListener listener) {
        llBack.setOnClickListener(listener);
    }

    public void setBackVisibility(boolean visible) {
        llBack.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTvLeftVisiable(boolean visible) {
        setBackVisibility(visible);
    }

    public void setBackTextVisibility(boolean visible) {
        tvBack.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftImagSrc(int resId) {
        ivBack.setImageResource(resId);
    }

    public void setSearchVisibility(boolean visible) {
        etSearch.setVisibility(visible ? VISIBLE : GONE);
        tvTitle.setVisibility(visible ? GONE : VISIBLE);
    }

    public void setRightTitle(String text) {
        tvRight.setText(text);
    }

    public void setRightTitleVisibility(boolean visible) {
        tvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTitleColor(int colorRes) {
        tvRight.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** An icon before the right text. */
    public void setOnRightImg(int resId) {
        tvRight.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setOnRightTextListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    public void setRightImagSrc(int resId) {
        ivRight.setImageResource(resId);
    }

    public void setRightImagVisibility(boolean visible) {
        ivRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnRightImagListener(OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }
}
