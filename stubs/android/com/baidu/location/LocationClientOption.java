// Stand-in for Baidu location (the service is not served): the options LocationClient reads.
package com.baidu.location;

public class LocationClientOption {
    boolean isNeedAddress;

    /** Without it a report carries the city only: no city code, no address. */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
