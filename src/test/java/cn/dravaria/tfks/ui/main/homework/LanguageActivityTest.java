/*
 * Drives the workbook question flow: 我的书架, the workbook, Unit 1, a question box tapped on the
 * page, then its analysis list and detail. From there a test writes its own analysis, deletes one,
 * or takes another teacher's. The chosen questions are handed to a new HomeWorkActivity in the
 * pushJson intent extra, which attach parses. Helpers must be called in order: openUnit, then
 * openQuestion, then openDetail, then attach. Each one waits on the screen the one before it
 * returned. Saved and deleted analyses are checked in the fake server's analyses list.
 */
package cn.dravaria.tfks.ui.main.homework;

import static cn.dravaria.tfks.ui.main.homework.BookWorkActivityTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import tfks.server.State;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LanguageActivityTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own Backend and server
     * state.
     */
    @Rule
    public Backend backend = new Backend();

    /** The pages of the workbook's Unit 1, from 我的书架. */
    static TopicSelectionActivity openUnit() throws Exception {
        // The shelf comes from BookListActivityTest; the workbook row opens LanguageActivity,
        // whose unit list loads after it opens.
        BookListActivity shelf = BookListActivityTest.openShelf();
        Backend.row(screen(shelf), "英语同步练习三年级上册").performClick();
        LanguageActivity book = Backend.next(shelf, LanguageActivity.class);
        Backend.idleUntil(() -> Backend.row(screen(book), "Unit 1 同步练习") != null);
        Backend.row(screen(book), "Unit 1 同步练习").performClick();
        return Backend.next(book, TopicSelectionActivity.class);
    }

    /** Taps the question's box on page 1 (question 1: y 80-300, question 2: y 340-600). */
    static JFAnalysisActivty openQuestion(TopicSelectionActivity unit, int y) throws Exception {
        // x is fixed at 375; the y passed in picks the question, 190 for question 1 and 470 for
        // question 2.
        BookWorkActivityTest.tap(unit, 375, y);
        JFAnalysisActivty question = Backend.next(unit, JFAnalysisActivty.class);
        // The analysis list fills asynchronously; it counts as ready once it has laid out a first
        // child.
        Backend.idleUntil(() -> ((ViewGroup) question.findViewById(R.id.jf_recyclerview_id)).getChildCount() > 0);
        return question;
    }

    static JFAnalysisDetailActivty openDetail(JFAnalysisActivty question) throws Exception {
        ((ViewGroup) question.findViewById(R.id.jf_recyclerview_id)).getChildAt(0).findViewById(R.id.top_tv_id).performClick();
        return Backend.next(question, JFAnalysisDetailActivty.class);
    }

    /** 选入 and 确定 on the question, then 确定 on the unit: the book JSON of the new homework screen. */
    static JsonObject attach(TopicSelectionActivity unit, JFAnalysisActivty question) throws Exception {
        // 选入 marks the question and the right-hand 确定 closes the question screen. The unit's
        // counter must then read one chosen exercise before its own 确定 opens the homework screen.
        Backend.click(screen(question), "选入");
        question.findViewById(R.id.right_qdtext_id).performClick();
        assertTrue(question.isFinishing());
        Backend.idleUntil(() -> ((TextView) unit.findViewById(R.id.left_chiose_timu_id)).getText().toString().equals("您选择了1个练习"));
        unit.findViewById(R.id.right_qdlayout_id).performClick();
        HomeWorkActivity work = Backend.next(unit, HomeWorkActivity.class);
        // The homework screen receives the choice as a JSON string. Only the first question of the
        // first jfHomework entry is returned, and a missing key throws.
        JsonObject book = new JsonParser().parse(work.getIntent().getStringExtra("pushJson")).getAsJsonObject();
        return book.getAsJsonArray("jfHomework").get(0).getAsJsonObject().getAsJsonArray("questions").get(0).getAsJsonObject();
    }

    @Test
    public void aWorkbookQuestionIsAttachedWithTheBookAnalysisAndTheAttachedBookOpensTheWorkbookScreen() throws Exception {
        TopicSelectionActivity unit = openUnit();
        JFAnalysisActivty question = openQuestion(unit, 190);
        Backend.click(screen(question), "选入");
        question.findViewById(R.id.right_qdtext_id).performClick();
        // The condition is already true, so the call only does the idling Backend.idleUntil
        // performs before its check.
        Backend.idleUntil(() -> true);
        assertEquals("您选择了1个练习", ((TextView) unit.findViewById(R.id.left_chiose_timu_id)).getText().toString());
        unit.findViewById(R.id.right_qdlayout_id).performClick();
        HomeWorkActivity work = Backend.next(unit, HomeWorkActivity.class);
        JsonObject book = new JsonParser().parse(work.getIntent().getStringExtra("pushJson")).getAsJsonObject();
        assertEquals("JFBook", book.get("bookType").getAsString());
        JsonObject chosen = book.getAsJsonArray("jfHomework").get(0).getAsJsonObject();
        assertEquals("3011", chosen.get("unitId").getAsString());
        assertEquals("bookAnalysis", chosen.getAsJsonArray("questions").get(0).getAsJsonObject().get("analysisType").getAsString());

        // the attached workbook, tapped on the homework screen, opens the workbook's units again
        View row = Backend.row(screen(work), "英语同步练习三年级上册");
        // The row gets a real touch pair at (10, 10), down then up 50 ms later, rather than
        // performClick. It must then start LanguageActivity again.
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Backend.next(work, LanguageActivity.class);
    }

    @Test
    public void myOwnAnalysisIsWrittenAndChosenForTheQuestion() throws Exception {
        TopicSelectionActivity unit = openUnit();
        JFAnalysisActivty question = openQuestion(unit, 190);
        JFAnalysisDetailActivty detail = openDetail(question);
        Backend.idleUntil(() -> detail.findViewById(R.id.no_my_analysis_relayout_id).isShown());
        detail.findViewById(R.id.no_my_analysis_relayout_id).performClick();
        AddAnalysisActivity add = Backend.next(detail, AddAnalysisActivity.class);
        Backend.click(screen(add), "保存");
        assertEquals("解析内容不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.myjiexi_info_id)).setText("先读题，再看选项。");
        Backend.click(screen(add), "保存");
        Backend.idleUntil(add::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // State.find looks the saved record up by its analysis text among the server's analyses.
        JsonObject saved = State.find(backend.server.state.list("analyses"), "analysis", "先读题，再看选项。");
        assertEquals("1001", saved.get("teacherId").getAsString());
        assertEquals("1", saved.get("questionNum").getAsString());

        // The detail screen shows the new text only after the add screen finishes, so the wait
        // comes before 确定.
        Backend.idleUntil(() -> Backend.find(screen(detail), "先读题，再看选项。") != null);
        Backend.click(screen(detail), "确定");
        JsonObject chosen = attach(unit, question);
        assertEquals("myAnalysis", chosen.get("analysisType").getAsString());
    }

    @Test
    public void aPictureAloneMakesMyAnalysisWhichCanBeKeptFromTheOtherTeachers() throws Exception {
        // Location, phone state, camera, audio and storage are all granted so that no permission
        // prompt interrupts the add screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeWorkActivityTest.photos("analysis.png");
        JFAnalysisDetailActivty detail = openDetail(openQuestion(openUnit(), 190));
        Backend.idleUntil(() -> detail.findViewById(R.id.no_my_analysis_relayout_id).isShown());
        detail.findViewById(R.id.no_my_analysis_relayout_id).performClick();
        AddAnalysisActivity add = Backend.next(detail, AddAnalysisActivity.class);
        add.findViewById(R.id.jiexi_img_id).performClick();
        HomeWorkActivityTest.pick(add, 1);
        // The picture is in place once jiexi_cha_id is shown, and only then is the form saved.
        Backend.idleUntil(() -> add.findViewById(R.id.jiexi_cha_id).isShown());
        add.findViewById(R.id.add_ischeck_id).performClick();
        Backend.click(screen(add), "保存");
        Backend.idleUntil(add::isFinishing);

        JsonArray analyses = backend.server.state.list("analyses");
        JsonObject saved = analyses.get(analyses.size() - 1).getAsJsonObject();
        // teacherId and questionNum are joined with a slash, so one assertion checks both: 1001
        // and 1.
        assertEquals("1001/1", saved.get("teacherId").getAsString() + "/" + saved.get("questionNum").getAsString());
        assertEquals("", saved.get("analysis").getAsString());
        // The picture is uploaded, and its URL is stored under /files/avatar/ on the fake server.
        assertTrue(saved.get("analysisPic").getAsString().contains("/files/avatar/"));
        assertFalse(saved.get("sharing").getAsBoolean());
        Backend.idleUntil(() -> detail.findViewById(R.id.jiexi_img_id).isShown());
    }

    @Test
    public void myAnalysisIsDeleted() throws Exception {
        TopicSelectionActivity unit = openUnit();
        JFAnalysisDetailActivty detail = openDetail(openQuestion(unit, 470));
        Backend.idleUntil(() -> Backend.find(screen(detail), "I'm = I am，后面接名字。") != null);
        detail.findViewById(R.id.jiexi_delete_id).performClick();
        Backend.idleUntil(() -> detail.findViewById(R.id.no_my_analysis_relayout_id).isShown());
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertNull(State.find(backend.server.state.list("analyses"), "analysisId", "3"));
    }

    @Test
    public void anotherTeachersAnalysisIsPraisedAndUsedForAnAlreadyChosenQuestion() throws Exception {
        TopicSelectionActivity unit = openUnit();
        JFAnalysisActivty first = openQuestion(unit, 190);
        Backend.click(screen(first), "选入");
        first.findViewById(R.id.right_qdtext_id).performClick();
        Backend.idleUntil(() -> ((TextView) unit.findViewById(R.id.left_chiose_timu_id)).getText().toString().equals("您选择了1个练习"));

        JFAnalysisActivty question = openQuestion(unit, 190);
        JFAnalysisDetailActivty detail = openDetail(question);
        // The detail shows how many teachers gave an analysis; 2 here, and tapping the line opens
        // their list.
        Backend.idleUntil(() -> Backend.find(screen(detail), "共有2位老师为本题提供了解析") != null);
        detail.findViewById(R.id.has_tearcher_num_layout).performClick();
        OtherTeacherActivity others = Backend.next(detail, OtherTeacherActivity.class);
        Backend.idleUntil(() -> Backend.row(screen(others), "Hello 和 Hi 都是打招呼。") != null);
        Backend.row(screen(others), "Hello 和 Hi 都是打招呼。").findViewById(R.id.dianzan_id).performClick();
        // The like count becomes "1" only after the server answers, so the row is looked up again
        // on each check.
        Backend.idleUntil(() -> "1".equals(((TextView) Backend.row(screen(others), "Hello 和 Hi 都是打招呼。").findViewById(R.id.dianzan_id)).getText().toString()));
        Backend.row(screen(others), "Hello 和 Hi 都是打招呼。").findViewById(R.id.dianzan_id).performClick();
        // A second like by the same teacher is refused with a toast and the count is not raised
        // again.
        assertEquals("您已经赞过了！", ShadowToast.getTextOfLatestToast());

        Backend.row(screen(others), "Hello 和 Hi 都是打招呼。").findViewById(R.id.shiyong_jiexi_id).performClick();
        // Using an analysis closes both the teacher list and the detail, returning straight to the
        // question screen.
        assertTrue(others.isFinishing() && detail.isFinishing());
        question.findViewById(R.id.right_qdtext_id).performClick();
        Backend.idleUntil(() -> true);
        // The question was chosen before, so confirming again leaves the counter at one exercise.
        assertEquals("您选择了1个练习", ((TextView) unit.findViewById(R.id.left_chiose_timu_id)).getText().toString());
        unit.findViewById(R.id.right_qdlayout_id).performClick();
        HomeWorkActivity work = Backend.next(unit, HomeWorkActivity.class);
        JsonObject book = new JsonParser().parse(work.getIntent().getStringExtra("pushJson")).getAsJsonObject();
        JsonObject chosen = book.getAsJsonArray("jfHomework").get(0).getAsJsonObject().getAsJsonArray("questions").get(0).getAsJsonObject();
        assertEquals("otherAnalysis", chosen.get("analysisType").getAsString());
        assertNotNull(chosen.get("analysisProviderId"));
    }
}
