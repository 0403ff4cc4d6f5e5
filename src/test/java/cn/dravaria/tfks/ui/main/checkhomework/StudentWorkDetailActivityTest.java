/*
 * Opens one student's work on a homework from the survey screen and checks the scores shown,
 * stepping to the next student, and what each work row opens. student() takes the homework as a
 * 1-based index into the choose_book buttons, plus the student's name as shown in the survey, and
 * taps that name's whole list row. A test that edits the server state must do so before calling
 * student(), so the screens load the edited data.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import static cn.dravaria.tfks.ui.main.checkhomework.Screens.homeworkList;
import static cn.dravaria.tfks.ui.main.checkhomework.Screens.open;
import static cn.dravaria.tfks.ui.main.checkhomework.Screens.row;
import static cn.dravaria.tfks.ui.main.checkhomework.Screens.started;
import static cn.dravaria.tfks.ui.main.checkhomework.Screens.tap;
import static cn.dravaria.tfks.ui.main.checkhomework.Screens.texts;
import static cn.dravaria.tfks.ui.main.checkhomework.Screens.view;
import static cn.dravaria.tfks.ui.main.checkhomework.Screens.views;
import static cn.dravaria.tfks.ui.main.checkhomework.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.schemeutils.BrowserActivity;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** One student's work on a homework, stepping from student to student. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StudentWorkDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** The detail of the student as 检查作业 (homework 1) or 完成详情 (homework 2) opens it. */
    private StudentWorkDetailActivity student(int homework, String name) throws Exception {
        CheckHomeWorkActivity list = homeworkList("13800000001", 2);
        // homework - 1 turns the 1-based number into a button index; homework 3 or higher makes
        // get throw.
        WorkNewSurveyActivity survey = open(WorkNewSurveyActivity.class, tap(views(list, R.id.choose_book).get(homework - 1)));
        waitFor(() -> !views(survey, R.id.work_ts_name_iid).isEmpty());
        StudentWorkDetailActivity detail = open(StudentWorkDetailActivity.class, tap(row(view(survey, R.id.work_ts_name_iid, name))));
        waitFor(() -> !views(detail, R.id.book_work_name_id).isEmpty());
        return detail;
    }

    @Test
    public void studentsScoresShowAndTheNextStudentsWorkOpens() throws Exception {
        StudentWorkDetailActivity detail = student(1, "张小明");
        assertEquals("A", texts(detail, R.id.pingfen_score_text_id).get(0));
        assertEquals(Arrays.asList("98分", "93分", "85分"), texts(detail, R.id.item_student_score_id));
        assertEquals(Arrays.asList("游戏练习", "单词拼写", "课文朗读"), texts(detail, R.id.book_type_name_id));
        // student_moren_n_name shows the student that the right arrow leads to.
        assertEquals("李小红", texts(detail, R.id.student_moren_n_name).get(0));

        // The right arrow loads the next student in the same screen, and the wait ends once that
        // student's 75-point score appears.
        detail.findViewById(R.id.right_stu_layout_id).performClick();
        waitFor(() -> texts(detail, R.id.item_student_score_id).contains("75分"));
        assertEquals("李小红", texts(detail, R.id.studentwork_name_id).get(0));
        assertEquals("B", texts(detail, R.id.pingfen_score_text_id).get(0));
        // After the step, the neighbours show the previous student on one side and the next on the
        // other.
        assertEquals(Arrays.asList("张小明", "王小刚"), Arrays.asList(texts(detail, R.id.student_moren_m_name).get(0),
                texts(detail, R.id.student_moren_n_name).get(0)));

        // the reading of the text: each sentence the student read, with its score
        StudentItemDetailActivity item = open(StudentItemDetailActivity.class, tap(row(view(detail, R.id.book_type_name_id, "课文朗读"))));
        // The reading row passes its homework type id as an extra.
        assertEquals("1-1-5", item.getIntent().getStringExtra("homeworkTypeId"));
        waitFor(() -> !views(item, R.id.stu_scroue_id).isEmpty());
        assertEquals(Arrays.asList("80分", "70分"), texts(item, R.id.stu_scroue_id));
    }

    @Test
    public void workNotDoneReadsUnfinishedAndOpensNothing() throws Exception {
        StudentWorkDetailActivity detail = student(1, "王小刚");
        assertEquals(Arrays.asList("游戏练习", "单词拼写", "课文朗读"), texts(detail, R.id.book_type_name_id));
        // Three work types show, but only two status texts.
        assertEquals(Arrays.asList("已完成", "未完成"), texts(detail, R.id.student_score_id));
        row(view(detail, R.id.book_type_name_id, "课文朗读")).performClick();
        Backend.idleUntil(() -> true);
        // Tapping the unfinished reading row starts no screen, so started() finds nothing queued
        // and returns null.
        assertNull(started());
    }

    @Test
    public void pictureBookDubbingOpensTheStudentsSharePage() throws Exception {
        // homework 2 without its phonics book: a picture-book homework, checked already
        ((JsonObject) backend.server.state.list("homeworks").get(1)).getAsJsonArray("books").remove(0);
        StudentWorkDetailActivity detail = student(2, "陈小美");
        assertEquals(Arrays.asList("绘本习题", "绘本配音"), texts(detail, R.id.huiben_score_name_id));
        assertEquals(Arrays.asList("50分", "55分"), texts(detail, R.id.huiben_score_detail_id));

        // The dubbing score opens the in-app browser with the book's share page and the student's
        // id as extras.
        Intent page = tap(view(detail, R.id.huiben_score_detail_id, "55分"));
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://api.homework-app.example/appweb/student/share_cartoon.html?bookId=201", page.getStringExtra("url"));
        assertEquals("2004", page.getStringExtra("studentId"));
    }
}
