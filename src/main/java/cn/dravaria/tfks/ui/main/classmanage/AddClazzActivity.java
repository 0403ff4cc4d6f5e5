/*
 * Lets a teacher look up classes by invite code or phone number and shows each result with its
 * join state. A search starts in one of two ways: from the keyboard's search action, which shows a
 * loading dialog, or automatically once the typed text is longer than 10 characters, with no
 * dialog. Both paths go through getListRequest, which builds the QueryTeacherClazzByPhone request
 * and then fills either the list or the error view. Tapping the apply button on a class not yet
 * joined or applied for opens AddSelectSubjectsActivity with that class id. A "clazz_shuaxin"
 * event reruns the search for the current text.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.ClazzListBean;
import cn.dravaria.tfks.bean.ClazzListBean.ClazzBaseBean;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.ClearEditText;
import cn.dravaria.tfks.widget.ItemDecorationDefined;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import rx.functions.Action1;

public class AddClazzActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.search_clazz_id)
    ClearEditText searchClazzId;
    @BindView(R.id.search_clazz_botton_id)
    Button searchClazzBottonId;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.error_id_text)
    TextView error_id_text;
    @BindView(R.id.menu_lvmenu)
    RecyclerView menuLvmenu;

    /**
     * Created in initView. getListRequest's callbacks clear and refill it, so after a successful
     * search it holds only that search's rows.
     */
    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.add_clazz_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        // The screen opens with an empty list and no error message until the first search answers.
        error_view.setVisibility(View.GONE);
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setTitleText("加入班级");

        searchClazzId.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Every branch returns false, so the action is
                // never reported as consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Empty input shows a toast and sends no request.
                    if(StringUtils.isEmpty(searchClazzId.getText().toString())){
                        ToastUitl.showShort("手机号码不能为空!");
                        return false;
                    }

                    // An exact match with the logged-in teacher's own phone is refused. The
                    // auto-search in afterTextChanged applies the same check, so neither path can
                    // look up the teacher's own classes.
                    if(FileSaveManager.getUser().data.getTeacher().getPhone().equals(searchClazzId.getText().toString())){
                        ToastUitl.showShort("Sorry,不能搜索自己相关的班级！");
                        return false;
                    }
                    // true shows a loading dialog for this explicit search.
                    getListRequest(searchClazzId.getText().toString(),true);
                }
                return false;
            }
        });

        menuLvmenu.setLayoutManager(new LinearLayoutManager(this));
        menuLvmenu.setHasFixedSize(true);
        menuLvmenu.addItemDecoration(new ItemDecorationDefined(0, Color.GRAY, 5, 0, 1));
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<ClazzBaseBean>(AddClazzActivity.this, R.layout.add_clazz_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, final ClazzBaseBean clazz) {
                helper.setSmallRoundUrl(R.id.class_check_id, clazz.getClazzLogo());
                // Grade and class names are joined with no separator.
                helper.setText(R.id.manager_te_name_id, clazz.getGradeName() + clazz.getClazzName());

                // Hidden first and shown again only in the last branch, so a recycled row never
                // keeps a visible button from an earlier binding. Likewise, the null drawables in
                // the last branch remove an old badge.
                helper.getView(R.id.shenqing_add_id).setVisibility(View.GONE);
                // Joined is tested before applied, so a class flagged as both shows the joined
                // badge.
                if (clazz.isJoin()) {
                    helper.setDrawImg(R.id.manager_te_name_id, null, null, ContextCompat.getDrawable(AddClazzActivity.this, R.mipmap.yijiaru_icon), null);
                } else if (clazz.isApply()) {
                    helper.setDrawImg(R.id.manager_te_name_id, null, null, ContextCompat.getDrawable(AddClazzActivity.this, R.mipmap.ysq_img_icon), null);
                } else {
                    helper.setDrawImg(R.id.manager_te_name_id, null, null, null, null);
                    helper.getView(R.id.shenqing_add_id).setVisibility(View.VISIBLE);
                }

                // Set on every bind, replacing the previous listener, so a recycled row opens the
                // class it currently shows.
                helper.getView(R.id.shenqing_add_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Bundle bundle = new Bundle();
                        // The key must match the one AddSelectSubjectsActivity reads in its
                        // initView.
                        bundle.putString("clazzId", clazz.getClazzId());
                        startActivity(AddSelectSubjectsActivity.class, bundle);
                    }
                });
            }
        };
        menuLvmenu.setAdapter(commonRecycleViewAdapter);

        // Posted to the main looper with a 200 ms delay, so the keyboard request runs after
        // initView has returned. SHOW_IMPLICIT asks for the keyboard without forcing it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) AddClazzActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(searchClazzId, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);

        searchClazzId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }

                // Fires only for 11 or more characters. For example, typing an 11-digit phone
                // sends a request on the 11th digit, and every later edit sends another. Shorter
                // text never auto-searches; an invite code must be submitted with the search key.
                if (s.toString().length() > 10) {
                    if(FileSaveManager.getUser().data.getTeacher().getPhone().equals(s.toString())){
                        ToastUitl.showShort("Sorry,不能搜索自己相关的班级！");
                        return;
                    }
                    getListRequest(s.toString(),false);
                }
            }
        });

        // AddSelectSubjectsActivity posts this event through RxBus after an accepted application,
        // so returning here refreshes the apply badges for the same text.
        mRxManager.on("clazz_shuaxin", new Action1<Object>() {
            @Override
            public void call(Object o) {
                getListRequest(searchClazzId.getText().toString(), true);
            }
        });
    }

    /**
     * showDialog is passed to RxSubscriber to decide whether a loading dialog accompanies the
     * request. For example, "A1B2C3" is sent as inviteCode "A1B2C3" with phone "", while
     * "13800000000" (11 characters) is sent as phone with inviteCode "".
     */
    public void getListRequest(String phone,boolean showDialog) {
        // Input of up to 10 characters is sent as an invite code, longer input as a phone number
        String invite = "";
        if (phone.length() <= 10) {
            invite = phone;
            phone = "";
        }


        // getParmData pairs the keys with the values by position and adds the method name. Both
        // keys are always sent, and one of them is empty.
        mRxManager.add(ApiRequest.getQueryCreateClazzListBean(ApiToJson.getParmData(
                new String[]{"phone", "inviteCode"}, new Object[]{phone, invite}, "QueryTeacherClazzByPhone")).subscribe(
                new RxSubscriber<ClazzListBean>(AddClazzActivity.this, showDialog) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(ClazzListBean queryCreateClazz) {
                        // A null data block counts as "not found" whatever the success flag says.
                        // The previous rows are cleared.
                        if (queryCreateClazz.getData() == null) {
                            commonRecycleViewAdapter.clear();
                            error_view.setVisibility(View.VISIBLE);
                            error_id_text.setText("查找不到相关班级");
                            return;
                        }
                        // Only reached with non-null data. A server message is toasted even when
                        // rows follow.
                        if (queryCreateClazz.success()) {


                            if (!StringUtils.isEmpty(queryCreateClazz.message)) {
                                ToastUitl.showShort(queryCreateClazz.message);
                            }

                            // A non-empty list replaces the rows, an empty one clears them. clear() runs before addAll
                            // so results from successive searches do not pile up.
                            if (queryCreateClazz.getData() != null &&
                                    queryCreateClazz.getData().getClazzList() != null
                                    && queryCreateClazz.getData().getClazzList().size() > 0) {
                                error_view.setVisibility(View.GONE);
                                commonRecycleViewAdapter.clear();
                                commonRecycleViewAdapter.addAll(queryCreateClazz.getData().getClazzList());

                            } else {
                                commonRecycleViewAdapter.clear();
                                if (!StringUtils.isEmpty(queryCreateClazz.message)) {
                                    error_id_text.setText(queryCreateClazz.message);
                                } else {
                                    error_id_text.setText("查找不到相关班级");
                                }
                                error_view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Failure reply: the error view and the server message are shown, but
                            // the adapter is not cleared here, so earlier rows stay in it.
                            error_view.setVisibility(View.VISIBLE);
                            error_id_text.setText("查找不到相关班级");
                            ToastUitl.showShort(queryCreateClazz.message);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Request or processing error: only the error view changes, and the rows
                        // are left as they were.
                        error_view.setVisibility(View.VISIBLE);
                        error_id_text.setText("查找不到相关班级");
                    }
                }));

    }


}
