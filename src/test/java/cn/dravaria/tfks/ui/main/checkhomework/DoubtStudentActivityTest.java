/*
 * Drives the teacher from the homework list, through the work report, to the list of workbook
 * questions students could not do. From there it opens each question's analysis screen and checks
 * both the screens and what the backend stored. Each test builds that path again through doubts(),
 * which relies on the Backend rule's server state. analysis() then picks a question by its shown
 * number. chosen() reads the stored choice for the first homework's second book as "type
 * providerId", so a test can check what a save sent and not only what the screen shows.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import static cn.dravaria.tfks.ui.main.checkhomework.Screens.homeworkList;
import static cn.dravaria.tfks.ui.main.checkhomework.Screens.labelled;
import static cn.dravaria.tfks.ui.main.checkhomework.Screens.open;
import static cn.dravaria.tfks.ui.main.checkhomework.Screens.tap;
import static cn.dravaria.tfks.ui.main.checkhomework.Screens.texts;
import static cn.dravaria.tfks.ui.main.checkhomework.Screens.views;
import static cn.dravaria.tfks.ui.main.checkhomework.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import android.os.Looper;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.ui.main.JFAnalysisModiftyActivty;
import cn.dravaria.tfks.ui.main.homework.ModiftyAnalysisActivity;
import cn.dravaria.tfks.ui.main.homework.ModiftyOtherTeacherActivity;
import cn.dravaria.tfks.ui.main.homework.ShowNoStudentActivity;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The workbook questions students could not do, and the analysis the teacher chooses for them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DoubtStudentActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Logs in and waits for two homework rows, opens the first row's report and waits for its link
     * to the question list, then waits for the question numbers. Each wait is needed because these
     * screens fill in only after the backend answers.
     */
    private DoubtStudentActivity doubts() throws Exception {
        CheckHomeWorkActivity list = homeworkList("13800000001", 2);
        WorkReportActivity report = open(WorkReportActivity.class, tap(views(list, R.id.work_detial_button_id).get(0)));
        waitFor(() -> !views(report, R.id.kh_jf_tzid).isEmpty());
        DoubtStudentActivity doubts = open(DoubtStudentActivity.class, tap(views(report, R.id.kh_jf_tzid).get(0)));
        waitFor(() -> !views(doubts, R.id.timu_id).isEmpty());
        return doubts;
    }

    private JFAnalysisModiftyActivty analysis(DoubtStudentActivity doubts, String questionNum) throws Exception {
        // Finds the question's position among the shown question numbers and taps the top_tv_id
        // view at the same index, so the two id lists must line up one entry per question. An
        // unknown number gives index -1, and get throws.
        return open(JFAnalysisModiftyActivty.class, tap(views(doubts, R.id.top_tv_id).get(texts(doubts, R.id.timu_id).indexOf(questionNum))));
    }

    /** The analysis the homework uses for the workbook question: {analysisType, analysisProviderId}. */
    private String chosen(String questionNum) {
        // Only the first part of the first homework's second book (index 1) is searched.
        JsonObject book = backend.server.state.list("homeworks").get(0).getAsJsonObject().getAsJsonArray("books").get(1).getAsJsonObject();
        for (com.google.gson.JsonElement q : book.getAsJsonArray("parts").get(0).getAsJsonObject().getAsJsonArray("questions")) {
            if (q.getAsJsonObject().get("questionNum").getAsString().equals(questionNum)) {
                // Type and provider id are joined by one space, so an empty provider id leaves a
                // trailing space, as in "bookAnalysis ".
                return q.getAsJsonObject().get("analysisType").getAsString() + " " + q.getAsJsonObject().get("analysisProviderId").getAsString();
            }
        }
        // Null when the number is not in that first part.
        return null;
    }

    @Test
    public void questionsShowWhoCouldNotDoThemAndTheTeacherChoosesTheBooksAnalysis() throws Exception {
        DoubtStudentActivity doubts = doubts();
        // Three questions are listed, but only two counts of students show.
        assertEquals(Arrays.asList("1", "2", "3-1"), texts(doubts, R.id.timu_id));
        assertEquals(Arrays.asList("共有 1 位学生不会做", "共有 2 位学生不会做"), texts(doubts, R.id.has_tearcher_num_id));
        // The second count row (index 1) is the one with two students, and its screen lists their
        // names in that order.
        ShowNoStudentActivity who = open(ShowNoStudentActivity.class, tap(views(doubts, R.id.has_tearcher_num_layout).get(1)));
        assertEquals(Arrays.asList("李小红", "王小刚"), texts(who, R.id.dou_student_name_id));

        JFAnalysisModiftyActivty analysis = analysis(doubts, "1");
        // Question 1 opens with the label reading "已选用".
        assertEquals("1题", texts(analysis, R.id.timu_id).get(0));
        assertEquals("已选用", texts(analysis, R.id.istrue_teather_id).get(0));
        analysis.findViewById(R.id.yuanshujiexi_text_id).performClick();
        labelled(analysis, "确定").performClick();
        waitFor(analysis::isFinishing);
        // Choosing the book's own analysis and confirming closes the screen and stores
        // bookAnalysis with an empty provider id.
        assertEquals("bookAnalysis ", chosen("1"));

        // the list reloads (behind its loading dialog); the question now opens with the book's analysis chosen
        shadowOf(Looper.getMainLooper()).idle();
        // The main looper is idled first so that pending work, including the reload's dialog, has
        // run before the test waits for the latest dialog to close.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        analysis = analysis(doubts, "1");
        // After the reload, question 1 opens without any istrue_teather_id label showing.
        assertTrue(views(analysis, R.id.istrue_teather_id).isEmpty());
    }

    @Test
    public void anotherTeachersAnalysisCanBeChosen() throws Exception {
        JFAnalysisModiftyActivty analysis = analysis(doubts(), "1");
        // The count names two teachers, which matches the two use buttons the next wait expects.
        assertEquals("共有2位老师为本题提供了解析", texts(analysis, R.id.has_tearcher_num_id).get(0));
        ModiftyOtherTeacherActivity others = open(ModiftyOtherTeacherActivity.class, tap(analysis.findViewById(R.id.has_tearcher_num_layout)));
        waitFor(() -> views(others, R.id.shiyong_jiexi_id).size() == 2);
        assertEquals("Hello 和 Hi 都是打招呼。", texts(others, R.id.myjiexi_info_id).get(1));
        // Using the second teacher's analysis (index 1) saves at once with no confirm step, so the
        // chooser closes and the stored choice becomes otherAnalysis with provider 2.
        views(others, R.id.shiyong_jiexi_id).get(1).performClick();
        waitFor(others::isFinishing);
        assertEquals("otherAnalysis 2", chosen("1"));
        // The analysis screen beneath the chooser closes as well.
        assertTrue(analysis.isFinishing());
    }

    @Test
    public void theTeacherWritesAndChoosesTheirOwnAnalysis() throws Exception {
        JFAnalysisModiftyActivty analysis = analysis(doubts(), "1");
        // Question 1 offers the no_my_analysis_relayout_id area, which opens the editor.
        ModiftyAnalysisActivity write = open(ModiftyAnalysisActivity.class, tap(analysis.findViewById(R.id.no_my_analysis_relayout_id)));
        ((EditText) write.findViewById(R.id.myjiexi_info_id)).setText("先听问候，再选回答。");
        labelled(write, "保存").performClick();
        waitFor(write::isFinishing);
        // After saving, the new text shows in place on the analysis screen without reopening it.
        assertEquals("先听问候，再选回答。", texts(analysis, R.id.myjiexi_info_id).get(0));

        labelled(analysis, "确定").performClick();
        waitFor(analysis::isFinishing);
        // Confirming stores myAnalysis, now with provider 4.
        assertEquals("myAnalysis 4", chosen("1"));
    }

    @Test
    public void noAnalysisChosenIsRefused() throws Exception {
        // Question 2 starts with the teacher's own analysis chosen, as the unchanged "myAnalysis
        // 3" check at the end confirms.
        JFAnalysisModiftyActivty analysis = analysis(doubts(), "2");
        // the teacher's own analysis is chosen; a second tap unchooses it
        analysis.findViewById(R.id.myjiexi_text_id).performClick();
        labelled(analysis, "确定").performClick();
        // Confirming with nothing chosen shows this toast instead of saving.
        assertEquals("至少选择一种解析", ShadowToast.getTextOfLatestToast());
        // One idle pass lets queued work run, so the checks below would catch a late close or
        // save.
        Backend.idleUntil(() -> true);
        assertFalse(analysis.isFinishing());
        assertEquals("myAnalysis 3", chosen("2"));
    }
}
