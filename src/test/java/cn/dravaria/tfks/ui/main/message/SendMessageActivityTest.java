/*
 * Drives the notice-writing screen: recipients, text, numbered items, photos and a voice clip,
 * sent to the fake server and read back with lastNotice. Each test opens it through compose from
 * the main screen's third tab. The @Before method grants recording, camera and storage
 * permissions, which one test later revokes. The Microphone shadow stands in for MediaRecorder and
 * writes a file when recording stops. Because of it, a press and release of the record button
 * yields a non-empty clip that the screen can time and upload.
 */
package cn.dravaria.tfks.ui.main.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;

import com.google.gson.JsonObject;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writing a notice (J25): recipients, text, photos and a voice clip. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SendMessageActivityTest.Microphone.class)
public class SendMessageActivityTest {
    /**
     * JUnit creates the class anew for each test, so each one gets its own Backend and notice
     * list.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Runs before every test, so a test that needs a permission missing must revoke it itself.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The compose screen as 消息 → 写消息 opens it. */
    private static SendMessageActivity compose() throws Exception {
        MainActivity main = Backend.openMain();
        // Tab index 2 is the message tab; its 写消息 button starts SendMessageActivity.
        Backend.click(Backend.tab(main, 2), "写消息");
        return Backend.next(main, SendMessageActivity.class);
    }

    /** Picks, in the recipient screen, the group of this position (0 the teachers, then the classes). */
    private static void pickGroup(SendMessageActivity send, int group) throws Exception {
        // Position 0 is the teachers; the wait for 3 rows leaves two class groups after it. Only
        // after the recipients label fills in has the picker's result reached the compose screen.
        send.findViewById(R.id.homework_addpeopo_id).performClick();
        SelectrecipientActivity pick = Backend.next(send, SelectrecipientActivity.class);
        RecyclerView groups = pick.findViewById(R.id.sendlist_recylayot);
        Backend.idleUntil(() -> groups.getAdapter().getItemCount() == 3);
        Backend.row(groups, group).findViewById(R.id.selectreci_img_check_id).performClick();
        Backend.click(pick.getWindow().getDecorView(), "确定");
        Backend.idleUntil(() -> ((TextView) send.findViewById(R.id.buzhi_work_clazz_id)).length() > 0);
    }

    /** The notice the server stored last. */
    private JsonObject lastNotice() {
        // Notices are appended, so the last is the newest; an empty list makes get(-1) throw.
        return backend.server.state.list("notifys").get(backend.server.state.list("notifys").size() - 1).getAsJsonObject();
    }

    @Test
    public void aNoticeWithAPhotoAndAVoiceClipIsSentToAClass() throws Exception {
        // Every media source reports 2000 ms, which the screen shows and sends as 00:02.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/board.png");
        // The DCIM folder may not exist on the shadowed storage, so it is created before the 400
        // by 300 PNG is written.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SendMessageActivity send = compose();
        pickGroup(send, 1);
        assertEquals("张小明,李小红,王小刚,陈小美", ((TextView) send.findViewById(R.id.buzhi_work_clazz_id)).getText().toString());
        ((EditText) send.findViewById(R.id.work_text_id)).setText("明天带英语课本");

        // a photo from the picker, which lists the pictures on the device storage
        send.findViewById(R.id.homework_item_photo_id).performClick();
        ImgSelActivity picker = Backend.next(send, ImgSelActivity.class);
        // The grid is found by position: the third child of the first child of the picker's
        // content view.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        Backend.idleUntil(() -> grid.getAdapter().getCount() == 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The confirm label counts the pictures chosen out of the maximum: one of nine.
        Backend.click(picker.getWindow().getDecorView(), "确定(1/9)");
        // getNextStartedActivityForResult takes the picker request off the queue, and the picker's
        // own result code and intent are passed back.
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Backend.idleUntil(() -> Backend.find(send.getWindow().getDecorView(), "已添加1张照片") != null);

        // a clip recorded while the button is held
        send.findViewById(R.id.homework_auto_id).performClick();
        Backend.idleUntil(() -> true);
        // The record dialog is a DialogFragment tagged BottomDialog. Pressing and releasing its
        // button starts and stops MediaRecorder, and the Microphone shadow writes the clip then.
        View button = ((DialogFragment) send.getSupportFragmentManager().findFragmentByTag("BottomDialog"))
                .getDialog().findViewById(R.id.auto_button_id);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Backend.idleUntil(() -> true);
        assertTrue(send.findViewById(R.id.auto_voice_relayout).isShown());
        assertEquals("00:02", ((TextView) send.findViewById(R.id.voice_time_id)).getText().toString());

        Backend.click(send.getWindow().getDecorView(), "发送");
        Backend.idleUntil(send::isFinishing);
        assertEquals("消息发送成功！", ShadowToast.getTextOfLatestToast());
        JsonObject notice = lastNotice();
        assertEquals("明天带英语课本", notice.get("content").getAsString());
        // The class group resolves to four student ids, 2001 to 2004, sent as a JSON array of
        // strings.
        assertEquals("[\"2001\",\"2002\",\"2003\",\"2004\"]", notice.get("studentIds").toString());
        assertTrue(notice.get("voice").getAsString().contains("/files/voice/"));
        // Photos are uploaded under /files/avatar/ and voices under /files/voice/ on the fake
        // server.
        assertTrue(notice.getAsJsonArray("images").get(0).getAsString().contains("/files/avatar/"));
        assertEquals("00:02", notice.get("playTime").getAsString());
    }

    @Test
    public void aTextOnlyNoticeReachesTheTeacher() throws Exception {
        SendMessageActivity send = compose();
        pickGroup(send, 0);
        ((EditText) send.findViewById(R.id.work_text_id)).setText("明天开会");
        Backend.click(send.getWindow().getDecorView(), "发送");
        Backend.idleUntil(send::isFinishing);
        assertEquals("消息发送成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("明天开会", lastNotice().get("content").getAsString());
        assertEquals("[\"1003\"]", lastNotice().get("teacherIds").toString());
    }

    @Test
    public void itemsTypedStayWhenTheItemTabIsTappedAgain() throws Exception {
        SendMessageActivity send = compose();
        pickGroup(send, 0);
        ((EditText) send.findViewById(R.id.work_text_id)).setText("明天开会");
        send.findViewById(R.id.work_item_matter_id).performClick();
        ViewGroup items = send.findViewById(R.id.edit_recylayot);
        ((EditText) items.getChildAt(0).findViewById(R.id.matter_item_text_id)).setText("明天下午开会");
        Backend.idleUntil(() -> true);
        send.findViewById(R.id.work_item_matter_id).performClick();
        Backend.click(send.getWindow().getDecorView(), "发送");
        Backend.idleUntil(send::isFinishing);
        assertEquals("1、明天下午开会\n", lastNotice().get("content").getAsString());
    }

    @Test
    public void withTheMicrophoneDeniedThePhotoPickerStillOpens() throws Exception {
        // RECORD_AUDIO is revoked, and a refusal is delivered to the screen's permission callback
        // with request code 100. Opening the picker must still work.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        SendMessageActivity send = compose();
        send.onRequestPermissionsResult(100, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        send.findViewById(R.id.homework_item_photo_id).performClick();
        Backend.next(send, ImgSelActivity.class);
    }

    @Test
    public void sendingNeedsRecipientsAndContent() throws Exception {
        SendMessageActivity send = compose();
        Backend.click(send.getWindow().getDecorView(), "发送");
        assertEquals("至少选择一个联系人", ShadowToast.getTextOfLatestToast());
        pickGroup(send, 0);
        Backend.click(send.getWindow().getDecorView(), "发送");
        assertEquals("至少选一种消息内容，发布失败！", ShadowToast.getTextOfLatestToast());
        // The server's notice list must still hold 2 entries after both refusals.
        assertEquals(2, backend.server.state.list("notifys").size());
    }

    /** The microphone of this host: what MediaRecorder records is a short clip in its output file. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Set by setOutputFile and read in stop. If stop runs with no output file set,
         * FileOutputStream gets null and throws NullPointerException.
         */
        private String path;

        @Implementation
        protected void setOutputFile(String path) {
            super.setOutputFile(path);
            this.path = path;
        }

        @Implementation
        protected void stop() {
            // After the shadowed stop, 1024 zero bytes go to the output file, so the screen finds
            // a non-empty clip. A write failure becomes IllegalStateException and fails the test.
            super.stop();
            try (FileOutputStream out = new FileOutputStream(path)) {
                out.write(new byte[1024]);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
