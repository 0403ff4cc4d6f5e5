/*
 * Shows the students of one class in an expandable list, loads them from the server by teacher id
 * and class id, and acts on the students the user has checked. initView builds the adapter and
 * calls getListRequest, which replaces studentList and the adapter contents or shows the error
 * view. selectAllLogic switches the bottom buttons between invite mode and edit mode. onClick
 * joins the checked students' ids and names with commas. It then either opens the transfer screen
 * or asks before calling kickedOutRequest, which reloads the list on success. A "DELETESTUDENT"
 * event carrying true also reloads the list.
 */
package cn.dravaria.tfks.ui.main.classmanage.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.Student;
import cn.dravaria.tfks.bean.StudentBean;
import cn.dravaria.tfks.ui.main.classmanage.ClazzShiftActivity;
import cn.dravaria.tfks.utils.StringUtils;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.baseapp.AppConfig;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 班级学生
 */

public class ClazzStudentFragment extends BaseFragment {

    @BindView(R.id.fragment_recyclerview)
    RecyclerView fragmentRecyclerview;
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
     * Set only by selectAllLogic; decides whether bottom button 1 requires a selection.
     */
    private boolean isEdit;
    /**
     * Null until initView runs, so selectAllLogic and the click handlers rely on initView having
     * run first.
     */
    CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    /**
     * Replaced by every successful load, and the row click handlers index it by adapter position,
     * so its order has to match the adapter's.
     */
    public List<Student> studentList = new ArrayList<>();
    /**
     * Read from the fragment arguments and sent with every list request.
     */
    private String clazzId="";
    /**
     * The single removal confirmation dialog; an old one is dismissed before a new one is built.
     */
    NormalAlertDialog noDialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.clazz_teacher_fragment_view;
    }


    @Override
    protected void initView() {
        // Stays hidden until a load reports an empty class or a failure.
        error_view.setVisibility(View.GONE);

        // Requires the fragment to be created with an arguments bundle.
        clazzId = getArguments().getString("clazzId");
        fragmentRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<Student>(getActivity(), R.layout.new_claszzstudent_item_view) {
            @Override
            public void convert(final ViewHolderHelper helper, final Student item) {

                // A non-empty avatar URL wins; otherwise "male" gets one default icon, and any
                // other value, including empty, gets the other.
                String sex = item.getSex();

                if (!StringUtils.isEmpty(item.getAvatar())) {
                    helper.setSmallRoundUrl(R.id.tearcher_img_id, item.getAvatar());
                } else {
                    if (!StringUtils.isEmpty(sex)) {
                        if ("male".equals(sex)) {
                            helper.getView(R.id.tearcher_img_id).setBackgroundResource(R.mipmap.student_moren_n_icon);
                        } else {
                            helper.getView(R.id.tearcher_img_id).setBackgroundResource(R.mipmap.student_moren_m_icon);
                        }
                    } else {
                        helper.getView(R.id.tearcher_img_id).setBackgroundResource(R.mipmap.student_moren_m_icon);
                    }
                }


                helper.setText(R.id.tearcher_name_id, item.getName());
                // isOnclick is the expanded flag: expanded rows show the up arrow and the stats
                // area, and collapsed rows hide it.
                if (item.isOnclick()) {
                    helper.getView(R.id.list_item_line_ying).setVisibility(View.GONE);
                    helper.getView(R.id.tearcher_show_img_id).setBackgroundResource(R.drawable.gary_up_arrow_icon);
                    helper.getView(R.id.student_item_bottom_id).setVisibility(View.VISIBLE);
                    // For example, a coin value of 12 shows as "学 豆：12个".
                    helper.setText(R.id.tearcher_coin_num_id, "学 豆：" + item.getCoin() + "个");
                    helper.setText(R.id.tearcher_subject_num_id, "前三名：" +item.getTop3Count() + "次");
                    helper.setText(R.id.tearcher_jiangli_id, "完成最快：" +item.getSpeedstarCount() + "次");
                    helper.setText(R.id.tearcher_subject_id, "进步奖：" +item.getProgressiveCount() + "次");
                } else {
                    helper.getView(R.id.list_item_line_ying).setVisibility(View.GONE);
                    helper.getView(R.id.tearcher_show_img_id).setBackgroundResource(R.mipmap.gary_down_arrow_icon);
                    helper.getView(R.id.student_item_bottom_id).setVisibility(View.GONE);
                }

                // The row header and the arrow both flip the expanded flag of the student at the
                // holder's current position and then redraw the whole list.
                helper.getView(R.id.tearcher_relayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        studentList.get(helper.getViewHolderPosition()).setOnclick(!studentList.get(helper.getViewHolderPosition()).isOnclick());
                        commonRecycleViewAdapter.notifyDataSetChanged();
                    }
                });
                helper.getView(R.id.tearcher_show_img_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        studentList.get(helper.getViewHolderPosition()).setOnclick(!studentList.get(helper.getViewHolderPosition()).isOnclick());
                        commonRecycleViewAdapter.notifyDataSetChanged();
                    }
                });
            }
        };

        fragmentRecyclerview.setAdapter(commonRecycleViewAdapter);
        // Uses the teacher id of the saved user, so a user must already be stored.
        getListRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId());
        // All three bottom buttons start hidden; selectAllLogic makes button 1 visible again.
        clazzManagerBottomBtn1.setVisibility(View.GONE);

        //底部的布局 开放的都是学生的
        clazzManagerBottomBtn3.setVisibility(View.GONE);
        clazzManagerBottomBtn2.setVisibility(View.GONE);
        clazzManagerBottomBtn1.setText("邀请学生");
        // Other screens post this event; null is ignored and true triggers a reload.
        mRxManager.on("DELETESTUDENT", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o == null)
                    return;
                if ((boolean) o) {
                    getListRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId());
                }
            }
        });
    }


    /**
     * 移除成员
     */
    public void kickedOutRequest( String teacherId, String studentIds) {
        // The ids arrive as one comma-joined string built in onClick.
        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(new String[]{"teacherId", "studentIds"}, new Object[]{teacherId, studentIds}, "TeacherRemoveStudent"))
                  .subscribe(new RxSubscriber<BaseRespose>(getActivity(), true) {
                      @Override
                      public void onStart() {
                          super.onStart();
                      }

                      @Override
                      protected void _onNext(BaseRespose baseRespose) {

                          // Both success and non-null data are needed; the server's message is
                          // preferred over the default toast, and the list is then reloaded with
                          // the same teacher id.
                          if (baseRespose.success() && baseRespose.data != null) {
                              if (!StringUtils.isEmpty(baseRespose.message))
                                  ToastUitl.showShort(baseRespose.message);
                              else
                                  ToastUitl.showShort("成功踢出学生");
                              getListRequest(teacherId);
                          }
                      }

                      // A failure shows nothing here and leaves the list as it was.
                      @Override
                      protected void _onError(String message) {

                      }
                  }));
    }

    /**
     * 获取班级学生列表
     *
     * @param teacherId
     */
    public void getListRequest(String teacherId) {

        // The class id comes from the field set in initView, not from a parameter.
        mRxManager.add(ApiRequest.getStudentBeanData(ApiToJson.getParmData(new String[]{"teacherId", "clazzId"}, new Object[]{teacherId, clazzId}, "ListStudentByClazzId"))
                 .subscribe(new RxSubscriber<StudentBean>(getActivity(), true) {
                     @Override
                     public void onStart() {
                         super.onStart();
                     }

                     @Override
                     protected void _onNext(StudentBean baseRespose) {
                         // The binding nulls error_view on unbind, so a response that arrives
                         // after the view is gone is dropped.
                         if (error_view == null) {
                             return;
                         }
                         if (baseRespose.success() && baseRespose.data != null && baseRespose.data.getStudents() != null) {
                             // Replacing the reference keeps the position-based click handlers in
                             // step with the new rows.
                             studentList = baseRespose.data.getStudents();
                             // A non-empty list replaces the rows, while an empty one clears them
                             // and shows the empty-class text.
                             if (studentList != null && studentList.size()>0){
                                 error_view.setVisibility(View.GONE);
                                 commonRecycleViewAdapter.clear();
                                 commonRecycleViewAdapter.addAll(studentList);
                             }else {
                                 commonRecycleViewAdapter.clear();
                                 error_view.setVisibility(View.VISIBLE);
                                 error_id_text.setText("本班还没有学生！");
                             }

                         } else {
                             // A failed response or missing data shows the network error text but
                             // keeps any rows already shown.
                             error_view.setVisibility(View.VISIBLE);
                             error_id_text.setText("网络异常");

                         }

                     }


                     @Override
                     protected void _onError(String message) {
                         // Same guard as in _onNext, for errors arriving after the view is gone.
                         if (error_view == null) {
                             return;
                         }
                         error_view.setVisibility(View.VISIBLE);
                         error_id_text.setText("网络异常");
                     }
                 }));

    }

    /**
     * In edit mode, button 1 sends messages, and the transfer and remove buttons appear only when
     * AppConfig.isTeaTag is set; outside edit mode, button 1 invites and the other two are hidden
     * either way.
     */
    public void selectAllLogic(boolean onEdit) {
        isEdit = onEdit;
        commonRecycleViewAdapter.notifyDataSetChanged();

        // Button 1 becomes visible in both branches, so after the first call it stays shown.
        if (isEdit) {
            clazzManagerBottomBtn1.setVisibility(View.VISIBLE);
            if (AppConfig.isTeaTag) {
                clazzManagerBottomBtn3.setVisibility(View.VISIBLE);
                clazzManagerBottomBtn2.setVisibility(View.VISIBLE);
            } else {
                clazzManagerBottomBtn3.setVisibility(View.GONE);
                clazzManagerBottomBtn2.setVisibility(View.GONE);
            }
            clazzManagerBottomBtn1.setText("发送消息");
        } else {
            clazzManagerBottomBtn1.setVisibility(View.VISIBLE);
            if (AppConfig.isTeaTag) {
                clazzManagerBottomBtn3.setVisibility(View.GONE);
                clazzManagerBottomBtn2.setVisibility(View.GONE);

            } else {
                clazzManagerBottomBtn3.setVisibility(View.GONE);
                clazzManagerBottomBtn2.setVisibility(View.GONE);
            }

            clazzManagerBottomBtn1.setText("邀请学生");
        }

    }



    @OnClick({R.id.clazz_manager_bottom_btn1, R.id.clazz_manager_bottom_btn2, R.id.clazz_manager_bottom_btn3})
    public void onClick(View view) {
        // Checked students are gathered in list order, so ids and names stay aligned.
        StringBuffer studenIdId=new StringBuffer();
        List<String> names=new ArrayList<>();
        List<String> studenIds=new ArrayList<>();
        StringBuffer studenName=new StringBuffer();
        for (int i = 0; i < studentList.size(); i++) {
            if (studentList.get(i).isCheck()){
                studenIds.add(studentList.get(i).getStudentId());
                names.add(studentList.get(i).getName());
            }

        }
        // With checked ids a1 and b2 this gives "a1,b2": a comma goes between items, never after
        // the last, and no checked students gives an empty string.
        for (int i = 0; i < studenIds.size(); i++) {
            studenIdId.append(studenIds.get(i));
            if (i != (studenIds.size() - 1)) {
                studenIdId.append(",");
            }
        }

        for (int i = 0; i < names.size(); i++) {
            studenName.append(names.get(i));
            if (i != (names.size() - 1)) {
                studenName.append(",");
            }
        }
        String name=studenName.toString();
        switch (view.getId()) {
            //发送或者邀请
            case R.id.clazz_manager_bottom_btn1:
                // In edit mode a selection is required first; in both modes the button currently
                // only shows the "暂无" toast.
                if (isEdit) {
                    if (studenIds.size() > 0){

                        ToastUitl.showShort("暂无");
                    }else {
                        ToastUitl.showShort("请选择学生!");
                        return;
                    }

                } else {
                    ToastUitl.showShort("暂无");
                }

                break;
            // Transfer needs at least one checked student and passes the joined names and ids to
            // ClazzShiftActivity.
            case R.id.clazz_manager_bottom_btn2:

                //班级转移
                if (studenIds.size() > 0){
                    Bundle bundle = new Bundle();
                    // The joined names are shown by the transfer screen, and the joined ids sent.
                    bundle.putString("studentsName",name);
                    bundle.putString("studentIds",studenIdId.toString());
                    startActivity(ClazzShiftActivity.class,bundle);
                }else {
                    ToastUitl.showShort("请选择学生!");
                    return;
                }
                break;
            case R.id.clazz_manager_bottom_btn3:
                // Removal needs at least one checked student before the dialog is shown.
                if ((studenIds.size() > 0)) {

                    //标示取消
                    if (noDialog != null) {
                        noDialog.dismiss();
                        noDialog = null;
                    }
                    // The text names the chosen students; the left button only closes the dialog
                    // and the right button confirms.
                    noDialog = new NormalAlertDialog.Builder(getActivity())
                            .setCanceledOnTouchOutside(true)
                            .setTitleVisible(true)
                            .setContentText("确定把 " + name + " 踢出班级？")
                            .setOnclickListener(new DialogOnClickListener() {
                                @Override
                                public void clickLeftButton(View view) {
                                    noDialog.dismiss();
                                }

                                @Override
                                public void clickRightButton(View view) {
                                    noDialog.dismiss();
                                    // Uses the ids joined when the button was pressed, even if
                                    // checks change while the dialog is open.
                                    kickedOutRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId(), studenIdId.toString());
                                }
                            }).setTitleText("踢出学生")
                            .build();
                    noDialog.show();
                } else {
                    ToastUitl.showShort("请选择学生!");
                    return;
                }

                break;

        }
    }

    @Override
    protected boolean immersionEnabled() {
        return false;
    }

    @Override
    public void initPresenter() {

    }
}
