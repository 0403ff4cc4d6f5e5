/*
 * Shows the teacher's thanks-coin balance and a two-tab list of coin change records, gained and
 * spent. initView styles the gain tab as selected and shows the cached balance from
 * FileSaveManager. Each onResume fetches the records for the current direction and refreshes the
 * balance from the server. The tab handlers restyle the header, flip both flags and refetch.
 * getListRequest files each response by direction and copies the selected tab's list into
 * notesShowList, which the adapter renders.
 */
package cn.dravaria.tfks.ui.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.adapter.ThanksCoinListAdapter;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.ChangeLog;
import cn.dravaria.tfks.bean.ChangelogBean;
import cn.dravaria.tfks.bean.CoinBeans;
import cn.dravaria.tfks.bean.UserTeacherBean;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

// 我的感恩币
public class ThanksCoinActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.coin_num)
    TextView coinNum;
    @BindView(R.id.coin_duihuan_id)
    TextView coin_duihuan_id;
    @BindView(R.id.get_notes)
    TextView getNotes;
    @BindView(R.id.pay_notes)
    TextView payNotes;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.get_notes_icon)
    View getNotesIcon;
    @BindView(R.id.pay_notes_icon)
    View payNotesIcon;
    @BindView(R.id.tab_icon_layout)
    LinearLayout tabIconLayout;
    @BindView(R.id.notes_date)
    TextView notesDate;
    @BindView(R.id.notes_num)
    TextView notesNum;
    @BindView(R.id.notes_reason)
    TextView notesReason;
    @BindView(R.id.notes_layout)
    LinearLayout notesLayout;
    @BindView(R.id.notes_listview)
    ListView notesListview;
    private ThanksCoinListAdapter adapter;
    /**
     * notesShowList is the list the adapter was built with; it is only cleared and refilled, never
     * reassigned, so notifyDataSetChanged is enough to show new records. notesGetList and
     * notesPayList keep the last successful response for each direction.
     */
    private List<ChangeLog> notesShowList = new ArrayList<>();
    private List<ChangeLog> notesGetList = new ArrayList<>();
    private List<ChangeLog> notesPayList = new ArrayList<>();
    /**
     * isGetNotes records which tab is shown and decides which stored list is displayed; isGain
     * is the direction flag sent with the request and decides which list its response is stored
     * in. The tab handlers always switch both together.
     */
    private boolean isGetNotes = true;
    private int getPageIndex = 0;
    private int payPageIndex = 0;
    private boolean isGain = true;

    @Override
    public int getLayoutId() {
        return R.layout.thanks_coin_activity;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        titleView.setTitleText("我的感恩币");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HelpFeedbackActivity.class);
            }
        });

        adapter = new ThanksCoinListAdapter(this, notesShowList);
        notesListview.setAdapter(adapter);
        // Shows the balance cached in the stored user at once; updateCoin overwrites it when the
        // server answers. Concatenating with an empty string turns the coin value into text.
        coinNum.setText(""+ FileSaveManager.getUser().data.getTeacher().getCoin());

        getNotes.setTextColor(getResources().getColor(R.color.blue));
        payNotes.setTextColor(getResources().getColor(R.color.text_main));
        notesDate.setText("获取时间");
        notesNum.setText("获取数量");
        notesReason.setText("获取缘由");
        getNotesIcon.setBackgroundResource(R.color.blue);
        payNotesIcon.setBackgroundResource(R.color.white);
        isGain = true;
        coinNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ShopHomeActivity.class);
            }
        });
        coin_duihuan_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ShopHomeActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on each return to the screen, so the records for the tab last shown (isGain keeps
        // its value) and the balance are both fetched again.
        super.onResume();
        getListRequest("coin");
        updateCoin();
    }

    @OnClick(R.id.get_notes)
    public void onGetNotesClicked() {
        // Only a real tab switch restyles and refetches; tapping the tab already shown just
        // reasserts isGetNotes. Example: on the spent tab (isGetNotes false), a tap sets isGain
        // true, requests gain records, then marks the gain tab shown.
        if (!isGetNotes) {
            getNotes.setTextColor(getResources().getColor(R.color.blue));
            payNotes.setTextColor(getResources().getColor(R.color.text_main));
            notesDate.setText("获取时间");
            notesNum.setText("获取数量");
            notesReason.setText("获取缘由");
            getNotesIcon.setBackgroundResource(R.color.blue);
            payNotesIcon.setBackgroundResource(R.color.white);
            isGain = true;
            getListRequest("coin");
        }
        isGetNotes = true;

    }

    @OnClick(R.id.pay_notes)
    public void onPayNotesClicked() {
        // Mirror of onGetNotesClicked: from the gain tab, a tap switches the header to spending,
        // moves the blue underline to payNotesIcon and requests records with isGain false.
        if (isGetNotes) {
            getNotes.setTextColor(getResources().getColor(R.color.text_main));
            payNotes.setTextColor(getResources().getColor(R.color.blue));
            notesDate.setText("消费时间");
            notesNum.setText("消费数量");
            notesReason.setText("消费缘由");
            getNotesIcon.setBackgroundResource(R.color.white);
            payNotesIcon.setBackgroundResource(R.color.blue);
            isGain = false;
            getListRequest("coin");
        }
        isGetNotes = false;
    }

    /**
     * The direction comes from the isGain field, not a parameter, so callers set isGain before
     * calling; both callers pass "coin" as changeType.
     */
    public void getListRequest(String changeType) {
        // Copied at request time because the anonymous subscriber can only read a final local and
        // the field may flip before the response arrives.
        final boolean forGain = isGain;
        mRxManager.add(ApiRequest.ListTeacherChangeLog(FileSaveManager.getUser().data.getTeacher().getTeacherId(), changeType, isGain, 0, 1000).subscribe(new RxSubscriber<ChangelogBean>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ChangelogBean changelogBean) {

                // A response without data is dropped silently, with no toast, so the previous
                // records stay on screen.
                if (changelogBean.getData() == null) {
                    return;
                }
                if (changelogBean.success()) {
                    // The target list is picked by the direction that was requested; the shown
                    // list follows the tab selected when the response arrives.
                    if (forGain) {
                        notesGetList.clear();
                        notesGetList.addAll(changelogBean.getData().getChangeLogs());
                    } else {
                        notesPayList.clear();
                        notesPayList.addAll(changelogBean.getData().getChangeLogs());
                    }
                    // Rebuilt from the stored lists, so a late spent-records response that arrives
                    // after switching to the gain tab updates notesPayList but leaves the gain
                    // records displayed.
                    notesShowList.clear();
                    notesShowList.addAll(isGetNotes ? notesGetList : notesPayList);

                    adapter.notifyDataSetChanged();
                } else {
                    ToastUitl.showShort(changelogBean.message);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * Requests the balance with the QueryTeacherCoin action and both other parameters null; on
     * success it saves the value into the stored user before showing it, so the cached value
     * initView displays stays current.
     */
    public void updateCoin() {
        mRxManager.add(ApiRequest.getCoinRequest(ApiToJson.getParmData(null, null, "QueryTeacherCoin")).subscribe(new RxSubscriber<CoinBeans>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(CoinBeans changelogBean) {
                if (changelogBean.success()) {
                    UserTeacherBean bean = FileSaveManager.getUser();
                    bean.data.getTeacher().setCoin(changelogBean.getData().getCoin());
                    FileSaveManager.saveUser(bean);
                    // The binding's unbind nulls coinNum, so a response arriving after the views
                    // are released must skip the text; the saved user is still updated.
                    if (coinNum != null){
                        coinNum.setText(""+FileSaveManager.getUser().data.getTeacher().getCoin());
                    }
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

}
