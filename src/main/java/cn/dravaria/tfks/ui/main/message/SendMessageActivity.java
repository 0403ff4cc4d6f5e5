/*
 * Screen for composing a message to chosen contacts, with typed text or a numbered list of items,
 * up to nine photos and one voice recording. Recipients arrive as a four-entry string list through
 * the "selectLx" RxManager event: entries 0 and 2 are sent as teacher and student contact ids, and
 * entries 1 and 3 are shown as names. Sending is a chain. Photos are uploaded first through the
 * presenter, and returnUploadResult stores the returned URLs. It then uploads the voice file if
 * there is one, and sendMsgRequest finally posts everything to "TeacherSendNotify". The updateType
 * field tells returnUploadResult which upload has just finished. switchView converts the draft
 * between one EditText and the editList rows each time the text and item modes are swapped.
 */
package cn.dravaria.tfks.ui.main.message;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.adapter.NinePicturesAdapter;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.FileBean;
import cn.dravaria.tfks.bean.HtmlBookBean;
import cn.dravaria.tfks.ui.main.homework.mvp.HomeWorkContract;
import cn.dravaria.tfks.ui.main.homework.mvp.HomeWorkModel;
import cn.dravaria.tfks.ui.main.homework.mvp.HomeWorkPre;
import cn.dravaria.tfks.utils.StringUtils;
import cn.zeffectn.view.recordbutton.view.RecordButton;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NoScrollGridView;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jaydenxiao.common.compressorutils.Compressor;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 发私信
 */

public class SendMessageActivity extends BaseActivity<HomeWorkPre, HomeWorkModel> implements HomeWorkContract.View {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.buzhi_work_title_id)
    TextView buzhiWorkTitleId;//收件人
    @BindView(R.id.buzhi_work_layout_id)
    RelativeLayout buzhiWorkLayoutId;
    @BindView(R.id.buzhi_work_clazz_id)
    TextView buzhiWorkClazzId;//选择 收件人
    @BindView(R.id.store_card_gridview_id)
    NoScrollGridView store_card_gridview_id;//图片
    @BindView(R.id.auto_voice_play_id)
    ImageView auto_voice_play_id;
    @BindView(R.id.voice_seekbar_id)
    SeekBar voice_seekbar_id;//语音进度

    @BindView(R.id.voice_time_id)
    TextView voice_time_id;
    @BindView(R.id.voice_cha_id)
    ImageView voice_cha_id;
    @BindView(R.id.auto_voice_relayout)
    RelativeLayout auto_voice_relayout;
    @BindView(R.id.add_auto_voice_id)
    TextView add_auto_voice_id;
    @BindView(R.id.work_item_tv_id)
    TextView work_item_tv_id;//输入文字
    @BindView(R.id.work_item_matter_id)
    TextView work_item_matter_id;//输入事项
    @BindView(R.id.work_text_id)
    EditText work_text_id;//输入内容
    @BindView(R.id.edit_recylayot)
    LinearLayout edit_recylayot;//事项的边框
    @BindView(R.id.buzhi_button_id)
    TextView buzhi_button_id;
    @BindView(R.id.edit_lenght_id)
    TextView edit_lenght_id;//字数
    /**
     * Draft items in item mode. switchView and the add row keep an empty string as the last entry;
     * that entry is drawn as the "add item" row, not as an editable item.
     */
    List<String> editList = new ArrayList<>();
    @BindView(R.id.add_photonum_id)
    TextView add_photonum_id;//已添加几张图片

    /**
     * Photo grid adapter created with a limit of 9. Its data can hold an empty entry for the add
     * cell, so callers count photos with getPhotoCount rather than the data size.
     */
    private NinePicturesAdapter ninePicturesAdapter;
    /**
     * Player for the current recording. finishedRecord replaces it for each new recording,
     * releasing the old one first, and onDestroy releases it.
     */
    private MediaPlayer player;
    private String feed_Str = "none";
    private String clazzId = "";
    /**
     * Local file path of the recorded voice; empty means no voice is attached, and the send chain
     * then skips the voice upload.
     */
    private String pcaudioPath = "";
    /**
     * URL of the uploaded voice, filled by returnUploadResult and sent as the "voice" parameter.
     */
    private String seviceVoicePath = "";
    /**
     * Uploaded photo URLs joined with commas, filled by returnUploadResult and sent as "images".
     */
    private String sevicePhotoPath = "";
    private String seviceTime = "";
    /**
     * Play button state: true while the recording is playing, so the next tap pauses instead of
     * starting.
     */
    private boolean isPlayVoice = false;
    private List<HtmlBookBean> bookList = new ArrayList<>();
    /**
     * Set by uploadImg and uploadFile and read by returnUploadResult to choose the next step of
     * the send chain.
     */
    private int updateType = 0;// 0为图片上传 1为语音上传

    @Override
    public void initPresenter() {
        // Wires this view and the model into the presenter; the upload calls go through mPresenter
        // and need this done first.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // This can be false on first open while the system permission dialog is showing;
        // onRequestPermissionsResult updates it, and choosePhoto asks again while it stays false.
        bPermission = checkPublishPermission();
        titleView.setOnBackListener(view -> {
            finish();
        });
        titleView.setTitleText("发送消息");
        titleView.setRightTitleVisibility(true);
        titleView.setRightTitle("发送");
        // Send runs photos, then voice, then the message itself. Only the first step starts here;
        // each later step is started from returnUploadResult when the previous upload succeeds.
        titleView.setOnRightTextListener(v -> {
            if (dataList.size() <= 0) {
                ToastUitl.showShort("至少选择一个联系人");
                return;
            }
            if (ninePicturesAdapter != null && ninePicturesAdapter.getPhotoCount() > 0) {
                uploadImg();
            } else {
                if (!StringUtils.isEmpty(pcaudioPath)) {
                    uploadFile(new File(pcaudioPath));
                } else {
                    // With no attachments the message goes straight out, using the teacher id of
                    // the stored logged-in user.
                    sendMsgRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId());
                }
            }
        });

        add_photonum_id.setVisibility(View.GONE);
        // Recipient picker result. Entries 1 and 3 are display names: if entry 1 is empty only
        // entry 3 is shown; if both are set the label is "name1,name3". The cast assumes the event
        // carries a List<String> of at least four entries.
        mRxManager.on("selectLx", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o == null) return;
                dataList = (List<String>) o;
                if (StringUtils.isEmpty(dataList.get(1))) {
                    buzhiWorkClazzId.setText(dataList.get(3));
                } else {
                    if (StringUtils.isEmpty(dataList.get(3))) {
                        buzhiWorkClazzId.setText(dataList.get(1));
                    } else {
                        buzhiWorkClazzId.setText(dataList.get(1) + "," + dataList.get(3));
                    }
                }
            }
        });
        // Grid holds at most 9 photos; tapping its add cell opens the same picker as the photo
        // button.
        ninePicturesAdapter = new NinePicturesAdapter(this, 9, new NinePicturesAdapter.OnClickAddListener() {
            @Override
            public void onClickAdd(int position) {
                choosePhoto();//选择图片
            }
        });
        store_card_gridview_id.setAdapter(ninePicturesAdapter);
        ninePicturesAdapter.setDeleteListener(new NinePicturesAdapter.OnClickDeleteListener() {
            @Override
            public void onClickDelete(int position) {
                // After a delete, zero photos hides the grid and counter and clears any photo URLs
                // from an earlier upload, so they are not sent.
                if (ninePicturesAdapter.getPhotoCount() <= 0) {
                    sevicePhotoPath = "";
                    add_photonum_id.setVisibility(View.GONE);
                    store_card_gridview_id.setVisibility(View.GONE);
                } else {
                    add_photonum_id.setVisibility(View.VISIBLE);
                    store_card_gridview_id.setVisibility(View.VISIBLE);
                    add_photonum_id.setText("已添加" + ninePicturesAdapter.getPhotoCount() + "张照片");
                }

            }
        });
        work_text_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null) return;
                // Counter shows the full text length against 1000, e.g. 12 typed characters give
                // "12/1000".
                edit_lenght_id.setText(work_text_id.getText().toString().length() + "/1000");
            }
        });
        // The keyboard request is posted 200 ms later instead of made directly, so it runs after
        // the current layout work. The flag 1 is InputMethodManager.SHOW_IMPLICIT.
        new Handler(Looper.getMainLooper()).postDelayed(
                new Runnable() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(work_text_id, 1);
                    }
                }, 200);
        // The screen opens in text mode; switchIndex already starts at 0 to match.
        switchView(0);
    }

    @OnClick({R.id.homework_addpeopo_id, R.id.work_item_tv_id, R.id.homework_auto_id, R.id.homework_item_photo_id,
            R.id.work_item_matter_id, 2131296375, 2131296462})
    public void onViewClicked(View view) {
        // Dispatches taps by view id. The two mode tabs return early when their mode is already
        // shown, so the draft is not converted again.
        switch (view.getId()) {
            case R.id.homework_addpeopo_id://添加收信人
                // The recipient picker reports its choice back through the "selectLx" event
                // handled in initView.
                startActivity(SelectrecipientActivity.class);
                break;

            case R.id.homework_auto_id://语音
                showAutoView();
                break;
            case R.id.homework_item_photo_id://添加图片
                choosePhoto();
                break;
            case R.id.work_item_matter_id:
                // The shown tab is left as it is, so its typed text or items are kept.
                if (switchIndex == 1) break;
                switchIndex = 1;
                switchView(switchIndex);
                break;
            case R.id.work_item_tv_id:
                if (switchIndex == 0) break;
                switchIndex = 0;
                switchView(switchIndex);
                break;
        }

    }

    /**
     * 添加语音
     */
    public void showAutoView() {
        // Opens a bottom sheet holding a RecordButton. When recording ends, a non-null path goes
        // to finishedRecord, and the sheet is dismissed whether or not a path came back.
        BottomDialog bottomDialog = BottomDialog.create(getSupportFragmentManager());
        bottomDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                RecordButton auto_button_id = v.findViewById(R.id.auto_button_id);
                auto_button_id.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
                    @Override
                    public void onFinishedRecord(String audioPath) {
                        if (audioPath != null) {
                            finishedRecord(audioPath);
                        }
                        bottomDialog.dismiss();
                    }
                });
            }
        })
                .setLayoutRes(R.layout.auto_bom_tips_view)
                .setDimAmount(0.3f)                 // Dialog window dim amount(can change window background color）, range：0 to 1.
                .setCancelOutside(true)             // click the external area whether to cancel
                .setTag("BottomDialog")             // setting the DialogFragment tag
                .show();
    }

    /**
     * 录音结束后
     */
    public void finishedRecord(String audioPath) {

        // A non-empty path makes the send chain upload the voice. The voice panel is shown before
        // the player checks below run.
        pcaudioPath = audioPath;
        if (!StringUtils.isEmpty(pcaudioPath)) {
            isAuto = true;
        }
        auto_voice_relayout.setVisibility(View.VISIBLE);
        add_auto_voice_id.setVisibility(View.VISIBLE);//添加语音的背景图片
        // Each recording gets a new player, so the old one is released first to free its native
        // media resources.
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(this, Uri.parse(pcaudioPath));
        // MediaPlayer.create returns null when the file cannot be prepared, and a duration of 0
        // means nothing playable was recorded.
        if (player == null) {
            ToastUitl.showShort("录音失败！");
            return;
        }
        if (player.getDuration() == 0) {
            ToastUitl.showShort("录音时间太短");
            return;
        }
        // The seek bar range is the duration in milliseconds, so updateThread can pass
        // getCurrentPosition to it unchanged.
        voice_seekbar_id.setMax(player.getDuration());
        voice_time_id.setText(TimeUtil.converLongTimeToStr(player.getDuration()));
        auto_voice_play_id.setOnClickListener(v -> {
            if (isPlayVoice) {
                stopAutoVoice();
                voice_time_id.setText(TimeUtil.converLongTimeToStr(player.getDuration()));
            } else {
                isPlayVoice = true;
                auto_voice_play_id.setBackgroundResource(R.mipmap.new_voice_pause_icon);
                player(pcaudioPath);
            }

        });
        // When playback ends, the progress ticker stops and the bar, icon and remaining-time label
        // go back to their idle state.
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
        // Closing the voice panel clears both the local path and any uploaded URL, so a later send
        // neither uploads nor attaches the voice.
        voice_cha_id.setOnClickListener(v -> {//关闭语音功能
            if (player == null) return;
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
        });
    }

    /**
     * Also read by sendMsgRequest to decide whether the content comes from the EditText or from
     * editList.
     */
    private int switchIndex = 0; //0为内容 1为事项
    /**
     * Guard for the item rows' text listeners. getConView sets it to true around its own setText
     * so filling a row does not write back into editList, then sets it to false so user typing
     * does.
     */
    private boolean ischange = true;

    /**
     * 0为文字 1为事项
     */
    public void switchView(int index) {
        edit_recylayot.setVisibility(View.GONE);
        work_text_id.setVisibility(View.GONE);
        work_item_tv_id.setTextColor(ContextCompat.getColor(this, R.color.text_8e));
        work_item_tv_id.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.work_text_false_icon), null, null, null);
        work_item_matter_id.setTextColor(ContextCompat.getColor(this, R.color.text_8e));
        work_item_matter_id.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.matter_false_icon), null, null, null);
        switch (index) {
            case 0://内容
                work_text_id.setVisibility(View.VISIBLE);
                edit_lenght_id.setVisibility(View.VISIBLE);
                // Items are joined with newlines, placeholder included: ["a","b",""] gives
                // "a\nb\n", with the cursor placed at the end.
                StringBuffer stringBuffer = new StringBuffer();
                if (editList.size() > 0) {
                    for (int i = 0; i < editList.size(); i++) {
                        stringBuffer.append(editList.get(i));
                        if (i < editList.size() - 1) {
                            stringBuffer.append("\n");
                        }
                    }
                    work_text_id.setText(stringBuffer.toString());
                } else {
                    work_text_id.setText("");
                }
                work_text_id.setSelection(work_text_id.getText().toString().length());
                new Handler(Looper.getMainLooper()).postDelayed(
                        new Runnable() {
                            public void run() {
                                InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(work_text_id, 1);
                            }
                        }, 200);
                edit_lenght_id.setText(work_text_id.getText().toString().length() + "/1000");
                work_item_tv_id.setTextColor(ContextCompat.getColor(this, R.color.blue));
                work_item_tv_id.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.work_text_true_icon), null, null, null);
                break;
            case 1://事项
                // The text is split on newlines into items. Java's split drops trailing empty
                // strings, so "a\nb\n" gives ["a","b"], and the placeholder is then added back as
                // ["a","b",""]. Text that StringUtils.isEmpty treats as empty leaves just [""],
                // which shows only the add row.
                String content = work_text_id.getText().toString();
                edit_recylayot.setVisibility(View.VISIBLE);
                editList.clear();
                String[] contents = content.split("\\n");
                if (!StringUtils.isEmpty(content) && contents != null && contents.length > 0) {
                    for (int i = 0; i < contents.length; i++) {
                        editList.add(contents[i]);
                    }
                }
                if (editList.size() <= 0) {
                    editList.add("");
                    addViewLiLayout(0);
                }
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
                work_item_matter_id.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.matter_true_icon), null, null, null);
                break;
        }
    }

    /**
     * Recipient data from "selectLx": 0 teacher contact ids, 1 teacher names, 2 student contact
     * ids, 3 student names. It starts empty, which the send button checks before anything else.
     */
    List<String> dataList = new ArrayList<>();

    /**
     * 加载列表view
     */
    public void addViewLiLayout(int type) {//0为重新 1为追加
        edit_recylayot.setVisibility(View.VISIBLE);
        if (type == 0) {//重新加载
            edit_recylayot.removeAllViews();
            for (int i = 0; i < editList.size(); i++) {
                edit_recylayot.addView(getConView(i));
            }
        } else {
            edit_recylayot.addView(getConView(editList.size() - 1));
        }

    }

    /**
     * 获取item view
     */
    public View getConView(int i) {
        LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.matter_item_view, null);
        TextView matter_num_id = view.findViewById(R.id.matter_num_id);
        EditText matter_item_text_id = view.findViewById(R.id.matter_item_text_id);
        TextView matter_item_addtext_id = view.findViewById(R.id.matter_item_addtext_id);
        View matter_line_id = view.findViewById(R.id.matter_line_id);
        matter_num_id.setText((i + 1) + "、");
        if (i >= editList.size() - 1) {
            matter_line_id.setVisibility(View.GONE);
            matter_item_addtext_id.setVisibility(View.VISIBLE);
            matter_item_text_id.setVisibility(View.GONE);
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
            //添加数据监听
            matter_item_text_id.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable == null) return;
                    if (!ischange) {
                        // Writes the typed text back to the captured index i. This only happens
                        // when ischange is false, so it catches user edits and not the fill-in
                        // below.
                        editList.set(i, editable.toString());
                    }
                }
            });
            ischange = true;
            if (!StringUtils.isEmpty(editList.get(i))) {
                matter_item_text_id.setText(editList.get(i));
            } else {
                matter_item_text_id.setHint("请输入事项");
                matter_item_text_id.setText("");
            }
            ischange = false;
            if (i == editList.size() - 2) {
                matter_item_text_id.setFocusable(true);
                matter_item_text_id.setFocusableInTouchMode(true);
                matter_item_text_id.requestFocus();
                matter_item_text_id.requestFocusFromTouch();
                matter_item_text_id.setSelection(matter_item_text_id.getText().toString().length());
                new Handler(Looper.getMainLooper()).postDelayed(
                        new Runnable() {
                            public void run() {
                                InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(matter_item_text_id, 1);
                            }
                        }, 200);
            }
        }

        return view;
    }

    /**
     * 选择图片
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };
    /**
     * Identifies the picker's result in onActivityResult.
     */
    private int REQUEST_CODE = 120;

    /**
     * Without permissions this asks again and returns without opening the picker. Otherwise
     * multi-select is capped at the free slots, e.g. 4 photos already added allow 5 more.
     */
    private void choosePhoto() {
        if (!bPermission) {
            ToastUitl.showShort("请先允许app所需要的权限");
            bPermission = checkPublishPermission();
            return;
        }
        ImgSelActivity.startActivity(this, new ImgSelConfig.Builder(loader)
                        .multiSelect(true)
                        .btnBgColor(Color.TRANSPARENT)
                        .titleBgColor(ContextCompat.getColor(this, R.color.main_color))
                        .btnTextColor(ContextCompat.getColor(this, R.color.black2))
                        .titleColor(ContextCompat.getColor(this, R.color.black2))
                        .statusBarColor(ContextCompat.getColor(this, R.color.main_color))
                        .backResId(R.drawable.back1)
                        .title("相册")
                        .needCamera(true)
                        .maxNum(9 - ninePicturesAdapter.getPhotoCount())
                        .build(),
                REQUEST_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result with data is handled; a cancelled pick changes nothing.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (ninePicturesAdapter != null) {
                add_photonum_id.setVisibility(View.VISIBLE);
                store_card_gridview_id.setVisibility(View.VISIBLE);
                //压缩图片
                List<File> fileList = new ArrayList<>();
                for (int i = 0; i < pathList.size(); i++) {
                    fileList.add(new File(pathList.get(i)));//原图
                }
                startProgressDialog();
                // The picked originals are compressed on an IO thread, and the compressed paths
                // are added to the grid on the main thread. The progress dialog covers the wait
                // and is closed on both success and failure.
                Compressor.getDefault(this).compressToFileListAsObservable(fileList)
                        .subscribeOn(Schedulers.io())//执行的线程
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<String>>() {
                            @Override
                            public void call(List<String> fileList1) {
                                stopProgressDialog();
                                ninePicturesAdapter.addAll(fileList1);
                                add_photonum_id.setVisibility(View.VISIBLE);
                                add_photonum_id.setText("已添加" + ninePicturesAdapter.getPhotoCount() + "张照片");
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                stopProgressDialog();
                                ToastUitl.showShort("上传图片失败，请重新尝试！");
                            }
                        });
            } else {
                store_card_gridview_id.setVisibility(View.GONE);
            }
        }

    }

    boolean isAuto = true;//此时录制
    /**
     * 上传图片
     */
    public void uploadImg() {
        List<File> fileList = new ArrayList<>();
        for (String status : ninePicturesAdapter.getData()) {
            // the empty entry is the adapter's add cell, not a photo
            if (StringUtils.isEmpty(status)) continue;
            fileList.add(new File(status));
        }
        MultipartBody multipartBody = filesToMultipartBody(0, fileList);
        mPresenter.getUploadImgRequest(0, multipartBody);
        updateType = 0;
    }

    /**
     * Uploads the single voice file as type 1, so returnUploadResult treats the reply as the voice
     * URL and then sends the message.
     */
    public void uploadFile(File fileName) {
        List<File> fileList = new ArrayList<>();
        fileList.add(fileName);
        MultipartBody multipartBody = filesToMultipartBody(1, fileList);
        updateType = 1;
        mPresenter.getUploadImgRequest(1, multipartBody);

    }

    /**
     * 0为图片 其他为语音
     */
    public static MultipartBody filesToMultipartBody(int type, List<File> files) {
        String typeStr = "avatar";
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        if (type != 0) {
            typeStr = "voice";
        }
        builder.addFormDataPart("appType", "Primary");
        builder.addFormDataPart("busiType", typeStr);
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            if (type != 0) {
                RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                builder.addPart(Headers.of("Content-Disposition",
                        "form-data; name=\"mFile" + i + "\"; filename=\"" + file.getName() + "\""), body);

            } else {
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                builder.addPart(Headers.of("Content-Disposition",
                        "form-data; name=\"file" + i + "\";filename=\"" + file.getName() + "\""), body);
            }


        }
        return builder.build();
    }

    /**
     * 发送信息
     */
    public void sendMsgRequest(String teacherId) {
        if (dataList == null) {
            ToastUitl.showShort("请选择联系人！");
            return;
        }
        if (dataList.size() < 4) {
            ToastUitl.showShort("请选择联系人！");
            return;
        }
        String content = "";
        if (switchIndex == 0) {
            content = work_text_id.getText().toString();
        } else {
            // In item mode each entry becomes a numbered line, and only an empty last entry, the
            // placeholder, is skipped. ["a","",""] gives "1、a\n2、\n".
            if (editList != null) {
                for (int i = 0; i < editList.size(); i++) {
                    if (!StringUtils.isEmpty(editList.get(i)) || i != editList.size() - 1) {
                        content = content + (i + 1) + "、" + editList.get(i) + "\n";
                    }
                }
            }
        }
        // Voice length in milliseconds from the local player; 0 is sent as an empty string.
        int voice_duration = 0;
        if (player != null) {
            voice_duration = player.getDuration();
        }
        if (StringUtils.isEmpty(content) && StringUtils.isEmpty(sevicePhotoPath)
                && StringUtils.isEmpty(seviceVoicePath)) {
            ToastUitl.showShort("至少选一种消息内容，发布失败！");
            return;
        }
        // With no text but with an attachment, a fixed summary line is sent as the content, chosen
        // by which URL is present.
        if (StringUtils.isEmpty(content)) {
            if (!StringUtils.isEmpty(sevicePhotoPath)) {
                content = "发布了一条图片消息";
            } else if (!StringUtils.isEmpty(seviceVoicePath)) {
                content = "发布了一条语音消息";
            } else {
                content = "发布了一条图片消息和语音消息";
            }

        }


        // Parameter names and values are paired by array position, so the two arrays must keep the
        // same order and length.
        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(new String[]{
                        "teacherId",//老师Id
                        "teacherContacts",//老师联系层级Id
                        "studentContacts",//学生联系层级Id
                        "content",//消息内容
                        "voice",//语音的地址
                        "images",//图片的地址,多张以逗号分隔
                        "voiceDuration"
                },
                new Object[]{
                        teacherId,
                        dataList.get(0),
                        dataList.get(2),
                        content,
                        seviceVoicePath,
                        sevicePhotoPath,
                        voice_duration == 0 ? "" : voice_duration
                }, "TeacherSendNotify"))
                .subscribe(new RxSubscriber<BaseRespose>(this, true) {
            @Override
            public void onStart() {
                super.onStart();

            }

            // Only a success with non-null data counts as sent: it shows the server's message or a
            // default text, then closes the screen.
            @Override
            protected void _onNext(BaseRespose resultData) {
                //成功
                if (resultData.success() && resultData.data != null) {
                    if (!StringUtils.isEmpty(resultData.message)) {
                        ToastUitl.showShort(resultData.message);

                    } else {
                        ToastUitl.showShort("消息发送成功！");
                    }
                    finish();
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * Created during activity construction, so it posts to that thread's looper; the ticker below
     * uses it to touch views.
     */
    Handler handler = new Handler();
    /**
     * Progress ticker that reschedules itself every 100 ms until removeCallbacks stops it. It
     * moves the bar to the play position and shows the remaining time: duration 10000 and position
     * 2500 show 7500 ms.
     */
    Runnable updateThread = new Runnable() {
        @Override
        public void run() {
            voice_seekbar_id.setProgress(player.getCurrentPosition());
            voice_time_id.setText(TimeUtil.converLongTimeToStr(player.getDuration() - player.getCurrentPosition()));
            handler.postDelayed(updateThread, 100);
        }
    };
    private boolean bPermission = false;
    /**
     * Matches the permission result in onRequestPermissionsResult.
     */
    private final int WRITE_PERMISSION_REQ_CODE = 100;

    /**
     * Below API 23 permissions are granted at install, so this returns true. Otherwise it requests
     * any of microphone, storage and camera that are missing, and returns false while the request
     * is pending.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        List<String> permissions = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (permissions.size() != 0) {
            ActivityCompat.requestPermissions(this,
                    permissions.toArray(new String[0]),
                    WRITE_PERMISSION_REQ_CODE);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_PERMISSION_REQ_CODE) {
            // The picker needs camera and storage only, so bPermission follows those two; when
            // either is denied, choosePhoto asks again.
            bPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }

    }

    @Override
    public void returnData(BaseRespose baseRespose) {
    }

    @Override
    public void returnUploadResult(FileBean fileUrls) {
        if (fileUrls.success()) {//上传成功
            if (updateType == 1) {
                if (fileUrls.getData() != null && fileUrls.getData().getVisitUrls() != null) {
                    for (String info : fileUrls.getData().getVisitUrls().values()) {
                        seviceVoicePath = info;
                    }
                    sendMsgRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId());
                }
            } else {
                sevicePhotoPath = "";
                for (String info : fileUrls.getData().getVisitUrls().values()) {
                    sevicePhotoPath = sevicePhotoPath + info+",";
                }
                sevicePhotoPath = sevicePhotoPath.substring(0, sevicePhotoPath.length() - 1);
                if (!StringUtils.isEmpty(pcaudioPath)) {
                    uploadFile(new File(pcaudioPath));
                } else {
                    sendMsgRequest(FileSaveManager.getUser().data.getTeacher().getTeacherId());
                }
            }
            if (!StringUtils.isEmpty(fileUrls.message)) {
                ToastUitl.showShort(fileUrls.message);
            }
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Ignores taps while audio is already playing, and checks that the recorded file still exists
     * before starting playback and the progress ticker.
     */
    public void player(String pcaudioPath) {
        if (player == null) return;
        if (player.isPlaying()) {
            Log.i("MediaManager", "MediaPlayer is playing……");
            return;
        }
        File file = new File(pcaudioPath);
        if (file.exists()) {//判断文件是否存在
            player.start();
            handler.post(updateThread);
        } else {
            ToastUitl.showShort("录音文件已损坏,请重新录制!");
        }
    }

    /**
     * Pauses playback, stops the ticker, and resets the icon and the bar. The time label is reset
     * by the caller.
     */
    public void stopAutoVoice() {
        if (player == null) return;
        player.pause();
        if (player.isPlaying()) {
            player.stop();
        }
        handler.removeCallbacks(updateThread);
        isPlayVoice = false;
        auto_voice_play_id.setBackgroundResource(R.mipmap.new_voice_play_icon);
        voice_seekbar_id.setProgress(0);
    }

    @Override
    protected void onDestroy() {
        FileSaveManager.removeShouJianRen();//移除集合
        super.onDestroy();
        handler.removeCallbacks(updateThread);
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.send_message_view;
    }


}
