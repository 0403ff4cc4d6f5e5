package cn.dravaria.tfks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.ui.login.LoginActivity;
import cn.dravaria.tfks.utils.MusicService;

import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxBus;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import tfks.server.Server;

/**
 * The backend replacement for an app test: a fresh server from the seed data on the address that
 * the app's setting api_base_url names, and helpers to wait for the app's replies.
 */
public class Backend extends ExternalResource {
    public Server server;

    @Override
    protected void before() throws Throwable {
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
        server = new Server(new File("stubs/server/data")).start("127.0.0.1", port);
        // as in a fresh process: no screens on the stack, no listeners on the bus (the sandbox keeps statics)
        for (Class<?> single : new Class<?>[]{AppManager.class, RxBus.class}) {
            Field instance = single.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // and ButterKnife takes taps (its debounce flag is static, and a test that ends right
        // after a tap leaves it off for the next one)
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // binding the player service hands its binder back, as Android does
        bindable(MusicService.class);
    }

    @Override
    protected void after() {
        // runs what the test's last taps left queued (ButterKnife re-enables its clicks so)
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs the main looper until cond holds (replies come back on it from the io threads). */
    public static void idleUntil(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // the clock moves on as it waits, so delayed posts (e.g. a refresh after 300 ms) run too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the launcher screen as the program does; returns that screen. */
    public static LoginActivity login(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        idleUntil(() -> FileSaveManager.isLogin());
        return login;
    }

    /** Logs in as 李老师 and opens the main screen from the Intent the login screen starts. */
    public static MainActivity openMain() throws Exception {
        return openMain("13800000001");
    }

    /**
     * Logs in and opens the main screen from the Intent the login screen starts, the storage
     * permission granted (else the update check's permission request lies among the started activities).
     */
    public static MainActivity openMain(String phone) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        return next(login(phone, "abc123"), MainActivity.class);
    }

    /** Opens the screen that the given screen has just started, with the Intent it built. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(String.valueOf(intent), type.getName(), intent.getComponent() == null ? null : intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** Taps the shown text as a finger would: the first clickable view holding it gets the click. */
    public static void click(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The shown TextView under root with this text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (the child of a RecyclerView) that shows this text, or null. */
    public static View row(View root, String text) {
        View view = find(root, text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }




    /** Makes bindService hand a screen the service's own binder, as a device does (Robolectric hands null). */
    public static void bindable(Class<? extends Service> service) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, service),
                Robolectric.setupService(service).onBind(intent));
    }

    /** The row of the list at this adapter position, scrolled into sight. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the main screen's tab (0 首页 .. 3 我的) and returns the view of the fragment it shows. */
    public static View tab(MainActivity main, int position) {
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] tags = {"homePageFragment", "clazzFragment", "messageFragment", "userCenterFragment"};
        return main.getSupportFragmentManager().findFragmentByTag(tags[position]).getView();
    }

    /** Brings the screen back to the front, as when the screen over it closes: it pauses and resumes. */
    public static void resume(Activity activity) {
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views of the dialog shown last. */
    public static View dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Types into the text fields under root (a dialog has one). */
    public static void type(View root, String text) {
        if (root instanceof EditText) {
            ((EditText) root).setText(text);
            return;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            type(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** Waits for the program to start an activity of cls, passing over other started intents (e.g. permission requests). */
    public static Intent started(Class<?> cls) throws Exception {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            for (Intent i; found[0] == null
                    && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Creates the activity of cls from the Intent the program started it with. */
    public static <T extends Activity> T start(Class<T> cls) throws Exception {
        return Robolectric.buildActivity(cls, started(cls)).setup().get();
    }

    /**
     * Lets the downloader's services answer bindService as on a device. There they run in their
     * own process, which keeps their message flow apart from the app's: here, one process, the
     * app's receiver of it is set back once they have started.
     */
    public static void serveDownloads() {
        bindable(FileDownloadService.SeparateProcessService.class);
        bindable(FileDownloadService.SharedMainProcessService.class);
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }
}
