/*
 * Lets a user enter a bill amount for a shop, applies two red-packet balances against it, and pays
 * the rest through Alipay or, when nothing remains, by red packet alone. initData loads both
 * balances through getRedpocketInfo into initInfo. Every edit of the amount runs resetData, which
 * fills usedOnly, usedCommon, isRedpocketPay and the payable text. The confirm button runs pay,
 * which creates an order and then branches to redPocketPay or to payToOrderService; the latter
 * posts the Alipay result back to mHandler on the main thread. Both success paths open
 * PaySuccessActivity with the order's red-packet extras.
 */
package com.quavevan.businessyh.home.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.home.entity.RedpocketInfoBean;
import com.quavevan.businessyh.net.callback.JsonDialogCallback;
import com.quavevan.businessyh.net.response.BaseResponse;
import com.quavevan.businessyh.other.pay.PayResult;
import com.quavevan.businessyh.util.ArithUtil;
import com.quavevan.businessyh.util.LogUtil;
import com.quavevan.businessyh.widget.button.StateButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.zhy.autolayout.AutoRelativeLayout;

import java.math.BigDecimal;
import java.util.Map;

public class PayInputActivity extends BaseActivity {


    @BindView(R.id.topbar)
    QMUITopBar topbar;
    /**
     * Bill amount input. It is an EditText, limited to two decimals and eight characters by the
     * filters set in initData.
     */
    @BindView(R.id.tv_money)
    EditText etInput;
    @BindView(R.id.rl_only)
    AutoRelativeLayout rlOnly;
    @BindView(R.id.rl_common)
    AutoRelativeLayout rlCommon;
    @BindView(R.id.btn_sure)
    StateButton btnSure;
    /**
     * Holds the cap for the only red packet. It starts as onlyPrice, can be lowered through
     * showOnly, and resetData reads it as the most that may be applied.
     */
    @BindView(R.id.tv_only)
    TextView tvOnly;
    /**
     * Holds the cap for the common red packet, set from commonPrice or through showCommon and read
     * by resetData.
     */
    @BindView(R.id.tv_common)
    TextView tvCommon;
    @BindView(R.id.tv_common_holder)
    TextView tvCommonInfo;
    @BindView(R.id.tv_only_holder)
    TextView tvOnlyInfo;
    /**
     * Amount left to pay after both red packets, sent to the server as paymentPrice.
     */
    @BindView(R.id.tv_shifu)
    TextView tvShifu;
    /**
     * Original amount, drawn struck through beside the payable amount once an amount is entered.
     */
    @BindView(R.id.tv_old)
    TextView tvOld;

    /**
     * Set by resetData when both caps cover the whole amount. pay uses it to skip Alipay and
     * settle by red packet alone.
     */
    private boolean isRedpocketPay = false;
    /**
     * Server balances as strings, forced to "0.00" when missing. onViewClicked compares against
     * that exact string to avoid opening a dialog for an empty balance.
     */
    private String commonPrice;
    private String onlyPrice;
    /**
     * Caps parsed from tvCommon and tvOnly on every resetData call.
     */
    private double common;
    private double only;
    private String shopId;
    /**
     * Trimmed amount text captured on each click and sent as orderPrice.
     */
    private String totalMoney;
    /**
     * Built in initData and reused by both dialogs, so their inputs keep the same two-decimal
     * limit.
     */
    private InputFilter inputFilter;
    /**
     * Amounts actually applied from each red packet, as strings. They stay null until resetData
     * runs on a non-empty amount, and pay refuses to order while either is empty.
     */
    private String usedOnly;
    private String usedCommon;
    private String userId;
    private String shopName;
    /**
     * Order returned by addOrder. The handler reads it to build the success screen extras.
     */
    private PayInfoBean payInfoBean;

    private static final int SDK_PAY_FLAG = 100;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = null;
                    try {
                        // msg.obj is the map returned by payV2 in payToOrderService.
                        payResult = new PayResult((Map<String, String>) msg.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付成功");
                        // The extras come from the order created in pay, not from the payment
                        // result.
                        if (payInfoBean != null) {
                            Intent intent = new Intent(PayInputActivity.this, PaySuccessActivity.class);
                            intent.putExtra("only", payInfoBean.getFhzshbDouble());
                            intent.putExtra("common", payInfoBean.getFhtyhbDouble());
                            startActivity(intent);
                        }

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_payinput;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Shop id and name come from the launching intent. shopId is later sent with the
            // balance lookup and with the order.
            shopId = intent.getStringExtra("data");
            shopName = intent.getStringExtra("name");
            if (TextUtils.isEmpty(shopName)) {
                setDefaultTopbar(topbar, "支付", true);
            } else {
                setDefaultTopbar(topbar, shopName, true);
            }

        }
    }

    @Override
    public void initData() {
        tvOld.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        // userId must be read before getRedpocketInfo runs, because that request sends it.
        userId = SPUtils.getInstance().getString("userId", "");
        getRedpocketInfo();
        inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String lastInputContent = dest.toString();

                // Rejects a key once the edit point is three or more places past the existing dot.
                // Example: in "12.34" the dot is at 2, and typing at the end gives dend 5, 5 - 2 =
                // 3, so the key is dropped. In "12.3", dend 4 gives 2 and the key is kept, and
                // typing before the dot always passes.
                if (lastInputContent.contains(".")) {
                    int index = lastInputContent.indexOf(".");
                    if (dend - index >= 3) {// 小数点后有两位
                        return "";
                    }
                }
                // Returning null keeps the typed text unchanged.
                return null;
            }
        };
        // LengthFilter caps the whole text at eight characters, dot included.
        etInput.setFilters(new InputFilter[]{inputFilter,
                new InputFilter.LengthFilter(8)});

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A leading dot is wiped. setText re-enters this callback with empty text, which
                // then resets the views.
                if (s.toString().startsWith(".")) {
                    etInput.setText("");
                } else {
                    // An empty amount hides the struck original and clears the payable amount,
                    // then resetData restores both caps.
                    if (TextUtils.isEmpty(s.toString())) {
                        tvOld.setVisibility(View.GONE);
                        tvOld.setText("");
                        tvShifu.setText("");
                    }
                    resetData(s.toString());
                }
            }
        });
    }

    /**
     * 动态刷新数据
     *
     * @param inputMoney
     */
    @SuppressLint("SetTextI18n")
    private void resetData(String inputMoney) {
        // Caps are read back from the views each time, so a value chosen in showOnly or showCommon
        // takes effect. Empty views, as before initInfo has run, count as zero.
        String tvOnlyStr = tvOnly.getText().toString().trim();
        String tvCommonStr = tvCommon.getText().toString().trim();
        if (TextUtils.isEmpty(tvOnlyStr)) {
            tvOnlyStr = "0.00";
        }
        if (TextUtils.isEmpty(tvCommonStr)) {
            tvCommonStr = "0.00";
        }
        // Empty text becomes "0.00", which selects the reset branch below. Any other text, even
        // "0", takes the else branch.
        if (TextUtils.isEmpty(inputMoney)) {
            inputMoney = "0.00";
        }
        double input = Double.parseDouble(inputMoney);
        common = Double.parseDouble(tvCommonStr);
        only = Double.parseDouble(tvOnlyStr);

        // The reset branch puts back the server balances, discarding any lower caps chosen through
        // the dialogs.
        if ("0.00".equals(inputMoney)) {
            tvOnly.setVisibility(View.VISIBLE);
            tvCommon.setVisibility(View.VISIBLE);
            tvCommon.setText(commonPrice);
            tvCommonInfo.setText("元可用");
            tvOnly.setText(onlyPrice);
            tvOnlyInfo.setText("元可用");
            tvOld.setVisibility(View.GONE);
            tvShifu.setText("");
        } else {
            // The only red packet is applied first. Example: with only 5, common 3 and amount 4,
            // usedOnly is "4" and usedCommon is "0.00".
            if (input < only) {
                tvOnly.setVisibility(View.GONE);
                tvOnlyInfo.setText("使用红包" + inputMoney + "元" + " : " + "省" + inputMoney + "元");
                usedOnly = inputMoney;
                usedCommon = "0.00";
                tvCommon.setVisibility(View.VISIBLE);
                tvCommon.setText(commonPrice);
                tvCommonInfo.setText("元可用");
            } else {
                tvOnly.setVisibility(View.GONE);
                tvOnlyInfo.setText("使用红包" + only + "元" + " :  " + "省" + only + "元");
                usedOnly = String.valueOf(only);

                // Example: amount 10 uses all 5 of only, and 10 - 5 = 5 is not below common 3, so
                // usedCommon becomes "3.0". Amount 6 leaves 1, which is below 3, so 1 is used.
                if (ArithUtil.sub(input, only) < common) {
                    tvCommon.setVisibility(View.GONE);
                    tvCommonInfo.setText("使用红包" + ArithUtil.sub(input, only) + "元" + " : " + "省" + ArithUtil.sub(input, only) + "元");
                    usedCommon = String.valueOf(ArithUtil.sub(input, only));
                } else {
                    tvCommon.setVisibility(View.GONE);
                    tvCommonInfo.setText("使用红包" + common + "元" + " :  " + "省" + common + "元");
                    usedCommon = String.valueOf(common);
                }

            }
            // This subtracts both full caps, not the used amounts. When the caps cover the amount
            // the result only goes negative and is clamped, so it still matches. Example: 10 - 3 -
            // 5 = 2 leaves 2 to pay, while 4 - 3 - 5 = -4 becomes 0 and marks a red-packet-only
            // payment.
            double remaining = ArithUtil.sub(ArithUtil.sub(input, common), only);
            if (remaining <= 0) {
                remaining = 0;
                isRedpocketPay = true;
            } else {
                isRedpocketPay = false;
            }

            // String.valueOf of a double keeps its ".0" form, so the payable text reads like "2.0"
            // or "0.0" rather than two fixed decimals.
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(remaining));

            String result = bigDecimal.toString();
            tvShifu.setText(result);
            tvOld.setVisibility(View.VISIBLE);
            tvOld.setText(inputMoney);

        }

    }

//    输入的金额 - 商家红包 - 用户红包 = 剩余总价

    @OnClick({R.id.btn_sure, R.id.rl_only, R.id.rl_common})
    public void onViewClicked(View view) {
        // Every click, including one that opens a dialog, needs a non-empty amount first.
        totalMoney = etInput.getText().toString().trim();

        if (TextUtils.isEmpty(totalMoney)) {
            ToastUtils.showShort("请输入总金额");
        } else {
            switch (view.getId()) {
                case R.id.btn_sure:
                    pay();
                    break;
                case R.id.rl_common:
                    // Compared with the exact string "0.00" that initInfo sets for a missing
                    // balance.
                    if (!"0.00".equals(commonPrice)) {
                        showCommon();
                    }
                    break;
                case R.id.rl_only:
                    if (!"0.00".equals(onlyPrice)) {
                        showOnly();
                    }
                    break;
            }
        }
    }


    /**
     * payV2 blocks until the Alipay flow returns, so it runs on a new thread. The result map is
     * handed to mHandler under SDK_PAY_FLAG.
     */
    private void payToOrderService(final PayInfoBean infoBean) {
        Thread payThread = new Thread() {
            @Override
            public void run() {
                super.run();
                PayTask alipay = new PayTask(PayInputActivity.this);
                Map<String, String> result = alipay.payV2(infoBean.getAlipayClient(), true);

                Message message = mHandler.obtainMessage();
                message.what = SDK_PAY_FLAG;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        };
        payThread.start();
    }

    /**
     * Lets the user lower the only cap. On confirm, the value must be non-empty, not a lone dot
     * and not above onlyPrice. An accepted value goes into tvOnly, and resetData recomputes the
     * split for the current amount.
     */
    private void showOnly() {
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        EditText editText = builder.getEditText();
        editText.setFilters(new InputFilter[]{inputFilter,
                new InputFilter.LengthFilter(8)});

        builder.setTitle("可用红包¥" + onlyPrice)
                .setPlaceholder("请输入使用红包金额")
                .setInputType(InputType.TYPE_CLASS_NUMBER |
                        InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        KeyboardUtils.hideSoftInput(PayInputActivity.this);
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        CharSequence text = builder.getEditText().getText();
                        if (TextUtils.isEmpty(text)) {
                            ToastUtils.showShort("金额不能为空");
                        } else if (".".equals(text.toString())) {
                            ToastUtils.showShort("请输入正确的金额");
                        } else {
                            // With no known balance, the confirm press does nothing and the dialog
                            // stays open.
                            if (onlyPrice == null || TextUtils.isEmpty(onlyPrice)) {
                            } else {
                                if (Double.parseDouble(onlyPrice) < Double.parseDouble(text.toString())) {
                                    ToastUtils.showShort("输入金额不能大于可用金额");
                                } else {
                                    tvOnly.setText(text.toString());
                                    resetData(etInput.getText().toString().trim());
                                    dialog.dismiss();
                                    KeyboardUtils.hideSoftInput(PayInputActivity.this);
                                }
                            }
                        }

                    }
                })
                .show();
    }

    /**
     * Same flow as showOnly, but for the common cap: bounded by commonPrice and stored in
     * tvCommon.
     */
    private void showCommon() {
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        EditText editText = builder.getEditText();
        editText.setFilters(new InputFilter[]{inputFilter,
                new InputFilter.LengthFilter(8)});

        builder.setTitle("可用红包¥" + commonPrice)
                .setPlaceholder("请输入使用红包金额")
                .setInputType(InputType.TYPE_CLASS_NUMBER |
                        InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        KeyboardUtils.hideSoftInput(PayInputActivity.this);
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        CharSequence text = builder.getEditText().getText();
                        if (TextUtils.isEmpty(text)) {
                            ToastUtils.showShort("金额不能为空");
                        } else if (".".equals(text.toString())) {
                            ToastUtils.showShort("请输入正确的金额");
                        } else {
                            if (commonPrice == null || TextUtils.isEmpty(commonPrice)) {

                            } else {
                                if (Double.parseDouble(commonPrice) < Double.parseDouble(text.toString())) {
                                    ToastUtils.showShort("输入金额不能大于可用金额");
                                } else {
                                    tvCommon.setText(text.toString());
                                    resetData(etInput.getText().toString().trim());
                                    dialog.dismiss();
                                    KeyboardUtils.hideSoftInput(PayInputActivity.this);
                                }

                            }
                        }

                    }
                })
                .show();
    }

    private void pay() {
        // Both values are set only by resetData on a non-empty amount, so no order starts before a
        // split exists.
        if (TextUtils.isEmpty(usedCommon) || TextUtils.isEmpty(usedOnly)) {
            ToastUtils.showShort("红包金额有误,请重试");
        } else {
            // Total red-packet amount. With only 5 and common 3 applied it is 8.0.
            final double hbonusPrice = ArithUtil.add(Double.parseDouble(usedCommon), Double.parseDouble(usedOnly));
            LogUtil.d("hbonusPrice" + hbonusPrice + "usedCommon" + usedCommon + "usedOnly" + usedOnly);
            // The order carries the typed amount, the payable text from tvShifu and each
            // red-packet share. Its reply decides the payment path.
            OkGo.<BaseResponse<PayInfoBean>>post("https://api.payshop.example:8081/order/addOrder")
                    .headers("Content-Type", "application/x-www-form-urlencoded")
                    .params("orderGoods", "")
                    .params("userId", userId)
                    .params("shopId", shopId)
                    .params("orderPrice", totalMoney)
                    .params("paymentPrice", tvShifu.getText().toString().trim())
                    .params("hbonusPrice", hbonusPrice)
                    .params("tyhb", usedCommon)
                    .params("zshb", usedOnly)
                    .params("payType", 0)
                    .execute(new JsonDialogCallback<BaseResponse<PayInfoBean>>(PayInputActivity.this) {
                        @Override
                        public void onSuccess(Response<BaseResponse<PayInfoBean>> response) {
                            payInfoBean = response.body().data;
                            if (payInfoBean != null) {
                                // isRedpocketPay reflects the last resetData, so a zero payable
                                // amount settles with the red-packet sum and anything else goes
                                // through Alipay.
                                if (isRedpocketPay) {
                                    redPocketPay(String.valueOf(hbonusPrice), payInfoBean);
                                } else {
                                    payToOrderService(payInfoBean);
                                }
                            }
                        }
                    });

        }

    }

    /**
     * 支付完全是红包对应的逻辑
     */
    private void redPocketPay(String money, final PayInfoBean payInfoBean) {
        // Settles the order by its orderNo against the red-packet sum. On a non-null reply the
        // success screen opens with extras from the order passed in, not from this reply.
        OkGo.<BaseResponse<PayInfoBean>>post("https://api.payshop.example:8081/order/payByRedPocket")
                .params("redPocket", money)
                .params("orderNo", payInfoBean.getOrderNo())
                .execute(new JsonDialogCallback<BaseResponse<PayInfoBean>>(PayInputActivity.this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<PayInfoBean>> response) {
                        PayInfoBean data = response.body().data;
                        if (data != null) {
                            ToastUtils.showShort("支付成功");
                            Intent intent = new Intent(PayInputActivity.this, PaySuccessActivity.class);
                            intent.putExtra("only", payInfoBean.getFhzshbDouble());
                            intent.putExtra("common", payInfoBean.getFhtyhbDouble());
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Fetches both red-packet balances for this user and shop. It relies on shopId from bindView
     * and userId from initData having been set first.
     */
    public void getRedpocketInfo() {
        OkGo.<BaseResponse<RedpocketInfoBean>>post("https://api.payshop.example:8081/order/selUserIdByShopId")
                .params("userId", userId)
                .params("shopId", shopId)
                .execute(new JsonDialogCallback<BaseResponse<RedpocketInfoBean>>(PayInputActivity.this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<RedpocketInfoBean>> response) {
                        RedpocketInfoBean infoBean = response.body().data;
                        if (infoBean != null) {
                            initInfo(infoBean);
                        }
                    }
                });

    }

    @SuppressLint("SetTextI18n")
    private void initInfo(RedpocketInfoBean infoBean) {
        // userAsset feeds commonPrice and tvCommon, while shopAsset feeds onlyPrice and tvOnly.
        commonPrice = infoBean.getUserAsset();

        // Missing values become "0.00", so later parsing works and onViewClicked can skip the
        // dialog for an empty balance.
        if (TextUtils.isEmpty(commonPrice) || commonPrice == null) {
            commonPrice = "0.00";
        }
        tvCommon.setText(commonPrice);

        onlyPrice = infoBean.getShopAsset();

        if (TextUtils.isEmpty(onlyPrice) || onlyPrice == null) {
            onlyPrice = "0.00";
        }
        tvOnly.setText(onlyPrice);

    }
}
