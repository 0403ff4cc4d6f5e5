/*
 * Checks the personal tab: the profile card, the coin count fetched on resume and changing the
 * avatar from the gallery. avatarMenu opens the avatar's bottom sheet and taps one of its items.
 * Both avatar tests begin with it, then read the start or the permission request it caused from
 * the activity's shadow. The gallery's answer is replayed with receiveResult, and the permission
 * dialog's answer is replayed by calling onRequestPermissionsResult directly.
 */
package cn.dravaria.tfks.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.View;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.app.FileSaveManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** The 我的 tab (J18): the profile card, the coins and the avatar. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {
    @Rule
    public Backend backend = new Backend();

    /** Taps the avatar and, in the sheet that opens, the item with this text. */
    private static void avatarMenu(MainActivity main, View tab, String item) throws Exception {
        // The sheet is a child fragment tagged BottomDialog of the fragment tagged
        // userCenterFragment; idling first lets it be added before the lookup.
        tab.findViewById(R.id.icon).performClick();
        Backend.idleUntil(() -> true);
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("userCenterFragment")
                .getChildFragmentManager().findFragmentByTag("BottomDialog");
        Backend.click(sheet.getDialog().findViewById(R.id.infor_recyclerview), item);
        // Idles again so the item's action (a start, a toast or a permission request) has run
        // before the caller inspects it.
        Backend.idleUntil(() -> true);
    }

    @Test
    public void profileCardShowsTheTeacherAndTheServersCoinCount() throws Exception {
        MainActivity main = Backend.openMain();
        // coins earned since the login
        backend.server.state.teacher("1001").addProperty("coin", 125);
        // The coins are raised on the server after login, so " 125", with its leading space as the
        // label shows it, can only appear once the count is fetched on resume.
        View tab = Backend.tab(main, 3);
        Backend.resume(main);
        Backend.idleUntil(() -> Backend.find(tab, " 125") != null);
        assertNotNull(Backend.find(tab, "李老师"));
        assertNotNull(Backend.find(tab, "老师号码：T1001"));
        assertNotNull(Backend.find(tab, "实验小学"));
        // The fetched count is also written into the saved user.
        assertEquals(125, FileSaveManager.getUser().data.getTeacher().getCoin());
    }

    @Test
    public void aPhotoFromTheGalleryBecomesTheAvatar() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A real PNG on external storage, so the file URI returned by the gallery points at
        // readable image data.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/me.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = Backend.openMain();
        View tab = Backend.tab(main, 3);
        // with the permissions granted, the first tap opens the gallery
        avatarMenu(main, tab, "手机相册");
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // the gallery answers with the photo on the device storage
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The saved thumbnail stays empty until the upload finishes; it then holds a server path
        // under /files/avatar/, the same value the server stores.
        Backend.idleUntil(() -> !FileSaveManager.getUser().data.getTeacher().getThumbnail().isEmpty());
        String thumbnail = FileSaveManager.getUser().data.getTeacher().getThumbnail();
        assertTrue(thumbnail, thumbnail.contains("/files/avatar/"));
        assertEquals(thumbnail, backend.server.state.teacher("1001").get("thumbnail").getAsString());
        assertEquals("正在更新头像...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPermissionsTheAvatarSheetAsksForThem() throws Exception {
        MainActivity main = Backend.openMain();
        // With storage denied, 拍照 requests permissions with code 100 and shows a retry toast
        // instead of opening the camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        avatarMenu(main, Backend.tab(main, 3), "拍照");
        assertEquals("正在获取权限,请重新尝试!", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)));

        // camera and storage granted, the phone state, which the gallery doesn't need, denied
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One answer per requested permission, all granted except READ_PHONE_STATE.
        int[] answers = new int[asked.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = asked.requestedPermissions[i].equals(Manifest.permission.READ_PHONE_STATE)
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        // Called directly to replay the system's answer to the request.
        main.onRequestPermissionsResult(100, asked.requestedPermissions, answers);
        avatarMenu(main, Backend.tab(main, 3), "手机相册");
        assertEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }
}
