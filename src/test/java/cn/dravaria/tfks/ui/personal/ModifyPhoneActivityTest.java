/*
 * Tests the two-step phone change against the stub server. Teacher 13800000003 goes from the 我的
 * tab to settings and the change screen, proves the old phone with the SMS code the server
 * recorded, and lands on the step for the new phone. From there one test confirms a new number
 * with its code and checks the server, the stored user and a fresh login. The other asks a code
 * for a number that already has an account and expects a refusal with no code sent.
 */
package cn.dravaria.tfks.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.ui.main.setting.SettingActivity;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneActivityTest {
    private static final String NEW_PHONE = "13900000009";

    @Rule
    public Backend backend = new Backend();

    /**
     * The step-1 screen, kept by verifyOldPhone so the success test can check that it closes too.
     */
    private ModifyPhoneActivitdy old;

    /** Step 2, reached as 设置 → 修改手机号 → the old phone's SMS code → 下一步. */
    private ModifyNewPhoneActivity verifyOldPhone() throws Exception {
        MainActivity main = Backend.openMain("13800000003");
        ((CommonTabLayout) main.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        main.findViewById(R.id.message_layout).performClick();
        SettingActivity settings = Backend.next(main, SettingActivity.class);
        settings.findViewById(R.id.phone_layout).performClick();
        old = Backend.next(settings, ModifyPhoneActivitdy.class);
        assertTrue(((TextView) old.findViewById(R.id.title_text_id)).getText().toString().endsWith("138****0003"));
        old.findViewById(R.id.verify_code_view).performClick();
        // The code is taken from the server's own record, so the wait lasts until the server has
        // stored one for this phone under unbind_phone.
        Backend.idleUntil(() -> backend.server.state.sentCode("13800000003", "unbind_phone") != null);
        ((EditText) old.findViewById(R.id.verify_code)).setText(backend.server.state.sentCode("13800000003", "unbind_phone"));
        old.findViewById(R.id.next_btn).performClick();
        // peekNextStartedActivity leaves the Intent queued, so Backend.next can still take it
        // below.
        Backend.idleUntil(() -> shadowOf(old).peekNextStartedActivity() != null);
        // Clears step 1's toasts, so the later waits on the latest toast only end on a toast from
        // step 2.
        ShadowToast.reset();
        return Backend.next(old, ModifyNewPhoneActivity.class);
    }

    @Test
    public void theNewPhoneConfirmedByItsCodeReplacesTheOld() throws Exception {
        ModifyNewPhoneActivity step2 = verifyOldPhone();
        ((EditText) step2.findViewById(R.id.login_account)).setText(NEW_PHONE);
        step2.findViewById(R.id.verify_code_view).performClick();
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码已成功发送，注意查收短信", ShadowToast.getTextOfLatestToast());
        ((EditText) step2.findViewById(R.id.verify_code)).setText(backend.server.state.sentCode(NEW_PHONE, "bind_phone"));
        step2.findViewById(R.id.next_btn).performClick();
        Backend.idleUntil(step2::isFinishing);

        assertEquals("更换手机号码成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(old.isFinishing());
        // The account keeps its teacher id (1003) under the new number.
        assertEquals("1003", backend.server.state.teacherByPhone(NEW_PHONE).get("teacherId").getAsString());
        // the stored user has the new phone, so the next change asks its code of that one
        assertEquals(NEW_PHONE, FileSaveManager.getUser().data.getTeacher().getPhone());
        // Logging in with the new phone and the old password must set the login flag, or idleUntil
        // fails after 10 s.
        Backend.login(NEW_PHONE, "abc123");
    }

    @Test
    public void aPhoneThatHasAnAccountGetsNoCode() throws Exception {
        ModifyNewPhoneActivity step2 = verifyOldPhone();
        ((EditText) step2.findViewById(R.id.login_account)).setText("13800000001");
        step2.findViewById(R.id.verify_code_view).performClick();
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any code is recorded for bind_phone.
        assertNull(backend.server.state.sentCode("13800000001", "bind_phone"));
    }
}
