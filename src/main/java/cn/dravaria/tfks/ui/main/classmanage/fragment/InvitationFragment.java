/*
 * Shows, in a vertical list, the teachers waiting to join one class, whose id comes from the
 * fragment arguments. initView builds the row adapter and calls getListRequest. getListRequest
 * subscribes to getData and, on each reply, either clears and refills the adapter or shows the
 * error view with a message. The same reload runs whenever the "APPLYPSHUA" event arrives through
 * mRxManager, so another screen can trigger a refresh. Result callbacks check error_view for null
 * first, because the view binding nulls the bound views on unbind and a reply may arrive after
 * that.
 */
package cn.dravaria.tfks.ui.main.classmanage.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.Api;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.ClazzTeacherBean;
import cn.dravaria.tfks.utils.StringUtils;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class InvitationFragment extends BaseFragment {
    @BindView(R.id.fragment_recyclerview)
    RecyclerView fragmentRecyclerview;
    @BindView(R.id.restart_pay_button)
    Button restartPayButton;
    @BindView(R.id.return_button)
    Button returnButton;
    @BindView(R.id.clazz_manager_bottom_btn1)
    Button clazzManagerBottomBtn1;
    @BindView(R.id.clazz_manager_bottom_btn2)
    Button clazzManagerBottomBtn2;
    @BindView(R.id.clazz_manager_bottom_btn3)
    Button clazzManagerBottomBtn3;
    @BindView(R.id.clazz_manager_bottom_layout)
    LinearLayout clazzManagerBottomLayout;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.error_id_text)
    TextView error_id_text;
    /**
     * Created once in initView; getListRequest only clears and refills it, so the RecyclerView
     * keeps the same adapter across reloads.
     */
    CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    private String clazzId = "";
    private int groupId;
    /**
     * Replaced by the server's list on each successful reply, before the adapter is refilled from
     * it.
     */
    List<ClazzTeacherBean.ClazzTeacherDataBean> teachers = new ArrayList<>();

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.clazz_teacher_fragment_view;
    }

    @Override
    protected void initView() {
        // The arguments bundle must be set before the fragment is shown, or this line throws a
        // NullPointerException; a missing "clazzId" key yields null, which getData then sends as
        // the class id.
        clazzId = getArguments().getString("clazzId");
        groupId = getArguments().getInt("groupId");
        error_view.setVisibility(View.GONE);
        fragmentRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each bind sets every part of the row it touches, including which views are hidden or
        // shown, because RecyclerView reuses row views and state from a previously shown teacher
        // would otherwise stay visible.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<ClazzTeacherBean.ClazzTeacherDataBean>(getActivity(), R.layout.class_teacher_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, ClazzTeacherBean.ClazzTeacherDataBean item) {
                // Only the exact value "male" selects the first icon; null, empty or any other
                // value falls back to the second.
                String sex = item.getSex();
                if(!StringUtils.isEmpty(sex)){
                    if("male".equals(sex)){
                        helper.getView(R.id.tearcher_img_id).setBackgroundResource(R.mipmap.interact_icon);
                    }else{
                        helper.getView(R.id.tearcher_img_id).setBackgroundResource(R.mipmap.teacher_women_icon);
                    }
                }else{
                    helper.getView(R.id.tearcher_img_id).setBackgroundResource(R.mipmap.teacher_women_icon);
                }
                String teacherPhone = item.getTeacherPhone();
                if(!StringUtils.isEmpty(teacherPhone)){

                    // Masks the middle four digits of a run of eleven, so 13812345678 becomes
                    // 138****5678; shorter digit runs are left unchanged, and a null or empty
                    // phone skips this step, with null printing as "null" below.
                    teacherPhone = teacherPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                }
                // Builds HTML so the phone appears grey and small, in full-width brackets, after
                // the name; the text view ends up holding the Html.fromHtml result set in the
                // branch below.
                String s = item.getTeacherName() + "<font color='#9e9e9e'><small>（" + teacherPhone + "）</small></font>";
                helper.setText(R.id.tearcher_name_id, s);
                // Registered teachers show their name in blue. Unregistered ones show a fixed
                // label in place of the name, in a muted colour, still followed by the masked
                // phone.
                if (item.isRegister()) {
                    helper.setTextColorRes(R.id.tearcher_name_id, R.color.blue);
                    TextView textView = helper.getView(R.id.tearcher_name_id);
                    textView.setText(Html.fromHtml(s));
                } else {
                    String s2 = "未注册<font color='#9e9e9e'><small>（" + teacherPhone + "）</small></font>";
                    helper.setTextColorRes(R.id.tearcher_name_id, R.color.text_8e);
                    TextView textView2 = helper.getView(R.id.tearcher_name_id);
                    textView2.setText(Html.fromHtml(s2));
                }
                if (item.getAdminTeacher() == 1) {
                    //老师是管理员显示管理员标签
                    helper.setDrawImg(R.id.tearcher_name_id, null, null, ContextCompat.getDrawable(getActivity(),R.mipmap.mine_manager_tag_icon), null);
                } else {
                    // Clearing all drawable slots removes an admin tag left over from a recycled
                    // row.
                    helper.setDrawImg(R.id.tearcher_name_id, null, null, null, null);
                }
                helper.getView(R.id.teacher_item_bottom_id).setVisibility(View.GONE);
                helper.setText(R.id.tearcher_subject_id, item.getSubjectNames());
                helper.getView(R.id.tearcher_show_img_id).setVisibility(View.GONE);
                helper.getView(R.id.tearcher_tag_id).setVisibility(View.VISIBLE);
            }
        };
        fragmentRecyclerview.setAdapter(commonRecycleViewAdapter);

        // Loads once at start; the event subscription below covers later refreshes.
        getListRequest();
        // Every post of this event repeats the full request and rebuilds the list from the new
        // reply.
        mRxManager.on("APPLYPSHUA", new Action1<Object>() {
            @Override
            public void call(Object o) {
                getListRequest();
            }
        });

    }

    @Override
    protected boolean immersionEnabled() {
        return false;
    }

    /**
     * The subscription is added to mRxManager, the same manager that holds the event registration
     * made in initView.
     */
    public void getListRequest() {
        mRxManager.add(getData().subscribe(new RxSubscriber<ClazzTeacherBean>(this.getActivity(), true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ClazzTeacherBean clazzTeacherBean) {
                // A reply counts as usable only when success() is true and both data and its
                // teacher list are non-null; anything else shows the network error message.
                if (clazzTeacherBean.success()&&clazzTeacherBean.getData()!=null&&clazzTeacherBean.getData().getTeachers()!=null) {
                    teachers = clazzTeacherBean.getData().getTeachers();
                    if (error_view == null) {
                        return;
                    }
                    // An empty list clears the old rows and shows the empty-state message in their
                    // place.
                    if (teachers.size() > 0) {
                        error_view.setVisibility(View.GONE);
                        commonRecycleViewAdapter.clear();
                        commonRecycleViewAdapter.addAll(teachers);
                    } else {
                        commonRecycleViewAdapter.clear();
                        error_view.setVisibility(View.VISIBLE);
                        error_id_text.setText("暂无老师加入申请！");
                    }
                } else {
                    if (error_view == null) {
                        return;
                    }
                    error_view.setVisibility(View.VISIBLE);
                    error_id_text.setText("网络异常");
                }
            }

            @Override
            protected void _onError(String message) {
                // Transport or parse failures show the same network error message as an
                // unsuccessful reply.
                if (error_view == null) {
                    return;
                }
                error_view.setVisibility(View.VISIBLE);
                error_id_text.setText("网络异常");
            }
        }));
    }

    /**
     * Sends the logged-in teacher's token with a parameter block that names the
     * "QueryClazzJoiningTeachers" method and carries clazzId. FileSaveManager.getUser() must
     * return a user with teacher data at this point. The identity map passes each reply through
     * unchanged.
     */
    public Observable<ClazzTeacherBean> getData() {
        return Api.getDefault(1)
                .QueryClazzTeachers(
                        FileSaveManager.getUser().data.getTeacher().getToken(),
                        ApiToJson.getParmData(
                                new String[]{
                                        "clazzId"},
                                new Object[]{
                                        clazzId}, "QueryClazzJoiningTeachers"))
                .map(new Func1<ClazzTeacherBean, ClazzTeacherBean>() {
                    @Override
                    public ClazzTeacherBean call(ClazzTeacherBean x) {
                        return x;
                    }
                }).compose(RxSchedulers.io_main());
    }
}
