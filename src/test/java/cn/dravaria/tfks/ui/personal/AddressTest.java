/*
 * Tests the delivery-address list that an order screen opens, its add and edit form, and the
 * region picker, all against the Backend server state. openList walks from the main tab to the
 * shop, then to the first gift's order screen, then to the address list. It hands the order screen
 * back through a one-slot array, because a test later checks that deleting or choosing an address
 * updates that screen. The first test runs add, edit, delete and choose in turn on one list, each
 * step relying on the row positions the previous step left. The second test checks the form's
 * field validation order.
 */
package cn.dravaria.tfks.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 收货地址 (J17): the list reached from an order, the add/edit form and the region picker. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @Rule
    public Backend backend = new Backend();

    /** The address list as an order of the first gift opens it, once its rows are shown. */
    private static AddressListActivity openList(OrderConfirmActivity[] order) throws Exception {
        MainActivity main = Backend.openMain();
        Backend.tab(main, 3).findViewById(R.id.bangding_school_layout).performClick();
        ShopHomeActivity shop = Backend.next(main, ShopHomeActivity.class);
        RecyclerView gifts = shop.findViewById(R.id.shop_recyclerview);
        Backend.idleUntil(() -> gifts.getAdapter().getItemCount() == 3);
        Backend.row(gifts, 0).findViewById(R.id.shop_btn_id).performClick();
        order[0] = Backend.next(shop, OrderConfirmActivity.class);
        Backend.idleUntil(() -> true);
        order[0].findViewById(R.id.commit_address_layout).performClick();
        AddressListActivity list = Backend.next(order[0], AddressListActivity.class);
        RecyclerView rows = list.findViewById(R.id.addresslist_recyclerview);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        return list;
    }

    /**
     * Sets the text of the EditText with this id found under form, which here is always an
     * activity's decor view.
     */
    private static void fill(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void addressesAreAddedEditedDeletedAndOneIsChosenForTheOrder() throws Exception {
        OrderConfirmActivity[] order = new OrderConfirmActivity[1];
        AddressListActivity list = openList(order);
        RecyclerView rows = list.findViewById(R.id.addresslist_recyclerview);
        // Row 0 is the default address and shows the default marker.
        assertTrue(Backend.row(rows, 0).findViewById(R.id.address_defity_id).isShown());

        // add one in 广东省深圳市
        list.findViewById(R.id.addresslist_textview).performClick();
        AddAddressActivity add = Backend.next(list, AddAddressActivity.class);
        add.findViewById(R.id.add_address_city_id).performClick();
        AreaSelectActivity area = Backend.next(add, AreaSelectActivity.class);
        RecyclerView provinces = area.findViewById(R.id.area_recyview_id);
        // The picker shows 3 province rows, and row 2 holds 深圳市 and 广州市. Clicking a city finishes
        // the picker and writes province plus city into the form's region field.
        Backend.idleUntil(() -> provinces.getAdapter().getItemCount() == 3);
        Backend.click(Backend.row(provinces, 2), "深圳市");
        Backend.idleUntil(area::isFinishing);
        assertEquals("广东省深圳市", ((TextView) add.findViewById(R.id.add_address_city_id)).getText().toString());
        fill(add.getWindow().getDecorView(), R.id.add_address_name_id, "王芳");
        fill(add.getWindow().getDecorView(), R.id.add_address_phone_id, "13900000000");
        fill(add.getWindow().getDecorView(), R.id.add_address_detailed_id, "福田区一路2号");
        // The add form's button reads "保存", while the edit form's reads "确定".
        Backend.click(add.getWindow().getDecorView(), "保存");
        Backend.idleUntil(add::isFinishing);
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        // The new address is appended at index 2. Its row text is "收货地址:" followed by the region
        // and then the detail.
        assertNotNull(Backend.find(Backend.row(rows, 2), "收货地址:广东省深圳市福田区一路2号"));

        // edit it: the form comes filled in
        Backend.row(rows, 2).findViewById(R.id.address_edit_id).performClick();
        AddAddressActivity edit = Backend.next(list, AddAddressActivity.class);
        assertEquals("广东省深圳市", ((TextView) edit.findViewById(R.id.add_address_city_id)).getText().toString());
        fill(edit.getWindow().getDecorView(), R.id.add_address_detailed_id, "福田区二路3号");
        Backend.click(edit.getWindow().getDecorView(), "确定");
        Backend.idleUntil(edit::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        Backend.idleUntil(() -> Backend.find(Backend.row(rows, 2), "收货地址:广东省深圳市福田区二路3号") != null);

        // delete the first one; the next becomes the default
        Backend.row(rows, 0).findViewById(R.id.address_delete_id).performClick();
        // After the deletion 2 rows remain, and the edited address moves up to index 1, which the
        // choose step relies on.
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.server.state.list("addresses").size());
        // the order screen has reloaded its first address
        Backend.idleUntil(() -> Backend.find(order[0].getWindow().getDecorView(), "收货地址:广东省深圳市南山区科技园路8号") != null);

        // choose the new one for the order
        Backend.row(rows, 1).performClick();
        Backend.idleUntil(() -> Backend.find(order[0].getWindow().getDecorView(), "收货地址:广东省深圳市福田区二路3号") != null);
        assertTrue(list.isFinishing());
    }

    @Test
    public void theFormRefusesAnEmptyField() throws Exception {
        AddressListActivity list = openList(new OrderConfirmActivity[1]);
        list.findViewById(R.id.addresslist_textview).performClick();
        AddAddressActivity add = Backend.next(list, AddAddressActivity.class);
        View form = add.getWindow().getDecorView();
        // The fields are checked in order: name, then phone, then region, then detail. A toast is
        // shown at the first empty one, and it is checked right after the click with no wait.
        Backend.click(form, "保存");
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.add_address_name_id, "王芳");
        Backend.click(form, "保存");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.add_address_phone_id, "13900000000");
        fill(form, R.id.add_address_detailed_id, "福田区一路2号");
        Backend.click(form, "保存");
        assertEquals("省市区不能为空", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.add_address_city_id).performClick();
        AreaSelectActivity area = Backend.next(add, AreaSelectActivity.class);
        RecyclerView provinces = area.findViewById(R.id.area_recyview_id);
        Backend.idleUntil(() -> provinces.getAdapter().getItemCount() == 3);
        Backend.click(Backend.row(provinces, 2), "广州市");
        Backend.idleUntil(() -> Backend.find(form, "广东省广州市") != null);
        // Clearing the detail after the region is chosen leaves only the last check to fail.
        fill(form, R.id.add_address_detailed_id, "");
        Backend.click(form, "保存");
        assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the server, which still holds its 2 seeded addresses.
        assertEquals(2, backend.server.state.list("addresses").size());
    }
}
