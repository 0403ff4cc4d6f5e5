/*
 * Lets a teacher pick subjects and apply to join the class whose id arrives in the "clazzId"
 * extra. initView loads the subject dictionary through getListRequest and getData. Tapping a row
 * toggles the check flag on the matching sujectList item. The title bar's "确定" text sends the
 * checked dicKeys as a comma-separated string in a TeacherApplyAddToClazz request. On an accepted
 * application the screen posts "clazz_shuaxin" on RxBus, so AddClazzActivity reruns its search,
 * and then finishes.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.graphics.Color;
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
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class AddSelectSubjectsActivity extends BaseActivity {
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
     * Empty until the dictionary loads, then replaced by the server's items list. onItemClick
     * indexes this list by adapter position; positions line up because both the list and the
     * adapter were filled from the same items list.
     */
    List<SubjectBaseBean> sujectList = new ArrayList<>();


    private String clazzId;

    @Override
    public int getLayoutId() {
        return R.layout.select_suject_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        // The extra is expected to be present; AddClazzActivity sets it under the same key.
        this.clazzId = getIntent().getExtras().getString("clazzId");

        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddSelectSubjectsActivity.this.finish();
            }
        });
        titleView.setTitleText("选择科目");
        titleView.setRightTitleVisibility(true);
        titleView.setRightTitle("确定");
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StringBuffer stringBuffer = new StringBuffer();
                List<String> ids = new ArrayList<>();
                // Keys are collected in list order. For example, with three subjects where the
                // first and third are checked, under keys "1" and "3", the string becomes "1,3".
                for (int i = 0; i < sujectList.size(); i++) {
                    if (sujectList.get(i).isCheck()) {
                        ids.add(sujectList.get(i).getDicKey());
                    }
                }
                for (int i = 0; i < ids.size(); i++) {
                    stringBuffer.append(ids.get(i));
                    // The comma goes between keys and never after the last one.
                    if (i != ids.size() - 1) {
                        stringBuffer.append(",");
                    }
                }

                // Checked after the string is built. With no subject selected, a toast is shown
                // and no request is sent.
                if(ids.size() <= 0){
                    ToastUitl.showShort("请选择科目");
                    return;
                }

                // The teacher id comes from the stored user; the class id comes from the clazzId
                // field set in initView.
                addClazzSujectRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), stringBuffer.toString());
            }
        });

        selectSideMenuLv.setLayoutManager(new LinearLayoutManager(this));
        selectSideMenuLv.setHasFixedSize(true);
        selectSideMenuLv.addItemDecoration(new ItemDecorationDefined(0, Color.GRAY, 5, 0, 1));
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<SubjectBaseBean>(this, R.layout.select_suject_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, SubjectBaseBean user) {

                // Both branches set a background, so a recycled row never keeps the previous row's
                // icon.
                if (user.isCheck()) {
                    helper.getView(R.id.select_suject_ischeck_id).setBackgroundResource(R.mipmap.check_blue_icon);
                } else {
                    helper.getView(R.id.select_suject_ischeck_id).setBackgroundResource(R.mipmap.check_gray_icon);
                }
                helper.setText(R.id.select_suject_name, user.getDicValue());

            }
        };
        selectSideMenuLv.setAdapter(commonRecycleViewAdapter);
        commonRecycleViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {

                // Flips the item's flag, then rebinds every row so convert redraws the icon from
                // the new flag.
                if (sujectList.get(position).isCheck()) {
                    sujectList.get(position).setCheck(false);
                } else {
                    sujectList.get(position).setCheck(true);
                }
                commonRecycleViewAdapter.notifyDataSetChanged();
            }
        });
        getListRequest();
    }

    public void addClazzSujectRequest(String teacherId, String subjectIds) {
        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(
                new String[]{"teacherId", "clazzId", "subjectIds"}, new Object[]{teacherId, clazzId, subjectIds}, "TeacherApplyAddToClazz")).subscribe(
                new RxSubscriber<BaseRespose>(AddSelectSubjectsActivity.this, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(BaseRespose jsonData) {
                        // A failed reply or one with no data returns silently: there is no toast
                        // and the screen stays open. _onError also does nothing.
                        if (!jsonData.success()) {
                            return;
                        }

                        if (jsonData.data == null) {
                            return;
                        }

                        if (!StringUtils.isEmpty(jsonData.message)) {
                            ToastUitl.showShort(jsonData.message);
                        } else {
                            ToastUitl.showShort("已申请加入班级，待审核通过！");
                        }
                        // The event name must match the one AddClazzActivity listens for in
                        // initView.
                        RxBus.getInstance().post("clazz_shuaxin", true);
                        AddSelectSubjectsActivity.this.finish();
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }

    public void getListRequest() {
        mRxManager.add(getData().subscribe(
                new RxSubscriber<SubjectBean>(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(SubjectBean test) {
                        // If any of the three checks fails, the list is left unchanged.
                        if (!test.success()) {
                            return;
                        }

                        if (test.getData() == null) {
                            return;
                        }

                        if (test.getData().getItems() == null) {
                            return;
                        }

                        commonRecycleViewAdapter.clear();
                        // The new list replaces the old one, so every check flag starts as the
                        // server sent it and earlier selections are dropped.
                        sujectList = test.getData().getItems();
                        commonRecycleViewAdapter.addAll(test.getData().getItems());

                    }

                    @Override
                    protected void _onError(String message) {
                    }
                }));
    }

    public Observable<SubjectBean> getData() {
        // Queries the dictionary of type "subject" with the stored teacher's token. The map step
        // returns its input unchanged. RxSchedulers.io_main sets the threads the request and its
        // result use.
        return Api.getDefault(1).getQueryDictionary(FileSaveManager.getUser().data.getTeacher().getToken(), ApiToJson.getParmData(
                new String[]{"type"}, new Object[]{"subject"}, "QueryDictionary"))
                .map(new Func1<SubjectBean, SubjectBean>() {
                    @Override
                    public SubjectBean call(SubjectBean resultResponse) {
                        return resultResponse;
                    }
                })
                .compose(RxSchedulers.<SubjectBean>io_main());
    }

}
