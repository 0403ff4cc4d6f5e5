/*
 * Checks the class list as shown both by tab 1 of the main screen and by ClazzManagerActivity,
 * reached from the class row of tab 3. Each test waits for two laid-out rows, asserts their names,
 * taps one and reads the extras of the intent that starts the detail screen.
 */
package cn.dravaria.tfks.ui.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.ui.main.classmanage.ClazzDetailManagerActivty;
import cn.dravaria.tfks.ui.main.classmanage.ClazzManagerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClazzFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void classTabListsMyClassesAdminFirstAndOpensOne() throws Exception {
        MainActivity main = Backend.openMain("13800000001");
        RecyclerView list = Backend.tab(main, 1).findViewById(R.id.class_recylayot);
        // Waits on laid-out children, not adapter items, because getChildAt only sees rows that
        // have been laid out.
        Backend.idleUntil(() -> list.getChildCount() == 2);
        assertEquals("三年级1班", ((TextView) list.getChildAt(0).findViewById(R.id.class_groud_name_id)).getText().toString());
        assertEquals("三年级2班", ((TextView) list.getChildAt(1).findViewById(R.id.class_groud_name_id)).getText().toString());

        // The first row is the class the teacher runs; its intent carries clazzId "1", groupId 3
        // and the title under the key spelled "tilte".
        list.getChildAt(0).performClick();
        Intent detail = Backend.started(ClazzDetailManagerActivty.class);
        assertEquals("1", detail.getStringExtra("clazzId"));
        assertEquals(3, detail.getIntExtra("groupId", 0));
        assertEquals("三年级1班", detail.getStringExtra("tilte"));
    }

    @Test
    public void meTabsClassRowOpensTheSameListAsAScreen() throws Exception {
        MainActivity main = Backend.openMain("13800000001");
        Backend.tab(main, 3).findViewById(R.id.bangji_layout).performClick();
        ClazzManagerActivity manager = Backend.start(ClazzManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.class_recylayot);
        Backend.idleUntil(() -> list.getChildCount() == 2);
        assertEquals("三年级2班", ((TextView) list.getChildAt(1).findViewById(R.id.class_groud_name_id)).getText().toString());
        // The second class is one the teacher only teaches, so the row shows 任课老师 and the intent
        // has isAdmin false; the default of true makes a missing extra fail.
        assertEquals("任课老师", ((TextView) list.getChildAt(1).findViewById(R.id.clazz_manager_namephone_id)).getText().toString());
        list.getChildAt(1).performClick();
        Intent detail = Backend.started(ClazzDetailManagerActivty.class);
        assertEquals("2", detail.getStringExtra("clazzId"));
        assertEquals(false, detail.getBooleanExtra("isAdmin", true));
    }
}
