/*
 * Shows the logged-in teacher's name, sex and school as read-only rows and offers two ways out:
 * the "编辑" link and the hidden name link open ModifyInformationActivity, while the "更换学校" link
 * starts a server check. initView wires the rows once, and onResume refills them from
 * FileSaveManager's stored user every time the screen returns. The school link calls getRequest,
 * which asks the server through QueryTeacherExistsClazz whether the teacher still has classes.
 * SelectSchoolActivity opens only when the reply's "exists" flag is false; otherwise a toast
 * explains why the school can't change.
 */
package cn.dravaria.tfks.ui.personal;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.ui.login.ModifyInformationActivity;
import cn.dravaria.tfks.ui.login.SelectSchoolActivity;
import cn.dravaria.tfks.utils.StringUtils;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.Map;

public class ManageUserInfoActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.user_item_modify)
    TextView user_item_modify;


    /**
     * Each pair of views comes from a repeated row layout; the "number" row is relabelled in
     * initView to hold the sex text, and the subject row is hidden.
     */
    private EditText name, number,school,subject;
    private TextView nameModify, numberModify, numberTab,schoolTab,subjectTab,schoolModify;
    private View nameLayout, numberLayout,schoolLayout,subjectLayout;
    private boolean isModify = true;
    @Override
    public void initView() {
        titleView.setOnBackListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setTitleText("修改个人信息");

        // The four rows reuse the same child ids (item_name, item_value, item_modify), so each
        // child must be looked up inside its own row view rather than through the activity.
        nameLayout = findViewById(R.id.name_layout);
        numberLayout = findViewById(R.id.num_layout);
        schoolLayout = findViewById(R.id.school_layout);
        subjectLayout = findViewById(R.id.subject_layout);

        name = (EditText)nameLayout.findViewById(R.id.item_value);
        nameModify = (TextView) nameLayout.findViewById(R.id.item_modify);
        numberTab = (TextView) numberLayout.findViewById(R.id.item_name);
        number = (EditText) numberLayout.findViewById(R.id.item_value);
        numberModify = (TextView) numberLayout.findViewById(R.id.item_modify);
        schoolTab = (TextView) schoolLayout.findViewById(R.id.item_name);
        school = (EditText) schoolLayout.findViewById(R.id.item_value);
        schoolModify = (TextView) schoolLayout.findViewById(R.id.item_modify);

        subjectTab = (TextView) subjectLayout.findViewById(R.id.item_name);
        subject = (EditText) subjectLayout.findViewById(R.id.item_value);

        subjectLayout.setVisibility(View.GONE);
        numberTab.setText("性  别:");
        schoolTab.setText("学  校:");
        // The name row gets no inline edit link; editing goes through user_item_modify instead,
        // and the listener set below stays attached to the hidden view.
        nameModify.setVisibility(View.GONE);
        schoolModify.setVisibility(View.VISIBLE);
        schoolModify.setText("更换学校 >");
        schoolModify.setTextColor(ContextCompat.getColor(this, R.color.bule_fill));
        schoolModify.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                getRequest();
            }
        });
        nameModify.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                startActivity(ModifyInformationActivity.class);
            }
        });
        // The subject row is hidden just above, so this toast fires only if the row is made
        // visible again.
        subjectLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                ToastUitl.showShort("暂无可切换科目！");
            }
        });
        // All three visible fields are disabled and made unfocusable so they act as labels; values
        // change only on the screens opened from the links.
        name.setEnabled(false);
        name.setFocusable(false);
        name.setFocusableInTouchMode(false);
        number.setEnabled(false);
        number.setFocusable(false);
        number.setFocusableInTouchMode(false);
        school.setEnabled(false);
        school.setFocusable(false);
        school.setFocusableInTouchMode(false);

        user_item_modify.setVisibility(View.VISIBLE);
        user_item_modify.setText("编辑");
        user_item_modify.setTextColor(ContextCompat.getColor(this, R.color.bule_fill));
        user_item_modify.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                startActivity(ModifyInformationActivity.class);
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.manage_user_info_activity;
    }

    @Override
    public void initPresenter() {

    }


    /**
     * Refilling here rather than in initView makes changes saved by ModifyInformationActivity or
     * SelectSchoolActivity show up when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Only the sex lookup is guarded by isLogin; name and school are read from
        // FileSaveManager.getUser() unconditionally.
        name.setText(FileSaveManager.getUser().data.getTeacher().getName());
        if (FileSaveManager.isLogin()) {
            // Mapping: "male" gives 男 and any other non-empty value, e.g. "female", gives 女; an
            // empty value leaves whatever text the field already held.
            if (!StringUtils.isEmpty(FileSaveManager.getUser().data.getTeacher().getSex())) {
                if (FileSaveManager.getUser().data.getTeacher().getSex().equals("male")) {
                    number.setText("男");
                } else {
                    number.setText("女");
                }
            }

        }
        school.setText(FileSaveManager.getUser().data.getTeacher().getSchoolName());
    }

    /**
     * Asks the server whether the teacher still teaches a class at the current school, and only
     * when the answer is no moves on to school selection.
     */
    public void getRequest(){
        // The request carries no parameter names or values, only the "QueryTeacherExistsClazz"
        // method name.
        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(null,null,"QueryTeacherExistsClazz")).subscribe(new RxSubscriber<BaseRespose>(ManageUserInfoActivity.this,true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(BaseRespose o) {
                // A reply with null data ends here silently, even when it is a failure carrying a
                // message.
                if(o.data == null){
                    return;
                }
                if (o.success()) {
                    // Only a Map payload is acted on; the "exists" value is cast to boolean, which
                    // unboxes it, so the key must be present.
                    if(o.data instanceof Map){
                       boolean exists = (boolean)((Map) o.data).get("exists");
                       // exists true shows the server message, or the default notice if that is
                       // empty; exists false opens SelectSchoolActivity.
                       if(exists){
                           if(!TextUtils.isEmpty(o.message)){
                               ToastUitl.showShort(o.message);
                           }else {

                               ToastUitl.showShort("你还在本校班级任教，请解除班级关系后，再来修改学校！");
                           }
                       }else{
                           startActivity(new Intent(ManageUserInfoActivity.this, SelectSchoolActivity.class));
                       }

                    }
                } else {
                    if (!TextUtils.isEmpty(o.message)) {
                        ToastUitl.showShort(o.message);
                    }
                }
            }

            // Errors are ignored here, so a failed check shows nothing from this screen and the
            // school selection does not open.
            @Override
            protected void _onError(String message) {

            }
        }));
    }
}
