/*
 * Completes a WeChat login for an account that has no phone number linked yet. initData reads the
 * openid and access_token from the starting intent and fetches the WeChat profile so the nickname
 * can be sent later. The user then requests an SMS code, which the server's reply stores in
 * phoneCode. Tapping confirm compares the typed code with phoneCode and, on a match, posts the
 * phone, code, openId and nickname to link them. A successful bind stores the session in shared
 * preferences and opens the main screen, so confirming before any code has arrived only shows the
 * error toast.
 */
package com.quavevan.businessyh.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.quavevan.businessyh.MainActivity;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.login.CodeBean;
import com.quavevan.businessyh.login.LoginBean;
import com.quavevan.businessyh.net.callback.JsonDialogCallback;
import com.quavevan.businessyh.net.response.BaseResponse;
import com.quavevan.businessyh.util.LogUtil;
import com.quavevan.businessyh.widget.CountDownTimerUtils;
import com.quavevan.businessyh.widget.button.StateButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.zhy.autolayout.AutoLinearLayout;

public class BindingPhoneActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.rt_phone)
    EditText        rtPhone;
    @BindView(R.id.et_code)
    EditText        etCode;
    @BindView(R.id.btn_code)
    Button          btnCode;
    @BindView(R.id.ll_phone)
    AutoLinearLayout llPhone;
    @BindView(R.id.tv_holder_code)
    TextView        tvHolderCode;
    @BindView(R.id.btn_sure)
    StateButton     btnSure;

    /**
     * 微信 openid
     */
    private String  openId;
    /**
     * 微信 access_token
     */
    private String  accessToken;
    /**
     * 微信的昵称
     */
    private String  nickName;
    /**
     * 输入的验证码
     */
    private String  inputCode;
    /**
     * 获取到的验证码
     */
    private String  phoneCode;
    /**
     * 用户输入的电话号码
     */
    private String  phone;


    @Override
    public int getContentLayout() {
        return R.layout.activity_bindingphone;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setDefaultTopbar(topbar, "绑定手机号", true);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without an intent, openId and accessToken stay null and no profile request is made.
        if (intent != null) {
            openId = intent.getStringExtra("openid");
            accessToken = intent.getStringExtra("access_token");
            getUserInfoByOpenId();
        }
    }

    private void getUserInfoByOpenId() {
        // The token and openid go into the query string as they are, and the reply is used only in
        // onSuccess, so on a failed request nickName is still null when bindingPhone runs.
        OkGo.get("https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtil.d(body);
                        Gson gson = new Gson();
                        // Gson gives null for an empty body, which the check below covers.
                        WeChatUserInfoBean userInfoBean = gson.fromJson(body, WeChatUserInfoBean.class);
                        if (userInfoBean != null) {
                            nickName = userInfoBean.getNickname();
                        }
                    }
                });
    }

    @OnClick({R.id.btn_code, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                // The number is kept in a field so that getPhoneCode and the later bindingPhone
                // use the same value; editing the box after requesting a code does not change the
                // number that gets bound.
                phone = rtPhone.getText().toString().trim();
                // isMobileSimple expects 11 digits starting with 1, so a 10-digit entry is
                // rejected here before any timer or request starts.
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.showShort("手机号格式不正确");
                    return;
                }
                // 60000 ms total with a 1000 ms step gives 60 one-second ticks on btnCode; the
                // timer starts before the request, so it runs even if sending fails.
                CountDownTimerUtils countDownTimer = new CountDownTimerUtils(this, btnCode, 60000L, 1000L);
                countDownTimer.start();
                getPhoneCode();
                break;
            case R.id.btn_sure:
                inputCode = etCode.getText().toString().trim();
                // equals is called on the trimmed input, which cannot be null, so a still-null
                // phoneCode compares unequal and shows the same error toast as a wrong code.
                if (inputCode.equals(phoneCode)) {
                    bindingPhone();
                } else {
                    ToastUtils.showShort("验证码有误,请重试");
                }
                break;
            default:
        }
    }

    private void getPhoneCode() {
        PostRequest<BaseResponse<CodeBean>> postRequest = OkGo.<BaseResponse<CodeBean>>post("https://api.shop.example:8081/index/sendCode")//
                .params("phone", phone)//
                .params("noHeader", "");
        postRequest.execute(new JsonDialogCallback<BaseResponse<CodeBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<CodeBean>> response) {
                // A reply without data leaves phoneCode unchanged, so a code from an earlier
                // request still matches.
                CodeBean codeBean = response.body().data;
                if (codeBean != null) {
                    phoneCode = codeBean.getCode();

                }
            }
        });
    }

    private void bindingPhone() {
        // Besides the locally checked code, the server receives openId from the intent and
        // nickName from the profile request.
        PostRequest<BaseResponse<LoginBean>> postRequest = OkGo.<BaseResponse<LoginBean>>post("https://api.shop.example:8081/index/updateTelAndOpenId")//
                .params("userPhone", phone)//
                .params("code", inputCode)//
                .params("openId", openId)//
                .params("wxNickName", nickName);
        postRequest.execute(new JsonDialogCallback<BaseResponse<LoginBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<LoginBean>> response) {
                LoginBean loginBean = response.body().data;
                if (loginBean != null) {
                    ToastUtils.showShort("登录成功");
                    // Writes the same five preference keys as the direct login in WXEntryActivity,
                    // so both paths leave the same stored session.
                    SPUtils.getInstance().put("sp_islogin", "Y");
                    SPUtils.getInstance().put("userId", loginBean.getUserId());
                    SPUtils.getInstance().put("token", loginBean.getToken());
                    SPUtils.getInstance().put("shopid", loginBean.getShopId());
                    SPUtils.getInstance().put("merchantType", loginBean.getMerchantType());
                    ActivityUtils.startActivity(MainActivity.class);
                }
            }
        });
    }
}
