// Stand-in for Baidu location (the service is not served): reports the place named by the system properties location.* to its listeners.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each start() or requestLocation() while started reports one location, on the main thread, built
 * from location.province, location.city, location.district and location.cityCode (defaults
 * 北京市 / 北京市 / 海淀区 / 131). An empty location.city gives a report without a city.
 */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        if (!started) {
            return;
        }
        final BDLocation location = new BDLocation();
        location.city = System.getProperty("location.city", "北京市");
        if (option.isNeedAddress) {
            location.cityCode = System.getProperty("location.cityCode", "131");
            location.address.province = System.getProperty("location.province", "北京市");
            location.address.city = location.city;
            location.address.district = System.getProperty("location.district", "海淀区");
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
