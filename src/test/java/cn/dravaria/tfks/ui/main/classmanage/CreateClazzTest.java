/*
 * Tests class creation as 李老师. The class tab's menu leads to NewCreateClazzActivity, where a name
 * dialog, a grade dialog and the subject screen fill in the form. Teachers are invited either by a
 * typed phone number or from the contacts. pickSubjects() drives the SelectSujectActivity that the
 * app starts both for the class's subjects and for each invitee's subject. Creating the class
 * finishes the form and opens the new class's detail screen, whose clazzId extra is used to look
 * up the class in the server state.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.ui.main.classmanage.fragment.InvitationFragment;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import tfks.server.State;

@RunWith(RobolectricTestRunner.class)
public class CreateClazzTest {
    @Rule
    public Backend backend = new Backend();

    /** Opens 创建班级 from the class tab's menu, the contacts permissions granted (else it asks for them). */
    private NewCreateClazzActivity open() throws Exception {
        // Both contact permissions are granted up front, so the screen does not ask for them
        // during the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS);
        MainActivity main = Backend.openMain("13800000001");
        ViewGroup title = Backend.tab(main, 1).findViewById(R.id.title_view);
        // Every ImageView among the title's children is clicked; one of them opens the menu
        // dialog.
        for (int i = 0; i < title.getChildCount(); i++) {
            if (title.getChildAt(i) instanceof ImageView) {
                title.getChildAt(i).performClick();
            }
        }
        // The test waits until the menu dialog shows 创建班级 before pressing it.
        Backend.idleUntil(() -> Backend.find(Backend.dialog(), "创建班级") != null);
        Backend.click(Backend.dialog(), "创建班级");
        return Backend.start(NewCreateClazzActivity.class);
    }

    /** Ticks the subjects on the subject screen the program started, then confirms. */
    private void pickSubjects(String... names) throws Exception {
        // Picks up the subject screen that was started last, so callers must first tap whatever
        // opens it. The helper returns only after the screen finishes on confirm.
        SelectSujectActivity select = Backend.start(SelectSujectActivity.class);
        RecyclerView list = select.findViewById(R.id.select_side_menu_lv);
        Backend.idleUntil(() -> list.getChildCount() > 0);
        for (String name : names) {
            Backend.click(list, name);
        }
        Backend.click(select.findViewById(R.id.title_view), "确定");
        Backend.idleUntil(() -> select.isFinishing());
    }

    @Test
    public void createsAClassWithAnInvitedTeacherAndOpensIt() throws Exception {
        NewCreateClazzActivity create = open();
        create.findViewById(R.id.new_class_name_id).performClick();
        Backend.type(Backend.dialog(), "4班");
        Backend.click(Backend.dialog(), "确定");
        create.findViewById(R.id.new_class_group_id).performClick();
        Backend.click(Backend.dialog(), "四年级");
        create.findViewById(R.id.new_class_suject_id).performClick();
        pickSubjects("语文", "数学");
        // The ticked subjects come back joined by a comma: 语文,数学.
        assertEquals("语文,数学", ((TextView) create.findViewById(R.id.new_class_suject_name_id)).getText().toString());

        // After the phone number is entered by hand, the subject screen opens, and 英语 is chosen as
        // the invitee's subject.
        create.findViewById(R.id.new_class_yaoqing_id).performClick();
        Backend.idleUntil(() -> Backend.find(Backend.dialog(), "手动输入") != null);
        Backend.click(Backend.dialog(), "手动输入");
        Backend.type(Backend.dialog(), "13900000009");
        Backend.click(Backend.dialog(), "确定");
        pickSubjects("英语");
        RecyclerView invited = create.findViewById(R.id.newcreate_recylayout_id);
        Backend.idleUntil(() -> invited.getChildCount() == 1);
        // With no name given, the invitee's row shows the phone number in its name field.
        assertEquals("13900000009", ((TextView) invited.getChildAt(0).findViewById(R.id.tearcher_name_id)).getText().toString());

        Backend.click(create.findViewById(R.id.tilte_view), "确定");
        Backend.idleUntil(() -> create.isFinishing());
        assertEquals("创建班级成功", ShadowToast.getTextOfLatestToast());
        // The new class's id is read from the detail screen's intent, and the 四年级 choice is stored
        // as grade 4.
        ClazzDetailManagerActivty detail = Backend.start(ClazzDetailManagerActivty.class);
        JsonObject clazz = State.find(backend.server.state.list("clazzs"), "clazzId", detail.getIntent().getStringExtra("clazzId"));
        assertEquals("4班", clazz.get("clazzName").getAsString());
        assertEquals(4, clazz.get("grade").getAsInt());
        // the invitee has no account yet
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            if (page instanceof InvitationFragment) {
                // The invitation page shows the unregistered invitee with the number masked as
                // 139****0009.
                Backend.idleUntil(() -> Backend.find(page.getView(), "未注册（139****0009）") != null);
            }
        }
    }

    @Test
    public void confirmChecksNameGradeAndSubjectsInTurn() throws Exception {
        NewCreateClazzActivity create = open();
        View title = create.findViewById(R.id.tilte_view);
        create.findViewById(R.id.new_class_name_id).performClick();
        // Confirming an empty name dialog is refused with its own toast, which differs from the
        // form's empty-name toast below.
        Backend.click(Backend.dialog(), "确定");
        assertEquals("输入班级名称不能为空！", ShadowToast.getTextOfLatestToast());
        Backend.click(title, "确定");
        assertEquals("班级名称不能为空！", ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.new_class_name_id).performClick();
        Backend.type(Backend.dialog(), "4班");
        Backend.click(Backend.dialog(), "确定");
        // Each confirm stops at the first missing field, checked in the order name, grade,
        // subjects.
        Backend.click(title, "确定");
        assertEquals("请选择年级!", ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.new_class_group_id).performClick();
        Backend.click(Backend.dialog(), "四年级");
        Backend.click(title, "确定");
        assertEquals("请选择科目", ShadowToast.getTextOfLatestToast());

        create.findViewById(R.id.new_class_suject_id).performClick();
        SelectSujectActivity select = Backend.start(SelectSujectActivity.class);
        // The subject screen also refuses an empty selection and stays open.
        Backend.click(select.findViewById(R.id.title_view), "确定");
        assertEquals("请选择科目", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
        // The server still holds its 3 classes, so none of the refused confirms created one.
        assertEquals(3, backend.server.state.list("clazzs").size());
    }

    @Test
    public void invitesATeacherFromTheContacts() throws Exception {
        // The fake contacts cursor has a single row: a name and a phone number written with
        // spaces.
        RoboCursor contacts = new RoboCursor();
        contacts.setColumnNames(Arrays.asList(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER));
        contacts.setResults(new Object[][]{{"赵老师", "138 0000 0004"}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contacts);
        NewCreateClazzActivity create = open();
        create.findViewById(R.id.new_class_yaoqing_id).performClick();
        Backend.idleUntil(() -> Backend.find(Backend.dialog(), "通讯录") != null);
        Backend.click(Backend.dialog(), "通讯录");
        ContactActivity contact = Backend.start(ContactActivity.class);
        // The contact screen shows the number as 13800000004 with its spaces removed, and tapping
        // it finishes that screen.
        Backend.idleUntil(() -> Backend.find(contact.getWindow().getDecorView(), "13800000004") != null);
        Backend.click(contact.getWindow().getDecorView(), "13800000004");
        Backend.idleUntil(() -> contact.isFinishing());
        pickSubjects("英语");
        RecyclerView invited = create.findViewById(R.id.newcreate_recylayout_id);
        Backend.idleUntil(() -> invited.getChildCount() == 1);
        // Here the invitee row shows the contact's name 赵老师 together with the chosen subject 英语.
        assertEquals("赵老师", ((TextView) invited.getChildAt(0).findViewById(R.id.tearcher_name_id)).getText().toString());
        assertEquals("英语", ((TextView) invited.getChildAt(0).findViewById(R.id.tearcher_subject_id)).getText().toString());
    }
}
