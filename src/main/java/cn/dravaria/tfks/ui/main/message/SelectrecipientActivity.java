/*
 * Lets the user pick message recipients from one teacher group and one group per class, then
 * returns the chosen ids and names over RxBus. initView sets up the title bar and an outer list
 * whose rows are groups. requestData then loads contacts from the server, or restores a saved
 * selection, and fills that list. Each group row expands into a nested list of members, and the
 * members' check flags drive the group's all-selected flag, which in turn sets every member. All
 * listeners share the per-group flags and both contact lists, and onDestroy writes them to
 * FileSaveManager so selections carry over to the next visit.
 */
package cn.dravaria.tfks.ui.main.message;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.MessageContactsBean;
import cn.dravaria.tfks.bean.ShouJianRenBean;
import cn.dravaria.tfks.bean.Student;
import cn.dravaria.tfks.bean.StudentContacts;
import cn.dravaria.tfks.bean.TeacherContacts;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.FullyLinearLayoutManager;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收件人
 */

public class SelectrecipientActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.sendlist_recylayot)
    RecyclerView sendlistRecylayot;

    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.error_id_text)
    TextView error_id_text;

    /**
     * Outer adapter whose items are the group flags. Its convert reads every piece of state by row
     * position, not from the item.
     */
    private CommonRecycleViewAdapter adapter;
    /**
     * All-selected flag per group. Index 0 is the teacher group and index i above 0 is
     * studentContacts.get(i - 1); its length matches upOrDwonlist.
     */
    List<Boolean> list = new ArrayList<>();
    /**
     * Expanded flag per group, indexed like list. True shows the nested member list with the down
     * arrow; false hides it and shows the up arrow.
     */
    List<Boolean> upOrDwonlist = new ArrayList<>();
    /**
     * Class groups, each holding students whose own check flags record individual picks.
     */
    private List<StudentContacts> studentContacts = new ArrayList<StudentContacts>();
    /**
     * Teachers listed under group 0, each carrying its own check flag.
     */
    private List<TeacherContacts> teacherContacts = new ArrayList<TeacherContacts>();

    @Override
    public int getLayoutId() {
        return R.layout.selectrecipient_view;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Saves the group flags and both contact lists with every member check flag, so the next
     * requestData restores them instead of the server lists. Nothing is saved when there are no
     * groups.
     */
    @Override
    protected void onDestroy() {
        if(list != null && list.size()>0 ){
            ShouJianRenBean bean = new ShouJianRenBean();
            bean.setList(list);
            bean.setUpOrDwonlist(upOrDwonlist);
            bean.setStudentContacts(studentContacts);
            bean.setTeacherContacts(teacherContacts);
            FileSaveManager.saveShouJianRen(bean);
        }

        super.onDestroy();
    }

    @Override
    public void initView() {
        // Hidden until requestData knows whether any group exists.
        error_view.setVisibility(View.GONE);
        error_id_text.setText("暂无联系人");

        titleView.setTitleText("选择收件人");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setRightTitleVisibility(true);
        titleView.setRightTitle("确定");
        // Confirm button: turns the checked members into strings for whoever listens on the
        // "selectLx" tag.
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Collects checked teachers into comma-terminated strings; checked ids 3 and 7
                // give "3,7,".
                StringBuffer teId = new StringBuffer();
                StringBuffer teName = new StringBuffer();
                for (TeacherContacts teacherContact:teacherContacts) {
                    if(teacherContact.isCheck()){
                        teId.append(teacherContact.getTeacherId());
                        teName.append(teacherContact.getTeacherName());
                        teId.append(",");
                        teName.append(",");
                    }
                }

                StringBuffer scId = new StringBuffer();
                StringBuffer scName = new StringBuffer();
                // Students are gathered across every class in order; a class with a null student
                // list is skipped.
                for (int i=0;i< studentContacts.size();i++){
                    List<Student> students =  studentContacts.get(i).getStudents();
                    if(students == null){
                        continue;
                    }
                    for (Student student:students){
                        if(student.isCheck()){
                            scId.append(student.getStudentId());
                            scName.append(student.getStudentName());

                            scId.append(",");
                            scName.append(",");
                        }
                    }

                }

                // The result always has four entries in this order: teacher ids, teacher names,
                // student ids, student names. A trailing comma is cut when anything was appended,
                // so "3,7," becomes "3,7". With nothing checked the buffer is empty and an empty
                // string is added instead.
                List<String> lxList = new ArrayList<String>();
                if(teId.toString().length() > 1){
                    lxList.add(teId.toString().substring(0,teId.toString().length() -1) );
                    lxList.add(teName.toString().substring(0,teName.toString().length() -1) );
                }else{
                    lxList.add( "" );
                    lxList.add( "" );
                }

                // Same trimming for students; only the id buffer is tested, and the name buffer
                // gets an entry for every id appended.
                if(scId.toString().length() > 1){
                    lxList.add(scId.toString().substring(0,scId.toString().length() -1) );
                    lxList.add(scName.toString().substring(0,scName.toString().length() -1) );
                }else{
                    lxList.add( "" );
                    lxList.add( "" );
                }

                // The activity closes right after posting, which also runs the save in onDestroy.
                RxBus.getInstance().post("selectLx", lxList) ;
                finish();
            }
        });

        // The outer list does not scroll nested children itself; each group's members live in
        // their own inner RecyclerView.
        sendlistRecylayot.setLayoutManager(new LinearLayoutManager(this));
        sendlistRecylayot.setNestedScrollingEnabled(false);
        sendlistRecylayot.setHasFixedSize(true);
        // Binds one row per flag in list. Every lookup uses the holder position, so list,
        // upOrDwonlist and the position-minus-one index into studentContacts must stay aligned.
        adapter = new CommonRecycleViewAdapter<Boolean>(this,R.layout.selectrecipient_item_view) {
            @Override
            public void convert(final ViewHolderHelper helper, Boolean item) {
                RecyclerView sele_item_list_recylayot =  helper.getView(R.id.sele_item_list_recylayot);
                sele_item_list_recylayot.setLayoutManager(new FullyLinearLayoutManager(SelectrecipientActivity.this));
                sele_item_list_recylayot.setNestedScrollingEnabled(false);
                sele_item_list_recylayot.setHasFixedSize(true);
                // Expanded state is read once per bind; a later toggle shows up on the next rebind
                // triggered by notifyDataSetChanged.
                boolean is = upOrDwonlist.get(helper.getViewHolderPosition());
                if(list.get(helper.getViewHolderPosition())){
                    helper.getView(R.id.selectreci_img_check_id).setBackgroundResource(R.mipmap.check_blue_icon);
                }else{
                    helper.getView(R.id.selectreci_img_check_id).setBackgroundResource(R.mipmap.check_gray_icon);
                }


                helper.getView(R.id.selectreci_img_check_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips the group flag, then copies the new value to every member of that
                        // group. Checking row 2, for example, checks every student of
                        // studentContacts.get(1).
                        list.set(helper.getViewHolderPosition() ,!list.get(helper.getViewHolderPosition()));

                        if(list.get(helper.getViewHolderPosition())){
                            // Row 0 maps to the teachers and higher rows to classes; a position
                            // below zero changes nothing and skips the refresh.
                            if(helper.getViewHolderPosition() == 0){
                                for (int i = 0; i < teacherContacts.size(); i++) {
                                    teacherContacts.get(i).setCheck(true);
                                }
                            }else if(helper.getViewHolderPosition() > 0){
                                StudentContacts studentContact  =  studentContacts.get(helper.getViewHolderPosition() -1);
                                List<Student> studentList = studentContact.getStudents();
                                for (int i = 0; studentList != null && i < studentList.size(); i++) {
                                    studentList.get(i).setCheck(true);
                                }
                            }else{
                                return;
                            }
                        }else{
                            if(helper.getViewHolderPosition() == 0){
                                for (int i = 0; i < teacherContacts.size(); i++) {
                                    teacherContacts.get(i).setCheck(false);
                                }
                            }else if(helper.getViewHolderPosition() > 0){
                                StudentContacts studentContact  =  studentContacts.get(helper.getViewHolderPosition() -1);
                                List<Student> studentList = studentContact.getStudents();
                                for (int i = 0; studentList != null && i < studentList.size(); i++) {
                                    studentList.get(i).setCheck(false);
                                }
                            }else{
                                return;
                            }
                        }
                        // Rebinding the whole outer list redraws the group icon and rebuilds the
                        // expanded nested lists with the new member checks.
                        adapter.notifyDataSetChanged();
                    }
                });

                // Tapping anywhere else on the row toggles only its expanded flag.
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        upOrDwonlist.set(helper.getViewHolderPosition() , !upOrDwonlist.get(helper.getViewHolderPosition()));
                        adapter.notifyDataSetChanged();
                    }
                });

                // Row 0 is always the teacher group. Other rows are classes, titled with the grade
                // name followed by the class name.
                if(helper.getViewHolderPosition() == 0){
                    helper.setText(R.id.msg_title_name_id,"教师");
                    if(is ){
                        helper.getView(R.id.msg_updown_id).setBackgroundResource(R.mipmap.msg_dwon_arrow_icon);
                        sele_item_list_recylayot.setVisibility(View.VISIBLE);

                        // A fresh nested adapter is built on every bind of an expanded row and
                        // filled with the current teacherContacts.
                        CommonRecycleViewAdapter<TeacherContacts> adapter = new CommonRecycleViewAdapter<TeacherContacts>(SelectrecipientActivity.this
                                , R.layout.selectr_list_item_view) {
                            @Override
                            public void convert(final ViewHolderHelper mhelper, TeacherContacts item) {
                                // Only "male" gets interact_icon; any other or empty sex value
                                // falls back to teacher_women_icon.
                                String sex = item.getSex();
                                if(!StringUtils.isEmpty(sex)){
                                    if("male".equals(sex)){
                                        mhelper.setImageDrawable(R.id.listitem_icon_id, ContextCompat.getDrawable(SelectrecipientActivity.this,R.mipmap.interact_icon));
                                    }else{
                                        mhelper.setImageDrawable(R.id.listitem_icon_id, ContextCompat.getDrawable(SelectrecipientActivity.this,R.mipmap.teacher_women_icon));
                                    }
                                }else{
                                    mhelper.setImageDrawable(R.id.listitem_icon_id, ContextCompat.getDrawable(SelectrecipientActivity.this,R.mipmap.teacher_women_icon));
                                }
                                mhelper.getView(R.id.msg_teacher_phone_id).setVisibility(View.VISIBLE);
                                mhelper.setText(R.id.msg_teacher_name_id,item.getTeacherName());
                                mhelper.setText(R.id.msg_teacher_phone_id,item.getTeacherPhone());

                                if( item.isCheck() ){
                                    mhelper.getView(R.id.msg_check_id).setBackgroundResource(R.mipmap.check_blue_icon);
                                }else{
                                    mhelper.getView(R.id.msg_check_id).setBackgroundResource(R.mipmap.check_gray_icon);
                                }

                                mhelper.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Toggles one teacher, recounts the checked teachers and
                                        // keeps the group flag in step, which is true only when
                                        // all are checked. With 3 teachers, 2 checked sets it
                                        // false and 3 checked sets it true.
                                        teacherContacts.get(mhelper.getViewHolderPosition()).setCheck(!teacherContacts.get(mhelper.getViewHolderPosition()).isCheck());

                                        int check = 0;
                                        for (int i = 0; i < teacherContacts.size(); i++) {
                                            if(teacherContacts.get(i).isCheck()){
                                                check++;
                                            }
                                        }

                                        if(check < teacherContacts.size() ){
                                            list.set(helper.getViewHolderPosition(),false);
                                        }else if(check >= teacherContacts.size() ){
                                            list.set(helper.getViewHolderPosition(),true);
                                        }
                                        // The local name adapter means the nested adapter here, so
                                        // the outer one is reached through
                                        // SelectrecipientActivity.this to redraw the group icon.
                                        SelectrecipientActivity.this.adapter.notifyDataSetChanged();
                                    }
                                });

                            }
                        };
                        sele_item_list_recylayot.setAdapter(adapter);
                        adapter.addAll(teacherContacts);
                    }else{
                        helper.getView(R.id.msg_updown_id).setBackgroundResource(R.mipmap.msg_up_arrow_icon);
                        sele_item_list_recylayot.setVisibility(View.GONE);
                    }
                }else{
                    if(is ){
                        helper.getView(R.id.msg_updown_id).setBackgroundResource(R.mipmap.msg_dwon_arrow_icon);
                        sele_item_list_recylayot.setVisibility(View.VISIBLE);
                        // The class for this row sits one index back because row 0 is the teacher
                        // group.
                        StudentContacts studentContact  =  studentContacts.get(helper.getViewHolderPosition() -1);
                        helper.setText(R.id.msg_title_name_id, studentContact.getGradeName()+ studentContact.getClazzName());

                        CommonRecycleViewAdapter<Student> adapter = new CommonRecycleViewAdapter<Student>(SelectrecipientActivity.this
                                ,R.layout.selectr_list_item_view) {
                            @Override
                            public void convert(final ViewHolderHelper mhelper, Student item) {
                                String sex = item.getSex();
                                // A non-empty avatar URL takes precedence. Otherwise the icon
                                // follows the sex value, and anything but "male" gets
                                // student_moren_m_icon.
                                if(!StringUtils.isEmpty(item.getAvatar())){
                                    mhelper.setSmallRoundUrl(R.id.listitem_icon_id,item.getAvatar());
                                }else if(!StringUtils.isEmpty(sex)){
                                    if("male".equals(sex)){
                                        mhelper.setImageDrawable(R.id.listitem_icon_id, ContextCompat.getDrawable(SelectrecipientActivity.this,R.mipmap.student_moren_n_icon));
                                    }else{
                                        mhelper.setImageDrawable(R.id.listitem_icon_id, ContextCompat.getDrawable(SelectrecipientActivity.this,R.mipmap.student_moren_m_icon));
                                    }
                                }else{
                                    mhelper.setImageDrawable(R.id.listitem_icon_id, ContextCompat.getDrawable(SelectrecipientActivity.this,R.mipmap.student_moren_m_icon));
                                }

                                mhelper.setText(R.id.msg_teacher_name_id,item.getStudentName());

                                // Student rows share the teacher row layout but have no phone, so
                                // that field is hidden.
                                mhelper.getView(R.id.msg_teacher_phone_id).setVisibility(View.GONE);

                                if( item.isCheck() ){
                                    mhelper.getView(R.id.msg_check_id).setBackgroundResource(R.mipmap.check_blue_icon);
                                }else{
                                    mhelper.getView(R.id.msg_check_id).setBackgroundResource(R.mipmap.check_gray_icon);
                                }

                                mhelper.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Looks up the class again from the outer row's position
                                        // at click time; a class without a student list ignores
                                        // the click.
                                        StudentContacts studentContact  =  studentContacts.get(helper.getViewHolderPosition() -1);
                                        if(studentContact.getStudents() == null){
                                            return;
                                        }
                                        studentContact.getStudents().get(mhelper.getViewHolderPosition()).setCheck(!studentContact.getStudents().get(mhelper.getViewHolderPosition()).isCheck());

                                        int check = 0;
                                        for (int i = 0; i < studentContact.getStudents().size(); i++) {
                                            if(studentContact.getStudents().get(i).isCheck()){
                                                check++;
                                            }
                                        }


                                        // Same all-checked rule as the teacher group: with 4
                                        // students, 3 checked clears the class flag and 4 checked
                                        // sets it.
                                        if(check < studentContact.getStudents().size() ){
                                            list.set(helper.getViewHolderPosition(),false);
                                        }else if(check >= studentContact.getStudents().size() ){
                                            list.set(helper.getViewHolderPosition(),true);
                                        }

                                        SelectrecipientActivity.this.adapter.notifyDataSetChanged();
                                    }
                                });

                            }
                        };

                        sele_item_list_recylayot.setAdapter(adapter);
                        // A null or empty student list leaves the nested list empty while the row
                        // stays expanded.
                        if(studentContact.getStudents()!= null && studentContact.getStudents().size() > 0){
                            adapter.addAll(studentContact.getStudents());
                        }
                    }else{
                        // Collapsed class rows still need their title, because the title is set
                        // only inside the branches.
                        StudentContacts studentContact   =  studentContacts.get(helper.getViewHolderPosition() -1);
                        helper.setText(R.id.msg_title_name_id, studentContact.getGradeName()+ studentContact.getClazzName());
                        helper.getView(R.id.msg_updown_id).setBackgroundResource(R.mipmap.msg_up_arrow_icon);
                        sele_item_list_recylayot.setVisibility(View.GONE);
                    }
                }


            }
        };
        sendlistRecylayot.setAdapter(adapter);

        requestData();
    }

    /**
     * Requests the contacts for the logged-in user's teacher id and rebuilds the group state in
     * _onNext. _onError does nothing, so after a failure the screen keeps what it already showed.
     */
    public void requestData() {
        mRxManager.add(ApiRequest.getListNofityContacts(FileSaveManager.getUser().data.getTeacher().getTeacherId() )
                .subscribe(new RxSubscriber<MessageContactsBean>(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(MessageContactsBean bean) {
                        // list is rebuilt on every response before any success check.
                        list = new ArrayList<>();
                        if (bean.success()) {
                            if(bean.getData() != null){
                                adapter.clear();

                                // With no saved selection the server lists are used. Otherwise the
                                // saved flags and contacts are restored, and this response's
                                // contact data is not used.
                                if(FileSaveManager.getShouJianRen()== null){
                                    if(bean.getData().getTeacherContacts()!= null && bean.getData().getTeacherContacts().size() > 0){
                                        // If the response has no teachers, teacherContacts keeps
                                        // its current list, which starts empty.
                                        teacherContacts = bean.getData().getTeacherContacts();
                                    }
                                    // one group for the teachers plus one per class
                                    int count;
                                    // For example, 3 classes give count 4, rows 0 to 3; no classes
                                    // give 1, only the teacher row; and no teachers and no classes
                                    // give 0.
                                    if(bean.getData().getStudentContacts()!= null && bean.getData().getStudentContacts().size() > 0){
                                        count = bean.getData().getStudentContacts().size() + 1;
                                        studentContacts = bean.getData().getStudentContacts();
                                    }else{
                                        count = 1;
                                    }
                                    if(teacherContacts.size() <= 0 && studentContacts.size() <= 0){
                                        count = 0;
                                    }

                                    upOrDwonlist = new ArrayList<>();

                                    // Every group starts unselected and expanded.
                                    for (int i = 0; i < count; i++) {
                                        list.add(false);
                                        upOrDwonlist.add(true);
                                    }
                                    // The fresh state is saved at once, so later loads take the
                                    // restore branch.
                                    if(list != null && list.size()>0 ){
                                        ShouJianRenBean bean1 = new ShouJianRenBean();
                                        bean1.setList(list);
                                        bean1.setUpOrDwonlist(upOrDwonlist);
                                        bean1.setStudentContacts(studentContacts);
                                        bean1.setTeacherContacts(teacherContacts);
                                        FileSaveManager.saveShouJianRen(bean1);
                                    }
                                }else{
                                    list = FileSaveManager.getShouJianRen().getList();
                                    upOrDwonlist =  FileSaveManager.getShouJianRen().getUpOrDwonlist();
                                    teacherContacts = FileSaveManager.getShouJianRen().getTeacherContacts();
                                    studentContacts = FileSaveManager.getShouJianRen().getStudentContacts();
                                }



                                // The error view with its "暂无联系人" text shows only when there are
                                // no groups; the null checks skip the update if the bound view has
                                // been cleared.
                                if(list.size() <= 0){
                                    if(error_view != null){
                                        error_view.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    if(error_view != null){
                                        error_view.setVisibility(View.GONE);
                                    }
                                }


                                // The outer rows are the group flags themselves, and each bind
                                // reads live values by position.
                                adapter.addAll(list);
                            }else{
                                // A successful response without data shows the error view and a
                                // short toast.
                                if(error_view != null){
                                     error_view.setVisibility(View.VISIBLE);
                                }
                                ToastUitl.showShort("暂无数据");
                            }
                        }  else{
                            // An unsuccessful response shows only the error view, with no toast.
                            if(error_view != null){
                                error_view.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }
}
