/*
 * Opens the second homework's report from the list and checks its summary of the phonics games and
 * the picture book. It then checks the screens reached from that report: per-item mastery, who got
 * each rating, dubbing sentence scores and one practice's answer breakdown. report() rebuilds the
 * path for each test and waits for the practice order numbers, which show once the report has
 * loaded. Every look-up goes through Screens, which lists only shown views in layout order, so
 * each asserted list also fixes the order of rows on screen.
 */
package cn.dravaria.tfks.ui.main.checkhomework;

import static cn.dravaria.tfks.ui.main.checkhomework.Screens.homeworkList;
import static cn.dravaria.tfks.ui.main.checkhomework.Screens.open;
import static cn.dravaria.tfks.ui.main.checkhomework.Screens.row;
import static cn.dravaria.tfks.ui.main.checkhomework.Screens.tap;
import static cn.dravaria.tfks.ui.main.checkhomework.Screens.texts;
import static cn.dravaria.tfks.ui.main.checkhomework.Screens.view;
import static cn.dravaria.tfks.ui.main.checkhomework.Screens.views;
import static cn.dravaria.tfks.ui.main.checkhomework.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** The report of a phonics homework (homework 2: phonics games and a picture book) and what it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PhonicsWorkPresentationActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Homework 2 is the second detail button (index 1).
     */
    private PhonicsWorkPresentationActivity report() throws Exception {
        CheckHomeWorkActivity list = homeworkList("13800000001", 2);
        PhonicsWorkPresentationActivity report = open(PhonicsWorkPresentationActivity.class,
                tap(views(list, R.id.work_detial_button_id).get(1)));
        waitFor(() -> !views(report, R.id.unit_order_num_id).isEmpty());
        return report;
    }

    @Test
    public void reportShowsHowTheClassMasteredEachGameAndWhoSaidAWordHow() throws Exception {
        PhonicsWorkPresentationActivity report = report();
        // The class name is searched for inside the title bar view rather than by id.
        assertNotNull(Backend.find(report.findViewById(R.id.tilte_view), "三年级1班"));
        assertEquals(Arrays.asList("字母认读", "单词拼读"), texts(report, R.id.title_name_id));
        // Each count list has one entry per game, in the same order as the titles above.
        assertEquals(Arrays.asList("1人", "1人"), texts(report, R.id.wm_num_text));
        assertEquals(Arrays.asList("2人", "1人"), texts(report, R.id.sx_num_text));
        assertEquals(Arrays.asList("1人", "1人"), texts(report, R.id.wwc_num_text));
        assertEquals("B", texts(report, R.id.hbpy_pingfen_id).get(0));
        // Two practices show, numbered 1 and 2, and the report is taken as loaded once these
        // appear.
        assertEquals(Arrays.asList("1", "2"), texts(report, R.id.unit_order_num_id));
        // each practice ring is drawn at its own correct rate
        assertEquals(Arrays.asList(67, 67), Arrays.asList(
                ReflectionHelpers.getField(views(report, R.id.jc_progress_id).get(0), "progress"),
                ReflectionHelpers.getField(views(report, R.id.jc_progress_id).get(1), "progress")));

        // The first game's tile (index 0) opens its item screen, whose percentages follow the item
        // names in order.
        WordWorkDetailsActivity words = open(WordWorkDetailsActivity.class, tap(views(report, R.id.tl_layout_id).get(0)));
        waitFor(() -> !views(words, R.id.vocabulary_name_id).isEmpty());
        assertEquals(Arrays.asList("字母发音", "字母描红"), texts(words, R.id.vocabulary_name_id));
        assertEquals(Arrays.asList("33%", "0%"), texts(words, R.id.wm_percentage_id));

        // row() climbs to the list row, because the row takes the tap, not the text inside it.
        PronunciationDetailsActivity who = open(PronunciationDetailsActivity.class, tap(row(view(words, R.id.vocabulary_name_id, "字母发音"))));
        waitFor(() -> !views(who, R.id.work_ts_name_iid).isEmpty());
        assertEquals(Arrays.asList("完美", "良好", "生疏", "未完成"), texts(who, R.id.wancheng_state_text_id));
        // Four rating headings and four names show, each list checked in screen order.
        assertEquals(Arrays.asList("张小明", "李小红", "陈小美", "王小刚"), texts(who, R.id.work_ts_name_iid));
    }

    @Test
    public void dubbingShowsTheScoreOfEachSentence() throws Exception {
        PhonicsWorkPresentationActivity report = report();
        // One score shows per dubbed sentence, three in all.
        PicBookDubbingDetailActivity dubbing = open(PicBookDubbingDetailActivity.class, tap(report.findViewById(R.id.penyin_layout_id)));
        waitFor(() -> !views(dubbing, R.id.fenshu_id).isEmpty());
        assertEquals(Arrays.asList("73分", "67分", "68分"), texts(dubbing, R.id.fenshu_id));

        // The second sentence's row (index 1) opens its rating breakdown.
        PronunciationDetailsActivity who = open(PronunciationDetailsActivity.class, tap(row(views(dubbing, R.id.un_name_id).get(1))));
        waitFor(() -> !views(who, R.id.work_ts_name_iid).isEmpty());
        // nobody read the second sentence perfectly
        assertEquals(Arrays.asList("良好", "生疏", "未完成"), texts(who, R.id.wancheng_state_text_id));
        // Each count is the students at that rating over a class of four: 1 + 2 + 1 = 4, and no
        // perfect heading shows.
        assertEquals(Arrays.asList("1/4", "2/4", "1/4"), texts(who, R.id.wancheng_num_id));
    }

    @Test
    public void aPracticeTileOpensThePracticesWithWhoAnsweredRight() throws Exception {
        PhonicsWorkPresentationActivity report = report();
        // The practice tile is found by its order number "2", then its whole row is tapped.
        PicBookExerciseActivity practice = open(PicBookExerciseActivity.class, tap(row(view(report, R.id.unit_order_num_id, "2"))));
        waitFor(() -> views(practice, R.id.jc_progress_id).size() == 2);
        // Tapping the second ring's row shows that question's options, with students under
        // answered right, answered wrong and not finished.
        row(views(practice, R.id.jc_progress_id).get(1)).performClick();
        Backend.idleUntil(() -> true);
        assertEquals(Arrays.asList("A. The cat.", "B. Nobody.", "C. The dog."), texts(practice, R.id.timu_name_text));
        assertEquals(Arrays.asList("答对的人", "答错的人", "未完成"), texts(practice, R.id.wancheng_state_text_id));
        assertEquals(Arrays.asList("张小明", "陈小美", "李小红", "王小刚"), texts(practice, R.id.work_ts_name_iid));
    }
}
