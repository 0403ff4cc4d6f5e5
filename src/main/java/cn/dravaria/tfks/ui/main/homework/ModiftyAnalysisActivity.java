/*
 * Lets a teacher write or edit their own analysis of one question, as text plus at most one
 * picture, and save it to the server. initView reads the question bean and ids from the launching
 * Intent, wires the title bar and the share toggle, then calls loadData, which redraws the screen
 * from sevicePhotoPath, the bean's analysis and isCheck. A photo goes through choosePhoto, the
 * image selector, compression in onActivityResult and uploadImg, whose returned URL is stored in
 * sevicePhotoPath and in the bean before loadData redraws. Saving copies text and picture into the
 * bean's analysis and calls TeacherAddOrUpdateQuestAnalysis, which on success posts the bean on
 * RxBus and closes the screen.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.Api;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.BookHomeWorkType;
import cn.dravaria.tfks.bean.FileBean;
import cn.dravaria.tfks.bean.JFHomeworksBean;
import cn.dravaria.tfks.utils.StringUtils;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jaydenxiao.common.compressorutils.Compressor;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ModiftyAnalysisActivity extends BaseActivity{

    @BindView(R.id.title_view)
    NormalTitleBar titleView;

    @BindView(R.id.jiexi_img_id)
    ImageView jiexi_img_id;

    //是否是分享到我的收藏
    @BindView(R.id.add_ischeck_id)
    TextView add_ischeck_id;

    @BindView(R.id.myjiexi_info_id)
    EditText myjiexi_info_id;

    @BindView(R.id.jiexi_cha_id)
    ImageView jiexi_cha_id;

    @BindView(R.id.edit_lenght_id)
    TextView edit_lenght_id;

    /**
     * Sent as the sharing flag when saving; starts true and is flipped by tapping add_ischeck_id,
     * whose background is blue while true and gray while false.
     */
    private boolean isCheck = true;

    /**
     * Sent to the server as the bookId parameter when saving.
     */
    String bookHomeworkId;
    String homeworkId;
    /**
     * The question being edited, read from the Intent extra "childrenBean". Its analysis object is
     * updated in place and the same bean is posted on RxBus after a successful save, so the
     * receiver sees the edits. Almost every handler dereferences it, so the extra must be present.
     */
    private JFHomeworksBean.JFDetailQuestions.JFchildren childrenBean=null;

    @Override
    public int getLayoutId() {
        return R.layout.add_analysis_view;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Adapter the image selector uses to draw its thumbnails, delegating to ImageLoaderUtils.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };

    /**
     * Matched in onActivityResult so only the image selector's result is handled there.
     */
    private int REQUEST_CODE = 120;
    /**
     * Server URL of the analysis picture; empty means no picture. It is set from the stored
     * analysis in loadData, from the upload response in uploadImg, and cleared by the remove icon.
     */
    String sevicePhotoPath="";
    // True once the stored analysis text has been put into the editor.
    private boolean analysisTextShown = false;

    @Override
    public void initView() {
        // The extras are read without null checks, so starting this screen without them throws
        // here.
        childrenBean = (JFHomeworksBean.JFDetailQuestions.JFchildren) getIntent().getExtras()
                .getSerializable("childrenBean");
        bookHomeworkId=getIntent().getExtras().getString("bookHomeworkId");
        homeworkId=getIntent().getExtras().getString("homeworkId");
        // On API 23 and above this may open the system permission dialog; the user's answer
        // arrives later in onRequestPermissionsResult.
        bPermission = checkPublishPermission();

        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setTitleText("解析详情");
        titleView.setRightTitleVisibility(true);
        titleView.setRightTitle("保存");
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving is refused only when both the text and the picture are empty; either one
                // alone is enough.
                if (StringUtils.isEmpty(myjiexi_info_id.getText().toString())
                        &&StringUtils.isEmpty(sevicePhotoPath)) {
                    ToastUitl.showShort("解析内容不能为空！");
                    return;
                }
                // Reuses the existing analysis object when there is one, otherwise builds a new
                // one and attaches it to the bean. The teacher name comes from the logged-in user
                // held by FileSaveManager.
                if(childrenBean.getMyAnalysis()!=null) {
                    childrenBean.getMyAnalysis().setTeacherName(FileSaveManager.getUser().data.getTeacher().getName());
                    childrenBean.getMyAnalysis().setAnalysis(myjiexi_info_id.getText().toString());
                    childrenBean.getMyAnalysis().setAnalysisPic(sevicePhotoPath);
                }else{
                    JFHomeworksBean.OtherAnalysisBean analysisBean=new JFHomeworksBean.OtherAnalysisBean();
                    analysisBean.setTeacherName(FileSaveManager.getUser().data.getTeacher().getName());
                    analysisBean.setAnalysis(myjiexi_info_id.getText().toString());
                    analysisBean.setAnalysisPic(sevicePhotoPath);
                    childrenBean.setMyAnalysis(analysisBean);
                }
                // The current toggle value becomes the sharing flag of the request.
                TeacherAddOrUpdateQuestAnalysis(isCheck);

            }
        });

        // Toggles the sharing flag and swaps the box icon to match; nothing is sent until save.
        add_ischeck_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isCheck){
                    isCheck=true;
                    add_ischeck_id.setBackgroundResource(R.mipmap.dagou_kuang_blue_icon);
                }else{
                    isCheck=false;
                    add_ischeck_id.setBackgroundResource(R.mipmap.dagou_kuang_gary_icon);
                }
            }
        });

        loadData();
    }

	private void choosePhoto() {
        // Without permissions the picker is not opened; the check runs again, which on API 23 and
        // above asks for any still-missing permission, and the user must tap once more after
        // granting.
        if (!bPermission) {
            ToastUitl.showShort("请先允许app所需要的权限");
            bPermission = checkPublishPermission();
            return;
        }

        // 自由配置选项
        ImgSelConfig config = new ImgSelConfig.Builder(loader)
                // 是否多选
                .multiSelect(true)
                // 确定按钮背景色
                .btnBgColor(Color.TRANSPARENT)
                .titleBgColor(ContextCompat.getColor(this, R.color.main_color))
                // 使用沉浸式状态栏
                .statusBarColor(ContextCompat.getColor(this, R.color.main_color))
                // 返回图标ResId
                .backResId(R.drawable.back1)
                .title("图片")
                .needCamera(true)
                .maxNum(1-(sevicePhotoPath==null?0:sevicePhotoPath.length()))
                .build();

        // The chosen paths return in onActivityResult under REQUEST_CODE.
        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }

    /**
     * Redraws the screen from the bean, sevicePhotoPath and isCheck. It is called again after each
     * upload attempt and after removing the photo. When the bean has an analysis, the photo path
     * is reloaded from it on every call, which is why upload and removal write the new path into
     * the bean before calling back here.
     */
    public void loadData(){
        if(childrenBean.getMyAnalysis()!=null) {
            sevicePhotoPath=childrenBean.getMyAnalysis().getAnalysisPic();
            // The stored text goes into the editor only on the first call, so later redraws keep
            // what the user has typed.
            if (!analysisTextShown) {
                myjiexi_info_id.setText(childrenBean.getMyAnalysis().getAnalysis() + "");
                analysisTextShown = true;
            }
            // Counter shows the current length against 1000, e.g. twelve characters give
            // "12/1000".
            edit_lenght_id.setText(myjiexi_info_id.getText().toString().length()+"/1000");
        }
        myjiexi_info_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable==null){
                    return;
                }
                // Refreshes the counter after every edit, including the initial setText.
                edit_lenght_id.setText(myjiexi_info_id.getText().toString().length()+"/1000");
            }
        });
        // No picture: hide the remove icon, clear the image and show the placeholder frame;
        // tapping it opens the picker.
        if (StringUtils.isEmpty(sevicePhotoPath)) {
            jiexi_cha_id.setVisibility(View.GONE);
            jiexi_img_id.setImageBitmap(null);
            jiexi_img_id.setBackgroundResource(R.mipmap.pic_kuang_icon);
            jiexi_img_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    choosePhoto();
                }
            });
        }else{
            jiexi_cha_id.setVisibility(View.VISIBLE);
            // Clears the placeholder background so it does not show behind the loaded photo, which
            // is drawn with a corner radius of 20.
            jiexi_img_id.setBackgroundResource(0);
            ImageLoaderUtils.displayPublicRoundPhoto(this,jiexi_img_id,sevicePhotoPath,20);
            jiexi_img_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the photo opens it full screen as a one-item list starting at index
                    // 0.
                    List<String> picLists=new ArrayList<String>();
                    picLists.add(sevicePhotoPath);
                    BigImagePagerActivity.startImagePagerActivity((Activity) mContext, picLists, 0);
                }
            });

            jiexi_cha_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the path in both the field and the bean, so the redraw takes the
                    // placeholder branch instead of reloading the old URL.
                    sevicePhotoPath="";
                    if(childrenBean.getMyAnalysis()!=null) {
                        childrenBean.getMyAnalysis().setAnalysisPic(sevicePhotoPath);
                    }
                    loadData();
                }
            });
        }

        // Keeps the toggle icon in step with isCheck on every redraw.
        if(isCheck){
            add_ischeck_id.setBackgroundResource(R.mipmap.dagou_kuang_blue_icon);
        }else{
            add_ischeck_id.setBackgroundResource(R.mipmap.dagou_kuang_gary_icon);
        }

    }

    /**
     * Uploads one local image file as a multipart body through the API client built for 4, runs
     * the call on the io scheduler and handles the reply on the main thread. Success or failure,
     * loadData runs again so the view matches sevicePhotoPath.
     */
    public void uploadImg(String path){
        List<File> files = new ArrayList<File>();
        files.add(new File(path));
        // Type 0 builds image parts with busiType "avatar".
        MultipartBody filesBody = filesToMultipartBody(0, files);

        mRxManager.add(Api.getDefault(4).getUploadImgRequest(filesBody)
                .map(new Func1<FileBean, FileBean>() {
                    @Override
                    public FileBean call(FileBean respose) {
                        return respose;
                    }
                })
                .compose(RxSchedulers.<FileBean>io_main())
                .subscribe(new RxSubscriber<FileBean>(this,true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(FileBean respose) {
                        if (respose.success()) {
                            if(!StringUtils.isEmpty(respose.message))
                                ToastUitl.showShort(respose.message);
                            // The loop leaves the last value of the visitUrls map in
                            // sevicePhotoPath, so with a single entry that entry's URL is kept.
                            for(String path:respose.getData().getVisitUrls().values()) {
                                sevicePhotoPath=path;
                            }
                            // Writing the URL into the bean keeps it across the next loadData,
                            // which reloads the path from the bean when an analysis exists.
                            if(childrenBean.getMyAnalysis()!=null) {
                                childrenBean.getMyAnalysis().setAnalysisPic(sevicePhotoPath);
                            }
                            loadData();

                        }else{
                            ToastUitl.showShort("上传图片失败，请重新尝试！");
                            // Redraws even on failure so the image area returns to the state
                            // matching the current path.
                            loadData();
                        }
                    }
                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort("上传图片失败，请重新尝试！");
                        loadData();
                    }
                })
        );
    }

    public static MultipartBody filesToMultipartBody(int type,List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        String busiType;
        busiType = type == 0 ? "avatar":"voice";
        builder.addFormDataPart("appType", "Primary");
        builder.addFormDataPart("busiType", busiType);
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            RequestBody requestBody;
            if(type==0){
                requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"file" + i + "\";" +
                        "filename=\"" + file.getName() + "\""), requestBody);
            }else{
                requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"mFile" + i + "\"; " +
                        "filename=\"" + file.getName() + "\""), requestBody);
            }
        }

        return builder.build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only a confirmed selector result; its "result" extra holds the chosen local file
        // paths.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            List<File> list = new ArrayList<>();
            for (int i = 0; i < pathList.size(); i++) {
                list.add(new File(pathList.get(i)));
            }

            // The progress dialog covers compression only and is stopped in both callbacks before
            // the upload starts.
            startProgressDialog();
            mRxManager.add(Compressor.getDefault(this)
                    .compressToFileListAsObservable(list)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<String>>() {
                        @Override
                        public void call(List<String> files) {
                            stopProgressDialog();
                            // Only the first compressed file is uploaded, matching the single
                            // picture slot.
                            uploadImg(files.get(0));

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            stopProgressDialog();
                            ToastUitl.showShort("上传图片失败，请重新尝试！");
                        }
                    }));
        }
    }

//    ---------------------------------- 权限管理 ----------------------------------

    private final int WRITE_PERMISSION_REQ_CODE = 100;
    private boolean bPermission = false;

    /**
     * Below API 23 returns true, since runtime permissions start at that level. Otherwise it
     * collects each of six permissions not yet granted: coarse and fine location, phone state,
     * camera, audio recording and external storage write. If any are missing, it requests them
     * together under WRITE_PERMISSION_REQ_CODE.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            int permission1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            int permission2 = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            int permission3 = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            int permission4 = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int permission5 = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            int permission6 = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ArrayList<String> permissions = new ArrayList<String>();
            if (permission1 != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (permission2 != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (permission3 != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (permission4 != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (permission5 != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (permission6 != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        WRITE_PERMISSION_REQ_CODE);
                // Returns false right after the request whatever the user answers; bPermission is
                // updated when onRequestPermissionsResult arrives.
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == WRITE_PERMISSION_REQ_CODE) {
            // The picker needs camera and storage only, so bPermission follows those two; when either
            // is denied, choosePhoto will ask again.
            bPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    //    教师/老师添加我的解析	TeacherAddOrUpdateQuestAnalysis
    public void TeacherAddOrUpdateQuestAnalysis(boolean isAddMyCollection){
        // Sends the analysis through the shared request helper under the method name
        // TeacherAddOrUpdateQuestAnalysis, pairing each key with the value at the same index, so
        // the two arrays must keep the same length and order. Text and picture are read from the
        // bean's analysis, so the save handler must fill it before this call. bookType is the code
        // for the JFBOOK type.
        mRxManager.add(ApiRequest.getRequest(ApiToJson.getParmData(
                new String[]{"bookId", "bookType", "unitId", "questionNum","analysis","analysisPicUrl","sharing"},
                new Object[]{bookHomeworkId, BookHomeWorkType.TYPE.fromTypeName(BookHomeWorkType.TYPE.JFBOOK),
                        childrenBean.getUnitId(),childrenBean.getQuestionNum(),childrenBean.getMyAnalysis().getAnalysis(),
                        childrenBean.getMyAnalysis().getAnalysisPic(),isAddMyCollection},
                "TeacherAddOrUpdateQuestAnalysis"))
                .subscribe(new RxSubscriber<BaseRespose>(this,true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(BaseRespose respose) {
                        // On success shows the server message or a default, posts the bean under
                        // "MODIFTY_ANALYSIS" and closes the screen. On failure the screen stays
                        // open so the user can try again.
                        if (respose.success()) {
                            if(StringUtils.isEmpty(respose.message))
                                ToastUitl.showShort("保存成功！");
                            else
                                ToastUitl.showShort(respose.message);
                            RxBus.getInstance().post("MODIFTY_ANALYSIS",childrenBean);
                            finish();
                        }else{
                            if(StringUtils.isEmpty(respose.message))
                                ToastUitl.showShort("保存失败，请重新尝试！");
                            else
                                ToastUitl.showShort(respose.message);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort("保存失败，请重新尝试！");
                    }
                }));
    }
}
