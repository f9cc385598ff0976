/*
 * Drives the goods-management, order and income/fans/activity screens under Robolectric against
 * the local stub server, and checks both the UI and what the server stored. Goods are seeded by
 * posting multipart forms straight to the server, and orders by calling the order endpoints, so
 * every screen starts with known data. Each test registers its own phone number so that its data
 * stays apart from the others. The screens are then driven through clicks, picker results and
 * scrolling, and the results are read back both from the views and from the server's lists.
 */
package com.quavevan.businessyh.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavevan.businessyh.AppTestCase;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.mine.goods.AddModifyGoodsActivity;
import com.quavevan.businessyh.mine.goods.GoodsManageActivity;
import com.quavevan.businessyh.mine.income.MyInComeByDateActivity;
import com.quavevan.businessyh.mine.income.MyIncomeHistoryActivity;
import com.quavevan.businessyh.mine.income.MyIncomeTodayActivity;
import com.quavevan.businessyh.mine.income.MyIncomeTotalActivity;
import com.quavevan.businessyh.mine.manage.activity.BusinessActivityActivity;
import com.quavevan.businessyh.mine.manage.fans.MyFansActivity;
import com.quavevan.businessyh.mine.myorder.MyOrderActivity;
import com.quavevan.businessyh.mine.myorder.MyOrderDetailActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods, orders and the screens that nothing opens. */
public class GoodsOrderTest extends AppTestCase {
    /**
     * One client shared by all tests; it is used only by addGoods, which needs a multipart upload
     * that the JSON post helper does not send.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private static byte[] image() throws Exception {
        // Reads the bundled PNG from the test classpath; the same bytes serve as the uploaded
        // goods image and as the file the picker finds in DCIM.
        try (InputStream in = GoodsOrderTest.class.getClassLoader().getResourceAsStream("stubserver/images/goods.png")) {
            return in.readAllBytes();
        }
    }

    /** Adds a goods to the merchant's shop through /shop/addOrUpdateGoods, as a multipart form. */
    private static void addGoods(JsonObject merchant, String name, String price) throws Exception {
        // The form has four parts, shopId, goodsName, goodsPrice and the goodsImg file named
        // g.png, with shopId taken from the registered merchant.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("shopId", merchant.get("shopId").getAsString())
                .addFormDataPart("goodsName", name).addFormDataPart("goodsPrice", price)
                .addFormDataPart("goodsImg", "g.png", RequestBody.create(MediaType.parse("image/png"), image())).build();
        // The call runs synchronously, so the goods exist before the screen loads; the response is
        // closed unread so its connection is released.
        HTTP.newCall(new Request.Builder().url("http://127.0.0.1:" + server.port() + "/shop/addOrUpdateGoods")
                .header("Authorization", "Bearer " + merchant.get("token").getAsString()).post(body).build()).execute().close();
    }

    private static JsonArray serverGoods(JsonObject merchant) {
        // Asks the server for the shop's goods list, so the tests can check what a UI action
        // actually changed.
        return post("/shop/selShopGoods", merchant.get("token").getAsString(), "shopId",
                merchant.get("shopId").getAsString()).getAsJsonArray("data");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void goodsListTogglesSaleDeletesAndLoadsMoreOnce() throws Exception {
        JsonObject merchant = registerMerchant("13500000001");
        // Eleven goods, named 货1 to 货11 and priced 1.00 to 11.00, are added in that order.
        for (int i = 1; i <= 11; i++) addGoods(merchant, "货" + i, i + ".00");
        GoodsManageActivity screen = start(GoodsManageActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 11);
        // scrolling to the end asks for more; all goods came in one list, so nothing is added
        row(list, 11);
        // Once the load-more footer reads "没有更多数据", the list is complete; 12 items means the 11
        // goods plus that footer row.
        waitUntil(() -> texts(row(list, 11)).contains("没有更多数据"));
        assertEquals(12, list.getAdapter().getItemCount());

        View first = row(list, 0);
        assertEquals("货1", text(first, R.id.tv_goods_name));
        // A goods on sale shows "下架" on its toggle; clicking it should flip the label to "上架" and
        // set the server's goodsType to "1".
        assertEquals("下架", text(first, R.id.btn_shangxiajia));
        first.findViewById(R.id.btn_shangxiajia).performClick();
        waitForToast("下架成功");
        waitUntil(() -> "上架".equals(text(row(list, 0), R.id.btn_shangxiajia)));
        assertEquals("1", serverGoods(merchant).get(0).getAsJsonObject().get("goodsType").getAsString());

        // the row swiped open to the end of its menu, and the menu's "删除" tapped
        SwipeMenuLayout swiped = (SwipeMenuLayout) row(list, 0);
        // The offset is far wider than any menu, so the right-side menu ends up fully exposed
        // before its first child is clicked.
        swiped.scrollTo(10000, 0);
        SwipeMenuView menu = swiped.findViewById(R.id.swipe_right);
        menu.getChildAt(0).performClick();
        waitForToast("删除成功");
        // 11 means 10 goods plus the footer; 货1 is gone, so 货2 moves up to row 0 and the server
        // holds 10 goods.
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("货2", text(row(list, 0), R.id.tv_goods_name));
        assertEquals(10, serverGoods(merchant).size());
    }

    @Test
    public void addGoodsNeedsNamePriceAndImageThenRefreshesTheList() throws Exception {
        JsonObject merchant = registerMerchant("13500000002");
        GoodsManageActivity screen = start(GoodsManageActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        screen.findViewById(R.id.btn_add).performClick();
        AddModifyGoodsActivity add = startNext(AddModifyGoodsActivity.class);
        // Saving with both fields empty and saving with name and price but no image each give
        // their own toast, one from each save button.
        add.findViewById(R.id.tv_saveback).performClick();
        waitForToast("请选择商品名称或价格");
        ((TextView) add.findViewById(R.id.et_name)).setText("新品");
        ((TextView) add.findViewById(R.id.et_price)).setText("12.5");
        add.findViewById(R.id.tv_savecontinue).performClick();
        waitForToast("请选择商品图片");

        // the picker lists the images in DCIM; a tap returns the picked one to the screen
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The picker lists what it finds on shared storage, so the resource image is written there
        // before the picker is opened.
        dcim.mkdirs();
        Files.write(new File(dcim, "goods.png").toPath(), image());
        add.findViewById(R.id.iv_goods).performClick();
        Intent pick = nextStarted();
        BoxingActivity picker = start(BoxingActivity.class, pick);
        ListView images = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The null view is enough here; the click on position 0 picks the only image.
        images.performItemClick(null, 0, 0);
        // Robolectric does not deliver activity results by itself, so the picker's result intent
        // is passed back to the add screen by hand.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        add.findViewById(R.id.tv_saveback).performClick();
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        waitUntil(() -> texts(list).contains("新品"));
        // The price typed as "12.5" comes back on the list with a currency sign and two decimals,
        // "¥12.50".
        assertEquals("¥12.50", text(row(list, 0), R.id.tv_goods_prices));
        JsonObject saved = serverGoods(merchant).get(0).getAsJsonObject();
        assertEquals("新品", saved.get("goodsName").getAsString());
    }

    @Test
    public void modifyGoodsOpensFilledAndSavesWithItsOwnImage() throws Exception {
        JsonObject merchant = registerMerchant("13500000003");
        addGoods(merchant, "旧名", "3.00");
        GoodsManageActivity screen = start(GoodsManageActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.btn_modify).performClick();
        AddModifyGoodsActivity edit = startNext(AddModifyGoodsActivity.class);
        // The edit screen opens with the stored name and price already filled in.
        assertEquals("旧名", text(edit.findViewById(android.R.id.content), R.id.et_name));
        assertEquals("3.00", text(edit.findViewById(android.R.id.content), R.id.et_price));
        // the existing image is downloaded behind the loading dialog before it can be sent again
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // Saving is only tried after the image download has finished, which is shown by the
        // loading dialog being dismissed.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((TextView) edit.findViewById(R.id.et_name)).setText("新名");
        edit.findViewById(R.id.tv_saveback).performClick();
        waitForToast("编辑成功");
        waitUntil(() -> "新名".equals(text(row(list, 0), R.id.tv_goods_name)));
        JsonObject saved = serverGoods(merchant).get(0).getAsJsonObject();
        assertEquals("新名", saved.get("goodsName").getAsString());
        // Editing changes the goods in place; the server still has exactly one.
        assertEquals(1, serverGoods(merchant).size());

        // An original image that can't be downloaded: saving asks for a new one and stays open.
        JsonObject gone = serverGoods(merchant).get(0).getAsJsonObject();
        // The goods JSON is reused with its image path pointed at a file the server lacks, then
        // passed in the "flag" and "jsondata" extras that the edit flow uses.
        gone.addProperty("goodsImg", "/upload/gone.jpg");
        Dialog before = ShadowDialog.getLatestDialog();
        AddModifyGoodsActivity broken = start(AddModifyGoodsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AddModifyGoodsActivity.class).putExtra("flag", "modify").putExtra("jsondata", gone.toString()));
        // The earlier dialog is kept so the wait can tell this screen's own loading dialog apart
        // from it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
        broken.findViewById(R.id.tv_saveback).performClick();
        waitForToast("请选择商品图片");
        // With the download failed, saving asks for an image and leaves the screen open.
        assertFalse(broken.isFinishing());
    }

    @Test
    public void myOrdersPageAndOpenTheDetail() {
        JsonObject user = registerAndLogin("13500000011");
        String token = user.get("token").getAsString(), userId = user.get("userId").getAsString();
        for (int i = 0; i < 11; i++) {
            // Eleven unpaid 20.00 orders for shop 2 fill the first page; "/bie/inBie" runs next,
            // before the red-packet payment below.
            post("/order/addOrder", token, "userId", userId, "shopId", "2", "orderPrice", "20", "paymentPrice", "20", "tyhb", "0", "zshb", "0");
        }
        post("/bie/inBie", token, "userId", userId);
        // The twelfth order, for shop 1, is 5.00 paid entirely from the common red packet (tyhb 5,
        // zshb 0), so paymentPrice is 0.
        String orderNo = post("/order/addOrder", token, "userId", userId, "shopId", "1", "orderPrice", "5",
                "paymentPrice", "0", "tyhb", "5", "zshb", "0").getAsJsonObject("data").get("orderNo").getAsString();
        post("/order/payByRedPocket", token, "orderNo", orderNo, "redPocket", "5");

        MyOrderActivity orders = start(MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recyclerview);
        // 11 is the first page of 10 orders plus the load-more footer; after the load-more retry,
        // 13 is all 12 orders plus the "没有更多数据" footer.
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        loadMoreFailsThenRetry(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        waitUntil(() -> texts(row(list, 12)).contains("没有更多数据"));
        assertEquals(13, list.getAdapter().getItemCount());
        // The newest order comes first, so row 0 is the paid red-packet order and row 11 is one of
        // the unpaid ones.
        assertEquals("未支付", text(row(list, 11), R.id.tv_pay_success));
        View first = row(list, 0);
        assertEquals("交易成功", text(first, R.id.tv_pay_success));
        assertEquals("红包支付", text(first, R.id.tv_pay_way));

        first.findViewById(R.id.tv_detail).performClick();
        MyOrderDetailActivity detail = startNext(MyOrderDetailActivity.class);
        View shown = detail.findViewById(android.R.id.content);
        waitUntil(() -> text(shown, R.id.tv_name).length() > 0);
        // The expected shop name is fetched from the server, so the test does not depend on the
        // seeded name of shop 1.
        assertEquals(post("/index/shop/selInfo", null, "shopId", "1").getAsJsonObject("data").getAsJsonObject("shopInfo")
                .get("shopName").getAsString(), text(shown, R.id.tv_name));
        assertEquals(orderNo, text(shown, R.id.tv_orderno));
        assertEquals("5.00", text(shown, R.id.tv_total_price));
        // The 5.00 total splits into a -0.00 deduction, 5.00 from the common packet (tyhb) and
        // 0.00 from the shop packet (zshb).
        assertEquals("-0.00", text(shown, R.id.tv_deduct));
        assertEquals("5.00", text(shown, R.id.tv_common_redpocket));
        assertEquals("0.00", text(shown, R.id.tv_only_redpocket));
        assertEquals("红包支付", text(shown, R.id.tv_pay_way));
        assertEquals("交易成功", text(shown, R.id.tv_state));
        waitUntil(() -> ((ImageView) detail.findViewById(R.id.iv_shoplogo)).getDrawable() != null);
    }

    @Test
    public void screensNothingOpensShowTheirViews() {
        MyIncomeTotalActivity total = start(MyIncomeTotalActivity.class);
        // These screens come up with three fixed rows without any data being seeded for them.
        assertEquals(3, ((RecyclerView) total.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        total.findViewById(R.id.tv_today_income).performClick();
        MyIncomeTodayActivity today = startNext(MyIncomeTodayActivity.class);
        assertTrue(texts(today.findViewById(R.id.topbar)).contains("今日收益"));
        today.findViewById(R.id.tv_more).performClick();
        assertEquals(MyInComeByDateActivity.class.getName(), nextStarted().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
        total.findViewById(R.id.tv_history_income).performClick();
        MyIncomeHistoryActivity history = startNext(MyIncomeHistoryActivity.class);
        RecyclerView days = history.findViewById(R.id.recyclerview);
        assertEquals(3, days.getAdapter().getItemCount());
        row(days, 1).performClick();
        assertEquals(MyInComeByDateActivity.class.getName(), nextStarted().getComponent().getClassName());

        MyFansActivity fans = start(MyFansActivity.class);
        assertTrue(texts(fans.findViewById(R.id.topbar)).contains("本店粉丝"));
        assertEquals(4, ((RecyclerView) fans.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) fans.findViewById(R.id.recyclerview_around)).getAdapter().getItemCount());
        BusinessActivityActivity timeline = start(BusinessActivityActivity.class);
        RecyclerView events = timeline.findViewById(R.id.recyclerview);
        row(events, 3);
        // Drawing onto a 480x800 bitmap lays the list out, so its visible row count can be checked
        // after row 3 was requested.
        events.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        assertEquals(4, events.getChildCount());
    }
}
