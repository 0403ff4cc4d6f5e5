package cn.dravaria.tfks.ui.main.checkhomework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.ui.login.LoginActivity;
import cn.dravaria.tfks.utils.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The teacher's way to the homework-checking screens, and the waits and look-ups of their tests. */
final class Screens {
    private Screens() {
    }

    /** Logs in, taps 检查作业 on the home tab and waits until its two tabs show that many homework rows. */
    static CheckHomeWorkActivity homeworkList(String phone, int rows) throws Exception {
        LoginActivity login = Backend.login(phone, "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.imgid_fc).performClick();
        CheckHomeWorkActivity list = open(CheckHomeWorkActivity.class, started());
        waitFor(() -> views(list, R.id.work_detial_button_id).size() == rows);
        return list;
    }

    /** Starts the screen with the Intent the previous screen built. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen the app started (permission requests skipped), or null. */
    static Intent started() {
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i;
    }

    /** Taps the view and waits for the screen it starts. */
    static Intent tap(View v) throws Exception {
        v.performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started()) != null);
        return next[0];
    }

    /** Runs the main looper with its clock going on (for delayed posts) until cond holds. */
    static void waitFor(Callable<Boolean> cond) throws Exception {
        Backend.idleUntil(cond);
    }

    /** The shown views of the id, in layout order. */
    static List<View> views(Activity a, int id) {
        List<View> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        if ((id == View.NO_ID ? v instanceof TextView : v.getId() == id) && v.isShown()) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** The texts of the shown views of the id. */
    static List<String> texts(Activity a, int id) {
        List<String> out = new ArrayList<>();
        for (View v : views(a, id)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** The shown view of the id that reads text. */
    static View view(Activity a, int id, String text) {
        for (View v : views(a, id)) {
            if (((TextView) v).getText().toString().equals(text)) {
                return v;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** The first shown view that reads text, of any id (the title bar's texts have none). */
    static View labelled(Activity a, String text) {
        return view(a, View.NO_ID, text);
    }

    /** The list row that holds the view (the row is what a tap on it hits). */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
