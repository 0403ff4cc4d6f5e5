/*
 * Shows the message centre: six fixed category rows, each with a total count and an unread badge,
 * fetched from the server for the stored teacher. initView sets up the title bar, the list and its
 * adapter. Every onResume requests the counts, and returnData copies them into per-category
 * counters and refills the adapter, which makes convert re-read those counters by row position.
 * Tapping a row opens the message list screen with the row index as its type. The order of
 * itemName, the position switch in convert and the type codes in returnData must stay in step.
 */
package cn.dravaria.tfks.ui.main;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.MsgListBean;
import cn.dravaria.tfks.ui.main.message.SendMessageActivity;
import cn.dravaria.tfks.ui.main.message.SendMsgListActivity;
import cn.dravaria.tfks.widget.SCommonItemDecoration;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.jaydenxiao.common.base.BaseNewFragment;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseNewFragment {
    @BindView(R.id.class_recylayot)
    RecyclerView classRecylayot;

    @BindView(R.id.title_view)
    NormalTitleBar titleView;

    @BindView(R.id.message_add_send_id)
    ImageView messageAddSendId;

    private String type;
    /**
     * Row labels in display order. Each label's index is the position convert uses to pick
     * counters and the type passed to the list screen.
     */
    String[] itemName = {"收到消息", "已发消息", "作业消息", "系统消息", "申请消息", "邀请消息"};
    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    /**
     * Total of sent messages, taken from the response's send value. It has no unread counterpart,
     * and its row never shows a badge.
     */
    private int sendCount = 0;

    /**
     * Total counts per received category, set by returnData from the matching type code and read
     * by convert.
     */
    private int shoudaoCount = 0;
    private int workCount = 0;
    private int sysCount = 0;
    private int applyCount = 0;
    private int yaoqingCount = 0;

    /**
     * Unread counts for the same categories, shown as each row's badge.
     */
    private int unshoudaoCount = 0;
    private int unworkCount = 0;
    private int unsysCount = 0;
    private int unapplyCount = 0;
    private int unyaoqingCount = 0;

    /**
     * Filled from itemName in initView and re-added to the adapter on each successful response.
     * The adapter therefore starts empty, and rows first appear after the first qualifying
     * response.
     */
    List<String> listMsg = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.message_list_view;
    }

    @Override
    public void initView() {
        // The back button is hidden; the right-hand title text opens the compose screen.
        titleView.setBackVisibility(false);
        titleView.setTitleText("消息列表");
        titleView.setRightTitleVisibility(true);
        titleView.setRightTitle("写消息");
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SendMessageActivity.class);
            }
        });


        // The add button stays hidden, so composing a message goes through the title bar text
        // instead.
        messageAddSendId.setVisibility(View.GONE);

        classRecylayot.setLayoutManager(new LinearLayoutManager(getActivity()));
        classRecylayot.addItemDecoration(SCommonItemDecoration.getSCommonItemDecoration(0, 1));
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<String>(getActivity(), R.layout.message_list_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, String itemData) {

                helper.setText(R.id.msg_list_item_text, itemData);
                // Row height is converted from 55 dp with dip2px, so rows have the same physical
                // size across screen densities.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(55));
                // Rows 2 and 4 get a 25-pixel top margin (raw pixels, not converted), splitting
                // the list visually into rows 0–1, 2–3 and 4–5.
                if (helper.getViewHolderPosition() == 2 || helper.getViewHolderPosition() == 4) {
                    layoutParams.topMargin = 25;
                } else {
                    layoutParams.topMargin = 0;
                }
                helper.getConvertView().setLayoutParams(layoutParams);
                int count = 0;
                int counUnt = 0;
                int resId = R.mipmap.msg_shoudao_icon;
                // Counters and icon are chosen by adapter position, not by label text, so
                // reordering itemName without this switch mismatches them. For position 1, both
                // values come from sendCount.
                switch (helper.getViewHolderPosition()) {
                    case 0:
                        count = shoudaoCount;
                        counUnt = unshoudaoCount;
                        resId = R.mipmap.msg_shoudao_icon;
                        break;
                    case 1:
                        count = sendCount;
                        counUnt = sendCount;
                        resId = R.mipmap.msg_send_icon;
                        break;
                    case 2:
                        count = workCount;
                        counUnt = unworkCount;
                        resId = R.mipmap.msg_homework_icon;
                        break;
                    case 3:
                        count = sysCount;
                        counUnt = unsysCount;
                        resId = R.mipmap.msg_sys_icon;
                        break;
                    case 4:
                        count = applyCount;
                        counUnt = unapplyCount;
                        resId = R.mipmap.msg_shenqing_icon;
                        break;
                    case 5:
                        count = yaoqingCount;
                        counUnt = unyaoqingCount;
                        resId = R.mipmap.msg_yaoqing_icon;
                        break;
                }
                helper.setImageDrawable(R.id.msg_icon_id, ContextCompat.getDrawable(getActivity(), resId));
                // The total is shown as the number followed by 条, so 12 becomes 12条. Zero or a
                // negative value blanks the text.
                if (count > 0) {
                    helper.setText(R.id.msg_num_id, count + "条");
                } else {
                    helper.setText(R.id.msg_num_id, "");
                }
                // The badge is never shown on row 1, even though counUnt there equals sendCount.
                // On row 0, for example, an unshoudaoCount of 3 shows a badge reading 3, while 0
                // hides it.
                if (counUnt > 0 && helper.getViewHolderPosition() != 1) {
                    helper.getView(R.id.msg_un_num_id).setVisibility(View.VISIBLE);
                    helper.setText(R.id.msg_un_num_id, counUnt + "");
                } else {
                    helper.getView(R.id.msg_un_num_id).setVisibility(View.GONE);
                }

            }
        };
        classRecylayot.setAdapter(commonRecycleViewAdapter);

        // Rebuilt on each initView so that a recreated view does not append the labels twice.
        listMsg = new ArrayList<>();
        for (int i = 0; i < itemName.length; i++) {
            listMsg.add(itemName[i]);
        }

        commonRecycleViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", position);
                startActivity(SendMsgListActivity.class, bundle);

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        titleView.getRlCommonTitle().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        // From API 23 the status bar can draw dark icons, so only the font is switched to dark.
        // Older versions cannot do that, so the alpha_40_black colour is set behind the icons and
        // the layout fits system windows instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mImmersionBar
                    .statusBarColorTransformEnable(false)
                    .statusBarDarkFont(true)
                    .keyboardEnable(true)
                    .init();
        } else {
            mImmersionBar.statusBarColor(R.color.alpha_40_black)
                    .statusBarColorTransformEnable(false)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .keyboardEnable(true)
                    .init();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so changes made on other screens show up on return. This call
        // requires a stored user whose data contains a teacher.
        getMsgTypeRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId());
    }

    @Override
    public void initPresenter() {

    }

    public void getMsgTypeRequest(String id) {
        // _onError is empty, so a failed request leaves the counters and rows as they were.
        mRxManager.add(ApiRequest.getMsgTypeData(id)
                .subscribe(new RxSubscriber<MsgListBean>(getActivity(), false) {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(MsgListBean data) {
                        returnData(data);
                    }

                    @Override
                    protected void _onError(String message) {
                    }

                }));
    }

    public void returnData(MsgListBean data) {
        // Nothing is updated unless the response succeeded and carries a non-empty receive map. In
        // that case the rows are not refreshed either.
        if (data.success() && data.getData() != null && data.getData().getReceive() != null) {
            if (data.getData().getReceive().size() > 0) {
                // The map values are copied into a list. Only each bean's type code decides which
                // counters it sets, so entry order doesn't matter unless two beans share a code,
                // in which case the later one wins.
                List<MsgListBean.DataBean.ReceiveBean> list = new ArrayList<>(data.getData().getReceive().values());
                for (MsgListBean.DataBean.ReceiveBean bean : list) {
                    // Type codes map to rows as follows: 00 to received (row 0), 01 to homework
                    // (row 2), 02 to system (row 3), 04 to invitation (row 5) and 05 to
                    // application (row 4). Any other code is ignored, and a category missing from
                    // the response keeps its previous counts.
                    if (bean.getType().equals("00")) {
                        shoudaoCount = bean.getNotifyCount();
                        unshoudaoCount = bean.getUnreadNotifyCount();
                    } else if (bean.getType().equals("01")) {
                        workCount = bean.getNotifyCount();
                        unworkCount = bean.getUnreadNotifyCount();
                    } else if (bean.getType().equals("02")) {
                        sysCount = bean.getNotifyCount();
                        unsysCount = bean.getUnreadNotifyCount();
                    } else if (bean.getType().equals("04")) {
                        yaoqingCount = bean.getNotifyCount();
                        unyaoqingCount = bean.getUnreadNotifyCount();
                    } else if (bean.getType().equals("05")) {
                        applyCount = bean.getNotifyCount();
                        unapplyCount = bean.getUnreadNotifyCount();
                    }
                }
                // The sent total is read from a separate send value, outside the receive map.
                sendCount = data.getData().getSend();
                // Clearing and re-adding the same labels forces every row to rebind, which is how
                // the new counter values reach convert.
                commonRecycleViewAdapter.clear();
                commonRecycleViewAdapter.addAll(listMsg);
            }
        }
    }

}
