/*
 * Robolectric tests of the 我的书架 shelf screen, opened from the home tab on a 2000dp-tall screen
 * that gives the lists room to lay out their rows. openShelf is also used by BookWorkActivityTest
 * and returns only after a known textbook has appeared on the shelf. The tests check the book
 * count label, deleting a book in edit mode, and which screen each kind of book opens.
 */
package cn.dravaria.tfks.ui.main.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import tfks.server.State;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BookListActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** 我的书架 from the home tab's "最近使用". */
    static BookListActivity openShelf() throws Exception {
        MainActivity main = Backend.openMain();
        // The 最近使用 entry shows only after the home tab has loaded, so it is clicked only once it
        // is shown.
        Backend.idleUntil(() -> main.findViewById(R.id.zuijin_shiyong_id).isShown());
        main.findViewById(R.id.zuijin_shiyong_id).performClick();
        BookListActivity shelf = Backend.next(main, BookListActivity.class);
        // Waiting for a book title means the shelf list has loaded before callers look up its
        // rows.
        Backend.idleUntil(() -> Backend.find(shelf.getWindow().getDecorView(), "英语三年级上册") != null);
        return shelf;
    }

    @Test
    public void shelfListsMyBooksAndDeletesOne() throws Exception {
        BookListActivity shelf = openShelf();
        View screen = shelf.getWindow().getDecorView();
        assertEquals("共有 3 本书", ((TextView) shelf.findViewById(R.id.total_book_num_id)).getText().toString());

        // 编辑 puts the rows into edit mode, in which each row shows its back_cha_blue delete
        // control.
        Backend.click(screen, "编辑");
        Backend.idleUntil(() -> Backend.row(screen, "The Little Red Hen").findViewById(R.id.back_cha_blue).isShown());
        Backend.row(screen, "The Little Red Hen").findViewById(R.id.back_cha_blue).performClick();
        // The deleted row is gone once the server has answered; the count then drops from 3 to 2
        // and bookId 201 leaves the server's bookshelf list.
        Backend.idleUntil(() -> Backend.find(screen, "The Little Red Hen") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("共有 2 本书", ((TextView) shelf.findViewById(R.id.total_book_num_id)).getText().toString());
        assertNull(State.find(backend.server.state.list("bookshelf"), "bookId", "201"));
    }

    @Test
    public void aWorkbookOpensTheWorkbookScreenAndATextbookTheBookWorkScreen() throws Exception {
        BookListActivity shelf = openShelf();
        View screen = shelf.getWindow().getDecorView();
        // A workbook row opens LanguageActivity and a textbook row opens BookWorkActivity; both
        // are clicked on the same shelf screen, which stays under the first screen it started.
        Backend.row(screen, "英语同步练习三年级上册").performClick();
        Backend.next(shelf, LanguageActivity.class);
        Backend.row(screen, "英语三年级上册").performClick();
        Backend.next(shelf, BookWorkActivity.class);
    }
}
