/*
 * Shows the classes of the logged-in teacher and offers create, join and application-record
 * actions. initView fills the list from the copy cached in FileSaveManager, onResume asks the
 * presenter for fresh data, and returnData reorders the reply so classes with adminTeacher equal
 * to 1 come first, saves it back to FileSaveManager and refreshes the adapter, or shows an empty
 * state with action buttons. The title bar's right icon opens a three-item popup menu for the same
 * actions. Successful exit, disband and transfer responses toast a message and post the
 * "clazz_shuaxin" event on RxBus.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.ClazzListBean;
import cn.dravaria.tfks.ui.main.classmanage.mvp.ClazzManagerContract;
import cn.dravaria.tfks.ui.main.classmanage.mvp.ClazzManagerModel;
import cn.dravaria.tfks.ui.main.classmanage.mvp.ClazzManagerPer;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.ItemDecorationDefined;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jiang.android.indicatordialog.IndicatorBuilder;
import com.jiang.android.indicatordialog.IndicatorDialog;

import java.util.ArrayList;
import java.util.List;

public class ClazzManagerActivity extends BaseActivity<ClazzManagerPer, ClazzManagerModel> implements ClazzManagerContract.View {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.error_id_text)
    TextView error_id_text;
    @BindView(R.id.class_recylayot)
    RecyclerView classRecylayot;
    @BindView(R.id.restart_pay_button)
    Button restart_pay_button;
    @BindView(R.id.return_button)
    Button return_button;
    @BindView(R.id.shenqing_return_button)
    Button shenqing_return_button;
    /**
     * Recreated on every menu tap; the row click handlers dismiss whichever dialog was created
     * last.
     */
    IndicatorDialog dialog;
    CommonRecycleViewAdapter commonManagerAdapter = null;
    /**
     * Backs the adapter: classes with adminTeacher == 1 first, then the rest in server order; this
     * same list is what gets saved to FileSaveManager.
     */
    private List<ClazzListBean.ClazzBaseBean> managerList = new ArrayList<>();
    /**
     * Number of adminTeacher == 1 classes at the head of managerList; the row binder uses it to
     * give the last of them a bottom margin that sets that group apart.
     */
    private int glPotion;



    @Override
    public int getLayoutId() {
        return R.layout.class_manage_view;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The empty-state panel starts hidden and its text is set once here; showErrorView reveals
        // it later.
        error_view.setVisibility(View.GONE);
        error_id_text.setText("您尚未创建或加入班级");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setTitleText("班级管理");
        titleView.setRightImagVisibility(true);
        titleView.setRightImagSrc(R.mipmap.diandian_icon);
        titleView.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The menu adapter only needs three rows, so it gets three placeholder strings;
                // convert ignores the item and picks text and icon by position.
                List<String> list = new ArrayList<>();//为适配器准备item数据
                for (int i = 0; i < 3; i++) {
                    list.add("");
                }
                // The popup is sized from the screen in pixels: width 40% of screen width minus
                // 50, height 70% of screen height, e.g. 382 by 1344 on a 1080×1920 screen.
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int height = dm.heightPixels;
                int wigth = dm.widthPixels;

                dialog = new IndicatorBuilder(ClazzManagerActivity.this)
                        .width((int) (wigth * 0.4 - 50))
                        .height((int) (height * 0.7))
                        .ArrowDirection(12)
                        .bgColor(Color.WHITE)
                        .gravity(689)
                        .dimEnabled(true)
                        .ArrowRectage(0.9f/*此参数决定三角形所在View的位置*/)
                        .radius(15)
                        .layoutManager(new LinearLayoutManager(ClazzManagerActivity.this, LinearLayoutManager.VERTICAL, false))
                        .adapter(new CommonRecycleViewAdapter<String>(ClazzManagerActivity.this, R.layout.menu_item_view, list) {
                            @Override
                            public void convert(ViewHolderHelper holde, String item) {
                                if (holde.getViewHolderPosition() == 0) {
                                    holde.setText(R.id.item_add, "创建班级");
                                    holde.setBackgroundRes(R.id.menu_img_item_id, R.mipmap.create_menu_icon);
                                } else if (holde.getViewHolderPosition() == 1) {
                                    holde.setText(R.id.item_add, "加入班级");
                                    holde.setBackgroundRes(R.id.menu_img_item_id, R.mipmap.add_clazz_menu_icon);
                                } else if (holde.getViewHolderPosition() == 2) {
                                    holde.setText(R.id.item_add, "申请记录");
                                    holde.setBackgroundRes(R.id.menu_img_item_id, R.mipmap.sq_recode_icon);
                                }

                                // Each row's click dismisses the popup first, then reads the
                                // position at click time to pick the screen: 0 create class, 1
                                // join class, 2 application records.
                                holde.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        switch (holde.getViewHolderPosition()) {
                                            case 0:
                                                startActivity(NewCreateClazzActivity.class);
                                                break;
                                            case 1:
                                                startActivity(AddClazzActivity.class);
                                                break;
                                            case 2:
                                                startActivity(ApplyRecodeActivity.class);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                            }
                        }).create();
                dialog.setCanceledOnTouchOutside(true);
                // Anchors the popup to the tapped icon, passing 1 dp converted to pixels and 0 as
                // the offsets.
                dialog.show(v, DisplayUtil.dip2px(1), 0);
            }
        });

        classRecylayot.setHasFixedSize(true);
        classRecylayot.addItemDecoration(new ItemDecorationDefined(0, Color.GRAY, 2, 0, LinearLayoutManager.VERTICAL));
        commonManagerAdapter = new CommonRecycleViewAdapter<ClazzListBean.ClazzBaseBean>(ClazzManagerActivity.this, R.layout.class_manager_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, ClazzListBean.ClazzBaseBean item) {
                helper.setSmallRoundUrl(R.id.class_check_id, item.getClazzLogo());

                // Grade and class name are joined with no space between them.
                helper.setText(R.id.class_groud_name_id, item.getGradeName() + item.getClazzName());
                // A fresh LayoutParams is set on every bind so margins from a recycled row never
                // carry over: row 0 gets a top margin of 25 px and row glPotion - 1 a bottom
                // margin of 20 px. With 2 such classes and 3 others, row 1 gets the bottom margin;
                // with none, glPotion - 1 is -1 and no row matches.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (helper.getViewHolderPosition() == 0) {
                    params.topMargin = 25;
                } else {
                    params.topMargin = 0;
                }

                if (glPotion - 1 == helper.getViewHolderPosition()) {
                    params.bottomMargin = 20;
                } else {
                    params.bottomMargin = 0;
                }
                helper.getConvertView().setLayoutParams(params);
                // Classes with adminTeacher == 1 show the manager tag icon with empty text; others
                // show 任课老师 with all drawables cleared, so a recycled row drops a previous icon.
                if (item.getAdminTeacher() == 1) {
                    helper.setDrawImg(R.id.clazz_manager_namephone_id, null, null, ContextCompat.getDrawable(ClazzManagerActivity.this, R.mipmap.mine_manager_tag_icon), null);
                    helper.setText(R.id.clazz_manager_namephone_id, "");
                } else {
                    helper.setDrawImg(R.id.clazz_manager_namephone_id, null, null, null, null);
                    helper.setText(R.id.clazz_manager_namephone_id, "任课老师");
                }

                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen with the grade-plus-class title, the grade
                        // number under "groupId", the class id and the admin flag; a reader must
                        // use the keys as spelled here, including "tilte".
                        Bundle bundle = new Bundle();
                        bundle.putString("tilte", item.getGradeName() + item.getClazzName());
                        bundle.putInt("groupId", item.getGrade());
                        bundle.putString("clazzId", item.getClazzId());
                        if (item.getAdminTeacher() == 1) {
                            bundle.putBoolean("isAdmin", true);
                        } else {
                            bundle.putBoolean("isAdmin", false);
                        }
                        startActivity(ClazzDetailManagerActivty.class, bundle);
                    }
                });
            }
        };
        classRecylayot.setAdapter(commonManagerAdapter);
        // Shows the cached list at once while onResume's request is pending; glPotion is still 0
        // at this point, so no row gets the group's bottom margin until returnData recounts.
        if (FileSaveManager.getManagerList() != null && FileSaveManager.getManagerList().size() > 0) {
            managerList = FileSaveManager.getManagerList();
            commonManagerAdapter.addAll(managerList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a login no request is made; the "RELOADLOGIN" event is posted on RxBus with the
        // value 2 instead.
        if (FileSaveManager.isLogin()) {
            // Reset here; returnData resets it again before counting.
            glPotion = 0;
            mPresenter.getClazzListRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId());
        } else {
            RxBus.getInstance().post("RELOADLOGIN", 2);
        }
    }

    @Override
    public void returnData(ClazzListBean bean) {
        // A null or unsuccessful reply shows the empty-state panel but leaves the current rows and
        // the saved list as they were.
        if (bean != null && bean.success()) {
            // A missing or empty list shows the empty state and clears the adapter rows and the
            // saved list.
            if (bean.getData() != null && bean.getData().getClazzList() != null && bean.getData().getClazzList().size() > 0) {
                managerList.clear();
                glPotion = 0;
                // Each class with adminTeacher == 1 is inserted at index 0, so that group ends up
                // ahead of the rest in reverse server order while other classes keep theirs; e.g.
                // server order A(1), B, C(1) yields C, A, B with glPotion 2.
                for (int i = 0; i < bean.getData().getClazzList().size(); i++) {
                    ClazzListBean.ClazzBaseBean beanl = bean.getData().getClazzList().get(i);
                    if (beanl.getAdminTeacher() == 1) {
                        managerList.add(0, beanl);
                        glPotion++;
                    } else {
                        managerList.add(beanl);
                    }
                }
                if (managerList.size() > 0) {
                    // The saved copy is what initView shows on the next launch before the request
                    // returns.
                    FileSaveManager.saveManagerList(managerList);
                    error_view.setVisibility(View.GONE);
                    classRecylayot.setVisibility(View.VISIBLE);
                    // clear before addAll replaces the rows instead of appending to the cached
                    // ones shown by initView.
                    commonManagerAdapter.clear();
                    commonManagerAdapter.addAll(managerList);
                } else {
                    classRecylayot.setVisibility(View.GONE);
                    showErrorView();
                }
            } else {
                // An empty reply also saves an empty list, so the next initView shows no cached
                // rows.
                glPotion = 0;
                managerList.clear();
                FileSaveManager.saveManagerList(managerList);
                commonManagerAdapter.clear();
                classRecylayot.setVisibility(View.GONE);
                showErrorView();
            }
        } else {
            showErrorView();
        }
    }

    /**
     * Reveals the empty-state panel with all three action buttons; only the first two get their
     * text set here, and the class list's visibility is left to the caller.
     */
    public void showErrorView() {
        error_view.setVisibility(View.VISIBLE);
        restart_pay_button.setVisibility(View.VISIBLE);
        return_button.setVisibility(View.VISIBLE);
        shenqing_return_button.setVisibility(View.VISIBLE);
        restart_pay_button.setText("创建班级");
        return_button.setText("加入班级");
    }

    @OnClick(R.id.restart_pay_button)
    public void onRestartPayButtonClicked() {
        startActivity(NewCreateClazzActivity.class);
    }

    /**
     * On success toasts the server message or a default text, then posts "clazz_shuaxin" with true
     * on RxBus; on failure only the server message is toasted.
     */
    @Override
    public void returnExitClazz(BaseRespose bean) {
        if (bean.success()) {
            if (!StringUtils.isEmpty(bean.message)) {
                ToastUitl.showShort(bean.message);
            } else {
                ToastUitl.showShort("退出成功！");
            }
            RxBus.getInstance().post("clazz_shuaxin", true);
        } else {
            ToastUitl.showShort(bean.message);
        }
    }

    @Override
    public void returanDisbandClazz(BaseRespose respose) {
        if (respose.success()) {
            if (!StringUtils.isEmpty(respose.message)) {
                ToastUitl.showShort(respose.message);
            } else {
                ToastUitl.showShort("解散成功！");
            }
            RxBus.getInstance().post("clazz_shuaxin", true);
        } else {
            ToastUitl.showShort(respose.message);
        }

    }

    @OnClick(R.id.return_button)
    public void onReturnButtonClicked() {
        startActivity(AddClazzActivity.class);
    }

    @OnClick(R.id.shenqing_return_button)
    public void onShenqingClicked() {
        startActivity(ApplyRecodeActivity.class);
    }

    /**
     * 转让班级
     */
    public void changeClazzRequest(String teacherId, String destPhone, String clazzId) {
        mRxManager.add(
                ApiRequest.getRequest(ApiToJson.getParmData(new String[]{"teacherId", "desPhone", "clazzIds"}, new Object[]{teacherId, destPhone, clazzId}, "TeacherTransferClazz"))
                        .subscribe(new RxSubscriber<BaseRespose>(this, true) {
                            @Override
                            public void onStart() {
                                super.onStart();
                            }

                            @Override
                            protected void _onNext(BaseRespose bean) {
                                if (bean.success()) {
                                    if (!StringUtils.isEmpty(bean.message)) {
                                        ToastUitl.showShort(bean.message);
                                    } else {
                                        ToastUitl.showShort("转让成功");
                                    }
                                    RxBus.getInstance().post("clazz_shuaxin", true);
                                } else {
                                    ToastUitl.showShort(bean.message);
                                }
                            }

                            // A failed transfer shows the error message and posts no reload.
                            @Override
                            protected void _onError(String message) {
                                ToastUitl.showShort(message);
                            }
                        }));
    }

    /**
     * The contract's loading and error hooks are empty, so calls to them leave this screen
     * unchanged.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
}
