/*
 * Drives the 检查作业 screen of homework 1 against the Backend rule's server state, starting from the
 * homework list that CheckHomeWorkActivityTest opens. open() stores that list in the list field so
 * tests can later check its first tab, and returns the survey once its section rows exist. The
 * hai_choose_book button goes one of two ways in these tests. With homework 1's first three
 * submissions removed, it asks 是否检查作业? and marks the homework checked directly. Otherwise it opens
 * AwardActivity, where coins are set per category before confirming. Several tests read the
 * server's JSON lists, so they check what the app's requests changed, not only what the screens
 * show.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import static cn.dravaria.tfks.ui.main.checkhomework.CheckHomeWorkActivityTest.days;
import static cn.dravaria.tfks.ui.main.checkhomework.CheckHomeWorkActivityTest.tab;
import static cn.dravaria.tfks.ui.main.checkhomework.CheckHomeWorkActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.R;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import tfks.server.State;

/** 检查作业 of one homework: who did what, marking it checked, and the coins given when checking (发放奖励). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class WorkNewSurveyActivityTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Backend
     * object.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Set by open(); tests watch its first tab after the survey closes, to see the checked
     * homework leave it.
     */
    private CheckHomeWorkActivity list;

    /** 检查作业 on homework 1 of the list, once its students are in. */
    private WorkNewSurveyActivity open() throws Exception {
        // Tab 0 of the list holds homework 1, and its choose_book button starts the survey, which
        // Backend.next returns.
        list = CheckHomeWorkActivityTest.open();
        tab(list, 0).findViewById(R.id.choose_book).performClick();
        WorkNewSurveyActivity survey = Backend.next(list, WorkNewSurveyActivity.class);
        // open returns only after idleUntil sees at least one section row, because the tests index
        // rows 0 and 1 straight away.
        Backend.idleUntil(() -> sections(survey).getChildCount() > 0);
        return survey;
    }

    private static RecyclerView sections(WorkNewSurveyActivity survey) {
        return (RecyclerView) survey.findViewById(R.id.new_work_recyclerview_id);
    }

    /** The students (grid cells) of a section or category row. */
    private static ViewGroup students(View row, int gridId) {
        return (ViewGroup) row.findViewById(gridId);
    }

    /**
     * Reads a student by studentId from the server's live state, so coin counts read after an
     * award show what the app sent.
     */
    private JsonObject student(String id) {
        return State.find(backend.server.state.list("students"), "studentId", id);
    }

    /**
     * Presses 确定 in whichever dialog was shown last, so callers must have just opened the
     * confirmation dialog.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Backend.find(dialog.getWindow().getDecorView(), "确定").performClick();
    }

    @Test
    public void showsWhoFinishedAndOpensAStudentsWork() throws Exception {
        WorkNewSurveyActivity survey = open();
        // The header splits the count into two views, 3 and /4, while the finished section row
        // shows them joined as 3/4.
        assertEquals("3", text(survey.getWindow().getDecorView(), R.id.show_wan_student_num));
        assertEquals("/4", text(survey.getWindow().getDecorView(), R.id.show_zong_student_num));
        View finished = sections(survey).getChildAt(0);
        assertEquals("已完成", text(finished, R.id.wancheng_state_text_id));
        assertEquals("3/4", text(finished, R.id.wancheng_num_id));
        assertEquals("张小明", text(students(finished, R.id.item_recylerview_id).getChildAt(0), R.id.work_ts_name_iid));
        View unfinished = sections(survey).getChildAt(1);
        assertEquals("未完成", text(unfinished, R.id.wancheng_state_text_id));
        assertEquals("陈小美", text(unfinished, R.id.work_ts_name_iid));

        // Unfinished students have no report, so tapping one only shows a toast.
        students(unfinished, R.id.item_recylerview_id).getChildAt(0).performClick();
        assertEquals("未完成的学生无个人报告", ShadowToast.getTextOfLatestToast());

        // The second finished cell sends position 1, and studentData carries only the finished
        // section's 3 students, not all 4.
        students(finished, R.id.item_recylerview_id).getChildAt(1).performClick();
        Intent work = Shadows.shadowOf(survey).getNextStartedActivity();
        assertEquals(StudentWorkDetailActivity.class.getName(), work.getComponent().getClassName());
        assertEquals("1", work.getStringExtra("homeworkId"));
        assertEquals(1, work.getIntExtra("position", -1));
        assertEquals(3, ((List<?>) work.getSerializableExtra("studentData")).size());
    }

    @Test
    public void checkingWithoutCoinsMarksItCheckedAndTheUncheckedTabEmpties() throws Exception {
        // nobody has handed homework 1 in, so there are no coins to give
        backend.server.state.list("submissions").remove(0);
        // Each remove(0) takes the next entry, because the list shifts after every removal.
        backend.server.state.list("submissions").remove(0);
        backend.server.state.list("submissions").remove(0);
        WorkNewSurveyActivity survey = open();
        // With no finished students the same button asks for confirmation instead of opening
        // AwardActivity as in the next test.
        survey.findViewById(R.id.hai_choose_book).performClick();
        assertTrue(Backend.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否检查作业?") != null);
        confirm();

        // Confirming finishes the survey and sets remarked on the server's homework 1. The list's
        // tab 0 then reaches zero and shows its error view.
        Backend.idleUntil(() -> survey.isFinishing());
        assertTrue(State.find(backend.server.state.list("homeworks"), "homeworkId", "1").get("remarked").getAsBoolean());
        Backend.idleUntil(() -> days(list, 0) == 0);
        assertEquals(View.VISIBLE, tab(list, 0).findViewById(R.id.error_view).getVisibility());
    }

    @Test
    public void awardGivesEachCategoryItsCoinsAndDeductsFromTheUnfinished() throws Exception {
        WorkNewSurveyActivity survey = open();
        survey.findViewById(R.id.hai_choose_book).performClick();
        // With finished students the button opens the award screen with four category rows: first
        // 优秀之星 holding the 3 finished students, last the unfinished one labelled 扣除.
        AwardActivity award = Backend.next(survey, AwardActivity.class);
        RecyclerView rows = (RecyclerView) award.findViewById(R.id.award_reclview_id);
        Backend.idleUntil(() -> rows.getChildCount() == 4);
        View top3 = rows.getChildAt(0);
        View unfinished = rows.getChildAt(3);
        assertEquals("优秀之星", text(top3, R.id.award_name_id));
        assertEquals(3, students(top3, R.id.award_groud_rely_id).getChildCount());
        assertEquals("未完成", text(unfinished, R.id.award_name_id));
        assertEquals("扣除", text(unfinished, R.id.jlname_id));
        assertEquals("陈小美", text(unfinished, R.id.work_ts_name_iid));

        // Child 2 of each add/sub view is pressed twice on 优秀之星 and once on the unfinished row.
        ViewGroup top3Coins = (ViewGroup) top3.findViewById(R.id.shopcar_addsub_view);
        top3Coins.getChildAt(2).performClick();
        top3Coins.getChildAt(2).performClick();
        ((ViewGroup) unfinished.findViewById(R.id.shopcar_addsub_view)).getChildAt(2).performClick();
        award.findViewById(R.id.hai_choose_book).performClick();
        confirm();

        // Confirming sends the award, and the coin dialog is recognised by its get_coin_num_id
        // view.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.get_coin_num_id) != null);
        Dialog coins = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您获得 3 枚感恩币", text(coins.getWindow().getDecorView(), R.id.get_coin_num_id));
        // Worked numbers: 2001 holds 12 coins when nothing is given (see the cancel test), so 14
        // comes from the two presses on 优秀之星.
        assertEquals(14, student("2001").get("coin").getAsInt());
        assertEquals(22, student("2002").get("coin").getAsInt());
        assertEquals(7, student("2003").get("coin").getAsInt());
        assertEquals(7, student("2004").get("coin").getAsInt());
        assertEquals(123, backend.server.state.teacher("1001").get("coin").getAsInt());

        // Closing the coin dialog finishes the award screen and the survey beneath it, and the
        // list's tab drains as in the no-coin case.
        coins.findViewById(R.id.qd_btm_id).performClick();
        Backend.idleUntil(() -> award.isFinishing());
        assertTrue(survey.isFinishing());
        Backend.idleUntil(() -> days(list, 0) == 0);
    }

    @Test
    public void cancellingTheAwardGivesNothing() throws Exception {
        WorkNewSurveyActivity survey = open();
        survey.findViewById(R.id.hai_choose_book).performClick();
        AwardActivity award = Backend.next(survey, AwardActivity.class);
        RecyclerView rows = (RecyclerView) award.findViewById(R.id.award_reclview_id);
        Backend.idleUntil(() -> rows.getChildCount() == 4);
        ((ViewGroup) rows.getChildAt(0).findViewById(R.id.shopcar_addsub_view)).getChildAt(2).performClick();
        award.findViewById(R.id.hai_choose_book).performClick();
        Backend.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();

        // Nothing should happen after 取消, so there is no condition to wait on. The sleep and the
        // always-true idleUntil give any pending work a chance to show before the checks.
        Thread.sleep(200);
        Backend.idleUntil(() -> true);
        assertFalse(award.isFinishing());
        // 2001 keeps 12 coins and homework 1 stays unremarked, so cancelling sends neither the
        // coins nor the check.
        assertEquals(12, student("2001").get("coin").getAsInt());
        assertFalse(State.find(backend.server.state.list("homeworks"), "homeworkId", "1").get("remarked").getAsBoolean());
    }
}
