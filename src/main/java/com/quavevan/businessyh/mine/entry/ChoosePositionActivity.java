/*
 * Drives a map picker where a location client supplies an initial point and map moves replace it.
 * choose() is the single writer of the chosen longitude, latitude and address, and the jump button
 * only reads them back. The location client is created in initData, heard by the inner listener
 * and stopped in onDestroy, while the map view is told of each resume, pause and destroy.
 */
package com.quavevan.businessyh.mine.entry;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapView;
import com.blankj.utilcode.util.ToastUtils;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.base.event.LatLngAddressEvent;
import com.qmuiteam.qmui.widget.QMUITopBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks a point on the map. The first location fix centres the map and names the address; moving
 * the map chooses its centre, named by its coordinates. btnJump returns the point as "longitude",
 * "latitude" and "address"; only when the screen was not started for a result (the home tab's own
 * choice) does it also post LatLngAddressEvent, which moves the home tab's location.
 */
public class ChoosePositionActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.btn_jump)
    ImageView btnJump;

    LocationClient mLocClient;
    /**
     * Registered with the location client in initLocation; it reads mChooseLat to decide whether a
     * fix still matters.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Null until the first fix or map move; the jump button refuses to finish while either
     * coordinate is null.
     */
    private String mChooseLon;
    private String mChooseLat;
    /**
     * The result's "address" extra; it is coordinates as text whenever the point came from a map
     * move.
     */
    private String mAddress;

    @Override
    public int getContentLayout() {
        return R.layout.activity_choose_position;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setDefaultTopbar(topbar, "选择位置", true);
        mMapView.setOnMapStatusChangeListener(new MapView.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeFinish(double latitude, double longitude) {
                // A map move has no looked-up name, so the address is built as
                // "longitude,latitude"; a centre at latitude 39.9, longitude 116.4 gives
                // "116.4,39.9".
                choose(latitude, longitude, longitude + "," + latitude);
            }
        });
        btnJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChooseLon == null || mChooseLat == null) {
                    ToastUtils.showShort("请选择位置");
                    return;
                }
                // startActivityForResult gives this screen a calling activity, so a picker opened
                // that way returns only through the result and posts no event.
                if (getCallingActivity() == null) {
                    EventBus.getDefault().post(new LatLngAddressEvent(mChooseLon, mChooseLat, mAddress));
                }
                Intent intent = new Intent();
                intent.putExtra("longitude", mChooseLon);
                intent.putExtra("latitude", mChooseLat);
                intent.putExtra("address", mAddress);
                // The result is set in both cases; a caller that did not ask for one simply never
                // receives it.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        initLocation();
    }

    @Override
    public void onRetry() {

    }

    private void initLocation() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Asks for a fresh fix every 600000 ms, which is ten minutes; once a point exists the
        // listener ignores them all.
        option.setScanSpan(600000);
        // Requests address data so getAddrStr can be filled; the listener still copes when it is
        // empty.
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        // Guards against calling start on a client that is already running.
        if (!mLocClient.isStarted()) {
            mLocClient.start();
        }
    }

    private void choose(double latitude, double longitude, String address) {
        // Both coordinates are stored as decimal text of the doubles, so the caller receives
        // strings, not numbers.
        mChooseLat = String.valueOf(latitude);
        mChooseLon = String.valueOf(longitude);
        mAddress = address;
        // Clearing first leaves exactly one marker, the current choice.
        mMapView.clearMarkers();
        mMapView.addMarker(latitude, longitude, address);
    }

    /**
     * Only a fix that arrives before any point is chosen is used.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A non-null mChooseLat means a point already exists, from an earlier fix or a map
            // move, so a later fix never overrides it.
            if (location == null || mMapView == null || mChooseLat != null) {
                return;
            }
            String address = location.getAddrStr();
            // The address falls back from the full address, to the street, to "longitude,latitude"
            // when both are empty.
            if (TextUtils.isEmpty(address)) {
                address = location.getStreet();
            }
            if (TextUtils.isEmpty(address)) {
                address = location.getLongitude() + "," + location.getLatitude();
            }
            // Centres the map before recording the point, so the marker and the view agree on the
            // first fix.
            mMapView.setCenter(location.getLatitude(), location.getLongitude());
            choose(location.getLatitude(), location.getLongitude(), address);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // mLocClient is still null if the screen is destroyed before initData has run.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        // The location client is stopped before the map view is destroyed, so no fix can arrive
        // for a destroyed map.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
