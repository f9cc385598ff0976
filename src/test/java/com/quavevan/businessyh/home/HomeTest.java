/*
 * Drives the home tab inside MainActivity against the test backend. Each test registers a fresh
 * phone, sets the device position through system properties, starts MainActivity and waits for the
 * first ten nearby shops. Expected values are read back from the server with post, so the
 * assertions follow its data and order rather than fixed lists. Helpers reach into the fragment's
 * adapter, the refresh layout's private no-more-data flag and the view tree. clearLocation resets
 * the position properties after every test.
 */
package com.quavevan.businessyh.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavevan.businessyh.AppTestCase;
import com.quavevan.businessyh.MainActivity;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.home.common.ShopListAdapter;
import com.quavevan.businessyh.home.common.ShopListBean;
import com.quavevan.businessyh.home.map.MapActivity;
import com.quavevan.businessyh.home.sort.SortShopListActivity;
import com.quavevan.businessyh.mine.entry.ChoosePositionActivity;
import com.quavevan.businessyh.services.UpdateIntentService;
import com.quavevan.businessyh.widget.MarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, run in MainActivity as the app joins it (phones 139...). */
public class HomeTest extends AppTestCase {
    private MainActivity main;

    /**
     * The position goes into system properties before MainActivity starts, so the first shop
     * request already uses it; a null street leaves that property unset. Returns once the first
     * page of ten shops is in the adapter.
     */
    private HomeFragment startHome(String phone, String street) {
        registerAndLogin(phone);
        System.setProperty("longitude", "113.3246");
        System.setProperty("latitude", "23.1200");
        if (street != null) System.setProperty("street", street);
        main = start(MainActivity.class);
        // The home tab is looked up by the tag under which MainActivity adds it.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        waitUntil(() -> shops(home).size() == 10);
        return home;
    }

    @After
    public void clearLocation() {
        // System properties live for the whole JVM, so a test passing a null street would
        // otherwise see the previous test's street.
        for (String key : new String[]{"longitude", "latitude", "street", "address"}) System.clearProperty(key);
    }

    private static List<ShopListBean.RecordsBean> shops(HomeFragment home) {
        // The adapter's own list: changing it changes what the list shows once the adapter is
        // notified.
        return ((ShopListAdapter) home.recyclerview.getAdapter()).getData();
    }

    private static boolean noMoreData(SmartRefreshLayout layout) {
        try {
            // SmartRefreshLayout keeps its no-more-data state in a private field, read here by
            // reflection; a missing field fails the test with an AssertionError.
            java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField("mNoMoreData");
            f.setAccessible(true);
            return f.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; null when none
     * matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The ids of every shop the server lists for these parameters, in its order. */
    private static List<String> serverIds(String... params) {
        List<String> all = new ArrayList<>(Arrays.asList(params));
        // Size 100 makes the server return the whole list in one page, the reference for what the
        // app collects page by page.
        all.addAll(Arrays.asList("size", "100"));
        JsonArray rows = post("/index/shop/selList", null, all.toArray(new String[0])).getAsJsonObject("data").getAsJsonArray("records");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) ids.add(rows.get(i).getAsJsonObject().get("id").getAsString());
        return ids;
    }

    private static List<String> ids(List<ShopListBean.RecordsBean> shops) {
        List<String> ids = new ArrayList<>();
        for (ShopListBean.RecordsBean shop : shops) ids.add(shop.getId());
        return ids;
    }

    private static View cell(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Unlimited measure specs and a 1000 x 3000 layout put the scrolled-to row on screen, so
        // its holder exists.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void fixFillsLocationAndNearbyShopsThenRefreshAndLoadMore() {
        HomeFragment home = startHome("13900000001", "体育西路");
        Banner banner = (Banner) main.findViewById(R.id.banner);
        assertEquals("体育西路", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        List<String> nearest = serverIds("lng", "113.3246", "lat", "23.1200");
        // The first page is the ten shops nearest the position, in the server's order.
        assertEquals(nearest.subList(0, 10), ids(shops(home)));

        // A failed page ends the load, so scrolling back down asks for it again.
        networkFails(LATER_PAGE, () -> {
            // Scrolling to the end asks for page two, which fails, while the first page stays.
            home.recyclerview.scrollBy(0, 100000);
            waitForToast("网络异常");
        });
        // A small scroll up leaves the bottom, so the next scroll down asks for that page again.
        home.recyclerview.scrollBy(0, -100);
        // Each pass scrolls to the end and waits for more rows or the end flag; equality with the
        // full server list then shows the failed page was neither lost nor doubled.
        while (!noMoreData(home.smartRefreshLayout)) {
            int before = shops(home).size();
            home.recyclerview.scrollBy(0, 100000);
            waitUntil(() -> shops(home).size() > before || noMoreData(home.smartRefreshLayout));
        }
        assertEquals(nearest, ids(shops(home)));

        // Pulled down while the list is scrolled down, or by less than the header's height: no refresh.
        View header = home.smartRefreshLayout.getChildAt(0);
        // The header's height is the pull threshold: the later pull + 10 refreshes, pull / 2 does
        // not.
        int pull = header.getLayoutParams().height;
        // The list is still scrolled to its end here, so even a double pull leaves the header
        // hidden.
        drag(home.smartRefreshLayout, pull * 2);
        assertEquals(View.GONE, header.getVisibility());
        home.recyclerview.scrollBy(0, -100000);
        drag(home.smartRefreshLayout, pull / 2);
        assertEquals(View.GONE, header.getVisibility());

        // A new shop at the test position's own coordinates must come first after a refresh.
        JsonObject owner = registerAndLogin("13900000008");
        post("/shop/addShop", owner.get("token").getAsString(), "userId", owner.get("userId").getAsString(), "shopName", "新店",
                "shopPhone", "13900000008", "shopType", "1", "shopAddress", "体育西路", "lng", "113.3246", "lat", "23.1200");
        // Emptying the banner shows whether the refresh loads banners again: it must get back two
        // children.
        banner.removeAllViews();
        drag(home.smartRefreshLayout, pull + 10);
        waitUntil(() -> shops(home).size() == 10 && banner.getChildCount() == 2);
        assertEquals("新店", shops(home).get(0).getShopName());
        // A refresh clears the end flag left by the last page.
        assertFalse(noMoreData(home.smartRefreshLayout));
    }

    /** A finger put down near the top of the view and moved straight down by distance pixels. */
    private static void drag(View view, int distance) {
        // All events share one timestamp and moves come every 5 px: distance 20 moves at y 10, 15,
        // 20 and 25 and lifts at 30.
        long time = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 10; y < 10 + distance; y += 5)
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
    }

    @Test
    public void bannersCategoriesAndNoticesShowTheServers() {
        startHome("13900000002", null);
        Banner banner = (Banner) main.findViewById(R.id.banner);
        RecyclerView sorts = (RecyclerView) main.findViewById(R.id.recyclerview_sort);
        MarqueeView marquee = (MarqueeView) main.findViewById(R.id.marqueeView);
        JsonArray banners = post("/index/banner/selList", null).getAsJsonArray("data");
        JsonArray notices = post("/index/notice/selList", null).getAsJsonArray("data");
        JsonArray categories = post("/index/shop/type/selList", null).getAsJsonArray("data");
        // Counts first; texts and images are checked once the views exist.
        waitUntil(() -> banner.getChildCount() == banners.size() && marquee.getChildCount() == notices.size()
                && sorts.getAdapter().getItemCount() == categories.size());
        for (int i = 0; i < notices.size(); i++)
            assertEquals(notices.get(i).getAsJsonObject().get("noticeContent").getAsString(), ((TextView) marquee.getChildAt(i)).getText().toString());
        for (int i = 0; i < categories.size(); i++)
            assertEquals(categories.get(i).getAsJsonObject().get("sortName").getAsString(),
                    ((TextView) cell(sorts, i).findViewById(R.id.tv_sort)).getText().toString());
        // Images arrive after the views, so this waits again for the first two banners and the
        // first category icon.
        waitUntil(() -> ((ImageView) banner.getChildAt(0)).getDrawable() != null && ((ImageView) banner.getChildAt(1)).getDrawable() != null
                && ((ImageView) cell(sorts, 0).findViewById(R.id.iv_sort)).getDrawable() != null);
    }

    @Test
    public void categoryOpensItsShopListWithPagingAndEmptyView() {
        // Adds category-1 merchants until the server holds more than ten, so the category needs a
        // second page: with 8 on the server, i runs from 0 to 2 and stops at 11.
        for (int i = 0; serverIds("shopType", "1").size() <= 10; i++) registerMerchant("1390000020" + i);
        startHome("13900000007", null);
        RecyclerView sorts = (RecyclerView) main.findViewById(R.id.recyclerview_sort);
        waitUntil(() -> sorts.getAdapter().getItemCount() == 3);
        cell(sorts, 0).performClick();
        SortShopListActivity sort = startNext(SortShopListActivity.class);
        // The category's name is expected in the title bar.
        assertTrue(withText(sort.findViewById(R.id.topbar), "美食") != null);
        RecyclerView list = (RecyclerView) sort.findViewById(R.id.recyclerview);
        ShopListAdapter adapter = (ShopListAdapter) list.getAdapter();
        waitUntil(() -> adapter.getData().size() == 10);
        // The retry must go on paging until the footer reports no more data.
        loadMoreFailsThenRetry(list);
        waitUntil(() -> withText(cell(list, list.getAdapter().getItemCount() - 1), "没有更多数据") != null);
        // The collected list equals the server's category list for this position, so the failed
        // page was asked for again and kept once.
        assertEquals(serverIds("shopType", "1", "lng", "113.3246", "lat", "23.1200"), ids(adapter.getData()));

        cell(sorts, 2).performClick();
        RecyclerView empty = (RecyclerView) startNext(SortShopListActivity.class).findViewById(R.id.recyclerview);
        // The third category has no shops: a single row, the empty-state view.
        waitUntil(() -> empty.getAdapter().getItemCount() == 1 && withText(cell(empty, 0), "暂无数据") != null);
    }

    @Test
    public void chosenPositionShowsItsAddressAndReloadsTheList() {
        HomeFragment home = startHome("13900000003", null);
        main.findViewById(R.id.tv_location).performClick();
        ChoosePositionActivity choose = startNext(ChoosePositionActivity.class);
        ((MapView) choose.findViewById(R.id.map)).setCenter(23.160469, 113.400717);
        choose.findViewById(R.id.btn_jump).performClick();
        assertEquals("113.400717,23.160469", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        waitUntil(() -> "8".equals(shops(home).get(0).getId()));
    }

    @Test
    public void callAndNavigateFromTheHomeList() {
        HomeFragment home = startHome("13900000004", null);
        ShopListBean.RecordsBean first = shops(home).get(0);
        // Row 1 holds shop 0: the adapter has one row ahead of the shops.
        cell(home.recyclerview, 1).findViewById(R.id.tv_phone).performClick();
        // nextStarted takes the intent off the queue, so the later assertNull sees only intents
        // from later clicks.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + first.getShopPhone(), dial.getDataString());

        cell(home.recyclerview, 1).findViewById(R.id.tv_navigation).performClick();
        MapActivity map = startNext(MapActivity.class);
        MapView mapView = (MapView) map.findViewById(R.id.map);
        // The map centres on the shop and marks both the shop and the user.
        assertEquals(Double.parseDouble(first.getLat()), mapView.getCenterLatitude(), 1e-9);
        assertEquals(Arrays.asList("商家位置", "我的位置"), mapView.getMarkerTitles());

        // A shop with an empty phone and longitude replaces the first one; both actions must then
        // only show a toast.
        shops(home).set(0, new Gson().fromJson("{\"id\":\"0\",\"shopPhone\":\"\",\"lng\":\"\",\"lat\":\"23.1\"}", ShopListBean.RecordsBean.class));
        home.recyclerview.getAdapter().notifyDataSetChanged();
        cell(home.recyclerview, 1).findViewById(R.id.tv_phone).performClick();
        assertEquals("手机号有误,请重试", ShadowToast.getTextOfLatestToast());
        cell(home.recyclerview, 1).findViewById(R.id.tv_navigation).performClick();
        assertEquals("坐标有误,请重试", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void newServerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        startHome("13900000005", null);
        JsonObject version = post("/index/version", null).getAsJsonObject("data");
        Dialog dialog = null;
        // The last shown dialog that carries the update title is taken; its message must be the
        // server's.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (withText(d.getWindow().getDecorView(), "版本更新") != null) dialog = d;
        assertTrue(withText(dialog.getWindow().getDecorView(), version.get("updatemessage").getAsString()) != null);
        withText(dialog.getWindow().getDecorView(), "确定").performClick();

        // Confirming starts the download service with the server's URL as downUrl.
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(version.get("updateurl").getAsString(), update.getStringExtra("downUrl"));
        // Robolectric records started services without running them, so this one is built and
        // started here.
        UpdateIntentService service = Robolectric.buildService(UpdateIntentService.class, update).create().get();
        service.onStartCommand(update, 0, 1);
        Intent[] install = new Intent[1];
        // A finished download ends in an install intent for an APK; the file written must match
        // the served one byte for byte.
        waitUntil(() -> (install[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(service.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "update-1.0.1.apk");
        File served = new File(StubServer.class.getResource("/stubserver/files/businessyh-1.0.1.apk").toURI());
        assertTrue(Arrays.equals(Files.readAllBytes(served.toPath()), Files.readAllBytes(apk.toPath())));
    }

    @Test
    public void newUserGetsTheRedPacketPopupOnce() {
        HomeFragment home = startHome("13900000006", "体育西路");
        // The popup appears asynchronously, so it is waited for.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("恭喜您获得5.00元通用红包", ((TextView) popup.getContentView().findViewById(R.id.tv_info)).getText().toString());
        popup.getContentView().findViewById(R.id.btn_close).performClick();
        assertFalse(popup.isShowing());

        shops(home).clear();
        // Runs main-looper tasks delayed by up to ten minutes; the cleared list must fill again,
        // showing that a reload happened.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MINUTES);
        waitUntil(() -> shops(home).size() == 10);
        // Half a second more for any late popup; the latest must still be the one already closed,
        // so the red packet is offered once.
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertSame(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
