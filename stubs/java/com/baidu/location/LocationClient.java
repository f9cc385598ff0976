// Plain stand-in for the Baidu location SDK (a device's location, not rebuilt here). The fix comes
// from settings, the Java system properties "longitude" and "latitude" (with "street" and "address"
// when the option asks for the address), taken to be in the option's coordinate type. After start()
// each set listener gets it on the main thread, again every scan span while started; with the
// properties unset, nothing is delivered.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mScan = new Runnable() {
        @Override
        public void run() {
            BDLocation location = readLocation();
            if (location != null) {
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
            if (mStarted && mOption.scanSpan > 0) {
                mHandler.postDelayed(this, mOption.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mScan);
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mScan);
    }

    private BDLocation readLocation() {
        String longitude = System.getProperty("longitude");
        String latitude = System.getProperty("latitude");
        if (longitude == null || latitude == null) {
            return null;
        }
        BDLocation location = new BDLocation();
        try {
            location.setLongitude(Double.parseDouble(longitude));
            location.setLatitude(Double.parseDouble(latitude));
        } catch (NumberFormatException e) {
            return null;
        }
        if (mOption.isNeedAddress) {
            location.setStreet(System.getProperty("street"));
            location.setAddrStr(System.getProperty("address"));
        }
        return location;
    }
}
