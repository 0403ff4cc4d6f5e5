/*
 * Robolectric tests of the profile screen a teacher without a sex reaches after login. The name is
 * typed, a sex is picked with the girl option, and the screen is submitted. Both the server's
 * teacher record and the stored user must then hold the new name and sex. The main screen starts
 * and both the profile and login screens finish.
 */
package cn.dravaria.tfks.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.app.FileSaveManager;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PerfectInformationActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theFirstLoginCompletesNameAndSexThenOpensTheMainScreen() throws Exception {
        LoginActivity login = Backend.login("13800000002", "abc123");
        PerfectInformationActivity profile = Backend.next(login, PerfectInformationActivity.class);
        ((EditText) profile.findViewById(R.id.name_id)).setText("陈老师");
        // The girl option selects the sex sent as "female".
        profile.findViewById(R.id.girl_text_id).performClick();
        Backend.idleUntil(() -> true);
        profile.findViewById(R.id.next_btn).performClick();
        Backend.idleUntil(profile::isFinishing);

        // The server's teacher record and the locally stored user both carry the new name and
        // "female".
        JsonObject teacher = backend.server.state.teacherByPhone("13800000002");
        assertEquals("陈老师", teacher.get("name").getAsString());
        assertEquals("female", teacher.get("sex").getAsString());
        assertEquals("female", FileSaveManager.getUser().data.getTeacher().getSex());
        assertEquals("陈老师", FileSaveManager.getUser().data.getTeacher().getName());
        assertEquals(MainActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // The login screen, left open during the profile step, is finished once the profile is
        // saved.
        assertTrue(login.isFinishing());
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        PerfectInformationActivity profile = Backend.next(Backend.login("13800000002", "abc123"), PerfectInformationActivity.class);
        // The empty name is refused on the device, so the toast is there at once and the server's
        // sex is still the empty string.
        profile.findViewById(R.id.next_btn).performClick();
        assertEquals("输入姓名不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals("", backend.server.state.teacherByPhone("13800000002").get("sex").getAsString());
    }
}
