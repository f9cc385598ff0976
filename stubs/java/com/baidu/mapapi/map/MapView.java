// Plain stand-in for the Baidu map SDK's MapView (a map renderer, not rebuilt here): a View that
// draws nothing; it keeps a centre and the titles of its markers, and reports each change of centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeFinish(double latitude, double longitude);
    }

    private double mLatitude;
    private double mLongitude;
    private final List<String> mMarkerTitles = new ArrayList<>();
    private OnMapStatusChangeListener mListener;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mMarkerTitles.clear();
        mListener = null;
    }

    public void setCenter(double latitude, double longitude) {
        if (latitude == mLatitude && longitude == mLongitude) {
            return;
        }
        mLatitude = latitude;
        mLongitude = longitude;
        if (mListener != null) {
            mListener.onMapStatusChangeFinish(latitude, longitude);
        }
    }

    public double getCenterLatitude() {
        return mLatitude;
    }

    public void addMarker(double latitude, double longitude, String title) {
        mMarkerTitles.add(title);
    }

    public List<String> getMarkerTitles() {
        return mMarkerTitles;
    }

    public void clearMarkers() {
        mMarkerTitles.clear();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mListener = listener;
    }
}
