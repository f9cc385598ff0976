// Plain stand-in for the Baidu location SDK (a device's location, not rebuilt here): one location fix.
package com.baidu.location;

public class BDLocation {

    private double mLongitude;
    private double mLatitude;
    private String mStreet;
    private String mAddrStr;

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public String getStreet() {
        return mStreet;
    }

    public void setStreet(String street) {
        mStreet = street;
    }

    public String getAddrStr() {
        return mAddrStr;
    }

    public void setAddrStr(String addrStr) {
        mAddrStr = addrStr;
    }
}
