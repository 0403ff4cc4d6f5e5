/*
 * Sets up app-wide services when the process starts and offers two static helpers: a lazily built
 * video cache proxy and a logout routine. onCreate stores the instance in getInstance, then starts
 * the location service and the push, download and image libraries. getProxy keeps one proxy per
 * application object. logoutUser clears the saved user data and opens the login screen.
 */
package cn.dravaria.tfks.app;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import cn.dravaria.tfks.ui.login.LoginActivity;
import cn.dravaria.tfks.utils.location.LocationService;
import cn.jpush.android.api.JPushInterface;

import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baseapp.BaseApplication;
import com.liulishuo.filedownloader.FileDownloader;
import com.mob.MobSDK;

import java.util.ArrayList;

public class AppApplication  extends BaseApplication{
    private final String TAG = "cn.dravaria.tfks.app.AppApplication";

    /**
     * 获取当前Application Instance
     */
    public static AppApplication getInstance;
    private Context mContext;
    public LocationService locationService;
    private HttpProxyCacheServer proxy;
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so code run by the setup calls below can already read getInstance; it
        // stays null until onCreate runs.
        getInstance=this;
        mContext = getApplicationContext();
        MobSDK.init(this);
        //初始化定位服务
        locationService = new LocationService(getApplicationContext());

        JPushInterface.setDebugMode(true);//正式版本时删去
        JPushInterface.init(this);//初始化
        FileDownloader.init(getApplicationContext());
        Fresco.initialize(this);
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        AppApplication app = (AppApplication) context.getApplicationContext();
        // Built on the first call and reused afterwards; the cast requires the context's
        // application to be this class.
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }
    @Override
    protected void attachBaseContext(Context base) {
        // Loads the secondary dex files on the base context before the parent attach runs.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }
    public static  void logoutUser(){
        // With no current activity nothing happens: no data is cleared and no screen opens.
        if (AppManager.getAppManager().currentActivity() != null) {
            //清空缓存
            FileSaveManager.removeUser();
            // These two lists are overwritten with empty ones rather than removed like the other
            // saved items.
            FileSaveManager.saveHomeworks(new ArrayList<>());
            FileSaveManager.saveManagerList(new ArrayList<>());
            FileSaveManager.removeQueryAppTypeByUnitBean();
            FileSaveManager.removeGETPracticeBean();
            FileSaveManager.removeGetWorkState();
            FileSaveManager.removeKHXTData();
            FileSaveManager.removeYWDDUnitData();
            FileSaveManager.removeKHXTUnitData();
            // The login screen is started from the current activity before the whole stack is
            // finished, because starting it needs that activity as the context.
            AppManager.getAppManager().currentActivity().startActivity(new Intent(AppManager.getAppManager().currentActivity(), LoginActivity.class));
            AppManager.getAppManager().finishAllActivity();
        }
    }
}
