/*
 * Shows one award category of a homework check as a selectable student list and lets the teacher
 * adjust extra bean amounts before confirming the check. The fragmentType argument, 1 to 4, picks
 * the category: the top3, jinbu, speed or koufa list. Rows come from the matching ConstantsUtil
 * category list. ConstantsUtil.homeworkStudentList holds every student, and ConstantsUtil also
 * holds the per-category stepper amounts; being static, all this state is shared by every instance
 * of this class. Tapping a row, selectAllLogic or a stepper click changes addCoin on the category
 * entry and on the full-list entry, then re-reads the list and redraws. Confirming builds one coin
 * total per student and posts it to the server, closing the activity on success.
 */
package cn.dravaria.tfks.ui.main.checkhomework.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.bean.CoinBeans;
import cn.dravaria.tfks.bean.HomeworkStudentScore;
import cn.dravaria.tfks.bean.RemarkRequest;
import cn.dravaria.tfks.ui.main.checkhomework.HairAwardActivity;
import cn.dravaria.tfks.ui.main.checkhomework.QueryFeedBackActivity;
import cn.dravaria.tfks.utils.ConstantsUtil;
import cn.dravaria.tfks.utils.MyUtils;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.NumberAddSubView;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NoScrollGridView;
import com.weavey.utils.ScreenSizeUtils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class HairAwardaFragment  extends BaseFragment {

    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.har_listview)
    ListView harListview;
    @BindView(R.id.error_id_text)
    TextView error_id_text;
    /**
     * Created in initView. Its getCount and getView read homeworkStudentList directly, so any
     * reassignment of that field must be followed by notifyDataSetChanged.
     */
    JlAdapter adapter = null;
    /**
     * Holds whatever getList returned, which is the List object stored in the ConstantsUtil
     * category field, not a copy. Edits to its entries therefore change the shared category
     * entries. It falls back to an empty list when fragmentType is outside 1 to 4.
     */
    private List<HomeworkStudentScore> homeworkStudentList = new ArrayList<>();
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.work_duo_name_iid)
    TextView workDuoNameIid;
    /**
     * Stepper that feeds the shared category amount in ConstantsUtil; loadJlView sets its range
     * and listener.
     */
    @BindView(R.id.shopcar_addsub_view)
    NumberAddSubView shopcarAddsubView;
    /**
     * fankui_text_id and img_tip_logo_id are restyled or hidden by loadJlView, depending on
     * feedbackName and state.
     */
    @BindView(R.id.fankui_text_id)
    TextView fankui_text_id;
    @BindView(R.id.img_tip_logo_id)
    ImageView img_tip_logo_id;
    @BindView(R.id.create_class_id)
    RelativeLayout create_class_id;

    /**
     * 1 uses top3, 2 jinbu, 3 speed and 4 koufa. Every method below branches on it to pick the
     * ConstantsUtil list and amount.
     */
    private int fragmentType;
    private String homeworkId;
    HairAwardActivity activity;
    @BindView(R.id.hai_choose_book)
    RelativeLayout haiChooseBook;
    @BindView(R.id.shu_line_id)
    View shu_line_id;

    @BindView(R.id.liwu_icon_id)
    ImageView liwu_icon_id;
    @BindView(R.id.work_duo_jiangli_iid)
    TextView workDuoJiangliIid;
    @BindView(R.id.fafang_jiangli_id)
    TextView fafang_jiangli_id;
    @BindView(R.id.jiangli_layout)
    RelativeLayout jiangli_layout;
    /**
     * Filled by loadData and read by sendJlRequest. sendJlRequest serializes this field rather
     * than taking the list as a parameter, so loadData must run first.
     */
    List<RemarkRequest> remarkRequests;
    /**
     * Only one confirm dialog is held. Each click on the confirm row dismisses the previous one
     * before building a new one.
     */
    NormalAlertDialog normalAlertDialog;
    private String feedbackName;//是否需要反馈
    /**
     * 0 shows the confirm controls. 1 makes a click on the confirm row show a toast and return. It
     * is read once, in initView.
     */
    int state;

    @Override
    public void initPresenter() {}
    @Override
    public void initView() {
        // The fragment must be created with arguments holding these four keys. Bundle.getInt
        // returns 0 for a missing key, which here means not checked and no category.
        state = getArguments().getInt("state");
        error_view.setVisibility(View.GONE);
        fragmentType = getArguments().getInt("fragmentType");
        homeworkId = getArguments().getString("homeworkId");
        feedbackName = getArguments().getString("feedbackName");
        // Default empty-list message. Types 1 to 4 replace it with a category-specific text.
        String text = "暂无学生";
        if(fragmentType == 1){
            text = "本次作业没有产生前三名";
        }else if(fragmentType == 2){
            text = "本次作业没有产生进步达人";
        }else if(fragmentType == 3){
            text = "本次作业没有产生速度之星";
        }else if(fragmentType == 4){
            text = "本次作业没有产生未完成的学生";
        }
        error_id_text.setText(text);
        // This cast ties the fragment to HairAwardActivity; checkLogicData later calls swtichQuan
        // on it.
        activity = (HairAwardActivity) getActivity();

        homeworkStudentList =  new ArrayList<>();
        // getList also copies each student's addCoin from the full list onto the category entries
        // before returning, so rows start with the amounts already recorded there.
        homeworkStudentList = getList();
        if(homeworkStudentList == null){
            homeworkStudentList = new ArrayList<>();
        }
        adapter = new JlAdapter();
        harListview.setAdapter(adapter);
        // loadJlView needs fragmentType, state, feedbackName and homeworkId set above, and the
        // adapter already attached.
        loadJlView();
        // The empty view is shown only when the category is empty at start; later refreshes never
        // change its visibility.
        if(homeworkStudentList.size() <= 0){
            error_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the ConstantsUtil list for fragmentType itself, or null for any other type. Before
     * returning, it overwrites addCoin on each category entry with the addCoin of the full-list
     * entry that has the same studentId. For example, a full-list entry with addCoin 3 sets the
     * matching top3 entry to 3, whatever that entry held. It costs full-list size times category
     * size comparisons per call.
     */
    public List<HomeworkStudentScore> getList(){
        if(fragmentType == 1){
            for (int i = 0; i < ConstantsUtil.homeworkStudentList.size(); i++) {
                HomeworkStudentScore bean = ConstantsUtil.homeworkStudentList.get(i);
                for (int j = 0; j < ConstantsUtil.top3StudentList.size(); j++) {
                    HomeworkStudentScore homeworkStudent = ConstantsUtil.top3StudentList.get(j);
                    // equals is called on the category entry's studentId, so that id must be
                    // non-null.
                    if(homeworkStudent.getStudentId().equals(bean.getStudentId())){
                        homeworkStudent.setAddCoin(bean.getAddCoin());
                    }
                }
            }
            return ConstantsUtil.top3StudentList;
        }else if(fragmentType == 2){
            for (int i = 0; i < ConstantsUtil.homeworkStudentList.size(); i++) {
                HomeworkStudentScore bean = ConstantsUtil.homeworkStudentList.get(i);
                for (int j = 0; j < ConstantsUtil.jinbuStudentList.size(); j++) {
                    HomeworkStudentScore homeworkStudent = ConstantsUtil.jinbuStudentList.get(j);
                    if(homeworkStudent.getStudentId().equals(bean.getStudentId())){
                        homeworkStudent.setAddCoin(bean.getAddCoin());
                    }
                }
            }

            return ConstantsUtil.jinbuStudentList;
        }else if(fragmentType == 3){
            for (int i = 0; i < ConstantsUtil.homeworkStudentList.size(); i++) {
                HomeworkStudentScore bean = ConstantsUtil.homeworkStudentList.get(i);
                for (int j = 0; j < ConstantsUtil.speedStudentList.size(); j++) {
                    HomeworkStudentScore homeworkStudent = ConstantsUtil.speedStudentList.get(j);
                    if(homeworkStudent.getStudentId().equals(bean.getStudentId())){
                        homeworkStudent.setAddCoin(bean.getAddCoin());
                    }
                }
            }
            return ConstantsUtil.speedStudentList;
        }else if(fragmentType == 4){
            for (int i = 0; i < ConstantsUtil.homeworkStudentList.size(); i++) {
                HomeworkStudentScore bean = ConstantsUtil.homeworkStudentList.get(i);
                for (int j = 0; j < ConstantsUtil.koufaStudentList.size(); j++) {
                    HomeworkStudentScore homeworkStudent = ConstantsUtil.koufaStudentList.get(j);
                    if(homeworkStudent.getStudentId().equals(bean.getStudentId())){
                        homeworkStudent.setAddCoin(bean.getAddCoin());
                    }
                }
            }

            return ConstantsUtil.koufaStudentList;
        }
        return null;
    }

    /**
     * Replaced on each showTipsView call. The button listeners dismiss whichever dialog this field
     * holds at click time.
     */
    AlertDialog alertDialog = null;
    /**
     * Shows the tips_dialog_view dialog that opens when a medal icon is tapped; both of its
     * buttons only dismiss it. The view's minimum height is 28% of the screen height: 1920 px
     * gives 537 after the int cast. The window width is 80% of the screen width: 1080 px gives
     * 864.
     */
    public void showTipsView() {
        View inflate = View.inflate(getActivity(), R.layout.tips_dialog_view, null);
        ScreenSizeUtils util = ScreenSizeUtils.getInstance(getActivity());
        int screenHeight = util.getScreenHeight();
        inflate.setMinimumHeight((int) ((float) screenHeight * 0.28f));
        alertDialog = new AlertDialog.Builder(getActivity(), R.style.NormalDialogStyle)
                .setView(inflate)
                .create();

        Button date_choose_close_btn = (Button) inflate.findViewById(R.id.date_choose_close_btn);
        Button sure_btn = (Button) inflate.findViewById(R.id.sure_btn);

        date_choose_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        // Window attributes are applied after show, since creating the floating window resets its size, so the dialog shows at this size and centred.
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int width = (int) ((float) util.getScreenWidth() * 0.8f);
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Tapping outside the dialog also dismisses it.
        alertDialog.setCanceledOnTouchOutside(true);
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.hairawarda_item_view;
    }

    @Override
    protected boolean immersionEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Configures the bottom stepper for the category, plus the feedback and confirm controls. For
     * every type the stepper runs from 0 to 5 and starts at 0. Each click stores the stepper's new
     * value in the category's ConstantsUtil amount and then calls addAndSublogic: true for the add
     * button, false for the subtract button. Type 4 stores the negated value, so a reading of 3
     * stores koufaNum -3.
     */
    public void loadJlView(){
        if(fragmentType == 1){
            bottomLayout.setVisibility(View.VISIBLE);
            workDuoNameIid.setText("额外奖励");
            workDuoJiangliIid.setText("奖励不能超过5个学豆哦~");
            shopcarAddsubView.setMaxValue(5);
            shopcarAddsubView.setMinValue(0);
            shopcarAddsubView.setValue(0);
            shopcarAddsubView.setOnButtonClickListenter(new NumberAddSubView.OnButtonClickListenter() {
                @Override
                public void onButtonAddClick(View view, int value) {
                    // The shared amount is written before addAndSublogic runs. checkLogicData,
                    // selectAllLogic and loadData later read it.
                    ConstantsUtil.top3Num = value;
                    addAndSublogic(true);
                }

                @Override
                public void onButtonSubClick(View view, int value) {
                    ConstantsUtil.top3Num = value;
                    addAndSublogic(false);
                }
            });
        }else if(fragmentType == 2){
            bottomLayout.setVisibility(View.VISIBLE);
            workDuoNameIid.setText("额外奖励");
            workDuoJiangliIid.setText("奖励不能超过5个学豆哦~");
            shopcarAddsubView.setMaxValue(5);
            shopcarAddsubView.setMinValue(0);
            shopcarAddsubView.setValue(0);
            shopcarAddsubView.setOnButtonClickListenter(new NumberAddSubView.OnButtonClickListenter() {
                @Override
                public void onButtonAddClick(View view, int value) {
                    ConstantsUtil.jinbuNum = value;
                    addAndSublogic(true);
                }
                @Override
                public void onButtonSubClick(View view, int value) {
                    ConstantsUtil.jinbuNum = value;
                    addAndSublogic(false);
                }
            });

        }else if(fragmentType == 3){
            bottomLayout.setVisibility(View.VISIBLE);
            workDuoNameIid.setText("额外奖励");
            workDuoJiangliIid.setText("奖励不能超过5个学豆哦~");
            shopcarAddsubView.setMaxValue(5);
            shopcarAddsubView.setMinValue(0);
            shopcarAddsubView.setValue(0);
            shopcarAddsubView.setOnButtonClickListenter(new NumberAddSubView.OnButtonClickListenter() {
                @Override
                public void onButtonAddClick(View view, int value) {
                    ConstantsUtil.speedNum = value;
                    addAndSublogic(true);
                }

                @Override
                public void onButtonSubClick(View view, int value) {
                    ConstantsUtil.speedNum = value;
                    addAndSublogic(false);
                }
            });
        }else if(fragmentType == 4){
            bottomLayout.setVisibility(View.VISIBLE);
            workDuoNameIid.setText("扣除学豆");
            workDuoJiangliIid.setText("罚扣不能超过5个学豆哦~");
            shopcarAddsubView.setMaxValue(5);
            shopcarAddsubView.setMinValue(0);
            shopcarAddsubView.setValue(0);
            shopcarAddsubView.setOnButtonClickListenter(new NumberAddSubView.OnButtonClickListenter() {
                @Override
                public void onButtonAddClick(View view, int value) {
                    // Negated here: a stepper reading of 2 makes koufaNum -2, which loadData adds
                    // to the coin total of each checked koufa student.
                    ConstantsUtil.koufaNum = -value;
                    addAndSublogic(true);
                }

                @Override
                public void onButtonSubClick(View view, int value) {
                    ConstantsUtil.koufaNum = -value;
                    addAndSublogic(false);
                }
            });
        }

        // feedbackName must be non-null at this point. When no feedback is needed, create_class_id
        // gets no click listener here and its text is greyed.
        if(feedbackName.equals("不需要反馈")){//不需要显示
            img_tip_logo_id.setVisibility(View.GONE);
            MyUtils.addLine(fankui_text_id);
            fankui_text_id.setTextColor(ContextCompat.getColor(getActivity(), R.color.edit_hint));
        }else{
            create_class_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // QueryFeedBackActivity receives only the homeworkId.
                    Bundle bundle = new Bundle();
                    bundle.putString("homeworkId",homeworkId);
                    startActivity(QueryFeedBackActivity.class,bundle);
                }
            });
        }

        if(state == 0){//还未检查
            haiChooseBook.setVisibility(View.VISIBLE);
            shu_line_id.setVisibility(View.VISIBLE);
            jiangli_layout.setVisibility(View.VISIBLE);
        }else{
            // Once the homework is checked, the tip icon is hidden whatever feedbackName says.
            img_tip_logo_id.setVisibility(View.GONE);
            haiChooseBook.setVisibility(View.GONE);
            shu_line_id.setVisibility(View.GONE);
            jiangli_layout.setVisibility(View.GONE);
        }

        // strJiancha is overwritten before any dialog is built, so the dialog title and question
        // use this text.
        strJiancha = "确认检查";
        fafang_jiangli_id.setText(strJiancha);
        // Applies the same visibility rule as the state branch above.
        jiangli_layout.setVisibility(state == 0 ? View.VISIBLE : View.GONE);

        haiChooseBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(state == 1){//已经检查
                    ToastUitl.showShort("作业已检查，不能发放奖励！");
                    return;
                }

                if(normalAlertDialog != null){
                    normalAlertDialog.dismiss();
                    normalAlertDialog = null;
                }
                // The dialog cannot be dismissed by tapping outside; only its two buttons close
                // it.
                normalAlertDialog = new NormalAlertDialog.Builder(getActivity())
                        .setCanceledOnTouchOutside(false)
                        .setTitleVisible(true)
                        .setTitleText(strJiancha)
                        .setContentTextSize(14)
                        .setContentTextColor(R.color.text_8e)
                        .setContentText("是否" + strJiancha + "?")
                        .setLeftButtonText("取消")
                        .setRightButtonText("确定")
                        .setOnclickListener(new DialogOnClickListener() {
                            @Override
                            public void clickLeftButton(View view) {
                                normalAlertDialog.dismiss();
                            }
                            @Override
                            public void clickRightButton(View view) {
                                // Nothing is sent when loadData returns null because there are no
                                // students. Otherwise the request uses the list just stored in
                                // remarkRequests.
                                normalAlertDialog.dismiss();
                                remarkRequests = loadData();
                                if(remarkRequests != null){
                                    sendJlRequest(homeworkId);
                                }
                            }
                        })
                        .build();
                normalAlertDialog.show();
            }
        });
    }
    /**
     * Title and question text for the confirm dialog; loadJlView sets it.
     */
    String strJiancha = "发放奖励";
    /**
     * Builds one RemarkRequest per student in ConstantsUtil.homeworkStudentList, in list order.
     * Each total starts from the student's own coin. It then adds the category amount once for
     * every entry with the same studentId and check set, in each category list; null lists are
     * skipped. For example, coin 3, checked in top3 with top3Num 2 and in koufa with koufaNum -1,
     * gives 4. addCoin is not read, so the totals follow the current amounts and check flags.
     * Returns null when the full list is empty.
     */
    public List<RemarkRequest> loadData(){

        remarkRequests = new ArrayList<>();
        for (int i = 0; i < ConstantsUtil.homeworkStudentList.size(); i++) {
            HomeworkStudentScore bean = ConstantsUtil.homeworkStudentList.get(i);

            RemarkRequest request = new RemarkRequest();
            int coin = bean.getCoin();
            for (int j = 0; ConstantsUtil.top3StudentList != null && j < ConstantsUtil.top3StudentList.size(); j++) {
                HomeworkStudentScore homeworkStudent = ConstantsUtil.top3StudentList.get(j);
                // All four categories are scanned whatever this fragment's type is, so checks made
                // in other instances count as well.
                if(homeworkStudent.isCheck() && bean.getStudentId().equals(homeworkStudent.getStudentId())){
                    coin += ConstantsUtil.top3Num;
                }
            }
            for (int j = 0; ConstantsUtil.jinbuStudentList != null && j < ConstantsUtil.jinbuStudentList.size(); j++) {
                HomeworkStudentScore homeworkStudent = ConstantsUtil.jinbuStudentList.get(j);
                if(homeworkStudent.isCheck() && bean.getStudentId().equals(homeworkStudent.getStudentId())){
                    coin += ConstantsUtil.jinbuNum;
                }
            }
            for (int j = 0; ConstantsUtil.speedStudentList != null && j < ConstantsUtil.speedStudentList.size(); j++) {
                HomeworkStudentScore homeworkStudent = ConstantsUtil.speedStudentList.get(j);
                if(homeworkStudent.isCheck() && bean.getStudentId().equals(homeworkStudent.getStudentId())){
                    coin += ConstantsUtil.speedNum;
                }
            }
            for (int j = 0; ConstantsUtil.koufaStudentList != null && j < ConstantsUtil.koufaStudentList.size(); j++) {
                HomeworkStudentScore homeworkStudent = ConstantsUtil.koufaStudentList.get(j);
                if(homeworkStudent.isCheck() && bean.getStudentId().equals(homeworkStudent.getStudentId())){
                    coin += ConstantsUtil.koufaNum;
                }
            }

            // Remark and studentId are copied unchanged from the full-list entry.
            request.setCoin(coin);
            request.setRemark(bean.getRemark());
            request.setStudentId(bean.getStudentId());
            remarkRequests.add(request);
        }
        // remarkRequests was just assigned a new list, so only the empty case returns null.
        if(remarkRequests != null && remarkRequests.size() <= 0){
            return null;
        }
        return remarkRequests;
    }

    /**
     * Sends the stored remarkRequests, serialized to a JSON string under remarkList, together with
     * the homeworkId parameter, to the TeacherRemarkHomework call. The subscription is registered
     * with mRxManager from BaseFragment.
     */
    public void sendJlRequest(String homeworkId){
        String json = JsonUtils.toJson(remarkRequests);
        mRxManager.add(ApiRequest.getCoinRequest(ApiToJson.getParmData(
                new String[]{"homeworkId","remarkList"},
                new Object[]{homeworkId,json}, "TeacherRemarkHomework"
        ))
        .subscribe(new RxSubscriber<CoinBeans>(getActivity(),true) {
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            protected void _onNext(CoinBeans coinBeans) {
                // The activity finishes and REFRESH_WORK_NUM is posted on success, whatever coin
                // total is returned. An error is shown and leaves the screen as it is.
                if(coinBeans.success()){
                    RxBus.getInstance().post("REFRESH_WORK_NUM", true);
                    getActivity().finish();
                }
            }
            @Override
            protected void _onError(String message) {
                // A failure only shows the message. No state or list is changed, so a later
                // confirm rebuilds the totals and sends them again.
                ToastUitl.showShort(message);
            }
        }));
    }

    //按钮 加减的逻辑
    public void addAndSublogic(boolean flag){
        // Applies one stepper click to every checked row; flag true means the add button. Each
        // checked row's addCoin moves by one, reversed for type 4 where add lowers it. The new
        // value is copied to checked entries with the same studentId in the ConstantsUtil category
        // list. The change is one per call, whatever value the stepper passed. For example, type 1
        // with a checked row at addCoin 1: an add click makes the row 2.
        if(fragmentType == 1){

            for (int i = 0; i < homeworkStudentList.size(); i++) {
                HomeworkStudentScore bean = homeworkStudentList.get(i);
                if(bean.isCheck() == true){
                    if(flag){
                        int addCoin = bean.getAddCoin() + 1;
                        bean.setAddCoin(addCoin);
                    }else{
                        int addCoin = bean.getAddCoin() - 1;
                        bean.setAddCoin(addCoin);
                    }
                    for (int j = 0; j < ConstantsUtil.top3StudentList.size(); j++) {
                        HomeworkStudentScore homeworkStudent = ConstantsUtil.top3StudentList.get(j);
                        if(homeworkStudent.isCheck() && bean.getStudentId().equals(homeworkStudent.getStudentId())){
                            homeworkStudent.setAddCoin(bean.getAddCoin());
                        }
                    }
                }
            }
        }else if(fragmentType == 2){
            for (int i = 0; i < homeworkStudentList.size(); i++) {
                HomeworkStudentScore bean = homeworkStudentList.get(i);
                if(bean.isCheck() == true){
                    if(flag){
                        int addCoin = bean.getAddCoin() + 1;
                        bean.setAddCoin(addCoin);
                    }else{
                        int addCoin = bean.getAddCoin() - 1;
                        bean.setAddCoin(addCoin);
                    }

                    for (int j = 0; j < ConstantsUtil.jinbuStudentList.size(); j++) {
                        HomeworkStudentScore homeworkStudent = ConstantsUtil.jinbuStudentList.get(j);
                        if(homeworkStudent.isCheck() && bean.getStudentId().equals(homeworkStudent.getStudentId())){
                            homeworkStudent.setAddCoin(bean.getAddCoin());
                        }
                    }
                }
            }
        }else if(fragmentType == 3){
            for (int i = 0; i < homeworkStudentList.size(); i++) {
                HomeworkStudentScore bean = homeworkStudentList.get(i);
                if(bean.isCheck() == true){
                    if(flag){
                        int addCoin = bean.getAddCoin() + 1;
                        bean.setAddCoin(addCoin);
                    }else{
                        int addCoin = bean.getAddCoin() - 1;
                        bean.setAddCoin(addCoin);
                    }

                    for (int j = 0; j < ConstantsUtil.speedStudentList.size(); j++) {
                        HomeworkStudentScore homeworkStudent = ConstantsUtil.speedStudentList.get(j);
                        if(homeworkStudent.isCheck() && bean.getStudentId().equals(homeworkStudent.getStudentId())){
                            homeworkStudent.setAddCoin(bean.getAddCoin());
                        }
                    }
                }
            }
        }else if(fragmentType == 4){
            for (int i = 0; i < homeworkStudentList.size(); i++) {
                HomeworkStudentScore bean = homeworkStudentList.get(i);
                if(bean.isCheck() == true){
                    if(flag){
                        int addCoin = bean.getAddCoin() - 1;
                        bean.setAddCoin(addCoin);
                    }else{
                        int addCoin = bean.getAddCoin() + 1;
                        bean.setAddCoin(addCoin);
                    }

                    for (int j = 0; j < ConstantsUtil.koufaStudentList.size(); j++) {
                        HomeworkStudentScore homeworkStudent = ConstantsUtil.koufaStudentList.get(j);
                        if(homeworkStudent.isCheck() && bean.getStudentId().equals(homeworkStudent.getStudentId())){
                            homeworkStudent.setAddCoin(bean.getAddCoin());
                        }
                    }
                }
            }
        }

        // This second pass runs after the category pass and moves each checked student's full-list
        // addCoin by one in the flag's direction, without the type 4 reversal. Its values are the
        // ones shown afterwards, because getList copies full-list addCoin back onto the rows.
        for (int i = 0; i < homeworkStudentList.size(); i++) {
            HomeworkStudentScore bean = homeworkStudentList.get(i);
            if(bean.isCheck() == true){

                for (int j = 0; j < ConstantsUtil.homeworkStudentList.size(); j++) {
                    HomeworkStudentScore homeworkStudent = ConstantsUtil.homeworkStudentList.get(j);
                    if(bean.getStudentId().equals(homeworkStudent.getStudentId())){
                        if(flag){
                            int addCoin = homeworkStudent.getAddCoin() + 1;
                            homeworkStudent.setAddCoin(addCoin);
                        }else{
                            int addCoin = homeworkStudent.getAddCoin() - 1;
                            homeworkStudent.setAddCoin(addCoin);
                        }
                    }
                }
            }
        }

        // The redraw reads addCoin back from the full list through getList.
        refreshAdapterListData();
    }

    //点击整个item的逻辑
    public void checkLogicData(int position){
        // Toggles the row at position. Checking adds the category amount to the row's addCoin;
        // unchecking sets it to 0. Entries with the same studentId in the category list receive
        // the same addCoin and check. The loop stops at that row, and an out-of-range position
        // changes no row. For example, with top3Num 2, an unchecked row at 0 becomes checked with
        // 2.
        if(fragmentType == 1){
            for (int i = 0; i < homeworkStudentList.size(); i++) {
                HomeworkStudentScore listItem = homeworkStudentList.get(i);
                if(position == i){
                    listItem.setCheck(!listItem.isCheck());
                    if(listItem.isCheck()){
                        int addCoin = listItem.getAddCoin() + ConstantsUtil.top3Num;
                        listItem.setAddCoin(addCoin);
                    }else{
                        int addCoin = 0;
                        listItem.setAddCoin(addCoin);
                    }
                    for (int j = 0; j < ConstantsUtil.top3StudentList.size(); j++) {
                        HomeworkStudentScore homeworkStudent = ConstantsUtil.top3StudentList.get(j);
                        if(listItem.getStudentId().equals(homeworkStudent.getStudentId())){
                            homeworkStudent.setAddCoin(listItem.getAddCoin());
                            homeworkStudent.setCheck(listItem.isCheck());
                        }
                    }
                    break;
                }
            }
        }else if(fragmentType == 2){
            for (int i = 0; i < homeworkStudentList.size(); i++) {
                HomeworkStudentScore listItem = homeworkStudentList.get(i);
                if(position == i){
                    listItem.setCheck(!listItem.isCheck());
                    if(listItem.isCheck()){
                        int addCoin = listItem.getAddCoin() + ConstantsUtil.jinbuNum;
                        listItem.setAddCoin(addCoin);
                    }else{
                        int addCoin = 0;
                        listItem.setAddCoin(addCoin);
                    }

                    for (int j = 0; j < ConstantsUtil.jinbuStudentList.size(); j++) {
                        HomeworkStudentScore homeworkStudent = ConstantsUtil.jinbuStudentList.get(j);
                        if(listItem.getStudentId().equals(homeworkStudent.getStudentId())){
                            homeworkStudent.setAddCoin(listItem.getAddCoin());
                            homeworkStudent.setCheck(listItem.isCheck());
                        }
                    }
                    break;
                }
            }
        }else if(fragmentType == 3){
            for (int i = 0; i < homeworkStudentList.size(); i++) {
                HomeworkStudentScore listItem = homeworkStudentList.get(i);
                if(position == i){
                    listItem.setCheck(!listItem.isCheck());
                    if(listItem.isCheck()){
                        int addCoin = listItem.getAddCoin() + ConstantsUtil.speedNum;
                        listItem.setAddCoin(addCoin);
                    }else{
                        int addCoin = 0;
                        listItem.setAddCoin(addCoin);
                    }

                    for (int j = 0; j < ConstantsUtil.speedStudentList.size(); j++) {
                        HomeworkStudentScore homeworkStudent = ConstantsUtil.speedStudentList.get(j);
                        if(listItem.getStudentId().equals(homeworkStudent.getStudentId())){
                            homeworkStudent.setAddCoin(listItem.getAddCoin());
                            homeworkStudent.setCheck(listItem.isCheck());
                        }
                    }
                    break;
                }
            }
        }else if(fragmentType == 4){
            for (int i = 0; i < homeworkStudentList.size(); i++) {
                HomeworkStudentScore listItem = homeworkStudentList.get(i);
                if(position == i){
                    listItem.setCheck(!listItem.isCheck());
                    if(listItem.isCheck()){
                        int addCoin = listItem.getAddCoin() + ConstantsUtil.koufaNum;
                        listItem.setAddCoin(addCoin);
                    }else{
                        int addCoin = 0;
                        listItem.setAddCoin(addCoin);
                    }

                    for (int j = 0; j < ConstantsUtil.koufaStudentList.size(); j++) {
                        HomeworkStudentScore homeworkStudent = ConstantsUtil.koufaStudentList.get(j);
                        if(listItem.getStudentId().equals(homeworkStudent.getStudentId())){
                            homeworkStudent.setAddCoin(listItem.getAddCoin());
                            homeworkStudent.setCheck(listItem.isCheck());
                        }
                    }
                    break;
                }
            }
        }
        // Adjusts the full-list entry of the tapped student by the category amount. Types 1 to 3
        // add it on check and subtract it on uncheck; type 4 does the reverse. Only the first
        // matching entry is changed, and it is marked checked in both cases. For example, with
        // top3Num 2, checking moves it from 0 to 2 and unchecking moves it back to 0.
        for (int i = 0; i < homeworkStudentList.size(); i++) {
            HomeworkStudentScore listItem = homeworkStudentList.get(i);
            if(position == i){
                for (int j = 0; j < ConstantsUtil.homeworkStudentList.size(); j++) {
                    HomeworkStudentScore homeworkStudent = ConstantsUtil.homeworkStudentList.get(j);
                    if(homeworkStudent.getStudentId().equals(listItem.getStudentId())){
                        if(listItem.isCheck()){
                            if(fragmentType == 1){
                                int addCoin = homeworkStudent.getAddCoin() + ConstantsUtil.top3Num;
                                homeworkStudent.setAddCoin(addCoin);
                            }else if(fragmentType == 2){
                                int addCoin = homeworkStudent.getAddCoin() + ConstantsUtil.jinbuNum;
                                homeworkStudent.setAddCoin(addCoin);
                            }else if(fragmentType == 3){
                                int addCoin = homeworkStudent.getAddCoin() + ConstantsUtil.speedNum;
                                homeworkStudent.setAddCoin(addCoin);
                            }else{
                                int addCoin = homeworkStudent.getAddCoin() - ConstantsUtil.koufaNum;
                                homeworkStudent.setAddCoin(addCoin);
                            }
                        }else{
                            if(fragmentType == 1){
                                int addCoin = homeworkStudent.getAddCoin() - ConstantsUtil.top3Num;
                                homeworkStudent.setAddCoin(addCoin);
                            }else if(fragmentType == 2){
                                int addCoin = homeworkStudent.getAddCoin() - ConstantsUtil.jinbuNum;
                                homeworkStudent.setAddCoin(addCoin);
                            }else if(fragmentType == 3){
                                int addCoin = homeworkStudent.getAddCoin() - ConstantsUtil.speedNum;
                                homeworkStudent.setAddCoin(addCoin);
                            }else{
                                int addCoin = homeworkStudent.getAddCoin() + ConstantsUtil.koufaNum;
                                homeworkStudent.setAddCoin(addCoin);
                            }
                        }
                        homeworkStudent.setCheck(true);
                        break;
                    }
                }
                break;
            }
        }

        // Counts unchecked rows. Any unchecked row gives swtichQuan(true); none gives false, which
        // includes an empty list.
        int checkCount = 0;
        for (int i = 0; i < homeworkStudentList.size(); i++) {
            HomeworkStudentScore listItem = homeworkStudentList.get(i);
            if(listItem.isCheck() == false){
                checkCount++;
            }
        }
        if(checkCount > 0){//少于全选
            activity.swtichQuan(true);
        }else{//全选了
            activity.swtichQuan(false);
        }

        refreshAdapterListData();
    }

    //刷新列表
    public void refreshAdapterListData(){
        // Reassigns homeworkStudentList from getList, which re-copies addCoin from the full list,
        // then redraws the rows.
        if(homeworkStudentList == null){
            homeworkStudentList =  new ArrayList<>();
        }
        homeworkStudentList = getList();
        adapter.notifyDataSetChanged();
        // Logs at error level under this tag on every refresh.
        Log.e("addOnPageChangeListener","执行了刷新refreshAdapterListData");
    }

    //全选与 全不选
    public void selectAllLogic(boolean isCheck){
        // Sets every row's check to isCheck. Rows that change get checkState 0 and an addCoin
        // update; rows that already match get checkState 1 and keep their amount. Checking adds
        // the category amount. Unchecking resets addCoin to 0 for types 1 and 4, and subtracts the
        // amount for types 2 and 3. Entries with the same studentId in the category list receive
        // the new addCoin and check.
        if(fragmentType == 1){
            for (int i = 0; i < homeworkStudentList.size(); i++) {
                HomeworkStudentScore homeworkStudentScore = homeworkStudentList.get(i);
                if(isCheck != homeworkStudentScore.isCheck()){
                    //改变状态与数字字体
                    homeworkStudentScore.setCheckState(0);
                    homeworkStudentScore.setCheck(isCheck);
                    if(homeworkStudentScore.isCheck()){
                        int addCoin = homeworkStudentScore.getAddCoin() + ConstantsUtil.top3Num;
                        homeworkStudentScore.setAddCoin(addCoin);
                    }else{
                        int addCoin = 0;
                        homeworkStudentScore.setAddCoin(addCoin);
                    }
                    for (int j = 0; j < ConstantsUtil.top3StudentList.size(); j++) {
                        HomeworkStudentScore homeworkStudent = ConstantsUtil.top3StudentList.get(j);
                        if(homeworkStudentScore.getStudentId().equals(homeworkStudent.getStudentId())){
                            homeworkStudent.setAddCoin(homeworkStudentScore.getAddCoin());
                            homeworkStudent.setCheck(homeworkStudentScore.isCheck());
                        }
                    }
                }else{
                    //改变状态，但是不改变数字
                    homeworkStudentScore.setCheckState(1);
                }
            }
        }else if(fragmentType == 2){
            for (int i = 0; i < homeworkStudentList.size(); i++) {
                HomeworkStudentScore homeworkStudentScore = homeworkStudentList.get(i);
                if(isCheck != homeworkStudentScore.isCheck()){
                    homeworkStudentScore.setCheckState(0);
                    homeworkStudentScore.setCheck(isCheck);
                    if(homeworkStudentScore.isCheck()){
                        int addCoin = homeworkStudentScore.getAddCoin() + ConstantsUtil.jinbuNum;
                        homeworkStudentScore.setAddCoin(addCoin);
                    }else{
                        int addCoin = homeworkStudentScore.getAddCoin() - ConstantsUtil.jinbuNum;
                        homeworkStudentScore.setAddCoin(addCoin);
                    }

                    for (int j = 0; j < ConstantsUtil.jinbuStudentList.size(); j++) {
                        HomeworkStudentScore homeworkStudent = ConstantsUtil.jinbuStudentList.get(j);
                        if(homeworkStudentScore.getStudentId().equals(homeworkStudent.getStudentId())){
                            homeworkStudent.setAddCoin(homeworkStudentScore.getAddCoin());
                            homeworkStudent.setCheck(homeworkStudentScore.isCheck());
                        }
                    }
                }else{
                    //改变状态，但是不改变数字
                    homeworkStudentScore.setCheckState(1);
                }
            }
        }else if(fragmentType == 3){
            for (int i = 0; i < homeworkStudentList.size(); i++) {
                HomeworkStudentScore homeworkStudentScore = homeworkStudentList.get(i);
                if(isCheck != homeworkStudentScore.isCheck()){
                    homeworkStudentScore.setCheckState(0);
                    homeworkStudentScore.setCheck(isCheck);
                    if(homeworkStudentScore.isCheck()){
                        int addCoin = homeworkStudentScore.getAddCoin() + ConstantsUtil.speedNum;
                        homeworkStudentScore.setAddCoin(addCoin);
                    }else{
                        int addCoin = homeworkStudentScore.getAddCoin() - ConstantsUtil.speedNum;
                        homeworkStudentScore.setAddCoin(addCoin);
                    }

                    for (int j = 0; j < ConstantsUtil.speedStudentList.size(); j++) {
                        HomeworkStudentScore homeworkStudent = ConstantsUtil.speedStudentList.get(j);
                        if(homeworkStudentScore.getStudentId().equals(homeworkStudent.getStudentId())){
                            homeworkStudent.setAddCoin(homeworkStudentScore.getAddCoin());
                            homeworkStudent.setCheck(homeworkStudentScore.isCheck());
                        }
                    }
                }else{
                    //改变状态，但是不改变数字
                    homeworkStudentScore.setCheckState(1);
                }
            }
        }else if(fragmentType == 4){
            for (int i = 0; i < homeworkStudentList.size(); i++) {
                HomeworkStudentScore homeworkStudentScore = homeworkStudentList.get(i);
                if(isCheck != homeworkStudentScore.isCheck()){
                    homeworkStudentScore.setCheckState(0);
                    homeworkStudentScore.setCheck(isCheck);
                    if(homeworkStudentScore.isCheck()){
                        int addCoin = homeworkStudentScore.getAddCoin() + ConstantsUtil.koufaNum;
                        homeworkStudentScore.setAddCoin(addCoin);
                    }else{
                        int addCoin = 0;
                        homeworkStudentScore.setAddCoin(addCoin);
                    }

                    for (int j = 0; j < ConstantsUtil.koufaStudentList.size(); j++) {
                        HomeworkStudentScore homeworkStudent = ConstantsUtil.koufaStudentList.get(j);
                        if(homeworkStudentScore.getStudentId().equals(homeworkStudent.getStudentId())){
                            homeworkStudent.setAddCoin(homeworkStudentScore.getAddCoin());
                            homeworkStudent.setCheck(homeworkStudentScore.isCheck());
                        }
                    }
                }else{
                    //改变状态，但是不改变数字
                    homeworkStudentScore.setCheckState(1);
                }
            }
        }

        // Must run after the first pass, which sets checkState. Only rows marked 0 move their
        // full-list entry by the category amount, with the same signs as in checkLogicData. Every
        // matched full-list entry, changed or not, is marked checked. There is no break, so every
        // full-list entry with that studentId is adjusted.
        for (int i = 0; i < homeworkStudentList.size(); i++) {
            HomeworkStudentScore homeworkStudentScore = homeworkStudentList.get(i);
            for (int j = 0; j < ConstantsUtil.homeworkStudentList.size(); j++) {
                HomeworkStudentScore homeworkStudent = ConstantsUtil.homeworkStudentList.get(j);
                if(homeworkStudent.getStudentId().equals(homeworkStudentScore.getStudentId())){

                    if(homeworkStudentScore.getCheckState() == 0){//改变状态与数字字体
                        if(homeworkStudentScore.isCheck()){
                            if(fragmentType == 1){
                                int addCoin = homeworkStudent.getAddCoin() + ConstantsUtil.top3Num;
                                homeworkStudent.setAddCoin(addCoin);
                            }else if(fragmentType == 2){
                                int addCoin = homeworkStudent.getAddCoin() + ConstantsUtil.jinbuNum;
                                homeworkStudent.setAddCoin(addCoin);
                            }else if(fragmentType == 3){
                                int addCoin = homeworkStudent.getAddCoin() + ConstantsUtil.speedNum;
                                homeworkStudent.setAddCoin(addCoin);
                            }else{
                                int addCoin = homeworkStudent.getAddCoin() - ConstantsUtil.koufaNum;
                                homeworkStudent.setAddCoin(addCoin);
                            }
                        }else{
                            if(fragmentType == 1){
                                int addCoin = homeworkStudent.getAddCoin() - ConstantsUtil.top3Num;
                                homeworkStudent.setAddCoin(addCoin);
                            }else if(fragmentType == 2){
                                int addCoin = homeworkStudent.getAddCoin() - ConstantsUtil.jinbuNum;
                                homeworkStudent.setAddCoin(addCoin);
                            }else if(fragmentType == 3){
                                int addCoin = homeworkStudent.getAddCoin() - ConstantsUtil.speedNum;
                                homeworkStudent.setAddCoin(addCoin);
                            }else{
                                int addCoin = homeworkStudent.getAddCoin() + ConstantsUtil.koufaNum;
                                homeworkStudent.setAddCoin(addCoin);
                            }
                        }
                    }
                      homeworkStudent.setCheck(true);
                }
            }
        }

        refreshAdapterListData();
    }

    /**
     * Reads the fragment's homeworkStudentList on each call, so it follows the reassignment made
     * by refreshAdapterListData.
     */
    public class JlAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return homeworkStudentList.size();
        }
        @Override
        public Object getItem(int i) {
            return homeworkStudentList.get(i);
        }
        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Rows are recycled: a new view gets a ViewHolder stored as its tag, and a reused view
            // returns the one it holds.
            ViewHolder holder = null;
            if(view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.hair_list_item_view, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final HomeworkStudentScore listItem = homeworkStudentList.get(position);
            //确定是否被选中
            if(listItem.isCheck()){
                holder.selectIcon.setBackgroundResource(R.mipmap.selected);
            }else{
                holder.selectIcon.setBackgroundResource(R.mipmap.un_selected);
            }
            holder.workTsNameIid.setText(listItem.getStudentName());
            // Both text views are made visible on every bind.
            holder.work_ts_socre_iid.setVisibility(View.VISIBLE);
            holder.workTsJiangliIid.setVisibility(View.VISIBLE);

            // A new ItemGridAdataper is built on every bind when there are medals. With none, the
            // grid is hidden so a recycled row does not keep another student's icons.
            String[] medals = listItem.getMedals();

            if(medals != null && medals.length > 0){
                holder.icon_gridview.setVisibility(View.VISIBLE);
                ItemGridAdataper adataper = new ItemGridAdataper(medals);
                holder.icon_gridview.setAdapter(adataper);
            }else{
                holder.icon_gridview.setVisibility(View.GONE);
            }

            // Grades A, B and C are tested first. Otherwise a non-empty finishTime counts as
            // finished, and anything else as unfinished. The amount is always coin plus addCoin:
            // coin 3 with addCoin 2 shows 5. Only the unfinished case uses the deduction wording.
            if(!TextUtils.isEmpty(listItem.getScoreLevel()) && listItem.getScoreLevel().equals("A")){
                holder.work_ts_socre_iid.setText("作业：A");
                holder.workTsJiangliIid.setText("奖励" + (listItem.getCoin() + listItem.getAddCoin()) + "学豆");
            }else if(!TextUtils.isEmpty(listItem.getScoreLevel()) && listItem.getScoreLevel().equals("B")){
                holder.work_ts_socre_iid.setText("作业：B");
                holder.workTsJiangliIid.setText("奖励" + (listItem.getCoin() + listItem.getAddCoin()) + "学豆");
            }else if(!TextUtils.isEmpty(listItem.getScoreLevel()) && listItem.getScoreLevel().equals("C")){
                holder.work_ts_socre_iid.setText("作业：C");
                holder.workTsJiangliIid.setText("奖励" + (listItem.getCoin() + listItem.getAddCoin()) + "学豆");
            }else if(!TextUtils.isEmpty(listItem.getFinishTime())){
                holder.work_ts_socre_iid.setText("完成");
                holder.workTsJiangliIid.setText("奖励" + (listItem.getCoin() + listItem.getAddCoin()) + "学豆");
            }else{
                holder.work_ts_socre_iid.setText("未完成");
                holder.workTsJiangliIid.setText("扣除" + (listItem.getCoin() + listItem.getAddCoin()) + "学豆");
            }

            // With an avatar URL the image is loaded. Otherwise "male" gets one default icon, and
            // any other value, including an empty one, gets the other.
            if(!StringUtils.isEmpty(listItem.getAvatar())){
                ImageLoaderUtils.displaySmallRoundPhoto(getActivity(), holder.touxiang_st_icon, listItem.getAvatar());
            }else{//这里显示头像性别
                String sex = listItem.getSex();//{male,female}
                if(!StringUtils.isEmpty(sex)){
                    if("male".equals(sex)){//男
                        holder.touxiang_st_icon.setBackgroundResource(R.mipmap.student_moren_n_icon);
                    }else{//女
                        holder.touxiang_st_icon.setBackgroundResource(R.mipmap.student_moren_m_icon);
                    }
                }else{
                    holder.touxiang_st_icon.setBackgroundResource(R.mipmap.student_moren_m_icon);
                }
            }

            // The listener is set again on every bind so that it captures this row's position,
            // which it passes to checkLogicData.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkLogicData(position);
                }
            });

            return view;
        }
        public class ViewHolder {
            @BindView(R.id.touxiang_st_icon)
            ImageView touxiang_st_icon;
            @BindView(R.id.select_icon)
            ImageView selectIcon;
            @BindView(R.id.work_ts_name_iid)
            TextView workTsNameIid;
            @BindView(R.id.pingfen_a_id)
            ImageView pingfenAId;
            @BindView(R.id.work_ts_jiangli_iid)
            TextView workTsJiangliIid;
            @BindView(R.id.work_ts_socre_iid)
            TextView work_ts_socre_iid;
            @BindView(R.id.icon_gridview)
            NoScrollGridView icon_gridview;
            @BindView(R.id.jiangli_layout_id)
            LinearLayout jiangli_layout_id;

            /**
             * ButterKnife.bind fills these fields through the generated ViewHolder_ViewBinding,
             * which requires every listed id in hair_list_item_view.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
}

    /**
     * Shows one icon for each medal code of a row. Views are not recycled: each getView inflates a
     * fresh item. ss must be non-null; JlAdapter only creates this adapter for non-empty arrays.
     */
    public class ItemGridAdataper extends BaseAdapter {
        private String[] ss;

        public ItemGridAdataper(String[] ss) {
            this.ss = ss;
        }
        @Override
        public int getCount() {
            return ss.length;
        }
        @Override
        public Object getItem(int i) {
            return ss[i];
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.item_icon_grid_view, viewGroup, false);
            ImageView img = (ImageView) view.findViewById(R.id.sroce_jinbu_id);

            //赋值对应的角标
            String s = ss[i];
            // Four known codes map to icons; any other code leaves the freshly inflated view's own
            // background.
            if (s.equals("Top3")) {
                img.setBackgroundResource(R.mipmap.huangguang_icon);
            } else if (s.equals("Speedstar")) {
                img.setBackgroundResource(R.mipmap.jiangbei_i2con);
            } else if (s.equals("Progressive")) {
                img.setBackgroundResource(R.mipmap.jinbu_icon);
            } else if (s.equals("Regress")) {
                img.setBackgroundResource(R.mipmap.tuibu_icon);
            }

            // Tapping a medal opens the fragment's tips dialog.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTipsView();
                }
            });

            return view;
        }
    }
  }
