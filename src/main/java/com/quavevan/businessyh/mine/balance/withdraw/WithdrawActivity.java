/*
 * Runs a withdrawal request screen: it reads the available amount and a source flag ("balance" or
 * "redpocket") from the launching intent, loads the user's bank cards and shows the last one,
 * checks the typed amount, then posts the withdrawal. The chosen card is kept in bankCardInfoBean,
 * and both the label and the request depend on it. EventBus registration starts when views are
 * bound and ends in onDestroy, so an AddBankEvent posted while the screen is alive reloads the
 * card.
 */
package com.quavevan.businessyh.mine.balance.withdraw;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.base.event.AddBankEvent;
import com.quavevan.businessyh.login.EmptyBean;
import com.quavevan.businessyh.mine.balance.MyBalanceActivity;
import com.quavevan.businessyh.mine.balance.MyBankCardActivity;
import com.quavevan.businessyh.net.callback.JsonDialogCallback;
import com.quavevan.businessyh.net.response.BaseResponse;
import com.quavevan.businessyh.widget.button.StateButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.tv_withdraw_money)
    TextView tvWithdrawMoney;
    @BindView(R.id.et_canwithdraw)
    EditText etCanwithdraw;
    @BindView(R.id.btn_withdraw)
    StateButton btnWithdraw;
    @BindView(R.id.tv_bankno)
    TextView tvBankno;
    @BindView(R.id.rl_selectbank)
    AutoRelativeLayout rlSelectbank;
    /**
     * Source flag from the intent; only "balance" and "redpocket" change withdrawType.
     */
    private String flag;
    /**
     * Available amount as text, shown in tvWithdrawMoney and parsed as a double for the
     * upper-bound check.
     */
    private String balance;
    /**
     * Trimmed text of the amount field, captured at click time and sent unchanged as
     * withdrawPrice.
     */
    private String inputMoney;
    /**
     * 0 for "balance" and 1 for "redpocket"; any other flag leaves the int default of 0.
     */
    private int withdrawType;
    /**
     * Last card from the most recent card query; null until that query returns a non-empty list,
     * and withDraw posts nothing while it is null.
     */
    private BankCardInfoBean bankCardInfoBean;
    /**
     * Tail of the card number used in the label, e.g. "6222021234567890" gives "7890".
     */
    private String shortBankNo = "";

    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setDefaultTopbar(topbar, "提现申请", true);
        // Pairs with the unregister in onDestroy; without it onMessageEvent would never receive
        // AddBankEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            balance = intent.getStringExtra("data");
            flag = intent.getStringExtra("flag");
            if ("balance".equals(flag)) {
                withdrawType = 0;
            } else if ("redpocket".equals(flag)) {
                withdrawType = 1;
            }
            tvWithdrawMoney.setText(balance);
            // The card query runs only when an intent is present, so otherwise the label stays
            // empty and the withdraw button stops at the account check.
            getBankCardInfo();
        }

    }

    @OnClick({R.id.rl_selectbank, R.id.btn_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_selectbank:
                // Opens the card list; a posted AddBankEvent is what refreshes the label on this
                // screen.
                ActivityUtils.startActivity(MyBankCardActivity.class);
                break;
            case R.id.btn_withdraw:
                // The checks run in order: a card label must be shown, an amount must be entered (not
                // a lone decimal point), and the amount must not exceed the balance. Only then is
                // withDraw called.
                inputMoney = etCanwithdraw.getText().toString().trim();
                String bankName = tvBankno.getText().toString().trim();
                if (TextUtils.isEmpty(bankName)) {
                    ToastUtils.showShort("请选择提现账户");
                } else if (TextUtils.isEmpty(inputMoney)) {
                    ToastUtils.showShort("请填写提现金额");
                } else if (".".equals(inputMoney)) {
                    ToastUtils.showShort("请填写正确的提现金额");
                } else if (Double.parseDouble(inputMoney) > Double.parseDouble(balance)) {
                    ToastUtils.showShort("提现金额不能大于可提现金额");
                } else {
                    withDraw();
                }
                break;
            default:
                break;

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddBankEvent addBankEvent) {

        // Re-queries the server instead of reading the event, so the label shows whichever card
        // the server lists last.
        getBankCardInfo();

    }

    private void withDraw() {
        if (bankCardInfoBean != null) {
            String userId = SPUtils.getInstance().getString("userId", "");
            // Form-encoded post of the user id from shared preferences, the type, the amount, and
            // the selected card's account and type.
            OkGo.<BaseResponse<EmptyBean>>post("https://api.merchant.example:8081/user/addWithdraw")
                    .headers("Content-Type", "application/x-www-form-urlencoded")
                    .params("userId", userId)
                    .params("withdrawType", withdrawType)
                    .params("withdrawPrice", inputMoney)
                    .params("bankAccount", bankCardInfoBean.getBankAccount())
                    .params("bankType", bankCardInfoBean.getBankType())
                    .execute(new JsonDialogCallback<BaseResponse<EmptyBean>>(this) {
                        @Override
                        public void onSuccess(Response<BaseResponse<EmptyBean>> response) {
                            EmptyBean emptyBean = response.body().data;
                            // Success is judged by a non-null data object; with null data no toast
                            // is shown and the screen stays open.
                            if (emptyBean != null) {
                                ToastUtils.showShort(response.body().message);
                                // 关闭我的余额界面及其之上的所有界面
                                ActivityUtils.finishToActivity(MyBalanceActivity.class, true);
                            }
                        }
                    });
        }

    }

    private void getBankCardInfo() {
        String userId = SPUtils.getInstance().getString("userId", "");
        OkGo.<BaseResponse<List<BankCardInfoBean>>>post("https://api.merchant.example:8081/user/selBank")
                .params("userId", userId)
                .execute(new JsonDialogCallback<BaseResponse<List<BankCardInfoBean>>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<BankCardInfoBean>>> response) {
                        List<BankCardInfoBean> beans = response.body().data;
                        if (beans != null && beans.size() != 0) {
                            // The last element of the list is taken as the current card.
                            bankCardInfoBean = beans.get(beans.size() - 1);
                            setBankData(bankCardInfoBean);
                        } else {
                            // With no cards, the label is left as it was and the select row is
                            // made clickable.
                            rlSelectbank.setClickable(true);
                        }
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void setBankData(BankCardInfoBean bankData) {
        String bankCardNo = bankData.getBankAccount();
        String bankType = bankData.getBankType();
        // Cards of four characters or fewer, or empty ones, are shown whole.
        if (!TextUtils.isEmpty(bankCardNo) && bankCardNo.length() > 4) {
            shortBankNo = bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length());
        } else {
            shortBankNo = bankCardNo;
        }
        //银行类型判断
        if ("0".equals(bankType)) {
            tvBankno.setText("中国银行(" + shortBankNo+")");
        } else if ("1".equals(bankType)) {
            tvBankno.setText("中国农业银行(" + shortBankNo+")");
        } else if ("2".equals(bankType)) {
            tvBankno.setText("中国工商银行(" + shortBankNo+")");
        } else if ("3".equals(bankType)) {
            tvBankno.setText("中国建设银行(" + shortBankNo+")");
        } else if ("4".equals(bankType)) {
            tvBankno.setText("交通银行(" + shortBankNo+")");
        } else {
            tvBankno.setText(shortBankNo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from keeping a reference to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
