/*
 * Robolectric tests of MainActivity against the local server held by the Backend rule. Each test
 * reaches the main screen through Backend helpers, drives dialogs and buttons, and waits with
 * Backend.idleUntil while replies arrive. It then checks both sides: what the app kept
 * (FileSaveManager, started intents, the downloaded file) and what the server recorded
 * (backend.server.state). Tests change server data before the screen opens, so the main screen's
 * first requests already see it.
 */
package cn.dravaria.tfks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.ui.login.LoginActivity;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import tfks.server.Server;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void aSessionTheServerNoLongerKnowsLeadsBackToLogin() throws Exception {
        // The successful login's started intent is kept so MainActivity can be launched from it
        // only after the restart, with a stored user whose session the new server does not hold.
        Intent next = shadowOf(Backend.login("13800000001", "abc123")).getNextStartedActivity();
        // the server restarts and forgets its sessions
        int port = backend.server.port();
        backend.server.stop();
        // Reusing the old port keeps the address the app already uses valid, and the new server
        // starts from the same data directory.
        backend.server = new Server(new File("stubs/server/data")).start("127.0.0.1", port);

        // setup() takes the activity through create, start and resume, which sends the main
        // screen's first requests.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The pause and the idle after it give the remaining first replies time to open their
        // dialogs, so the check below sees the last one.
        Thread.sleep(500);
        Backend.idleUntil(() -> true);
        // the latest of the dialogs that the first requests' -100 replies open stays for the user
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(Backend.find(dialog.getWindow().getDecorView(), "登录身份失效，请重新登录!"));
        Backend.find(dialog.getWindow().getDecorView(), "确定").performClick();
        Backend.idleUntil(() -> true);

        // Confirming the dialog clears the stored user and starts LoginActivity from the main
        // screen.
        assertNull(FileSaveManager.getUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMainScreenBindsThePushIdToTheTeacher() throws Exception {
        Backend.openMain("13800000001");
        String pushId = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        // The binding request is asynchronous, so the test waits until the server's teacher record
        // has a clientId.
        Backend.idleUntil(() -> backend.server.state.teacher("1001").has("clientId"));
        assertEquals(pushId, backend.server.state.teacher("1001").get("clientId").getAsString());
        assertEquals(pushId, FileSaveManager.getRecvId());
    }

    @Test
    public void aNewerVersionIsOfferedAtStartDownloadedAndHandedToTheInstaller() throws Exception {
        // The first entry of the server's versions list is raised to versionCode 326 before the
        // main screen opens, so the start-up check offers it; its download link points at this
        // server's files path.
        JsonObject version = backend.server.state.list("versions").get(0).getAsJsonObject();
        version.addProperty("versionCode", 326);
        version.addProperty("versionName", "2.8.0");
        version.addProperty("downloadUrl", "http://127.0.0.1:" + backend.server.port() + "/files/media/tfks-2.8.0.apk");
        MainActivity main = Backend.openMain("13800000001");
        // Waiting for an AlertDialog in particular, the type the offer uses, before reading its
        // title.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(Backend.find(offer.getWindow().getDecorView(), "发现新版本 2.8.0"));

        // Downloads are served before the positive button starts the download.
        Backend.serveDownloads();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File apk = new File(main.getCacheDir(), "update.apk");
        Backend.idleUntil(() -> {
            // Each poll moves the main looper 50 ms ahead, which runs any callbacks the download
            // posts with a delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        // The install step is a VIEW intent with the package-archive MIME type, and the file in
        // the cache directory has content.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(apk.length() > 0);
    }
}
