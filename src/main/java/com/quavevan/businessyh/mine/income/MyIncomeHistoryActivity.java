/*
 * Lists past income entries and opens the by-date income screen when a row is tapped. initData
 * calls showSuccess and then builds the adapter. The list is filled with three default
 * MyIncomeHistoryBean objects made locally, with no request, and the swipe layout has no listener.
 */
package com.quavevan.businessyh.mine.income;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.mine.income.adapter.MyIncomHistoryAdapter;
import com.quavevan.businessyh.mine.income.model.MyIncomeHistoryBean;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史收益
 */
public class MyIncomeHistoryActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    private MyIncomHistoryAdapter mAdapter;

    /**
     * Backing list for the adapter; initAdapter fills it.
     */
    private List<MyIncomeHistoryBean> mData = new ArrayList<>();
    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_common_list;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setDefaultTopbar(topbar, "历史收益", true);
    }

    @Override
    public void initData() {
        // showSuccess is called before the adapter is attached.
        showSuccess();
        initAdapter();
    }

    private void initAdapter() {
        // Three empty beans, so exactly three rows appear, each with default field values.
        mData.add(new MyIncomeHistoryBean());
        mData.add(new MyIncomeHistoryBean());
        mData.add(new MyIncomeHistoryBean());
        mAdapter = new MyIncomHistoryAdapter(mData);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // No row data is passed, so the by-date screen opens on today's date whichever row
                // is tapped.
                ActivityUtils.startActivity(MyInComeByDateActivity.class);
            }
        });
    }


}
