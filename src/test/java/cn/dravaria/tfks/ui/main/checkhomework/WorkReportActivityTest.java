/*
 * Checks a class's homework report and the screens reached from it, using the Screens helpers to
 * open the homework list as a given teacher, tap views and collect text. report() picks the
 * teacher by phone, expects that many rows in her list, and taps one row's detail button. It
 * returns once the report shows a book name. From the report, the tests follow links to game
 * details, workbook questions and who answered them, picture-book dubbing with its share page, and
 * the teacher's photo notes.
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
import static org.junit.Assert.assertTrue;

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

/** A class's report of a homework and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WorkReportActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * phone selects the teacher, rows is how many homeworks her list must show, and row is which
     * detail button to tap. 13800000001 has 2 and 13800000003 has 1.
     */
    private WorkReportActivity report(String phone, int rows, int row) throws Exception {
        CheckHomeWorkActivity list = homeworkList(phone, rows);
        WorkReportActivity report = open(WorkReportActivity.class, tap(views(list, R.id.work_detial_button_id).get(row)));
        // The tests read the report only after at least one book name view exists.
        waitFor(() -> !views(report, R.id.book_work_name_id).isEmpty());
        return report;
    }

    @Test
    public void reportShowsEachPartOfTheClassAndTheGamesInDetail() throws Exception {
        WorkReportActivity report = report("13800000001", 2, 0);
        assertEquals("三年级1班", texts(report, R.id.clazz_name_id).get(0));
        assertEquals("3/4", texts(report, R.id.unit_wancheng_num_id).get(0));
        assertEquals(Arrays.asList("在线练习", "单词听写", "朗读课文", "课后练习"), texts(report, R.id.gaikuang_score_name_id));
        assertEquals(Arrays.asList("4个词", "3遍"), texts(report, R.id.bs_num_id));
        assertEquals(Arrays.asList("3/4 人", "2/4 人"), texts(report, R.id.online_student_num_id));
        // the workbook questions: how many students could not do each
        assertEquals(Arrays.asList("题号 1", "题号 2", "题号 3-1"), texts(report, R.id.item_khlx_unit_name_id).subList(1, 4));
        assertEquals(Arrays.asList("3/4 人", "1/4 人", "0/4 人", "2/4 人"), texts(report, R.id.kh_student_num_id));

        // Tapping the first cihui_chakan_id view opens the per-game breakdown, where each of the
        // two games is finished by 3 of 4.
        GameReportDetailActivity games = open(GameReportDetailActivity.class, tap(views(report, R.id.cihui_chakan_id).get(0)));
        assertEquals(Arrays.asList("单词拼写", "单词跟读"), texts(games, R.id.cihui_unit_name_id));
        assertEquals(Arrays.asList("3/4 人", "3/4 人"), texts(games, R.id.wanchen_num_id));
    }

    @Test
    public void exerciseQuestionsShowWhoFinishedAndWhoAnsweredWrong() throws Exception {
        WorkReportActivity report = report("13800000001", 2, 0);
        // row() climbs from the Part A label to its clickable row. The check screen then lists 2
        // questions, each answered wrongly by one student.
        KhlxCheckActivity khlx = open(KhlxCheckActivity.class, tap(row(view(report, R.id.item_khlx_unit_name_id, "Part A"))));
        waitFor(() -> !views(khlx, R.id.after_check_id).isEmpty());
        assertEquals("共2 题", texts(khlx, R.id.after_timu_time_id).get(0));
        assertEquals(Arrays.asList("答错1人", "答错1人"), texts(khlx, R.id.icheck_btn_id));

        FinishStudentActivity finished = open(FinishStudentActivity.class, tap(view(khlx, R.id.after_check_id, "有3人答完")));
        assertEquals(Arrays.asList("张小明", "李小红", "王小刚", "陈小美"), texts(finished, R.id.dou_student_name_id));
        // The first wrong-answer button opens the same FinishStudentActivity, this time with three
        // names.
        FinishStudentActivity wrong = open(FinishStudentActivity.class, tap(views(khlx, R.id.icheck_btn_id).get(0)));
        assertEquals(Arrays.asList("王小刚", "张小明", "李小红"), texts(wrong, R.id.dou_student_name_id));
    }

    @Test
    public void pictureBookDubbingOpensTheStudentsSharePage() throws Exception {
        // homework 2 without its phonics book: a picture-book homework, whose report is this screen
        ((JsonObject) backend.server.state.list("homeworks").get(1)).getAsJsonArray("books").remove(0);
        // Row 1 is homework 2, and with its first book removed its report offers 绘本配音.
        WorkReportActivity report = report("13800000001", 2, 1);
        CartoonStudentActivity students = open(CartoonStudentActivity.class, tap(row(view(report, R.id.gaikuang_score_name_id, "绘本配音"))));
        waitFor(() -> !views(students, R.id.dou_student_name_id).isEmpty());
        assertEquals(Arrays.asList("已完成", "未完成"), texts(students, R.id.wancheng_state_text_id));
        assertEquals(Arrays.asList("85分", "68分", "55分"), texts(students, R.id.dou_student_fenshu_id));

        // Tapping 李小红 starts the browser rather than a report screen. The share URL carries bookId
        // 201, and her studentId 2002 is sent as a separate extra.
        Intent page = tap(row(view(students, R.id.dou_student_name_id, "李小红")));
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://api.school-app.example/appweb/student/share_cartoon.html?bookId=201", page.getStringExtra("url"));
        assertEquals("2002", page.getStringExtra("studentId"));
    }

    @Test
    public void teachersNotesShowAndReadingScoresOpenNoSharePage() throws Exception {
        // Teacher 13800000003 has a single homework, which carries one photo note.
        WorkReportActivity report = report("13800000003", 1, 0);
        assertEquals("有1张作业图片备注", texts(report, R.id.photo_text_id).get(0));
        Intent photos = tap(report.findViewById(R.id.dianji_chakna_id));
        assertEquals(1, photos.getStringArrayListExtra("imgurls").size());
        // Only the end of the path is compared, so the check does not depend on the base the file
        // is served from.
        assertTrue(photos.getStringArrayListExtra("imgurls").get(0).endsWith("/files/media/homework-3-1.png"));

        // For this homework the first workbook-unit row opens the student list with reading scores
        // of 90 and 70.
        CartoonStudentActivity students = open(CartoonStudentActivity.class, tap(row(views(report, R.id.item_khlx_unit_name_id).get(0))));
        waitFor(() -> !views(students, R.id.dou_student_name_id).isEmpty());
        assertEquals(Arrays.asList("90分", "70分"), texts(students, R.id.dou_student_fenshu_id));
        row(view(students, R.id.dou_student_name_id, "张小明")).performClick();
        // The always-true idleUntil lets the click's work run. started() being null then shows
        // that the tap started nothing.
        Backend.idleUntil(() -> true);
        assertNull(started());
    }
}
