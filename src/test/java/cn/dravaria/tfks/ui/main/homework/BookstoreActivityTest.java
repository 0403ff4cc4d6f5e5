/*
 * Robolectric tests of the bookstore and the screens it opens: filtering textbooks by grade,
 * adding books to the shelf, searching, and previewing a picture book with downloaded audio.
 * openStore waits for FileSaveManager's cached filter dictionary before tapping 查看. page finds one
 * of the store's BookStoreFragment tabs by its position argument. Changes are checked on screen
 * and in the server's bookshelf list, and the audio test checks which file MusicService's player
 * was handed.
 */
package cn.dravaria.tfks.ui.main.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.ui.main.homework.fragment.BookStoreFragment;
import cn.dravaria.tfks.utils.MusicService;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

import tfks.server.State;

@RunWith(RobolectricTestRunner.class)
public class BookstoreActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** The bookstore from the home tab's "查看" (once the filter dictionary is cached). */
    static BookstoreActivity openStore(MainActivity main) throws Exception {
        // The cached dictionary serves as the signal that the home tab is ready; the same wait is
        // made before find_book_id on the shelf in the composing test.
        Backend.idleUntil(() -> FileSaveManager.getQueryBookFilterDicBean() != null);
        main.findViewById(R.id.book_chakan_id).performClick();
        BookstoreActivity store = Backend.next(main, BookstoreActivity.class);
        // A known textbook on tab 0 shows that the store's first list has loaded.
        Backend.idleUntil(() -> Backend.find(page(store, 0), "英语三年级上册") != null);
        return store;
    }

    /** The view of the store's tab 0 (教材) or 1 (绘本). */
    static View page(BookstoreActivity store, int position) {
        // Fragments are matched by their position argument, not by their order in the manager, and
        // the first match is used; every BookStoreFragment seen must carry arguments.
        for (Fragment f : store.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookStoreFragment && f.getArguments().getInt("position") == position) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + position);
    }

    @Test
    public void textbooksAreFilteredByGrade() throws Exception {
        BookstoreActivity store = openStore(Backend.openMain());
        View books = page(store, 0);
        // Before filtering, the textbook tab lists 四年级 books beside 三年级 ones but shows no 语文 book.
        assertNotNull(Backend.find(books, "英语四年级上册"));
        assertNull(Backend.find(books, "语文三年级上册"));

        // The filter drawer opens from the tab's shaixuan button; 四年级 is picked inside
        // recy_drawer_layout_id and qd_btn_id applies the choice.
        books.findViewById(R.id.shaixuan_btn_id).performClick();
        Backend.idleUntil(() -> Backend.find(store.findViewById(R.id.recy_drawer_layout_id), "四年级") != null);
        Backend.click(store.findViewById(R.id.recy_drawer_layout_id), "四年级");
        store.findViewById(R.id.qd_btn_id).performClick();
        Backend.idleUntil(() -> Backend.find(books, "英语三年级上册") == null);
        assertNotNull(Backend.find(books, "英语四年级上册"));
        // The applied grade is echoed in shaixuan_tips_id.
        assertEquals("四年级", ((TextView) books.findViewById(R.id.shaixuan_tips_id)).getText().toString());
    }

    @Test
    public void booksAddedOneAfterAnotherAreBothMarkedOnTheShelfAndTheBookOpensForAssigning() throws Exception {
        BookstoreActivity store = openStore(Backend.openMain());
        View row = Backend.row(page(store, 0), "英语四年级上册");
        // is_add_id is the on-shelf mark: GONE before the book is added and VISIBLE after.
        assertEquals(View.GONE, row.findViewById(R.id.is_add_id).getVisibility());
        row.performClick();
        PreviewTextBookActivity preview = Backend.next(store, PreviewTextBookActivity.class);
        Backend.idleUntil(() -> preview.findViewById(R.id.book_work_layout_view).isShown());
        Backend.click(preview.getWindow().getDecorView(), "加入书架");
        Backend.idleUntil(() -> Backend.find(preview.getWindow().getDecorView(), "去布置作业") != null);
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        // bookId 102 is the textbook added from this preview.
        assertNotNull(State.find(backend.server.state.list("bookshelf"), "bookId", "102"));
        // The mark is checked on the store's list while the preview is still open, so the store
        // updates it without being revisited.
        assertEquals(View.VISIBLE, Backend.row(page(store, 0), "英语四年级上册").findViewById(R.id.is_add_id).getVisibility());

        // Tab 1 loads on its own, so its row is awaited before the second book is opened.
        Backend.idleUntil(() -> Backend.find(page(store, 1), "My Family") != null);
        Backend.row(page(store, 1), "My Family").performClick();
        PreviewTextBookActivity second = Backend.next(store, PreviewTextBookActivity.class);
        Backend.idleUntil(() -> second.findViewById(R.id.book_work_layout_view).isShown());
        Backend.click(second.getWindow().getDecorView(), "加入书架");
        Backend.idleUntil(() -> Backend.find(second.getWindow().getDecorView(), "去布置作业") != null);
        assertEquals(View.VISIBLE, Backend.row(page(store, 1), "My Family").findViewById(R.id.is_add_id).getVisibility());

        // The first preview is still open under the second one; its 去布置作业 opens BookWorkActivity
        // and finishes that preview.
        Backend.click(preview.getWindow().getDecorView(), "去布置作业");
        BookWorkActivity work = Backend.next(preview, BookWorkActivity.class);
        Backend.idleUntil(() -> Backend.find(work.getWindow().getDecorView(), "单词听写") != null);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void addingABookWhileComposingReturnsToTheRefreshedShelf() throws Exception {
        MainActivity main = Backend.openMain();
        // Here the store is reached through 布置作业 and the shelf instead of the home tab, and 加入书架
        // then behaves differently.
        main.findViewById(R.id.imgbz_id).performClick();
        HomeWorkActivity work = Backend.next(main, HomeWorkActivity.class);
        work.findViewById(R.id.homework_add_id).performClick();
        BookListActivity shelf = Backend.next(work, BookListActivity.class);
        Backend.idleUntil(() -> FileSaveManager.getQueryBookFilterDicBean() != null);
        shelf.findViewById(R.id.find_book_id).performClick();
        BookstoreActivity store = Backend.next(shelf, BookstoreActivity.class);
        Backend.idleUntil(() -> Backend.find(page(store, 0), "英语四年级上册") != null);
        Backend.row(page(store, 0), "英语四年级上册").performClick();
        PreviewTextBookActivity preview = Backend.next(store, PreviewTextBookActivity.class);
        Backend.idleUntil(() -> preview.findViewById(R.id.book_work_layout_view).isShown());
        Backend.click(preview.getWindow().getDecorView(), "加入书架");

        // Instead of offering 去布置作业, adding the book finishes the preview, the store and the old
        // shelf, and a new BookListActivity started from the preview lists the added book.
        Backend.idleUntil(() -> preview.isFinishing());
        assertTrue(store.isFinishing() && shelf.isFinishing());
        BookListActivity again = Backend.next(preview, BookListActivity.class);
        Backend.idleUntil(() -> Backend.find(again.getWindow().getDecorView(), "英语四年级上册") != null);
    }

    @Test
    public void searchFindsBooksByKeywordOrHotWordAndRefusesABlankOne() throws Exception {
        BookstoreActivity store = openStore(Backend.openMain());
        NormalTitleBar bar = store.findViewById(R.id.title_id);
        bar.getSearch_book_name_id().performClick();
        SearchActivity search = Backend.next(store, SearchActivity.class);
        View screen = search.getWindow().getDecorView();
        Backend.idleUntil(() -> Backend.find(search.findViewById(R.id.guige_recyclerview), "英语") != null);

        TextView box = ((NormalTitleBar) search.findViewById(R.id.title_view)).getSearch_book_name_id();
        // A query made only of spaces is refused in the same way as an empty one.
        box.setText("   ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("输入内容不能为空!", ShadowToast.getTextOfLatestToast());

        // The lowercase keyword "hen" is expected to find The Little Red Hen.
        box.setText("hen");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.idleUntil(() -> Backend.find(screen, "The Little Red Hen") != null);
        Backend.row(screen, "The Little Red Hen").performClick();
        Backend.next(search, PreviewTextBookActivity.class);

        box.setText("物理");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query with no results clears the earlier result and shows a toast.
        Backend.idleUntil(() -> Backend.find(screen, "The Little Red Hen") == null);
        assertEquals("没有搜索到相关书籍", ShadowToast.getTextOfLatestToast());
        // Tapping a hot word in guige_recyclerview runs a search for that word.
        Backend.click(search.findViewById(R.id.guige_recyclerview), "英语");
        Backend.idleUntil(() -> Backend.find(screen, "英语四年级上册") != null);
    }

    @Test
    public void pictureBookPreviewDownloadsTheSentenceAudioShowsTheTranslationAndPlays() throws Exception {
        // Downloads are served before the store opens, and ShadowMediaPlayer gives every source
        // 1000 ms of media with no preparation delay, so the player can prepare and start.
        Backend.serveDownloads();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        BookstoreActivity store = openStore(Backend.openMain());
        Backend.idleUntil(() -> Backend.find(page(store, 1), "The Little Red Hen") != null);
        Backend.row(page(store, 1), "The Little Red Hen").performClick();
        PreviewTextBookActivity preview = Backend.next(store, PreviewTextBookActivity.class);
        Backend.idleUntil(() -> Backend.find(preview.getWindow().getDecorView(), "小红母鸡种麦子的故事。") != null);
        preview.findViewById(R.id.preview_img_id).performClick();
        PreviewVedioActivity book = Backend.next(preview, PreviewVedioActivity.class);

        TextView pages = book.findViewById(R.id.play_num_id);
        // 1/2 is the page counter: the first page of two.
        Backend.idleUntil(() -> "1/2".equals(pages.getText().toString()));
        book.findViewById(R.id.fanyi_id).performClick();
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && Backend.find(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从前有一只小红母鸡。她找到了一些麦子。") != null);

        book.findViewById(R.id.pre_play_id).performClick();
        // MusicService.mp is a static player; the test waits until it reports playing.
        Backend.idleUntil(() -> MusicService.mp.isPlaying());
        // the first sentence, from the file the downloader saved
        String url = book.getString(R.string.api_base_url) + "files/media/book-201-p1-1.wav";
        // The expected source is where FileDownloadUtils saves that URL by default, so the player
        // must have been given the downloaded file and not the URL.
        assertEquals(DataSource.toDataSource(FileDownloadUtils.getDefaultSaveFilePath(url)), shadowOf(MusicService.mp).getDataSource());
    }

}
