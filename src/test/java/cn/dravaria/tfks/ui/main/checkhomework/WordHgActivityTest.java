/*
 * Opens the monthly homework review from the home screen, steps back month by month, and checks
 * the list of days and one day's homework screen. A second test checks the current month's empty
 * state and the forward arrow. Every month change shows a loading dialog, so each step waits for
 * the latest dialog to close before reading the screen. Texts are read with
 * CheckHomeWorkActivityTest.text on a view tree.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import static cn.dravaria.tfks.ui.main.checkhomework.CheckHomeWorkActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 作业回顾: the homework of a month, day by day, and the homework of a day. */
@RunWith(RobolectricTestRunner.class)
public class WordHgActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** 首页 → 作业回顾, once the month's answer is in. */
    private static WordHgActivity open() throws Exception {
        MainActivity main = Backend.openMain("13800000001");
        main.findViewById(R.id.hg_z_id).performClick();
        WordHgActivity review = Backend.next(main, WordHgActivity.class);
        // The first month's answer arrives behind a dialog; the review is ready once that dialog
        // closes.
        Backend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return review;
    }

    /** Taps the left arrow until the month shown is month, waiting for each answer. */
    private static void back(WordHgActivity review, String month) throws Exception {
        // The loop stops when the label matches or after 120 taps, so a month that never appears
        // cannot keep it tapping forever.
        for (int i = 0; i < 120 && !shown(review, R.id.time_students_id).equals(month); i++) {
            review.findViewById(R.id.imgeView_left_id).performClick();
            Backend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
    }

    private static RecyclerView days(WordHgActivity review) {
        return (RecyclerView) review.findViewById(R.id.work_history_recyclerview_id);
    }

    private static String shown(WordHgActivity review, int id) {
        return text(review.getWindow().getDecorView(), id);
    }

    @Test
    public void aMonthListsItsDaysAndADayOpensItsHomework() throws Exception {
        WordHgActivity review = open();
        back(review, "2025年03月");
        // The chosen month holds two days with homework.
        Backend.idleUntil(() -> days(review).getAdapter().getItemCount() == 2);
        View day10 = days(review).getChildAt(0);
        assertEquals("10日", text(day10, R.id.lishi_time_id));
        assertEquals("英语", text(day10, R.id.kemu_id));
        assertEquals("三年级1班", text(day10, R.id.nianji_id));
        assertEquals("未检查", text(day10, R.id.jiancha_id));
        // The first day is unchecked and the second is checked.
        assertEquals("已检查", text(days(review).getChildAt(1), R.id.jiancha_id));

        ((RecyclerView) day10.findViewById(R.id.history_recylayot)).getChildAt(0).performClick();
        WordHgCheckListActivity day = Backend.next(review, WordHgCheckListActivity.class);
        Backend.idleUntil(() -> ((RecyclerView) day.findViewById(R.id.hg_check_list_id)).getChildCount() == 1);
        // The whole list view is read, since the wait above left it with one row.
        View row = day.findViewById(R.id.hg_check_list_id);
        // The day's screen titles itself with the date in year-month-day form.
        assertNotNull(Backend.find(day.findViewById(R.id.title_view), "2025-03-10"));
        assertEquals("三年级1班", text(row, R.id.clazz_ban_id));
        assertEquals("3/4", text(row, R.id.unit_wancheng_num_id));
        assertEquals("检查作业", text(row, R.id.choose_book));
    }

    @Test
    public void thisMonthWithoutHomeworkShowsNoneAndNoWayForward() throws Exception {
        WordHgActivity review = open();
        // The review starts at the current month on the device clock, in the same year-month
        // format as the label.
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(new Date()), shown(review, R.id.time_students_id));
        assertEquals(View.VISIBLE, review.findViewById(R.id.error_view).getVisibility());
        // The current month shows the empty view and no forward arrow.
        assertEquals(View.GONE, review.findViewById(R.id.imgeView_right_id).getVisibility());

        review.findViewById(R.id.imgeView_left_id).performClick();
        Backend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // One step back brings the forward arrow into view.
        assertEquals(View.VISIBLE, review.findViewById(R.id.imgeView_right_id).getVisibility());
    }
}
