/*
 * Tests the profile screen opened from the fourth main tab's personal-info row: what it shows,
 * editing name and sex, and changing school. openProfile checks the started intent and builds the
 * screen through an ActivityController, so a test can pause and resume it after an edit. The
 * school-change tests split on whether the teacher still teaches a class. Teacher 1004 goes on to
 * choose a school, while teacher 1001 is stopped with a toast.
 */
package cn.dravaria.tfks.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.ui.login.ModifyInformationActivity;
import cn.dravaria.tfks.ui.login.SelectSchoolActivity;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManageUserInfoActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** The profile screen as the "我的" tab's "个人资料" row opens it. */
    private ActivityController<ManageUserInfoActivity> openProfile(String phone) throws Exception {
        MainActivity main = Backend.openMain(phone);
        ((CommonTabLayout) main.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        main.findViewById(R.id.geren_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ManageUserInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is returned instead of going through Backend.next, so a caller can pause
        // and resume the screen.
        return Robolectric.buildActivity(ManageUserInfoActivity.class, intent).setup();
    }

    private static String value(ManageUserInfoActivity profile, int row) {
        // Each profile row is a layout that holds an item_value text; row is that layout's id.
        return ((TextView) profile.findViewById(row).findViewById(R.id.item_value)).getText().toString();
    }

    @Test
    public void theProfileShowsNameSexAndSchool() throws Exception {
        ManageUserInfoActivity profile = openProfile("13800000001").get();
        assertEquals("李老师", value(profile, R.id.name_layout));
        assertEquals("女", value(profile, R.id.num_layout));
        assertEquals("实验小学", value(profile, R.id.school_layout));
    }

    @Test
    public void editingNameAndSexSavesThemAndTheProfileShowsThem() throws Exception {
        ActivityController<ManageUserInfoActivity> profile = openProfile("13800000003");
        profile.get().findViewById(R.id.user_item_modify).performClick();
        ModifyInformationActivity edit = Backend.next(profile.get(), ModifyInformationActivity.class);
        assertEquals("王老师", ((EditText) edit.findViewById(R.id.name_id)).getText().toString());
        ((EditText) edit.findViewById(R.id.name_id)).setText("王明");
        // Tapping girl_text_id chooses female: afterwards the server stores "female" and the
        // profile shows 女.
        edit.findViewById(R.id.girl_text_id).performClick();
        Backend.idleUntil(() -> true);
        edit.findViewById(R.id.next_btn).performClick();
        Backend.idleUntil(edit::isFinishing);

        assertEquals("王明", backend.server.state.teacherByPhone("13800000003").get("name").getAsString());
        assertEquals("female", backend.server.state.teacherByPhone("13800000003").get("sex").getAsString());
        // Pausing and resuming the profile makes it show the saved name and sex.
        profile.pause().resume();
        assertEquals("王明", value(profile.get(), R.id.name_layout));
        assertEquals("女", value(profile.get(), R.id.num_layout));
    }

    @Test
    public void aTeacherWithoutClassesGoesOnToChooseASchool() throws Exception {
        ManageUserInfoActivity profile = openProfile("13800000004").get();
        profile.findViewById(R.id.school_layout).findViewById(R.id.item_modify).performClick();
        // The test waits until an activity has been started before it checks which one.
        Backend.idleUntil(() -> shadowOf(profile).peekNextStartedActivity() != null);
        assertEquals(SelectSchoolActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTeacherStillInAClassKeepsTheSchool() throws Exception {
        ManageUserInfoActivity profile = openProfile("13800000001").get();
        View change = profile.findViewById(R.id.school_layout).findViewById(R.id.item_modify);
        assertEquals("更换学校 >", ((TextView) change).getText().toString());
        change.performClick();
        // Teacher 1001 gets this toast, no activity is started, and the saved user keeps 实验小学.
        Backend.idleUntil(() -> "你还在本校班级任教，请解除班级关系后，再来修改学校！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertEquals("实验小学", FileSaveManager.getUser().data.getTeacher().getSchoolName());
    }
}
