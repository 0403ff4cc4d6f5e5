/*
 * Checks the homework overview screen, reached as a teacher would reach it. open sends a reminder
 * from the homework check screen, then opens the 作业消息 row of the message tab and the one message
 * there. The tests then check the note, the feedback kind, the deadline and the books with their
 * practices. They also cover the voice note's play and stop, the chosen point-reading pages and
 * the list of students who could not do a question. A tall screen qualifier is set so that more
 * rows are laid out as children for getChildAt.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import static cn.dravaria.tfks.ui.main.checkhomework.CheckHomeWorkActivityTest.tab;
import static cn.dravaria.tfks.ui.main.checkhomework.CheckHomeWorkActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.ui.main.homework.ShowNoStudentActivity;
import cn.dravaria.tfks.ui.main.homework.YWDDSelectionFinishActivity;
import cn.dravaria.tfks.ui.main.message.SendMsgListActivity;
import cn.dravaria.tfks.utils.MusicService;
import cn.dravaria.tfks.widget.ExpandableTextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tfks.server.State;

/** 作业概况: what a homework asked for, opened from its homework message. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CheckWorkDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** 检查作业 → 一键催缴 on the teacher's homework (1001: homework 1), then 消息 → 作业消息 → the reminder's message, once its content is in. */
    private static CheckWorkDetailActivity open(String phone) throws Exception {
        // The reminder sent here creates the homework message the rest of the method opens.
        MainActivity main = Backend.openMain(phone);
        main.findViewById(R.id.imgid_fc).performClick();
        CheckHomeWorkActivity list = Backend.next(main, CheckHomeWorkActivity.class);
        Backend.idleUntil(() -> CheckHomeWorkActivityTest.days(list, 0) > 0);
        tab(list, 0).findViewById(R.id.unit_ciujiao_work_id).performClick();
        Backend.idleUntil(() -> "已催缴".equals(text(tab(list, 0), R.id.unit_ciujiao_work_id)));

        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(2).performClick();
        View messageTab = main.getSupportFragmentManager().findFragmentByTag("messageFragment").getView();
        RecyclerView kinds = (RecyclerView) messageTab.findViewById(R.id.class_recylayot);
        Backend.idleUntil(() -> kinds.getChildCount() > 2);
        kinds.getChildAt(2).performClick();
        SendMsgListActivity messages = Backend.next(main, SendMsgListActivity.class);
        RecyclerView rows = (RecyclerView) messages.findViewById(R.id.sendlist_recylayot);
        Backend.idleUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        CheckWorkDetailActivity detail = Backend.next(messages, CheckWorkDetailActivity.class);
        // Returns only once the book list has rows.
        Backend.idleUntil(() -> ((RecyclerView) detail.findViewById(R.id.book_recylayot)).getChildCount() > 0);
        return detail;
    }

    @Test
    public void showsTheNoteTheFeedbackAndTheBooksAssigned() throws Exception {
        CheckWorkDetailActivity detail = open("13800000001");
        View page = detail.getWindow().getDecorView();
        // Each numbered line of the note ends with a newline.
        assertEquals("1、完成 Unit 1 Part A 的在线练习\n2、朗读课文三遍\n",
                ((ExpandableTextView) detail.findViewById(R.id.msg_text_id)).getText().toString());
        assertEquals("录音反馈", text(page, R.id.msg_detail_tname_id));
        assertEquals("2025-03-12 23:59:59", text(page, R.id.msgsend_time_clazz_id));
        View book = ((RecyclerView) detail.findViewById(R.id.book_recylayot)).getChildAt(0);
        assertEquals("英语三年级上册", text(book, R.id.book_work_name_id));
        assertEquals("共5个练习", text(book, R.id.book_num_id));
        View practice = ((RecyclerView) book.findViewById(R.id.work_book_recylayot)).getChildAt(0);
        assertEquals("Part A", text(practice, R.id.gaikuang_score_id));
        assertEquals("单词拼写,单词跟读", text(practice, R.id.gaikuang_item_types_id));
    }

    @Test
    public void theTeachersVoiceNotePlaysAndStops() throws Exception {
        // A voice note is set on homework 1 before opening, and every media source is given a
        // 15000 ms duration so the player can start.
        State.find(backend.server.state.list("homeworks"), "homeworkId", "1").addProperty("sound", "media/homework-3.wav");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15000, 0));
        CheckWorkDetailActivity detail = open("13800000001");
        detail.findViewById(R.id.auto_voice_play_id).performClick();
        // MusicService.mp is the static player; its source is the API base URL followed by files/
        // and the note's path.
        Backend.idleUntil(() -> MusicService.mp.isPlaying());
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + "files/media/homework-3.wav";
        assertEquals(DataSource.toDataSource(url), shadowOf(MusicService.mp).getDataSource());

        // A second tap on the same button stops playback.
        detail.findViewById(R.id.auto_voice_play_id).performClick();
        Backend.idleUntil(() -> !MusicService.mp.isPlaying());
    }

    @Test
    public void theChosenPointReadingSectionsAreShownOnTheirPages() throws Exception {
        // homework 3 of 1003 has a 语文点读 unit; its 查看 comes first
        CheckWorkDetailActivity detail = open("13800000003");
        Backend.click(detail.getWindow().getDecorView(), "查看");
        YWDDSelectionFinishActivity pages = Backend.next(detail, YWDDSelectionFinishActivity.class);
        assertEquals(2, ((ViewPager) pages.findViewById(R.id.frame_viewpager_id)).getAdapter().getCount());
        // The page image view may be absent until its page is created, so the wait also waits for
        // the image to be ready.
        Backend.idleUntil(() -> pages.findViewById(R.id.frame_img_id) != null
                && ((SubsamplingScaleImageView) pages.findViewById(R.id.frame_img_id)).isReady());
    }

    @Test
    public void theWorkbooksRowListsTheStudentsWhoCouldNotDoAQuestion() throws Exception {
        CheckWorkDetailActivity detail = open("13800000001");
        View page = detail.getWindow().getDecorView();
        // The workbook row opens DoubtStudentActivity; the parent of its summary line opens the
        // list of the two students.
        Backend.idleUntil(() -> Backend.row(page, "英语同步练习三年级上册") != null);
        Backend.row(page, "英语同步练习三年级上册").performClick();
        DoubtStudentActivity doubts = Backend.next(detail, DoubtStudentActivity.class);
        Backend.idleUntil(() -> Backend.find(doubts.getWindow().getDecorView(), "共有 2 位学生不会做") != null);
        ((ViewGroup) Backend.find(doubts.getWindow().getDecorView(), "共有 2 位学生不会做").getParent()).performClick();
        ShowNoStudentActivity students = Backend.next(doubts, ShowNoStudentActivity.class);
        Backend.idleUntil(() -> Backend.find(students.getWindow().getDecorView(), "王小刚") != null);
        assertNotNull(Backend.find(students.getWindow().getDecorView(), "李小红"));
    }
}
