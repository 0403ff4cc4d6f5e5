/*
 * Lets a teacher compose and publish one homework assignment. The teacher picks a class, an
 * optional target and a due date. They can add one book chosen on another screen and sent back as
 * JSON, up to nine compressed photos, and one recorded voice clip. Text is entered either as a
 * free block or as a numbered item list. Other screens report their choices through mRxManager
 * event keys. Publishing runs in a fixed order: photos are uploaded first, then the voice clip,
 * then sendWork posts everything through the presenter. The shared updateType field tells
 * returnUploadResult which upload just finished, so it can start the next step.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.adapter.NinePicturesAdapter;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.FileBean;
import cn.dravaria.tfks.bean.HtmlBookBean;
import cn.dravaria.tfks.bean.QueryBookByIdBean;
import cn.dravaria.tfks.bean.SelectClassEvent;
import cn.dravaria.tfks.ui.main.homework.mvp.HomeWorkContract;
import cn.dravaria.tfks.ui.main.homework.mvp.HomeWorkModel;
import cn.dravaria.tfks.ui.main.homework.mvp.HomeWorkPre;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.DateChooseWheelViewDialog;
import cn.dravaria.tfks.widget.FullyLinearLayoutManager;
import cn.dravaria.tfks.widget.SCommonItemDecoration;
import cn.zeffectn.view.recordbutton.view.RecordButton;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NoScrollGridView;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jaydenxiao.common.compressorutils.Compressor;
import com.jiang.android.indicatordialog.IndicatorBuilder;
import com.jiang.android.indicatordialog.IndicatorDialog;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import me.shaohui.bottomdialog.BottomDialog;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the HomeWorkContract view. The presenter reports back through returnData, after a
 * publish, and through returnUploadResult, after each file upload.
 */
public class HomeWorkActivity extends BaseActivity<HomeWorkPre, HomeWorkModel> implements HomeWorkContract.View {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.book_work_recylayot)
    RecyclerView book_work_recylayot;
    /**
     * Bound to bookList. addBookData clears that list before adding, so the adapter shows at most
     * one book row.
     */
    CommonRecycleViewAdapter bookAdapter = null;
    /**
     * Bean passed on when a book row is tapped. It is set by the finishHomeWordLoadData event, or
     * built from the tapped row if still null. Once set, a later tap reuses it rather than
     * rebuilding it from the row.
     */
    QueryBookByIdBean.DataBean.BookBean listBean;
    @BindView(R.id.homework_cardview_id)
    RelativeLayout homework_cardview_id;
    @BindView(R.id.homework_add_id)
    TextView homework_add_id;
    @BindView(R.id.book_layout_line_id)
    View book_layout_line_id;
    @BindView(R.id.book_layout_id)
    TextView book_layout_id;
    @BindView(R.id.img_diandian_id)
    ImageView img_diandian_id;
    @BindView(R.id.store_card_gridview_id)
    NoScrollGridView store_card_gridview_id;
    @BindView(R.id.photolayout_zp_id)
    RelativeLayout photolayout_zp_id;
    @BindView(R.id.add_photonum_id)
    TextView add_photonum_id;
    @BindView(R.id.work_item_tv_id)
    TextView work_item_tv_id;
    @BindView(R.id.work_item_matter_id)
    TextView work_item_matter_id;
    @BindView(R.id.work_text_id)
    EditText work_text_id;
    @BindView(R.id.edit_lenght_id)
    TextView edit_lenght_id;
    @BindView(R.id.edit_recylayot)
    LinearLayout edit_recylayot;
    /**
     * Entries of the item-list mode, in display order. switchView(1) and the add row keep an empty
     * string as the last entry, and getConView draws that last entry as the add row instead of an
     * input.
     */
    List<String> editList = new ArrayList<>();
    @BindView(R.id.edit_recylayot_scroll)
    ScrollView edit_recylayot_scroll;
    @BindView(R.id.buzhi_feed_layout_id)
    RelativeLayout buzhiFeedLayoutId;
    @BindView(R.id.buzhi_feed_title_id)
    TextView buzhiFeedTitleId;
    @BindView(R.id.feed_work_clazz_id)
    TextView feedWorkClazzId;
    @BindView(R.id.buzhi_button_id)
    TextView buzhi_button_id;
    @BindView(R.id.buzhi_time_layout_id)
    RelativeLayout buzhiTimeLayoutId;
    @BindView(R.id.buzhi_time_title_id)
    TextView buzhiTimeTitleId;
    @BindView(R.id.buzhi_time_clazz_id)
    TextView buzhiTimeClazzId;
    @BindView(R.id.buzhi_work_layout_id)
    RelativeLayout buzhiWorkLayoutId;
    @BindView(R.id.buzhi_work_title_id)
    TextView buzhiWorkTitleId;
    @BindView(R.id.buzhi_work_clazz_id)
    TextView buzhiWorkClazzId;
    @BindView(R.id.auto_voice_play_id)
    ImageView auto_voice_play_id;
    @BindView(R.id.voice_seekbar_id)
    SeekBar voice_seekbar_id;
    @BindView(R.id.voice_cha_id)
    ImageView voice_cha_id;
    @BindView(R.id.voice_time_id)
    TextView voice_time_id;
    @BindView(R.id.auto_voice_relayout)
    RelativeLayout auto_voice_relayout;
    @BindView(R.id.add_auto_voice_id)
    TextView add_auto_voice_id;

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model. Every later mPresenter call, such as
        // getData or getUploadImgRequest, reports back to this activity through that link.
        mPresenter.setVM(this, mModel);
    }

    private NinePicturesAdapter ninePicturesAdapter;
    /**
     * Sent as it is to getData unless a feed_str event replaces it with the id part of its
     * payload.
     */
    private String feed_Str = "none";//针对哪个孩子
    /**
     * An empty value means no class has been chosen yet. The publish button refuses to start, and
     * the back check treats the form as untouched only while this stays empty.
     */
    private String clazzId = "";
    /**
     * Local path of the recorded clip, set in finishedRecord. An empty value means no clip.
     * autoSuccess allows only one clip while this is non-empty, and the publish chain uploads this
     * file when it is set.
     */
    private String pcaudioPath = "";
    /**
     * URL of the uploaded voice clip, filled by returnUploadResult and cleared when the clip is
     * deleted.
     */
    private String seviceVoicePath = "";
    /**
     * Comma-joined URLs of the uploaded photos, filled by returnUploadResult and cleared when the
     * last photo is deleted.
     */
    private String sevicePhotoPath = "";
    /**
     * Due time sent to the server. It always ends in " 23:59:59", whether it was set in initView
     * or by the date picker.
     */
    private String seviceTime = "";
    private boolean isPlayVoice = false;
    private boolean isStart;
    String strSuject;
    AlertDialog alertDialog = null;
    private int tipsPostion = 0;
    @BindView(R.id.bottom_bar_view_id)
    View bottom_bar_view_id;
    private List<HtmlBookBean> bookList = new ArrayList<>();

    /**
     * Collects whichever of microphone, storage and camera access is not granted. If any are
     * missing, it requests them under WRITE_PERMISSION_REQ_CODE and returns false. It returns true
     * on devices below API 23, where these are granted at install, or when all three are already
     * held.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> list = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.CAMERA);
            }
            // Requests only when at least one permission is missing, so a fully granted device
            // never sees a prompt.
            if (list.size() != 0) {
                ActivityCompat.requestPermissions(this, list.toArray(new String[0]), WRITE_PERMISSION_REQ_CODE);
                return false;
            }
        }

        return true;
    }

    /**
     * Read by returnUploadResult to tell a photo result (0) from a voice result (1). uploadImg and
     * uploadFile set it for each upload they start.
     */
    private int updateType = 0;//0 上传图片,1:上传声音
    private boolean bPermission = false;
    /**
     * Request code 100 is shared by choosePhoto and checkPublishPermission. PermissionGen routes
     * its outcome to choosePhotodoSuccess or choosePhotodoFail.
     */
    private final int WRITE_PERMISSION_REQ_CODE = 100;
    NormalAlertDialog normalAlertDialog;

    @Override
    public void initView() {

        // Pans the window instead of resizing it when the keyboard opens, so the long form keeps
        // its layout while the text box is in use.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Default due time is the end of today: the current date formatted with
        // TimeUtil.dateFormatYMD, with " 23:59:59" appended.
        seviceTime = TimeUtil.formatSData(TimeUtil.dateFormatYMD, System.currentTimeMillis());
        seviceTime = seviceTime + " 23:59:59";
        buzhiTimeClazzId.setText(seviceTime);

        add_photonum_id.setVisibility(View.GONE);

        // Same leave-or-confirm rule as onBackPressed. The chosen book, due date and target are
        // not part of the check.
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Leaves at once only when no class, no photos, no clip and only blank text are
                // present. Any one of these opens the confirmation dialog instead.
                if (StringUtils.isEmpty(clazzId)
                        && (ninePicturesAdapter == null
                        || ninePicturesAdapter.getPhotoCount() <= 0)
                        && StringUtils.isEmpty(pcaudioPath)
                        && StringUtils.isEmpty(work_text_id.getText().toString().trim())) {
                    finish();
                } else {
                    showPushWorkTips();
                }
            }
        });
        titleView.setTitleText("布置作业");
        Bundle bundle = getIntent().getExtras();
        // Optional book JSON from the caller. It is applied at the end of initView, after
        // bookAdapter exists.
        String pushJson = bundle.getString("pushJson");


        // The adapter is created with capacity 9. The add-cell callback rechecks the count,
        // because photos can also be added through the separate photo button.
        ninePicturesAdapter = new NinePicturesAdapter(this, 9, new NinePicturesAdapter.OnClickAddListener() {
            @Override
            public void onClickAdd(int position) {
                if (ninePicturesAdapter.getPhotoCount() >= 9) {
                    ToastUitl.showShort("最多添加9张图片");
                    return;
                }
                choosePhoto();
            }
        });
        store_card_gridview_id.setAdapter(ninePicturesAdapter);
        // After a delete, an empty grid hides the whole photo section and clears sevicePhotoPath,
        // so a publish sends no stale photo URLs. Otherwise the count label is refreshed.
        ninePicturesAdapter.setDeleteListener(new NinePicturesAdapter.OnClickDeleteListener() {
            @Override
            public void onClickDelete(int position) {
                if (ninePicturesAdapter.getPhotoCount() <= 0) {
                    sevicePhotoPath = "";
                    photolayout_zp_id.setVisibility(View.GONE);
                    add_photonum_id.setVisibility(View.GONE);
                    store_card_gridview_id.setVisibility(View.GONE);
                } else {
                    photolayout_zp_id.setVisibility(View.VISIBLE);
                    add_photonum_id.setVisibility(View.VISIBLE);
                    store_card_gridview_id.setVisibility(View.VISIBLE);

                    add_photonum_id.setText(ninePicturesAdapter.getPhotoCount() + " 张");
                    // showAdd is called only with 8 or fewer photos and only when the last data
                    // entry is non-empty. When an empty entry is already last, it is not added
                    // again. uploadImg and getPictureString skip empty entries for the same
                    // reason.
                    if (ninePicturesAdapter.getPhotoCount() <= 8) {
                        if (!StringUtils.isEmpty(ninePicturesAdapter.getData().get(ninePicturesAdapter.getData().size() - 1))) {
                            ninePicturesAdapter.showAdd();
                        }
                    }
                }
            }
        });

        // Scrolling is turned off in both directions, and nested scrolling is turned off below.
        // The book list is laid out at full height and moves with the outer page.
        book_work_recylayot.setLayoutManager(new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        book_work_recylayot.addItemDecoration(
                SCommonItemDecoration.getSCommonItemDecoration(0, 2));
        book_work_recylayot.setNestedScrollingEnabled(false);
        bookAdapter = new CommonRecycleViewAdapter<HtmlBookBean>(
                this, R.layout.book_work_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, HtmlBookBean dart) {

                helper.setImageUrl(R.id.book_work_img_id, dart.getBookImg());
                helper.getView(R.id.book_img_num_id).setVisibility(View.GONE);
                helper.setText(R.id.book_work_name_id, dart.getName());
                helper.setText(R.id.book_work_remack_id, dart.getSubjectName()
                        + '/' + dart.getBookTypeName());

                if (!StringUtils.isEmpty(dart.getWorkTotal())
                        && dart.getWorkTotal().equals("0")) {
                    helper.getView(R.id.book_num_id).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.book_num_id).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.book_num_id)).setText(Html.fromHtml(
                            "共 <font color='#2DB5FF'>" + dart.getWorkTotal() + "</font> 个练习"));
                }
                helper.getView(R.id.back_cha_blue).setVisibility(View.GONE);


                // On a press, the row is highlighted and true is returned, so the row keeps
                // receiving this gesture's events. On release, the colour is restored and the book
                // screen opens. On cancel, the highlight is removed without navigating.
                helper.getConvertView().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == (MotionEvent.ACTION_DOWN)) {
                            helper.getConvertView().setBackgroundResource(R.color.bule_geng_qian);
                            return true;
                        } else if (event.getAction() == (MotionEvent.ACTION_UP)) {
                            helper.getConvertView().setBackgroundResource(R.color.white);


                            // When no finishHomeWordLoadData event has supplied a bean, one is
                            // built from the row's id and type. A bean built here never gets a
                            // course type, so it opens BookWorkActivity unless its type is JFBook.
                            if (listBean == null) {
                                listBean = new QueryBookByIdBean.DataBean.BookBean();
                                listBean.setBookId(dart.getBookId());
                                listBean.setBookType(dart.getBookType());
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ListBean", listBean);
                            // Chooses the target screen. Type "JFBook" opens LanguageActivity.
                            // Otherwise, course type "phonics_textbook" opens PhonicsActivity, and
                            // anything else opens BookWorkActivity. All three receive the bean
                            // under "ListBean".
                            if (listBean.getBookType().equals("JFBook")) {
                                startActivity(LanguageActivity.class, bundle);
                            } else {
                                if (!StringUtils.isEmpty(listBean.getCourseType())
                                        && listBean.getCourseType().equals("phonics_textbook")) {
                                    startActivity(PhonicsActivity.class, bundle);
                                } else {
                                    startActivity(BookWorkActivity.class, bundle);
                                }
                            }
                            return true;
                        } else if (event.getAction() == (MotionEvent.ACTION_CANCEL)) {
                            helper.getConvertView().setBackgroundResource(R.color.white);
                            return true;
                        }

                        return false;
                    }
                });


            }
        };
        book_work_recylayot.setAdapter(bookAdapter);
        book_work_recylayot.setVisibility(View.GONE);

        work_text_id.addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                }

                                                @Override
                                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                }

                                                @Override
                                                public void afterTextChanged(Editable editable) {


                                                    // Refreshes the "n/1000" counter after each edit.
                                                    // The watcher only displays the length; it does not
                                                    // shorten the text.
                                                    if (editable == null) {
                                                        return;
                                                    }
                                                    edit_lenght_id.setText(work_text_id.getText().toString().length() + "/1000");

                                                }
                                            }
        );

        // The payload is an "id,label" string. For example, "7,Group A" sets feed_Str to "7" and
        // shows "Group A". Index 1 is read directly, so the payload must contain a comma.
        mRxManager.on("feed_str", new Action1<Object>() {
            @Override
            public void call(Object o) {

                if (o == null)
                    return;

                String feed_str = (String) o;
                String[] feededs = feed_str.split(",");

                feedWorkClazzId.setTextColor(ContextCompat.getColor(HomeWorkActivity.this, R.color.black2));
                feedWorkClazzId.setText(feededs[1]);
                feed_Str = feededs[0];
            }
        });

        // A class chosen on SelectClaasActivity arrives here. Its id becomes clazzId, which the
        // publish button requires, and "group name" is shown in the class row.
        mRxManager.on("selectClassAction", new Action1<Object>() {
            @Override
            public void call(Object o) {

                if (o == null) {
                    return;
                }
                SelectClassEvent event = (SelectClassEvent) o;
                buzhiWorkClazzId.setTextColor(ContextCompat.getColor(HomeWorkActivity.this, R.color.black2));
                buzhiWorkClazzId.setText(event.group + " " + event.name);
                clazzId = event.id;
            }
        });

        // JSON of a book chosen on another screen. It replaces any book already selected.
        mRxManager.on("finishHomeWord", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o == null) {
                    return;
                }

                String jsonStr = (String) o;
                addBookData(jsonStr);
            }
        });

        // Keeps the bean from the book screen, so later row taps pass that bean instead of
        // building one.
        mRxManager.on("finishHomeWordLoadData", new Action1<QueryBookByIdBean.DataBean.BookBean>() {
            @Override
            public void call(QueryBookByIdBean.DataBean.BookBean bookBean) {
                if (bookBean == null) {
                    return;
                }
                listBean = bookBean;
            }
        });


        // Starts in text mode without popping the keyboard. Taps on the mode tabs pass true to
        // request it.
        switchView(0, false);
        titleView.setRightTitleVisibility(true);
        titleView.setRightTitle("发布");
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A class is the only required field. Photo, voice and text checks come later, in
                // sendWork.
                if (StringUtils.isEmpty(clazzId)) {
                    ToastUitl.showShort("请选择班级！");
                    return;
                }
                // Photos go first. uploadImg itself moves on to the voice clip or to sendWork when
                // the list holds only empty entries, so the chain continues even without real
                // photos.
                if (ninePicturesAdapter != null && ninePicturesAdapter.getData() != null
                        && ninePicturesAdapter.getData().size() > 0) {
                    uploadImg();
                } else {
                    if (!StringUtils.isEmpty(pcaudioPath)) {
                        uploadFile(new File(pcaudioPath));
                    } else
                        sendWork();
                }
            }
        });


        // Runs last, so that bookAdapter and the book views are ready before a preselected book is
        // shown.
        if (!StringUtils.isEmpty(pushJson)) {
            addBookData(pushJson);
        }

    }

    @Override
    public void onBackPressed() {
        // Leaves only when class, photos, clip and text are all empty. Otherwise it asks first,
        // matching the title bar back button.
        if (StringUtils.isEmpty(clazzId)
                && (ninePicturesAdapter == null
                || ninePicturesAdapter.getPhotoCount() <= 0)
                && StringUtils.isEmpty(pcaudioPath)
                && StringUtils.isEmpty(work_text_id.getText().toString().trim())) {
            finish();
        } else {
            showPushWorkTips();
        }
    }

    /**
     * Replaces any open confirmation with a new one that touches outside cannot close. The left
     * button only closes it; the right button closes it and finishes the activity, discarding the
     * form.
     */
    public void showPushWorkTips() {

        if (normalAlertDialog != null) {
            normalAlertDialog.dismiss();
            normalAlertDialog = null;
        }
        NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(this);
        normalAlertDialog = builder
                .setCanceledOnTouchOutside(false)
                .setTitleVisible(false)
                .setContentTextSize(14)
                .setContentText("返回会清空当前已选内容\n确定返回吗？")
                .setLeftButtonText("取消")
                .setRightButtonText("确定").setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        normalAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        normalAlertDialog.dismiss();
                        finish();
                    }
                }).build();
        normalAlertDialog.show();

    }

    /**
     * 选择作业
     *
     * @param jsonStr
     */
    public void addBookData(String jsonStr) {
        // Parses the book JSON and keeps the raw text in info, so sendWork can send it back
        // unchanged inside a JSON array. The list is cleared first, so a new book always replaces
        // the old one.
        HtmlBookBean bookBean = JsonUtils.fromJson(jsonStr, HtmlBookBean.class);
        bookList.clear();
        if (bookBean != null) {
            bookBean.setInfo(jsonStr);
            bookList.add(bookBean);
        }
        // The adapter and views are only touched when a bean was parsed. The book id is saved
        // through FileSaveManager and cleared again in onDestroy or on delete.
        if (bookList.size() > 0) {
            FileSaveManager.saveWorkState(bookBean.getBookId());
            book_layout_id.setVisibility(View.VISIBLE);
            img_diandian_id.setVisibility(View.VISIBLE);
            book_work_recylayot.setVisibility(View.VISIBLE);
            homework_cardview_id.setVisibility(View.GONE);

            bookAdapter.clear();
            bookAdapter.addAll(bookList);

        }
    }


    /**
     * Request code 200 covers recording. Once granted, the recorder opens only if no clip exists
     * yet, which keeps the single-clip rule.
     */
    @PermissionSuccess(requestCode = 200)
    public void autoSuccess() {
        if (!StringUtils.isEmpty(pcaudioPath)) {
            ToastUitl.showShort("只能添加一条语音！");
            return;
        }
        showAutoView();
    }

    @PermissionFail(requestCode = 200)
    public void autoFail() {
        ToastUitl.showShort("请先允许app所需要的权限！");
    }

    /**
     * Asks for microphone and storage access under code 200. The outcome arrives through
     * onRequestPermissionsResult at autoSuccess or autoFail.
     */
    private void getAutoPermission() {
        PermissionGen.with(this)
                .addRequestCode(200)
                .permissions(Manifest.permission.RECORD_AUDIO
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionGen, which calls the annotated method for the matching
        // request code: 200 for recording, 100 for photos.
        PermissionGen.onRequestPermissionsResult(this,
                requestCode,
                permissions,
                grantResults);
    }


    /**
     * One handler for every tappable form row, dispatched by view id.
     */
    @OnClick({R.id.book_layout_id, R.id.homework_cardview_id, R.id.homework_add_id
            , R.id.homework_auto_id, R.id.work_item_tv_id, R.id.work_item_matter_id
            , R.id.homework_item_photo_id, R.id.buzhi_feed_layout_id
            , R.id.buzhi_time_layout_id, R.id.buzhi_work_layout_id, R.id.img_diandian_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buzhi_feed_layout_id:
                startActivity(SelectFeedCaseActivty.class);
                break;
            case R.id.buzhi_time_layout_id:
                // The date picker hides its time part. The chosen date gets " 23:59:59" appended,
                // so the due time is always the end of that day.
                DateChooseWheelViewDialog dateChooseWheelViewDialog
                        = new DateChooseWheelViewDialog(this,
                        new DateChooseWheelViewDialog.DateChooseInterface() {
                            @Override
                            public void getDateTime(String time, boolean longTimeChecked) {
                                seviceTime = time + " 23:59:59";
                                buzhiTimeClazzId.setTextColor(ContextCompat.getColor(HomeWorkActivity.this, R.color.black2));
                                buzhiTimeClazzId.setText(seviceTime);
                            }
                        });
                dateChooseWheelViewDialog.setTimePickerGone(true);
                dateChooseWheelViewDialog.setDateDialogTitle("完成时间");
                dateChooseWheelViewDialog.showDateChooseDialog();

                break;
            case R.id.buzhi_work_layout_id:
                startActivity(SelectClaasActivity.class);
                break;
            case R.id.homework_auto_id:
                getAutoPermission();
                break;
            // Same nine-photo limit as the grid's add cell, checked before asking for permissions.
            case R.id.homework_item_photo_id:
                if (ninePicturesAdapter.getPhotoCount() >= 9) {
                    ToastUitl.showShort("最多添加9张图片");
                    return;
                }
                choosePhoto();
                break;
            case R.id.homework_cardview_id:
            case R.id.homework_add_id:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                startActivity(BookListActivity.class, bundle);
                break;
            case R.id.work_item_tv_id:
                // switchIndex is stored before switching, because sendWork reads it to choose
                // between the text box and editList.
                switchIndex = 0;
                switchView(switchIndex, true);
                break;
            case R.id.work_item_matter_id:
                switchIndex = 1;
                switchView(switchIndex, true);
                break;
            case R.id.img_diandian_id:
                showDialogChangeBookView(view);
                break;
            default:
                break;
        }
    }

    public void showAutoView() {
        // Opens a bottom sheet with a record button. A finished recording with a path is passed to
        // finishedRecord. The sheet closes whether or not a path came back.
        BottomDialog bottomDialog = BottomDialog.create(getSupportFragmentManager());
        bottomDialog.setViewListener(view -> {

            RecordButton record_button_id = view.findViewById(R.id.auto_button_id);


            record_button_id.setOnFinishedRecordListener(
                    audioPath -> {
                        if (audioPath != null) {
                            finishedRecord(audioPath);
                        }

                        bottomDialog.dismiss();
                    });


        }).setLayoutRes(R.layout.auto_bom_tips_view)
                .setDimAmount(0.3f)
                .setCancelOutside(true)
                .setTag("BottomDialog")
                .show();
    }

    private int switchIndex = 0;
    boolean isAuto = true;

    /**
     * Stores the clip path, shows the player row and builds a MediaPlayer for the file. If the
     * player cannot be created, or reports zero duration, it shows a toast and returns before
     * wiring any listeners. The path and the visible row are left as set.
     */
    public void finishedRecord(String audioPath) {
        pcaudioPath = audioPath;
        if (!StringUtils.isEmpty(pcaudioPath)) {
            isAuto = true;
        }


        auto_voice_relayout.setVisibility(View.VISIBLE);
        add_auto_voice_id.setVisibility(View.VISIBLE);
        // The previous player is released before a new one replaces it, so its native resources
        // are freed.
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(this, Uri.parse(pcaudioPath));
        if (player == null) {
            ToastUitl.showShort("录音文件已损坏,请重新录制!");
            return;
        }

        if (player.getDuration() == 0) {
            ToastUitl.showShort("录音时间太短");
            return;
        }
        // The seek bar maximum is the duration in milliseconds, so getCurrentPosition can be used
        // as progress directly.
        voice_seekbar_id.setMax(player.getDuration());
        voice_time_id.setText(TimeUtil.converLongTimeToStr(player.getDuration()));

        auto_voice_play_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles playback. Stopping resets the label to the full length. Starting sets
                // isPlayVoice first, and player() then begins playback and the progress updates.
                if (isPlayVoice) {
                    stopAutoVoice();
                    voice_time_id.setText(TimeUtil.converLongTimeToStr(player.getDuration()));
                } else {
                    isPlayVoice = true;
                    auto_voice_play_id.setBackgroundResource(R.mipmap.new_voice_pause_icon);
                    player(pcaudioPath);
                }
            }
        });

        // At the end of playback, updates stop and the button, bar and label return to their idle
        // state with the full length shown.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                handler.removeCallbacks(updateThread);
                isPlayVoice = false;
                auto_voice_play_id.setBackgroundResource(R.mipmap.new_voice_play_icon);
                voice_seekbar_id.setProgress(0);
                voice_time_id.setText(TimeUtil.converLongTimeToStr(player.getDuration()));
            }
        });

        // Deleting the clip clears both the local and the uploaded path. The publish chain then
        // skips the voice upload, and autoSuccess allows a new recording.
        voice_cha_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player == null)
                    return;

                player.stop();
                handler.removeCallbacks(updateThread);
                isPlayVoice = false;
                auto_voice_play_id.setBackgroundResource(R.mipmap.new_voice_play_icon);
                voice_seekbar_id.setProgress(0);
                voice_time_id.setText("00:00");
                pcaudioPath = "";
                seviceVoicePath = "";
                add_auto_voice_id.setVisibility(View.GONE);
                auto_voice_relayout.setVisibility(View.GONE);
            }
        });
    }

    Handler handler = new Handler();
    /**
     * While playback runs, this re-posts itself every 100 ms. Each pass moves the bar and shows
     * the time left. For example, a 5000 ms clip at position 1200 shows 3800 ms. It stops only
     * when removeCallbacks is called.
     */
    Runnable updateThread = new Runnable() {

        public void run() {

            //获得歌曲现在播放位置并设置成播放进度条的值
            voice_seekbar_id.setProgress(player.getCurrentPosition());
            //每次延迟100毫秒再启动线程
            voice_time_id.setText(TimeUtil.converLongTimeToStr(player.getDuration()
                    - player.getCurrentPosition()));
            handler.postDelayed(updateThread, 100);
        }
    };


    /**
     * Both tabs are first reset to their inactive look and every input area is hidden; then the
     * chosen mode is shown. Switching carries the content across: mode 0 joins editList into the
     * text box, and mode 1 splits the text box into editList.
     */
    public void switchView(int index, boolean needFocus) {
        edit_recylayot.setVisibility(View.GONE);
        edit_recylayot_scroll.setVisibility(View.GONE);
        work_text_id.setVisibility(View.GONE);
        work_item_tv_id.setTextColor(ContextCompat.getColor(this, R.color.text_main));
        work_item_tv_id.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.mipmap.work_text_false_icon), null, null, null);
        work_item_matter_id.setTextColor(ContextCompat.getColor(this, R.color.text_main));
        work_item_matter_id.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.mipmap.matter_false_icon), null, null, null);
        switch (index) {
            case 0://文本输入
                work_text_id.setVisibility(View.VISIBLE);
                edit_lenght_id.setVisibility(View.VISIBLE);
                StringBuffer stringBuffer = new StringBuffer();
                // Joins non-empty entries and adds a newline after each entry that is not last.
                // For example, ["a","b",""] gives "a\nb\n". Empty entries are skipped entirely.
                if (editList.size() > 0) {
                    for (int i = 0; i < editList.size(); i++) {
                        if (!StringUtils.isEmpty(editList.get(i))) {
                            stringBuffer.append(editList.get(i));
                            if (i < editList.size() - 1) {
                                stringBuffer.append("\n");
                            }
                        }
                    }
                    work_text_id.setText(stringBuffer.toString());
                } else {
                    work_text_id.setText("");
                }
                // Puts the cursor at the end of the joined text.
                work_text_id.setSelection(work_text_id.getText().toString().length());


                if (needFocus) {
                    // Waits 200 ms before asking for the keyboard, giving the now-visible text box
                    // time to be laid out.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager inputManager = (InputMethodManager) mContext
                                    .getSystemService(
                                            Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(work_text_id, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }, 200);
                }
                edit_lenght_id.setText(work_text_id.getText().toString().length() + "/1000");
                work_item_tv_id.setTextColor(ContextCompat.getColor(this, R.color.blue));
                work_item_tv_id.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(this, R.mipmap.work_text_true_icon), null, null, null);
                break;
            case 1://事项练习
                // Each line becomes one entry. String.split drops trailing empty strings, so
                // "a\nb\n" gives ["a","b"]. An empty text box is skipped by the isEmpty check.
                String s = work_text_id.getText().toString();
                edit_recylayot.setVisibility(View.VISIBLE);
                edit_recylayot_scroll.setVisibility(View.VISIBLE);
                editList.clear();
                String[] split = s.split("\\n");
                if (!StringUtils.isEmpty(s) && split != null && split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        editList.add(split[i]);
                    }
                }
                // An empty list gets a single empty entry, which becomes the add row. The block
                // below then rebuilds again; type 0 removes all rows first, so no row is doubled.
                if (editList.size() <= 0) {
                    editList.add("");
                    addViewLiLayout(0);
                }
                // Makes sure the last entry is empty, so it is drawn as the add row. For example,
                // ["a","b"] becomes ["a","b",""], showing two inputs and the add row.
                if (editList.size() > 0) {
                    if (StringUtils.isEmpty(editList.get(editList.size() - 1))) {
                        addViewLiLayout(0);
                    } else {
                        editList.add("");
                        addViewLiLayout(0);
                    }
                }
                edit_lenght_id.setVisibility(View.GONE);
                work_item_matter_id.setTextColor(ContextCompat.getColor(this, R.color.blue));
                work_item_matter_id.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(this, R.mipmap.matter_true_icon), null, null, null);
                break;
            default:
                break;
        }
    }

    /**
     * Type 0 removes all rows and redraws one per entry. Any other type appends a row for the last
     * entry only.
     */
    public void addViewLiLayout(int type) {

        edit_recylayot.setVisibility(View.VISIBLE);

        if (type == 0) {
            edit_recylayot.removeAllViews();
            for (int i = 0; i < editList.size(); i++) {
                edit_recylayot.addView(getConView(i));
            }
        } else {
            edit_recylayot.addView(getConView(editList.size() - 1));
        }

    }

    /**
     * Shared guard for the item watchers. It is true while getConView fills a row by code, so the
     * watcher does not write that text back. It is false afterwards, so user edits update
     * editList.
     */
    private boolean ischange = true;

    /**
     * Builds the row for entry finalI, numbered finalI + 1. The last entry becomes the add row;
     * every other entry gets an input bound to its slot in editList.
     */
    public View getConView(int finalI) {
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        View conView = inflater.inflate(R.layout.matter_item_view, null);

        TextView matter_num_id = conView.findViewById(R.id.matter_num_id);
        EditText matter_item_text_id = conView.findViewById(R.id.matter_item_text_id);
        TextView matter_item_addtext_id = conView.findViewById(R.id.matter_item_addtext_id);
        View matter_line_id = conView.findViewById(R.id.matter_line_id);
        matter_num_id.setText((finalI + 1) + "、");
        if (finalI >= editList.size() - 1) {
            matter_line_id.setVisibility(View.GONE);
            matter_item_addtext_id.setVisibility(View.VISIBLE);
            matter_item_text_id.setVisibility(View.GONE);
            // Tapping the add row appends a new empty entry and redraws. The old placeholder
            // becomes an editable row, and the new one becomes the add row.
            matter_item_addtext_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editList.add("");
                    addViewLiLayout(0);
                }
            });
        } else {
            matter_line_id.setVisibility(View.VISIBLE);
            matter_item_text_id.setVisibility(View.VISIBLE);
            matter_item_text_id.addTextChangedListener(

                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {


                            if (editable == null) {
                                return;
                            }
                            if (!ischange) {
                                // Writes the edit into the entry's fixed index. This needs
                                // editList to keep its order for as long as the row exists.
                                editList.set(finalI, editable.toString());
                            }

                        }
                    });
            // The guard is raised before setText and lowered after it, because setText fires
            // afterTextChanged synchronously.
            ischange = true;
            if (!StringUtils.isEmpty(editList.get(finalI))) {
                matter_item_text_id.setText(editList.get(finalI));
            } else {
                matter_item_text_id.setHint("请输入事项");
                matter_item_text_id.setText("");
            }
            ischange = false;
            // Focuses the last editable row, the one just above the add row. With three entries
            // that is index 1. The keyboard is shown after 200 ms.
            if (finalI == editList.size() - 2) {

                matter_item_text_id.setFocusable(true);
                matter_item_text_id.setFocusableInTouchMode(true);
                matter_item_text_id.requestFocus();
                matter_item_text_id.requestFocusFromTouch();
                matter_item_text_id.setCursorVisible(true);

                matter_item_text_id.setSelection(matter_item_text_id.getText().toString().length());

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) mContext
                                .getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(matter_item_text_id, InputMethodManager.SHOW_IMPLICIT);

                    }
                }, 200);
            }
        }


        return conView;
    }

    /**
     * Used when no book is attached. It publishes with subject "004", while sendWork passes null
     * as the subject when book JSON is present.
     */
    public void showTipsView(String htmlStr, String jsonStr) {

        strSuject = "004";
        mPresenter.getData(FileSaveManager.getUser().data.getTeacher().getTeacherId(), clazzId,
                feed_Str, htmlStr
                , sevicePhotoPath, seviceVoicePath, seviceTime, jsonStr, strSuject);

    }

    /**
     * Asks for camera and storage access under code 100. A grant opens the picker through
     * choosePhotodoSuccess.
     */
    private void choosePhoto() {
        PermissionGen.with(this)
                .addRequestCode(WRITE_PERMISSION_REQ_CODE)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }

    @PermissionSuccess(requestCode = WRITE_PERMISSION_REQ_CODE)
    public void choosePhotodoSuccess() {
        ImgSelConfig();
    }

    @PermissionFail(requestCode = WRITE_PERMISSION_REQ_CODE)
    public void choosePhotodoFail() {
        ToastUitl.showShort("请先允许app所需要的权限！");
    }


    /**
     * Lets the picker load its thumbnails through the app's image loader.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };

    /**
     * Request code that onActivityResult uses to recognise the picker's result.
     */
    private int REQUEST_CODE = 120;

    /**
     * The picker allows as many images as slots remain. With 3 photos already added, maxNum is 6,
     * so the grid cannot pass nine.
     */
    private void ImgSelConfig() {
        ImgSelConfig config = new ImgSelConfig.Builder(loader)
                // 是否多选
                .multiSelect(true)
                .btnBgColor(Color.TRANSPARENT)
                .titleBgColor(ContextCompat.getColor(this, R.color.main_color))
                .btnTextColor(ContextCompat.getColor(this, R.color.black2))
                .titleColor(ContextCompat.getColor(this, R.color.black2))
                .statusBarColor(ContextCompat.getColor(this, R.color.main_color))
                .backResId(R.drawable.back1)
                .title("相册")
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(9 - ninePicturesAdapter.getPhotoCount())
                .build();

        // 跳转到图片选择器

        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful picker result with data is handled. The chosen paths are read from the
        // "result" extra.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");

            if (ninePicturesAdapter != null) {
                photolayout_zp_id.setVisibility(View.VISIBLE);
                store_card_gridview_id.setVisibility(View.VISIBLE);
                List<File> listFile = new ArrayList<>();
                for (int i = 0; i < pathList.size(); i++) {
                    File file = new File(pathList.get(i));
                    listFile.add(file);
                }


                startProgressDialog();

                // Compression runs on the io scheduler and its result is delivered on the main
                // thread. The grid, count label and add cell are changed there, and the progress
                // dialog closes on success or on error.
                Compressor.getDefault(this)
                        .compressToFileListAsObservable(listFile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<String>>() {
                            @Override
                            public void call(List<String> yaCList) {

                                stopProgressDialog();
                                ninePicturesAdapter.addAll(yaCList);
                                add_photonum_id.setVisibility(View.VISIBLE);
                                add_photonum_id.setText(ninePicturesAdapter.getPhotoCount() + " 张");

                                // At nine photos the add cell is hidden, so no further add can be
                                // tapped.
                                if (ninePicturesAdapter.getPhotoCount() >= 9) {
                                    ninePicturesAdapter.HideAdd();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                stopProgressDialog();
                                ToastUitl.showShort("上传图片失败，请重新尝试！");
                            }
                        });

            } else {
                photolayout_zp_id.setVisibility(View.GONE);
                store_card_gridview_id.setVisibility(View.GONE);
                add_photonum_id.setVisibility(View.GONE);
            }
        }
    }

    public void uploadImg() {
        ArrayList<File> pictures = new ArrayList<>();
        // Empty entries are skipped, so only real files are uploaded.
        for (String url : ninePicturesAdapter.getData()) {
            if (StringUtils.isEmpty(url)) {
                continue;
            }
            File file = new File(url);
            pictures.add(file);
        }
        // With at least one file, an image upload (type 0) starts and updateType is set to 0 for
        // returnUploadResult. With none, the chain moves straight to the voice clip or to
        // sendWork.
        if (pictures.size() > 0) {
            MultipartBody multipartBody = filesToMultipartBody(0, pictures);
            mPresenter.getUploadImgRequest(0, multipartBody);
            updateType = 0;
        } else {
            if (!StringUtils.isEmpty(pcaudioPath)) {
                uploadFile(new File(pcaudioPath));
            } else
                sendWork();
        }
    }

    //音频
    public void uploadFile(File file) {

        // The clip is sent as a one-file multipart body of type 1, and updateType is set to 1, so
        // returnUploadResult then calls sendWork.
        List<File> pictures = new ArrayList<>();
        pictures.add(file);
        MultipartBody multipartBody = filesToMultipartBody(1, pictures);
        updateType = 1;
        mPresenter.getUploadImgRequest(1, multipartBody);

    }

    public static MultipartBody filesToMultipartBody(int type, List<File> files) {
        okhttp3.MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        String busiTp = "avatar";
        if (type != 0) {
            busiTp = "voice";
        }
        builder.addFormDataPart("appType", "Primary");
        builder.addFormDataPart("busiType", busiTp);
        for (int index = 0; index < files.size(); index++) {
            File file = files.get(index);
            if (type != 0) {
                RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                Headers headers = Headers.of("Content-Disposition", "form-data; name=\"mFile" + index + "\"; filename=\"" + file.getName() + "\"");
                builder.addPart(headers, body);
            } else {
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                Headers headers = Headers.of("Content-Disposition",
                        "form-data; name=\"file" + index + "\";filename=\"" + file.getName() + "\"");
                builder.addPart(headers, body);
            }

        }
        return builder.build();
    }

    /**
     * Joins non-empty paths with ";" and drops the trailing separator. For example, ["a","","b"]
     * gives "a;b", and no paths gives "".
     */
    private String getPictureString() {
        List<String> datas = ninePicturesAdapter.getData();
        if (datas != null && datas.size() > 0) {
            StringBuilder temp = new StringBuilder();
            for (int i = 0; i < datas.size(); i++) {
                if (!TextUtils.isEmpty(datas.get(i))) {
                    temp.append(datas.get(i) + ";");//图片之间以";"隔开
                }
            }
            if (!TextUtils.isEmpty(temp)) {
                String photoString = temp.toString();
                photoString = photoString.substring(0, photoString.lastIndexOf(";"));
                return photoString;
            }
        }
        return "";
    }

    @Override
    public void returnData(BaseRespose data) {
        // Only a successful publish closes the screen, with the server message or a default toast.
        // On failure the form stays as it was.
        if (data.success()) {
            if (!StringUtils.isEmpty(data.message)) {
                ToastUitl.showShort(data.message);
            } else {
                ToastUitl.showShort("布置作业成功！");
            }
            finish();
        }
    }

    @Override
    public void returnUploadResult(FileBean data) {
        if (data.success()) {
            // For a voice upload, the last value in the URL map becomes seviceVoicePath. sendWork
            // runs only when the response carries that map.
            if (updateType == 1) {//声音上传
                if (data.getData() != null && data.getData().getVisitUrls() != null) {
                    Collection<String> stringCollection = data.getData().getVisitUrls().values();
                    for (String url : stringCollection) {
                        seviceVoicePath = url;
                    }
                    sendWork();
                }
            } else {//图片上传
                // For a photo upload, the URLs are joined with commas in the map's iteration order
                // and the trailing comma is cut. For example, {u1,u2} gives "u1,u2". Then the clip
                // is uploaded if one exists; otherwise the assignment is sent.
                sevicePhotoPath = "";
                Collection<String> stringCollection = data.getData().getVisitUrls().values();
                for (String url : stringCollection) {
                    sevicePhotoPath += url + ",";
                }
                sevicePhotoPath = sevicePhotoPath.substring(0, sevicePhotoPath.length() - 1);
                if (!StringUtils.isEmpty(pcaudioPath)) {
                    uploadFile(new File(pcaudioPath));
                } else
                    sendWork();
            }
            // The server message is shown after the next step has started.
            if (!StringUtils.isEmpty(data.message)) {
                ToastUitl.showShort(data.message);
            }
        }
    }

    public void sendWork() {


        // In text mode the raw text is sent. In list mode each entry becomes a numbered line, and
        // only an empty final entry is dropped. For example, ["a","",""] gives "1、a\n2、\n".
        String htmlStr = "";
        if (switchIndex == 0) {
            htmlStr = work_text_id.getText().toString();
        } else {
            if (editList != null) {
                for (int i = 0; i < editList.size(); i++) {
                    if (!StringUtils.isEmpty(editList.get(i)) || i != editList.size() - 1) {
                        htmlStr = htmlStr + (i + 1) + "、" + editList.get(i) + "\n";
                    }

                }
            }
        }

        // Each book's raw JSON from info is comma-joined and wrapped in brackets, for example
        // "[{...}]". No books leaves jsonStr empty.
        String jsonStr = "";
        if (bookList != null) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < bookList.size(); i++) {
                HtmlBookBean bookBean = bookList.get(i);
                stringBuffer.append(bookBean.getInfo());
                if (i < bookList.size() - 1) {
                    stringBuffer.append(",");
                }
            }
            if (stringBuffer.toString() != null
                    && stringBuffer.toString().length() > 0) {
                jsonStr = "[" + stringBuffer.toString() + "]";
            }
        }


        //数据都为空
        if (StringUtils.isEmpty(jsonStr) && StringUtils.isEmpty(htmlStr)
                && StringUtils.isEmpty(sevicePhotoPath)
                && StringUtils.isEmpty(seviceVoicePath)) {
            ToastUitl.showShort("没有布置内容，发布失败！");
            return;
        }
        // Without book JSON the request goes through showTipsView with subject "004". With a book
        // it is sent here with a null subject.
        if (StringUtils.isEmpty(jsonStr)) {
            showTipsView(htmlStr, jsonStr);
        } else {
            mPresenter.getData(FileSaveManager.getUser().data.getTeacher().getTeacherId(), clazzId,
                    feed_Str, htmlStr
                    , sevicePhotoPath, seviceVoicePath, seviceTime, jsonStr, null);
        }
    }

    private MediaPlayer player;

    /**
     * Starts playback only when a player exists, it is not already playing, and the clip file
     * still exists on disk. Progress updates begin together with playback.
     */
    public void player(String path) {

        if (player == null) {
            return;
        }


        if (player.isPlaying()) {
            Log.i("MediaManager", "MediaPlayer is playing……");
            return;
        } else {
            File file = new File(path);
            if (file.exists())//判断文件是否存在
            {
                player.start();                             //播放MediaPlayer里的音频
                handler.post(updateThread);
            } else {
                ToastUitl.showShort("录音文件已损坏,请重新录制!");
            }
        }
    }

    public void stopAutoVoice() {

        if (player == null)
            return;
        // Pauses the clip, stops the progress updates and resets the button and seek bar.
        player.pause();
        handler.removeCallbacks(updateThread);
        if (player.isPlaying()) {
            player.stop();
        }
        isPlayVoice = false;
        auto_voice_play_id.setBackgroundResource(R.mipmap.new_voice_play_icon);
        voice_seekbar_id.setProgress(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_work_view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Progress updates are removed before the player is released, so no pending update runs
        // against it. The FileSaveManager entries for group classes and work state are cleared
        // when the screen goes away.
        handler.removeCallbacks(updateThread);
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        FileSaveManager.removeGetGroupClazzs();
        FileSaveManager.removeGetWorkState();
    }

    IndicatorDialog dialog;

    /**
     * Opens a two-item popup menu anchored to the tapped view. Its labels and actions come from
     * the row position: 0 changes the book, 1 deletes it. The popup is sized from the screen: 40%
     * of the width minus 50 px, and 70% of the height. On a 1080×1920 screen that is 382 by 1344
     * px.
     */
    public void showDialogChangeBookView(View v) {

        // Two empty placeholders only give the adapter two rows; convert fills their labels by
        // position.
        List<String> menulist = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            menulist.add("");
        }

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        dialog = new IndicatorBuilder(this)
                .width((int) ((width * 0.4) - 50))
                .height((int) (height * 0.7))
                .ArrowDirection(12)
                .bgColor(Color.WHITE)
                .gravity(689)
                .dimEnabled(true)
                .ArrowRectage(0.9f)
                .radius(5)
                .layoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                .adapter(new CommonRecycleViewAdapter<String>(this, R.layout.menu_item_view, menulist) {
                    @Override
                    public void convert(ViewHolderHelper helper, String dartBean) {

                        helper.getView(R.id.menu_img_item_id).setVisibility(View.GONE);
                        if (helper.getViewHolderPosition() == 0) {
                            helper.setText(R.id.item_add, "更换书本");
                        } else if (helper.getViewHolderPosition() == 1) {
                            helper.setText(R.id.item_add, "删除书本");
                        }
                        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The popup closes before the action runs.
                                dialog.dismiss();
                                switch (helper.getViewHolderPosition()) {
                                    case 0:
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", 0);
                                        startActivity(BookListActivity.class, bundle);
                                        break;
                                    case 1:
                                        // Delete removes the single book and refreshes the
                                        // adapter. Once the list is empty, the saved work state
                                        // and practice bean are cleared, the book views are
                                        // hidden, and the add-book card appears again.
                                        if (bookList != null && bookList.size() > 0) {
                                            bookList.remove(0);
                                            bookAdapter.clear();
                                            bookAdapter.addAll(bookList);

                                        }
                                        if (bookList.size() <= 0) {
                                            FileSaveManager.removeGetWorkState();
                                            FileSaveManager.removeGETPracticeBean();
                                            book_layout_id.setVisibility(View.GONE);
                                            img_diandian_id.setVisibility(View.GONE);
                                            homework_cardview_id.setVisibility(View.VISIBLE);
                                            bookAdapter.clear();
                                            book_work_recylayot.setVisibility(View.GONE);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                }).create();

        dialog.setCanceledOnTouchOutside(true);
        dialog.show(v, DisplayUtil.dip2px(1f), 0);
    }

}
