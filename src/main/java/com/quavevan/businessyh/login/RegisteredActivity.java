/*
 * Registers a new account by phone number with a verification code. Tapping the code button checks
 * the number, starts a 60-second countdown on that button and asks the server to send a code,
 * whose value comes back and is kept in phoneCode. Tapping register compares the typed code with
 * it and, on a match, posts the phone and code, closing the screen on success.
 */
package com.quavevan.businessyh.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.net.callback.JsonDialogCallback;
import com.quavevan.businessyh.net.response.BaseResponse;
import com.quavevan.businessyh.widget.CountDownTimerUtils;
import com.quavevan.businessyh.widget.button.StateButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.zhy.autolayout.AutoLinearLayout;

public class RegisteredActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.tv_holder_code)
    TextView tvHolderCode;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_phone)
    AutoLinearLayout llPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_registered)
    StateButton btnRegistered;

    /**
     * phone is set only when a code is requested; inputCode is read on each register tap;
     * phoneCode holds the server's code and stays null until one arrives.
     */
    private String phone, inputCode, phoneCode;


    @Override
    public int getContentLayout() {
        return R.layout.activity_registed;
    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        setDefaultTopbar(topbar, "注册", true);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_code, R.id.btn_registered})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                phone = etPhone.getText().toString().trim();
                // RegexUtils.isMobileSimple checks the number's format; an invalid number gets a
                // toast and neither a countdown nor a request.
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.showShort("手机号格式不正确");
                } else {
                    // Counts down 60000 ms in 1000 ms steps, shown on btnCode.
                    CountDownTimerUtils countDownTimer = new CountDownTimerUtils(this, btnCode, 60000, 1000);
                    countDownTimer.start();
                    getPhoneCode();
                }
                break;
            case R.id.btn_registered:
                inputCode = etCode.getText().toString().trim();
                // If no code has arrived, phoneCode is null and equals returns false, so the tap
                // does nothing; a mismatch likewise gives no message.
                if (inputCode.equals(phoneCode))
                    registered();
                break;
        }
    }

    /**
     * 获取验证码
     **/
    private void getPhoneCode() {
        OkGo.<BaseResponse<CodeBean>>post("https://api.shopguide.example:8081/index/sendCode")
                .params("phone", phone)
                .params("noHeader", "")
                .execute(new JsonDialogCallback<BaseResponse<CodeBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<CodeBean>> response) {
                        CodeBean codeBean = response.body().data;
                        if (codeBean != null) {
                            phoneCode = codeBean.getCode();
                        }
                    }
                });
    }

    /**
     * 注册
     **/
    private void registered() {
        // Sends the phone captured when the code was requested, not the field's current text, so
        // editing the number afterwards does not change what is registered.
        OkGo.<BaseResponse<EmptyBean>>post("https://api.shopguide.example:8081/index/register")
                .params("phone", phone)
                .params("code", inputCode)
                .execute(new JsonDialogCallback<BaseResponse<EmptyBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<EmptyBean>> response) {
                        EmptyBean emptyBean = response.body().data;
                        // Success needs non-null data; only then is the toast shown and the screen
                        // closed.
                        if (emptyBean != null) {
                            ToastUtils.showShort("注册成功");
                            finish();
                        }
                    }
                });
    }
}
