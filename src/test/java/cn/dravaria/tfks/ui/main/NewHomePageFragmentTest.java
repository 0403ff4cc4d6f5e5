/*
 * Checks the home tab. It covers the banner, recent books and news, where each shortcut leads, and
 * the checks that stop a teacher without a school or a class. The home helper waits until news and
 * books are loaded. Each started screen is then read from the Robolectric shadow of the main
 * activity, where every read consumes one queued start. Two tests log in with other accounts to
 * reach the bind-school dialog and the no-class redirect.
 */
package cn.dravaria.tfks.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.bean.ListBooksBean;
import cn.dravaria.tfks.schemeutils.BrowserActivity;
import cn.dravaria.tfks.ui.login.PerfectInformationActivity;
import cn.dravaria.tfks.ui.login.SelectSchoolActivity;
import cn.dravaria.tfks.ui.main.checkhomework.CheckHomeWorkActivity;
import cn.dravaria.tfks.ui.main.checkhomework.WordHgActivity;
import cn.dravaria.tfks.ui.main.classmanage.ClazzManagerActivity;
import cn.dravaria.tfks.ui.main.homework.BookListActivity;
import cn.dravaria.tfks.ui.main.homework.HomeWorkActivity;
import cn.dravaria.tfks.ui.main.homework.PreviewTextBookActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The 首页 tab: banner, recent books and news (J19), the shortcuts and the bind-school gate (J20). */
@RunWith(RobolectricTestRunner.class)
public class NewHomePageFragmentTest {
    @Rule
    public Backend backend = new Backend();

    /** The home tab of the main screen, once its books and news are shown. */
    private static View home(MainActivity main) throws Exception {
        // Waits for three news items and at least one book, so later row lookups never hit an
        // empty list.
        View home = Backend.tab(main, 0);
        RecyclerView news = home.findViewById(R.id.home_recyclerview_id);
        RecyclerView books = home.findViewById(R.id.header_book_recyclerview_id);
        Backend.idleUntil(() -> news.getAdapter().getItemCount() == 3 && books.getAdapter().getItemCount() > 0);
        return home;
    }

    /** The screen class the activity started last. */
    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsBannerBooksAndNewsAndReadingANewsItemCountsTheRead() throws Exception {
        MainActivity main = Backend.openMain();
        View home = home(main);
        // The banner's pager is the first child of rl_banner; the fixture gives it two pages.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.rl_banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        RecyclerView books = home.findViewById(R.id.header_book_recyclerview_id);
        assertNotNull(Backend.find(Backend.row(books, 0), "英语三年级上册"));
        RecyclerView news = home.findViewById(R.id.home_recyclerview_id);
        assertNotNull(Backend.find(Backend.row(news, 0), "如何布置一次高效的课后作业"));

        // Reading a news item opens BrowserActivity on its page and raises the server's read count
        // to 36; the row's label follows once it is refreshed.
        Backend.row(news, 0).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("资讯详情", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/news/1"));
        Backend.idleUntil(() -> Backend.find(Backend.row(news, 0), "阅读: 36") != null);
        assertEquals(36, backend.server.state.list("news").get(0).getAsJsonObject().get("readCount").getAsInt());

        // The banner page links to the same article but passes the article title instead of 资讯详情.
        banner.getChildAt(0).performClick();
        page = shadowOf(main).getNextStartedActivity();
        assertEquals("如何布置一次高效的课后作业", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/news/1"));
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        MainActivity main = Backend.openMain();
        View home = home(main);
        home.findViewById(R.id.imgbz_id).performClick();
        Intent assign = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeWorkActivity.class.getName(), assign.getComponent().getClassName());
        // From the shortcut the extra is an empty string, not absent.
        assertEquals("", assign.getStringExtra("pushJson"));
        home.findViewById(R.id.imgid_fc).performClick();
        assertEquals(CheckHomeWorkActivity.class.getName(), started(main));
        home.findViewById(R.id.hg_z_id).performClick();
        assertEquals(WordHgActivity.class.getName(), started(main));
        home.findViewById(R.id.zuijin_shiyong_id).performClick();
        Intent recent = shadowOf(main).getNextStartedActivity();
        assertEquals(BookListActivity.class.getName(), recent.getComponent().getClassName());
        // The recent-books entry passes startState 1; the default of 0 makes a missing extra fail.
        assertEquals(1, recent.getIntExtra("startState", 0));
        Backend.row(home.<RecyclerView>findViewById(R.id.header_book_recyclerview_id), 0).performClick();
        Intent book = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewTextBookActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("英语三年级上册", ((ListBooksBean.DataBean.ListBean) book.getSerializableExtra("listBean")).getName());
    }

    @Test
    public void aTeacherWithoutSchoolIsAskedToBindOne() throws Exception {
        // Location and phone-state permissions are granted before login for the account that has
        // no profile yet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // This account has no profile, so login leads to 完善信息; a name and the next button finish
        // it and start the main screen.
        PerfectInformationActivity profile = Backend.next(Backend.login("13800000002", "abc123"), PerfectInformationActivity.class);
        ((EditText) profile.findViewById(R.id.name_id)).setText("孙老师");
        profile.findViewById(R.id.next_btn).performClick();
        Backend.idleUntil(profile::isFinishing);
        MainActivity main = Backend.next(profile, MainActivity.class);
        View home = Backend.tab(main, 0);
        Backend.idleUntil(() -> true);
        // (the main screen's own storage permission request)
        while (shadowOf(main).getNextStartedActivity() != null) {
        }

        // With every earlier start drained, the null check below reflects only the dialog taps.
        home.findViewById(R.id.imgbz_id).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Backend.find(dialog, "您需要绑定学校才可使用该功能"));
        // the first tap checks the permissions, the next opens the school picker
        Backend.click(dialog, "去绑定");
        // The first tap only checks permissions, so nothing is started yet.
        assertNull(shadowOf(main).getNextStartedActivity());
        Backend.click(dialog, "去绑定");
        assertEquals(SelectSchoolActivity.class.getName(), started(main));
    }

    @Test
    public void aTeacherWithoutClassIsSentToClassManagement() throws Exception {
        // This account has no class; the shortcut is tapped inside the wait, because the redirect
        // only comes once the teacher's data is in, and each tap's start is consumed as it is
        // checked.
        MainActivity main = Backend.next(Backend.login("13800000004", "abc123"), MainActivity.class);
        View home = Backend.tab(main, 0);
        Backend.idleUntil(() -> {
            home.findViewById(R.id.imgbz_id).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(ClazzManagerActivity.class.getName());
        });
    }
}
