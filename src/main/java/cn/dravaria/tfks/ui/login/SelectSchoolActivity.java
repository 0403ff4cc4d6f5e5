/*
 * Lets a teacher pick a school and binds it to their account. A location fix, or a SysCity
 * arriving on the RxBus tag "CHAXUNSHCHOOL", drives sendSchoolData, while text in the search box
 * drives searchSchoolData; both replace the adapter's rows. Tapping a row stores it in data and
 * calls setRequestSchoolData. On success that call updates the saved user's school, posts the
 * school on "BANGDINGSCHOOL" and closes the screen. onStart and onStop start and stop locating,
 * and isStartLocation, set once a city arrives by event, makes onStart skip it.
 */
package cn.dravaria.tfks.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.Api;
import cn.dravaria.tfks.api.ApiToJson;
import cn.dravaria.tfks.app.AppApplication;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.School;
import cn.dravaria.tfks.bean.SysCity;
import cn.dravaria.tfks.bean.UserTeacherBean;
import cn.dravaria.tfks.ui.personal.HelpFeedbackActivity;
import cn.dravaria.tfks.utils.StringUtils;
import cn.dravaria.tfks.utils.location.LocationService;
import cn.dravaria.tfks.widget.ClearEditText;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class SelectSchoolActivity extends BaseActivity {

    @BindView(R.id.title_view)
    NormalTitleBar titleView;
    @BindView(R.id.roload_location_id)
    ImageView roload_location_id;
    @BindView(R.id.location_name_id)
    TextView location_name_id;
    @BindView(R.id.location_layout_id)
    RelativeLayout location_layout_id;
    @BindView(R.id.school_recyclerview)
    RecyclerView schoolRecyclerview;
    @BindView(R.id.search_id)
    ClearEditText searchId;

    CommonRecycleViewAdapter commonRecycleViewAdapter = null;
    /**
     * The last tapped school. setRequestSchoolData's success handler reads it to update the saved
     * user, so it must be set before that request is sent, as onItemClick does.
     */
    School.SchoolBaseData data;

    private LocationService locationService;

    /**
     * City, province and district from the latest usable location fix. locationPath is set by any
     * fix that carries a city, while the other two are set only when the fix also has a city code
     * and an address city; all three start empty.
     */
    private String locationPath = "",locationProPath = "",locationDistrict = "";
    private boolean  isStartLocation = false; //已手动选择城市时跳过自动定位
    /**
     * 定位回调，在主线程显示城市并加载该城市的学校列表
     */
    private BDLocationListener mListener = new BDLocationListener() {
        // A fix with a city, a city code and an address city reloads the school list, replacing
        // rows from an earlier search or from a city received by event.
        @Override
        public void onReceiveLocation(final BDLocation location) {
            // A null location or TypeServerError is dropped with no label change, so the label can
            // stay on its initial text. Other result types go on and are judged by whether they
            // carry a city.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                // The views are only touched inside the posted Runnable, which runs on the main
                // looper.
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (StringUtils.isEmpty(location.getCity())) {
                            location_name_id.setText("定位失败");
                        } else {
                            roload_location_id.setVisibility(View.GONE);
                            location_name_id.setText(location.getCity());
                            locationPath = location.getCity();
                            // Both the city code and the address city must be non-empty for a
                            // request, and the request uses the address city rather than
                            // getCity(). For example, a fix with a city but no city code sets only
                            // the label and locationPath; clearing the search box then queries by
                            // that city with an empty district.
                            if (!StringUtils.isEmpty(location.getCityCode()) && !StringUtils.isEmpty(location.getAddress().city)) {
                                locationProPath = location.getAddress().province;
                                locationDistrict = location.getAddress().district;
                                sendSchoolData(location.getAddress().city,location.getAddress().district);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    };

    /**
     * Runs on every return to the foreground, so locating restarts each time unless a city has
     * arrived by event.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // -----------location config ------------
        if(isStartLocation) return;  //已手动选择城市时不再执行定位
        // locationService is first assigned here, and onStop and the reload button use it. This
        // works because the first onStart always passes the isStartLocation check, as the flag
        // starts false.
        locationService = ((AppApplication) getApplication()).locationService;
        //获取locationservice实例
        locationService.registerListener(mListener);
        //注册监听
        int type = getIntent().getIntExtra("from", 0);
        // An absent "from" extra reads as 0; values other than 0 and 1 leave the service's option
        // as it was.
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        locationService.start();// 定位SDK
    }
    /**
     * Unregisters and stops on every stop, even when onStart skipped starting because a city had
     * arrived by event.
     */
    @Override
    protected void onStop() {
        // 取消监听 SDK
        locationService.unregisterListener(mListener);
        locationService.stop();
        super.onStop();
    }


    @Override
    public int getLayoutId() {
        return R.layout.select_school_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        titleView.setTitleText("选择学校");
        titleView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The reload icon is shown at start and hidden once a fix brings a city, so it stays
        // available while locating keeps failing.
        roload_location_id.setVisibility(View.VISIBLE);
        roload_location_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the manual-pick flag, so later onStart calls locate again. The option is
                // chosen by "from" as in onStart. The listener is registered again, as onStart
                // skipped that after a manual pick.
                isStartLocation = false;
                locationService.unregisterListener(mListener);
                locationService.registerListener(mListener);
                int type = getIntent().getIntExtra("from", 0);
                if (type == 0) {
                    locationService.setLocationOption(locationService.getDefaultLocationClientOption());
                } else if (type == 1) {
                    locationService.setLocationOption(locationService.getOption());
                }
                locationService.start();// 定位SDK
            }
        });
        // The right title text opens HelpFeedbackActivity through the listener set below.
        titleView.setRightTitleVisibility(true);
        titleView.setRightTitle("未找到学校");
        titleView.setOnRightImg(R.mipmap.help_img_icon);

        titleView.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(HelpFeedbackActivity.class);
            }
        });

        schoolRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<School.SchoolBaseData>(this, R.layout.school_item_view) {
            @Override
            public void convert(ViewHolderHelper helper, School.SchoolBaseData data) {
                helper.setText(R.id.school_name_id, data.getSchoolName());
                helper.setText(R.id.clazz_num_id,"已有"+data.getClazzCount()+"个班级");
            }
        };
        commonRecycleViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Stored before the request because the success handler reads the school back from
                // this field rather than from the response.
                data = (School.SchoolBaseData) commonRecycleViewAdapter.getAll().get(position);
                setRequestSchoolData(FileSaveManager.getUser().data.getTeacher().getTeacherId(), data.getSchoolId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        schoolRecyclerview.setAdapter(commonRecycleViewAdapter);

        // The current city and province travel in the bundle under "locationPath" and
        // "locationProPath", and both are empty strings before a fix.
        location_layout_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle mBundle = new Bundle();
                mBundle.putString("locationPath", locationPath);
                mBundle.putString("locationProPath", locationProPath);
                startActivity(SelectCityActivity.class, mBundle);
            }
        });
        mRxManager.on("CHAXUNSHCHOOL", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // A null event is ignored, and a SysCity with an empty id changes nothing, not
                // even the label.
                if (o == null) return;
                SysCity sysCity = (SysCity) o;
                if (sysCity != null && !StringUtils.isEmpty(sysCity.getId())) {
                    location_name_id.setText("" + sysCity.getName());
                    // Setting the flag makes later onStart calls skip locating, so returning to
                    // this screen keeps the received city. locationPath is left unchanged, so
                    // clearing the search box later reloads by the located city and district, not
                    // the received one.
                    isStartLocation = true;
                    sendSchoolData(sysCity.getName(),sysCity.getDistrict());
                }
            }
        });

        location_name_id.setText("正在定位中");

        searchId.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit sends a request: empty text reloads by the located city and district,
                // and any other text searches by name. Typing "ab" sends searches for "a" and then
                // "ab", and whichever response is handled last decides the list.
                if(editable == null) return;
                if(StringUtils.isEmpty(editable.toString())){
                    sendSchoolData(locationPath,locationDistrict);
                }else {
                    searchSchoolData(editable.toString());
                }
            }
        });

    }

    /**
     * 获取同城内学校列表
     */
    public void sendSchoolData(String city,String district) {
        // The dialog is stopped in _onNext, also before the null-response return, and in _onError.
        startProgressDialog();
        mRxManager.add(getSchoolData(city,district).subscribe(new RxSubscriber<School>(this, false) {
            @Override
            protected void _onNext(School data) {
                stopProgressDialog();
                if (data == null) {
                    return;
                }
                // Each successful response replaces the rows: clear, then addAll when there is at
                // least one school, otherwise notifyDataSetChanged so the view reflects the
                // now-empty list. A failed response or one without data leaves the old rows in
                // place and shows a toast.
                if (data.success() && data.data != null && data.data.getSchools() != null) {
                    if (commonRecycleViewAdapter != null) {
                        commonRecycleViewAdapter.clear();
                        if(data.data.getSchools() != null && data.data.getSchools().size()>0){
                            commonRecycleViewAdapter.addAll(data.data.getSchools());
                        }else{
                            commonRecycleViewAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(data.message)) {
                        ToastUitl.showShort(data.message);
                    } else {
                        ToastUitl.showShort("暂无数据!");
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                stopProgressDialog();
                ToastUitl.showShort(message);
            }
        }));
    }

    /**
     * Sends city and district as "cityName" and "areaName" of QuerySchoolByCityName with the saved
     * teacher's token; the map step returns each School unchanged.
     */
    public Observable<School> getSchoolData(String city,String area) {
        return Api.getDefault(1).getListSchoolByCity(FileSaveManager.getUser().data.getTeacher().getToken(),
                ApiToJson.getParmData(new String[]{"cityName", "areaName"}, new Object[]{city, area}, "QuerySchoolByCityName"))
                .map(new Func1<School, School>() {
                    @Override
                    public School call(School data) {
                        return data;
                    }
                }).compose(RxSchedulers.<School>io_main());
    }

    /**
     * 搜索学校
     */
    public void searchSchoolData(String keywords) {
        // Handles the result exactly as sendSchoolData does, so a name search also replaces the
        // rows shown for a city.
        startProgressDialog();
        mRxManager.add(getsearchSchoolData(keywords).subscribe(new RxSubscriber<School>(this, false) {
            @Override
            protected void _onNext(School data) {
                stopProgressDialog();
                if (data == null) {
                    return;
                }
                if (data.success() && data.data != null && data.data.getSchools() != null) {
                    if (commonRecycleViewAdapter != null) {
                        commonRecycleViewAdapter.clear();
                        if(data.data.getSchools() != null && data.data.getSchools().size()>0){
                            commonRecycleViewAdapter.addAll(data.data.getSchools());
                        }else{
                            commonRecycleViewAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(data.message)) {
                        ToastUitl.showShort(data.message);
                    } else {
                        ToastUitl.showShort("暂无数据!");
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                stopProgressDialog();
                ToastUitl.showShort(message);
            }
        }));
    }

    /**
     * Sends the typed text as "schoolName" of ListSchoolByName, with the same token and unchanged
     * map step as getSchoolData.
     */
    public Observable<School> getsearchSchoolData(String name) {
        return Api.getDefault(1).getListSchoolByName(FileSaveManager.getUser().data.getTeacher().getToken(),
                ApiToJson.getParmData(new String[]{"schoolName"}, new Object[]{name}, "ListSchoolByName"))
                .map(new Func1<School, School>() {
                    @Override
                    public School call(School data) {
                        return data;
                    }
                }).compose(RxSchedulers.<School>io_main());
    }

    /**
     * 设置学校
     */
    public void setRequestSchoolData(String teacherId, String schoolId) {
        // The school id comes from the tapped row and the teacher id from the saved user.
        startProgressDialog();
        mRxManager.add(setSchoolData(teacherId, schoolId).subscribe(new RxSubscriber<BaseRespose>(this, false) {
            @Override
            protected void _onNext(BaseRespose data) {
                stopProgressDialog();
                if (data == null) {
                    return;
                }
                // On success the saved user is updated with the stored school's id and name, and
                // saveUser runs before the school is posted on "BANGDINGSCHOOL". If data were
                // null, the toast still shows but the screen stays open.
                if (data.success()) {
                    ToastUitl.showShort("设置学校成功");
                    if (SelectSchoolActivity.this.data != null) {
                        UserTeacherBean user = FileSaveManager.getUser();
                        user.data.getTeacher().setSchoolId(SelectSchoolActivity.this.data.getSchoolId());
                        user.data.getTeacher().setSchoolName(SelectSchoolActivity.this.data.getSchoolName());
                        FileSaveManager.saveUser(user);
                        RxBus.getInstance().post("BANGDINGSCHOOL", SelectSchoolActivity.this.data);
                        finish();
                    }
                } else {
                    // A failed request leaves the saved user and data unchanged, so the row can be
                    // tapped again to retry.
                    if (!TextUtils.isEmpty(data.message)) {
                        ToastUitl.showShort(data.message);
                    } else {
                        ToastUitl.showShort("暂无数据!");
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                stopProgressDialog();
                ToastUitl.showShort(message);
            }
        }));
    }
    /**
     * Posts teacherId and schoolId as SetTeacherSchool through requestData; the caller reads only
     * success() and message of the BaseRespose.
     */
    public Observable<BaseRespose> setSchoolData(String teacherId, String schoolId) {
        return Api.getDefault(1).requestData(FileSaveManager.getUser().data.getTeacher().getToken(),
                ApiToJson.getParmData(new String[]{"teacherId", "schoolId"}, new Object[]{teacherId, schoolId}, "SetTeacherSchool"))
                .map(new Func1<BaseRespose, BaseRespose>() {
                    @Override
                    public BaseRespose call(BaseRespose data) {
                        return data;
                    }
                }).compose(RxSchedulers.<BaseRespose>io_main());
    }

}
