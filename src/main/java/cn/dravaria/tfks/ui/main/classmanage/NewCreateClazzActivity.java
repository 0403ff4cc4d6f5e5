/*
 * Screen for creating a class. The teacher types a class name in an edit dialog, picks one of six
 * grades, and chooses subjects on SelectSujectActivity, whose result comes back through the
 * RxManager "SelectSuject" event. Invited teachers come back through the "ADDTART" event and are
 * listed in the RecyclerView. The title bar's right button checks the name, grade and checked
 * subjects, then sendCreateClazzRequest turns the invitee list into JSON and sends it through
 * createClazzRequest. On success it posts a "clazz_shuaxin" event and opens
 * ClazzDetailManagerActivty. The fields clazz_name, gor, sujectList and contrList carry state
 * between the dialogs, the event handlers and the submit step, while bPermission gates access to
 * contacts.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.Api;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.ClazzIdBean;
import cn.dravaria.tfks.bean.ContactsTeacherBeans;
import cn.dravaria.tfks.bean.SubjectBaseBean;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.FullyLinearLayoutManager;
import cn.dravaria.tfks.widget.SCommonItemDecoration;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.MDEditDialog;
import com.wevey.selector.dialog.MDSelectionDialog;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * mRxManager, mContext and the startActivity(Class) and startActivity(Class, Bundle) calls used
 * below are not declared in this class, so they are inherited from BaseActivity, which also calls
 * the getLayoutId, initPresenter and initView overrides.
 */
public class NewCreateClazzActivity extends BaseActivity {

    @BindView(R.id.tilte_view)
    NormalTitleBar tilteView;
    @BindView(R.id.new_class_name_text_id)
    TextView new_class_name_text_id;


    @BindView(R.id.new_class_group_name_id)
    TextView new_class_group_name_id;

    @BindView(R.id.new_class_suject_name_id)
    TextView new_class_suject_name_id;

    @BindView(R.id.newcreate_recylayout_id)
    RecyclerView newcreateRecylayoutId;

    /**
     * Shared by the class-name dialog and the invite-by-phone dialog; each opener dismisses any
     * dialog still held here before replacing it, so at most one of them is tracked at a time.
     */
    MDEditDialog mdEditDialog;
    MDSelectionDialog mdSelectionDialog;
    /**
     * Six grade labels; the selection handler maps index i to gor = i + 1.
     */
    String[] groudStrings = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
    /**
     * Replaced as a whole by each "SelectSuject" event. Until one arrives it is empty, so
     * submitting reports that no subject is chosen.
     */
    List<SubjectBaseBean> sujectList = new ArrayList<>();
    /**
     * Zero means no grade picked yet and blocks submission; after a pick it holds 1 to 6.
     */
    int gor = 0;
    /**
     * Index of the last tapped row in the grade selection dialog.
     */
    private int cuttrtPosition;

    private String clazz_name = "";

    /**
     * Set from the invite dialog before getRequest runs, then written back onto the returned
     * teacher bean as its phone.
     */
    private String teacherName = "";//老师手机号

    private String sujectListString = "";


    /**
     * Invitees to send with the create request. It is the list the adapter is always rebuilt from:
     * every change clears the adapter and re-adds this whole list.
     */
    private List<ContactsTeacherBeans.ConTeaDataBean> contrList = new ArrayList<>();
    /**
     * Created later in initView than the event handlers are registered, but those handlers only
     * run when an event is posted, after initView has finished.
     */
    private CommonRecycleViewAdapter comAdapter = null;


    @Override
    public int getLayoutId() {
        return R.layout.newcreate_class_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        tilteView.setTitleText("创建班级");
        tilteView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //完成
        tilteView.setRightTitleVisibility(true);
        tilteView.setRightTitle("确定");
        // Checks run in order: name, then grade, then subjects. The first one that fails shows a
        // toast and returns, so no request is sent.
        tilteView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(clazz_name)) {
                    ToastUitl.showShort("班级名称不能为空！");
                    return;
                }

                if (gor == 0) {
                    ToastUitl.showShort("请选择年级!");
                    return;
                }

                // Joins the dicKey of each checked subject with commas; for example, checked keys
                // "2" and "5" give "2,5" and a single key gives no comma.
                StringBuffer stringBuffer2 = new StringBuffer();
                List<String> list = new ArrayList<>();
                for (int i = 0; i < sujectList.size(); i++) {
                    if (sujectList.get(i).isCheck()) {
                        list.add(sujectList.get(i).getDicKey());
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    stringBuffer2.append(list.get(i));
                    if (i != list.size() - 1) {
                        stringBuffer2.append(",");
                    }
                }

                // An empty list here means no subject was checked, even if sujectList itself has
                // entries.
                if (list.size() <= 0) {
                    ToastUitl.showShort("请选择科目");
                    return;
                }
                // The teacher id comes from the stored login user; the name, grade and invitees
                // are the current field values.
                sendCreateClazzRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(),
                        clazz_name, gor, stringBuffer2.toString(), contrList);

            }
        });

        // The payload is cast to List<SubjectBaseBean>, and any other non-null type would throw
        // ClassCastException. Keys and display values are collected in parallel lists, so the
        // label string lists subjects in the same order as the key string.
        mRxManager.on("SelectSuject", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o == null) return;
                sujectList = (List<SubjectBaseBean>) o;
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer stringBuffer2 = new StringBuffer();
                List<String> list = new ArrayList<>();
                List<String> list1 = new ArrayList<>();

                for (int i = 0; i < sujectList.size(); i++) {

                    if (sujectList.get(i).isCheck()) {
                        list.add(sujectList.get(i).getDicKey());
                        list1.add(sujectList.get(i).getDicValue());
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    stringBuffer.append(list.get(i));
                    stringBuffer2.append(list1.get(i));
                    if (i != list.size() - 1) {
                        stringBuffer.append(",");
                        stringBuffer2.append(",");
                    }
                }
                sujectListString = stringBuffer.toString();
                // Only the display values are shown, for example "value1,value2"; the keys stay in
                // sujectListString.
                new_class_suject_name_id.setText(stringBuffer2.toString());
            }
        });

        // Appends one teacher per event without checking for duplicates, so the same teacher
        // posted twice appears twice and is sent twice.
        mRxManager.on("ADDTART", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o == null) return;
                ContactsTeacherBeans.ConTeaDataBean data = (ContactsTeacherBeans.ConTeaDataBean) o;
                if (data != null) {
                    comAdapter.clear();
                    contrList.add(data);
                    comAdapter.addAll(contrList);
                }

            }

        });

        //设置通讯录数据
        newcreateRecylayoutId.setLayoutManager(new FullyLinearLayoutManager(this));
        // Nested scrolling is turned off so the list does not scroll on its own but moves with the
        // page around it.
        newcreateRecylayoutId.setHasFixedSize(true);
        newcreateRecylayoutId.setNestedScrollingEnabled(false);
        newcreateRecylayoutId.addItemDecoration(SCommonItemDecoration.getSCommonItemDecoration(0, 1));
        // Row binding: the name falls back to the phone number when the teacher name is empty, and
        // the icon next to the name shows whether the teacher is registered.
        comAdapter = new CommonRecycleViewAdapter<ContactsTeacherBeans.ConTeaDataBean>(this, R.layout.tran_item_view) {

            @Override
            public void convert(ViewHolderHelper helper, final ContactsTeacherBeans.ConTeaDataBean item) {
                //设置老师名称
                if (!StringUtils.isEmpty(item.getTeacherName())) {
                    helper.setText(R.id.tearcher_name_id, item.getTeacherName());
                } else {
                    helper.setText(R.id.tearcher_name_id, item.getPhone());
                }
                helper.setText(R.id.tearcher_subject_id, item.getSubName());
                helper.setImageUrl(R.id.tearcher_img_id, item.getThumbnail());
                //是否已注册
                if (item.isRegister()) {
                    helper.setDrawImg(R.id.tearcher_name_id, null, null, ContextCompat.getDrawable(NewCreateClazzActivity.this, R.mipmap.yizhuce_icon), null);
                } else {
                    helper.setDrawImg(R.id.tearcher_name_id, null, null, ContextCompat.getDrawable(NewCreateClazzActivity.this, R.mipmap.weizhuce_icon), null);
                }

                // Removes the entry at the holder's current position from contrList and then
                // rebuilds the adapter from it, so row positions and list indexes stay aligned for
                // the next removal.
                helper.getView(R.id.tearcher_show_img_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击之后移除数据，然后在重新添加数据
                        contrList.remove(helper.getViewHolderPosition());
                        comAdapter.clear();
                        comAdapter.addAll(contrList);
                    }
                });

            }
        };

        newcreateRecylayoutId.setAdapter(comAdapter);
        // At startup this may already raise the system permission prompt; the result arrives in
        // onRequestPermissionsResult.
        bPermission = checkPublishPermission();

    }

    /**
     * Dispatches clicks on the four rows: name, grade, subjects and invite.
     */
    @OnClick({R.id.new_class_name_id, R.id.new_class_group_id, R.id.new_class_suject_id, R.id.new_class_yaoqing_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.new_class_name_id://点击编辑班级名
                if (mdEditDialog != null) mdEditDialog.dismiss();
                // A confirm with empty input shows a toast and keeps the previous clazz_name. A
                // non-empty input replaces the name and its label, and setMaxLenght(5) caps the
                // input at five characters.
                mdEditDialog = new MDEditDialog.Builder(NewCreateClazzActivity.this)
                        .setCanceledOnTouchOutside(true)
                        .setTitleText("班级名称")
                        .setHintText("请输入班级名称")
                        .setTitleTextSize(16)
                        .setContentTextSize(14)
                        .setTipsVisible(true)
                        .setTipsText("*班级名称为1-5个中文、英文或数字组成")
                        .setOnclickListener(new MDEditDialog.OnClickEditDialogListener() {
                            @Override
                            public void clickLeftButton(View view, String inputText) {
                                mdEditDialog.dismiss();
                            }

                            @Override
                            public void clickRightButton(View view, String inputText) {
                                mdEditDialog.dismiss();
                                if (StringUtils.isEmpty(inputText)) {
                                    ToastUitl.showShort("输入班级名称不能为空！");
                                    return;
                                }
                                clazz_name = inputText;
                                new_class_name_text_id.setText(clazz_name);
                            }
                        }).build();
                mdEditDialog.setMaxLenght(5);
                mdEditDialog.show();
                break;
            case R.id.new_class_group_id://点击获取选择年级
                ArrayList<String> list = new ArrayList<>();
                // Copies all six grade labels into the list the selection dialog displays.
                for (int i = 0; i < 6; i++) {
                    list.add(groudStrings[i]);
                }

                mdSelectionDialog = new MDSelectionDialog.Builder(NewCreateClazzActivity.this)
                        .setCanceledOnTouchOutside(true)
                        .setOnItemListener(new DialogOnItemClickListener() {
                            @Override
                            public void onItemClick(Button button, int position) {
                                // Maps the tapped label to a grade number by comparing strings;
                                // for example, position 0 gives gor 1 and position 5 gives gor 6.
                                cuttrtPosition = position;
                                new_class_group_name_id.setText(groudStrings[position]);
                                if (groudStrings[cuttrtPosition].equals("一年级")) {
                                    gor = 1;
                                } else if (groudStrings[cuttrtPosition].equals("二年级")) {
                                    gor = 2;
                                } else if (groudStrings[cuttrtPosition].equals("三年级")) {
                                    gor = 3;
                                } else if (groudStrings[cuttrtPosition].equals("四年级")) {
                                    gor = 4;
                                } else if (groudStrings[cuttrtPosition].equals("五年级")) {
                                    gor = 5;
                                } else if (groudStrings[cuttrtPosition].equals("六年级")) {
                                    gor = 6;
                                }
                                mdSelectionDialog.dismiss();
                            }
                        }).build();
                mdSelectionDialog.setDataList(list);
                mdSelectionDialog.show();

                break;

            case R.id.new_class_suject_id://点击选择科目
                // Type 0 opens the subject picker for class creation; getRequest opens the same
                // screen with type 1 and a teacher bean.
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 0);
                startActivity(SelectSujectActivity.class, bundle1);
                break;

            case R.id.new_class_yaoqing_id:
                // Bottom sheet offering two ways to invite: from contacts or by typing a phone
                // number.
                final BottomDialog bottomDialog = BottomDialog.create(getSupportFragmentManager());
                bottomDialog.setViewListener(new BottomDialog.ViewListener() {

                    @Override
                    public void bindView(View v) {
                        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.infor_recyclerview);
                        recyclerView.setLayoutManager(new LinearLayoutManager(NewCreateClazzActivity.this));
                        recyclerView.addItemDecoration(SCommonItemDecoration.getSCommonItemDecoration(0, 1));
                        TextView tvCancel = (TextView) v.findViewById(R.id.diaog_bottom_tv_cannel);
                        //取消
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialog.dismiss();
                            }
                        });
                        List<String> list = new ArrayList<>();
                        list.add("通讯录");
                        list.add("手动输入");

                        // The list was just filled with two entries, so this branch always runs.
                        if (list != null && list.size() > 0) {
                            CommonRecycleViewAdapter<String> comAdapter = new CommonRecycleViewAdapter<String>(NewCreateClazzActivity.this, R.layout.infor_menu_item_view, list) {

                                @Override
                                public void convert(ViewHolderHelper helper, String item) {
                                    helper.setText(R.id.infor_item_text_id, item);
                                }
                            };
                            recyclerView.setAdapter(comAdapter);
                            comAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
                                @Override
                                public void onItemClick(ViewGroup parent, View view, String item, int position) {
                                    bottomDialog.dismiss();
                                    // Position 0 needs bPermission. If it is still false, the
                                    // permission check runs again, which may show the system
                                    // prompt, and the method returns; the user must tap again once
                                    // access is granted. Position 1 opens the phone-number dialog.
                                    switch (position) {
                                        case 0:
                                            //通讯录
                                            if (!bPermission) {
                                                bPermission = checkPublishPermission();
                                                if (!bPermission) {
                                                    ToastUitl.showShort("正在获取权限,请重新尝试!");
                                                    return;
                                                }
                                            }
                                            startActivity(ContactActivity.class);
                                            break;
                                        case 1:
                                            showYQTeacherView();
                                            break;

                                        default:
                                            break;
                                    }
                                }

                                @Override
                                public boolean onItemLongClick(ViewGroup parent, View view, String item, int position) {
                                    return false;
                                }
                            });
                        }


                    }
                }).setLayoutRes(R.layout.information_menu_view)
                        .setDimAmount(0.3f)
                        .setCancelOutside(true)
                        .setTag("BottomDialog")
                        .show();
                break;

        }

    }



    /*
     检查读取通讯录所需的权限
     */
    private boolean bPermission = false;
    /**
     * Request code that links requestPermissions in checkPublishPermission to the matching case in
     * onRequestPermissionsResult.
     */
    private final int WRITE_PERMISSION_REQ_CODE = 100;

    /**
     * On API 23 and above it collects whichever of GET_ACCOUNTS and READ_CONTACTS is not granted,
     * requests them in one call and returns false. It returns true when both are already granted
     * or the device is below API 23.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(NewCreateClazzActivity.this,
                    Manifest.permission.GET_ACCOUNTS)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.GET_ACCOUNTS);
            }

            if (ActivityCompat.checkSelfPermission(NewCreateClazzActivity.this,
                    Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_CONTACTS);
            }

            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(NewCreateClazzActivity.this,
                        (String[]) permissions.toArray(new String[0]),
                        WRITE_PERMISSION_REQ_CODE);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case WRITE_PERMISSION_REQ_CODE: {
                // An empty result array, as happens when the request is interrupted, leaves
                // bPermission unchanged. Any denied entry also returns early, so the flag becomes
                // true only when every requested permission is granted.
                if (grantResults.length == 0) {
                    return;
                }
                for (int ret : grantResults) {
                    if (ret != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                bPermission = true;
                return;
            }
        }
    }


    /**
     * 通过手机号码查询老师信息
     */
    public void showYQTeacherView() {
        // A single-button dialog for an invitee's phone number, capped at 11 characters, with
        // setPhone applied to the input. Confirming with empty text shows a toast and sends
        // nothing.
        if (mdEditDialog != null) mdEditDialog.dismiss();
        mdEditDialog = new MDEditDialog.Builder(NewCreateClazzActivity.this)
                .setCanceledOnTouchOutside(true)
                .setTitleText("邀请老师")
                .setHintText("请输入要邀请老师的手机号码")
                .setTitleTextSize(16)
                .setContentTextSize(14)
                .setOnclickGingListener(new MDEditDialog.OnClickSginListener() {
                    @Override
                    public void clickSginButton(android.view.View view, String inputText) {
                        mdEditDialog.dismiss();
                        if (StringUtils.isEmpty(inputText)) {
                            ToastUitl.showShort("输入的手机号码不能为空！");
                            return;
                        }
                        //发送请求
                        teacherName = inputText;
                        getRequest();
                    }

                }).setSingleMode(true).build();
        mdEditDialog.setMaxLenght(11);
        mdEditDialog.setPhone();
        mdEditDialog.show();
    }

    /**
     * Looks up a teacher by the phone number in teacherName, with the subscriber's loading flag
     * on. On success it opens SelectSujectActivity in type 1 with the returned bean, so a subject
     * can be chosen for that teacher. A response that is not a success does nothing, and _onError
     * leaves the screen unchanged.
     */
    public void getRequest() {
        mRxManager.add(ApiRequest.QueryTeacherByPhone(teacherName).subscribe(new RxSubscriber<ContactsTeacherBeans>(this, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ContactsTeacherBeans data) {
                // Even on success, the server message is shown whenever it is non-empty.
                if (data.success()) {
                    if (!TextUtils.isEmpty(data.message)) {
                        ToastUitl.showShort(data.message);
                    }
                    Bundle bundle = new Bundle();
                    // Writes the typed number onto the bean, so the invitee row can fall back to
                    // it when the teacher name is empty.
                    data.getData().setPhone(teacherName);
                    bundle.putSerializable("data", data.getData());
                    bundle.putInt("type", 1);
                    startActivity(SelectSujectActivity.class, bundle);
                }

            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }


    /**
     * 发送创建班级请求
     *
     * @param teacherId
     * @param clazz_name
     * @param gor
     * @param sujectListString
     * @param contrList
     */
    public void sendCreateClazzRequest(String teacherId, String clazz_name, int gor, String sujectListString,
                                       List<ContactsTeacherBeans.ConTeaDataBean> contrList) {
        // The whole invitee list is serialized as one JSON string and sent as the inviteeTeachers
        // parameter.
        String inviteeTeachers = JsonUtils.toJson(contrList);//自己添加老师
        mRxManager.add(createClazzRequest(teacherId, clazz_name, gor, sujectListString, inviteeTeachers).subscribe(new RxSubscriber<ClazzIdBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ClazzIdBean data) {
                // Success needs both the success flag and a non-null data object; otherwise the
                // server message is shown if there is one, and the screen stays open.
                if (data.success() && data.getData() != null) {
                    ToastUitl.showShort("创建班级成功");
                    //刷新班级
                    RxBus.getInstance().post("clazz_shuaxin", true);
                    Bundle bundle = new Bundle();
                    // Reads the activity fields rather than the parameters; the submit handler
                    // passes these same fields, so the values match.
                    bundle.putString("tilte", NewCreateClazzActivity.this.clazz_name);
                    bundle.putInt("groupId", NewCreateClazzActivity.this.gor);
                    bundle.putString("clazzId", data.getData().getClazzId());
                    bundle.putBoolean("isAdmin", true);
                    startActivity(ClazzDetailManagerActivty.class, bundle);
                    // Closes this screen so that going back from the class details skips the
                    // finished creation form.
                    finish();
                } else {
                    if (!StringUtils.isEmpty(data.message)) {
                        ToastUitl.showShort(data.message);
                    }
                }


            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }


    //请求创建班级接口
    public Observable<ClazzIdBean> createClazzRequest(String teacherId, String clazz_name, int gor, String sujectListString, String inviteeTeachers) {
        // Builds the request for the "TeacherCreateClazz" action with the stored user's token,
        // packing the parameter names and values pairwise and always sending adminTeacher as 1.
        // The map step returns its input unchanged, and io_main supplies the request's scheduler
        // transformer.
        return Api.getDefault(1)
                .requestClazzIdBeanData(FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(new String[]{"teacherId",
                                        "clazzName", "grade", "subjectIds", "adminTeacher", "inviteeTeachers"},
                                new Object[]{teacherId, clazz_name, gor, sujectListString, 1, inviteeTeachers}, "TeacherCreateClazz"))
                .map(new Func1<ClazzIdBean, ClazzIdBean>() {
                    @Override
                    public ClazzIdBean call(ClazzIdBean createClazzBeans) {
                        return createClazzBeans;
                    }
                })
                .compose(RxSchedulers.<ClazzIdBean>io_main());
    }


}
