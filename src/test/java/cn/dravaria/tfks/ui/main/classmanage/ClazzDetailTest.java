/*
 * Tests the class detail screen that 李老师 opens from the main screen's class tab: its teacher,
 * invitation and student pages, and the actions offered by the title bar and rows. open() logs in,
 * clicks a class row and returns the started ClazzDetailManagerActivty. rows() finds a page by
 * fragment class and returns its list once it shows the expected count, which is also how tests
 * wait for a change to land. Row 0 is the class she administers, so admin actions such as 转让管理员
 * are tried there, while row 1 shows what a non-admin cannot do. Results are confirmed against the
 * server's clazzs and students lists.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.ui.main.checkhomework.WordHgActivity;
import cn.dravaria.tfks.ui.main.classmanage.fragment.ClazzStudentFragment;
import cn.dravaria.tfks.ui.main.classmanage.fragment.ClazzTeacherFragment;
import cn.dravaria.tfks.ui.main.classmanage.fragment.InvitationFragment;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tfks.server.State;

@RunWith(RobolectricTestRunner.class)
public class ClazzDetailTest {
    /**
     * JUnit makes a new instance per test method, so each test gets its own Backend object.
     */
    @Rule
    public Backend backend = new Backend();

    /** Logs in as 李老师 and opens row i of the class tab (0 三年级1班 which she administers, 1 三年级2班). */
    private ClazzDetailManagerActivty open(int row) throws Exception {
        MainActivity main = Backend.openMain("13800000001");
        RecyclerView list = Backend.tab(main, 1).findViewById(R.id.class_recylayot);
        // The tab lists two classes, and the test waits for both rows before clicking row 0 or 1.
        Backend.idleUntil(() -> list.getChildCount() == 2);
        list.getChildAt(row).performClick();
        return Backend.start(ClazzDetailManagerActivty.class);
    }

    /** The list of the page of the given fragment class, once it shows n rows. */
    private RecyclerView rows(ClazzDetailManagerActivty detail, Class<?> page, int n) throws Exception {
        // The page is found by class among the manager's fragments; if several match, the last one
        // wins. One must match, because view is dereferenced below.
        View view = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                view = f.getView();
            }
        }
        RecyclerView list = view.findViewById(R.id.fragment_recyclerview);
        // Waiting for exactly n rows serves both the first load and later changes, such as the
        // teacher list going from 2 rows to 1 after a removal.
        Backend.idleUntil(() -> list.getChildCount() == n);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void teachersPageListsTheTeachersAndTheAdminGetsTheTransferTitle() throws Exception {
        ClazzDetailManagerActivty detail = open(0);
        RecyclerView teachers = rows(detail, ClazzTeacherFragment.class, 2);
        // Phone numbers keep their first three and last four digits, so 13800000001 shows as
        // 138****0001.
        assertEquals("李老师（138****0001）", text(teachers.getChildAt(0), R.id.tearcher_name_id));
        assertEquals("英语", text(teachers.getChildAt(0), R.id.tearcher_subject_id));
        assertEquals("王老师（138****0003）", text(teachers.getChildAt(1), R.id.tearcher_name_id));
        // The transfer action is looked up by text in the title bar, and the test waits until it
        // appears there.
        Backend.idleUntil(() -> Backend.find(detail.findViewById(R.id.title_view), "转让管理员") != null);
        // my own row offers the homework review
        teachers.getChildAt(0).findViewById(R.id.tearcher_relayout).performClick();
        Backend.click(teachers.getChildAt(0), "作业回顾");
        Backend.started(WordHgActivity.class);
    }

    @Test
    public void changesATeachersSubjects() throws Exception {
        ClazzDetailManagerActivty detail = open(0);
        RecyclerView teachers = rows(detail, ClazzTeacherFragment.class, 2);
        // Row 1 is 王老师. Tapping its row layout exposes actions such as 修改学科, which are then found
        // by text in the list.
        teachers.getChildAt(1).findViewById(R.id.tearcher_relayout).performClick();
        Backend.click(teachers, "修改学科");
        ChangeSelectSujectActivity change = Backend.start(ChangeSelectSujectActivity.class);
        RecyclerView subjects = change.findViewById(R.id.select_side_menu_lv);
        Backend.idleUntil(() -> subjects.getChildCount() == 3);
        // After 数学 is ticked and confirmed, her subject line reads 语文、数学, joined with 、.
        Backend.click(subjects, "数学");
        Backend.click(change.findViewById(R.id.title_view), "确定");
        Backend.idleUntil(() -> change.isFinishing());
        assertEquals("更换科目成功！", ShadowToast.getTextOfLatestToast());
        Backend.idleUntil(() -> "语文、数学".equals(text(teachers.getChildAt(1), R.id.tearcher_subject_id)));
    }

    @Test
    public void removesATeacherFromTheClass() throws Exception {
        ClazzDetailManagerActivty detail = open(0);
        RecyclerView teachers = rows(detail, ClazzTeacherFragment.class, 2);
        teachers.getChildAt(1).findViewById(R.id.tearcher_relayout).performClick();
        Backend.click(teachers, "踢出班级");
        // The confirmation names the teacher, and confirming brings the teacher list from 2 rows
        // to 1.
        assertNotNull(Backend.find(Backend.dialog(), "是否确定将该 王老师 踢出班级？"));
        Backend.click(Backend.dialog(), "确定");
        rows(detail, ClazzTeacherFragment.class, 1);
        assertEquals("成功踢出教师", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitationsPageListsThePendingRequests() throws Exception {
        ClazzDetailManagerActivty detail = open(0);
        RecyclerView pending = rows(detail, InvitationFragment.class, 1);
        assertEquals("赵老师（138****0004）", text(pending.getChildAt(0), R.id.tearcher_name_id));
        assertEquals("数学", text(pending.getChildAt(0), R.id.tearcher_subject_id));
    }

    @Test
    public void handsTheAdminRoleToAnotherTeacher() throws Exception {
        ClazzDetailManagerActivty detail = open(0);
        rows(detail, ClazzTeacherFragment.class, 2);
        Backend.idleUntil(() -> Backend.find(detail.findViewById(R.id.title_view), "转让管理员") != null);
        Backend.click(detail.findViewById(R.id.title_view), "转让管理员");
        TransferActivity transfer = Backend.start(TransferActivity.class);
        RecyclerView list = transfer.findViewById(R.id.recy_delete_layout_id);
        Backend.idleUntil(() -> list.getChildCount() == 2);
        // The second row of the transfer list is picked. Afterwards the server shows teacher 1003
        // as admin of class 1, and the detail screen has finished.
        list.getChildAt(1).performClick();
        Backend.click(transfer.findViewById(R.id.bottom_layout), "确定");
        Backend.click(Backend.dialog(), "确定");
        Backend.idleUntil(() -> transfer.isFinishing());
        assertEquals("成功转让", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        // The admin is the teacher entry whose adminTeacher field holds the string 1.
        JsonObject clazz = State.find(backend.server.state.list("clazzs"), "clazzId", "1");
        assertEquals("1003", State.find(clazz.getAsJsonArray("teachers"), "adminTeacher", "1").get("teacherId").getAsString());
    }

    @Test
    public void studentsPageShowsEachStudentsStats() throws Exception {
        ClazzDetailManagerActivty detail = open(0);
        RecyclerView students = rows(detail, ClazzStudentFragment.class, 4);
        assertEquals("张小明", text(students.getChildAt(0), R.id.tearcher_name_id));
        students.getChildAt(0).findViewById(R.id.tearcher_relayout).performClick();
        // Tapping the row expands its bottom part, and the stats are read only once that part is
        // shown.
        Backend.idleUntil(() -> students.getChildAt(0).findViewById(R.id.student_item_bottom_id).isShown());
        assertEquals("学 豆：12个", text(students.getChildAt(0), R.id.tearcher_coin_num_id));
        assertEquals("前三名：2次", text(students.getChildAt(0), R.id.tearcher_subject_num_id));
        assertEquals("完成最快：0次", text(students.getChildAt(0), R.id.tearcher_jiangli_id));
        assertEquals("进步奖：1次", text(students.getChildAt(0), R.id.tearcher_subject_id));
    }

    @Test
    public void removesAStudentFromTheClass() throws Exception {
        ClazzDetailManagerActivty detail = open(0);
        RecyclerView students = rows(detail, ClazzStudentFragment.class, 4);
        ((ViewPager) detail.findViewById(R.id.activity_view_pager)).setCurrentItem(1);
        // Switching the pager to page 1 first puts 踢出学生 in the title; on the opening page the
        // title offers 转让管理员 instead, as the refusal test below also relies on.
        Backend.click(detail.findViewById(R.id.title_view), "踢出学生");
        DeleteStudentActivity delete = Backend.start(DeleteStudentActivity.class);
        RecyclerView list = delete.findViewById(R.id.recy_delete_layout_id);
        Backend.idleUntil(() -> list.getChildCount() == 4);
        // the first row is a student too
        list.getChildAt(0).performClick();
        Backend.click(delete.findViewById(R.id.bottom_layout), "确定");
        Backend.click(Backend.dialog(), "确定");
        Backend.idleUntil(() -> delete.isFinishing());
        assertEquals("成功踢出学生", ShadowToast.getTextOfLatestToast());
        rows(detail, ClazzStudentFragment.class, 3);
        // The student list drops from 4 rows to 3, and the server clears 2001's clazzId to an
        // empty string rather than deleting the student.
        assertEquals("", State.find(backend.server.state.list("students"), "studentId", "2001").get("clazzId").getAsString());
    }

    @Test
    public void aTeacherWhoIsNotAdminCanOnlyOpenHerOwnRow() throws Exception {
        ClazzDetailManagerActivty detail = open(1);
        RecyclerView teachers = rows(detail, ClazzTeacherFragment.class, 2);
        // On another teacher's row a non-admin has no tearcher_show_img_id shown, the tap expands
        // nothing, and the title lacks the transfer action.
        assertFalse(teachers.getChildAt(1).findViewById(R.id.tearcher_show_img_id).isShown());
        teachers.getChildAt(1).findViewById(R.id.tearcher_relayout).performClick();
        // The always-true idleUntil lets the click settle before checking that nothing expanded.
        Backend.idleUntil(() -> true);
        assertFalse(teachers.getChildAt(1).findViewById(R.id.teacher_item_bottom_id).isShown());
        assertNull(Backend.find(detail.findViewById(R.id.title_view), "转让管理员"));
    }

    @Test
    public void transferOrRemovalWithoutASelectionIsRefused() throws Exception {
        ClazzDetailManagerActivty detail = open(0);
        // The student page is awaited only so the detail has loaded before the title is read.
        rows(detail, ClazzStudentFragment.class, 4);
        Backend.idleUntil(() -> Backend.find(detail.findViewById(R.id.title_view), "转让管理员") != null);
        Backend.click(detail.findViewById(R.id.title_view), "转让管理员");
        TransferActivity transfer = Backend.start(TransferActivity.class);
        // Confirming with nothing ticked is refused with a toast on both screens, and neither
        // screen finishes.
        Backend.click(transfer.findViewById(R.id.bottom_layout), "确定");
        assertEquals("至少选中一位老师!", ShadowToast.getTextOfLatestToast());

        ((ViewPager) detail.findViewById(R.id.activity_view_pager)).setCurrentItem(1);
        Backend.click(detail.findViewById(R.id.title_view), "踢出学生");
        DeleteStudentActivity delete = Backend.start(DeleteStudentActivity.class);
        Backend.click(delete.findViewById(R.id.bottom_layout), "确定");
        assertEquals("至少选中一个老师!", ShadowToast.getTextOfLatestToast());
        assertFalse(transfer.isFinishing() || delete.isFinishing());
    }

    @Test
    public void aClassGoneFromTheServerShowsTheNetworkErrorOnEachPage() throws Exception {
        MainActivity main = Backend.openMain("13800000001");
        RecyclerView list = Backend.tab(main, 1).findViewById(R.id.class_recylayot);
        Backend.idleUntil(() -> list.getChildCount() == 2);
        // Class 1 is removed from the server after the tab has listed it, so its row can still be
        // clicked while the pages cannot load it.
        backend.server.state.list("clazzs").remove(State.find(backend.server.state.list("clazzs"), "clazzId", "1"));
        list.getChildAt(0).performClick();
        ClazzDetailManagerActivty detail = Backend.start(ClazzDetailManagerActivty.class);
        // All three pages exist, and each must reach its error view showing 网络异常.
        assertEquals(3, detail.getSupportFragmentManager().getFragments().size());
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            Backend.idleUntil(() -> f.getView().findViewById(R.id.error_view).isShown());
            assertEquals("网络异常", ((TextView) f.getView().findViewById(R.id.error_id_text)).getText().toString());
        }
    }
}
