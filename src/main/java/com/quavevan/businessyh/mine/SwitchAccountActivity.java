/*
 * Logs in with a different account and restarts the main screen under the new session. initData
 * turns a text view into a blue, underlined "新用户注册" link that opens RegisteredActivity. A confirm
 * tap copies the trimmed account and password into fields, rejects empty values and calls login.
 * On a response with data, login saves the session values to SPUtils and recreates MainActivity.
 * account and password are shared between onViewClicked and login, so login always sends the
 * values from the latest tap.
 */
package com.quavevan.businessyh.mine;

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
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.login.LoginBean;
import com.quavevan.businessyh.login.RegisteredActivity;
import com.quavevan.businessyh.net.callback.JsonDialogCallback;
import com.quavevan.businessyh.net.response.BaseResponse;
import com.quavevan.businessyh.widget.button.StateButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class SwitchAccountActivity extends BaseActivity {

    /**
     * Bound to the rt_old_pwd view; its trimmed text is sent as userPhone.
     */
    @BindView(R.id.rt_old_pwd)
    EditText etAccount;
    /**
     * Bound to the rt_new_pwd view; its trimmed text is sent as password.
     */
    @BindView(R.id.rt_new_pwd)
    EditText etPwd;
    @BindView(R.id.btn_sure)
    StateButton btnSure;
    @BindView(R.id.tv_registered)
    TextView tvRegistered;
    private String account;
    private String password;
    @BindView(R.id.topbar)
    QMUITopBar topbar;


    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_switchaccount;
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setDefaultTopbar(topbar, "切换账号", true);
    }

    @Override
    public void initData() {
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, and
        // the link would not respond.
        tvRegistered.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a tapped link from showing a coloured background.
        tvRegistered.setHighlightColor (ContextCompat.getColor(this,android.R.color.transparent) );
        tvRegistered.setText(new SpanUtils()
                .append("新用户注册")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ActivityUtils.startActivity(RegisteredActivity.class);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.common_blue));
                        ds.setUnderlineText(true);
                    }
                }).create());
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        account = etAccount.getText().toString().trim();
        password = etPwd.getText().toString().trim();
        // Only emptiness is checked here, and the same message is shown whether the account or the
        // password is blank.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtils.showShort("账号或者密码不正确");
            return;
        }
        login();
    }


    /**
     * 登录网络请求
     */
    private void login() {
        PostRequest<BaseResponse<LoginBean>> request = OkGo.<BaseResponse<LoginBean>>post("https://api.shop-backend.example:8081/login")
                .params("userPhone", account)
                .params("password", password)
                .params("noHeader", "");
        request.execute(new JsonDialogCallback<BaseResponse<LoginBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<LoginBean>> response) {
                LoginBean data = response.body().data;
                // With null data no session values are stored and the current screen stays open.
                if (data != null) {
                    ToastUtils.showShort("切换成功");
                    // These keys form the logged-in session. "shopid", for example, is later read
                    // by SetOfferActivity when it posts an offer.
                    SPUtils.getInstance().put("sp_islogin", "Y");
                    SPUtils.getInstance().put("userId", data.getUserId());
                    SPUtils.getInstance().put("token", data.getToken());
                    SPUtils.getInstance().put("shopid", data.getShopId());
                    SPUtils.getInstance().put("merchantType", data.getMerchantType());
                    // Any open MainActivity is finished before a new one starts, so the main
                    // screen is built from the session values just saved.
                    ActivityUtils.finishActivity(MainActivity.class);
                    ActivityUtils.startActivity(MainActivity.class);
                }

            }
        });
    }

}
