/*
 * Lets a teacher change which subjects another teacher covers in a class. initView reads clazzId
 * and a ClazzTeacherDataBean from the intent, then loads the "subject" dictionary. Loaded items
 * whose dicKey appears in the bean's subject IDs are pre-checked and shown in a list where a tap
 * toggles the check. The right title button joins the checked keys with commas and sends
 * "TeacherUpdateClazSubject". On success it posts an RxBus event and closes. sujectList is shared
 * by the loader, the click handler and the submit step.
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
import cn.dravaria.tfks.bean.ClazzTeacherBean;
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

public class ChangeSelectSujectActivity extends BaseActivity {

    private String clazzId;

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
     * Starts empty and is replaced by the loaded item list, so the adapter and this list hold the
     * same item objects; check flags toggled here show up in the adapter.
     */
    List<SubjectBaseBean> sujectList = new ArrayList<>();
    ClazzTeacherBean.ClazzTeacherDataBean prantData;
    {
        // Placeholder bean so the field is non-null before initView replaces it with the intent
        // extra.
        prantData=new ClazzTeacherBean.ClazzTeacherDataBean();
    }
    @Override
    public int getLayoutId() {
        return R.layout.select_suject_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        clazzId = getIntent().getExtras().getString("clazzId");
        // Supplies the target teacher ID (desTeacherId) and the subject IDs used to pre-check
        // items.
        prantData=(ClazzTeacherBean.ClazzTeacherDataBean) getIntent().getSerializableExtra("ClazzTeacherDataBean");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeSelectSujectActivity.this.finish();
            }
        });
        titleView.setTitleText("选择科目");
        titleView.setRightTitleVisibility(true);
        titleView.setRightTitle("确定");
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeClazzSujectRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId());
            }
        });
        selectSideMenuLv.setLayoutManager(new LinearLayoutManager(this));
        selectSideMenuLv.setHasFixedSize(true);
        selectSideMenuLv.addItemDecoration(new ItemDecorationDefined(0, Color.GRAY, 5, 0, 1));
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<SubjectBaseBean>(this,
                R.layout.select_suject_item_view) {

            @Override
            public void convert(ViewHolderHelper helper, SubjectBaseBean item) {
                // The icon reflects the item's check flag, which is toggled in onItemClick and set
                // during loading.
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
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The position indexes sujectList directly; this matches the adapter because both
                // hold the same items in the same order. notifyDataSetChanged then redraws every
                // row.
                if (sujectList.get(position).isCheck()) {
                    sujectList.get(position).setCheck(false);
                } else {
                    sujectList.get(position).setCheck(true);
                }
                commonRecycleViewAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        getListRequest();
    }

    public void changeClazzSujectRequest(String teacherId) {
        // Collects the dicKey of every checked item and joins them with commas. For example, items
        // with keys a, b and c, with a and c checked, give "a,c".
        StringBuffer ids=new StringBuffer();
        List<String> sujectids=new ArrayList<>();
        for (int i = 0; i < sujectList.size(); i++) {
            if (sujectList.get(i).isCheck()) {
                sujectids.add(sujectList.get(i).getDicKey());
            }
        }
        for (int i=0;i<sujectids.size();i++){
            ids.append(sujectids.get(i));
            if (i!=sujectids.size()-1){ids.append(",");}
        }
        // Nothing is sent when no subject is checked; the user is prompted to pick one instead.
        if (sujectids.size()<=0){
            ToastUitl.showShort("请选择科目");
            return ;}

        // Sends the current teacher, the target teacher, the class and the joined subject keys
        // through ApiRequest.getRequest.
        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(new String[]{"teacherId","desTeacherId", "clazzId", "subjectIds"},
                new Object[]{teacherId,prantData.getTeacherId(), clazzId, ids.toString()}, "TeacherUpdateClazSubject"))
                .subscribe(new RxSubscriber<BaseRespose>(this, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(BaseRespose respose) {
                        // Only a successful response with non-null data shows a message and closes
                        // the screen. Any other response leaves the screen open with no message.
                        if (respose.success() && respose.data != null ) {
                            if (!StringUtils.isEmpty(respose.message)) {
                                ToastUitl.showShort(respose.message);
                            } else {
                                ToastUitl.showShort("更换科目成功！");
                            }
                            // Posts true under the "APPLYPSHUA" tag for any RxBus subscribers of
                            // that tag.
                            RxBus.getInstance().post("APPLYPSHUA",true);
                            finish();
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));

    }

    public void getListRequest() {
        mRxManager.add(getData().subscribe(new RxSubscriber<SubjectBean>(mContext,true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(SubjectBean system) {
                if (system.success() && system.getData() != null ) {
                    if (system.getData().getItems() != null) {
                        // Clearing first means each successful load replaces the list rather than
                        // appending to it.
                        commonRecycleViewAdapter.clear();
                        for(int i=0;i<system.getData().getItems().size();i++){
                            SubjectBaseBean baseBean=system.getData().getItems().get(i);
                            // Each item is compared with every subject ID. For example, IDs
                            // ["2","5"] check the items whose dicKey is "2" or "5". Items that
                            // match nothing keep whatever check flag they arrived with.
                            for(int s=0;s<prantData.getSubjectIds().length;s++){
                                if (prantData.getSubjectIds()[s].equals(baseBean.getDicKey())){
                                    baseBean.setCheck(true);
                                }
                            }
                        }
                        sujectList = system.getData().getItems();
                        commonRecycleViewAdapter.addAll(system.getData().getItems());
                    }
                }
            }

            // Load errors are ignored, so the list simply stays empty.
            @Override
            protected void _onError(String message) {
            }
        }));
    }

    public Observable<SubjectBean> getData() {
        // Queries the dictionary with type "subject" using the stored teacher token, and the
        // result is delivered through RxSchedulers.io_main.
        Observable observable = Api.getDefault(1).getQueryDictionary(
                FileSaveManager.getUser().data.getTeacher().getToken(),
                ApiToJson.getParmData(new String[]{"type"},
                        new Object[]{"subject"},
                        "QueryDictionary")).map(new Func1<SubjectBean, SubjectBean>() {
            @Override
            public SubjectBean call(SubjectBean respose) {
                return respose;
            }
        }).compose(RxSchedulers.<SubjectBean>io_main());
        return observable;
    }

}
