// Stand-in for Baidu location (the service is not served): receives what LocationClient reports.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    /** Not called by the stand-in (it knows no hotspots). */
    void onConnectHotSpotMessage(String s, int i);
}
