/*
 * Shows a vertical timeline of business activities. initData calls initAdapter, which builds four
 * BusinessActivityBean items with only the second marked current, wraps them in
 * BusinessActivityAdapter and adds a TimeLineDecoration to the RecyclerView. The decoration's
 * callback picks a marker type for each row from its position and isCurrent flag, reading rows
 * back through the adapter. initAdapter dereferences recyclerview, so the view binding must have
 * run before initData.
 */
package com.quavevan.businessyh.mine.manage.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BusinessActivityActivity extends BaseActivity {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Backing list handed to the adapter; the timeline callback reads the same rows back through
     * mAdapter.getData().
     */
    private List<BusinessActivityBean> mData = new ArrayList<>();

    private BusinessActivityAdapter mAdapter;
    @Override
    public int getContentLayout() {
        return R.layout.activity_business_activity;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        initAdapter();
    }

    @Override
    public void onRetry() {

    }

    private void initAdapter() {
        mData.add(new BusinessActivityBean(false));
        mData.add(new BusinessActivityBean(true));
        mData.add(new BusinessActivityBean(false));
        mData.add(new BusinessActivityBean(false));

        // mAdapter must be assigned before the decoration draws, since the callback below reads
        // its data and item count.
        mAdapter = new BusinessActivityAdapter(mData);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Each setter returns the decoration, so the configuration chains; the begin, end and
        // normal markers share one drawable, while the current row uses a separate one.
        TimeLineDecoration decoration = new TimeLineDecoration(this)
                .setLineColor(R.color.common_blue)
                .setLineWidth(3.0F)
                .setLeftDistance(20)
                .setTopDistance(0)
                .setCustomMarker(R.drawable.timeline_select_marker)
                .setNormalMarker(R.drawable.timeline_normal_marker)
                .setBeginMarker(R.drawable.timeline_normal_marker)
                .setEndMarker(R.drawable.timeline_normal_marker)
                .setCallback(new TimeLineDecoration.TimeLineAdapter() {
                    // Checks run in order, so the first-row and last-row cases are tested before
                    // the general current case; with the sample flags false, true, false, false,
                    // indices 0 to 3 yield 1, 6, 0 and 2.
                    @Override
                    public int getTimeLineType(int index) {
                        // Marker type codes understood by TimeLineDecoration
                        if (index == 0 && mAdapter.getData().get(index).isCurrent()) {
                            return 8;
                        } else if (index == 0) {
                            return 1;
                        } else if (index == mAdapter.getItemCount() - 1 && mAdapter.getData().get(index).isCurrent()) {
                            return 7;
                        } else if (mAdapter.getData().get(index).isCurrent()) {
                            return 6;
                        } else if (index == mAdapter.getItemCount() - 1) {
                            return 2;
                        }
                        return 0;
                    }
                });
        // The decoration is added before the adapter is set; the callback only runs once rows are
        // laid out, by which time mAdapter holds the list.
        recyclerview.addItemDecoration(decoration);
        recyclerview.setAdapter(mAdapter);
    }
}
