/*
 * Robolectric tests of the password-reset screen as the login screen's link opens it. A test types
 * the phone, asks for an SMS code, reads the code the server recorded under phone and purpose
 * "forget_password", sets a new password and submits. The checks cover the toasts, the teacher's
 * password on the server, and a later login with the new password. Refusals are checked both by
 * the toast and by unchanged server data.
 */
package cn.dravaria.tfks.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** The screen as the login screen's "忘记密码" opens it, with the phone typed. */
    private ForgetPasswordActivity openForget(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_password).performClick();
        // Backend.next returns the reset screen that the link started from the login screen.
        ForgetPasswordActivity forget = Backend.next(login, ForgetPasswordActivity.class);
        ((EditText) forget.findViewById(R.id.login_account)).setText(phone);
        return forget;
    }

    @Test
    public void aNewPasswordSetWithTheSmsCodeLetsTheTeacherLogIn() throws Exception {
        ForgetPasswordActivity forget = openForget("13800000003");
        forget.findViewById(R.id.verify_code_view).performClick();
        // The code request's reply arrives asynchronously, so the test waits until a toast exists
        // before reading it.
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码已成功发送，注意查收短信", ShadowToast.getTextOfLatestToast());
        ((EditText) forget.findViewById(R.id.password)).setText("newpw88");
        ((EditText) forget.findViewById(R.id.verify_code)).setText(backend.server.state.sentCode("13800000003", "forget_password"));
        forget.findViewById(R.id.next_btn).performClick();
        // After a successful change the screen finishes itself, which is what the test waits for.
        Backend.idleUntil(forget::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The new password is tried through the login helper the login tests use.
        Backend.login("13800000003", "newpw88");
    }

    @Test
    public void anEmptyCodeIsRefusedBeforeAnyRequest() throws Exception {
        ForgetPasswordActivity forget = openForget("13800000003");
        ((EditText) forget.findViewById(R.id.password)).setText("newpw88");
        forget.findViewById(R.id.next_btn).performClick();
        // The toast can be read with no wait because the empty code is refused on the device; the
        // stored password is still abc123.
        assertEquals("验证码输入不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals("abc123", backend.server.state.teacherByPhone("13800000003").get("password").getAsString());
    }

    @Test
    public void anUnknownPhoneGetsTheServersMessage() throws Exception {
        ForgetPasswordActivity forget = openForget("13900000009");
        forget.findViewById(R.id.verify_code_view).performClick();
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // For a phone without an account the server records no code.
        assertNull(backend.server.state.sentCode("13900000009", "forget_password"));
    }
}
