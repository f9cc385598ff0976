/*
 * Shows the screen reached after a payment. It prints the two amounts passed by the caller as
 * string extras with a plus-yuan prefix, highlights part of an explanatory line in red, and its
 * button goes back to MainActivity.
 */
package com.quavevan.businessyh.home.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.quavevan.businessyh.MainActivity;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.widget.button.StateButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.btn_back)
    StateButton btnBack;
    @BindView(R.id.tv_common)
    TextView tvCommon;
    @BindView(R.id.tv_only)
    TextView tvOnly;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    /**
     * Raw amount strings from the intent extras "common" and "only"; they are shown as received,
     * with no formatting.
     */
    private String common, only;

    @Override
    public int getContentLayout() {
        return R.layout.activity_paysuccess;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setDefaultTopbar(topbar, "交易成功", true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            common = intent.getStringExtra("common");
            only = intent.getStringExtra("only");
        }
        // A missing extra leaves the field null, and string concatenation then shows "+¥null". An
        // extra of "5.00" shows "+¥5.00".
        tvCommon.setText("+¥" + common);
        tvOnly.setText("+¥" + only);
        // SpanUtils applies setForegroundColor to the most recently appended segment, so only the
        // second piece is drawn red.
        tvInfo.setText(new SpanUtils()
                .append("您获得的红包金额取决于您的")
                .append("实付金额")
                .setForegroundColor(getResources().getColor(R.color.red))
                .create());
    }

    @Override
    public void onRetry() {

    }


    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        // Starts MainActivity through ActivityUtils; this screen itself is not finished here.
        ActivityUtils.startActivity(MainActivity.class);
    }
}
