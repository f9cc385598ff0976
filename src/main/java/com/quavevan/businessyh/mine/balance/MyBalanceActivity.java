/*
 * Shows an amount passed in by the caller and sends the user on either to withdraw it or to view
 * the withdrawal record. The "flag" extra chooses the title in initData and is passed unchanged to
 * both next screens, so one screen serves both the balance case and the withdrawable red-packet
 * case.
 */
package com.quavevan.businessyh.mine.balance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.mine.balance.withdraw.WithdrawActivity;
import com.quavevan.businessyh.mine.balance.withdraw.WithdrawRecordActivity;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class MyBalanceActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_tixian)
    TextView tvTixian;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    /**
     * Raw text from the "data" extra; it is shown as-is and passed on to the withdrawal screen,
     * never parsed as a number here.
     */
    private String balance;
    private String flag;

    @Override
    public int getContentLayout() {
        return R.layout.activity_mybalance;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            balance = intent.getStringExtra("data");
            flag = intent.getStringExtra("flag");
            // Only "balance" and "redpocket" set a title; any other flag, or a missing one, leaves
            // the top bar untitled by this code.
            if ("balance".equals(flag)) {
                setDefaultTopbar(topbar, "我的余额", true);
            } else if ("redpocket".equals(flag)) {
                setDefaultTopbar(topbar, "可提现红包", true);
            }
            tvBalance.setText(balance);
        }
    }


    @OnClick({R.id.tv_tixian, R.id.tv_detail})
    public void onViewClicked(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_tixian:
                // Withdrawal is blocked only when no amount text arrived (null or empty); a text
                // such as "0.00" still passes and opens the withdrawal screen.
                if (TextUtils.isEmpty(balance)) {
                    ToastUtils.showShort("余额不足");
                    return;
                }
                intent = new Intent(this, WithdrawActivity.class);
                intent.putExtra("data", balance);
                intent.putExtra("flag", flag);
                startActivity(intent);
                break;
            case R.id.tv_detail:
                intent = new Intent(this, WithdrawRecordActivity.class);
                intent.putExtra("flag", flag);
                startActivity(intent);
                break;
            default:
        }
    }


}
