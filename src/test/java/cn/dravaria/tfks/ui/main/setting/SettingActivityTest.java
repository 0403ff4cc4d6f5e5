/*
 * Tests the settings screen and the screens it links to. Each test logs in by phone through
 * Backend.openMain and opens settings from the fourth main tab. Tests check the app side, meaning
 * the toast and the next started activity, and the server side, meaning closed accounts and stored
 * feedback in Backend's state. The account-closing test runs a chain of three screens: confirm,
 * SMS verification and done. It builds the last screen itself from the started intent, then
 * registers a new teacher to check which id is handed out.
 */
package cn.dravaria.tfks.ui.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.ui.login.LoginActivity;
import cn.dravaria.tfks.ui.login.RegisterActivityTest;
import cn.dravaria.tfks.ui.main.WebViewActivity;
import cn.dravaria.tfks.ui.personal.AboutUsActivity;
import cn.dravaria.tfks.ui.personal.HelpFeedbackActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import tfks.server.State;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * The phone chooses the logged-in teacher; the feedback test shows that 13800000001 is teacher
     * 1001. Child 3 of the tab layout is the fourth tab, whose message_layout row opens
     * SettingActivity.
     */
    private SettingActivity openSettings(String phone) throws Exception {
        MainActivity main = Backend.openMain(phone);
        ((CommonTabLayout) main.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        main.findViewById(R.id.message_layout).performClick();
        return Backend.next(main, SettingActivity.class);
    }

    @Test
    public void signOutEndsTheSessionAndReturnsToLogin() throws Exception {
        SettingActivity settings = openSettings("13800000001");
        settings.findViewById(R.id.logout_button).performClick();
        // Sign-out clears the saved user asynchronously. The test waits until
        // FileSaveManager.getUser() returns null before it checks the toast and the start of
        // LoginActivity.
        Backend.idleUntil(() -> FileSaveManager.getUser() == null);
        assertEquals("注销账号成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closingTheAccountWithTheSmsCodeRemovesIt() throws Exception {
        // Teacher 1004 is added to class 1's roster first, so the test can later show that closing
        // the account also removes that roster entry.
        JsonArray clazz1 = State.find(backend.server.state.list("clazzs"), "clazzId", "1").getAsJsonArray("teachers");
        clazz1.add(new Gson().fromJson("{teacherId: '1004', subjectIds: ['2'], adminTeacher: 0}", JsonObject.class));
        SettingActivity settings = openSettings("13800000004");
        settings.findViewById(R.id.logout_layout).performClick();
        LogOutFirstActivity first = Backend.next(settings, LogOutFirstActivity.class);
        ((CheckBox) first.findViewById(R.id.check_box_use)).setChecked(true);
        first.findViewById(R.id.tv_next_step).performClick();
        VerifyIdentityActivity verify = Backend.next(first, VerifyIdentityActivity.class);
        verify.findViewById(R.id.verify_code_view).performClick();
        // The server state records each code it sends, by phone and purpose. The test reads the
        // code back and types it into the form.
        Backend.idleUntil(() -> backend.server.state.sentCode("13800000004", "close_teacher") != null);
        ((EditText) verify.findViewById(R.id.etCode)).setText(backend.server.state.sentCode("13800000004", "close_teacher"));
        verify.findViewById(R.id.quit).performClick();
        // Waiting for the started intent is enough here: by then the server no longer returns a
        // teacher for this phone.
        Backend.idleUntil(() -> shadowOf(verify).peekNextStartedActivity() != null);
        assertNull(backend.server.state.teacherByPhone("13800000004"));

        // The started intent is replayed into a controller, so the test can click finish and then
        // pause the done screen. Only after that is the saved user checked for null.
        ActivityController<LogOutOkActivity> ok = Robolectric.buildActivity(LogOutOkActivity.class,
                shadowOf(verify).getNextStartedActivity()).setup();
        ok.get().findViewById(R.id.tv_finish).performClick();
        ok.pause();
        assertNull(FileSaveManager.getUser());
        assertNull(State.find(clazz1, "teacherId", "1004"));

        // a newcomer gets an id of her own, not the closed one's
        RegisterActivityTest.register(RegisterActivityTest.openRegister(Backend.next(ok.get(), LoginActivity.class)), backend);
        assertEquals("1005", FileSaveManager.getUser().data.getTeacher().getTeacherId());
    }

    @Test
    public void checkingForAnUpdateSaysThisIsTheLatestVersion() throws Exception {
        SettingActivity settings = openSettings("13800000001");
        // Clears toasts left over from login, so the wait ends only on the update check's own
        // toast.
        ShadowToast.reset();
        settings.findViewById(R.id.version_layout).performClick();
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePrivacyTermsOpenInThePageScreen() throws Exception {
        SettingActivity settings = openSettings("13800000001");
        settings.findViewById(R.id.clause_layout).performClick();
        WebViewActivity page = Backend.next(settings, WebViewActivity.class);
        // The title comes from the intent extra, and the address from what the WebView last
        // loaded.
        assertEquals("隐私条款", page.getIntent().getStringExtra("title"));
        assertEquals("https://app.example/word-card/agreement.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aboutUsShowsTheVersion() throws Exception {
        SettingActivity settings = openSettings("13800000001");
        settings.findViewById(R.id.aboat_layout).performClick();
        AboutUsActivity about = Backend.next(settings, AboutUsActivity.class);
        assertEquals("版本 V2.7.8", ((TextView) about.findViewById(R.id.about_version_id)).getText().toString());
    }

    @Test
    public void feedbackIsSentToTheServer() throws Exception {
        SettingActivity settings = openSettings("13800000001");
        settings.findViewById(R.id.help_layout).performClick();
        HelpFeedbackActivity help = Backend.next(settings, HelpFeedbackActivity.class);
        ((EditText) help.findViewById(R.id.feedback_edit_id)).setText("找不到我们学校");
        help.findViewById(R.id.feedback_commit_id).performClick();
        // The feedback screen finishes after submission. The stored record holds the text and the
        // id of the logged-in teacher.
        Backend.idleUntil(help::isFinishing);
        assertEquals("提交成功，感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        JsonObject feedback = backend.server.state.list("feedbacks").get(0).getAsJsonObject();
        assertEquals("找不到我们学校", feedback.get("feedback").getAsString());
        assertEquals("1001", feedback.get("teacherId").getAsString());
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        SettingActivity settings = openSettings("13800000001");
        settings.findViewById(R.id.help_layout).performClick();
        HelpFeedbackActivity help = Backend.next(settings, HelpFeedbackActivity.class);
        // An empty field is refused at once with a toast, and nothing is added to the server's
        // feedbacks list.
        help.findViewById(R.id.feedback_commit_id).performClick();
        assertEquals("反馈内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.server.state.list("feedbacks").size());
    }
}
