/*
 * Backend replacement (stand-in for the app's server): accounts. Registration and password reset by the
 * SMS stand-in, login by phone or WeChat openId, the plain WeChat sign-in stand-in (/sns/*), profile,
 * avatar upload, password change, the new-user red packet, bank cards, withdrawals and packet balances.
 */
package stubserver;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.map;
import static stubserver.StubServer.refuse;

final class AccountApi {
    private static final BigDecimal NEW_USER_PACKET = new BigDecimal("5.00");
    private final StubServer server;
    private final Store store;

    AccountApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    Object handle(StubServer.Req r) {
        switch (r.path) {
            case "/login": return login(r);
            case "/index/sendCode": return sendCode(r);
            case "/index/register": return register(r);
            case "/index/updateTelAndOpenId": return bindPhone(r);
            case "/index/getOpenId": return map("openid", openIdOf(r.need("code", "缺少code")));
            case "/index/uploadFile": return upload(r);
            case "/user/updPwd": return changePassword(r);
            case "/user/personal": return personal(store.user(r.param("userId")));
            case "/user/updInfo": {
                store.user(r.param("userId")).name = r.need("name", "请输入昵称");
                r.message = "修改成功";
                return map();
            }
            case "/bie/selUidBie": return store.user(r.param("userId")).gotNewPacket ? "1" : "0";
            case "/bie/inBie": return newUserPacket(r);
            case "/user/addBank": return addBank(r);
            case "/user/selBank": return store.user(r.param("userId")).banks;
            case "/user/addWithdraw": return withdraw(r);
            case "/user/selWithdraw": return withdrawals(r);
            case "/user/selUserHBGross": return packets(r);
            default: return StubServer.NONE;
        }
    }

    private Map<String, Object> loginBean(Store.User u) {
        String token = store.token();
        store.tokens.put(token, u.id);
        return map("userId", u.id, "token", token, "shopId", u.shopId, "merchantType", u.merchantType);
    }

    private Object login(StubServer.Req r) {
        String openId = r.param("openId");
        if (!openId.isEmpty() && r.param("userPhone").isEmpty()) {
            for (Store.User u : store.users.values()) {
                if (openId.equals(u.openId)) {
                    r.message = "登录成功";
                    return loginBean(u);
                }
            }
            throw new StubServer.ApiError(402, "请绑定手机号", map("userId", "", "token", "", "shopId", "", "merchantType", ""));
        }
        String phone = r.need("userPhone", "请输入手机号");
        String password = r.need("password", "请输入密码");
        Store.User u = store.byPhone(phone);
        if (u == null) {
            throw refuse("该手机号未注册");
        }
        if (!u.password.equals(password)) {
            throw refuse("密码错误");
        }
        r.message = "登录成功";
        return loginBean(u);
    }

    private static String phone(StubServer.Req r, String key) {
        String phone = r.param(key);
        if (!phone.matches("1\\d{10}")) {
            throw refuse("手机号格式不正确");
        }
        return phone;
    }

    /** The phone's owner proves it with the last code sent to it; a code is used once. */
    private void checkCode(StubServer.Req r, String phone) {
        if (!r.param("code").equals(store.codes.get(phone))) {
            throw refuse("验证码有误,请重试");
        }
        store.codes.remove(phone);
    }

    private Object sendCode(StubServer.Req r) {
        String phone = phone(r, "phone");
        String code = store.digits(6);
        server.sendSms(phone, "您的验证码：" + code);
        store.codes.put(phone, code);
        r.message = "验证码已发送";
        return map("code", code);
    }

    private Store.User newUser(String phone, String name) {
        Store.User u = new Store.User();
        u.id = store.newId();
        u.phone = phone;
        u.name = name;
        store.users.put(u.id, u);
        return u;
    }

    private void newPassword(Store.User u) {
        u.password = store.digits(6);
        server.sendSms(u.phone, "您的登录密码：" + u.password);
    }

    /** "register, reset password": creates the account or gives it a new password, sent by SMS. */
    private Object register(StubServer.Req r) {
        String phone = phone(r, "phone");
        checkCode(r, phone);
        Store.User u = store.byPhone(phone);
        r.message = u == null ? "注册成功,密码已通过短信发送" : "密码已重置,新密码已通过短信发送";
        newPassword(u == null ? newUser(phone, phone) : u);
        return map();
    }

    private Object bindPhone(StubServer.Req r) {
        String phone = phone(r, "userPhone");
        String openId = r.need("openId", "缺少openId");
        checkCode(r, phone);
        for (Store.User other : store.users.values()) {
            if (openId.equals(other.openId)) {
                other.openId = "";
            }
        }
        Store.User u = store.byPhone(phone);
        if (u == null) {
            String nick = r.param("wxNickName");
            u = newUser(phone, nick.isEmpty() ? phone : nick);
            newPassword(u);
        }
        u.openId = openId;
        r.message = "登录成功";
        return loginBean(u);
    }

    /** The WeChat stand-in's openid for an auth code: "o" + the first 16 hex digits of sha1(code). */
    static String openIdOf(String code) {
        try {
            byte[] sha = MessageDigest.getInstance("SHA-1").digest(code.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder("o");
            for (int i = 0; i < 8; i++) {
                b.append(String.format("%02x", sha[i]));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Plain stand-in of WeChat's sign-in service: bare JSON, no envelope. */
    Object wechat(StubServer.Req r) {
        // Only code is read here; appid, secret and grant_type are ignored, whereas WeChat's
        // access_token call checks the app's id and secret and refuses a code that was already
        // used. Here the same code can be sent any number of times and gives the same token data
        // each time.
        if ("/sns/oauth2/access_token".equals(r.path)) {
            String code = r.param("code");
            if (code.isEmpty()) {
                return map("errcode", 40029, "errmsg", "invalid code");
            }
            // The openid is worked out from the code, so each new code gives a different openid
            // even for the same person, unlike WeChat, where a user keeps one openid per app
            // across sign-ins.
            String openId = openIdOf(code);
            String token = store.token();
            // Nothing in this class removes or times out a token, so the stated expires_in of 7200
            // is not enforced, unlike WeChat, where the access token lapses after 7200 seconds.
            store.wxTokens.put(token, openId);
            // This refresh_token is not stored anywhere, and no path here takes it. A call to
            // WeChat's /sns/oauth2/refresh_token falls through to the invalid url reply below.
            return map("access_token", token, "expires_in", 7200, "refresh_token", store.token(), "openid", openId,
                    "scope", "snsapi_userinfo");
        }
        if ("/sns/userinfo".equals(r.path)) {
            String openId = store.wxTokens.get(r.param("access_token"));
            if (openId == null || !openId.equals(r.param("openid"))) {
                return map("errcode", 40001, "errmsg", "invalid credential");
            }
            // Only openid, nickname and an empty headimgurl are returned. WeChat's userinfo also
            // gives sex, province, city, country and privilege. The nickname here is made from the
            // openid's last four characters rather than taken from an account.
            return map("openid", openId, "nickname", "微信用户" + openId.substring(openId.length() - 4), "headimgurl", "");
        }
        // Any other /sns path gets this error, including calls that WeChat's sign-in service
        // answers, such as refreshing or checking a token.
        return map("errcode", 40066, "errmsg", "invalid url");
    }

    private Object upload(StubServer.Req r) {
        StubServer.Upload file = r.files.get("file");
        if (file == null) {
            throw refuse("请选择文件");
        }
        Store.User u = "userImg".equals(r.param("name")) ? store.user(r.param("id")) : null;
        String path = server.saveUpload(file);
        if (u != null) {
            u.avatar = path;
        }
        r.message = "上传成功";
        return path;
    }

    private Object changePassword(StubServer.Req r) {
        Store.User u = store.user(r.param("userId"));
        String old = r.need("oldPwd", "请输入原密码");
        String fresh = r.need("newPwd", "请输入新密码");
        if (!u.password.equals(old)) {
            throw refuse("原密码错误");
        }
        u.password = fresh;
        r.message = "密码修改成功";
        return map();
    }

    private Object personal(Store.User u) {
        Store.Shop shop = u.shopId.isEmpty() ? null : store.shop(u.shopId);
        BigDecimal total = u.general;
        for (BigDecimal v : u.shopPackets.values()) {
            total = total.add(v);
        }
        boolean pledged = shop != null && !"0".equals(shop.pledge);
        return map("userId", u.id, "name", u.name, "phone", u.phone, "avatar", u.avatar,
                "assetPrice", Store.fmt(u.assetPrice), "spBalance", Store.fmt(u.spBalance), "balance", Store.fmt(u.general),
                "totalBie", Store.fmt(total), "pledge", pledged ? shop.pledge : "0", "isPledge", pledged ? "1" : "0",
                "returnRatio", shop == null ? "0" : shop.returnRatio, "assetPriceGross", Store.fmt(u.assetPriceGross),
                "merchantType", u.merchantType, "shopId", u.shopId);
    }

    private Object newUserPacket(StubServer.Req r) {
        Store.User u = store.user(r.param("userId"));
        if (u.gotNewPacket) {
            throw refuse("您已领取过新人红包");
        }
        u.gotNewPacket = true;
        u.general = u.general.add(NEW_USER_PACKET);
        r.message = "领取成功";
        return map("newPrice", Store.fmt(NEW_USER_PACKET));
    }

    private Object addBank(StubServer.Req r) {
        Store.User u = store.user(r.param("userId"));
        String account = r.need("bankAccount", "请输入银行卡号");
        String type = r.param("bankType");
        if (!type.matches("[0-4]")) {
            throw refuse("请选择银行");
        }
        Map<String, String> card = null;
        for (Map<String, String> c : u.banks) {
            if (c.get("bankAccount").equals(account)) {
                card = c;
            }
        }
        if (card == null) {
            card = new LinkedHashMap<>();
            u.banks.add(card);
        }
        card.put("bankAccount", account);
        card.put("bankType", type);
        card.put("bankName", r.need("bankName", "请输入持卡人姓名"));
        card.put("bankAddress", r.need("bankAddress", "请输入开户行"));
        r.message = "添加成功";
        return map();
    }

    private Object withdraw(StubServer.Req r) {
        Store.User u = store.user(r.param("userId"));
        String type = r.param("withdrawType");
        if (!type.matches("[01]")) {
            throw refuse("提现类型有误");
        }
        BigDecimal amount = Store.money(r.need("withdrawPrice", "请填写提现金额"), "提现金额有误");
        if (amount.signum() <= 0) {
            throw refuse("提现金额必须大于0");
        }
        BigDecimal available = "0".equals(type) ? u.assetPrice : u.spBalance;
        if (amount.compareTo(available) > 0) {
            throw refuse("提现金额不能大于可提现金额");
        }
        Map<String, String> card = null;
        for (Map<String, String> c : u.banks) {
            if (c.get("bankAccount").equals(r.param("bankAccount"))) {
                card = c;
            }
        }
        if (card == null) {
            throw refuse("请选择提现账户");
        }
        if ("0".equals(type)) {
            u.assetPrice = available.subtract(amount);
        } else {
            u.spBalance = available.subtract(amount);
        }
        Map<String, String> record = new LinkedHashMap<>();
        record.put("withdraTime", Store.now());
        record.put("withdrawPrice", Store.fmt(amount));
        record.put("bankType", card.get("bankType"));
        record.put("account", card.get("bankAccount"));
        record.put("auditType", "0");
        record.put("withdrawType", type);
        u.withdraws.add(0, record);
        r.message = "提现申请已提交";
        return map();
    }

    private Object withdrawals(StubServer.Req r) {
        Store.User u = store.user(r.param("userId"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> w : u.withdraws) {
            if (r.param("withdrawType").isEmpty() || w.get("withdrawType").equals(r.param("withdrawType"))) {
                rows.add(w);
            }
        }
        return map("records", Store.page(rows, r.num("current", 1), r.num("size", 10)), "total", String.valueOf(rows.size()));
    }

    private Object packets(StubServer.Req r) {
        Store.User u = store.user(r.param("userId"));
        List<Object> rows = new ArrayList<>();
        BigDecimal sum = Store.ZERO;
        for (Map.Entry<String, BigDecimal> e : u.shopPackets.entrySet()) {
            if (e.getValue().signum() > 0) {
                rows.add(map("shopId", e.getKey(), "shopName", store.shop(e.getKey()).shopName, "shopAssetPrice", Store.fmt(e.getValue())));
                sum = sum.add(e.getValue());
            }
        }
        return map("shopAssetPrice", Store.fmt(sum), "balance", Store.fmt(u.general),
                "page", map("records", Store.page(rows, r.num("current", 1), r.num("size", 10)), "total", String.valueOf(rows.size())));
    }
}
