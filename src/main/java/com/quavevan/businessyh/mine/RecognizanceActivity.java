/*
 * Handles the shop's deposit. The caller passes the deposit status as the "data" extra: "0" keeps
 * the pay button, and any other value shows the paid note and relabels the button for withdrawal.
 * Paying fetches an order string from the server for the stored shop id, then runs the Alipay
 * SDK's payV2 on a background thread. The result map goes back through mHandler to the main
 * thread, which shows a toast and closes the screen on success. The withdrawal branch only shows a
 * toast.
 */
package com.quavevan.businessyh.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.home.pay.PayInfoBean;
import com.quavevan.businessyh.net.callback.JsonDialogCallback;
import com.quavevan.businessyh.net.response.BaseResponse;
import com.quavevan.businessyh.other.pay.PayResult;
import com.quavevan.businessyh.widget.button.StateButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.Map;

public class RecognizanceActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.tv_issend)
    TextView tvIssend;

    @BindView(R.id.btn_payorreturn)
    StateButton btnPayorreturn;

    /**
     * Deposit status taken from the intent. Both the button label set in initData and the action
     * taken in onViewClicked depend on whether it equals "0".
     */
    private String isPledge;
    private String shopId;

    /**
     * Tags messages that carry a payment result; mHandler ignores any other what value.
     */
    private static final int SDK_PAY_FLAG = 100;


    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_recognizance;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setDefaultTopbar(topbar, "保证金", true);

    }

    @Override
    public void initData() {
        // Read once at start, then sent by pay() as "shopId".
        shopId = SPUtils.getInstance().getString("shopid");

        Intent intent = getIntent();
        if (intent != null) {
            isPledge = intent.getStringExtra("data");
            // A missing extra yields null, which is not "0", so it takes the paid branch.
            if ("0".equals(isPledge)) {
                tvIssend.setVisibility(View.GONE);
            } else {
                tvIssend.setVisibility(View.VISIBLE);
                btnPayorreturn.setText("申请提现");
            }
        }


    }


    @OnClick(R.id.btn_payorreturn)
    public void onViewClicked() {
        // Uses the same test as initData, so the action always matches the label shown.
        if ("0".equals(isPledge)) {
            pay();
        } else {
            ToastUtils.showShort("退款开发中");
        }

    }

    private void pay()
    {
        PostRequest<BaseResponse<PayInfoBean>> request = OkGo.<BaseResponse<PayInfoBean>>post("https://api.shop.example:8081/order/shop/Pledge")
                .params("shopId", shopId);
        request.execute(new JsonDialogCallback<BaseResponse<PayInfoBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<PayInfoBean>> response) {
                PayInfoBean payInfoBean = response.body().data;
                // Null data ends the flow silently, with no payment started.
                if (payInfoBean != null) {
                    payToOrderService(payInfoBean);
                }
            }
        });
    }


    private void payToOrderService(final PayInfoBean infoBean) {
        // The result is posted to mHandler rather than handled here, so the toasts and finish run
        // on the main thread that created the handler.
        Thread payThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // 构造PayTask 对象
                PayTask alipay = new PayTask(RecognizanceActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(infoBean.getAlipayClient(), true);

                Message msg = mHandler.obtainMessage();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        //必须异步调用
        payThread.start();
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = null;
                    try {
                        // PayResult wraps the SDK's result map and exposes its result text and
                        // status code.
                        payResult = new PayResult((Map<String, String>) msg.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort( "支付成功");
                        // The screen closes only on success; after a failure it stays open so the
                        // user can tap pay again.
                        finish();
                    } else {
                        ToastUtils.showShort( "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
