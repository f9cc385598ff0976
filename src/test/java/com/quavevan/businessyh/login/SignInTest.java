/*
 * Runs sign-in flows end to end: app start, SMS registration, password login, WeChat sign-in with
 * phone binding, account switching, password change, a stale token, and input refusals. Tests
 * start screens, fill and tap them through the base helpers, read the stored session
 * ("sp_islogin", "token", "userId") through SPUtils, and confirm results with the backend through
 * post. SMS codes and passwords are read with lastSms and taken from the message's last six
 * characters. wechatReply fakes WeChat's answer by sending a SendAuth response through the WeChat
 * SDK as if from the WeChat package, and hands back the intent that send produced.
 */
package com.quavevan.businessyh.login;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.quavevan.businessyh.AppTestCase;
import com.quavevan.businessyh.MainActivity;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.mine.PwdResetActivity;
import com.quavevan.businessyh.mine.SwitchAccountActivity;
import com.quavevan.businessyh.wxapi.BindingPhoneActivity;
import com.quavevan.businessyh.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in: start, register, log in, WeChat sign-in and binding, switch account, change password, lost token. */
public class SignInTest extends AppTestCase {

    @Test
    public void loggedInStartShowsHomeTab() {
        registerAndLogin("13800000011");
        MainActivity main = start(MainActivity.class);
        assertFalse(main.isFinishing());
        // When logged in, the home fragment is shown and the mine fragment is present but hidden.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("mine").isHidden());
    }

    @Test
    public void registerBySmsCode() {
        RegisteredActivity reg = start(RegisteredActivity.class);
        Button code = reg.findViewById(R.id.btn_code);
        type(reg, R.id.et_phone, "13800000021");
        code.performClick();
        // Waits for the request dialog to close before checking the countdown on the code button.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The countdown reads 60s or 59s, depending on whether a tick has already run.
        assertTrue(code.getText().toString().matches("(60|59)s"));
        assertFalse(code.isEnabled());
        // Moves the looper clock 60 seconds ahead, so the countdown ends and the button is enabled
        // again with its original text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", code.getText().toString());
        assertTrue(code.isEnabled());
        String sms = lastSms("13800000021");
        // Registering with only the phone and no code is refused with 500.
        assertEquals(500, post("/index/register", null, "phone", "13800000021").get("code").getAsInt());
        type(reg, R.id.et_code, sms.substring(sms.length() - 6));
        click(reg, R.id.btn_registered);
        waitForToast("注册成功");
        assertTrue(reg.isFinishing());
        // A second SMS, sent after registering, carries the login password in its last six
        // characters.
        String pwd = lastSms("13800000021");
        assertTrue(pwd.contains("登录密码"));
        assertEquals(200, post("/login", null, "userPhone", "13800000021", "password",
                pwd.substring(pwd.length() - 6)).get("code").getAsInt());
    }

    @Test
    public void loginWithPhoneAndPassword() {
        String password = registerAndLogin("13800000031").get("password").getAsString();
        // Clears the stored session so the login screen starts as if logged out.
        clearPreferences();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.rt_phone, "13800000031");
        type(login, R.id.et_pwd, password);
        click(login, R.id.btn_login);
        waitForToast("登录成功");
        assertEquals("Y", SPUtils.getInstance().getString("sp_islogin"));
        // The token and userId saved by the login screen are accepted by the backend.
        assertEquals(200, post("/user/personal", SPUtils.getInstance().getString("token"),
                "userId", SPUtils.getInstance().getString("userId")).get("code").getAsInt());
        assertFalse(startNext(MainActivity.class).isFinishing());
    }

    @Test
    public void wechatSignInBindsPhoneThenLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_wechat_login);
        // No WeChat app is installed in the test environment, so tapping WeChat sign-in only shows
        // a toast.
        waitForToast("您还未安装微信客户端");
        // A cancelled reply shows the failed-login toast and closes WXEntryActivity.
        WXEntryActivity cancelled = start(WXEntryActivity.class, wechatReply(null, BaseResp.ErrCode.ERR_USER_CANCEL));
        waitForToast("登录失败");
        assertTrue(cancelled.isFinishing());

        WXEntryActivity wx = start(WXEntryActivity.class, wechatReply("13800000041-wx"));
        // A WeChat account with no phone yet closes the entry screen and opens phone binding.
        waitUntil(wx::isFinishing);
        BindingPhoneActivity bind = startNext(BindingPhoneActivity.class);
        type(bind, R.id.rt_phone, "13800000041");
        click(bind, R.id.btn_code);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        String sms = lastSms("13800000041");
        // The binding call without an SMS code is refused with 500.
        assertEquals(500, post("/index/updateTelAndOpenId", null, "userPhone", "13800000041", "openId", "o1").get("code").getAsInt());
        type(bind, R.id.et_code, sms.substring(sms.length() - 6));
        click(bind, R.id.btn_sure);
        waitForToast("登录成功");
        String token = SPUtils.getInstance().getString("token");
        JsonObject me = post("/user/personal", token, "userId", SPUtils.getInstance().getString("userId"));
        // The account is created with a name that starts with 微信用户.
        assertTrue(me.getAsJsonObject("data").get("name").getAsString().startsWith("微信用户"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // After clearing the session, signing in again with the same WeChat code logs straight
        // into the same user, with no binding step.
        clearPreferences();
        wx = start(WXEntryActivity.class, wechatReply("13800000041-wx"));
        waitUntil(wx::isFinishing);
        assertEquals(me.getAsJsonObject("data").get("userId").getAsString(), SPUtils.getInstance().getString("userId"));
        startNext(MainActivity.class);
    }

    @Test
    public void switchAccountRestartsMain() {
        JsonObject other = registerAndLogin("13800000052");
        registerAndLogin("13800000051");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_tab_mine);
        click(main, R.id.tv_switch_account);
        SwitchAccountActivity sw = startNext(SwitchAccountActivity.class);
        // The rt_old_pwd field takes the other account's phone and rt_new_pwd its password.
        type(sw, R.id.rt_old_pwd, "13800000052");
        type(sw, R.id.rt_new_pwd, other.get("password").getAsString());
        click(sw, R.id.btn_sure);
        waitForToast("切换成功");
        // A successful switch finishes the current main screen, stores the other userId and starts
        // a new MainActivity.
        assertTrue(main.isFinishing());
        assertEquals(other.get("userId").getAsString(), SPUtils.getInstance().getString("userId"));
        startNext(MainActivity.class);
    }

    @Test
    public void changePasswordThenLogInWithIt() {
        String old = registerAndLogin("13800000061").get("password").getAsString();
        PwdResetActivity reset = start(PwdResetActivity.class);
        type(reset, R.id.et_old_pwd, old);
        type(reset, R.id.et_new_pwd, "138new");
        type(reset, R.id.et_new_pwdagain, "138new");
        click(reset, R.id.btn_sure);
        waitForToast("密码修改成功");
        assertTrue(reset.isFinishing());
        assertEquals(200, post("/login", null, "userPhone", "13800000061", "password", "138new").get("code").getAsInt());
        // After the change the old password is refused.
        assertEquals(500, post("/login", null, "userPhone", "13800000061", "password", old).get("code").getAsInt());
    }

    @Test
    public void unknownTokenReturnsToLogin() {
        // Fakes a logged-in session whose token the backend does not know.
        SPUtils.getInstance().put("sp_islogin", "Y");
        SPUtils.getInstance().put("userId", "1");
        SPUtils.getInstance().put("token", "expired");
        SPUtils.getInstance().put("merchantType", "1");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_tab_mine);
        // Opening the mine tab sends a request with that token. Its answer finishes main and opens
        // the login screen.
        waitUntil(main::isFinishing);
        startNext(LoginActivity.class);
    }

    @Test
    public void refusals() {
        RegisteredActivity reg = start(RegisteredActivity.class);
        // A seven-digit phone is refused with a format toast.
        type(reg, R.id.et_phone, "1380000");
        click(reg, R.id.btn_code);
        waitForToast("手机号格式不正确");

        registerAndLogin("13800000071");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_login);
        waitForToast("填写项不能为空");
        type(login, R.id.rt_phone, "13800000071");
        type(login, R.id.et_pwd, "wrong");
        click(login, R.id.btn_login);
        // A backend refusal is shown as its code and message, joined by a colon.
        waitForToast("500:密码错误");

        PwdResetActivity reset = start(PwdResetActivity.class);
        type(reset, R.id.et_old_pwd, "a");
        type(reset, R.id.et_new_pwd, "b");
        type(reset, R.id.et_new_pwdagain, "c");
        click(reset, R.id.btn_sure);
        // The two new passwords differ, so the change is refused.
        waitForToast("两次新密码输入不一致");
    }

    /** The intent WeChat starts WXEntryActivity with, carrying a SendAuth reply with this code. */
    private Intent wechatReply(String code) {
        return wechatReply(code, BaseResp.ErrCode.ERR_OK);
    }

    private Intent wechatReply(String code, int errCode) {
        // Builds a SendAuth response with the given code and error code and writes it into a
        // bundle for the SDK to carry.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // Targets the app's own wxapi.WXEntryActivity, the class the SDK starts with the reply.
        args.targetClassName = args.targetPkgName + ".wxapi.WXEntryActivity";
        args.bundle = bundle;
        args.token = "com.tencent.mm.openapi.token";
        // The wrapper reports the WeChat package name as its own, so the message goes out as if
        // sent from WeChat.
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // Takes the intent that send started and adds the same token under wx_token_key.
        return nextStarted().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }
}
