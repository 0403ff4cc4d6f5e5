/*
 * Robolectric tests of registration from the login screen's register link with PHONE. openRegister
 * types the phone and password. register() asks for the SMS code, waits for the server to record
 * it under "register", types it, ticks the terms box and submits, then waits until the user is
 * stored. The checks cover the toasts, the new teacher on the server and the profile screen
 * started next. Refusals are checked by the toast and by the absence of a teacher or stored user.
 */
package cn.dravaria.tfks.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.app.FileSaveManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * A phone the server has no teacher for, as the privacy-terms test shows by finding none after
     * its attempt.
     */
    private static final String PHONE = "13900000009";

    @Rule
    public Backend backend = new Backend();

    private RegisterActivity openRegister() {
        return openRegister(Robolectric.buildActivity(LoginActivity.class).setup().get());
    }

    /** The register screen as the login screen's "注册" opens it, with PHONE and a password typed. */
    public static RegisterActivity openRegister(LoginActivity login) {
        login.findViewById(R.id.register).performClick();
        RegisterActivity register = Backend.next(login, RegisterActivity.class);
        ((EditText) register.findViewById(R.id.login_account)).setText(PHONE);
        ((EditText) register.findViewById(R.id.password)).setText("pass123");
        return register;
    }

    @Test
    public void registeringWithTheSmsCodeStoresTheUserAndAsksForTheProfile() throws Exception {
        RegisterActivity register = openRegister();
        register(register, backend);

        // showedToast searches every toast shown, since the code request's toast is followed by
        // the success toast.
        assertTrue(ShadowToast.showedToast("申请注册的验证码已成功发送，注意查收短信"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, FileSaveManager.getUser().data.getTeacher().getPhone());
        // The server stores the password typed by openRegister for the new teacher.
        assertEquals("pass123", backend.server.state.teacherByPhone(PHONE).get("password").getAsString());
        assertEquals(PerfectInformationActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, register.isFinishing());
    }

    /** Asks for the SMS code, types it, agrees to the terms and registers, until the user is stored. */
    public static void register(RegisterActivity register, Backend backend) throws Exception {
        register.findViewById(R.id.verify_code_view).performClick();
        // The code is read only after the server has recorded it for this phone under the purpose
        // "register".
        Backend.idleUntil(() -> backend.server.state.sentCode(PHONE, "register") != null);
        ((EditText) register.findViewById(R.id.verify_code)).setText(backend.server.state.sentCode(PHONE, "register"));
        ((CheckBox) register.findViewById(R.id.check_box_use)).setChecked(true);
        register.findViewById(R.id.next_btn).performClick();
        // FileSaveManager.isLogin turning true marks the end of a successful registration.
        Backend.idleUntil(FileSaveManager::isLogin);
    }

    @Test
    public void withoutAgreeingToThePrivacyTermsNothingIsSent() throws Exception {
        RegisterActivity register = openRegister();
        ((EditText) register.findViewById(R.id.verify_code)).setText("123456");
        register.findViewById(R.id.next_btn).performClick();
        // The unticked terms box stops submission on the device, so no teacher exists for PHONE.
        assertEquals("未同意隐私协议！", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.state.teacherByPhone(PHONE));
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        RegisterActivity register = openRegister();
        ((EditText) register.findViewById(R.id.verify_code)).setText("000000");
        ((CheckBox) register.findViewById(R.id.check_box_use)).setChecked(true);
        register.findViewById(R.id.next_btn).performClick();
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // A code the server did not send gets the server's message, and no user is stored.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(FileSaveManager.getUser());
    }

    @Test
    public void withTheServerUnreachableTheCodeRequestSaysSo() throws Exception {
        RegisterActivity register = openRegister();
        // The server is stopped after the screen opened, so only the code request meets the
        // unreachable server; the test waits for that exact message.
        backend.server.stop();
        register.findViewById(R.id.verify_code_view).performClick();
        Backend.idleUntil(() -> "服务器繁忙!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }

    @Test
    public void aRegisteredPhoneGetsNoCode() throws Exception {
        RegisterActivity register = openRegister();
        ((EditText) register.findViewById(R.id.login_account)).setText("13800000001");
        register.findViewById(R.id.verify_code_view).performClick();
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The phone is changed to one already registered before the code is asked for.
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
    }
}
