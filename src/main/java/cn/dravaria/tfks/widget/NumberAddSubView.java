/*
 * Builds three text cells in code, the middle one showing value, and handles clicks on the outer
 * two in onClick. Every change goes through show(), which refreshes the number and greys a button
 * whose direction is at its limit; the grey is only a text colour, while the range check in
 * onClick is what refuses the click. Bounds start at 0 and Integer.MAX_VALUE with value 0, so "-"
 * is grey at first.
 */
package cn.dravaria.tfks.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A "- value +" counter kept between a minimum and a maximum. A button that can't move the value
 * any further is greyed and does nothing; otherwise the value changes first and then the listener
 * hears the new value.
 */
public class NumberAddSubView extends LinearLayout implements View.OnClickListener {

    private final TextView btnSub;
    private final TextView tvValue;
    private final TextView btnAdd;
    private int value;
    private int minValue;
    private int maxValue = Integer.MAX_VALUE;
    private OnButtonClickListenter onButtonClickListenter;

    public NumberAddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnSub = addCell("-");
        tvValue = addCell("");
        btnAdd = addCell("+");
        btnSub.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        show();
    }

    private TextView addCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setTextSize(16);
        cell.setGravity(Gravity.CENTER);
        // 32 dp converted to px gives each cell a minimum width even for a one-digit value.
        cell.setMinWidth((int) (32 * getResources().getDisplayMetrics().density));
        addView(cell, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return cell;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        // The value is stored as given; only setMinValue and setMaxValue pull it back into range.
        this.value = value;
        show();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // Raising the minimum above the value moves the value up to it: value 1 with minimum 5
        // becomes 5.
        if (value < minValue) {
            value = minValue;
        }
        show();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (value > maxValue) {
            value = maxValue;
        }
        show();
    }

    public void setOnButtonClickListenter(OnButtonClickListenter onButtonClickListenter) {
        this.onButtonClickListenter = onButtonClickListenter;
    }

    @Override
    public void onClick(View v) {
        if (v == btnAdd && value < maxValue) {
            // The value changes first so the listener gets the new one: at 3 with maximum 5 a tap
            // on "+" reports 4; at 5 the tap is ignored and no listener runs.
            setValue(value + 1);
            if (onButtonClickListenter != null) {
                onButtonClickListenter.onButtonAddClick(v, value);
            }
        } else if (v == btnSub && value > minValue) {
            setValue(value - 1);
            if (onButtonClickListenter != null) {
                onButtonClickListenter.onButtonSubClick(v, value);
            }
        }
    }

    private void show() {
        tvValue.setText(String.valueOf(value));
        btnSub.setTextColor(value > minValue ? Color.BLACK : Color.LTGRAY);
        btnAdd.setTextColor(value < maxValue ? Color.BLACK : Color.LTGRAY);
    }

    public interface OnButtonClickListenter {
        void onButtonAddClick(View view, int value);

        void onButtonSubClick(View view, int value);
    }
}
