/*
 * Robolectric tests of LoginActivity against the Backend server. The login helper and direct
 * typing into the account and password fields drive the screen. The checks look at the stored user
 * in FileSaveManager, the latest toast, and which screen was started next. A complete teacher is
 * sent to the main screen, and the login screen finishes. A teacher without a sex is sent to the
 * profile screen and the login screen stays open. Input refused on the device never reaches the
 * server.
 */
package cn.dravaria.tfks.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.app.FileSaveManager;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void loginStoresTheUserAndOpensTheMainScreenWithFourTabs() throws Exception {
        LoginActivity login = Backend.login("13800000001", "abc123");
        // The stored user holds the teacher record the server returned, here id 1001.
        assertEquals("1001", FileSaveManager.getUser().data.getTeacher().getTeacherId());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, login.isFinishing());

        // The main screen built from the started intent shows a tab layout with four children.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(4, ((CommonTabLayout) main.findViewById(R.id.tab_layout)).getChildCount());
    }

    @Test
    public void teacherWithoutSexCompletesTheProfileFirst() throws Exception {
        // Account 13800000002 has no sex set, so the login screen starts the profile screen
        // instead and stays open.
        LoginActivity login = Backend.login("13800000002", "abc123");
        assertEquals(PerfectInformationActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_password)).setText("abc123");
        login.findViewById(R.id.login_btn).performClick();
        // The refusal shows a toast; the sleep and the extra idle give any stray request time to
        // add a second toast.
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号码输入不能为空！", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        Backend.idleUntil(() -> true);
        // Exactly one toast, together with no stored user and no started screen, shows that
        // nothing was sent.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(FileSaveManager.getUser());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("wrong");
        login.findViewById(R.id.login_btn).performClick();
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server's own message for a bad password is shown as the toast, and no user is
        // stored.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(FileSaveManager.getUser());
    }
}
