/*
 * Reaches the feedback screen of homework 1 through the check-homework list and its survey. It
 * then checks how the two pager tabs split the students and how the shared MusicService player
 * behaves when a row's recording is tapped. open() sets the media length before anything plays,
 * and waits for the pager adapter because the tab fragments exist only after the feedback answer
 * arrives. rows() reaches into a tab fragment's view for its list, so it must run after that wait.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import static cn.dravaria.tfks.ui.main.checkhomework.CheckHomeWorkActivityTest.tab;
import static cn.dravaria.tfks.ui.main.checkhomework.CheckHomeWorkActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.utils.MusicService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tfks.server.State;

/** 查看反馈: the students' feedback on a homework (已反馈 / 未反馈) and playing a recording. */
@RunWith(RobolectricTestRunner.class)
public class QueryFeedBackActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** 检查作业 on homework 1 (录音反馈), then its right title, once the feedback is in. */
    private static QueryFeedBackActivity open() throws Exception {
        // Every media source reports 15000 ms, so the shadow player can prepare and play with no
        // real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15000, 0));
        CheckHomeWorkActivity list = CheckHomeWorkActivityTest.open();
        tab(list, 0).findViewById(R.id.choose_book).performClick();
        WorkNewSurveyActivity survey = Backend.next(list, WorkNewSurveyActivity.class);
        // The wait ends once the title bar holds the "录音反馈" text, and that text view itself is
        // then tapped.
        Backend.idleUntil(() -> Backend.find(survey.findViewById(R.id.title_view), "录音反馈") != null);
        Backend.find(survey.findViewById(R.id.title_view), "录音反馈").performClick();
        QueryFeedBackActivity feedback = Backend.next(survey, QueryFeedBackActivity.class);
        Backend.idleUntil(() -> ((ViewPager) feedback.findViewById(R.id.activity_view_pager)).getAdapter() != null);
        return feedback;
    }

    /** The rows of tab i (0 已反馈, 1 未反馈). */
    private static RecyclerView rows(QueryFeedBackActivity feedback, int i) {
        ViewPager pager = (ViewPager) feedback.findViewById(R.id.activity_view_pager);
        // getItem returns the tab's fragment, whose view holds the row list.
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.new_work_recyclerview_id);
    }

    private static String recording(String name) {
        // The player's expected source is the base URL from resources, then "files/media/", then
        // the file name.
        return RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + "files/media/" + name;
    }

    @Test
    public void tabsSplitTheStudentsByFeedbackAndARecordingPlays() throws Exception {
        QueryFeedBackActivity feedback = open();
        RecyclerView sent = rows(feedback, 0);
        // Two students sent feedback and two did not.
        assertEquals(2, sent.getChildCount());
        assertEquals("张小明", text(sent.getChildAt(0), R.id.query_name_id));
        assertEquals("李小红", text(sent.getChildAt(1), R.id.query_name_id));
        RecyclerView none = rows(feedback, 1);
        assertEquals(2, none.getChildCount());
        assertEquals("王小刚", text(none.getChildAt(0), R.id.query_name_id));
        // A row without feedback hides its voice area entirely.
        assertEquals(View.GONE, none.getChildAt(0).findViewById(R.id.auto_voice_relayout).getVisibility());

        // Tapping the second sent row plays that student's file, and only that row shows its time.
        sent.getChildAt(1).findViewById(R.id.auto_voice_play_id).performClick();
        Backend.idleUntil(() -> MusicService.mp.isPlaying());
        assertEquals(DataSource.toDataSource(recording("feedback-1-2002.wav")), shadowOf(MusicService.mp).getDataSource());
        assertEquals(View.VISIBLE, sent.getChildAt(1).findViewById(R.id.voice_time_id).getVisibility());
        assertEquals(View.INVISIBLE, sent.getChildAt(0).findViewById(R.id.voice_time_id).getVisibility());
    }

    @Test
    public void theRowTappedPlaysWhenAStudentWithoutFeedbackIsListedFirst() throws Exception {
        // The submission is found by its sound path, and blanking that path turns the first
        // student into one without feedback. The sent tab's first row is then another student, and
        // tapping it must play that row's recording.
        State.find(backend.server.state.list("submissions"), "feedbackSound", "media/feedback-1-2001.wav").addProperty("feedbackSound", "");
        QueryFeedBackActivity feedback = open();
        RecyclerView sent = rows(feedback, 0);
        assertEquals("李小红", text(sent.getChildAt(0), R.id.query_name_id));

        sent.getChildAt(0).findViewById(R.id.auto_voice_play_id).performClick();
        Backend.idleUntil(() -> MusicService.mp.isPlaying());
        assertEquals(View.VISIBLE, sent.getChildAt(0).findViewById(R.id.voice_time_id).getVisibility());

        // a second tap on the playing row stops it
        sent.getChildAt(0).findViewById(R.id.auto_voice_play_id).performClick();
        Backend.idleUntil(() -> !MusicService.mp.isPlaying());
        // Once stopped, the row's time is hidden again.
        assertEquals(View.INVISIBLE, sent.getChildAt(0).findViewById(R.id.voice_time_id).getVisibility());
    }
}
