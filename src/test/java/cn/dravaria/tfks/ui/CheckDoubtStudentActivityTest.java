package cn.dravaria.tfks.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.ui.main.JFAnalysisModiftyActivty;
import cn.dravaria.tfks.ui.main.homework.ModiftyAnalysisActivity;
import cn.dravaria.tfks.ui.main.homework.ModiftyOtherTeacherActivity;
import cn.dravaria.tfks.utils.MusicService;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import tfks.server.State;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CheckDoubtStudentActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** 教辅作业 of student 2003 in homework 1, as the checking screen's student row opens it. */
    static CheckDoubtStudentActivity open() throws Exception {
        shadowOf(Backend.login("13800000001", "abc123")).getNextStartedActivity();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckDoubtStudentActivity.class)
                .putExtra("position", 0).putExtra("name", "周小明").putExtra("homeworkId", "1").putExtra("studentId", "2003");
        CheckDoubtStudentActivity doubts = Robolectric.buildActivity(CheckDoubtStudentActivity.class, intent).setup().get();
        Backend.idleUntil(() -> row(doubts, "2") != null);
        return doubts;
    }

    /** The row of the question numbered num. */
    static View row(Activity doubts, String num) {
        ViewGroup rows = doubts.findViewById(R.id.doubt_recyview_id);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (num.equals(((TextView) rows.getChildAt(i).findViewById(R.id.timu_id)).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** The question's analysis screen, opened from its row. */
    static JFAnalysisModiftyActivty analysis(CheckDoubtStudentActivity doubts, String num) throws Exception {
        row(doubts, num).findViewById(R.id.top_tv_id).performClick();
        Backend.idleUntil(() -> shadowOf(doubts).peekNextStartedActivity() != null);
        JFAnalysisModiftyActivty analysis = Backend.next(doubts, JFAnalysisModiftyActivty.class);
        assertEquals("1-2", analysis.getIntent().getStringExtra("bookHomeworkId"));
        return analysis;
    }

    /** How homework 1 now lets the students see question num: analysisType/analysisProviderId. */
    String chosen(String num) {
        for (JsonElement part : backend.server.state.list("homeworks").get(0).getAsJsonObject()
                .getAsJsonArray("books").get(1).getAsJsonObject().getAsJsonArray("parts")) {
            JsonObject q = State.find(part.getAsJsonObject().getAsJsonArray("questions"), "questionNum", num);
            if (q != null) return q.get("analysisType").getAsString() + "/" + q.get("analysisProviderId").getAsString();
        }
        return null;
    }

    @Test
    public void theStudentsDontKnowQuestionsComeFirstAndTheBookAnalysisIsChosenForOne() throws Exception {
        CheckDoubtStudentActivity doubts = open();
        ViewGroup rows = doubts.findViewById(R.id.doubt_recyview_id);
        assertEquals("这题不会做", ((TextView) rows.getChildAt(0).findViewById(R.id.choioce_jiexi_id)).getText().toString());
        assertEquals("这题不会做", ((TextView) rows.getChildAt(1).findViewById(R.id.choioce_jiexi_id)).getText().toString());
        assertEquals("", ((TextView) row(doubts, "2").findViewById(R.id.choioce_jiexi_id)).getText().toString());

        JFAnalysisModiftyActivty analysis = analysis(doubts, "2");
        Backend.idleUntil(() -> Backend.find(analysis.getWindow().getDecorView(), "I'm = I am，后面接名字。") != null);
        analysis.findViewById(R.id.myjiexi_text_id).performClick();
        Backend.click(analysis.getWindow().getDecorView(), "确定");
        assertEquals("至少选择一种解析", ShadowToast.getTextOfLatestToast());
        analysis.findViewById(R.id.yuanshujiexi_text_id).performClick();
        Backend.click(analysis.getWindow().getDecorView(), "确定");
        Backend.idleUntil(analysis::isFinishing);
        assertEquals("bookAnalysis/", chosen("2"));
    }

    @Test
    public void myAnalysisIsEditedAndStaysChosen() throws Exception {
        JFAnalysisModiftyActivty analysis = analysis(open(), "2");
        Backend.idleUntil(() -> Backend.find(analysis.getWindow().getDecorView(), "I'm = I am，后面接名字。") != null);
        analysis.findViewById(R.id.jiexi_edit_id).performClick();
        ModiftyAnalysisActivity edit = Backend.next(analysis, ModiftyAnalysisActivity.class);
        ((EditText) edit.findViewById(R.id.myjiexi_info_id)).setText("I'm 是 I am 的缩写。");
        Backend.click(edit.getWindow().getDecorView(), "保存");
        Backend.idleUntil(edit::isFinishing);
        assertEquals("I'm 是 I am 的缩写。", State.find(backend.server.state.list("analyses"), "analysisId", "3").get("analysis").getAsString());

        Backend.idleUntil(() -> Backend.find(analysis.getWindow().getDecorView(), "I'm 是 I am 的缩写。") != null);
        Backend.click(analysis.getWindow().getDecorView(), "确定");
        Backend.idleUntil(analysis::isFinishing);
        assertEquals("myAnalysis/3", chosen("2"));
    }

    @Test
    public void anAddedOwnAnalysisBecomesTheChosenOne() throws Exception {
        JFAnalysisModiftyActivty analysis = analysis(open(), "3-1");
        Backend.idleUntil(() -> analysis.findViewById(R.id.no_my_analysis_relayout_id).isShown());
        analysis.findViewById(R.id.no_my_analysis_relayout_id).performClick();
        ModiftyAnalysisActivity add = Backend.next(analysis, ModiftyAnalysisActivity.class);
        ((EditText) add.findViewById(R.id.myjiexi_info_id)).setText("想一想苹果的颜色。");
        Backend.click(add.getWindow().getDecorView(), "保存");
        Backend.idleUntil(add::isFinishing);
        String id = State.find(backend.server.state.list("analyses"), "analysis", "想一想苹果的颜色。").get("analysisId").getAsString();

        Backend.idleUntil(() -> Backend.find(analysis.getWindow().getDecorView(), "想一想苹果的颜色。") != null);
        Backend.click(analysis.getWindow().getDecorView(), "确定");
        Backend.idleUntil(analysis::isFinishing);
        assertEquals("myAnalysis/" + id, chosen("3-1"));
    }

    @Test
    public void myAnalysisIsDeleted() throws Exception {
        JFAnalysisModiftyActivty analysis = analysis(open(), "2");
        Backend.idleUntil(() -> analysis.findViewById(R.id.jiexi_delete_id).isShown());
        analysis.findViewById(R.id.jiexi_delete_id).performClick();
        Backend.idleUntil(() -> analysis.findViewById(R.id.no_my_analysis_relayout_id).isShown());
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, State.find(backend.server.state.list("analyses"), "analysisId", "3"));
    }

    @Test
    public void anotherTeachersAnalysisIsChosenAndTheAudioAnalysisPlays() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        CheckDoubtStudentActivity doubts = open();
        JFAnalysisModiftyActivty analysis = analysis(doubts, "1");
        View screen = analysis.getWindow().getDecorView();
        Backend.idleUntil(() -> analysis.findViewById(R.id.auto_voice_play_id) != null && analysis.findViewById(R.id.auto_voice_play_id).isShown());
        analysis.findViewById(R.id.auto_voice_play_id).performClick();
        Backend.idleUntil(() -> MusicService.mp.isPlaying());
        assertEquals(DataSource.toDataSource(analysis.getString(R.string.api_base_url) + "files/media/question-3011-1.wav"),
                shadowOf(MusicService.mp).getDataSource());

        Backend.click(screen, "共有2位老师为本题提供了解析");
        analysis.findViewById(R.id.has_tearcher_num_layout).performClick();
        ModiftyOtherTeacherActivity others = Backend.next(analysis, ModiftyOtherTeacherActivity.class);
        Backend.idleUntil(() -> Backend.row(others.getWindow().getDecorView(), "Hello 和 Hi 都是打招呼。") != null);
        Backend.row(others.getWindow().getDecorView(), "Hello 和 Hi 都是打招呼。").findViewById(R.id.shiyong_jiexi_id).performClick();
        Backend.idleUntil(others::isFinishing);
        assertTrue(analysis.isFinishing());
        assertEquals("otherAnalysis/2", chosen("1"));
    }
}
