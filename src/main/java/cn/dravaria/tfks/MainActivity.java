/*
 * Runs the main screen: a four-tab bottom bar that switches among four fragments kept in one
 * container, plus startup work for push registration, session expiry and app updates. onCreate
 * builds the tabs, adds or restores the fragments and shows the saved or first tab, then
 * subscribes to bus events and starts the update check. Switching tabs hides three fragments and
 * shows one, so all four stay attached for the activity's life. The selected tab index survives
 * recreation through the saved-state bundle. Permission and activity results go either to the
 * update check or to the user center fragment.
 */
package cn.dravaria.tfks;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.dravaria.tfks.app.AppApplication;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.TabEntity;
import cn.dravaria.tfks.jpush.MyReceiver;
import cn.dravaria.tfks.ui.main.ClazzFragment;
import cn.dravaria.tfks.ui.main.MessageFragment;
import cn.dravaria.tfks.ui.main.NewHomePageFragment;
import cn.dravaria.tfks.ui.main.UserCenterFragment;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.utils.UpdateVersoinManager;
import cn.jpush.android.api.JPushInterface;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaydenxiao.common.base.BaseNewActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;

import rx.functions.Action1;

public class MainActivity extends BaseNewActivity {

    /**
     * Filled in initTab with one entry per title, in the same order as the fragment indexes used
     * by switchTo.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    NewHomePageFragment homePageFragment;
    MessageFragment messageFragment;
    ClazzFragment clazzFragment;
    UserCenterFragment userCenterFragment;

    @BindView(R.id.bottom_line1)
    View bottomLine1;
    @BindView(R.id.bottom_line2)
    View bottomLine2;

    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.top_view_id)
    View top_view_id;


    /**
     * Titles and both icon arrays are read by the same index in initTab, so they must stay the
     * same length and order; position 0 is home, 1 class, 2 messages and 3 user center, matching
     * the cases in switchTo.
     */
    private String[] mTitles = {"首页", "班级", "消息", "我的"};
    private int[] mIconUnselectIds = {R.mipmap.home_page, R.mipmap.clazz_home_icon, R.mipmap.msg_home_icon, R.mipmap.user_center,};
    private int[] mIconSelectIds = {R.mipmap.home_page_selected, R.mipmap.clazz_home_selected, R.mipmap.msg_selected, R.mipmap.user_center_selected};
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    /**
     * Static, so the measured height is shared by every instance and kept when the activity is
     * recreated; it is set in onCreate.
     */
    private static int tabLayoutHeight;

    private boolean bPermission = false;
    /**
     * The two request codes must differ: onRequestPermissionsResult sends 110 to the update check
     * and 100 to the user center fragment.
     */
    private final int WRITE_PERMISSION_REQ_CODE = 100;
    private final int REQUESTPERMISSION = 110;

    @Override
    public int getLayoutId() {
        // onCreate relies on the views in this layout being bound once super.onCreate returns,
        // because initTab uses tabLayout right after.
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tabs must exist before initFragment runs, since it calls setCurrentTab on them.
        initTab();
        initFragment(savedInstanceState);
        // Zero specs mean unspecified, so this gives the bar's natural height before any layout
        // pass has run.
        tabLayout.measure(0, 0);
        tabLayoutHeight = tabLayout.getMeasuredHeight();
        // A "HONGDIAN" bus event puts a dot on tab 2, the messages tab; switchTo(2) clears it
        // again.
        mRxManager.on("HONGDIAN", new Action1<Object>() {
            @Override
            public void call(Object o) {
                tabLayout.showDot(2);
            }
        });
        initui();
        // Starts the update check, asking for storage permission first if needed.
        upData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Lets the bar helper adjust the layout when the soft keyboard opens.
        mImmersionBar.keyboardEnable(true).init();
    }

    private void initTab() {
        // An icon array shorter than mTitles would throw here.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        // Selecting a tab switches the visible fragment; reselecting the current tab does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchTo(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void initFragment(Bundle savedInstanceState) {
        // Defaults to the home tab when there is no saved state.
        int selectTabIndex = 0;
        FragmentTransaction fts = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager has already restored the four fragments, so they
        // are looked up by the tags given when they were added. Creating them again would stack
        // duplicates in the container.
        if (savedInstanceState != null) {
            homePageFragment = (NewHomePageFragment) getSupportFragmentManager().findFragmentByTag("homePageFragment");
            userCenterFragment = (UserCenterFragment) getSupportFragmentManager().findFragmentByTag("userCenterFragment");
            clazzFragment = (ClazzFragment) getSupportFragmentManager().findFragmentByTag("clazzFragment");
            messageFragment = (MessageFragment) getSupportFragmentManager().findFragmentByTag("messageFragment");
            // Written by onSaveInstanceState; getInt gives 0 when the key is missing.
            selectTabIndex = savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION");
        } else {
            homePageFragment = new NewHomePageFragment();
            userCenterFragment = new UserCenterFragment();
            clazzFragment = new ClazzFragment();
            messageFragment = new MessageFragment();
            // All four go into the same container, and switchTo leaves only one of them visible.
            fts.add(R.id.framelayout, homePageFragment, "homePageFragment");
            fts.add(R.id.framelayout, userCenterFragment, "userCenterFragment");
            fts.add(R.id.framelayout, clazzFragment, "clazzFragment");
            fts.add(R.id.framelayout, messageFragment, "messageFragment");

        }
        // On the restore path this commits an empty transaction.
        fts.commit();
        //默认选中第一个Item
        switchTo(selectTabIndex);
        // Keeps the bar's highlight in step with the fragment shown, since switchTo does not
        // change the selected tab.
        tabLayout.setCurrentTab(selectTabIndex);
    }

    /**
     * Shows one fragment and hides the other three in a single transaction; an index outside 0 to
     * 3 matches no case and nothing is committed. For example, tabIndex 2 shows messageFragment
     * and also removes the dot that "HONGDIAN" set. commitAllowingStateLoss lets the switch go
     * through even after state has been saved.
     */
    private void switchTo(int tabIndex) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (tabIndex) {
            case 0:
                ft.hide(userCenterFragment);
                ft.hide(clazzFragment);
                ft.hide(messageFragment);
                ft.show(homePageFragment);
                ft.commitAllowingStateLoss();
                break;
            case 1:
                ft.hide(homePageFragment);
                ft.hide(messageFragment);
                ft.hide(userCenterFragment);
                ft.show(clazzFragment);
                ft.commitAllowingStateLoss();
                break;
            case 2:
                ft.hide(homePageFragment);
                ft.hide(clazzFragment);
                ft.hide(userCenterFragment);
                ft.show(messageFragment);
                ft.commitAllowingStateLoss();
                tabLayout.hideMsg(2);
                break;
            case 3:
                ft.hide(homePageFragment);
                ft.hide(clazzFragment);
                ft.hide(messageFragment);
                ft.show(userCenterFragment);
                ft.commitAllowingStateLoss();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing. With false, the move
        // happens only when this activity is the task root, and returning true consumes the key
        // either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按返回键，隐藏不退出
            this.moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 保存当前选中的tab位置
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        LogUtils.loge("onSaveInstanceState进来了1");
        // If the views are not bound, nothing is saved and initFragment falls back to tab 0.
        if (tabLayout != null) {
            LogUtils.loge("onSaveInstanceState进来了2");
            savedInstanceState.putInt("HOME_CURRENT_TAB_POSITION", tabLayout.getCurrentTab());
        }
    }

    /**
     * Holds the session-expired dialog that is showing, so a repeated event can dismiss it before
     * a new one is built.
     */
    NormalAlertDialog normalAlertDialog;

    /**
     * 监听登录失效并上报极光推送注册id
     */
    private void initui() {
        // JPush is initialised here, before getRegistrationID is called below.
        JPushInterface.init(getApplicationContext());
        mRxManager.on("RELOADLOGIN", new Action1<Object>() {
            @Override
            public void call(Object recvOject) {
                // The payload is cast to Integer and unboxed, so a payload of another type throws
                // ClassCastException. Only code 2, session expired, is handled.
                int pos = (int) recvOject;
                if (pos == 2) {//登陆失效
                    // The dialog is built on whichever activity is in front, so nothing is shown
                    // when AppManager has none.
                    if (AppManager.getAppManager().currentActivity() == null) {
                        return;
                    }
                    if (normalAlertDialog != null) {
                        // the older dialog goes without its logout, which would close the new one too
                        normalAlertDialog.getDialog().setOnDismissListener(null);
                        normalAlertDialog.dismiss();
                        normalAlertDialog = null;
                    }
                    // Touching outside is disabled, so the dialog only ends through its button or
                    // some other dismiss such as the back key.
                    normalAlertDialog = new NormalAlertDialog.Builder(AppManager.getAppManager().currentActivity())
                            .setCanceledOnTouchOutside(false)
                            .setTitleVisible(true).setTitleText("登录失效")
                            .setContentText("登录身份失效，请重新登录!")
                            .setSingleMode(true)
                            .setSingleButtonText("确定")
                            .setSingleListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dismiss listener is removed before dismissing so that
                                    // logoutUser runs once, not twice.
                                    normalAlertDialog.getDialog().setOnDismissListener(null);
                                    normalAlertDialog.dismiss();
                                    AppApplication.logoutUser();
                                }
                            }).build();
                    // Puts a failure icon above the message text with 10 px of padding.
                    normalAlertDialog.getContenTextView().setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(MainActivity.this, R.mipmap.tips_fail), null, null);
                    normalAlertDialog.getContenTextView().setCompoundDrawablePadding(10);
                    // Any other way the dialog closes, such as the back key, still logs the user
                    // out.
                    normalAlertDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            normalAlertDialog.dismiss();
                            AppApplication.logoutUser();
                        }
                    });
                    normalAlertDialog.show();
                }
            }
        });
        // Reports the push registration id together with the teacher id. A stored id is reused;
        // otherwise the id from JPush is saved first. When JPush returns an empty id, nothing is
        // reported in this call.
        if (!StringUtils.isEmpty(FileSaveManager.getRecvId())) {//已有极光注册id
            MyReceiver.getListRecvRequest(this, FileSaveManager.getUser().data.getTeacher().getTeacherId(), FileSaveManager.getRecvId(), false);
        } else {
            String results = JPushInterface.getRegistrationID(this);
            if (!StringUtils.isEmpty(results)) {
                FileSaveManager.saveRecvId(results);
                MyReceiver.getListRecvRequest(this, FileSaveManager.getUser().data.getTeacher().getTeacherId(), FileSaveManager.getRecvId(), false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each JPush resume call here is matched by a pause call in onPause.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }


    /**
     * 下载最新版本app
     */
    public void upData() {

        // Without storage permission the update check is deferred: the request uses code 110, and
        // onRequestPermissionsResult runs the check once permission is granted.
        if (ContextCompat.checkSelfPermission(this,
                "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                    REQUESTPERMISSION);
            ToastUitl.showShort("请允许权限进行下载安装");
        } else {
            // Permission is already granted, so the check runs at once.
            UpdateVersoinManager updateVersoinManager = new UpdateVersoinManager(MainActivity.this, false);
            updateVersoinManager.checkUpdateVersion();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUESTPERMISSION:
                // Only the first entry is checked, since this request asks for one permission. An
                // empty result, as when the request is interrupted, is ignored.
                if (permissions.length > 0 && grantResults.length > 0
                        && permissions[0].equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    // On grant, the same update check as in upData runs. On refusal only a toast
                    // is shown, and the check is not asked for again here.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        UpdateVersoinManager updateVersoinManager = new UpdateVersoinManager(MainActivity.this, false);
                        updateVersoinManager.checkUpdateVersion();
                    } else {
                        ToastUitl.showShort("获取权限失败！无法安装，请检查您的权限设置");
                    }
                }
                break;
            case WRITE_PERMISSION_REQ_CODE:
                // Results for code 100 belong to the user center fragment, so they are passed on
                // to it.
                if (userCenterFragment != null)
                    userCenterFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the user center fragment whatever its request code, so
        // that fragment must tell apart the codes it issued.
        if (userCenterFragment != null)
            userCenterFragment.onActivityResult(requestCode, resultCode, data);

    }
}
