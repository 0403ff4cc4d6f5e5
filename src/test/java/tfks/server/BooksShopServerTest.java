package tfks.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.io.IOException;

/** Bookshelf, custom analyses and the gift shop over HTTP against the server started in-process. */
public class BooksShopServerTest extends ServerTestBase {
    private String li;

    @Before
    public void logIn() throws IOException {
        li = login("13800000001");
    }

    @Test
    public void bookAddedToTheShelfIsListedFirstAndMarkedInTheStoreUntilDeleted() throws IOException {
        assertEquals(0, call("TeacherAddBookToBookShelf", "{\"bookId\":[\"102\"],\"bookType\":[\"Book\"]}", li).get("resultCode").getAsInt());
        JsonArray shelf = data(call("ListBookFromTeacherBookShelf", "{\"pageIndex\":[0],\"pageSize\":[20]}", li)).getAsJsonArray("list");
        assertEquals(4, shelf.size());
        assertEquals("102", shelf.get(0).getAsJsonObject().get("bookId").getAsString());
        assertTrue(store("英语四年级").get("hasInBookShelf").getAsBoolean());

        assertEquals(0, call("TeacherDeleteBookToBookShelf", "{\"bookIds\":[\"102\"]}", li).get("resultCode").getAsInt());
        assertFalse(store("英语四年级").get("hasInBookShelf").getAsBoolean());
        assertEquals(3, data(call("ListBookFromTeacherBookShelf", "{}", li)).getAsJsonArray("list").size());
        assertEquals(-1, call("TeacherDeleteBookToBookShelf", "{\"bookIds\":[\"102\"]}", li).get("resultCode").getAsInt());
    }

    @Test
    public void sharedAnalysisShowsToOtherTeachersAsOwnToItsAuthorAndGoesWhenDeleted() throws IOException {
        String q = "\"unitId\":[\"3011\"],\"questionNum\":[\"3-1\"]";
        assertEquals(0, call("TeacherAddOrUpdateQuestAnalysis", "{\"bookId\":[\"301\"],\"bookType\":[\"JFBook\"]," + q
                + ",\"analysis\":[\"红苹果\"],\"sharing\":[true]}", li).get("resultCode").getAsInt());
        String other = login("13800000002");
        JsonArray list = data(call("ListJFQuestCustomAnalysis", "{" + q + "}", other)).getAsJsonArray("analysis");
        assertEquals(1, list.size());
        assertEquals("李老师", list.get(0).getAsJsonObject().get("teacherName").getAsString());
        JsonObject child = data(call("TeacherQueryJFQuestion", "{\"unitId\":[\"3011\"],\"questionNum\":[\"3\"]}", li))
                .getAsJsonObject("question").getAsJsonArray("children").get(0).getAsJsonObject();
        assertEquals("红苹果", child.getAsJsonObject("myAnalysis").get("analysis").getAsString());
        // the author does not see it among the others'
        assertEquals(0, data(call("ListJFQuestCustomAnalysis", "{" + q + "}", li)).getAsJsonArray("analysis").size());

        assertEquals(0, call("TeacherDeleteQuestAnalysis", "{\"bookId\":[\"301\"]," + q + "}", li).get("resultCode").getAsInt());
        assertEquals(0, data(call("ListJFQuestCustomAnalysis", "{" + q + "}", other)).getAsJsonArray("analysis").size());
    }

    @Test
    public void giftExchangeSpendsCoinsIsLoggedAndFailsWhenCoinsAreShort() throws IOException {
        JsonObject ok = call("TeacherExchangeGift", "{\"addressId\":[2],\"giftId\":[\"2\"],\"giftCount\":[2]}", li);
        assertEquals(0, ok.get("resultCode").getAsInt());
        assertEquals(20, data(ok).get("coin").getAsInt());
        assertEquals(20, data(call("QueryTeacherCoin", "{}", li)).get("coin").getAsInt());
        JsonObject order = data(call("ListTeacherGiftExchangeLog", "{}", li)).getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("2", order.get("giftId").getAsString());
        assertEquals(100, order.get("coin").getAsInt());
        JsonObject spent = data(call("ListTeacherChangeLog", "{\"type\":[\"coin\"],\"isGain\":[false]}", li))
                .getAsJsonArray("changeLogs").get(0).getAsJsonObject();
        assertEquals(100, spent.get("changeCount").getAsInt());

        JsonObject lacking = call("TeacherExchangeGift", "{\"addressId\":[2],\"giftId\":[\"3\"],\"giftCount\":[1]}", li);
        assertEquals("感恩币不足！", lacking.get("message").getAsString());
        assertEquals(20, data(call("QueryTeacherCoin", "{}", li)).get("coin").getAsInt());
    }

    /** The store's entry of the one book whose name has the text. */
    private JsonObject store(String name) throws IOException {
        JsonArray list = data(call("ListBooks", "{\"bookName\":[\"" + name + "\"],\"pageIndex\":[0],\"pageSize\":[2000]}", li)).getAsJsonArray("list");
        assertEquals(1, list.size());
        return list.get(0).getAsJsonObject();
    }

}
