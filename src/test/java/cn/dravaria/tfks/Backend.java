package cn.dravaria.tfks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.ui.login.LoginActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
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
    }

    @Override
    protected void after() {
        // what the test left queued, e.g. ButterKnife enabling clicks again for the next test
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
            shadowOf(Looper.getMainLooper()).idle();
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

    /** Logs in and opens the main screen from the Intent that LoginActivity starts. */
    public static MainActivity main(String phone) throws Exception {
        login(phone, "abc123");
        return start(MainActivity.class);
    }

    /** The shown view under root whose text is text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the shown text under root, or the nearest clickable view holding it (a row). */
    public static void tap(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View v = text(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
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

    /** Selects tab position of the main screen; returns the view of the fragment it shows. */
    public static View tab(MainActivity main, int position) {
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f.getView();
            }
        }
        return null;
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
}
