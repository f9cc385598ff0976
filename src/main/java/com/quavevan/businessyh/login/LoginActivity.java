/*
 * Signs a merchant in with phone and password, or sends an authorization request through the SDK
 * client in MyApp.mWxApi. initData turns the register text into a link to RegisteredActivity. The
 * login button checks both fields, posts them, and on success stores the session values in the
 * default SPUtils store before opening MainActivity.
 */
package com.quavevan.businessyh.login;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quavevan.businessyh.MainActivity;
import com.quavevan.businessyh.MyApp;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.net.callback.JsonDialogCallback;
import com.quavevan.businessyh.net.response.BaseResponse;
import com.quavevan.businessyh.widget.button.StateButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.rt_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_login)
    StateButton btnLogin;
    @BindView(R.id.tv_wechat_login)
    TextView tvWechat;
    @BindView(R.id.tv_registered)
    TextView tvRegistered;

    /**
     * Trimmed input captured by onViewClicked and read by login when building the request.
     */
    private String phone, password;

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        setDefaultTopbar(topbar, "登录", false);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void initData() {
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod; the
        // transparent highlight hides the pressed background.
        tvRegistered.setMovementMethod(LinkMovementMethod.getInstance());
        tvRegistered.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
        tvRegistered.setText(new SpanUtils().append("新用户注册").setClickSpan(new ClickableSpan() {//设置TextView string 指定点击方法
            @Override
            public void onClick(View widget) {
                ActivityUtils.startActivity(RegisteredActivity.class);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link text in common_blue, underlined.
                ds.setColor(getResources().getColor(R.color.common_blue));
                ds.setUnderlineText(true);
            }
        }).create());
    }

    @OnClick({ R.id.btn_login})
    public void onViewClicked() {
        phone = etPhone.getText().toString().trim();
        password = etPwd.getText().toString().trim();
        // Both fields must be non-empty after trimming, so whitespace-only input counts as empty.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
           login();
        } else {
            ToastUtils.showShort("填写项不能为空");
        }
    }

    private void login() {
        OkGo.<BaseResponse<LoginBean>>post("https://api.shopguide.example:8081/login")
                .params("userPhone", phone)
                .params("password", password)
                .params("noHeader", "")
                .execute(new JsonDialogCallback<BaseResponse<LoginBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<LoginBean>> response) {
                LoginBean loginBean = response.body().data;
                // With null data nothing is stored and no screen is opened.
                if (loginBean != null) {
                    ToastUtils.showShort("登录成功");
                    // These keys hold the login flag, user id, token, shop id and merchant type;
                    // code that reads them must use the same names.
                    SPUtils.getInstance().put("sp_islogin", "Y");
                    SPUtils.getInstance().put("userId",loginBean.getUserId());
                    SPUtils.getInstance().put("token",loginBean.getToken());
                    SPUtils.getInstance().put("shopid",loginBean.getShopId());
                    SPUtils.getInstance().put("merchantType",loginBean.getMerchantType());
                    ActivityUtils.startActivity(MainActivity.class);
                }
            }
        });
    }


    @OnClick(R.id.tv_wechat_login)
    public void wxLogin() {
        // Without the client app installed, a toast is shown and no request is sent.
        if (!MyApp.mWxApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
        } else {
            // The request carries a fixed scope and state string and is handed to the SDK client.
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            MyApp.mWxApi.sendReq(req);
        }
    }

}
