/*
 * Lets a teacher write or edit the analysis for one question item: some text plus at most one
 * image, with a flag sent as "sharing". initView reads the item and unit id from the intent, sets
 * up the title bar and sharing toggle, then calls loadData to draw the current state. Picking an
 * image goes choosePhoto, then the picker, then onActivityResult (compress), then uploadImg, which
 * stores the server URL in sevicePhotoPath and redraws. Saving writes text and image into
 * childrenBean in place, sends it with TeacherAddOrUpdateQuestAnalysis, posts the item on RxBus
 * under "ADD_ANALYSIS" on success, and closes the screen.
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
import cn.dravaria.tfks.bean.AnalysisBean;
import cn.dravaria.tfks.bean.FileBean;
import cn.dravaria.tfks.bean.QueryBookByIdBean;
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

public class AddAnalysisActivity extends BaseActivity {
    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.jiexi_img_id)
    ImageView jiexi_img_id;
    @BindView(R.id.add_ischeck_id)
    TextView add_ischeck_id;
    @BindView(R.id.myjiexi_info_id)
    EditText myjiexi_info_id;
    @BindView(R.id.jiexi_cha_id)
    ImageView jiexi_cha_id;
    @BindView(R.id.edit_lenght_id)
    TextView edit_lenght_id;
    /**
     * Sharing flag sent as "sharing". It starts true, is flipped by each tap on add_ischeck_id,
     * and the checkbox icon always mirrors it.
     */
    private boolean isCheck=true;
    /**
     * Question item taken from the intent. It is changed in place by save, image upload and image
     * removal, and the same object is posted on RxBus after saving. loadData dereferences it, so
     * it must not be null.
     */
    private AnalysisBean.DataBean.QuestionBean.ChildrenBean childrenBean=null;
    /**
     * Copy of FileSaveManager.listBean taken in initView. The save handler checks the static
     * field, but the request reads id and bookType from this copy.
     */
    private QueryBookByIdBean.DataBean.BookBean listBean=null;
    /**
     * Sent with every save request; it is copied onto childrenBean only when a new analysis object
     * is created.
     */
    private String unitId;
    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.add_analysis_view;
    }

    @Override
    public void initView() {
        // The launching intent must carry extras holding a Serializable "childrenBean" and a
        // "unitId" string.
        childrenBean= (AnalysisBean.DataBean.QuestionBean.ChildrenBean) getIntent().getExtras().getSerializable("childrenBean");
        unitId= getIntent().getExtras().getString("unitId");
        listBean= FileSaveManager.listBean;
        // Asked once at start so the permission dialog appears before the user reaches the picker;
        // choosePhoto asks again while this stays false.
        bPermission = checkPublishPermission();
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddAnalysisActivity.this.finish();
            }
        });
        titleView.setTitleText("添加解析");
        titleView.setRightTitleVisibility(true);
        titleView.setRightTitle("保存");
        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving needs either text or an image URL. When both are empty a toast is shown
                // and nothing is changed or sent.
                if(StringUtils.isEmpty(myjiexi_info_id.getText().toString())
                        &&StringUtils.isEmpty(sevicePhotoPath)){
                    ToastUitl.showShort("解析内容不能为空！");
                    return;
                }
                // An existing analysis is overwritten field by field. Otherwise a new
                // OtherAnalysisBean is attached, so TeacherAddOrUpdateQuestAnalysis can always
                // read getMyAnalysis().
                if(childrenBean.getMyAnalysis()!=null){
                    childrenBean.getMyAnalysis().setTeacherName(FileSaveManager.getUser().data.getTeacher().getName());
                    childrenBean.getMyAnalysis().setAnalysis(myjiexi_info_id.getText().toString());
                    childrenBean.getMyAnalysis().setAnalysisPic(sevicePhotoPath);
                }else{
                    AnalysisBean.DataBean.OtherAnalysisBean analysisBean=new AnalysisBean.DataBean.OtherAnalysisBean();
                    analysisBean.setTeacherName(FileSaveManager.getUser().data.getTeacher().getName());
                    analysisBean.setAnalysis(myjiexi_info_id.getText().toString());
                    analysisBean.setAnalysisPic(sevicePhotoPath);
                    childrenBean.setMyAnalysis(analysisBean);
                    childrenBean.setUnitId(unitId);
                }
                if(FileSaveManager.listBean!=null){
                    TeacherAddOrUpdateQuestAnalysis(isCheck);
                }else{
                    ToastUitl.showShort("没有找到书本内容！");
                }
            }
        });
        add_ischeck_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag and swaps the icon to match; loadData applies the same mapping
                // when it redraws.
                if(isCheck==false){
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
    /**
     * Without permissions this only re-requests them and returns, so the user has to tap again
     * once they are granted.
     */
    private void choosePhoto() {
        if(!bPermission){
            ToastUitl.showShort("请先允许app所需要的权限");
            bPermission=checkPublishPermission();
            return;
        }
        // choosePhoto is wired only in loadData's no-image branch. There sevicePhotoPath is null
        // or has length 0, so maxNum becomes 1 - 0 = 1. The result comes back in onActivityResult
        // under REQUEST_CODE.
        ImgSelConfig config = new ImgSelConfig.Builder(loader)
                // 是否多选
                .multiSelect(true)
                // “确定”按钮背景色
                .btnBgColor(Color.TRANSPARENT)
                // 返回图标ResId
                .backResId(R.drawable.back1)
                .titleBgColor(ContextCompat.getColor(this,R.color.main_color))
                .statusBarColor(ContextCompat.getColor(this,R.color.main_color))
                // 标题
                .title("图片")
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1-(sevicePhotoPath==null?0:sevicePhotoPath.length()))
                .build();
        ImgSelActivity.startActivity(this, config, REQUEST_CODE);

    }
    /**
     * Used by the picker to draw its thumbnails through the app's ImageLoaderUtils.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context,imageView,path);
        }
    };
    /**
     * Links the picker launched in choosePhoto to the branch in onActivityResult that handles its
     * result.
     */
    private int REQUEST_CODE = 120;
    /**
     * Redraws the screen from childrenBean, sevicePhotoPath and isCheck. It runs at start, after
     * each upload attempt and after the image is removed. The editor text is filled only on the
     * first pass, guarded by analysisTextShown, so later redraws keep what the user typed.
     */
    public void loadData(){
        //解析图片
        if(childrenBean.getMyAnalysis()!=null){
            // Re-read from the stored analysis on every redraw. For that reason, upload and
            // removal write the new value into getMyAnalysis() before calling loadData; otherwise
            // the old URL would come back.
            sevicePhotoPath=childrenBean.getMyAnalysis().getAnalysisPic();
            if (!analysisTextShown) {
                myjiexi_info_id.setText(""+childrenBean.getMyAnalysis().getAnalysis());
                analysisTextShown = true;
            }
            // Counter shown as length over 1000; for example, 25 characters gives "25/1000".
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
                if(editable==null) {
                    return;
                }
                edit_lenght_id.setText(myjiexi_info_id.getText().toString().length()+"/1000");
            }
        });
        // No image: the remove button is hidden, a placeholder frame is shown and a tap opens the
        // picker.
        if(StringUtils.isEmpty(sevicePhotoPath)){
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
            // Image present: the remove button is shown, the picture is drawn rounded with radius
            // 20, and a tap opens it full-screen at index 0.
            jiexi_cha_id.setVisibility(View.VISIBLE);
            jiexi_img_id.setBackgroundResource(0);
            ImageLoaderUtils.displayPublicRoundPhoto(this,jiexi_img_id,sevicePhotoPath,20);
            jiexi_img_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> list = new ArrayList<>();
                    list.add(sevicePhotoPath);
                    BigImagePagerActivity.startImagePagerActivity((Activity) mContext, list, 0);
                }
            });
            jiexi_cha_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sevicePhotoPath="";
                    if(childrenBean.getMyAnalysis()!=null){
                        childrenBean.getMyAnalysis().setAnalysisPic(sevicePhotoPath);
                    }
                    loadData();
                }
            });
        }
        // Syncs the checkbox icon with isCheck on each redraw.
        if(isCheck){
            add_ischeck_id.setBackgroundResource(R.mipmap.dagou_kuang_blue_icon);
        }else{
            add_ischeck_id.setBackgroundResource(R.mipmap.dagou_kuang_gary_icon);
        }
    }
    /**
     * Server URL of the analysis image; "" means no image. The screen's image state and the saved
     * analysisPicUrl both come from it.
     */
    String sevicePhotoPath="";
    /**
     * Sends the single compressed file as a type-0 multipart body (image part "file0", busiType
     * "avatar") through Api.getDefault(4). Success, failure and error all end in loadData, so the
     * screen is always redrawn.
     */
    public void uploadImg(final String path) {
        List<File> fileList=new ArrayList<>();
        fileList.add(new File(path));
        MultipartBody requestBody=filesToMultipartBody(0,fileList);
        mRxManager.add(Api.getDefault(4).getUploadImgRequest(requestBody).map(new Func1<FileBean, FileBean>() {
            @Override
            public FileBean call(FileBean responseBody) {
                return responseBody;
            }
        }).compose(RxSchedulers.<FileBean>io_main()).subscribe(new RxSubscriber<FileBean>(this,true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(FileBean fileBean) {
                if(fileBean.success()) {
                    if(!StringUtils.isEmpty(fileBean.message)){
                        ToastUitl.showShort(fileBean.message);
                    }
                    // Keeps the last URL the map yields; with one file sent, that is its only
                    // entry.
                    for(String vistitUrl:fileBean.getData().getVisitUrls().values()){
                        sevicePhotoPath=vistitUrl;
                    }
                    if(childrenBean.getMyAnalysis()!=null){
                        childrenBean.getMyAnalysis().setAnalysisPic(sevicePhotoPath);
                    }
                    loadData();
                }else{
                    ToastUitl.showShort("上传图片失败，请重新尝试！");
                    loadData();
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort("上传图片失败，请重新尝试！");
                loadData();
            }
        }));
    }
    public static MultipartBody filesToMultipartBody(int type,List<File> images) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        String busiType="avatar";
        if(type!=0)busiType="voice";
        builder.addFormDataPart("appType","Primary");
        builder.addFormDataPart("busiType",busiType);
        for(int i=0;i<images.size();i++){
            File file = images.get(i);
            if(type!=0){
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"mFile"+i+"\"; filename=\""+file.getName()+"\""), requestBody);
            }else{
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"file"+i+"\";filename=\""+file.getName()+"\""), requestBody);
            }
        }
        return builder.build();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful picker result that carries data; a cancel or any other request
        // code is passed over.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // Every picked path is compressed, but only the first compressed path (strings.get(0))
            // is uploaded.
            List<String> paths = data.getStringArrayListExtra("result");
            List<File> files = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                files.add(new File(paths.get(i)));
            }
            //开始压缩
            startProgressDialog();
            mRxManager.add(Compressor.getDefault(this)
                    .compressToFileListAsObservable(files)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<String>>() {
                        @Override
                        public void call(List<String> strings) {
                            stopProgressDialog();
                            //图片压缩后的最终路径
                            uploadImg(strings.get(0));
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
    /**
     * Whether the picker may open. It is set by checkPublishPermission at start and in
     * choosePhoto, and updated in onRequestPermissionsResult.
     */
    private boolean bPermission = false;
    // True once the stored analysis text has been put into the editor.
    private boolean analysisTextShown = false;
    /**
     * Request code shared by the permission request and the check in onRequestPermissionsResult.
     */
    private final int WRITE_PERMISSION_REQ_CODE = 100;
    /**
     * On API 23 and above, collects every one of six permissions that is not granted and requests
     * them all in one dialog, returning false. It returns true when none are missing or on older
     * APIs. The user's answer arrives later in onRequestPermissionsResult.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> neededRequestPermissions=new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                neededRequestPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                neededRequestPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                neededRequestPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                neededRequestPermissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                neededRequestPermissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                neededRequestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if(neededRequestPermissions.size()!=0){
                ActivityCompat.requestPermissions(this,
                        neededRequestPermissions.toArray(new String[]{}),
                        WRITE_PERMISSION_REQ_CODE);
                return false;
            }

        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker needs camera and storage only, so bPermission follows those two; when either
        // is denied, choosePhoto will ask again.
        if (requestCode == WRITE_PERMISSION_REQ_CODE) {
            bPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Sends the save request. Keys and values are paired by index, so both arrays must keep the
     * same order and length of 7. The parameter shadows the field; the save handler passes the
     * field. It needs getMyAnalysis() to be non-null, which the save handler ensures.
     */
    public void TeacherAddOrUpdateQuestAnalysis(boolean isCheck){
        String [] keys={"bookId","bookType","unitId","questionNum","analysis","analysisPicUrl","sharing"};
        Object [] values={listBean.getId(), listBean.getBookType(), unitId,
                childrenBean.getQuestionNum(),childrenBean.getMyAnalysis().getAnalysis(),
                childrenBean.getMyAnalysis()
                .getAnalysisPic(),isCheck};
        cn.dravaria.tfks.bean.TypedInput data= ApiToJson.getParmData(keys,values,"TeacherAddOrUpdateQuestAnalysis");
        mRxManager.add(ApiRequest.getRequest(data).subscribe(new RxSubscriber<BaseRespose>(this,true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(BaseRespose baseRespose) {
                // A non-success reply shows nothing and keeps the screen open; only a transport
                // error shows a toast.
                if (baseRespose.success()) {
                    if (StringUtils.isEmpty(baseRespose.message)) {
                        ToastUitl.showShort("保存成功！");
                    } else {
                        ToastUitl.showShort(baseRespose.message);
                    }
                    // Posted before finish so subscribers receive the updated item while this
                    // screen closes.
                    RxBus.getInstance().post("ADD_ANALYSIS",childrenBean);
                    AddAnalysisActivity.this.finish();
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        }));
    }
}
