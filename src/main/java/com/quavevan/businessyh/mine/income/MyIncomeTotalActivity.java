/*
 * Income overview screen that shows a list and routes to the today and history income screens.
 * initData builds the list from three default MyIncomeTotalBean objects made locally, with no
 * request. Tapping "today" opens MyIncomeTodayActivity and tapping "history" opens
 * MyIncomeHistoryActivity. The swipe layout is bound but no refresh listener is set, and no item
 * click handling is added to the list.
 */
package com.quavevan.businessyh.mine.income;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.mine.income.adapter.MyIncomTotalAdapter;
import com.quavevan.businessyh.mine.income.model.MyIncomeTotalBean;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益总览
 */
public class MyIncomeTotalActivity extends BaseActivity {


    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.tv_today_income)
    TextView tvTodayIncome;
    @BindView(R.id.tv_history_income)
    TextView tvHistoryIncome;

    /**
     * Backing list given to the adapter; it is filled only in initAdapter.
     */
    private List<MyIncomeTotalBean> mData = new ArrayList<>();
    private MyIncomTotalAdapter mAdapter;

    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_myincome_total;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setDefaultTopbar(topbar, "我的收益", true);

    }

    @Override
    public void initData() {
        initAdapter();
    }

    private void initAdapter() {
        // Three empty beans give exactly three rows with default values.
        mData.add(new MyIncomeTotalBean());
        mData.add(new MyIncomeTotalBean());
        mData.add(new MyIncomeTotalBean());
        mAdapter = new MyIncomTotalAdapter(mData);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
    }

    /**
     * Both labels share one handler, and the view id picks the target screen; no extras are passed
     * to either one.
     */
    @OnClick({R.id.tv_today_income, R.id.tv_history_income})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_today_income:
                ActivityUtils.startActivity(MyIncomeTodayActivity.class);

                break;

            case R.id.tv_history_income:
                ActivityUtils.startActivity(MyIncomeHistoryActivity.class);
                break;
        }
    }
}
