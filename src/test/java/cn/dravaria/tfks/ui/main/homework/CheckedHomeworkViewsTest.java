package cn.dravaria.tfks.ui.main.homework;

import static cn.dravaria.tfks.ui.main.homework.BookWorkActivityTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.ui.main.checkhomework.CheckWorkDetailActivity;
import cn.dravaria.tfks.ui.main.checkhomework.DoubtStudentActivity;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The assigned homework's views that the checking screens open: point-reading pages, doubting students. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CheckedHomeworkViewsTest {
    @Rule
    public Backend backend = new Backend();

    /** 作业概况 of a homework, as the check list's row opens it, for the teacher of that phone. */
    static CheckWorkDetailActivity overview(String phone, String homeworkId) throws Exception {
        shadowOf(Backend.login(phone, "abc123")).getNextStartedActivity();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckWorkDetailActivity.class).putExtra("homeworkId", homeworkId);
        return Robolectric.buildActivity(CheckWorkDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theChosenPointReadingSectionsAreShownOnTheirPages() throws Exception {
        CheckWorkDetailActivity overview = overview("13800000003", "3");
        // the first 查看 is the 语文点读 unit's
        Backend.idleUntil(() -> Backend.find(screen(overview), "查看") != null);
        Backend.click(screen(overview), "查看");
        YWDDSelectionFinishActivity pages = Backend.next(overview, YWDDSelectionFinishActivity.class);
        assertEquals(2, ((ViewPager) pages.findViewById(R.id.frame_viewpager_id)).getAdapter().getCount());
        Backend.idleUntil(() -> pages.findViewById(R.id.frame_img_id) != null
                && ((SubsamplingScaleImageView) pages.findViewById(R.id.frame_img_id)).isReady());
    }

    @Test
    public void theStudentsWhoCouldNotDoAQuestionAreListed() throws Exception {
        CheckWorkDetailActivity overview = overview("13800000001", "1");
        Backend.idleUntil(() -> Backend.row(screen(overview), "英语同步练习三年级上册") != null);
        Backend.row(screen(overview), "英语同步练习三年级上册").performClick();
        DoubtStudentActivity doubts = Backend.next(overview, DoubtStudentActivity.class);
        Backend.idleUntil(() -> Backend.find(screen(doubts), "共有 2 位学生不会做") != null);
        ((ViewGroup) Backend.find(screen(doubts), "共有 2 位学生不会做").getParent()).performClick();
        ShowNoStudentActivity students = Backend.next(doubts, ShowNoStudentActivity.class);
        Backend.idleUntil(() -> Backend.find(screen(students), "王小刚") != null);
        assertNotNull(Backend.find(screen(students), "李小红"));
    }
}
