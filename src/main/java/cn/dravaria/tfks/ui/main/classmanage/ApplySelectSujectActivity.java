/*
 * Lets a teacher pick one or more subjects and then invite another teacher, identified by phone,
 * to a class. initView reads clazzId and inviteePhone from the intent extras, sets up a checkable
 * list, and loads the subject dictionary into it. It also checks runtime permissions. Tapping a
 * row flips that subject's check flag in sujectList and redraws the list. The "确定" title button
 * calls yaoqingRequest, which joins the checked keys and sends the invitation. On success it
 * closes ContactActivity, posts the "APPLYPSHUA" event and finishes.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.Api;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.SubjectBaseBean;
import cn.dravaria.tfks.bean.SubjectBean;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.ItemDecorationDefined;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ApplySelectSujectActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.select_titlename_id)
    TextView selectTitlenameId;
    @BindView(R.id.select_side_menu_lv)
    RecyclerView selectSideMenuLv;
    @BindView(R.id.select_tips_id)
    TextView selectTipsId;

    CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    /**
     * Reassigned in getListRequest to the same list the adapter is filled from, so a tapped row's
     * position indexes the matching subject here.
     */
    List<SubjectBaseBean> sujectList = new ArrayList<>();
    /**
     * Read in initView; getIntent().getExtras() must not be null or initView throws.
     */
    private String clazzId, inviteePhone;

    @Override
    public void initView() {
        clazzId = getIntent().getExtras().getString("clazzId");
        inviteePhone = getIntent().getExtras().getString("inviteePhone");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView.setTitleText("选择科目");
        titleView.setRightTitleVisibility(true);
        titleView.setRightTitle("确定");
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inviting teacher is the stored logged-in user.
                yaoqingRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), inviteePhone);
            }
        });
        selectSideMenuLv.setLayoutManager(new LinearLayoutManager(this));
        selectSideMenuLv.setHasFixedSize(true);
        selectSideMenuLv.addItemDecoration(new ItemDecorationDefined(0,
                Color.GRAY, 5, 0, 1));
        // Each row shows the subject's dicValue, with a blue or grey check icon depending on its
        // check flag.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<SubjectBaseBean>(this, R.layout.select_suject_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, SubjectBaseBean item) {
                if (item.isCheck()) {
                    helper.getView(R.id.select_suject_ischeck_id).setBackgroundResource(R.mipmap.check_blue_icon);
                } else {
                    helper.getView(R.id.select_suject_ischeck_id).setBackgroundResource(R.mipmap.check_gray_icon);

                }
                helper.setText(R.id.select_suject_name, item.getDicValue());
            }
        };
        selectSideMenuLv.setAdapter(commonRecycleViewAdapter);
        commonRecycleViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // Flips the flag on the model, then notifyDataSetChanged rebinds all rows so the
                // icon follows the flag.
                if (sujectList.get(position).isCheck()) {
                    sujectList.get(position).setCheck(false);
                } else {
                    sujectList.get(position).setCheck(true);
                }
                commonRecycleViewAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });
        // The subject load starts before the permission check; bPermission takes the immediate
        // result of that check.
        getListRequest();
        bPermission = checkPublishPermission();
    }

    // 邀请
    public void yaoqingRequest(String teacherId, String phone) {
        // Collects the dicKey of every checked subject and joins the keys with commas and no
        // trailing separator; for example, checked keys "2" and "5" give "2,5".
        StringBuffer sb = new StringBuffer();
        List<String> strList = new ArrayList<String>();
        for (int i = 0; i < sujectList.size(); i++) {
            if (sujectList.get(i).isCheck()) {
                strList.add(sujectList.get(i).getDicKey());
            }
        }
        for (int i = 0; i < strList.size(); i++) {
            sb.append(strList.get(i));
            if (i != strList.size() - 1) {
                sb.append(",");
            }
        }
        // With nothing checked, a toast appears and no request is sent.
        if (strList.size() <= 0) {
            ToastUitl.showShort("请选择科目");
            return;
        }

        // Parameter names and values are paired by position, so both arrays must stay in the same
        // order; the last argument names the server method.
        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(new String[]{"teacherId", "clazzId", "subjectIds", "inviteePhone"},
                new Object[]{teacherId, clazzId, sb.toString(), phone}, "InviteTeacherJoinClazz")).subscribe(new RxSubscriber<BaseRespose>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(BaseRespose respose) {
                // Success requires both the success flag and non-null data. The server message is
                // preferred over the default toast.
                if (respose.success() && respose.data != null) {
                    if (!StringUtils.isEmpty(respose.message)) {
                        ToastUitl.showShort(respose.message);
                    } else {
                        ToastUitl.showShort("已发送邀请！");

                    }
                    // Closes ContactActivity and broadcasts APPLYPSHUA=true through mRxManager
                    // before this screen finishes.
                    AppManager.getAppManager().finishActivity(ContactActivity.class);
                    mRxManager.post("APPLYPSHUA", true);

                    finish();
                } else {
                    // On failure, a toast appears only when the server sent a message.
                    if (!StringUtils.isEmpty(respose.message)) {
                        ToastUitl.showShort(respose.message);
                    }
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));

    }


    /**
     * Set from checkPublishPermission in initView and later changed to true by
     * onRequestPermissionsResult.
     */
    private boolean bPermission = false; // 判断权限 true 允许 false：不允许

    /**
     * 检测新版本权限
     */
    private boolean checkPublishPermission() {
        // Below API 23, permissions are granted at install, so the method returns true. Otherwise
        // it gathers the ungranted permissions, requests them all in one call, and returns false
        // until the answer arrives.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]),
                        WRITE_PERMISSION_REQ_CODE);
                return false;
            }
        }
        return true;
    }

    /**
     * The request code passed to requestPermissions; onRequestPermissionsResult matches it in its
     * switch.
     */
    private final int WRITE_PERMISSION_REQ_CODE = 100;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case WRITE_PERMISSION_REQ_CODE:
                // bPermission becomes true only if no result is a denial and the answer is not empty.
                if (grantResults.length == 0) {
                    // Android delivers an empty result array when the permission request is
                    // interrupted; bPermission then stays false.
                    return;
                }
                for (int ret : grantResults) {
                    if (ret != PackageManager.PERMISSION_GRANTED) {

                        return;
                    }
                }
                bPermission = true;
                break;
        }
    }

    public void getListRequest() {
        // The RxSubscriber is built with mContext rather than this.
        mRxManager.add(getData().subscribe(new RxSubscriber<SubjectBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(SubjectBean bean) {
                // The adapter contents and sujectList change only when the call succeeded and
                // returned non-null items; otherwise the previous list stays.
                if (bean.success() && bean.getData() != null && bean.getData().getItems() != null) {
                    commonRecycleViewAdapter.clear();
                    sujectList = bean.getData().getItems();
                    commonRecycleViewAdapter.addAll(bean.getData().getItems());
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    public Observable<SubjectBean> getData() {
        // Queries the dictionary of type "subject" using the stored teacher token; the map step
        // passes the response through unchanged before RxSchedulers.io_main is applied.
        return Api.getDefault(1).getQueryDictionary(FileSaveManager.getUser().data.getTeacher().getToken(), ApiToJson.getParmData(new String[]{"type"}, new Object[]{"subject"}, "QueryDictionary")).map(new Func1<SubjectBean, SubjectBean>() {
            @Override
            public SubjectBean call(SubjectBean beans) {
                return beans;
            }
        }).compose(RxSchedulers.<SubjectBean>io_main());
    }

    @Override
    public int getLayoutId() {
        return R.layout.select_suject_view;
    }

    @Override
    public void initPresenter() {


    }

}
