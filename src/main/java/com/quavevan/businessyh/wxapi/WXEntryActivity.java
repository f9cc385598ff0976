/*
 * Receives the results that WeChat returns to the app for login and share requests, and turns a
 * successful login into a session. onCreate builds a progress dialog and passes the launch intent
 * to the shared API object, with this activity as the handler for the result. A login code is
 * exchanged with WeChat for an openid and access token, and the openid is then posted to the shop
 * server's login endpoint. A 200 reply stores the session in shared preferences and opens the main
 * screen, while a 402 reply hands the openid and token to BindingPhoneActivity to link a phone
 * number. A finished share, a cancel or a denial shows a toast and closes the activity.
 */
package com.quavevan.businessyh.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.quavevan.businessyh.MainActivity;
import com.quavevan.businessyh.MyApp;
import com.quavevan.businessyh.login.LoginBean;
import com.quavevan.businessyh.net.callback.JsonCallback;
import com.quavevan.businessyh.net.response.BaseResponse;
import com.quavevan.businessyh.util.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Built in onCreate before the intent is handled, so it already exists when login() shows it.
     */
    private ProgressDialog dialog;

    /**
     * Compared with baseResp.getType(); 1 and 2 are the SDK's command types for an auth request
     * and a send-message request.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //微信分享
    /**
     * Filled in by getWechatOpenId and read by login() for the openid and access token.
     */
    private WeChatBean weChatBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog(this);
        MyApp.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.d(baseResp.errStr);
        LogUtils.d("错误码 : " + baseResp.errCode);
        // Error codes other than these three match no case, so nothing is shown and the activity
        // stays open.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // A success with any other type does nothing here.
                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        //拿到了微信返回的code
                        String code = ((SendAuth.Resp) baseResp).code;
                        LogUtils.d("code = " + code);

                        getWechatOpenId(code);
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        ToastUtils.showShort("微信分享成功");

                        finish();
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // A denial or cancel of any type other than a share is reported as a login
                // failure.
                if (RETURN_MSG_TYPE_SHARE == baseResp.getType()) {
                    ToastUtils.showShort("分享失败");
                } else {
                    ToastUtils.showShort("登录失败");
                }
                finish();
                break;
        }
    }

    private void getOpenId(String code) {
        PostRequest<String> postRequest = OkGo.<String>post("https://api.shop.example:8081/index/getOpenId")//
                .params("code", code);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String jsonData = response.body().toString();
                LogUtil.d(jsonData);
            }
        });
    }

    private void getWechatOpenId(String code) {
        // Uses the authorization_code grant; the JSON reply carries the openid and access_token
        // that WeChatBean exposes.
        OkGo.get("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="
                + code + "&grant_type=authorization_code")
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtil.e(body);
                        Gson gson = new Gson();
                        // Only an empty body gives null; any other JSON, including an error reply,
                        // produces a bean, and login() runs.
                        weChatBean = gson.fromJson(body, WeChatBean.class);
                        if (weChatBean != null) {
                            login();
                        }
                    }
                });
    }

    private void initDialog(Context context) {
        // A title-less spinner that a tap outside cannot close; it is shown only while the login
        // request runs.
        dialog = new ProgressDialog(context, AlertDialog.THEME_HOLO_LIGHT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("加载中...");
    }

    private void login() {
        // onFinish below hides the dialog however the request ends.
        dialog.show();
        PostRequest<BaseResponse<LoginBean>> postRequest = OkGo.<BaseResponse<LoginBean>>post("https://api.shop.example:8081/login")//
                .params("noHeader", "")
                .params("openId", weChatBean.getOpenid());
        postRequest.execute(new JsonCallback<BaseResponse<LoginBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<LoginBean>> response) {
                LoginBean loginBean = response.body().data;
                // With data present, 402 means the openid has no phone linked yet and 200 means an
                // account that is ready; other codes, or null data, leave the activity open with
                // nothing shown.
                if (loginBean != null) {
                    dialog.dismiss();
                    if (402 == response.body().code) {
                        //绑定手机号界面
                        Intent intent = new Intent(WXEntryActivity.this, BindingPhoneActivity.class);
                        // Same extra keys that BindingPhoneActivity.initData reads.
                        intent.putExtra("openid", weChatBean.getOpenid());
                        intent.putExtra("access_token", weChatBean.getAccess_token());
                        WXEntryActivity.this.startActivity(intent);
                        finish();
                    } else if (200 == response.body().code) {
                        ToastUtils.showShort("登录成功");
                        SPUtils.getInstance().put("sp_islogin", "Y");
                        SPUtils.getInstance().put("userId", loginBean.getUserId());
                        SPUtils.getInstance().put("token", loginBean.getToken());
                        SPUtils.getInstance().put("shopid", loginBean.getShopId());
                        SPUtils.getInstance().put("merchantType", loginBean.getMerchantType());
                        ActivityUtils.startActivity(MainActivity.class);
                        finish();
                    }
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This runs after success as well, where the dialog may already be hidden;
                // dismissing a dialog that is not showing has no effect.
                dialog.dismiss();
            }

            @Override
            public void onError(Response<BaseResponse<LoginBean>> response) {
                super.onError(response);
                // The activity closes on a network or parsing error after the base callback has
                // handled it.
                finish();
            }
        });
    }

}
