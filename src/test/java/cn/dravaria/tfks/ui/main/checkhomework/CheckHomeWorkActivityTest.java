/*
 * Checks the homework check screen. It covers the 未检查 and 已检查 tabs, filtering by class, refusing
 * an empty filter, the one-tap reminder and the invite page for a class without students. open
 * logs in as teacher 1001 and waits until both tabs hold rows. tab, days and text are static, so
 * CheckWorkDetailActivityTest reuses them. Server state is read or changed through
 * backend.server.state, either before open or after an action, to show what the screen sent.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.dravaria.tfks.utils.MusicService;
import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.schemeutils.BrowserActivity;
import cn.dravaria.tfks.schemeutils.CustomBrowserFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Iterator;

import tfks.server.State;

/** 检查作业: the homework list (未检查 / 已检查), the class filter, the reminder and the invite page. */
@RunWith(RobolectricTestRunner.class)
public class CheckHomeWorkActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** 首页 → 检查作业, once both tabs have their answer. */
    static CheckHomeWorkActivity open() throws Exception {
        // Logs in as teacher 1001, whose fixture has one unchecked and one checked homework.
        MainActivity main = Backend.openMain("13800000001");
        main.findViewById(R.id.imgid_fc).performClick();
        CheckHomeWorkActivity check = Backend.next(main, CheckHomeWorkActivity.class);
        // The two tabs load separately, so the test waits for both to hold at least one row.
        Backend.idleUntil(() -> days(check, 0) > 0 && days(check, 1) > 0);
        return check;
    }

    /** The page of tab i (0 未检查, 1 已检查). */
    static View tab(CheckHomeWorkActivity check, int i) {
        ViewPager pager = (ViewPager) check.findViewById(R.id.activity_view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The number of day rows tab i lists. */
    static int days(CheckHomeWorkActivity check, int i) {
        return ((RecyclerView) tab(check, i).findViewById(R.id.checkwork_fragment)).getAdapter().getItemCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private JsonObject homework(String id) {
        // Finds the server's homework row whose homeworkId matches.
        return State.find(backend.server.state.list("homeworks"), "homeworkId", id);
    }

    @Test
    public void listsTheUncheckedAndCheckedHomeworkWithEachClassProgress() throws Exception {
        CheckHomeWorkActivity check = open();
        View unchecked = tab(check, 0);
        // The unchecked row shows the class, the feedback kind, the two books joined by a newline,
        // an overdue deadline and 3 of 4 students done.
        assertEquals("2025-03-10 布置", text(unchecked, R.id.en_time_id));
        assertEquals("三年级1班", text(unchecked, R.id.clazz_ban_id));
        assertEquals("录音反馈", text(unchecked, R.id.unit_feed_iid));
        assertEquals("英语三年级上册\n英语同步练习三年级上册", text(unchecked, R.id.unit_name_iid));
        assertTrue(text(unchecked, R.id.unit_jiezhi_time_id).endsWith("截止 (已超时)"));
        assertEquals("3/4", text(unchecked, R.id.unit_wancheng_num_id));
        assertEquals("一键催缴", text(unchecked, R.id.unit_ciujiao_work_id));
        assertEquals("检查作业", text(unchecked, R.id.choose_book));
        assertEquals("作业报告", text(unchecked, R.id.work_detial_button_id));

        View checked = tab(check, 1);
        assertEquals("2025-03-05 布置", text(checked, R.id.en_time_id));
        assertEquals("拍照反馈", text(checked, R.id.unit_feed_iid));
        assertTrue(text(checked, R.id.unit_jiezhi_time_id).endsWith("截止 (已完成)"));
        // A checked homework has no reminder button.
        assertEquals(View.GONE, checked.findViewById(R.id.unit_ciujiao_work_id).getVisibility());
        assertEquals("完成详情", text(checked, R.id.choose_book));
        assertEquals(1, days(check, 0));
        assertEquals(1, days(check, 1));
    }

    @Test
    public void filterByAClassShowsOnlyItsHomework() throws Exception {
        CheckHomeWorkActivity check = open();
        // 筛选 in the title bar opens the class picker; choosing 2班 and 确定 closes it and reloads
        // both tabs.
        Backend.find(check.findViewById(R.id.title_view), "筛选").performClick();
        CheckWorkClassActivity classes = Backend.next(check, CheckWorkClassActivity.class);
        Backend.idleUntil(() -> Backend.find(classes.getWindow().getDecorView(), "2班") != null);
        Backend.find(classes.getWindow().getDecorView(), "2班").performClick();
        Backend.find(classes.findViewById(R.id.title_view), "确定").performClick();
        assertTrue(classes.isFinishing());

        // teacher 1001 gave class 2 no homework: both tabs are empty
        Backend.idleUntil(() -> days(check, 0) == 0 && days(check, 1) == 0);
        // An empty tab shows the error view with 暂无作业.
        assertEquals(View.VISIBLE, tab(check, 0).findViewById(R.id.error_view).getVisibility());
        assertEquals("暂无作业", text(tab(check, 0), R.id.error_id_text));
    }

    @Test
    public void confirmingNoClassIsRefused() throws Exception {
        CheckHomeWorkActivity check = open();
        Backend.find(check.findViewById(R.id.title_view), "筛选").performClick();
        CheckWorkClassActivity classes = Backend.next(check, CheckWorkClassActivity.class);
        Backend.idleUntil(() -> Backend.find(classes.getWindow().getDecorView(), "1班") != null);
        // Confirming with no class selected shows a toast and keeps the picker open.
        Backend.find(classes.findViewById(R.id.title_view), "确定").performClick();
        assertEquals("请至少选择一个班级！", ShadowToast.getTextOfLatestToast());
        assertFalse(classes.isFinishing());
    }

    @Test
    public void oneTapReminderRemindsTheStudentsWhoHaveNotHandedIn() throws Exception {
        CheckHomeWorkActivity check = open();
        // The reminder relabels the button 已催缴, marks the homework called on the server and adds a
        // notice that names the one student who has not handed in.
        tab(check, 0).findViewById(R.id.unit_ciujiao_work_id).performClick();
        Backend.idleUntil(() -> "已催缴".equals(text(tab(check, 0), R.id.unit_ciujiao_work_id)));
        assertEquals("催缴作业成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(homework("1").get("called").getAsBoolean());
        JsonObject notice = State.find(backend.server.state.list("notifyRecvs"), "content", "已提醒三年级1班的1名学生完成作业：陈小美");
        assertEquals("1001", notice.get("teacherId").getAsString());
    }

    @Test
    public void aClassWithoutStudentsInvitesThemOnTheSharePage() throws Exception {
        // Every student of class 1 is removed before the screen opens, so the homework counts 0/0
        // and its button becomes 邀请学生.
        for (Iterator<JsonElement> i = backend.server.state.list("students").iterator(); i.hasNext(); ) {
            if (i.next().getAsJsonObject().get("clazzId").getAsString().equals("1")) {
                i.remove();
            }
        }
        CheckHomeWorkActivity check = open();
        View unchecked = tab(check, 0);
        assertEquals("0/0", text(unchecked, R.id.unit_wancheng_num_id));
        assertEquals("邀请学生", text(unchecked, R.id.choose_book));
        unchecked.findViewById(R.id.choose_book).performClick();

        BrowserActivity browser = Backend.next(check, BrowserActivity.class);
        // The web view belongs to the fragment tagged single_pane; the loaded URL carries the
        // saved token, the class id and the URL-encoded class name.
        WebView page = ((CustomBrowserFragment) browser.getSupportFragmentManager().findFragmentByTag("single_pane")).getCurrentWebView();
        assertEquals("https://api.edu-app.example/appweb/teacher_share.html?token="
                        + FileSaveManager.getUser().data.getTeacher().getToken() + "&clazzId=1&clazzName=%E4%B8%89%E5%B9%B4%E7%BA%A71%E7%8F%AD",
                Shadows.shadowOf(page).getLastLoadedUrl());
    }
}
