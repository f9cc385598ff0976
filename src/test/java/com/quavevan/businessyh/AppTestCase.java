package com.quavevan.businessyh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one backend replacement for the whole run, the app pointed at it with
 * server.root, activities built as the host builds them and destroyed after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static StubServer server;
    private static final OkHttpClient http = new OkHttpClient();
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("server.root", "http://127.0.0.1:" + server.port());
    }

    @Before
    public void clearPreferences() {
        RuntimeEnvironment.getApplication().getSharedPreferences("spUtils", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @After
    public void destroyActivities() {
        // Replies still on their way would otherwise reach screens that are already destroyed.
        waitUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> c = controllers.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** Starts the activity that the app asked for last, as the host would. */
    protected <T extends Activity> T startNext(Class<T> cls) {
        Intent intent = nextStarted();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName()))
            fail("expected " + cls.getSimpleName() + " to be started, got " + intent);
        return start(cls, intent);
    }

    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets requests finish and their callbacks run on the main looper until the condition holds. */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not reached in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected void waitForToast(String text) {
        waitUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then lets the main looper run so that ButterKnife's debouncing takes the next click. */
    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitUntil(() -> true);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the view's TextViews, in order, one a line. */
    protected static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    /** Requests for a page after the first (a "current" other than 1). */
    protected static final Predicate<Request> LATER_PAGE = request -> {
        if (!(request.body() instanceof FormBody)) return false;
        FormBody form = (FormBody) request.body();
        for (int i = 0; i < form.size(); i++)
            if ("current".equals(form.name(i)) && !"1".equals(form.value(i))) return true;
        return false;
    };

    /** Runs the step while the app's requests that match fail as on a broken network ("网络异常"). */
    protected static void networkFails(Predicate<Request> failing, Runnable step) {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            if (failing.test(chain.request())) throw new IOException("网络异常");
            return chain.proceed(chain.request());
        }).build());
        try {
            step.run();
        } finally {
            OkGo.getInstance().setOkHttpClient(client);
        }
    }

    /** The row at this adapter position, scrolled into view and laid out in a 480 x 800 list. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list's last row, the load-more footer, brought into view: binding it asks for the next page. */
    protected static TextView footer(RecyclerView list) {
        return (TextView) row(list, list.getAdapter().getItemCount() - 1);
    }

    /** Brings the footer into view while the next page fails: it must say so, and a tap then asks again. */
    protected void loadMoreFailsThenRetry(RecyclerView list) {
        networkFails(LATER_PAGE, () -> waitUntil(() -> "加载失败,点击重试".contentEquals(footer(list).getText())));
        footer(list).performClick();
        footer(list);
    }

    /** Calls the backend directly (for setup and for checking its state); returns the envelope. */
    protected static JsonObject post(String path, String token, String... keyValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) form.add(keyValues[i], keyValues[i + 1]);
        Request.Builder request = new Request.Builder()
                .url("http://127.0.0.1:" + server.port() + path).post(form.build());
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (okhttp3.Response response = http.newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The last text the SMS stand-in "sent" to this phone. */
    protected static String lastSms(String phone) {
        List<String> log = server.smsLog();
        for (int i = log.size() - 1; i >= 0; i--) if (log.get(i).contains(phone)) return log.get(i);
        return null;
    }

    /** Registers the phone on the backend and logs in as the app does; returns the login data. */
    protected static JsonObject registerAndLogin(String phone) {
        String code = post("/index/sendCode", null, "phone", phone).getAsJsonObject("data").get("code").getAsString();
        post("/index/register", null, "phone", phone, "code", code);
        String sms = lastSms(phone);
        return login(phone, sms.substring(sms.length() - 6));
    }

    /** A registered user who owns a new shop of category "1" near the seed's shops. */
    protected static JsonObject registerMerchant(String phone) {
        JsonObject user = registerAndLogin(phone);
        post("/shop/addShop", user.get("token").getAsString(), "userId", user.get("userId").getAsString(),
                "shopName", "店" + phone, "shopPhone", phone, "shopType", "1", "shopAddress", "测试路1号",
                "lng", "113.3245", "lat", "23.1200");
        return login(phone, user.get("password").getAsString());
    }

    /** Logs in on the backend and writes the SharedPreferences keys the app's login writes. */
    protected static JsonObject login(String phone, String password) {
        JsonObject data = post("/login", null, "userPhone", phone, "password", password).getAsJsonObject("data");
        SPUtils.getInstance().put("sp_islogin", "Y");
        SPUtils.getInstance().put("userId", data.get("userId").getAsString());
        SPUtils.getInstance().put("token", data.get("token").getAsString());
        SPUtils.getInstance().put("shopid", data.get("shopId").getAsString());
        SPUtils.getInstance().put("merchantType", data.get("merchantType").getAsString());
        data.addProperty("password", password);
        return data;
    }
}
