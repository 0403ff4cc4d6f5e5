/*
 * Lets the user tick one or more subjects from a dictionary list fetched from the server, then
 * passes the choice on through the RxManager event bus. initView reads the mode from the "type"
 * extra, sets up the title bar and the list, and then calls getListRequest, which fills the list
 * from getData. Tapping a row toggles the check flag on the matching bean in sujectList. The
 * confirm button collects the checked beans: in mode 0 it posts the whole list under
 * "SelectSuject", and in any other mode it writes the joined keys and names into the passed
 * teacher bean, finishes ContactActivity and posts that bean under "ADDTART".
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
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.ContactsTeacherBeans;
import cn.dravaria.tfks.bean.SubjectBaseBean;
import cn.dravaria.tfks.bean.SubjectBean;
import cn.dravaria.tfks.widget.ItemDecorationDefined;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 选择科目
 */
public class SelectSujectActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.select_titlename_id)
    TextView selectTitlenameId;
    @BindView(R.id.select_side_menu_lv)
    RecyclerView selectSideMenuLv;
    @BindView(R.id.select_tips_id)
    TextView selectTipsId;
    /**
     * Draws its rows from the same subject beans that sujectList holds, and shows each bean's
     * check flag as an icon.
     */
    CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    /**
     * Holds the empty initial list until _onNext swaps in the list from the server; the row check
     * flags live on these beans.
     */
    List<SubjectBaseBean> sujectList = new ArrayList<>();
    /**
     * Only read from the intent when type is nonzero, and only used by the confirm button in that
     * mode.
     */
    private ContactsTeacherBeans.ConTeaDataBean data;
    private int type=0;

    @Override
    public void initView() {
        // Bundle.getInt returns 0 for a missing key, so leaving out "type" selects the plain mode
        // that posts the list.
        type=getIntent().getExtras().getInt("type");
        if (type!=0){
            data= (ContactsTeacherBeans.ConTeaDataBean) getIntent().getExtras().getSerializable("data");
        }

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
                // Builds two parallel comma-joined strings from the checked beans, one of keys and
                // one of display values; for example, checked keys "2","5" with values
                // "Math","Art" give "2,5" and "Math,Art".
                StringBuffer stringBuffer=new StringBuffer();
                StringBuffer stringBuffer1=new StringBuffer();

                List<String> stringList=new ArrayList<>();
                List<String> stringList2=new ArrayList<>();
                for (int i = 0; i <sujectList.size(); i++) {
                    if (sujectList.get(i).isCheck()){
                        stringList.add(sujectList.get(i).getDicKey());
                        stringList2.add(sujectList.get(i).getDicValue());
                    }
                }
                for (int i = 0; i < stringList.size(); i++) {
                    stringBuffer.append(stringList.get(i));
                    stringBuffer1.append(stringList2.get(i));
                    // The comma goes only between items, so neither string gets a trailing
                    // separator.
                    if (i != stringList.size() - 1) {
                        stringBuffer.append(",");
                        stringBuffer1.append(",");
                    }
                }

                // Runs after the strings are built; when nothing is ticked it shows a toast and
                // returns, leaving the screen open.
                if (stringList.size()<=0){
                    ToastUitl.showShort("请选择科目");
                    return;
                }
                if (type==0){
                    // Posts every bean, ticked or not, so the receiver has to filter on isCheck
                    // itself.
                    mRxManager.post("SelectSuject", sujectList);
                }else {
                    // Only the key string is wrapped in brackets, giving for example "[2,5]",
                    // while the names stay as "Math,Art".
                    data.setSubjectIds("["+stringBuffer.toString()+"]");
                    data.setSubName(stringBuffer1.toString());
                    AppManager.getAppManager().finishActivity(ContactActivity.class);
                    mRxManager.post("ADDTART", data);
                }
                finish();
            }
        });

        selectSideMenuLv.setLayoutManager(new LinearLayoutManager(this));
        selectSideMenuLv.setHasFixedSize(true);
        selectSideMenuLv.addItemDecoration(new ItemDecorationDefined(0, Color.GRAY, 5, 0, 1));

        commonRecycleViewAdapter = new CommonRecycleViewAdapter<SubjectBaseBean>(this, R.layout.select_suject_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, final SubjectBaseBean item) {
                // The icon only follows the bean's flag on rebind, so every flag change must be
                // followed by a notify call.
                if (item.isCheck()){
                    helper.getView(R.id.select_suject_ischeck_id).setBackgroundResource(R.mipmap.check_blue_icon);
                }else {
                    helper.getView(R.id.select_suject_ischeck_id).setBackgroundResource(R.mipmap.check_gray_icon);
                }
                helper.setText(R.id.select_suject_name,item.getDicValue());
            }
        };
        selectSideMenuLv.setAdapter(commonRecycleViewAdapter);

         commonRecycleViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The position indexes sujectList directly; this works because the adapter was
                // filled from the same item list, in the same order.
                if (sujectList.get(position).isCheck()){
                    sujectList.get(position).setCheck(false);
                }else {
                    sujectList.get(position).setCheck(true);
                }
                // Rebinds every row so that the toggled icon redraws.
                commonRecycleViewAdapter.notifyDataSetChanged();

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // Runs after the adapter and listeners exist, so the response can fill the list straight
        // away.
        getListRequest();

    }

    public void getListRequest() {
        mRxManager.add(getData().subscribe(new RxSubscriber<SubjectBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(SubjectBean respose) {
                // A failed response, or one with null data or items, leaves the current list in
                // place; _onError ignores network errors.
                if (respose.success()) {
                    if (respose.getData() != null && respose.getData().getItems()!=null) {
                        // The adapter is cleared first so that a repeated load replaces the rows
                        // instead of appending to them.
                        commonRecycleViewAdapter.clear();
                        sujectList = respose.getData().getItems();
                        commonRecycleViewAdapter.addAll(respose.getData().getItems());
                    }
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    public Observable<SubjectBean> getData() {
        // Sends the saved user's token together with a body built by ApiToJson, with type set to
        // "subject" and the method name "QueryDictionary". The map passes each response through
        // unchanged, and io_main sets the threads the request and callbacks run on.
        return Api.getDefault(1)
                .getQueryDictionary(FileSaveManager.getUser().data.getTeacher().getToken(), ApiToJson.getParmData(new String[]{"type"},
                        new Object[]{"subject"},
                        "QueryDictionary"))
                .map(new Func1<SubjectBean, SubjectBean>() {
                    @Override
                    public SubjectBean call(SubjectBean respose) {
                        return respose;
                    }
                })
                .compose(RxSchedulers.<SubjectBean>io_main());
    }

    @Override
    public int getLayoutId() {
        return R.layout.select_suject_view;
    }

    @Override
    public void initPresenter() {

    }
}
