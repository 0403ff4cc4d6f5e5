/*
 * Robolectric tests of arranging homework from a book's 书本作业 screen, one test per practice type,
 * on a 2000dp-tall screen. Each test opens a book through openBook, which builds on
 * BookListActivityTest.openShelf, and taps 布置 on a practice type with arrange. It then walks the
 * unit and item screens that follow and comes back to the book screen. publish taps 发布 and parses
 * the pushJson extra handed to the new HomeWorkActivity, so the assertions check the JSON the book
 * screen builds. shelve puts extra books into the server's bookshelf list; it has to run before
 * the shelf is opened.
 */
package cn.dravaria.tfks.ui.main.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import tfks.server.State;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BookWorkActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** 书本作业 for a book of my shelf, opened from 我的书架; waits for its practice types. */
    static BookWorkActivity openBook(String name, String firstType) throws Exception {
        BookListActivity shelf = BookListActivityTest.openShelf();
        // The shelf may show before this particular book's row is laid out, so the wait is for
        // that row and not only for the shelf.
        Backend.idleUntil(() -> Backend.row(screen(shelf), name) != null);
        Backend.row(screen(shelf), name).performClick();
        BookWorkActivity book = Backend.next(shelf, BookWorkActivity.class);
        // firstType can be any practice type the book lists; waiting for it makes sure the type
        // rows exist before arrange scans them.
        Backend.idleUntil(() -> Backend.find(screen(book), firstType) != null);
        return book;
    }

    /**
     * Writes a bookshelf entry for teacher 1001 straight into the server state; the shelf only
     * lists it if this runs before openShelf requests the shelf.
     */
    void shelve(String bookId) {
        JsonObject entry = new JsonObject();
        entry.addProperty("teacherId", "1001");
        entry.addProperty("bookId", bookId);
        backend.server.state.list("bookshelf").add(entry);
    }

    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the 布置 button of the practice type with this name. */
    static void arrange(BookWorkActivity book, String type) {
        // Only rows currently held by the RecyclerView are scanned, and the name must match in
        // full; a missing type fails the test with an AssertionError instead of doing nothing.
        ViewGroup rows = book.findViewById(R.id.bookwork_recylayout_id);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (type.equals(((TextView) rows.getChildAt(i).findViewById(R.id.book_type_name_id)).getText().toString())) {
                rows.getChildAt(i).findViewById(R.id.book_type_button_id).performClick();
                return;
            }
        }
        throw new AssertionError("no practice type " + type);
    }

    /** 发布: the new 布置作业 screen that gets the book. */
    static HomeWorkActivity publishTo(BookWorkActivity book) {
        // Backend.next returns the HomeWorkActivity that the book screen started after 发布.
        Backend.click(screen(book), "发布");
        return Backend.next(book, HomeWorkActivity.class);
    }

    /** The book JSON that 发布 hands to a new 布置作业 screen. */
    static JsonObject publish(BookWorkActivity book) {
        // The arrangement travels as a JSON string; parsing it lets tests inspect keys such as
        // zxlx, dctx, ldkw, khlx, ywtd and cartoonHomework.
        return new JsonParser().parse(publishTo(book).getIntent().getStringExtra("pushJson")).getAsJsonObject();
    }

    @Test
    public void onlineWordPracticeOfAUnitIsArrangedWithItsSampleImageAndPublished() throws Exception {
        BookWorkActivity book = openBook("英语三年级上册", "在线练习");
        arrange(book, "在线练习");
        ChoiceUnitActivity units = Backend.next(book, ChoiceUnitActivity.class);
        Backend.idleUntil(() -> Backend.find(screen(units), "Part A") != null);
        Backend.row(screen(units), "Part A").performClick();
        BookWorkDetailActivty detail = Backend.next(units, BookWorkDetailActivty.class);
        Backend.idleUntil(() -> Backend.find(screen(detail), "单词拼写") != null);

        // Confirming with nothing ticked is refused with a toast and opens no new screen.
        detail.findViewById(R.id.queren_buzhi_id).performClick();
        assertEquals("请选择至少一个需要布置的作业内容！", ShadowToast.getTextOfLatestToast());
        Backend.row(screen(detail), "单词拼写").performClick();
        // Ticking 单词拼写 updates the summary, which is expected to show four words for the unit.
        Backend.idleUntil(() -> Backend.find(screen(detail), "词汇：4词") != null);
        detail.findViewById(R.id.queren_buzhi_id).performClick();
        JobPreviewActivity preview = Backend.next(detail, JobPreviewActivity.class);
        Backend.idleUntil(() -> Backend.find(screen(preview), "预览") != null);
        Backend.click(screen(preview), "预览");
        // The sample dialog must have a background image; its delete control closes it before the
        // preview is confirmed.
        Dialog sample = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) sample.findViewById(R.id.showimg_id)).getBackground());
        sample.findViewById(R.id.showimg_delete_id).performClick();

        Backend.click(screen(preview), "确定");
        // One 确定 on the preview finishes the whole chain of preview, detail and unit screens and
        // returns to the book screen.
        assertTrue(preview.isFinishing() && detail.isFinishing() && units.isFinishing());
        Backend.idleUntil(() -> Backend.find(screen(book), "(已布置)") != null);
        // unitId 1012 is the Part A unit chosen above, and dcpinxie is the appType recorded for
        // 单词拼写.
        JsonObject zxlx = publish(book).getAsJsonArray("zxlx").get(0).getAsJsonObject();
        assertEquals("1012", zxlx.get("unitId").getAsString());
        assertEquals("dcpinxie", zxlx.getAsJsonArray("words").get(0).getAsJsonObject().getAsJsonArray("appType").get(0).getAsString());
    }

    @Test
    public void dictationTakesTheUnitsWordsAndReadingTakesTheTypedCount() throws Exception {
        BookWorkActivity book = openBook("英语三年级上册", "单词听写");
        arrange(book, "单词听写");
        ChoiceUnitActivity dictation = Backend.next(book, ChoiceUnitActivity.class);
        Backend.idleUntil(() -> Backend.find(screen(dictation), "Part A") != null);
        Backend.row(screen(dictation), "Part A").performClick();
        // For dictation, tapping a unit finishes the unit screen at once and asks for no further
        // input.
        assertTrue(dictation.isFinishing());

        arrange(book, "朗读课文");
        ChoiceUnitActivity reading = Backend.next(book, ChoiceUnitActivity.class);
        Backend.idleUntil(() -> Backend.find(screen(reading), "Part A") != null);
        Backend.row(screen(reading), "Part A").performClick();
        // Confirming the count dialog while it is empty is refused, so the unit is tapped again to
        // reopen the dialog.
        Backend.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("输入内容不能为空！", ShadowToast.getTextOfLatestToast());
        Backend.row(screen(reading), "Part A").performClick();
        View count = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) first(count, EditText.class)).setText("3");
        Backend.click(count, "确定");
        assertTrue(reading.isFinishing());

        Backend.idleUntil(() -> Backend.find(screen(book), "(未布置)") != null);
        JsonObject sent = publish(book);
        JsonObject dctx = sent.getAsJsonArray("dctx").get(0).getAsJsonObject();
        assertEquals("1012", dctx.get("unitId").getAsString());
        // wordCount 4 comes from the unit itself, the same four words the spelling test sees,
        // while ldkw's count is the "3" typed into the dialog, kept as a string.
        assertEquals(4, dctx.get("wordCount").getAsInt());
        assertEquals("3", sent.getAsJsonArray("ldkw").get(0).getAsJsonObject().get("count").getAsString());
    }

    @Test
    public void afterClassExercisesOfChosenUnitsAreSelectedPreviewedAndArranged() throws Exception {
        BookWorkActivity book = openBook("英语三年级上册", "课后练习");
        arrange(book, "课后练习");
        DotReadChoiceUnitActivity units = Backend.next(book, DotReadChoiceUnitActivity.class);
        Backend.idleUntil(() -> Backend.find(screen(units), "Part A") != null);
        // right_btn_id confirms the chosen units and is refused while none is ticked.
        units.findViewById(R.id.right_btn_id).performClick();
        assertEquals("至少选中一个章节", ShadowToast.getTextOfLatestToast());
        Backend.row(screen(units), "Part A").performClick();
        // The condition is always true, so nothing is checked here; the call only gives
        // Backend.idleUntil's own idling a turn after the row is ticked.
        Backend.idleUntil(() -> true);
        units.findViewById(R.id.right_btn_id).performClick();
        AfterClassExerciseActivity exercises = Backend.next(units, AfterClassExerciseActivity.class);
        Backend.idleUntil(() -> Backend.find(screen(exercises), "选入") != null);
        Backend.click(screen(exercises), "选入");
        // The selection label starts with the number of chosen exercises, which is 1 after a
        // single 选入.
        Backend.idleUntil(() -> ((TextView) exercises.findViewById(R.id.left_chiose_timu_id)).getText().toString().startsWith("您选择了1道习题"));

        exercises.findViewById(R.id.right_qdtext_id).performClick();
        AfterClassPreviewActivity preview = Backend.next(exercises, AfterClassPreviewActivity.class);
        Backend.idleUntil(() -> Backend.find(screen(preview), "确定") != null);
        Backend.click(screen(preview), "确定");
        assertTrue(preview.isFinishing());
        Backend.idleUntil(() -> Backend.find(screen(book), "(已布置)") != null);
        JsonObject khlx = publish(book).getAsJsonArray("khlx").get(0).getAsJsonObject();
        assertEquals("1012", khlx.get("unitId").getAsString());
        // questions holds the chosen exercise ids as strings.
        assertEquals("[\"1\"]", khlx.getAsJsonArray("questions").toString());
    }

    @Test
    public void chinesePointReadingSectionsAreTappedOnThePageAndArranged() throws Exception {
        // Book 103 is not on the initial shelf, so it is shelved before the shelf opens.
        shelve("103");
        BookWorkActivity book = openBook("语文三年级上册", "语文点读");
        arrange(book, "语文点读");
        DotReadChoiceUnitActivity units = Backend.next(book, DotReadChoiceUnitActivity.class);
        Backend.idleUntil(() -> Backend.find(screen(units), "1 大青树下的小学") != null);
        Backend.row(screen(units), "1 大青树下的小学").performClick();
        Backend.idleUntil(() -> true);
        units.findViewById(R.id.right_btn_id).performClick();
        YWDDSelectionActivity reading = Backend.next(units, YWDDSelectionActivity.class);

        reading.findViewById(R.id.right_qdlayout_id).performClick();
        // Confirming before any section has been tapped is refused.
        assertEquals("至少布置一个习题！", ShadowToast.getTextOfLatestToast());
        // section 2 of page 1: x 60-690, y 100-220 counted from the page's bottom (1000 px)
        tap(reading, 300, 1000 - 160);
        // The tap is expected to select exactly one section, reported as 您选择了1段.
        Backend.idleUntil(() -> ((TextView) reading.findViewById(R.id.left_chiose_timu_id)).getText().toString().startsWith("您选择了1段"));
        reading.findViewById(R.id.right_qdlayout_id).performClick();
        assertTrue(reading.isFinishing() && units.isFinishing());
        Backend.idleUntil(() -> Backend.find(screen(book), "(已布置)") != null);
        JsonObject ywtd = publish(book).getAsJsonArray("ywtd").get(0).getAsJsonObject();
        assertEquals("1032", ywtd.get("unitId").getAsString());
        // sections records section 2, the one under the tapped point.
        assertEquals("[\"2\"]", ywtd.getAsJsonArray("sections").toString());
    }

    @Test
    public void pictureBookTypesAreTickedAndPublished() throws Exception {
        BookWorkActivity book = openBook("The Little Red Hen", "绘本欣赏");
        // Picture books have no unit screens: their types are ticked on the book screen itself,
        // and 发布 with none ticked is refused.
        Backend.click(screen(book), "发布");
        assertEquals("请选择需要布置的绘本作业！", ShadowToast.getTextOfLatestToast());
        Backend.row(screen(book), "绘本配音").performClick();
        JsonObject sent = publish(book);
        assertEquals("[\"hbpy\"]", sent.getAsJsonArray("cartoonHomework").toString());
        // one ticked type counts as one practice
        assertEquals(1, sent.get("workTotal").getAsInt());
    }

    @Test
    public void aPhonicsUnitIsPreviewedAndAttached() throws Exception {
        // Book 401 opens from the shelf into PhonicsActivity, not into the book screen.
        shelve("401");
        BookListActivity shelf = BookListActivityTest.openShelf();
        Backend.idleUntil(() -> Backend.row(screen(shelf), "自然拼读 Level 1") != null);
        Backend.row(screen(shelf), "自然拼读 Level 1").performClick();
        PhonicsActivity phonics = Backend.next(shelf, PhonicsActivity.class);
        Backend.idleUntil(() -> Backend.find(screen(phonics), "Bb") != null);
        Backend.click(screen(phonics), "Bb");
        Backend.idleUntil(() -> true);
        Backend.click(screen(phonics), "确定");
        PhonicsPreviewActivity preview = Backend.next(phonics, PhonicsPreviewActivity.class);
        Backend.idleUntil(() -> Backend.find(screen(preview), "字母认读") != null);
        assertNotNull(Backend.find(screen(preview), "字母发音"));

        // Arranging from the phonics preview finishes the phonics screen and starts
        // HomeWorkActivity from it, so pushJson is read from that activity instead of through
        // publish.
        preview.findViewById(R.id.buzhi_button_id).performClick();
        Backend.idleUntil(() -> phonics.isFinishing());
        HomeWorkActivity work = Backend.next(phonics, HomeWorkActivity.class);
        JsonObject sent = new JsonParser().parse(work.getIntent().getStringExtra("pushJson")).getAsJsonObject();
        // 4013 is the unitId expected for the Bb unit chosen above.
        assertEquals("4013", sent.getAsJsonArray("phonicsHomework").get(0).getAsJsonObject().get("unitId").getAsString());
    }

    /** A single tap on the (first) page image of the screen at the point (x, y) of the page. */
    static void tap(Activity screen, float x, float y) throws Exception {
        // sourceToViewCoord can only map page pixels once the image view exists and reports
        // isReady, so the tap waits for both.
        Backend.idleUntil(() -> screen.findViewById(R.id.frame_img_id) != null
                && ((SubsamplingScaleImageView) screen.findViewById(R.id.frame_img_id)).isReady());
        SubsamplingScaleImageView page = screen.findViewById(R.id.frame_img_id);
        // x and y are in the page image's own pixels; sourceToViewCoord turns them into view
        // coordinates that follow the view's current scale and offset.
        PointF at = page.sourceToViewCoord(x, y);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart and sharing one downTime, form a single
        // tap gesture.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        // Moving the main looper's clock forward by 400 ms runs any tap handling that was posted
        // with a delay after the up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Depth-first search in child order: returns root itself if it matches, otherwise the first
     * match among its descendants, or null when there is none.
     */
    static View first(View root, Class<?> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
