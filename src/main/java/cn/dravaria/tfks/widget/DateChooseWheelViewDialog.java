/*
 * Builds a dialog in code: a title, five wheels for year, month, day, hour and minute, and two
 * buttons. Each wheel's item index maps straight to a value (year = firstYear + index, month and
 * day = index + 1, hour and minute = index), and 确定 turns those indices into the result string.
 * Changing the year or month wheel rebuilds the day wheel through showDays so its length matches
 * the month.
 */
package cn.dravaria.tfks.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Picks a date, and a time unless the time wheels are hidden, on wheels set to now (years from
 * this one on). 确定 hands "yyyy-MM-dd" (with the time: "yyyy-MM-dd HH:mm") to the
 * DateChooseInterface and closes the dialog; 取消 just closes it.
 */
public class DateChooseWheelViewDialog extends Dialog {

    /**
     * Ten years are offered: firstYear up to firstYear + 9.
     */
    private static final int YEARS = 10;
    private final DateChooseInterface dateChooseInterface;
    private final int firstYear;
    private final TextView titleView;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private boolean timePickerGone;

    public DateChooseWheelViewDialog(Context context, DateChooseInterface dateChooseInterface) {
        super(context);
        this.dateChooseInterface = dateChooseInterface;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Calendar now = Calendar.getInstance();
        // The first offered year is the current one, so the year wheel starts at index 0 and needs
        // no setCurrentItem.
        firstYear = now.get(Calendar.YEAR);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 24, 0, 24);
        root.addView(titleView);

        LinearLayout wheels = new LinearLayout(context);
        root.addView(wheels);
        yearWheel = addWheel(wheels, numbers(firstYear, firstYear + YEARS - 1, "年"));
        monthWheel = addWheel(wheels, numbers(1, 12, "月"));
        dayWheel = addWheel(wheels, numbers(1, 31, "日"));
        hourWheel = addWheel(wheels, numbers(0, 23, "时"));
        minuteWheel = addWheel(wheels, numbers(0, 59, "分"));
        OnWheelChangedListener dayCount = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                showDays();
            }
        };
        yearWheel.addChangingListener(dayCount);
        monthWheel.addChangingListener(dayCount);
        // Calendar.MONTH is zero-based, like the month wheel's index. Moving off index 0 fires
        // dayCount; the explicit showDays call below covers the case where the index stays 0 and
        // no listener runs.
        monthWheel.setCurrentItem(now.get(Calendar.MONTH));
        showDays();
        // The day is set only after the day wheel has the right length, since setCurrentItem
        // clamps to the items present; DAY_OF_MONTH is one-based, hence the minus one.
        dayWheel.setCurrentItem(now.get(Calendar.DAY_OF_MONTH) - 1);
        hourWheel.setCurrentItem(now.get(Calendar.HOUR_OF_DAY));
        minuteWheel.setCurrentItem(now.get(Calendar.MINUTE));

        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        addButton(buttons, "取消").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        addButton(buttons, "确定").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: year index 1, month index 2 and day index 6 give (firstYear + 1)-03-07;
                // hour index 9 and minute index 5 add " 09:05". Locale.US keeps the digits ASCII
                // whatever the device locale.
                String time = String.format(Locale.US, "%d-%02d-%02d", firstYear + yearWheel.getCurrentItem(),
                        monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
                // Hidden hour and minute wheels still hold values; they are just left out of the
                // string.
                if (!timePickerGone) {
                    time += String.format(Locale.US, " %02d:%02d", hourWheel.getCurrentItem(), minuteWheel.getCurrentItem());
                }
                // this dialog offers no long-term choice
                DateChooseWheelViewDialog.this.dateChooseInterface.getDateTime(time, false);
                dismiss();
            }
        });
        setContentView(root);
    }

    /**
     * Builds labels from "from" to "to" inclusive, each followed by the unit: numbers(1, 3, "月")
     * gives 1月, 2月, 3月.
     */
    private static List<String> numbers(int from, int to, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i + unit);
        }
        return list;
    }

    private WheelView addWheel(LinearLayout parent, List<String> items) {
        WheelView wheel = new WheelView(getContext());
        wheel.setItems(items);
        // Zero width with weight 1 shares the row equally among the visible wheels; a wheel set to
        // GONE gives its share to the others.
        parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private TextView addButton(LinearLayout parent, String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.BLACK);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 30, 0, 30);
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /** Gives the day wheel as many days as the chosen month has. */
    private void showDays() {
        Calendar month = Calendar.getInstance();
        // clear() drops the current time and other fields, so only the year, the zero-based month
        // and day 1 define the date; getActualMaximum then gives 28 or 29 for February by year, 30
        // or 31 otherwise. If the chosen day lies past the new length, WheelView.setItems pulls it
        // back: index 30 in a 30-day month becomes index 29.
        month.clear();
        month.set(firstYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        dayWheel.setItems(numbers(1, month.getActualMaximum(Calendar.DAY_OF_MONTH), "日"));
    }

    public void setDateDialogTitle(String title) {
        titleView.setText(title);
    }

    public void setTimePickerGone(boolean gone) {
        timePickerGone = gone;
        hourWheel.setVisibility(gone ? View.GONE : View.VISIBLE);
        minuteWheel.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public void showDateChooseDialog() {
        show();
    }

    public interface DateChooseInterface {
        /**
         * @param longTimeChecked whether a long-term (no end) choice was ticked
         */
        void getDateTime(String time, boolean longTimeChecked);
    }
}
