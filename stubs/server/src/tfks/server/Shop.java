package tfks.server;

import static tfks.server.Books.id;
import static tfks.server.Books.match;
import static tfks.server.Books.obj;
import static tfks.server.Books.op;
import static tfks.server.Books.page;
import static tfks.server.Classes.str;
import static tfks.server.Books.where;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/**
 * Coins, the gift shop and the delivery addresses. Data: the teacher's coin (teachers);
 * changeLogs (every change of a teacher's coins, with the balance after it), gifts (count: the
 * price in coins), shop (one entry: the exchange notice, days to delivery), exchanges (the
 * orders), addresses (per teacher; the first one listed is the default), addressCitys.
 */
class Shop {
    static void add(Server s) {
        op(s, "QueryTeacherCoin", c -> obj("coin", coin(c.teacher)));
        // newest first
        op(s, "ListTeacherChangeLog", c -> obj("changeLogs", page(c, newest(c, "changeLogs", "type", "isGain"))));
        op(s, "ListTeacherGifts", c -> obj("giftExchangeNotice", shop(c).get("giftExchangeNotice"), "list", c.state.list("gifts")));
        // costs price × count coins, sent to the chosen address
        op(s, "TeacherExchangeGift", c -> {
            JsonObject gift = State.find(c.state.list("gifts"), "id", c.need("giftId"));
            if (gift == null) throw Call.fail("礼品不存在");
            JsonObject address = address(c, c.str("addressId"));
            if (address == null) throw Call.fail("请添加收货地址！");
            int n = c.num("giftCount", 1);
            if (n < 1) throw Call.fail("兑换数量不正确");
            int cost = gift.get("count").getAsInt() * n;
            if (coin(c.teacher) < cost) throw Call.fail("感恩币不足！");
            change(c.state, c.teacher, -cost, "兑换 " + str(gift, "giftName") + " x" + n);
            String delivery = LocalDate.now().plusDays(shop(c).get("deliveryDays").getAsInt()).toString();
            c.state.list("exchanges").add(obj("orderId", c.state.newId("exchanges", "orderId"), "teacherId", id(c),
                    "giftId", gift.get("id"), "giftName", gift.get("giftName"), "giftLogo", gift.get("giftLogo"),
                    "giftCount", n, "coin", cost, "contactName", address.get("contactName"),
                    "contactPhone", address.get("contactPhone"), "completeAddress", complete(c, address),
                    "ctime", Classes.now(), "deliveryTime", delivery));
            return obj("coin", coin(c.teacher), "deliveryTime", delivery);
        });
        op(s, "ListTeacherGiftExchangeLog", c -> obj("list", newest(c, "exchanges", "orderId")));
        op(s, "QueryTeacherAddressById", c -> {
            JsonArray items = new JsonArray();
            for (JsonObject a : where(c.state.list("addresses"), "teacherId", id(c))) {
                JsonObject o = a.deepCopy();
                o.remove("teacherId");
                o.addProperty("completeAddress", complete(c, a));
                items.add(o);
            }
            return obj("items", items);
        });
        op(s, "ListTeacherAddressCitys", c -> obj("citys", c.state.list("addressCitys")));
        op(s, "AddTeacherAddress", c -> {
            JsonObject a = obj("id", Integer.parseInt(c.state.newId("addresses", "id")), "teacherId", id(c));
            fill(c, a);
            c.state.list("addresses").add(a);
            return null;
        });
        op(s, "UpdateTeacherAddress", c -> {
            fill(c, known(c));
            return null;
        });
        op(s, "DeleteTeacherAddress", c -> {
            c.state.list("addresses").remove(known(c));
            return null;
        });
    }

    /** Adds delta coins to the teacher (a negative delta spends them) and logs the change. */
    static void change(State state, JsonObject teacher, int delta, String desc) {
        int balance = coin(teacher) + delta;
        teacher.addProperty("coin", balance);
        state.list("changeLogs").add(obj("id", state.newId("changeLogs", "id"), "teacherId", teacher.get("teacherId"),
                "type", "coin", "isGain", delta > 0, "changeCount", Math.abs(delta), "changeDesc", desc,
                "balance", balance, "ctime", Classes.now()));
    }

    static int coin(JsonObject teacher) {
        return teacher.has("coin") ? teacher.get("coin").getAsInt() : 0;
    }

    /** The teacher's entries of the list, newest first, that match the params keys. */
    private static JsonArray newest(Call c, String list, String... keys) {
        JsonArray out = new JsonArray();
        List<JsonObject> mine = where(c.state.list(list), "teacherId", id(c));
        for (int i = mine.size() - 1; i >= 0; i--) {
            boolean all = true;
            for (String k : keys) all &= match(c, mine.get(i), k);
            if (all) out.add(mine.get(i));
        }
        return out;
    }

    private static JsonObject shop(Call c) {
        return c.state.list("shop").get(0).getAsJsonObject();
    }

    /** The teacher's address of the id, or null. */
    private static JsonObject address(Call c, String addressId) {
        for (JsonObject a : where(c.state.list("addresses"), "teacherId", id(c))) {
            if (str(a, "id").equals(addressId)) return a;
        }
        return null;
    }

    private static JsonObject known(Call c) {
        JsonObject a = address(c, c.need("addressId"));
        if (a == null) throw Call.fail("地址不存在");
        return a;
    }

    /** Sets the address from the params name, phone, province, city, addressDetail. */
    private static void fill(Call c, JsonObject a) {
        JsonObject f = obj("contactName", c.need("name"), "contactPhone", c.need("phone"), "province", c.need("province"),
                "city", c.need("city"), "addressDetail", c.need("addressDetail"));
        complete(c, f);
        for (Map.Entry<String, JsonElement> e : f.entrySet()) a.add(e.getKey(), e.getValue());
    }

    /** Province and city names (one name when they are the same) followed by the detail. */
    private static String complete(Call c, JsonObject a) {
        JsonObject p = State.find(c.state.list("addressCitys"), "province", str(a, "province"));
        JsonObject city = p == null ? null : State.find(p.getAsJsonArray("city"), "city", str(a, "city"));
        if (city == null) throw Call.fail("省市不正确");
        String region = str(p, "provinceName").equals(str(city, "cityName")) ? str(city, "cityName")
                : str(p, "provinceName") + str(city, "cityName");
        return region + str(a, "addressDetail");
    }
}
