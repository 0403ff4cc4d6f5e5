// Stand-in for Baidu location (the service is not served): a location as LocationClient reports it.
package com.baidu.location;

public class BDLocation {
    public static final int TypeServerError = 167;
    String city;
    String cityCode;
    final Address address = new Address();

    /** Every report of the stand-in is a fix (0), never TypeServerError. */
    public int getLocType() {
        return 0;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public Address getAddress() {
        return address;
    }

    public static class Address {
        public String province;
        public String city;
        public String district;
    }
}
