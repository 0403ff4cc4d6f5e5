/*
 * Drives the school picker in Robolectric, with state held by the Backend rule. Each test reaches
 * the picker from the profile screen through openSchools, then waits for the school list to reach
 * an expected size before asserting on it. The tests check the located city's schools, a search by
 * name and a city chosen by province. Choosing a school is checked in both the saved user and the
 * server's teacher record. aCityChosenByProvince walks the city and province pickers back to the
 * school screen, so the reload test can reuse it after location has failed.
 */
package cn.dravaria.tfks.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.ui.personal.ManageUserInfoActivity;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectSchoolActivityTest {
    /**
     * A fresh rule per test; assertions read the server side through backend.server.state.
     */
    @Rule
    public Backend backend = new Backend();

    /** The school screen as 赵老师 (no classes) reaches it: 我的 → 个人资料 → 更换学校. */
    private SelectSchoolActivity openSchools() throws Exception {
        MainActivity main = Backend.openMain("13800000004");
        ((CommonTabLayout) main.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        main.findViewById(R.id.geren_layout).performClick();
        ManageUserInfoActivity profile = Backend.next(main, ManageUserInfoActivity.class);
        profile.findViewById(R.id.school_layout).findViewById(R.id.item_modify).performClick();
        // The modify button starts the picker only after some work, so the test waits until a
        // start is queued before Backend.next takes it.
        Backend.idleUntil(() -> shadowOf(profile).peekNextStartedActivity() != null);
        return Backend.next(profile, SelectSchoolActivity.class);
    }

    private static RecyclerView list(android.app.Activity screen, int id) {
        return (RecyclerView) screen.findViewById(id);
    }

    /**
     * Reads the text of view id inside the row at position; an id missing from that row ends in a
     * null dereference rather than an assertion failure.
     */
    private static String name(RecyclerView list, int position, int id) {
        return ((TextView) Backend.row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void theLocatedCitysSchoolsAreListedAndATapSetsTheSchool() throws Exception {
        SelectSchoolActivity select = openSchools();
        RecyclerView schools = list(select, R.id.school_recyclerview);
        // With the default location the city is 北京市 with two schools; waiting on the count keeps
        // the asserts from running before the list is filled.
        Backend.idleUntil(() -> schools.getAdapter().getItemCount() == 2);
        assertEquals("北京市", ((TextView) select.findViewById(R.id.location_name_id)).getText().toString());
        assertEquals("育才小学", name(schools, 1, R.id.school_name_id));

        // Tapping the second school finishes the screen, shows the success toast and updates both
        // copies of the teacher; "2" is that school's id on the server.
        Backend.row(schools, 1).performClick();
        Backend.idleUntil(select::isFinishing);
        assertEquals("设置学校成功", ShadowToast.getTextOfLatestToast());
        assertEquals("育才小学", FileSaveManager.getUser().data.getTeacher().getSchoolName());
        assertEquals("2", backend.server.state.teacherByPhone("13800000004").get("schoolId").getAsString());
    }

    @Test
    public void searchingByNameListsSchoolsOfAnyCity() throws Exception {
        SelectSchoolActivity select = openSchools();
        RecyclerView schools = list(select, R.id.school_recyclerview);
        Backend.idleUntil(() -> schools.getAdapter().getItemCount() == 2);
        ((EditText) select.findViewById(R.id.search_id)).setText("浦东");
        Backend.idleUntil(() -> schools.getAdapter().getItemCount() == 1);
        assertEquals("浦东第一小学", name(schools, 0, R.id.school_name_id));
    }

    @Test
    public void aCityChosenByProvinceListsItsSchools() throws Exception {
        aCityChosenByProvince(openSchools());
    }

    @Test
    public void reloadLocatesAgainAfterAFailedLocationACityPickedAndARestart() throws Exception {
        // An empty location.city makes locating fail, so the label reads 定位失败 and a city has to be
        // picked by hand.
        System.setProperty("location.city", "");
        try {
            SelectSchoolActivity select = openSchools();
            TextView label = select.findViewById(R.id.location_name_id);
            Backend.idleUntil(() -> "定位失败".equals(label.getText().toString()));
            aCityChosenByProvince(select);
            // Stopping and starting the screen mimics leaving and returning; the reload button
            // must still locate afresh rather than keep the hand-picked 广州市.
            ShadowInstrumentation.getInstrumentation().callActivityOnStop(select);
            ShadowInstrumentation.getInstrumentation().callActivityOnStart(select);
            System.clearProperty("location.city");
            select.findViewById(R.id.roload_location_id).performClick();
            Backend.idleUntil(() -> "北京市".equals(label.getText().toString()));
            Backend.idleUntil(() -> list(select, R.id.school_recyclerview).getAdapter().getItemCount() == 2);
        } finally {
            // Cleared again here so that a failed assertion cannot leave the property set for
            // later tests.
            System.clearProperty("location.city");
        }
    }

    /** Picks 广东省 → 广州市 through 选择城市 and waits for its one school. */
    private static void aCityChosenByProvince(SelectSchoolActivity select) throws Exception {
        select.findViewById(R.id.location_layout_id).performClick();
        SelectCityActivity city = Backend.next(select, SelectCityActivity.class);
        city.findViewById(R.id.location_procity_id).performClick();
        SelectProCityActivity province = Backend.next(city, SelectProCityActivity.class);
        RecyclerView provinces = list(province, R.id.location_recyclerview);
        // Three provinces are listed, with 广东省 last; tapping it fills the city screen's own list,
        // which is waited on next.
        Backend.idleUntil(() -> provinces.getAdapter().getItemCount() == 3);
        assertEquals("广东省", name(provinces, 2, R.id.location_city_name_id));
        Backend.row(provinces, 2).performClick();

        RecyclerView cities = list(city, R.id.location_recyclerview);
        Backend.idleUntil(() -> cities.getAdapter().getItemCount() == 2);
        assertEquals("广州市", name(cities, 0, R.id.location_city_name_id));
        Backend.row(cities, 0).performClick();

        // Once the city is chosen, the school screen's label and list follow it: one school for
        // 广州市.
        RecyclerView schools = list(select, R.id.school_recyclerview);
        Backend.idleUntil(() -> schools.getAdapter().getItemCount() == 1);
        assertEquals("广州市", ((TextView) select.findViewById(R.id.location_name_id)).getText().toString());
        assertEquals("天河小学", name(schools, 0, R.id.school_name_id));
    }
}
