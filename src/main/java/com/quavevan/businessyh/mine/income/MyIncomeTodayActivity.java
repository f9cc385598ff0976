/*
 * Shows today's income under a titled top bar and links to the by-date income screen. initData
 * does nothing, so the bound text views and list keep whatever the layout defines, and tapping
 * "more" is the only action.
 */
package com.quavevan.businessyh.mine.income;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * 今日收益
 */
public class MyIncomeTodayActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_withdraw_redpocket)
    TextView tvWithdrawRedpocket;
    @BindView(R.id.tv_send_redpocket)
    TextView tvSendRedpocket;
    @BindView(R.id.tv_withdraw_holder)
    TextView tvWithdrawHolder;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    /**
     * Bound but never written in this class.
     */
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_more)
    TextView tvMore;

    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_incometoday;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setDefaultTopbar(topbar, "今日收益", true);

    }

    /**
     * No data is loaded and no adapter is set on the RecyclerView.
     */
    @Override
    public void initData() {

    }

    @OnClick(R.id.tv_more)
    public void onViewClicked() {
        // The target screen starts on the current date, set in its own initData.
        ActivityUtils.startActivity(MyInComeByDateActivity.class);

    }
}
