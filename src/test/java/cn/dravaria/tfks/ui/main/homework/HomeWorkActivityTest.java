/*
 * Runs the homework-composing screen end to end on Robolectric against the fake server held by the
 * Backend rule. Each test opens the main screen, reaches HomeWorkActivity through compose, fills
 * in the class, feedback, text, deadline, items, photos or voice, and presses 发布. It then reads
 * the stored record back through lastHomework. The static helpers chooseClass, photos, pick and
 * containing are also called from other test classes in the package. pick has an ordering rule: it
 * must run straight after a click that started the image picker for a result, because it reads
 * that pending intent.
 */
package cn.dravaria.tfks.ui.main.homework;

import static cn.dravaria.tfks.ui.main.homework.BookWorkActivityTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.ui.main.checkhomework.CheckHomeWorkActivity;
import cn.dravaria.tfks.widget.WheelView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;

import javax.imageio.ImageIO;

/**
 * Every test runs on a display qualified as 2000dp tall.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeWorkActivityTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own Backend;
     * lastHomework reads the stored data through backend.server.state.
     */
    @Rule
    public Backend backend = new Backend();

    /** 布置作业 from the home tab. */
    static HomeWorkActivity compose(MainActivity main) {
        // The home tab's 布置作业 button; Backend.next hands back the HomeWorkActivity that this click
        // started.
        main.findViewById(R.id.imgbz_id).performClick();
        return Backend.next(main, HomeWorkActivity.class);
    }

    /** Picks 三年级 1班 on the class picker. */
    static void chooseClass(HomeWorkActivity work) throws Exception {
        // The class row of the form starts SelectClaasActivity. The chosen class reaches the form
        // only after the picker finishes, hence the wait at the end.
        work.findViewById(R.id.buzhi_work_layout_id).performClick();
        SelectClaasActivity classes = Backend.next(work, SelectClaasActivity.class);
        // The class list is filled after the screen opens, so the row 1班 is awaited before it is
        // clicked. Clicking 确定 without that selection only raises a toast; see
        // publishingNeedsAClassAndSomeContent.
        Backend.idleUntil(() -> Backend.find(classes.findViewById(R.id.clazz_side_menu_lv), "1班") != null);
        Backend.click(classes.findViewById(R.id.clazz_side_menu_lv), "1班");
        Backend.click(screen(classes), "确定");
        Backend.idleUntil(classes::isFinishing);
    }

    /** The homework the server stored last. */
    JsonObject lastHomework() {
        // Server records are appended, so the last element is the newest. On an empty list,
        // get(-1) throws IndexOutOfBoundsException and the test fails.
        JsonArray homeworks = backend.server.state.list("homeworks");
        return homeworks.get(homeworks.size() - 1).getAsJsonObject();
    }

    @Test
    public void textHomeworkIsPublishedToTheChosenClassWithFeedbackAndDeadlineAndShowsInTheCheckList() throws Exception {
        MainActivity main = Backend.openMain();
        HomeWorkActivity work = compose(main);
        chooseClass(work);
        // The label joins grade and class with a space.
        assertEquals("三年级 1班", ((TextView) work.findViewById(R.id.buzhi_work_clazz_id)).getText().toString());

        work.findViewById(R.id.buzhi_feed_layout_id).performClick();
        SelectFeedCaseActivty feed = Backend.next(work, SelectFeedCaseActivty.class);
        Backend.row(screen(feed), "拍照反馈").performClick();
        // The feedback label updates only after SelectFeedCaseActivty returns its result, so the
        // test waits for it rather than asserting at once.
        Backend.idleUntil(() -> "拍照反馈".equals(((TextView) work.findViewById(R.id.feed_work_clazz_id)).getText().toString()));

        ((EditText) work.findViewById(R.id.work_text_id)).setText("背诵第一课");
        work.findViewById(R.id.buzhi_time_layout_id).performClick();
        // The deadline row opens a date dialog; its decor view is searched for the wheels and the
        // 确定 button.
        View date = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // one year on: the year wheel turned by one
        ((WheelView) ((ViewGroup) ((ViewGroup) Backend.find(date, "完成时间").getParent()).getChildAt(1)).getChildAt(0)).setCurrentItem(1);
        Backend.click(date, "确定");
        String deadline = ((TextView) work.findViewById(R.id.buzhi_time_clazz_id)).getText().toString();
        // The deadline must start with the current year plus one and a dash, and end with
        // 23:59:59, the last second of the picked day. The assertion message is the deadline
        // itself, so a failure shows what was produced.
        assertTrue(deadline, deadline.startsWith((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-") && deadline.endsWith(" 23:59:59"));

        Backend.click(screen(work), "发布");
        Backend.idleUntil(work::isFinishing);
        assertEquals("布置作业成功！", ShadowToast.getTextOfLatestToast());
        JsonObject sent = lastHomework();
        // clazzId "1" is the id behind 1班, and "photo" is the server value the choice 拍照反馈
        // becomes.
        assertEquals("1", sent.get("clazzId").getAsString());
        assertEquals("photo", sent.get("feedback").getAsString());
        assertEquals("背诵第一课", sent.get("text").getAsString());
        // The stored endTime must equal the label text exactly, so the form sends what it shows.
        assertEquals(deadline, sent.get("endTime").getAsString());

        main.findViewById(R.id.imgid_fc).performClick();
        CheckHomeWorkActivity check = Backend.next(main, CheckHomeWorkActivity.class);
        // A deadline of the form YYYY-MM-DD hh:mm:ss is listed as YYYY.MM.DD 截止: the first 10
        // characters, with dashes turned into dots.
        String shown = deadline.substring(0, 10).replace('-', '.') + " 截止";
        Backend.idleUntil(() -> containing(screen(check), shown));
    }

    @Test
    public void numberedItemsArePublishedInTheirOrder() throws Exception {
        HomeWorkActivity work = compose(Backend.openMain());
        chooseClass(work);
        ((EditText) work.findViewById(R.id.work_text_id)).setText("背诵第一课");
        work.findViewById(R.id.work_item_matter_id).performClick();
        ViewGroup items = work.findViewById(R.id.edit_recylayot);
        Backend.click(items, "+ 添加事项");
        // After one click on + 添加事项 the list holds three rows.
        assertEquals(3, items.getChildCount());
        // only the last row adds an item
        for (int i = 0; i < 3; i++) {
            // The row whose add button is shown must be row 2, and no other.
            assertEquals(i == 2, items.getChildAt(i).findViewById(R.id.matter_item_addtext_id).isShown());
        }
        ((EditText) items.getChildAt(1).findViewById(R.id.matter_item_text_id)).setText("默写单词");
        Backend.click(screen(work), "发布");
        Backend.idleUntil(work::isFinishing);
        // Items are numbered from 1 with 、, and each ends in a newline. The empty third row adds
        // nothing.
        assertEquals("1、背诵第一课\n2、默写单词\n", lastHomework().get("text").getAsString());
    }

    @Test
    public void photosAndAVoiceClipAreUploadedAndPublished() throws Exception {
        // Permissions are granted up front, so the camera, storage and recording paths go ahead
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        photos("a.png", "b.png");
        // Any media source reports 3000 ms to the shadowed MediaPlayer, so the clip shows as 00:03
        // whatever the file holds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        HomeWorkActivity work = compose(Backend.openMain());
        chooseClass(work);

        work.findViewById(R.id.homework_item_photo_id).performClick();
        pick(work, 2);
        // The counter reads "<n> 张" once the picker's result has been handled.
        Backend.idleUntil(() -> "2 张".equals(((TextView) work.findViewById(R.id.add_photonum_id)).getText().toString()));

        work.findViewById(R.id.homework_auto_id).performClick();
        // The record dialog appears asynchronously; the wait checks both that a dialog exists and
        // that it holds the record button.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.auto_button_id) != null);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.auto_button_id));
        // this host's microphone records nothing: the test hands a clip to the screen as the record button does
        File clip = new File(work.getExternalCacheDir(), "record.m4a");
        // Only a non-empty file at that path is needed. Its PNG bytes are never decoded as audio,
        // since the duration comes from the media info provider above.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", clip);
        work.finishedRecord(clip.getPath());
        Backend.idleUntil(() -> work.findViewById(R.id.auto_voice_relayout).isShown());
        assertEquals("00:03", ((TextView) work.findViewById(R.id.voice_time_id)).getText().toString());

        Backend.click(screen(work), "发布");
        Backend.idleUntil(work::isFinishing);
        JsonObject sent = lastHomework();
        assertEquals(2, sent.getAsJsonArray("photos").size());
        // Uploaded clips are stored under /files/voice/ on the fake server, and the published
        // record carries that URL.
        assertTrue(sent.get("sound").getAsString().contains("/files/voice/"));
    }

    @Test
    public void leavingWithOnlyPhotosAsksFirst() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photos("a.png");
        HomeWorkActivity work = compose(Backend.openMain());
        work.findViewById(R.id.homework_item_photo_id).performClick();
        pick(work, 1);
        Backend.idleUntil(() -> "1 张".equals(((TextView) work.findViewById(R.id.add_photonum_id)).getText().toString()));
        work.onBackPressed();
        assertFalse(work.isFinishing());
        assertNotNull(Backend.find(Backend.dialog(), "返回会清空当前已选内容\n确定返回吗？"));
    }

    @Test
    public void publishingNeedsAClassAndSomeContent() throws Exception {
        HomeWorkActivity work = compose(Backend.openMain());
        Backend.click(screen(work), "发布");
        assertEquals("请选择班级！", ShadowToast.getTextOfLatestToast());

        work.findViewById(R.id.buzhi_work_layout_id).performClick();
        SelectClaasActivity classes = Backend.next(work, SelectClaasActivity.class);
        Backend.idleUntil(() -> Backend.find(classes.findViewById(R.id.clazz_side_menu_lv), "1班") != null);
        Backend.click(screen(classes), "确定");
        assertEquals("请至少选择一个班级！", ShadowToast.getTextOfLatestToast());
        // The refused picker stays open, so it is closed by hand before chooseClass opens a fresh
        // one.
        classes.finish();

        chooseClass(work);
        Backend.click(screen(work), "发布");
        // The class alone is not enough; with no text, photos, voice or book, 发布 is refused and
        // the screen stays open.
        assertEquals("没有布置内容，发布失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(!work.isFinishing());
    }

    @Test
    public void anAttachedBookIsRemovedFromTheHomework() throws Exception {
        BookWorkActivity book = BookWorkActivityTest.openBook("The Little Red Hen", "绘本欣赏");
        Backend.row(screen(book), "绘本欣赏").performClick();
        HomeWorkActivity work = BookWorkActivityTest.publishTo(book);
        assertNotNull(Backend.row(screen(work), "The Little Red Hen"));

        work.findViewById(R.id.img_diandian_id).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        Backend.idleUntil(() -> Backend.find(menu.getWindow().getDecorView(), "删除书本") != null);
        Backend.row(menu.getWindow().getDecorView(), "删除书本").performClick();
        assertEquals(View.VISIBLE, work.findViewById(R.id.homework_cardview_id).getVisibility());
        assertEquals(View.GONE, work.findViewById(R.id.book_work_recylayot).getVisibility());
    }

    /** Pictures on the device storage, for the image picker to find. */
    static void photos(String... names) throws Exception {
        // Each name becomes a 40 by 30 PNG at the root of external storage, where the image picker
        // lists pictures.
        for (String name : names) {
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(Environment.getExternalStorageDirectory(), name));
        }
    }

    /** Picks the first count pictures on the picker the screen has just opened and hands them back to it. */
    static void pick(Activity screen, int count) throws Exception {
        // The picker request is only peeked, so it stays queued for Backend.next below. It is kept
        // so the reply can be matched to it.
        Intent pick = shadowOf(screen).peekNextStartedActivityForResult().intent;
        ImgSelActivity picker = Backend.next(screen, ImgSelActivity.class);
        GridView grid = (GridView) BookWorkActivityTest.first(screen(picker), GridView.class);
        // The picker loads pictures after it opens, so at least count cells must be listed before
        // clicking.
        Backend.idleUntil(() -> grid.getAdapter().getCount() >= count);
        for (int i = 0; i < count; i++) {
            // Cells are clicked with no view, at positions 0 to count minus 1, which selects the
            // first count pictures.
            grid.performItemClick(null, i, i);
        }
        // The first Button in the picker is the confirm button, which builds the picker's result
        // intent.
        BookWorkActivityTest.first(screen(picker), Button.class).performClick();
        // The reply is always delivered as RESULT_OK, with the picker's own intent carrying the
        // chosen paths.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /**
     * Searches the view tree depth first and returns true as soon as any TextView, EditText
     * included, contains text as a substring. A null root, or a tree with no match, gives false.
     */
    static boolean containing(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (containing(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
