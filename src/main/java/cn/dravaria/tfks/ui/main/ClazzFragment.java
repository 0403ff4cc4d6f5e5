/*
 * Shows the class-management screen for a logged-in teacher: a list of classes, a title-bar popup
 * menu, and an empty state with shortcut buttons. initView builds the title bar, menu and list
 * adapter, and fills the list from the copy cached in FileSaveManager. onResume asks the presenter
 * for the teacher's classes, or posts a re-login event when nobody is logged in. returnData puts
 * managed classes first, saves the result to the cache and redraws either the list or the empty
 * state. Exit, disband and transfer results each toast a message and, on success, post a
 * clazz_shuaxin event on RxBus.
 */
package cn.dravaria.tfks.ui.main;

import android.graphics.Color;
import android.os.Build;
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
import cn.dravaria.tfks.ui.main.classmanage.AddClazzActivity;
import cn.dravaria.tfks.ui.main.classmanage.ApplyRecodeActivity;
import cn.dravaria.tfks.ui.main.classmanage.ClazzDetailManagerActivty;
import cn.dravaria.tfks.ui.main.classmanage.NewCreateClazzActivity;
import cn.dravaria.tfks.ui.main.classmanage.mvp.ClazzManagerContract;
import cn.dravaria.tfks.ui.main.classmanage.mvp.ClazzManagerModel;
import cn.dravaria.tfks.ui.main.classmanage.mvp.ClazzManagerPer;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.ItemDecorationDefined;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseNewFragment;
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

public class ClazzFragment extends BaseNewFragment<ClazzManagerPer, ClazzManagerModel> implements ClazzManagerContract.View {
    @BindView(R.id.restart_pay_button)
    Button restart_pay_button;
    @BindView(R.id.return_button)
    Button return_button;
    @BindView(R.id.shenqing_return_button)
    Button shenqing_return_button;
    @BindView(R.id.class_recylayot)
    RecyclerView classRecylayot;

    /**
     * Created once in initView and refilled by returnData with clear then addAll, so after a
     * successful load it shows the same items as managerList.
     */
    CommonRecycleViewAdapter<ClazzListBean.ClazzBaseBean> commonManagerAdapter = null;
    /**
     * Rebuilt on every tap of the title-bar image; the menu rows dismiss whichever dialog this
     * field holds at click time.
     */
    IndicatorDialog dialog;

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.error_view)
    View error_view;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);//初始化P层去绑定我们
    }

    @BindView(R.id.error_id_text)
    TextView error_id_text;

    @Override
    protected void initView() {
        // The empty state starts hidden and is shown only by showErrorView; this is its message
        // text.
        error_view.setVisibility(View.GONE);
        error_id_text.setText("您尚未创建或加入班级");

        titleView.setBackVisibility(false);
        titleView.setTitleText("班级管理");
        titleView.setRightImagVisibility(true);
        titleView.setRightImagSrc(R.mipmap.diandian_add_icon);
        titleView.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three empty strings only give the menu three rows; convert sets each row's
                // label and icon by its position.
                List<String> editViewDatas = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    editViewDatas.add("");
                }
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                int h = metrics.heightPixels; // 屏幕高度
                int w = metrics.widthPixels; // 屏幕宽度
                // Width is 40% of the screen width minus 50 px and height is 70% of the screen
                // height, e.g. a 1080x1920 screen gives a 382 x 1344 px popup.
                dialog = new IndicatorBuilder(getActivity()).width((int) (w * 0.4 - 50)).height((int) (h * 0.7))
                        .ArrowDirection(12).bgColor(Color.WHITE).gravity(689)
                        .dimEnabled(true).ArrowRectage(0.9f).radius(15).layoutManager(new LinearLayoutManager(getActivity())).
                                adapter(new CommonRecycleViewAdapter<String>(getActivity(), R.layout.menu_item_view, editViewDatas) {
                                    @Override
                                    public void convert(ViewHolderHelper helper, String item) {
                                        if (helper.getViewHolderPosition() == 0) {
                                            helper.setText(R.id.item_add, "创建班级");
                                            helper.setBackgroundRes(R.id.menu_img_item_id, R.mipmap.create_menu_icon);
                                        } else if (helper.getViewHolderPosition() == 1) {
                                            helper.setText(R.id.item_add, "加入班级");
                                            helper.setBackgroundRes(R.id.menu_img_item_id, R.mipmap.add_clazz_menu_icon);
                                        } else if (helper.getViewHolderPosition() == 2) {
                                            helper.setText(R.id.item_add, "申请记录");
                                            helper.setBackgroundRes(R.id.menu_img_item_id, R.mipmap.sq_recode_icon);
                                        }
                                        // The position is read at click time: row 0 opens
                                        // NewCreateClazzActivity, row 1 AddClazzActivity and row 2
                                        // ApplyRecodeActivity, after the menu is dismissed.
                                        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                                switch (helper.getViewHolderPosition()) {
                                                    case 0:
                                                        startActivity(NewCreateClazzActivity.class);
                                                        break;
                                                    case 1:
                                                        startActivity(AddClazzActivity.class);
                                                        break;
                                                    case 2:
                                                        startActivity(ApplyRecodeActivity.class);
                                                        break;
                                                }


                                            }
                                        });
                                    }
                                }).create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show(view, DisplayUtil.dip2px(1), 0);


            }
        });
        classRecylayot.setHasFixedSize(true);
        classRecylayot.addItemDecoration(new ItemDecorationDefined(0, Color.GRAY, 2, 0, 1));
        commonManagerAdapter = new CommonRecycleViewAdapter<ClazzListBean.ClazzBaseBean>(getActivity(), R.layout.class_manager_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, ClazzListBean.ClazzBaseBean clazz) {
                helper.setSmallRoundUrl(R.id.class_check_id, clazz.getClazzLogo());
                helper.setText(R.id.class_groud_name_id, clazz.getGradeName() + clazz.getClazzName());
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only the first row gets a 25 px top gap.
                if (helper.getViewHolderPosition() == 0) {
                    layoutParams.topMargin = 25;
                } else {
                    layoutParams.topMargin = 0;
                }
                // glPotion counts the managed classes, which returnData places at the front, so
                // index glPotion - 1 is the last managed row; it gets a 20 px gap that separates
                // managed classes from the rest. For example, two managed classes give the gap
                // under row 1, while zero gives -1 and no row matches.
                if (glPotion - 1 == helper.getViewHolderPosition()) {
                    layoutParams.bottomMargin = 20;
                } else {
                    layoutParams.bottomMargin = 0;
                }
                // Fresh LayoutParams are set on every bind, so a recycled view never keeps the
                // margins of its previous row.
                helper.getConvertView().setLayoutParams(layoutParams);
                // An admin flag of 1 marks a class the teacher manages; only the tag icon differs,
                // and the text is cleared in both cases.
                if (clazz.getAdminTeacher() == 1) {
                    helper.setDrawImg(R.id.clazz_manager_namephone_id, null, null,
                            ContextCompat.getDrawable(getActivity(), R.mipmap.guanli_tag_icon), null);
                    helper.setText(R.id.clazz_manager_namephone_id, "");


                } else {
                    helper.setDrawImg(R.id.clazz_manager_namephone_id, null, null,
                            ContextCompat.getDrawable(getActivity(), R.mipmap.renjiao_tag_icon), null);
                    helper.setText(R.id.clazz_manager_namephone_id, "");
                }

                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The detail screen receives the combined grade and class name under
                        // "tilte", the grade under "groupId", the class ID, and whether the
                        // teacher manages the class.
                        Bundle bundle = new Bundle();
                        bundle.putString("tilte", clazz.getGradeName() + clazz.getClazzName());
                        bundle.putInt("groupId", clazz.getGrade());
                        bundle.putString("clazzId", clazz.getClazzId());
                        if (clazz.getAdminTeacher() == 1) {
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

        // Shows the last saved list before any fresh result arrives, and makes managerList hold
        // that cached list.
        if (FileSaveManager.getManagerList() != null && FileSaveManager.getManagerList().size() > 0) {
            managerList = FileSaveManager.getManagerList();
            commonManagerAdapter.addAll(managerList);
        }
    }

    /**
     * Number of managed classes in the latest result; reset in onResume, incremented in
     * returnData, and read by convert to place the separating margin.
     */
    private int glPotion;
    /**
     * Working list rebuilt by returnData and written to the cache, with managed classes before the
     * others.
     */
    private List<ClazzListBean.ClazzBaseBean> managerList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.class_manage_view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // glPotion is reset before each request because returnData only adds to it; without the
        // reset, every resume would push the separator further down the list.
        if (FileSaveManager.isLogin()) {
            glPotion = 0;
            mPresenter.getClazzListRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId());
        }else{
            // With no login there is no teacher ID to query, so a RELOADLOGIN event with value 2
            // is posted on RxBus instead.
            RxBus.getInstance().post( "RELOADLOGIN", 2);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        titleView.getRlCommonTitle().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        // Dark status-bar icons need API 23; older versions instead get an explicit status-bar
        // color and fitsSystemWindows.
        if (Build.VERSION.SDK_INT >= 23) {
            mImmersionBar.statusBarColorTransformEnable(false).statusBarDarkFont(true).keyboardEnable(true).init();
        } else {
            mImmersionBar.statusBarColor(R.color.alpha_40_black).statusBarColorTransformEnable(false).fitsSystemWindows(true).statusBarDarkFont(true).keyboardEnable(true).init();
        }
    }

    @Override
    public void returnData(ClazzListBean bean) {
        if (bean != null && bean.success()) {
            if (bean.getData() != null
                    && bean.getData().getClazzList() != null
                    && bean.getData().getClazzList().size() > 0) {
                // Each managed class is inserted at index 0 and every other class is appended, so
                // managed classes come first in reverse order of arrival. For example, [A, B*, C*]
                // with * marking managed classes becomes [C, B, A] and glPotion becomes 2.
                managerList.clear();
                for (int i = 0; i < bean.getData().getClazzList().size(); i++) {
                    ClazzListBean.ClazzBaseBean clazzBean = bean.getData().getClazzList().get(i);
                    if (clazzBean.getAdminTeacher() == 1) {
                        managerList.add(0, clazzBean);
                        glPotion = glPotion + 1;
                    } else {
                        managerList.add(clazzBean);
                    }
                }
                if (managerList.size() > 0) {
                    // The reordered list replaces the cached copy that initView shows the next
                    // time the view is built.
                    FileSaveManager.saveManagerList(managerList);
                    error_view.setVisibility(View.GONE);
                    classRecylayot.setVisibility(View.VISIBLE);
                    // Clearing before addAll keeps rows from the cache or an earlier load from
                    // being duplicated.
                    commonManagerAdapter.clear();
                    commonManagerAdapter.addAll(managerList);
                } else {
                    classRecylayot.setVisibility(View.GONE);
                    showErrorView();

                }
            } else {

                // A null data, null list or empty list clears the list, the adapter and the saved
                // cache, then shows the empty state.
                managerList.clear();
                FileSaveManager.saveManagerList(managerList);
                commonManagerAdapter.clear();
                showErrorView();
            }
        } else {
            // A null or failed response shows the empty state but leaves the list, the adapter and
            // the cache unchanged.
            showErrorView();
        }

    }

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

    @OnClick(R.id.return_button)
    public void onReturnButtonClicked() {
        startActivity(AddClazzActivity.class);
    }

    @OnClick(R.id.shenqing_return_button)
    public void onShenqingClicked() {
        startActivity(ApplyRecodeActivity.class);
    }

    /**
     * These View callbacks do nothing in this fragment.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * On success, toasts the server message, or a default text when it is empty, then posts
     * clazz_shuaxin with true; on failure, toasts only the server message.
     */
    @Override
    public void returnExitClazz(BaseRespose respose) {
        if (respose.success()) {

            if (!StringUtils.isEmpty(respose.message)) {
                ToastUitl.showShort(respose.message);
            } else {
                ToastUitl.showShort("退出成功！");
            }
            RxBus.getInstance().post("clazz_shuaxin", true);
        } else {
            ToastUitl.showShort(respose.message);
        }
    }

    /**
     * Follows the same flow as returnExitClazz, with its own default text.
     */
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


    /**
     * Sends a TeacherTransferClazz request with friendId as teacherId, dphone as desPhone and
     * clazzId as clazzIds, registered with mRxManager; the response is handled the same way as the
     * exit and disband results.
     */
    public void changeClazzRequest(final String friendId, final String dphone, final String clazzId) {
        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(
                new String[]{"teacherId", "desPhone", "clazzIds"},
                new Object[]{friendId, dphone, clazzId}, "TeacherTransferClazz"
        )).subscribe(new RxSubscriber<BaseRespose>(getActivity(), true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(BaseRespose respose) {
                if (respose.success()) {
                    if (!StringUtils.isEmpty(respose.message)) {
                        ToastUitl.showShort(respose.message);
                    } else {
                        ToastUitl.showShort("转让成功");
                    }
                    RxBus.getInstance().post("clazz_shuaxin", true);
                } else {
                    ToastUitl.showShort(respose.message);
                }
            }

            // A failed transfer shows no toast here.
            @Override
            protected void _onError(String message) {

            }
        }));

    }


}
