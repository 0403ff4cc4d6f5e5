/*
 * Covers the thanks-coin page, the gift shop, the order screen, and the exchange log and notice.
 * Tests check both the figures shown and the coin balance in the Backend server. openShop reaches
 * the shop from the fourth main tab and waits for its 3 gifts. order opens a gift's order screen
 * and waits until it shows either an address or the empty-address state. Teacher 1001 starts with
 * 120 coins and an address, and teacher 1003 with 30 coins and none; the refusal tests rely on
 * both.
 */
package cn.dravaria.tfks.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.bean.ChangeLog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 我的感恩币 (J15), the shop and the order (J16), the exchange log and notice. */
@RunWith(RobolectricTestRunner.class)
public class CoinShopTest {
    @Rule
    public Backend backend = new Backend();

    /** The shop as 我的 → 兑换商城 opens it, once its gifts are shown. */
    private static ShopHomeActivity openShop(MainActivity main) throws Exception {
        Backend.tab(main, 3).findViewById(R.id.bangding_school_layout).performClick();
        ShopHomeActivity shop = Backend.next(main, ShopHomeActivity.class);
        RecyclerView gifts = shop.findViewById(R.id.shop_recyclerview);
        Backend.idleUntil(() -> gifts.getAdapter().getItemCount() == 3);
        return shop;
    }

    /** The order screen of the shop's gift at this position, once it shows the address. */
    private static OrderConfirmActivity order(ShopHomeActivity shop, int position) throws Exception {
        Backend.row(shop.findViewById(R.id.shop_recyclerview), position).findViewById(R.id.shop_btn_id).performClick();
        OrderConfirmActivity order = Backend.next(shop, OrderConfirmActivity.class);
        // The wait accepts either outcome, so the same helper serves teachers with and without an
        // address; for teacher 1001 the receiver is 李老师.
        Backend.idleUntil(() -> Backend.find(order.getWindow().getDecorView(), "收货人:李老师") != null
                || order.findViewById(R.id.commit_address_empty_layout).isShown());
        return order;
    }

    @Test
    public void coinPageShowsTheBalanceAndTheGainAndSpendHistory() throws Exception {
        MainActivity main = Backend.openMain();
        Backend.tab(main, 3).findViewById(R.id.thinks_coin_layout).performClick();
        ThanksCoinActivity coin = Backend.next(main, ThanksCoinActivity.class);
        ListView notes = coin.findViewById(R.id.notes_listview);
        // The gain list of 2 entries loads first. pay_notes switches to the spend list of 1 entry
        // and relabels the reason column.
        Backend.idleUntil(() -> notes.getAdapter().getCount() == 2);
        assertEquals("120", ((TextView) coin.findViewById(R.id.coin_num)).getText().toString());
        assertEquals("阅读资讯奖励", ((ChangeLog) notes.getAdapter().getItem(0)).getChangeDesc());

        coin.findViewById(R.id.pay_notes).performClick();
        Backend.idleUntil(() -> notes.getAdapter().getCount() == 1);
        assertEquals("兑换 书签套装 x1", ((ChangeLog) notes.getAdapter().getItem(0)).getChangeDesc());
        assertEquals("消费缘由", ((TextView) coin.findViewById(R.id.notes_reason)).getText().toString());

        coin.findViewById(R.id.coin_duihuan_id).performClick();
        Backend.next(coin, ShopHomeActivity.class);
    }

    @Test
    public void twoNotebooksAreExchangedForCoinsAndSentToTheFirstAddress() throws Exception {
        ShopHomeActivity shop = openShop(Backend.openMain());
        assertNotNull(Backend.find(shop.findViewById(R.id.shop_recyclerview), "消费感恩币 50 个"));
        OrderConfirmActivity order = order(shop, 1);
        assertNotNull(Backend.find(order.getWindow().getDecorView(), "收货地址:北京市海淀区中关村大街1号"));
        assertNotNull(Backend.find(order.getWindow().getDecorView(), "可用感恩币120"));
        // Gift 1 costs 50. One "+" raises the quantity to 2, so the total is 2 × 50 = 100.
        Backend.click(order.findViewById(R.id.shop_addsub_view), "+");
        assertNotNull(Backend.find(order.getWindow().getDecorView(), "实付100感恩币"));

        order.findViewById(R.id.right_qdtext_id).performClick();
        Backend.idleUntil(order::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("兑换成功！预计发货时间为"));
        // Confirming charges the server balance: 120 − 100 leaves 20.
        assertEquals(20, backend.server.state.teacher("1001").get("coin").getAsInt());

        // the new order heads the exchange log
        Backend.click(shop.getWindow().getDecorView(), "兑换记录");
        GiftExchangeLogActivity log = Backend.next(shop, GiftExchangeLogActivity.class);
        RecyclerView orders = log.findViewById(R.id.giftex_log_review_id);
        // The log then holds 2 orders.
        Backend.idleUntil(() -> orders.getAdapter().getItemCount() == 2);
        assertNotNull(Backend.find(Backend.row(orders, 0), "数量 2   消费感恩币 100 个"));
    }

    @Test
    public void moreThanTheBalanceIsRefused() throws Exception {
        ShopHomeActivity shop = openShop(Backend.openMain());
        OrderConfirmActivity notebooks = order(shop, 1);
        Backend.click(notebooks.findViewById(R.id.shop_addsub_view), "+");
        // A third notebook would bring the total to 150, above 120, so the second "+" is refused
        // and the quantity stays 2.
        Backend.click(notebooks.findViewById(R.id.shop_addsub_view), "+");
        assertEquals("感恩币不足！", ShadowToast.getTextOfLatestToast());
        assertNotNull(Backend.find(notebooks.findViewById(R.id.shop_addsub_view), "2"));

        OrderConfirmActivity cup = order(shop, 2);
        // Reset so the check sees the cup order's own toast, not the one left by the notebooks.
        ShadowToast.reset();
        cup.findViewById(R.id.right_qdlayout_id).performClick();
        // Even one cup is refused at 120 coins, and the server balance is left unchanged.
        assertEquals("感恩币不足！", ShadowToast.getTextOfLatestToast());
        assertEquals(120, backend.server.state.teacher("1001").get("coin").getAsInt());
    }

    @Test
    public void anOrderWithoutAddressIsRefused() throws Exception {
        // Teacher 1003 has no address, so confirming is refused before any charge, leaving 30
        // coins.
        ShopHomeActivity shop = openShop(Backend.next(Backend.login("13800000003", "abc123"), MainActivity.class));
        OrderConfirmActivity order = order(shop, 0);
        order.findViewById(R.id.right_qdtext_id).performClick();
        assertEquals("请添加收货地址！", ShadowToast.getTextOfLatestToast());
        assertEquals(30, backend.server.state.teacher("1003").get("coin").getAsInt());
    }

    @Test
    public void theShopShowsItsExchangeNotice() throws Exception {
        ShopHomeActivity shop = openShop(Backend.openMain());
        shop.findViewById(R.id.duihuanxuzhi_id).performClick();
        GiftExchangeNoticeActivity notice = Backend.next(shop, GiftExchangeNoticeActivity.class);
        assertTrue(((TextView) notice.findViewById(R.id.notice_text_id)).getText().toString()
                .startsWith("1. 兑换后感恩币立即扣除，不可退还。"));
    }
}
