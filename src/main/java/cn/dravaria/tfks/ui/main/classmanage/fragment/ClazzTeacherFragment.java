/*
 * Shows the teachers of one class in an expandable list and lets the user change a teacher's
 * subjects, open homework review, or remove teachers; admin-transfer and invitation handlers are
 * wired, but their buttons are hidden. initView reads the class id from the arguments, builds the
 * row adapter and calls getListRequest. getListRequest queries the server, stores the result in
 * teachers, recomputes isTeaAnmin through isTeacherAnmin and posts SHOWRIGHT on the RxBus. Row
 * taps toggle flags on the objects in teachers and then redraw the whole adapter. Every successful
 * write request, and the TRASHUA and APPLYPSHUA bus events, end in getListRequest, so the list is
 * re-fetched rather than patched locally.
 */
package cn.dravaria.tfks.ui.main.classmanage.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.Api;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.ClazzTeacherBean;
import cn.dravaria.tfks.ui.main.checkhomework.WordHgActivity;
import cn.dravaria.tfks.ui.main.classmanage.ApplySelectSujectActivity;
import cn.dravaria.tfks.ui.main.classmanage.ChangeSelectSujectActivity;
import cn.dravaria.tfks.utils.StringUtils;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.baseapp.AppConfig;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.MDEditDialog;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 班级老师
 */
public class ClazzTeacherFragment extends BaseFragment {

    @BindView(R.id.fragment_recyclerview)
    RecyclerView fragmentRecyclerview;

    @BindView(R.id.error_view)
    View error_view;

    @BindView(R.id.error_id_text)
    TextView error_id_text;

    @BindView(R.id.clazz_manager_bottom_btn1)
    Button clazzManagerBottomBtn1;
    @BindView(R.id.clazz_manager_bottom_btn2)
    Button clazzManagerBottomBtn2;
    @BindView(R.id.clazz_manager_bottom_btn3)
    Button clazzManagerBottomBtn3;
    @BindView(R.id.clazz_manager_bottom_layout)
    LinearLayout clazzManagerBottomLayout;

    /**
     * Class id from the fragment arguments; sent with every query, admin transfer and removal
     * request, and passed on to the subject screens.
     */
    private String clazzId = "";
    private int groupId;

    private CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    /**
     * Holds the list from the last successful load and is replaced wholesale on each reload. The
     * row click handlers, onClick and isTeacherAnmin all read it by position or by scanning. The
     * per-item flags onClickCheck (row expanded) and check (selected for removal) live on these
     * objects, so a toggle is only seen if they are the same objects the adapter binds.
     */
    public List<ClazzTeacherBean.ClazzTeacherDataBean> teachers = new ArrayList<>();

    /**
     * Returns the field itself, not a copy, so callers see whichever list the latest successful
     * load stored.
     */
    public List<ClazzTeacherBean.ClazzTeacherDataBean> getTeachers() {
        return teachers;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.clazz_teacher_fragment_view;
    }

    @Override
    protected void initView() {
        // The empty/error panel starts hidden; getListRequest shows it again for an empty list or
        // a failed load.
        error_view.setVisibility(View.GONE);

        // Requires arguments to be set; Bundle.getString yields null when no clazzId was passed,
        // overwriting the empty-string default.
        clazzId = getArguments().getString("clazzId");
        groupId = getArguments().getInt("groupId");
        fragmentRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        fragmentRecyclerview.setHasFixedSize(true);

        // convert runs on every bind, including recycled views, so most branches below set both
        // states of each view they touch (visibility, background, icon, listener) rather than only
        // the non-default one.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<ClazzTeacherBean.ClazzTeacherDataBean>(getActivity(), R.layout.class_teacher_item_view) {
            @Override
            public void convert(final ViewHolderHelper helper, final ClazzTeacherBean.ClazzTeacherDataBean teacher) {

                // Only the exact string "male" gives the male avatar; any other value, including
                // an empty one, shows the women icon.
                String sex = teacher.getSex();
                if (!StringUtils.isEmpty(sex)) {
                    if ("male".equals(sex)) {
                        helper.getView(R.id.tearcher_img_id).setBackgroundResource(R.mipmap.interact_icon);
                    } else {
                        helper.getView(R.id.tearcher_img_id).setBackgroundResource(R.mipmap.teacher_women_icon);
                    }
                } else {
                    helper.getView(R.id.tearcher_img_id).setBackgroundResource(R.mipmap.teacher_women_icon);
                }

                // Masks the middle four digits of any eleven-digit run, e.g. 12345678901 becomes
                // 123****8901; shorter numbers pass through unchanged.
                String phone = teacher.getTeacherPhone();
                if (!StringUtils.isEmpty(phone)) {
                    // 隐藏手机号中间四位
                    phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                }
                // Name followed by the phone in grey small text inside full-width brackets,
                // rendered through Html.fromHtml.
                String teaName = teacher.getTeacherName() + "<font color='#9e9e9e'><small>（" + phone + "）" + "</small></font>";
                ((TextView) helper.getView(R.id.tearcher_name_id)).setText(Html.fromHtml(teaName));

                // The manager tag is passed in the third drawable slot when adminTeacher is 1;
                // otherwise all four slots are cleared, so a recycled row never keeps the tag.
                if (teacher.getAdminTeacher() == 1) {//0:非班级管理员;1:班级管理员
                    helper.setDrawImg(R.id.tearcher_name_id, null, null,
                            ContextCompat.getDrawable(getActivity(), R.mipmap.mine_manager_tag_icon), null);
                } else {
                    helper.setDrawImg(R.id.tearcher_name_id, null, null, null, null);
                }


                // Tapping the row flips onClickCheck of the item at this holder position. The loop
                // stops at the matching index, so it acts like teachers.get(position) but does
                // nothing when the position is outside the list. The full notifyDataSetChanged
                // then rebinds every row.
                helper.getView(R.id.tearcher_relayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < teachers.size(); i++) {
                            ClazzTeacherBean.ClazzTeacherDataBean teameber = teachers.get(i);
                            if (helper.getViewHolderPosition() == i) {
                                teameber.setOnClickCheck(!teameber.isOnClickCheck());//状态取反
                                break;
                            }
                        }
                        commonRecycleViewAdapter.notifyDataSetChanged();
                    }
                });

                // Admins can expand every row, while other users can only expand row 0. For the
                // other rows the arrow is hidden and the row listener set above is removed, so the
                // arrow listener set further down cannot be tapped.
                if (isTeaAnmin) {
                    helper.getView(R.id.tearcher_show_img_id).setVisibility(View.VISIBLE);
                } else {
                    // 非管理员只能展开第一项
                    if (helper.getViewHolderPosition() == 0) {
                        helper.getView(R.id.tearcher_show_img_id).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tearcher_show_img_id).setVisibility(View.GONE);
                        helper.getView(R.id.tearcher_relayout).setOnClickListener(null);
                    }
                }

                // Expanded rows show the up arrow and the item's bottom action bar; collapsed rows
                // show the down arrow and no bar.
                if (teacher.isOnClickCheck()) {
                    helper.getView(R.id.tearcher_show_img_id).setBackgroundResource(R.drawable.gary_up_arrow_icon);
                    helper.getView(R.id.teacher_item_bottom_id).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tearcher_show_img_id).setBackgroundResource(R.mipmap.gary_down_arrow_icon);
                    helper.getView(R.id.teacher_item_bottom_id).setVisibility(View.GONE);
                }


                // Same action set for every row: the subject and exit buttons are shown and the
                // manager-transfer button is hidden.
                helper.getView(R.id.subject_btn).setVisibility(View.VISIBLE);
                helper.getView(R.id.set_manager_btn).setVisibility(View.GONE);
                helper.getView(R.id.exit_class_btn).setVisibility(View.VISIBLE);

                // Row 0 turns the exit button into a green homework-review button (作业回顾); every
                // other row gets the red remove-from-class button (踢出班级). The click handler below
                // repeats this position check, so both must stay in step.
                if (helper.getViewHolderPosition() == 0) {
                    helper.getView(R.id.exit_class_btn).setBackgroundResource(R.drawable.btn_bg_green_holo_corner);
                    helper.setText(R.id.exit_class_btn, "作业回顾");

                } else {
                    helper.getView(R.id.exit_class_btn).setBackgroundResource(R.drawable.btn_bg_round_red_corner);
                    helper.setText(R.id.exit_class_btn, "踢出班级");
                }

                helper.getView(R.id.send_massage_btn).setVisibility(View.GONE);

                // The selection checkbox is hidden in every row; its listener below still toggles
                // check, which onClick reads for bulk removal.
                helper.getView(R.id.tearcher_check_id).setVisibility(View.GONE);

                helper.getView(R.id.tearcher_check_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A teacher cannot select themself: the click returns when the row's id
                        // equals the logged-in teacher's id. Unlike the row toggle, this indexes
                        // teachers directly with the holder position.
                        String tId = FileSaveManager.getUser().data.getTeacher().getTeacherId();
                        String tId2 = teacher.getTeacherId();

                        if (tId.equals(tId2)) {
                            return;
                        }

                        ClazzTeacherBean.ClazzTeacherDataBean teacherBean = teachers.get(helper.getViewHolderPosition());
                        teacherBean.setCheck(!teacherBean.isCheck());
                        commonRecycleViewAdapter.notifyDataSetChanged();
                    }
                });

                helper.setText(R.id.tearcher_subject_id, teacher.getSubjectNames());

                // Passes the whole row item as a Serializable, plus the class id, to the
                // subject-change screen.
                helper.getView(R.id.subject_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ClazzTeacherDataBean", teacher);
                        bundle.putString("clazzId", clazzId);
                        startActivity(ChangeSelectSujectActivity.class, bundle);


                    }
                });


                helper.getView(R.id.set_manager_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // A dialog still held from an earlier tap is dismissed and dropped before
                        // a new one is built, so only one transfer prompt exists at a time.
                        if (normalAlertDialog != null) {
                            normalAlertDialog.dismiss();
                            normalAlertDialog = null;
                        }
                        normalAlertDialog = new NormalAlertDialog.Builder(getActivity())
                                .setCanceledOnTouchOutside(false)
                                .setTitleVisible(true)
                                .setTitleText("设为管理员")
                                .setContentText("您确定将自己的管理员权限让给" + teacher.getTeacherName() + "吗")
                                .setLeftButtonText("取消")
                                .setRightButtonText("确定")
                                .setOnclickListener(new DialogOnClickListener() {
                                    @Override
                                    public void clickLeftButton(View view) {
                                        normalAlertDialog.dismiss();
                                    }

                                    @Override
                                    public void clickRightButton(View view) {
                                        normalAlertDialog.dismiss();

                                        // The self check runs only after confirmation; handing
                                        // admin rights to oneself is refused with a toast and no
                                        // request is sent.
                                        String tId = FileSaveManager.getUser().data.getTeacher().getTeacherId();
                                        String tId2 = teacher.getTeacherId();

                                        if (tId.equals(tId2)) {
                                            ToastUitl.showShort("不能操作自己！");
                                            return;
                                        }

                                        setAdminRequest(teacher.getTeacherId());
                                    }
                                }).build();

                        normalAlertDialog.show();
                    }
                });

                helper.getView(R.id.exit_class_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Row 0 opens homework review. Other rows ask for confirmation and then
                        // remove this single teacher, with the logged-in teacher sent as the
                        // acting teacherId.
                        int position = helper.getViewHolderPosition();

                        if (position == 0) {
                            startActivity(WordHgActivity.class);
                        } else {
                            // Shares noDialog with the bulk removal prompt in onClick; any earlier
                            // prompt is closed first.
                            if (noDialog != null) {
                                noDialog.dismiss();
                                noDialog = null;
                            }

                            noDialog = new NormalAlertDialog.Builder(getActivity())
                                    .setCanceledOnTouchOutside(true)
                                    .setTitleVisible(true)
                                    .setContentText("是否确定将该 " + teacher.getTeacherName() + " 踢出班级？")
                                    .setOnclickListener(new DialogOnClickListener() {
                                        @Override
                                        public void clickLeftButton(View view) {
                                            noDialog.dismiss();
                                        }

                                        @Override
                                        public void clickRightButton(View view) {
                                            noDialog.dismiss();
                                            kickedOutRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), teacher.getTeacherId());
                                        }
                                    })
                                    .setTitleText("踢出班级")
                                    .build();

                            noDialog.show();
                        }
                    }
                });


                // The message button is hidden above; tapping it would only show an in-development
                // toast.
                helper.getView(R.id.send_massage_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUitl.showShort("正在开发中...");
                    }
                });

                // The arrow tap performs the same toggle as the row tap, so either area expands or
                // collapses the item.
                helper.getView(R.id.tearcher_show_img_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < teachers.size(); i++) {
                            ClazzTeacherBean.ClazzTeacherDataBean teameber = teachers.get(i);
                            if (helper.getViewHolderPosition() == i) {
                                teameber.setOnClickCheck(!teameber.isOnClickCheck());//状态取反
                                break;
                            }
                        }
                        commonRecycleViewAdapter.notifyDataSetChanged();
                    }
                });

                // New params on every bind give row 0 a bottom margin of 24 pixels and every other
                // row 0, so recycled views drop the gap.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (helper.getViewHolderPosition() == 0) {
                    params.bottomMargin = 24;
                } else {
                    params.bottomMargin = 0;
                }
                helper.getConvertView().setLayoutParams(params);


            }


        };

        fragmentRecyclerview.setAdapter(commonRecycleViewAdapter);

        // First load, started after the adapter is attached so the result has a target.
        getListRequest();

        // All three bottom buttons are hidden; btn1 still gets its invite label (邀请老师) in case it
        // is shown.
        clazzManagerBottomBtn1.setVisibility(View.GONE);
        clazzManagerBottomBtn3.setVisibility(View.GONE);
        clazzManagerBottomBtn2.setVisibility(View.GONE);
        clazzManagerBottomBtn1.setText("邀请老师");


        // TRASHUA reloads only when its payload is Boolean true; a null payload is ignored, and
        // any other payload is cast to boolean.
        mRxManager.on("TRASHUA", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o == null) return;

                if ((boolean) o) {
                    getListRequest();
                }
            }
        });

        // APPLYPSHUA reloads whatever its payload is.
        mRxManager.on("APPLYPSHUA", new Action1<Object>() {
            @Override
            public void call(Object _data) {
                getListRequest();
            }
        });

    }

    /**
     * Loads the teacher list and uses the result to drive the panel, the adapter, isTeaAnmin and
     * the SHOWRIGHT event.
     */
    public void getListRequest() {
        mRxManager.add(getData().subscribe(new RxSubscriber<ClazzTeacherBean>(getActivity(), true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ClazzTeacherBean bean) {
                // A response counts as loaded only if success() holds and both data and its
                // teacher list are non-null; anything else shows the network-error text and keeps
                // the old teachers.
                if (bean.success() && bean.getData() != null && bean.getData().getTeachers() != null) {
                    // A null error_view means the views are no longer bound, so the response is
                    // dropped without touching the UI.
                    if (error_view == null) return;
                    error_view.setVisibility(View.GONE);
                    teachers = bean.getData().getTeachers();
                    // For an empty list the adapter is cleared and the admin check yields false,
                    // since there is nothing to scan. SHOWRIGHT is posted as false and the panel
                    // asks the user to invite teachers.
                    if (teachers == null || teachers.size() <= 0) {
                        commonRecycleViewAdapter.clear();
                        isTeaAnmin = isTeacherAnmin();//判断当前的用户班级管理员权限
                        RxBus.getInstance().post("SHOWRIGHT", false);
                        error_view.setVisibility(View.VISIBLE);
                        error_id_text.setText("本班还没有教师\n请点击下方按钮去邀请！");
                    } else {
                        // The adapter is cleared before addAll so the new list replaces the old
                        // one instead of appending. isTeaAnmin is refreshed here because convert
                        // reads it on every bind.
                        commonRecycleViewAdapter.clear();
                        commonRecycleViewAdapter.addAll(teachers);  //适配器加入数据
                        isTeaAnmin = isTeacherAnmin();//判断当前的用户班级管理员权限

                        // SHOWRIGHT is posted with the same value as isTeaAnmin.
                        if (isTeaAnmin) {
                            RxBus.getInstance().post("SHOWRIGHT", true);
                        } else {
                            RxBus.getInstance().post("SHOWRIGHT", false);
                        }

                    }
                } else {
                    if (error_view == null) return;
                    error_view.setVisibility(View.VISIBLE);
                    error_id_text.setText("网络异常");
                }
            }

            @Override
            protected void _onError(String message) {
                // Transport errors show the same network-error text and leave the list unchanged.
                if (error_view == null) return;
                error_view.setVisibility(View.VISIBLE);
                error_id_text.setText("网络异常");
            }
        }));
    }

    /**
     * Sends the logged-in teacher's token and a body built from clazzId under the action name
     * QueryClazzTeachers; the map step passes each response through unchanged.
     */
    public Observable<ClazzTeacherBean> getData() {

        return Api.getDefault(1)
                .QueryClazzTeachers(FileSaveManager.getUser().data.getTeacher().getToken(), ApiToJson.getParmData(new String[]{"clazzId"},
                        new Object[]{clazzId}, "QueryClazzTeachers"))
                .map(new Func1<ClazzTeacherBean, ClazzTeacherBean>() {
                    @Override
                    public ClazzTeacherBean call(ClazzTeacherBean clazzTeacherBean) {
                        return clazzTeacherBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    // 设为管理员的方法
    public void setAdminRequest(String teacherId) {
        // On success it shows the server message, if any, and reloads so the manager tag and
        // isTeaAnmin follow the transfer. On failure it shows the message; transport errors are
        // ignored.
        mRxManager.add(setAdminData(teacherId).subscribe(new RxSubscriber<BaseRespose>(getActivity(), true) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(BaseRespose data) {
                if (data.success()) {
                    if (!StringUtils.isEmpty(data.message)) {
                        ToastUitl.showShort(data.message);
                    }
                    getListRequest();
                } else {
                    ToastUitl.showShort(data.message);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * teacherId is the logged-in teacher who gives up the role and desTeacherId is the receiver;
     * both are sent with clazzId under TeacherTransferAdminTeacher, and responses pass through
     * unchanged.
     */
    public Observable<BaseRespose> setAdminData(String teacherId) {

        return Api.getDefault(1).requestData(FileSaveManager.getUser().data.getTeacher().getToken(),
                ApiToJson.getParmData(new String[]{"teacherId", "desTeacherId", "clazzId"},
                        new Object[]{FileSaveManager.getUser().data.getTeacher().getTeacherId(), teacherId, clazzId}, "TeacherTransferAdminTeacher"))
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose clazzTeacherBean) {
                        return clazzTeacherBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @OnClick({R.id.clazz_manager_bottom_btn1
            , R.id.clazz_manager_bottom_btn2
            , R.id.clazz_manager_bottom_btn3})
    public void onClick(View view) {

        // Both joined strings are built on every bottom-button click, before the switch, even for
        // btn1, which does not use them.
        StringBuffer kickedOutTeacherIds = new StringBuffer();
        List<String> kickedOutTeacherIds2 = new ArrayList<>();

        List<String> teacherIds = new ArrayList<>();

        StringBuffer transferAdminTeacherId = new StringBuffer();

        // Collects the ids and names of the items with check set, in list order.
        for (int i = 0; i < teachers.size(); i++) {
            if (teachers.get(i).isCheck()) {
                teacherIds.add(teachers.get(i).getTeacherId());
                kickedOutTeacherIds2.add(teachers.get(i).getTeacherName());
            }
        }

        // Joins with commas and no trailing one: ids a, b, c give "a,b,c", a single id gives just
        // that id, and none gives an empty string.
        for (int i = 0; i < teacherIds.size(); i++) {
            kickedOutTeacherIds.append(teacherIds.get(i));
            if (i != teacherIds.size() - 1) {
                kickedOutTeacherIds.append(",");
            }
        }

        // transferAdminTeacherId receives the joined names, used only as text in the removal
        // prompt.
        for (int i = 0; i < kickedOutTeacherIds2.size(); i++) {
            transferAdminTeacherId.append(kickedOutTeacherIds2.get(i));
            if (i != kickedOutTeacherIds2.size() - 1) {
                transferAdminTeacherId.append(",");
            }
        }

        // btn2 has no case and does nothing beyond the joins above.
        switch (view.getId()) {
            case R.id.clazz_manager_bottom_btn1:

                // The invite dialog is built once and reused; the 11-character limit is applied
                // again on each show.
                if (mdEditDialog == null) {
                    mdEditDialog = new MDEditDialog.Builder(getActivity())
                            .setCanceledOnTouchOutside(true)
                            .setTitleText("邀请老师")
                            .setHintText("请输入要邀请老师的手机号码")
                            .setTitleTextSize(16)
                            .setContentTextSize(14)
                            .setOnclickGingListener(new MDEditDialog.OnClickSginListener() {
                                @Override
                                public void clickSginButton(View view, String phone) {
                                    // Empty input is rejected with a toast. Any other text is
                                    // passed on as inviteePhone, with the class id, to
                                    // ApplySelectSujectActivity, and the dialog closes after
                                    // starting it.
                                    if (StringUtils.isEmpty(phone)) {
                                        ToastUitl.showShort("输入的手机号码不能为空！");
                                        return;
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putString("clazzId", clazzId);
                                    bundle.putString("inviteePhone", phone);
                                    startActivity(ApplySelectSujectActivity.class, bundle);
                                    mdEditDialog.dismiss();

                                }
                            })
                            .setSingleMode(true)
                            .build();
                }

                mdEditDialog.setMaxLenght(11);

                mdEditDialog.show();

                break;
            case R.id.clazz_manager_bottom_btn3:
                // Bulk removal needs at least one selected teacher; the confirmed call sends the
                // comma list as removeTeacherIds.
                if (teacherIds.size() <= 0) {
                    ToastUitl.showShort("请选择教师！");
                    return;
                }

                if (noDialog != null) {
                    noDialog.dismiss();
                    noDialog = null;
                }

                noDialog = new NormalAlertDialog.Builder(getActivity())
                        .setCanceledOnTouchOutside(true)
                        .setTitleVisible(true)
                        .setContentText("是否确定将该 " + transferAdminTeacherId.toString() + " 踢出班级？")
                        .setOnclickListener(new DialogOnClickListener() {
                            @Override
                            public void clickLeftButton(View view) {
                                noDialog.dismiss();
                            }

                            @Override
                            public void clickRightButton(View view) {
                                noDialog.dismiss();
                                kickedOutRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), kickedOutTeacherIds.toString());
                            }
                        })
                        .setTitleText("踢出班级")
                        .build();

                noDialog.show();

                break;
        }
    }

    /**
     * Dialogs are held as fields so a repeat tap can dismiss the previous one; noDialog serves
     * both the per-row and the bulk removal prompts.
     */
    MDEditDialog mdEditDialog;
    NormalAlertDialog noDialog;
    NormalAlertDialog normalAlertDialog;

    /**
     * Removes one or more teachers, given as comma-separated ids, on behalf of teacherId. A
     * response counts only when success() holds and data is non-null; otherwise nothing is shown.
     * On success it shows the server message or a default success text, then reloads; transport
     * errors are ignored.
     */
    public void kickedOutRequest(String teacherId, String removeTeacherIds) {
        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(new String[]{"teacherId", "clazzId", "removeTeacherIds"},
                new Object[]{teacherId, clazzId, removeTeacherIds}, "TeacherRemoveClazzTeacher"))
                .subscribe(new RxSubscriber<BaseRespose>(getActivity(), true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(BaseRespose data) {
                        if (!data.success() || data.data == null) return;
                        if (!StringUtils.isEmpty(data.message)) {
                            ToastUitl.showShort(data.message);
                        } else {
                            ToastUitl.showShort("成功踢出教师");
                        }
                        getListRequest();
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }

    /**
     * Whether the logged-in teacher is admin of this class; set by each successful load and read
     * by convert to decide which rows can expand.
     */
    boolean isTeaAnmin = false;

    /**
     * Scans teachers for the logged-in teacher's id with adminTeacher equal to 1; an empty list or
     * no match gives false. The result is also written to the global AppConfig.isTeaTag, so each
     * call changes that flag as well as returning it.
     */
    public boolean isTeacherAnmin() {
        String teacherId = FileSaveManager.getUser().data.getTeacher().getTeacherId();
        boolean isA = false;
        for (int i = 0; i < teachers.size(); i++) {
            ClazzTeacherBean.ClazzTeacherDataBean mb = teachers.get(i);
            // mb.getAdminTeacher() == 1  管理员权限
            if (teacherId.equals(mb.getTeacherId()) && mb.getAdminTeacher() == 1) {
                isA = true;
                break;
            }
        }

        AppConfig.isTeaTag = isA;

        return isA;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在销毁时清空标签
        AppConfig.isTeaTag = false;
    }

    @Override
    protected boolean immersionEnabled() {
        return false;
    }

    /**
     * No presenter is set up; requests are made directly from this fragment.
     */
    @Override
    public void initPresenter() {

    }
}
