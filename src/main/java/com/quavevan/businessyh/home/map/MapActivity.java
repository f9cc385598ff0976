/*
 * Map screen showing the shop's position and, when known, the user's. initData parses the four
 * coordinate extras with parse. Missing or unreadable shop coordinates close the screen with a
 * toast. Otherwise the map is centred on the shop and marked. The MapView lifecycle calls are
 * forwarded from onResume, onPause and onDestroy.
 */
package com.quavevan.businessyh.home.map;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;

/**
 * Shows the shop on the map, centred, with the user's position when it is known.
 * Extras (String): longitude, latitude (the shop); longitudecurrent, latitudecurrent (the user).
 */
public class MapActivity extends BaseActivity {
    private MapView mMapView;

    @Override
    public int getContentLayout() {
        return R.layout.activity_map;
    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        mMapView = (MapView) rootView.findViewById(R.id.map);
        setDefaultTopbar((QMUITopBar) rootView.findViewById(R.id.topbar), "导航", true);
    }

    @Override
    public void initData() {
        // Extras hold longitude before latitude, but the map calls below take latitude first.
        Double lng = parse(getIntent().getStringExtra("longitude"));
        Double lat = parse(getIntent().getStringExtra("latitude"));
        // Without both shop coordinates there is nothing to show, so the screen closes right away.
        if (lng == null || lat == null) {
            ToastUtils.showShort("坐标有误,请重试");
            finish();
            return;
        }
        // Arguments are in latitude, longitude order. For example, extras longitude "116.4" and
        // latitude "39.9" give setCenter(39.9, 116.4).
        mMapView.setCenter(lat, lng);
        mMapView.addMarker(lat, lng, "商家位置");

        Double currentLng = parse(getIntent().getStringExtra("longitudecurrent"));
        Double currentLat = parse(getIntent().getStringExtra("latitudecurrent"));
        // The user marker is optional. If either current coordinate is missing or unreadable, only
        // the shop marker is shown.
        if (currentLng != null && currentLat != null) {
            mMapView.addMarker(currentLat, currentLng, "我的位置");
        }
    }

    /** The coordinate, or null when the text is missing or not a number. */
    private static Double parse(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Leading and trailing spaces are removed first, so " 39.9 " parses.
            return Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void onRetry() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is told about the activity's resume and pause so it can follow them.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity's own teardown.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
