/*
 * Drives the message screens reached from the main screen's third tab, using Robolectric against
 * the Backend rule's in-memory server. open() clicks a tab row and waits for that row's message
 * list, and each test then acts on a row and checks both the views and the server state. Rows 4
 * and 5 hold an application and an invitation. Accepting or refusing one is verified through
 * inClass, which reads the class roster straight from server state. The voice test installs a
 * MediaPlayer info provider before opening the list, so the shared MusicService player gets a
 * known duration.
 */
package cn.dravaria.tfks.ui.main.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.ui.main.checkhomework.CheckWorkDetailActivity;
import cn.dravaria.tfks.utils.MusicService;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The message lists (J23) and answering applications and invitations (J24). */
@RunWith(RobolectricTestRunner.class)
public class SendMsgListActivityTest {
    /**
     * JUnit makes a new test instance for every test method, so each test builds its own Backend.
     */
    @Rule
    public Backend backend = new Backend();

    /** The list of the 消息 tab's row at this position, once it shows count messages. */
    private static SendMsgListActivity open(int row, int count) throws Exception {
        MainActivity main = Backend.openMain();
        // Waiting for all 6 rows lets any row index from 0 to 5 be clicked.
        RecyclerView rows = Backend.tab(main, 2).findViewById(R.id.class_recylayot);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 6);
        Backend.row(rows, row).performClick();
        // Backend.next is given the launching activity and the expected class, and returns the
        // message screen that the row click started.
        SendMsgListActivity list = Backend.next(main, SendMsgListActivity.class);
        RecyclerView messages = list.findViewById(R.id.sendlist_recylayot);
        // open returns only after the adapter reports exactly count items, so later row lookups
        // see loaded data.
        Backend.idleUntil(() -> messages.getAdapter().getItemCount() == count);
        return list;
    }

    private static boolean inClass(Backend backend, String clazzId, String teacherId) {
        // Class ids are read as 1-based positions in the server's clazzs list: "3" parses to 3 and
        // reads element 2. The method returns true at the first teachers entry whose teacherId
        // matches, and false when none does.
        for (JsonElement t : backend.server.state.list("clazzs").get(Integer.parseInt(clazzId) - 1)
                .getAsJsonObject().getAsJsonArray("teachers")) {
            if (t.getAsJsonObject().get("teacherId").getAsString().equals(teacherId)) return true;
        }
        return false;
    }

    @Test
    public void aReceivedNoticeShowsItsPhotoPlaysItsVoiceAndIsDeleted() throws Exception {
        // the device's player: the clip lasts a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        SendMsgListActivity list = open(0, 1);
        RecyclerView messages = list.findViewById(R.id.sendlist_recylayot);
        View row = Backend.row(messages, 0);
        assertNotNull(Backend.find(row, "王老师"));
        assertNotNull(Backend.find(row, "明天下午三点在会议室开三年级教研会。"));
        GridView photos = row.findViewById(R.id.gv_photo);
        assertTrue(((String) photos.getAdapter().getItem(0)).endsWith("/files/media/notice-1.png"));

        row.findViewById(R.id.auto_voice_play_id).performClick();
        // The voice button starts the shared static MusicService.mp. Its source is the api base
        // URL with the notice's relative voice path appended.
        Backend.idleUntil(() -> MusicService.mp.isPlaying());
        assertTrue(shadowOf(MusicService.mp).getDataSource().equals(
                DataSource.toDataSource(list.getString(R.string.api_base_url) + "files/media/notice-1.wav")));
        // After 400 ms the label rounds down to 0:00 of a 0:01 total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNotNull(Backend.find(Backend.row(messages, 0), "0:00/0:01"));
        // the bar of the one-second clip stands at its 400 ms, not at most 100 ms of it
        SeekBar bar = Backend.row(messages, 0).findViewById(R.id.voice_seekbar_id);
        assertTrue(bar.getProgress() > 300 && bar.getMax() == 1000);
        // Another 1000 ms brings playback to 1400 ms, past the 1000 ms end, so the player has
        // stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(MusicService.mp.isPlaying());

        // "编辑" switches the list into edit mode, which shows the per-row check box; a row is
        // checked before the delete button is pressed.
        Backend.click(list.getWindow().getDecorView(), "编辑");
        Backend.row(messages, 0).findViewById(R.id.msg_check_id).performClick();
        list.findViewById(R.id.delete_button_id).performClick();
        Backend.idleUntil(() -> messages.getAdapter().getItemCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // With no messages left, the list shows its error view as the empty state.
        assertTrue(list.findViewById(R.id.error_view).isShown());
    }

    @Test
    public void theSentListShowsHowManyHaveReadEachNotice() throws Exception {
        SendMsgListActivity list = open(1, 1);
        View row = Backend.row(list.findViewById(R.id.sendlist_recylayot), 0);
        assertNotNull(Backend.find(row, "请同学们明天带好英语课本。"));
        // The sent notice reports 0 readers out of 4 recipients.
        assertNotNull(Backend.find(row, "0/4人查阅"));
    }

    @Test
    public void aHomeworkNoticeOpensTheHomework() throws Exception {
        // what the server tells 李老师 after reminding the students of homework 1
        backend.server.state.list("notifyRecvs").add(new JsonParser().parse("{\"recvId\": 9, \"teacherId\": \"1001\", "
                + "\"type\": \"01\", \"fromId\": \"\", \"notifyId\": \"\", \"content\": \"已提醒三年级1班的2名学生完成作业\", "
                + "\"voice\": \"\", \"playTime\": \"\", \"images\": [], \"extraContent\": {\"homeworkId\": \"1\"}, "
                + "\"cTimestamp\": 1767700000000, \"read\": false}"));
        SendMsgListActivity list = open(2, 1);
        View row = Backend.row(list.findViewById(R.id.sendlist_recylayot), 0);
        assertNotNull(Backend.find(row, "已提醒三年级1班的2名学生完成作业"));
        row.performClick();
        // Clicking the row passes the homeworkId from extraContent on as a string extra.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(CheckWorkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("homeworkId"));
    }

    @Test
    public void anApplicationIsAccepted() throws Exception {
        SendMsgListActivity list = open(4, 1);
        RecyclerView messages = list.findViewById(R.id.sendlist_recylayot);
        assertNotNull(Backend.find(Backend.row(messages, 0), "赵老师申请加入三年级1班，任教数学"));
        // Accepting removes the application from the list and adds teacher 1004 to class 1's
        // roster on the server.
        Backend.row(messages, 0).findViewById(R.id.msg_confirm_id).performClick();
        Backend.idleUntil(() -> messages.getAdapter().getItemCount() == 0);
        assertEquals("同意成功", ShadowToast.getTextOfLatestToast());
        assertTrue(inClass(backend, "1", "1004"));
    }

    @Test
    public void anInvitationIsRefused() throws Exception {
        SendMsgListActivity list = open(5, 1);
        RecyclerView messages = list.findViewById(R.id.sendlist_recylayot);
        Backend.row(messages, 0).findViewById(R.id.msg_refuse_id).performClick();
        Backend.idleUntil(() -> messages.getAdapter().getItemCount() == 0);
        assertEquals("拒绝成功", ShadowToast.getTextOfLatestToast());
        // Refusing the invitation leaves teacher 1001 out of class 3's roster.
        assertFalse(inClass(backend, "3", "1001"));
    }
}
