/*
 * Checks the message tab's six kinds of message: each row's name, count and unread badge. The test
 * then opens the system messages and returns by resuming the main screen. It waits for that row's
 * badge to clear while the received-messages badge stays, and finally checks that 写消息 starts the
 * compose screen.
 */
package cn.dravaria.tfks.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.dravaria.tfks.Backend;
import cn.dravaria.tfks.MainActivity;
import cn.dravaria.tfks.R;
import cn.dravaria.tfks.ui.main.message.SendMessageActivity;
import cn.dravaria.tfks.ui.main.message.SendMsgListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 消息 tab (J22): the count of each kind of message. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void eachKindShowsItsCountAndUnreadBadgeAndOpensItsList() throws Exception {
        MainActivity main = Backend.openMain();
        View tab = Backend.tab(main, 2);
        RecyclerView rows = tab.findViewById(R.id.class_recylayot);
        // Rows come in a fixed order, matched by index to the names and counts below; in the
        // fixture only 作业消息 has an empty count.
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 6);
        String[] names = {"收到消息", "已发消息", "作业消息", "系统消息", "申请消息", "邀请消息"};
        String[] counts = {"1条", "1条", "", "1条", "1条", "1条"};
        for (int i = 0; i < 6; i++) {
            View row = Backend.row(rows, i);
            assertNotNull(names[i], Backend.find(row, names[i]));
            assertEquals(names[i], counts[i], ((TextView) row.findViewById(R.id.msg_num_id)).getText().toString());
            // the sent messages have no unread badge
            assertEquals(names[i], i != 1 && i != 2, row.findViewById(R.id.msg_un_num_id).isShown());
        }

        // reading the system messages, then coming back, clears their badge
        Backend.row(rows, 3).performClick();
        SendMsgListActivity system = Backend.next(main, SendMsgListActivity.class);
        // Row index 3 passes type 3, which selects the system messages.
        assertEquals(3, system.getIntent().getIntExtra("type", -1));
        RecyclerView list = system.findViewById(R.id.sendlist_recylayot);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // The badge is only expected to go after the main screen resumes, so the next line waits
        // rather than asserting at once.
        Backend.resume(main);
        Backend.idleUntil(() -> !Backend.row(rows, 3).findViewById(R.id.msg_un_num_id).isShown());
        assertTrue(Backend.row(rows, 0).findViewById(R.id.msg_un_num_id).isShown());
        Backend.click(tab, "写消息");
        assertEquals(SendMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
