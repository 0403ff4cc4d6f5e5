/*
 * Builds the home screen: a fixed, non-scrolling three-column grid of six entries, each of which
 * opens a different screen or page. Entries 0 and 4 first check that the logged-in teacher has a
 * school id; without one, showShcoolView opens a bind-school dialog instead. The isShowHong flag
 * is set by the "HONGDIAN" event and cleared when entry 1 is tapped, and convert reads it on every
 * rebind. A guide overlay highlights cell 4 until FileSaveManager records it as seen. bPermission
 * is set in initView, updated by onRequestPermissionsResult, and gates navigation from the dialog
 * and from the guide dismissal.
 */
package cn.dravaria.tfks.ui.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.schemeutils.utils.WmbbUtils;
import cn.dravaria.tfks.ui.login.LoginActivity;
import cn.dravaria.tfks.ui.login.SelectSchoolActivity;
import cn.dravaria.tfks.ui.main.checkhomework.CheckHomeWorkActivity;
import cn.dravaria.tfks.ui.main.checkhomework.WordHgActivity;
import cn.dravaria.tfks.ui.main.classmanage.ClazzManagerActivity;
import cn.dravaria.tfks.ui.main.homework.HomeWorkActivity;
import cn.dravaria.tfks.ui.message.MessageListActivity;
import cn.dravaria.tfks.utils.StringUtils;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.gyf.barlibrary.ImmersionBar;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhl.userguideview.UserGuideView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

/**
 * 主页
 */

public class HomePageFragment extends BaseFragment {
    @BindView(R.id.title_id)
    NormalTitleBar titleId;
    @BindView(R.id.ajia_title)
    TextView ajiaTitle;
    @BindView(R.id.homepage_icon)
    ImageView homepageIcon;
    @BindView(R.id.ajia)
    LinearLayout ajia;
    @BindView(R.id.wave)
    ImageView wave;
    @BindView(R.id.home_page_gridview)
    RecyclerView homePageGridview;
    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;
    @BindView(R.id.yindao_id)
    UserGuideView yindao_id;

    /**
     * Icon ids line up by index with getitemNames, and convert indexes both arrays by holder
     * position. Adding an entry means growing both arrays and the switch in onItemClick together,
     * or binding fails with an index error.
     */
    private int[] getImageResIDs = {R.mipmap.assign_work, R.mipmap.inter_class, R.mipmap.comment_homework, R.mipmap.hot_recommand, R.mipmap.bangjiguanli_icon, R.mipmap.notice};
    /**
     * These names are the adapter's data list, so their count, six, sets the number of grid cells,
     * and their order fixes the positions used by the click switch.
     */
    private String[] getitemNames = {"布置作业", "我的消息", "检查作业", "作业回顾", "班级管理", "推荐好友"};
    private CommonRecycleViewAdapter adapter;
    /**
     * Controls the badge on cell 1. convert reads it only while binding, so every change is
     * followed by notifyDataSetChanged to take effect.
     */
    boolean isShowHong;

    @Override
    protected void immersionInit() {
        ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(true).statusBarColor(R.color.colorPrimary).keyboardEnable(true).init();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.homepage_fragment;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        titleId.setTitleText("小佳老师");
        titleId.setTvLeftVisiable(false);
        // If any permission is missing, a request is issued here and false is stored. The final
        // answer arrives later in onRequestPermissionsResult.
        bPermission = checkPublishPermission();

        // Refreshing reloads no data. It only shows the pull spinner and hides it after a fixed
        // delay.
        materialRefreshLayout.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                //刷新结束
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 3000 ms after onRefresh, so every pull shows the spinner for three
                        // seconds whatever happens meanwhile.
                        materialRefreshLayout.finishRefresh();
                    }
                }, 3000);
                //刷新结束，并不在加载更多
                materialRefreshLayout.finishRefreshLoadMore();
            }

            @Override
            public void onfinish() {

            }

        });
        adapter = new CommonRecycleViewAdapter<String>(getActivity(), R.layout.homepage_item, Arrays.asList(getitemNames)) {
            @Override
            public void convert(ViewHolderHelper helper, String item) {
                // The holder position, not the item string, picks the icon and label, so both
                // arrays must keep the data list's order.
                helper.setBackgroundRes(R.id.item_icon, getImageResIDs[helper.getViewHolderPosition()]);
                helper.setText(R.id.item_name, getitemNames[helper.getViewHolderPosition()]);
                // Reset before the position check because a recycled holder may still show the
                // badge it had at position 1.
                helper.getView(R.id.new_tips).setVisibility(View.GONE);
                if (helper.getViewHolderPosition() == 1) {
                    if (isShowHong) {
                        helper.getView(R.id.new_tips).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.new_tips).setVisibility(View.GONE);

                    }

                }

                // Cell 4 is the guide's highlight target while the guide is unseen. It is
                // re-applied on each bind so the highlight follows whichever view is currently
                // bound there.
                if (helper.getViewHolderPosition() == 4) {
                    if (!FileSaveManager.getYindao()) {
                        yindao_id.setVisibility(View.VISIBLE);
                        yindao_id.setHighLightView(helper.getConvertView());
                    }
                }

            }
        };

        // Scrolling is turned off in both directions, so the six cells always sit as two full rows
        // of three.
        homePageGridview.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        homePageGridview.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // Cases follow the order of getitemNames: 0 assign homework, 1 messages, 2 check
                // homework, 3 review, 4 class management, 5 recommend.
                switch (position) {
                    case 0:
                        // With an empty school id, the dialog is shown and the method returns
                        // without navigating. Only positions 0 and 4 apply this gate.
                        if (StringUtils.isEmpty(FileSaveManager.getUser().data.getTeacher().getSchoolId())) {
                            showShcoolView();
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // An empty pushJson value is passed on entry from the grid.
                        bundle.putString("pushJson", "");
                        startActivity(HomeWorkActivity.class, bundle);
                        break;
                    case 1:
                        // Clears the badge before leaving; the rebind makes convert hide new_tips
                        // on cell 1.
                        isShowHong = false;
                        adapter.notifyDataSetChanged();
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), MessageListActivity.class);
                        startActivity(intent);

                        break;
                    case 2:
                        startActivity(CheckHomeWorkActivity.class);
                        break;
                    case 3:
                        startActivity(WordHgActivity.class);

                        break;
                    case 4:
                        if (StringUtils.isEmpty(FileSaveManager.getUser().data.getTeacher().getSchoolId())) {
                            showShcoolView();
                            return;
                        }
                        startActivity(new Intent(getActivity(), ClazzManagerActivity.class));
                        break;
                    case 5:
                        // Opens the recommendation page through the scheme helper instead of
                        // starting an activity directly.
                        WmbbUtils.openWmbbScheme(getActivity(), "ajiat://host/jump?title=推荐好友&type=0&url=https://api.host.example/appweb/recommend/rec_teacher.html");
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });

        // Sent after a school is bound. It closes any open bind-school dialog, and a null payload
        // is ignored.
        mRxManager.on("BANGDINGSCHOOL", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o == null) {
                    return;
                }
                if (normalAlertDialog != null) {
                    normalAlertDialog.dismiss();
                }

            }
        });
        // Any payload, including null, turns the message badge on.
        mRxManager.on("HONGDIAN", new Action1<Object>() {
            @Override
            public void call(Object o) {
                isShowHong = true;
                adapter.notifyDataSetChanged();

            }
        });
        if (!bPermission) {
            return;
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. Returning from SelectSchoolActivity without binding a school
        // therefore brings the dialog back, and a logged-out user is sent to LoginActivity each
        // time.
        if (FileSaveManager.isLogin()) {
            if (StringUtils.isEmpty(FileSaveManager.getUser().data.getTeacher().getSchoolId())) {
                showShcoolView();
            }

        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        // Reassigned on every resume. Dismissing the guide records it as seen, hides the overlay
        // and rebinds so cell 4 stops re-showing it. It then applies the same school and
        // permission gates before opening class management.
        yindao_id.setOnDismissListener(new UserGuideView.OnDismissListener() {
            @Override
            public void onDismiss() {
                FileSaveManager.saveYindao(true);
                yindao_id.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                if (StringUtils.isEmpty(FileSaveManager.getUser().data.getTeacher().getSchoolId())) {
                    showShcoolView();
                    return;
                }
                // Without permission, a new request is made and nothing opens. The user must act
                // again after granting.
                if (!bPermission) {
                    bPermission = checkPublishPermission();
                    return;
                }
                startActivity(new Intent(getActivity(), ClazzManagerActivity.class));
            }
        });


    }

    /**
     * Holds at most one dialog. showShcoolView closes the previous one first, so a resume and a
     * click in a row do not stack two dialogs.
     */
    NormalAlertDialog normalAlertDialog = null;

    public void showShcoolView() {

        if (normalAlertDialog != null) {
            normalAlertDialog.dismiss();
            normalAlertDialog = null;
        }

        // Touching outside cannot close it; only the buttons or the "BANGDINGSCHOOL" event do.
        normalAlertDialog = new NormalAlertDialog.Builder(getActivity())
                .setCanceledOnTouchOutside(false)
                .setTitleVisible(true)
                .setTitleText("绑定学校")
                .setContentText("您需要绑定学校才可使用该功能")
                .setLeftButtonText("暂不绑定")
                .setRightButtonText("去绑定")
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        // Declining also marks the guide as seen and hides it, so it will not
                        // reappear over the grid.
                        FileSaveManager.saveYindao(true);
                        yindao_id.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        normalAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // The dialog stays open here. It closes when the "BANGDINGSCHOOL" event
                        // arrives after a school is bound.
                        if (!bPermission) {
                            bPermission = checkPublishPermission();
                            return;
                        }
                        startActivity(new Intent(getActivity(), SelectSchoolActivity.class));
                    }
                })
                .build();
        normalAlertDialog.show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // 申请定位权限
    private boolean bPermission = false;

    private boolean checkPublishPermission() {
        // onRequestPermissionsResult matches this value with the literal 100, so both must change
        // together.
        final int WRITE_PERMISSION_REQ_CODE = 100;
        // Below API 23 there is no runtime request, so the method falls through to true.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList();
            if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);

            }
            if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.READ_PHONE_STATE);
            }

            // Returns false whenever at least one of the three is missing, for example if only
            // READ_PHONE_STATE is denied. The request result arrives asynchronously.
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(getActivity(),
                        permissions.toArray(new String[0]),
                        WRITE_PERMISSION_REQ_CODE);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Must match WRITE_PERMISSION_REQ_CODE. One denial leaves bPermission as it was. An empty
        // grantResults also leaves it as it was.
        if (requestCode == 100 && grantResults.length > 0) {
            // Every entry must be granted. For example, [GRANTED, DENIED] returns at the second
            // entry and leaves the flag unchanged.
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            bPermission = true;
        }
    }
}
