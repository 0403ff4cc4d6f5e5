/*
 * A teacher profile screen: it shows the saved user's avatar, name, invite code, school and coin
 * balance, and routes taps on menu rows to other activities. On every resume it redraws from the
 * locally saved user, then asks the server for the coin balance, writes it back into the saved
 * user and redraws again. Tapping the avatar opens a sheet to take or pick a photo. The cropped
 * result comes back through onActivityResult, is compressed off the main thread and uploaded as a
 * multipart form, and the returned URL is sent to the avatar-update request before it is saved
 * locally. bPermission caches the permission state and is shared by the photo sheet, the
 * school-binding dialog and the permission callback.
 */
package cn.dravaria.tfks.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.Api;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.CoinBeans;
import cn.dravaria.tfks.bean.FileBean;
import cn.dravaria.tfks.bean.UserTeacherBean;
import cn.dravaria.tfks.ui.login.SelectSchoolActivity;
import cn.dravaria.tfks.ui.main.classmanage.ClazzManagerActivity;
import cn.dravaria.tfks.ui.main.setting.SettingActivity;
import cn.dravaria.tfks.ui.message.MessageListActivity;
import cn.dravaria.tfks.ui.personal.HelpFeedbackActivity;
import cn.dravaria.tfks.ui.personal.ManageUserInfoActivity;
import cn.dravaria.tfks.ui.personal.ShopHomeActivity;
import cn.dravaria.tfks.ui.personal.ThanksCoinActivity;
import cn.dravaria.tfks.utils.PicCrop;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.widget.SCommonItemDecoration;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.jaydenxiao.common.base.BaseNewFragment;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.compressorutils.Compressor;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.shaohui.bottomdialog.BottomDialog;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 我的
 */
public class UserCenterFragment extends BaseNewFragment {
    /**
     * Menu rows looked up by id in initView. Each row layout holds item_icon and item_name
     * children, filled there. The field names do not match their roles: settingLayout comes from
     * message_layout, bingphoto_layout is labelled as messages, and bangding_school_layout opens
     * the shop.
     */
    private View thanksCoinLayout, modifyUserInfoLayout, modifyClassInfoLayout, settingLayout, bingphoto_layout, bangding_school_layout, coin_guize_layout;

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.info_layout)
    RelativeLayout info_layout;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.school)
    TextView school;
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.thanks_coin)
    TextView thanksCoin;
    /**
     * Not bound by ButterKnife; initView finds it inside thanksCoinLayout. loadData writes to it,
     * so loadData must not run before initView.
     */
    TextView item_tip;

    /**
     * Kept in a field so showShcoolView can dismiss an earlier dialog before building a new one,
     * and so the left button can close it.
     */
    NormalAlertDialog normalAlertDialog = null;

    /**
     * Starts false and becomes true only when checkPublishPermission finds nothing missing, or
     * when the permission callback sees camera and storage granted. Once true, neither the photo
     * sheet nor the bind-school button checks again.
     */
    private boolean bPermission = false;
    /**
     * Passed to requestPermissions in checkPublishPermission and matched in
     * onRequestPermissionsResult; the two must stay equal.
     */
    private final int WRITE_PERMISSION_REQ_CODE = 100;

    @Override
    protected int getLayoutResource() {
        return R.layout.user_center_view;
    }

    @Override
    protected void initView() {
        // Pull-to-refresh does not reload anything. The spinner just runs for 3000 ms and closes,
        // and any load-more state is ended at once. Real reloading happens only in onResume.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        materialRefreshLayout.finishRefresh();
                    }
                }, 3000);

                materialRefreshLayout.finishRefreshLoadMore();
            }

            @Override
            public void onfinish() {

            }
        });

        thanksCoinLayout = rootView.findViewById(R.id.thinks_coin_layout);
        modifyUserInfoLayout = rootView.findViewById(R.id.geren_layout);
        modifyClassInfoLayout = rootView.findViewById(R.id.bangji_layout);
        settingLayout = rootView.findViewById(R.id.message_layout);
        bingphoto_layout = rootView.findViewById(R.id.bingphoto_layout);
        bangding_school_layout = rootView.findViewById(R.id.bangding_school_layout);
        coin_guize_layout = rootView.findViewById(R.id.coin_guize_layout);


        // The coin count is drawn here, in the coin row, by loadData, and not in the bound
        // thanksCoin view, which loadData hides.
        item_tip = (TextView) thanksCoinLayout.findViewById(R.id.item_tip);

        ((ImageView) modifyUserInfoLayout.findViewById(R.id.item_icon)).setImageResource(R.mipmap.modify_user_info);
        ((TextView) modifyUserInfoLayout.findViewById(R.id.item_name)).setText("个人资料");

        ((ImageView) modifyClassInfoLayout.findViewById(R.id.item_icon)).setImageResource(R.mipmap.modify_class_info);
        ((TextView) modifyClassInfoLayout.findViewById(R.id.item_name)).setText("班级管理");

        ((ImageView) settingLayout.findViewById(R.id.item_icon)).setImageResource(R.mipmap.new_mine_setting_icon);
        ((TextView) settingLayout.findViewById(R.id.item_name)).setText("设置");

        ((ImageView) bingphoto_layout.findViewById(R.id.item_icon)).setImageResource(R.mipmap.message);
        ((TextView) bingphoto_layout.findViewById(R.id.item_name)).setText("消息");

        ((ImageView) bangding_school_layout.findViewById(R.id.item_icon)).setImageResource(R.mipmap.new_mine_shop_icon);
        ((TextView) bangding_school_layout.findViewById(R.id.item_name)).setText("兑换商城");

        ((ImageView) coin_guize_layout.findViewById(R.id.item_icon)).setImageResource(R.mipmap.new_mine_guize_icon);
        ((TextView) coin_guize_layout.findViewById(R.id.item_name)).setText("感恩币获取规则");

        // These rows are GONE, so they take no clicks and their handlers below cannot be reached
        // from the screen until they are made visible.
        modifyClassInfoLayout.setVisibility(View.GONE);
        bingphoto_layout.setVisibility(View.GONE);


        // Each row opens its activity through the startActivity(Class) helper; only the
        // class-manager row uses a plain Intent.
        thanksCoinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ThanksCoinActivity.class);
            }
        });

        modifyUserInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ManageUserInfoActivity.class);
            }
        });
        // Class management needs a school. An empty schoolId on the saved teacher shows the
        // bind-school dialog instead of opening the activity. The call chain assumes a saved user
        // with data and teacher present.
        modifyClassInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(FileSaveManager.getUser().data.getTeacher().getSchoolId())) {
                    showShcoolView();
                    return;
                }
                startActivity(new Intent(getActivity(), ClazzManagerActivity.class));
            }
        });
        bingphoto_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MessageListActivity.class);
            }
        });
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SettingActivity.class);
            }
        });

        bangding_school_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ShopHomeActivity.class);
            }
        });
        // The row labelled with the coin rules opens HelpFeedbackActivity.
        coin_guize_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HelpFeedbackActivity.class);
            }
        });

        // The avatar tap builds a bottom sheet with the child fragment manager, so the sheet
        // belongs to this fragment. bindView runs when the sheet's layout is created.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomDialog bottomDialog = BottomDialog.create(getChildFragmentManager());
                bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.infor_recyclerview);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerView.addItemDecoration(SCommonItemDecoration.getSCommonItemDecoration(0, 1));

                        TextView diaog_bottom_tv_cannel = (TextView) v.findViewById(R.id.diaog_bottom_tv_cannel);
                        diaog_bottom_tv_cannel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialog.dismiss();
                            }
                        });


                        // The order of these two strings sets the positions the click switch below
                        // uses: 0 is camera and 1 is gallery. Reordering them would swap the
                        // actions.
                        List<String> datas = new ArrayList<>();
                        datas.add("拍照");
                        datas.add("手机相册");

                        if (datas == null || datas.size() <= 0) {
                            return;
                        }

                        // Each option string is written into infor_item_text_id of one row.
                        CommonRecycleViewAdapter<String> commonRecycleViewAdapter = new CommonRecycleViewAdapter<String>(getActivity(), R.layout.infor_menu_item_view, datas) {
                            @Override
                            public void convert(ViewHolderHelper viewHolderHelper, String item) {
                                viewHolderHelper.setText(R.id.infor_item_text_id, item);
                            }
                        };
                        recyclerView.setAdapter(commonRecycleViewAdapter);
                        commonRecycleViewAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
                            @Override
                            public void onItemClick(ViewGroup parent, View view, String item, int position) {
                                // The sheet is dismissed before anything else, so a tap that only
                                // triggers a permission request still closes it, and the user must
                                // reopen it.
                                bottomDialog.dismiss();
                                // bPermission starts false, so the first tap on either option runs
                                // the permission check. If all three permissions are already
                                // granted, checkPublishPermission returns true at once and the same
                                // tap opens the camera or gallery; otherwise the tap only asks.
                                if (!bPermission) {
                                    bPermission = checkPublishPermission();
                                    if (!bPermission) {
                                        ToastUitl.showShort("正在获取权限,请重新尝试!");
                                        return;
                                    }
                                }
                                // Positions follow the datas list built above. Any other position
                                // does nothing.
                                switch (position) {
                                    case 0:
                                        // onActivityResult below passes results to
                                        // PicCrop.onActivityResult, whose handleCropResult
                                        // callback starts compression and upload.
                                        PicCrop.cropFromCamera(getActivity());
                                        break;
                                    case 1:
                                        PicCrop.cropFromGallery(getActivity());
                                        break;
                                }
                            }

                            @Override
                            public boolean onItemLongClick(ViewGroup parent, View view, String item, int position) {
                                return false;
                            }
                        });
                    }
                }).setLayoutRes(R.layout.information_menu_view).setDimAmount(0.3f).setCancelOutside(true).setTag("BottomDialog").show();
            }
        });
    }

    /**
     * Shown when a school is required. An older dialog is dismissed and dropped first, so at most
     * one is shown from here. Touching outside does not close it; only the left button does.
     */
    public void showShcoolView() {
        if (normalAlertDialog != null) {
            normalAlertDialog.dismiss();
            normalAlertDialog = null;
        }
        normalAlertDialog = new NormalAlertDialog.Builder(getActivity())
                .setCanceledOnTouchOutside(false)
                .setTitleVisible(true).setTitleText("绑定学校")
                .setContentText("您需要绑定学校才可使用该功能")
                .setLeftButtonText("暂不绑定")
                .setRightButtonText("去绑定")
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        normalAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // Without cached permission, the right button shows a toast, starts the
                        // permission check and returns without navigating. The user has to tap
                        // again after granting.
                        if (!bPermission) {
                            ToastUitl.showShort("请先允许app所需要的权限");
                            bPermission = checkPublishPermission();
                            return;
                        }
                        startActivity(new Intent(getActivity(), SelectSchoolActivity.class));
                    }
                }).build();
        normalAlertDialog.show();
    }

    /**
     * Returns true only when nothing needs asking. On API 23 and above it collects each of
     * READ_PHONE_STATE, CAMERA and WRITE_EXTERNAL_STORAGE not yet granted. For example, with only
     * storage missing, the list is [WRITE_EXTERNAL_STORAGE]; that one request goes out and false
     * is returned. The answer arrives later and separately, in onRequestPermissionsResult.
     */
    private boolean checkPublishPermission() {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Any missing permission means a request with all of them together, and false, because
            // the grant is not known yet.
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(getActivity(),
                        permissions.toArray(new String[0]),
                        WRITE_PERMISSION_REQ_CODE);
                return false;
            } else {
                return true;
            }
        }
        // Below API 23, runtime permissions do not exist; they are granted at install, so no check
        // is needed.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to WRITE_PERMISSION_REQ_CODE count here. The camera and gallery need camera
        // and storage only, so bPermission follows those two; when either is denied, the next tap
        // asks again.
        if (requestCode == WRITE_PERMISSION_REQ_CODE) {
            bPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * The saved values are drawn first so the screen fills at once. updateCoin then fetches the
     * balance and calls loadData again on success.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
        updateCoin();
    }

    /**
     * On M and above only dark status bar text is set. Below M the bar also gets a color resource
     * and fitsSystemWindows.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mImmersionBar.statusBarColorTransformEnable(false).
                    statusBarDarkFont(true).
                    keyboardEnable(true).init();
        } else {
            mImmersionBar.statusBarColor(R.color.alpha_40_black).
                    statusBarColorTransformEnable(false).
                    fitsSystemWindows(true).statusBarDarkFont(true).
                    keyboardEnable(true).init();
        }
    }

    /**
     * Redraws the header entirely from the saved user, with no network call. The separate
     * thanksCoin view is always hidden; the balance appears only in the coin row's item_tip.
     */
    public void loadData() {
        thanksCoin.setVisibility(View.GONE);
        // When logged out, the text fields are cleared but the avatar is left as it was.
        if (FileSaveManager.isLogin()) {
            String sex = FileSaveManager.getUser().data.getTeacher().getSex();
            // With no thumbnail, a default avatar is picked by sex. Only "male" gives
            // interact_icon. Any other value, or an empty one, gives teacher_women_icon; for
            // example, sex "female" with thumbnail "" gives teacher_women_icon. Defaults are set
            // as the background, while a real thumbnail goes through the image loader.
            if (StringUtils.isEmpty(FileSaveManager.getUser().data.getTeacher().getThumbnail())) {
                if (!StringUtils.isEmpty(FileSaveManager.getUser().data.getTeacher().getSex())) {
                    if ("male".equals(sex)) {
                        icon.setBackgroundResource(R.mipmap.interact_icon);
                    } else {
                        icon.setBackgroundResource(R.mipmap.teacher_women_icon);
                    }
                } else {
                    icon.setBackgroundResource(R.mipmap.teacher_women_icon);
                }
            } else {
                ImageLoaderUtils.displaySmallRoundPhoto(getActivity(), icon, FileSaveManager.getUser().data.getTeacher().getThumbnail());
            }

            name.setText(FileSaveManager.getUser().data.getTeacher().getName());
            // The label prefix stays even when logged out, and the code is appended after it.
            number.setText("老师号码：" + FileSaveManager.getUser().data.getTeacher().getInviteCode());
            school.setText(FileSaveManager.getUser().data.getTeacher().getSchoolName());
            // The coin value is shown after a single leading space.
            item_tip.setText(" " + FileSaveManager.getUser().data.getTeacher().getCoin());
        } else {
            name.setText("");
            number.setText("老师号码：");
            school.setText("");
            item_tip.setText("");
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Every activity result is passed to PicCrop, which calls handleCropResult once a crop result
     * carries a Uri.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PicCrop.onActivityResult(requestCode, resultCode, data, getActivity(), new PicCrop.CropHandler() {
            @Override
            public void handleCropResult(Uri uri, int cropStatus) {
                // The list is rebuilt on each crop and holds just the cropped file, made from the
                // Uri's path.
                filList = new ArrayList<>();
                File file = new File(uri.getPath());
                filList.add(file);
                // The progress dialog opened here is closed in both the success and the error
                // callback, so it is not left showing.
                startProgressDialog();
                // Compression runs on the io scheduler and results are delivered on the main
                // thread, where the dialog and toasts must be touched.
                Subscription compressSubscription = Compressor.getDefault(getActivity()).compressToFileListAsObservable(filList)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<String>>() {
                            @Override
                            public void call(List<String> list) {
                                stopProgressDialog();
                                // Only the first compressed path is uploaded. An empty or null
                                // list ends the flow without a message.
                                if (list != null && list.size() > 0) {
                                    uploadImg(list.get(0));
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                stopProgressDialog();
                                ToastUitl.showShort("上传图片失败，请重新尝试！");
                            }
                        });
                // Kept in mRxManager along with the other requests of this fragment.
                mRxManager.add(compressSubscription);
            }

            @Override
            public void handleCropError(Intent data) {
            }
        });
    }

    List<File> filList;

    /**
     * Uploads one image as an avatar form (type 0) through the Api.getDefault(4) upload request.
     * On success the returned URL is stored in sevicePhotoPath and passed to getRequest.
     */
    public void uploadImg(String path) {
        List<File> files = new ArrayList<>();
        files.add(new File(path));
        MultipartBody multipartBody = filesToMultipartBody(0, files);
        Subscription subscription = Api.getDefault(4)
                .getUploadImgRequest(multipartBody)
                .map(new Func1<FileBean, FileBean>() {
                    @Override
                    public FileBean call(FileBean imgFile) {
                        return imgFile;
                    }
                })
                .compose(RxSchedulers.<FileBean>io_main())
                .subscribe(new RxSubscriber<FileBean>(getActivity(), true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(FileBean bean) {
                        if (bean.success()) {
                            if (StringUtils.isEmpty(bean.message)) {
                                ToastUitl.showShort("正在更新头像...");
                            } else {
                                ToastUitl.showShort(bean.message);
                            }
                            // The loop leaves sevicePhotoPath holding the last value the map's
                            // iteration reaches. With one entry, that is the single uploaded URL.
                            Map<String, String> map = bean.getData().getVisitUrls();

                            for (String str : map.values()) {
                                sevicePhotoPath = str;
                            }

                            // With no URL there is nothing to link to the teacher, so the failure
                            // toast is shown instead of calling the update request.
                            if (!StringUtils.isEmpty(sevicePhotoPath))
                                getRequest(sevicePhotoPath);
                            else
                                ToastUitl.showShort("头像上传失败!");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
        mRxManager.add(subscription);
    }

    /**
     * 把上传的所有文件转化成请求体
     *
     * @param type  0 为头像，其他为语音
     * @param files
     * @return
     */
    public static MultipartBody filesToMultipartBody(int type, List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        String busiType;
        if (type == 0) {
            busiType = "avatar";
        } else {
            busiType = "voice";
        }
        builder.addFormDataPart("appType", "Primary");
        builder.addFormDataPart("busiType", busiType);

        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);

            if (type == 0) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"file" + i + "\";filename=\"" +
                        file.getName() + "\""), requestBody);
            } else {
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"mFile" + i + "\"; filename=\"" + file.getName() + "\""), requestBody);
            }
        }
        return builder.build();
    }

    /**
     * Shared by uploadImg, which writes the uploaded URL, and getRequest's success callback, which
     * saves this field rather than its own argument. From uploadImg the two are the same value.
     */
    String sevicePhotoPath = "";

    /**
     * Sends the uploaded URL to the avatar-update request. Only after it reports success does the
     * local copy change, so a failed update leaves the old thumbnail shown.
     */
    public void getRequest(String headerImg) {

        Subscription subscription = ApiRequest.TeacherUpdateAvatar(headerImg).subscribe(new RxSubscriber<BaseRespose>(getActivity(), true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(BaseRespose baseRespose) {
                if (baseRespose.success()) {
                    if (!TextUtils.isEmpty(baseRespose.message)) {
                        ToastUitl.showShort(baseRespose.message);
                    }
                    // The saved thumbnail is updated on every success response. A non-empty
                    // message is also shown as a toast.
                    UserTeacherBean userTeacherBean = FileSaveManager.getUser();
                    userTeacherBean.data.getTeacher().setThumbnail(sevicePhotoPath);
                    FileSaveManager.saveUser(userTeacherBean);
                    // Redraws the header so the new thumbnail is loaded through the image path in
                    // loadData.
                    loadData();
                }
            }

            @Override
            protected void _onError(String message) {
            }
        });
        mRxManager.add(subscription);

    }

    /**
     * Fetches the balance with a QueryTeacherCoin request. On success it writes the coin into the
     * saved user, persists it and redraws. On any failure the earlier saved value stays on screen.
     */
    public void updateCoin() {
        Subscription subscription = ApiRequest.getCoinRequest(ApiToJson.getParmData(null, null, "QueryTeacherCoin")).subscribe(new RxSubscriber<CoinBeans>(getActivity(), false) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(CoinBeans coinBeans) {
                if (coinBeans.success()) {
                    UserTeacherBean userTeacherBean = FileSaveManager.getUser();
                    // Saving before loadData matters, because loadData reads only from
                    // FileSaveManager, not from the response.
                    userTeacherBean.data.getTeacher().setCoin(coinBeans.getData().getCoin());
                    FileSaveManager.saveUser(userTeacherBean);
                    loadData();
                }
            }

            @Override
            protected void _onError(String message) {
            }
        });
        mRxManager.add(subscription);

    }
}
