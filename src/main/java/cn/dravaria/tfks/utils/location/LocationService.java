package cn.dravaria.tfks.utils.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务: one LocationClient for the app (made in AppApplication); screens register their
 * listener, choose the options and start it.
 */
public class LocationService {
    private final LocationClient client;
    private LocationClientOption mOption;
    private LocationClientOption option;

    public LocationService(Context context) {
        client = new LocationClient(context);
        option = getDefaultLocationClientOption();
        client.setLocOption(option);
    }

    public void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    /** 设置定位参数: stops a running location, so that the next start() locates with them. */
    public void setLocationOption(LocationClientOption option) {
        stop();
        this.option = option;
        client.setLocOption(option);
    }

    /** 默认定位参数: with the address (city, district). */
    public LocationClientOption getDefaultLocationClientOption() {
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setIsNeedAddress(true);
        }
        return mOption;
    }

    /** The options in use. */
    public LocationClientOption getOption() {
        return option;
    }

    public void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}
