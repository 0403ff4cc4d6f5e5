/*
 * Robolectric tests of joining a class from the class tab's empty view, run against the in-process
 * server that the Backend rule provides. Each test signs in with an account that belongs to no
 * class and taps one of the empty view's buttons. It then drives the next screen with typed
 * searches, clicks and Backend.idleUntil waits. Results are checked on screen through row counts,
 * visibility and toasts, and in backend.server.state, whose "applies" list the tests read back by
 * applyId.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tfks.server.State;

@RunWith(RobolectricTestRunner.class)
public class JoinClazzTest {
    /**
     * As a JUnit rule, the backend is set up before and torn down after every test method, so each
     * test starts from the server's initial state.
     */
    @Rule
    public Backend backend = new Backend();

    /** Logs in as 赵老师, who has no class, and taps a button of the class tab's empty view. */
    private void tapEmptyClassTab(String button) throws Exception {
        MainActivity main = Backend.openMain("13800000004");
        View tab = Backend.tab(main, 1);
        // The empty view appears only once the tab has finished loading, so the click waits until
        // error_view is shown.
        Backend.idleUntil(() -> tab.findViewById(R.id.error_view).isShown());
        Backend.click(tab, button);
    }

    private AddClazzActivity openJoin() throws Exception {
        tapEmptyClassTab("加入班级");
        // Returns the join screen that the 加入班级 tap started, for the tests to search on.
        return Backend.start(AddClazzActivity.class);
    }

    private void search(AddClazzActivity add, String text) {
        EditText field = add.findViewById(R.id.search_clazz_id);
        field.setText(text);
        // The editor action imitates the keyboard's search key, so the empty-input and own-number
        // refusals below are reached the same way a user would reach them.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void findsTheClassesOfATeachersPhoneAndAppliesToOne() throws Exception {
        AddClazzActivity add = openJoin();
        ((EditText) add.findViewById(R.id.search_clazz_id)).setText("13800000003");
        RecyclerView list = add.findViewById(R.id.menu_lvmenu);
        // Two classes are expected for the searched teacher's number; the first one is applied to.
        Backend.idleUntil(() -> list.getChildCount() == 2);
        Backend.click(list.getChildAt(0), "申请加入");

        AddSelectSubjectsActivity subjects = Backend.start(AddSelectSubjectsActivity.class);
        RecyclerView items = subjects.findViewById(R.id.select_side_menu_lv);
        // All three subject rows are awaited before 英语 is picked and the title bar's 确定 confirms
        // the choice.
        Backend.idleUntil(() -> items.getChildCount() == 3);
        Backend.click(items, "英语");
        Backend.click(subjects.findViewById(R.id.title_view), "确定");
        Backend.idleUntil(() -> subjects.isFinishing());
        assertEquals("已申请加入班级，待审核通过！", ShadowToast.getTextOfLatestToast());
        // applyId 3 is expected to be the application just created; it is read back to check the
        // teacher and class it records.
        JsonObject apply = State.find(backend.server.state.list("applies"), "applyId", "3");
        assertEquals("1004", apply.get("teacherId").getAsString());
        assertEquals("2", apply.get("clazzId").getAsString());
        // the search runs again and the class shows as applied
        Backend.idleUntil(() -> !list.getChildAt(0).findViewById(R.id.shenqing_add_id).isShown());
    }

    @Test
    public void searchesByInviteCodeFromTheKeyboard() throws Exception {
        AddClazzActivity add = openJoin();
        search(add, "T1001");
        RecyclerView list = add.findViewById(R.id.menu_lvmenu);
        // An invite code matches exactly one class, unlike a phone number.
        Backend.idleUntil(() -> list.getChildCount() == 1);
        assertEquals("三年级1班", ((TextView) list.getChildAt(0).findViewById(R.id.manager_te_name_id)).getText().toString());
        // 赵老师 has applied to it already
        assertFalse(list.getChildAt(0).findViewById(R.id.shenqing_add_id).isShown());
    }

    @Test
    public void emptyOwnOrUnknownSearchesAreRefused() throws Exception {
        AddClazzActivity add = openJoin();
        // Each refusal toast is asserted straight after the call with no wait, so these checks run
        // before any server request; the empty query comes first.
        search(add, "");
        assertEquals("手机号码不能为空!", ShadowToast.getTextOfLatestToast());
        // Searching with the signed-in account's own number is refused as well.
        search(add, "13800000004");
        assertEquals("Sorry,不能搜索自己相关的班级！", ShadowToast.getTextOfLatestToast());
        search(add, "X999");
        // An unknown code does reach the server, so the test waits for error_view and its 查找不到相关班级
        // text.
        Backend.idleUntil(() -> add.findViewById(R.id.error_view).isShown());
        assertEquals("查找不到相关班级", ((TextView) add.findViewById(R.id.error_id_text)).getText().toString());
    }

    @Test
    public void applicationRecordsNudgeTheHeadTeacherOnce() throws Exception {
        // The empty view's other button, 申请记录, leads to the list of past applications instead of
        // the search.
        tapEmptyClassTab("申请记录");
        ApplyRecodeActivity records = Backend.start(ApplyRecodeActivity.class);
        RecyclerView list = records.findViewById(R.id.apply_recode_re_id);
        Backend.idleUntil(() -> list.getChildCount() == 1);
        assertEquals("您申请加入李老师的三年级1班",
                ((TextView) list.getChildAt(0).findViewById(R.id.apply_text_id)).getText().toString());
        View urge = list.getChildAt(0).findViewById(R.id.tag_id);
        urge.performClick();
        // The toast is polled rather than asserted once, because the nudge goes through the server
        // first.
        Backend.idleUntil(() -> "催促申请发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After one nudge the button is disabled, which gives the "once" in the test name, and
        // apply 1 on the server has callStatus set to true.
        Backend.idleUntil(() -> !list.getChildAt(0).findViewById(R.id.tag_id).isEnabled());
        assertTrue(State.find(backend.server.state.list("applies"), "applyId", "1").get("callStatus").getAsBoolean());
    }
}
