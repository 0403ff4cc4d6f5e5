/*
 * Tests the password change of teacher 13800000003, reached through settings and account security,
 * against the stub server. Two equal passwords of valid length are saved on the server and close
 * the screen. Two different ones, or a too-short one, only bring a refusing toast.
 */
package cn.dravaria.tfks.ui.personal;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.ui.main.setting.SettingActivity;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** The screen as 设置 → 账户与安全 → 修改密码 opens it, both fields typed. */
    private SetPasswordActivity openSetPassword(String password, String again) throws Exception {
        MainActivity main = Backend.openMain("13800000003");
        ((CommonTabLayout) main.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        main.findViewById(R.id.message_layout).performClick();
        SettingActivity settings = Backend.next(main, SettingActivity.class);
        settings.findViewById(R.id.password_layout).performClick();
        AccountSecurityActivity security = Backend.next(settings, AccountSecurityActivity.class);
        security.findViewById(R.id.security_password_id).performClick();
        SetPasswordActivity set = Backend.next(security, SetPasswordActivity.class);
        ((EditText) set.findViewById(R.id.password)).setText(password);
        ((EditText) set.findViewById(R.id.password_again)).setText(again);
        // Submits before returning; the refusal tests then read the toast at once, with no wait on
        // the server.
        set.findViewById(R.id.next_btn).performClick();
        return set;
    }

    @Test
    public void theNewPasswordIsSaved() throws Exception {
        SetPasswordActivity set = openSetPassword("newpw88", "newpw88");
        // Saving goes through the server, so the test waits for the screen to finish before
        // checking.
        Backend.idleUntil(set::isFinishing);
        assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("newpw88", backend.server.state.teacherByPhone("13800000003").get("password").getAsString());
    }

    @Test
    public void twoDifferentPasswordsAreRefused() throws Exception {
        openSetPassword("newpw88", "newpw89");
        assertEquals("两次密码输入不相同!", ShadowToast.getTextOfLatestToast());
        // abc123 is the password openMain logged in with; it is still stored after the refusal.
        assertEquals("abc123", backend.server.state.teacherByPhone("13800000003").get("password").getAsString());
    }

    @Test
    public void aTooShortPasswordIsRefused() throws Exception {
        openSetPassword("ab1", "ab1");
        // ab1 has 3 characters, under the 6 the message asks for.
        assertEquals("密码长度错误,请输入6-16位字母、数字组合!", ShadowToast.getTextOfLatestToast());
    }
}
