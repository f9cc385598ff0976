// Plain stand-in for the Baidu location SDK (a device's location, not rebuilt here): how a
// LocationClient reports fixes.
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    String coorType;
    /** Milliseconds between fixes; 0 means a single fix. */
    int scanSpan;
    boolean isNeedAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
