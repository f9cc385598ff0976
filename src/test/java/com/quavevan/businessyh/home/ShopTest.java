/*
 * Drives shop search and the shop detail screen through real activities and checks what they show
 * against backend answers read with post. search types into the name box and taps the button, cell
 * lays a list out so a row's view holder exists, keepIcon reads which drawable resource the
 * favourite icon came from, and collected lists the ids of the user's favourite shops. Each test
 * registers its own 139 phone number, so the two tests do not share a user.
 */
package com.quavevan.businessyh.home;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavevan.businessyh.AppTestCase;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.ImageBrowseActivity;
import com.quavevan.businessyh.home.common.ShopListAdapter;
import com.quavevan.businessyh.home.common.ShopListBean;
import com.quavevan.businessyh.home.shopdetail.ShopListDetailActivity;
import com.quavevan.businessyh.widget.MarqueeView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching shops and a shop's detail screen (phones 139...). */
public class ShopTest extends AppTestCase {

    private static void search(SearchActivity activity, String name) {
        // Drains the main looper first, so work already queued on it runs before the new text and
        // the click.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        activity.findViewById(R.id.btn_search).performClick();
    }

    private static RecyclerView.ViewHolder cell(RecyclerView list, int position) {
        // Robolectric does not lay views out by itself, so the list is measured and laid out by
        // hand at a fixed 1000x3000. Without a layout pass, findViewHolderForAdapterPosition finds
        // no holder and returns null.
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static int keepIcon(ShopListDetailActivity detail) {
        // getCreatedFromResId gives the resource id the drawable was inflated from, so it can be
        // compared with R.drawable constants.
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_keep)).getDrawable()).getCreatedFromResId();
    }

    private static List<String> collected(JsonObject user) {
        // Reads data.records from the favourites answer and keeps each record's id as a string.
        JsonArray rows = post("/user/selCollectShopList", user.get("token").getAsString(), "userId",
                user.get("userId").getAsString()).getAsJsonObject("data").getAsJsonArray("records");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) ids.add(rows.get(i).getAsJsonObject().get("id").getAsString());
        return ids;
    }

    @Test
    public void searchByNameRefusesEmptyAndSaysNoData() {
        registerAndLogin("13900000011");
        SearchActivity activity = start(SearchActivity.class);
        ShopListAdapter adapter = (ShopListAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter();
        // Two spaces count as empty: the test expects the empty-name toast, not a search.
        search(activity, "  ");
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
        search(activity, "茶");
        // In the seeded data only one shop name contains this character, and its name is checked
        // next.
        waitUntil(() -> adapter.getData().size() == 1);
        assertEquals("老广茶餐厅", adapter.getData().get(0).getShopName());

        // Later pages keep the searched name, even after the box was edited, and a failed page is asked again.
        for (int i = 0; post("/index/shop/selList", null, "shopName", "店").getAsJsonObject("data").get("total").getAsInt() <= 10; i++)
            registerMerchant("139000003" + (10 + i));
        // The loop above registers merchants 13900000310, 13900000311 and so on until the
        // backend's total for "店" is above 10, so the results need more than one page. The total
        // is then read again for the final count.
        int total = post("/index/shop/selList", null, "shopName", "店").getAsJsonObject("data").get("total").getAsInt();
        search(activity, "店");
        // The first page stops at 10 rows, the page size this check relies on.
        waitUntil(() -> adapter.getData().size() == 10);
        ((EditText) activity.findViewById(R.id.et_name)).setText("茶");
        // The box now holds a different name, so the load-more pages must still use the name from
        // the last search.
        loadMoreFailsThenRetry((RecyclerView) activity.findViewById(R.id.recyclerview));
        waitUntil(() -> adapter.getData().size() == total);
        // Every row containing the searched name shows that later pages ignored the edited box.
        for (ShopListBean.RecordsBean shop : adapter.getData()) assertTrue(shop.getShopName().contains("店"));
        search(activity, "没有这家店");
        waitForToast("暂无数据");
        // A search with no match shows the no-data toast and also empties the list.
        assertEquals(0, adapter.getData().size());
    }

    @Test
    public void shopDetailShowsShopGoodsNoticesAndFavourites() {
        JsonObject user = registerAndLogin("13900000012");
        SearchActivity activity = start(SearchActivity.class);
        RecyclerView results = (RecyclerView) activity.findViewById(R.id.recyclerview);
        search(activity, "茶");
        waitUntil(() -> !((ShopListAdapter) results.getAdapter()).getData().isEmpty());
        // Taps the only 茶 result. The detail request at 96 uses shopId 1, so this test takes that
        // shop to have id 1.
        cell(results, 0).itemView.performClick();
        ShopListDetailActivity detail = startNext(ShopListDetailActivity.class);
        RecyclerView goods = (RecyclerView) detail.findViewById(R.id.recyclerview);
        waitUntil(() -> goods.getAdapter().getItemCount() == 3);
        JsonObject info = post("/index/shop/selInfo", null, "shopId", "1").getAsJsonObject("data");
        JsonObject shop = info.getAsJsonObject("shopInfo");
        assertEquals(shop.get("shopName").getAsString(), ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(shop.get("shopAddress").getAsString(), ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
        // tv_see is expected to show the backend's goddsCount minus one, with the field spelled as
        // the backend spells it.
        assertEquals(shop.get("goddsCount").getAsInt() - 1, Integer.parseInt(((TextView) detail.findViewById(R.id.tv_see)).getText().toString()));
        assertEquals("叉烧包", ((TextView) cell(goods, 2).itemView.findViewById(R.id.tv_name)).getText().toString());
        MarqueeView marquee = (MarqueeView) detail.findViewById(R.id.marqueeView);
        assertEquals("早茶七点开市", ((TextView) marquee.getChildAt(0)).getText().toString());
        assertEquals(2, marquee.getChildCount());
        // The background image arrives later than the text, so the test waits for it.
        waitUntil(() -> ((ImageView) detail.findViewById(R.id.iv_bg)).getDrawable() != null);

        // Tapping the logo of the third goods row opens the image browser, whose indicator should
        // read 2/2.
        cell(goods, 2).itemView.findViewById(R.id.iv_logo).performClick();
        ImageBrowseActivity browse = startNext(ImageBrowseActivity.class);
        assertEquals("2/2", ((TextView) browse.findViewById(R.id.tv_indicator)).getText().toString());

        // The favourite icon starts unfilled, turns filled after the first tap and unfilled after
        // the second. Each time, the backend list gains or loses shop "1" to match.
        assertEquals(R.drawable.image_shopdetail_unfavorate, keepIcon(detail));
        detail.findViewById(R.id.iv_keep).performClick();
        waitForToast("收藏成功");
        assertEquals(R.drawable.image_shopdetail_favorate, keepIcon(detail));
        assertTrue(collected(user).contains("1"));
        detail.findViewById(R.id.iv_keep).performClick();
        waitForToast("取消收藏成功");
        assertEquals(R.drawable.image_shopdetail_unfavorate, keepIcon(detail));
        assertFalse(collected(user).contains("1"));
    }
}
