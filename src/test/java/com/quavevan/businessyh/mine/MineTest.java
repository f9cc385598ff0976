/*
 * Exercises the "mine" tab of MainActivity and the screens it opens: the profile summary, avatar
 * upload, personal info, merchant entry, balance and red packets, bank cards, withdrawals and
 * their records, consumption packets, followed shops, income by date and the contact numbers. Data
 * is seeded through backend calls, mostly via call, which adds the user's id and token, and the
 * visible result is then checked against the server's own answer. Registering or logging in
 * changes which account is current, so helpers that act as a second user log the first one back in
 * before returning. Screens started from a click are picked up with startNext, and results from
 * started screens are passed back through the Robolectric shadows.
 */
package com.quavevan.businessyh.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.quavevan.businessyh.AppTestCase;
import com.quavevan.businessyh.MainActivity;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.home.map.MapActivity;
import com.quavevan.businessyh.home.shopdetail.ShopListDetailActivity;
import com.quavevan.businessyh.mine.balance.MyBalanceActivity;
import com.quavevan.businessyh.mine.balance.MyBankCardActivity;
import com.quavevan.businessyh.mine.balance.withdraw.WithdrawActivity;
import com.quavevan.businessyh.mine.balance.withdraw.WithdrawRecordActivity;
import com.quavevan.businessyh.mine.consume.ConsumePocketActivity;
import com.quavevan.businessyh.mine.consume.ConsumePocketBean;
import com.quavevan.businessyh.mine.entry.ChoosePositionActivity;
import com.quavevan.businessyh.mine.entry.MerchantEntryActivity;
import com.quavevan.businessyh.mine.income.MyInComeByDateActivity;
import com.quavevan.businessyh.mine.personalinformation.PersonalInfoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account and money screens, from MineFragment as MainActivity hosts it. */
public class MineTest extends AppTestCase {

    /** Starts the app, shows the mine tab and waits for the summary. */
    private MineFragment mineTab() {
        // The tab is clicked, and the fragment is then found under its "mine" tag; the wait for a
        // non-empty name marks the end of the summary load.
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tv_tab_mine));
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("mine");
        waitUntil(() -> mine.tvName.getText().length() > 0);
        return mine;
    }

    /** Clicks and idles, so that the next click is not debounced. */
    private void click(View view) {
        view.performClick();
        // A condition that is true at once turns this into a plain idle of the pending main-thread
        // work.
        waitUntil(() -> true);
    }

    private static List<View> views(View view) {
        // Collects the view and all its descendants depth-first, parent before children, so
        // dialogs whose widgets have no ids can still be searched.
        List<View> all = new ArrayList<>(Collections.singletonList(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.addAll(views(((ViewGroup) view).getChildAt(i)));
        return all;
    }

    private static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The backend's data for a call made as this user (token and userId). */
    private static JsonObject call(JsonObject user, String path, String... keyValues) {
        // For example, call(user, "/x", "k", "v") posts userId, the user's id, "k", "v", with the
        // user's token as the bearer.
        String[] all = new String[keyValues.length + 2];
        all[0] = "userId";
        all[1] = user.get("userId").getAsString();
        System.arraycopy(keyValues, 0, all, 2, keyValues.length);
        return post(path, user.get("token").getAsString(), all).getAsJsonObject("data");
    }

    private static JsonObject shop(String id) {
        // No token is passed, so this reads the shop's public info.
        return post("/index/shop/selInfo", null, "shopId", id).getAsJsonObject("data").getAsJsonObject("shopInfo");
    }

    /** Pays the shop from the user's new-user red packet. */
    private static void pay(JsonObject user, String shopId, String amount) {
        // The order is paid wholly from the common red packet: paymentPrice 0 and tyhb equal to
        // the amount, which payByRedPocket then takes.
        String orderNo = call(user, "/order/addOrder", "shopId", shopId, "orderPrice", amount, "paymentPrice", "0",
                "tyhb", amount, "zshb", "0").get("orderNo").getAsString();
        post("/order/payByRedPocket", user.get("token").getAsString(), "orderNo", orderNo, "redPocket", amount);
    }

    /** A merchant, logged in, whose shop was paid 5.00 in red packets today: spBalance 5.00. */
    private static JsonObject paidMerchant(String phone, String payerPhone) {
        JsonObject merchant = registerMerchant(phone);
        // Registering the payer makes it the current account, so the merchant is logged in again
        // at the end and that login's result is returned.
        JsonObject payer = registerAndLogin(payerPhone);
        call(payer, "/bie/inBie");
        pay(payer, merchant.get("shopId").getAsString(), "5");
        return login(phone, merchant.get("password").getAsString());
    }

    private static void addCard(JsonObject user) {
        // The card number ends in 5678 and bankType is "0"; the screens below expect it to appear
        // as "中国银行(5678)".
        call(user, "/user/addBank", "bankAccount", "6222000011115678", "bankType", "0", "bankName", "张三", "bankAddress", "天河支行");
    }

    private static BaseQuickAdapter<?, ?> adapter(Activity activity) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter();
    }

    /** Scrolls the list to its end, as the user does, so that the load-more footer fires; the first try fails. */
    private void loadMore(Activity activity, int expectedRows) {
        // After the failed first load and its retry, the wait is on the adapter's data size, which
        // is the number of rows without the footer.
        loadMoreFailsThenRetry(activity.findViewById(R.id.recyclerview));
        waitUntil(() -> adapter(activity).getData().size() == expectedRows);
    }

    @Test
    public void summaryRefreshesOnEachShowAndHidesRowsByMerchantType() {
        JsonObject user = registerAndLogin("13600000001");
        MineFragment mine = mineTab();
        // A plain user has no balance row or business block, and sees the merchant-entry link
        // instead.
        assertEquals(View.GONE, mine.rlBalance.getVisibility());
        assertEquals(View.GONE, mine.llBusiness.getVisibility());
        assertEquals(View.VISIBLE, mine.tvBusinessGet.getVisibility());
        // The name is changed on the server; leaving the tab and coming back has to reload the
        // summary to show it.
        call(user, "/user/updInfo", "name", "新名字");
        click(mine.getActivity(), R.id.tv_tab_home);
        click(mine.getActivity(), R.id.tv_tab_mine);
        waitUntil(() -> "新名字".equals(mine.tvName.getText().toString()));

        registerMerchant("13600000002");
        MineFragment merchant = mineTab();
        // A merchant account gets the reverse: the balance row is visible and the merchant-entry
        // link is hidden.
        assertEquals(View.GONE, merchant.tvBusinessGet.getVisibility());
        assertEquals(View.VISIBLE, merchant.rlBalance.getVisibility());
    }

    @Test
    public void avatarIsPickedCompressedUploadedAndShown() throws Exception {
        JsonObject user = registerAndLogin("13600000003");
        MineFragment mine = mineTab();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // A small solid magenta image makes the uploaded and re-downloaded avatar easy to
        // recognize from a single pixel.
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "avatar.png"))) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickAvatar(mine);
        waitForToast("头像上传成功");
        String avatar = call(user, "/user/personal").get("avatar").getAsString();
        // The server stores the avatar under /upload/ as a .jpg, although a PNG was picked.
        assertTrue(avatar, avatar.startsWith("/upload/") && avatar.endsWith(".jpg"));
        MineFragment again = mineTab();
        waitUntil(() -> again.ivAvatar.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) again.ivAvatar.getDrawable()).getBitmap();
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // Loose bounds, since JPEG does not keep colors exact; magenta has high red and blue and
        // almost no green.
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 50 && Color.blue(pixel) > 200);

        // a refused upload shows the server's message
        SPUtils.getInstance().put("userId", "0");
        pickAvatar(again);
        waitForToast("用户不存在");
    }

    /** Taps the avatar, picks the first image in the picker and hands the result back as the host would. */
    private void pickAvatar(MineFragment mine) {
        click(mine.ivAvatar);
        Intent pick = nextStarted();
        BoxingActivity picker = start(BoxingActivity.class, pick);
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // A real row view is passed, because this path gets the view in the item click handler.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The picker's own result code and intent go back to the host activity, since the
        // fragment's result arrives through it.
        shadowOf(mine.getActivity()).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void personalInfoOpensWithTheUsersDataAndSavesANewName() {
        JsonObject user = registerAndLogin("13600000004");
        click(mineTab().tvMineInfo);
        PersonalInfoActivity info = startNext(PersonalInfoActivity.class);
        // A newly registered user's name starts out as the phone number.
        assertEquals("13600000004", text(info, R.id.et_name));
        assertEquals("13600000004", text(info, R.id.tv_phone));
        type(info, R.id.et_name, "小明");
        click(info, R.id.btn_save);
        waitForToast("保存成功");
        assertTrue(info.isFinishing());
        assertEquals("小明", call(user, "/user/personal").get("name").getAsString());
    }

    @Test
    public void merchantEntrySavesAShopAndRefusesAMissingField() {
        JsonObject user = registerAndLogin("13600000005");
        MineFragment mine = mineTab();
        click(mine.tvBusinessGet);
        MerchantEntryActivity entry = startNext(MerchantEntryActivity.class);
        type(entry, R.id.et_shop_name, "入驻小店");
        type(entry, R.id.et_shop_phone, "13600000005");
        click(entry, R.id.btn_submit);
        // With only name and phone filled in, submitting is refused.
        waitForToast("请填写完整的店铺信息");

        click(entry, R.id.tv_shop_type);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Item index 1 of the shop-type dialog is stored as shopType "2", as the final check
        // shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(entry, R.id.tv_shop_address);
        Intent choose = nextStarted();
        ChoosePositionActivity position;
        String[] fix = {"longitude", "113.33", "latitude", "23.13", "address", "天河路1号"};
        // These system properties are set only while the position screen starts, and the finally
        // block clears them so no other test sees them.
        for (int i = 0; i < fix.length; i += 2) System.setProperty(fix[i], fix[i + 1]);
        try {
            position = start(ChoosePositionActivity.class, choose);
            // Without a calling activity set, the position screen could not return a result to the
            // entry screen.
            shadowOf(position).setCallingActivity(entry.getComponentName());
            waitUntil(() -> true);
        } finally {
            for (int i = 0; i < fix.length; i += 2) System.clearProperty(fix[i]);
        }
        String homeLocation = text(mine.getActivity(), R.id.tv_location);
        click(position, R.id.btn_jump);
        // Confirming a shop position must not move the home tab's location.
        assertEquals(homeLocation, text(mine.getActivity(), R.id.tv_location));
        shadowOf(entry).receiveResult(choose, shadowOf(position).getResultCode(), shadowOf(position).getResultIntent());
        assertEquals("天河路1号", text(entry, R.id.tv_shop_address));
        click(entry, R.id.btn_submit);
        waitForToast("提交成功");
        JsonObject me = call(user, "/user/personal");
        assertEquals("1", me.get("merchantType").getAsString());
        JsonObject shop = shop(me.get("shopId").getAsString());
        // Three fields are joined into one check: shop name "入驻小店", shopType "2" and longitude
        // "113.33".
        assertEquals("入驻小店2113.33", shop.get("shopName").getAsString() + shop.get("shopType").getAsString() + shop.get("lng").getAsString());
    }

    @Test
    public void balanceAndRedPacketsOpenWithTheirFiguresAndTitles() {
        paidMerchant("13600000006", "13600000106");
        MineFragment mine = mineTab();
        click(mine.rlBalance);
        MyBalanceActivity balance = startNext(MyBalanceActivity.class);
        assertTrue(screen(balance).contains("我的余额"));
        // The merchant's plain balance is 0.00, while the withdrawable red packets hold the 5.00
        // that paidMerchant paid in.
        assertEquals("0.00", text(balance, R.id.tv_balance));
        click(mine.rlKetixian);
        MyBalanceActivity packets = startNext(MyBalanceActivity.class);
        assertTrue(screen(packets).contains("可提现红包"));
        assertEquals("5.00", text(packets, R.id.tv_balance));
    }

    @Test
    public void bankCardIsAddedFromTheWithdrawScreenAndShowsThere() {
        registerAndLogin("13600000007");
        // The withdraw screen is opened directly with a 5.00 red-packet amount, and the user has
        // no card yet.
        WithdrawActivity withdraw = start(WithdrawActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class)
                .putExtra("data", "5.00").putExtra("flag", "redpocket"));
        click(withdraw, R.id.btn_withdraw);
        waitForToast("请选择提现账户");
        click(withdraw, R.id.rl_selectbank);
        MyBankCardActivity card = startNext(MyBankCardActivity.class);
        click(card, R.id.btn_sure);
        waitForToast("所有项为必填项,请填写");
        click(card, R.id.rl_selectbank);
        RecyclerView banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerview);
        // The bank picker is a popup window, so it is found through the application shadow; its
        // four rows have to be laid out before one is clicked.
        waitUntil(() -> banks.getChildCount() == 4);
        click(banks.getChildAt(1));
        // Row 1 of the popup is "中国银行".
        assertEquals("中国银行", text(card, R.id.tv_bank));
        type(card, R.id.et_name, "张三");
        type(card, R.id.et_bankcardno, "6222000011115678");
        type(card, R.id.et_bankname, "天河支行");
        click(card, R.id.btn_sure);
        waitForToast("添加成功");
        assertTrue(card.isFinishing());
        // The withdraw screen reloads its account and shows the bank name with the card's last
        // four digits.
        waitUntil(() -> "中国银行(5678)".equals(text(withdraw, R.id.tv_bankno)));
    }

    @Test
    public void withdrawRefusesBadAmountsThenSucceedsAndClosesBack() {
        JsonObject user = paidMerchant("13600000008", "13600000108");
        addCard(user);
        click(mineTab().rlKetixian);
        MyBalanceActivity balance = startNext(MyBalanceActivity.class);
        click(balance, R.id.tv_tixian);
        WithdrawActivity withdraw = startNext(WithdrawActivity.class);
        assertEquals("5.00", text(withdraw, R.id.tv_withdraw_money));
        waitUntil(() -> "中国银行(5678)".equals(text(withdraw, R.id.tv_bankno)));
        click(withdraw, R.id.btn_withdraw);
        waitForToast("请填写提现金额");
        // Four amounts in turn: empty, "." which does not parse, 6 which exceeds the 5.00
        // available, and 2 which passes.
        type(withdraw, R.id.et_canwithdraw, ".");
        click(withdraw, R.id.btn_withdraw);
        waitForToast("请填写正确的提现金额");
        type(withdraw, R.id.et_canwithdraw, "6");
        click(withdraw, R.id.btn_withdraw);
        waitForToast("提现金额不能大于可提现金额");
        type(withdraw, R.id.et_canwithdraw, "2");
        click(withdraw, R.id.btn_withdraw);
        waitForToast("提现申请已提交");
        // A successful withdrawal closes the withdraw screen and the balance screen under it.
        assertTrue(withdraw.isFinishing() && balance.isFinishing());
        // 5.00 minus the 2 withdrawn leaves 3.00 on the server.
        assertEquals("3.00", call(user, "/user/personal").get("spBalance").getAsString());
    }

    @Test
    public void withdrawRecordsPageForRedPacketsAndShowNoDataForBalance() {
        JsonObject user = paidMerchant("13600000009", "13600000109");
        addCard(user);
        for (int i = 0; i < 11; i++)
            call(user, "/user/addWithdraw", "withdrawType", "1", "withdrawPrice", "0.10", "bankAccount", "6222000011115678", "bankType", "0");
        MineFragment mine = mineTab();
        click(mine.rlKetixian);
        click(startNext(MyBalanceActivity.class), R.id.tv_detail);
        WithdrawRecordActivity packets = startNext(WithdrawRecordActivity.class);
        waitUntil(() -> adapter(packets).getData().size() == 10);
        String shown = screen(packets);
        // Each record shows the bank with its last four digits, and a minus amount followed by its
        // state on the next line.
        assertTrue(shown, shown.contains("红包提现明细") && shown.contains("中国银行(5678)") && shown.contains("-0.10\n提现中"));
        loadMore(packets, 11);

        click(mine.rlBalance);
        click(startNext(MyBalanceActivity.class), R.id.tv_detail);
        WithdrawRecordActivity balance = startNext(WithdrawRecordActivity.class);
        // With no balance withdrawals, the list's refresh layout is hidden and the multi-state
        // view shows "暂无数据".
        waitUntil(() -> balance.findViewById(R.id.swiperefreshlayout).getVisibility() == View.GONE);
        assertTrue(screen(balance).contains("余额提现明细\n"));
        assertTrue(texts(balance.findViewById(R.id.SimpleMultiStateView)).contains("暂无数据"));
    }

    @Test
    public void consumptionPacketsShowTotalsAndPageTheSameList() {
        JsonObject user = registerAndLogin("13600000010");
        call(user, "/bie/inBie");
        // Eleven 0.40 red-packet payments, one to each of shops 1 to 11, give 4.40 spent in eleven
        // records.
        for (int shop = 1; shop <= 11; shop++) pay(user, String.valueOf(shop), "0.40");
        click(mineTab().rlXiaofei);
        ConsumePocketActivity consume = startNext(ConsumePocketActivity.class);
        waitUntil(() -> adapter(consume).getData().size() == 10);
        String only = call(user, "/user/selUserHBGross").get("shopAssetPrice").getAsString();
        assertEquals(only, text(consume, R.id.tv_only));
        // The assert expects 0.60 left in the common packet after the 4.40 spent; the
        // shop-specific total comes from the server, and the headline is their sum.
        assertEquals("0.60", text(consume, R.id.tv_common));
        assertEquals(0.60 + Double.parseDouble(only), Double.parseDouble(text(consume, R.id.tv_money)), 1e-9);
        loadMore(consume, 11);
        assertEquals(shop("11").get("shopName").getAsString(),
                ((ConsumePocketBean.PageBean.RecordsBean) adapter(consume).getData().get(10)).getShopName());

        // A pull-down refresh that fails stops the spinner.
        SwipeRefreshLayout swipe = consume.findViewById(R.id.swiperefreshlayout);
        // The predicate matches every request, so the refresh fails; after the toast the spinner
        // must have stopped.
        networkFails(request -> true, () -> {
            swipe.setRefreshing(true);
            consume.onRefresh();
            waitForToast("网络异常");
        });
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void followedShopsListOpenCallAndNavigate() {
        JsonObject user = registerAndLogin("13600000011");
        call(user, "/user/collectShop", "shopId", "1");
        call(user, "/user/collectShop", "shopId", "3");
        JsonObject first = shop("1");
        click(mineTab().tvShoucang);
        RecyclerView list = startNext(CollectActivity.class).findViewById(R.id.recyclerview);
        waitUntil(() -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertTrue(texts(row).contains(first.get("shopName").getAsString()));
        click(row);
        Intent detail = nextStarted();
        // Clicking the row opens the shop detail with the shop's id "1" in its "data" extra.
        assertEquals(ShopListDetailActivity.class.getName() + "1", detail.getComponent().getClassName() + detail.getStringExtra("data"));
        click(row.findViewById(R.id.tv_phone));
        assertEquals("tel:" + first.get("shopPhone").getAsString(), nextStarted().getDataString());
        click(row.findViewById(R.id.tv_navigation));
        Intent map = nextStarted();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // Navigation opens the map screen with the shop's own longitude and latitude as extras.
        assertEquals(first.get("lng").getAsString() + "," + first.get("lat").getAsString(),
                map.getStringExtra("longitude") + "," + map.getStringExtra("latitude"));
    }

    @Test
    public void incomeShowsTodayReloadsForAPickedDateAndToggles() {
        JsonObject merchant = paidMerchant("13600000013", "13600000113");
        JsonObject payer = registerAndLogin("13600000213");
        call(payer, "/bie/inBie");
        // On top of paidMerchant's 5.00, ten 0.10 payments from a second payer make 6.00 today in
        // 11 records.
        for (int i = 0; i < 10; i++) pay(payer, merchant.get("shopId").getAsString(), "0.10");
        // Registering the second payer switched accounts, so the merchant logs in again before the
        // tab is opened.
        login("13600000013", merchant.get("password").getAsString());
        click(mineTab().rlShouyi);
        MyInComeByDateActivity income = startNext(MyInComeByDateActivity.class);
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(format.format(day.getTime()), text(income, R.id.tv_date));
        // The summary text starts with a space; all 6.00 came from red packets, as the detail line
        // then shows.
        waitUntil(() -> " 总收入¥6.00".equals(text(income, R.id.tv_date_money)));
        assertEquals(10, adapter(income).getData().size());
        loadMore(income, 11);
        TextView detail = income.findViewById(R.id.tv_money_detail);
        click(income, R.id.tv_date_money);
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals("可提现红包收入¥6.00  余额收入¥0.00", detail.getText().toString());
        click(income, R.id.tv_date_money);
        assertEquals(View.GONE, detail.getVisibility());

        click(income, R.id.tv_date);
        List<View> views = views(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The first NumberPicker in the dialog is stepped down by one, and the test expects the
        // date to be the same day one year earlier.
        for (View v : views) if (v instanceof NumberPicker) {
            ((NumberPicker) v).setValue(((NumberPicker) v).getValue() - 1);
            break;
        }
        // The confirm button has no id, so it is found by its "确定" text.
        for (View v : views) if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) click(v);
        day.add(Calendar.YEAR, -1);
        assertEquals(format.format(day.getTime()), text(income, R.id.tv_date));
        // A year earlier there is no income, so both the total and the list are empty.
        waitUntil(() -> " 总收入¥0.00".equals(text(income, R.id.tv_date_money)));
        assertEquals(0, adapter(income).getData().size());
    }

    @Test
    public void contactNumbersDialAndVersionShows() {
        registerAndLogin("13600000012");
        MineFragment mine = mineTab();
        // The three contact links open the dialer with the same number.
        for (View v : new View[]{mine.tvLianxi, mine.tvKefu, mine.tvTousu}) {
            click(v);
            Intent dial = nextStarted();
            assertEquals(Intent.ACTION_DIAL + " tel:4000000000", dial.getAction() + " " + dial.getDataString());
        }
        click(mine.getView().findViewById(R.id.tv_version));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("版本号:1.0.0"));
    }
}
