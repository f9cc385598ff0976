/*
 * Drives payment screens: the pay input screen with general and shop-only red packets, paying
 * fully by packet versus with a cash part that goes to Alipay, the merchant deposit screen, and
 * the offer ratio setting. Each test first builds its state with post calls, such as registering a
 * merchant, giving a packet or placing an order, and then starts the activity with intent, which
 * passes the shop id as "data". packetDialog and confirm open and fill the packet amount dialogs.
 * They reach the dialog views through find, walking the dialog's view tree, because no ids are
 * used for them.
 */
package com.quavevan.businessyh.home.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavevan.businessyh.AppTestCase;
import com.quavevan.businessyh.MainActivity;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.home.shopdetail.ShopListDetailActivity;
import com.quavevan.businessyh.mine.RecognizanceActivity;
import com.quavevan.businessyh.mine.SetOfferActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Checkout, red-packet and Alipay payments, the merchant deposit and the offer ratio. */
public class PayTest extends AppTestCase {

    @Test
    public void checkoutFromShopDetailLoadsPacketsRecomputesAndRefusesBadPacketAmounts() {
        String shopId = registerMerchant("13700000001").get("shopId").getAsString();
        JsonObject user = registerAndLogin("13700000002");
        String uid = user.get("userId").getAsString(), token = user.get("token").getAsString();
        post("/bie/inBie", token, "model", "0", "userId", uid);  // 5.00 general packet
        // The order of 2 is paid entirely from the general packet (tyhb 2), so 3.00 of the 5.00
        // general packet is left, as tv_common later shows.
        String orderNo = post("/order/addOrder", token, "userId", uid, "shopId", shopId, "orderPrice", "2",
                "paymentPrice", "0", "tyhb", "2", "zshb", "0").getAsJsonObject("data").get("orderNo").getAsString();
        post("/order/payByRedPocket", token, "orderNo", orderNo, "redPocket", "2");  // 0.20 shop packet back

        Activity detail = start(ShopListDetailActivity.class, intent(ShopListDetailActivity.class, shopId));
        // Waits until the detail screen has loaded the merchant's shop, named 店 plus the
        // merchant's phone.
        waitUntil(() -> "店13700000001".equals(text(detail, R.id.tv_name)));
        detail.findViewById(R.id.tv_cheackout).performClick();
        PayInputActivity pay = startNext(PayInputActivity.class);
        // Expects 5.00 - 2.00 = 3.00 general, and 0.20 shop-only from the packet returned by the
        // earlier red-packet payment.
        waitUntil(() -> "3.00".equals(text(pay, R.id.tv_common)));
        assertEquals("0.20", text(pay, R.id.tv_only));

        EditText amount = pay.findViewById(R.id.tv_money);
        // Types one character at a time so each keystroke goes through the field's input handling.
        // The third decimal digit is dropped, leaving 4.56.
        for (char c : "4.567".toCharArray()) amount.getText().append(c);
        assertEquals("4.56", amount.getText().toString());
        assertEquals("1.36", text(pay, R.id.tv_shifu));  // 4.56 - 0.20 shop - 3.00 general

        Dialog dialog = packetDialog(pay, R.id.rl_only);
        // 0.5 is above the 0.20 shop-only amount available, so it is refused with the too-large
        // toast.
        confirm(dialog, "0.5");
        assertEquals("输入金额不能大于可用金额", ShadowToast.getTextOfLatestToast());
        confirm(dialog, "");
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        // A lone dot is not empty, but it is not a valid amount either, so it gets the
        // wrong-amount toast instead.
        confirm(dialog, ".");
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        Dialog common = packetDialog(pay, R.id.rl_common);
        confirm(common, ".");
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        confirm(common, "2");
        // An accepted amount closes the dialog, and the payable amount is worked out again with 2
        // general instead of 3.00.
        assertFalse(common.isShowing());
        assertEquals("2.36", text(pay, R.id.tv_shifu));  // 4.56 - 0.20 - 2
    }

    @Test
    public void redPacketPaymentSettlesOrderAndCreditsTheShopOwner() {
        JsonObject merchant = registerMerchant("13700000011");
        String shopId = merchant.get("shopId").getAsString();
        JsonObject user = registerAndLogin("13700000012");
        String uid = user.get("userId").getAsString(), token = user.get("token").getAsString();
        post("/bie/inBie", token, "model", "0", "userId", uid);

        PayInputActivity pay = start(PayInputActivity.class, intent(PayInputActivity.class, shopId));
        // With no earlier order, the whole 5.00 general packet is available.
        waitUntil(() -> "5.00".equals(text(pay, R.id.tv_common)));
        ((EditText) pay.findViewById(R.id.tv_money)).getText().append("3");
        // 3.00 is fully covered by the general packet with no cash part, so payment succeeds
        // without Alipay and the success screen opens.
        pay.findViewById(R.id.btn_sure).performClick();
        waitForToast("支付成功");
        PaySuccessActivity success = startNext(PaySuccessActivity.class);
        assertEquals("+¥0.30", text(success, R.id.tv_only));  // 10% of 3.00 back as a shop packet
        assertEquals("+¥0.00", text(success, R.id.tv_common));

        JsonObject left = post("/order/selUserIdByShopId", token, "userId", uid, "shopId", shopId).getAsJsonObject("data");
        // 5.00 - 3.00 leaves 2.00 general, and the 0.30 shop-only packet from 206 is now held for
        // this shop.
        assertEquals("2.00", left.get("userAsset").getAsString());
        assertEquals("0.30", left.get("shopAsset").getAsString());
        JsonObject owner = post("/user/personal", merchant.get("token").getAsString(), "userId",
                merchant.get("userId").getAsString()).getAsJsonObject("data");
        // The shop owner's balance is credited the full 3.00 order amount, although it was paid
        // from a packet.
        assertEquals("3.00", owner.get("spBalance").getAsString());
    }

    @Test
    public void paymentWithCashPartGoesToAlipayAndStaysUnpaid() {
        JsonObject user = registerAndLogin("13700000021");
        PayInputActivity pay = start(PayInputActivity.class, intent(PayInputActivity.class, "1"));
        // This user has no packets, so all 20 must be paid in cash through Alipay.
        waitUntil(() -> "0.00".equals(text(pay, R.id.tv_common)));
        ((EditText) pay.findViewById(R.id.tv_money)).getText().append("20");
        pay.findViewById(R.id.btn_sure).performClick();
        waitForToast("支付失败");
        // The failed Alipay step starts no further activity, and the newest order keeps orderType
        // "0".
        assertNull(nextStarted());
        JsonObject order = post("/order/selOrderListByUserId", user.get("token").getAsString(), "userId",
                user.get("userId").getAsString()).getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals("0", order.get("orderType").getAsString());
    }

    @Test
    public void depositFromMineTabGoesToAlipayUnpaidAndPaidDepositOnlyToastsRefund() {
        JsonObject merchant = registerMerchant("13700000031");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tv_tab_mine).performClick();
        // The mine tab shows 10% as the offer ratio of a freshly registered merchant.
        waitUntil(() -> "10%".equals(text(main, R.id.tv_youhui)));
        main.findViewById(R.id.rl_baozhengjin).performClick();
        RecognizanceActivity unpaid = startNext(RecognizanceActivity.class);
        unpaid.findViewById(R.id.btn_payorreturn).performClick();
        waitForToast("支付失败");
        // The failed deposit payment leaves the merchant's isPledge at "0".
        assertEquals("0", post("/user/personal", merchant.get("token").getAsString(), "userId",
                merchant.get("userId").getAsString()).getAsJsonObject("data").get("isPledge").getAsString());

        // Starting with data "1" puts the screen in its paid state: a visible tv_issend, a
        // withdraw button, and only a toast when that button is tapped.
        Activity paid = start(RecognizanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecognizanceActivity.class).putExtra("data", "1"));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.tv_issend).getVisibility());
        assertEquals("申请提现", text(paid, R.id.btn_payorreturn));
        paid.findViewById(R.id.btn_payorreturn).performClick();
        assertEquals("退款开发中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offerRatioRefusesBadValuesAndShowsTheSavedOneOnTheMineTab() {
        registerMerchant("13700000041");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tv_tab_mine).performClick();
        waitUntil(() -> "10%".equals(text(main, R.id.tv_youhui)));
        main.findViewById(R.id.rl_youhui).performClick();
        SetOfferActivity offer = startNext(SetOfferActivity.class);
        EditText ratio = offer.findViewById(R.id.et_offer_number);
        // Empty, zero, a leading-dot value and a value over 100 are each refused with the same
        // toast.
        for (String bad : new String[]{"", "0", ".5", "100.5"}) {
            // Clears toasts before each try, so waitForToast cannot pass on the toast from the
            // previous value.
            ShadowToast.reset();
            ratio.setText(bad);
            offer.findViewById(R.id.btn_sure).performClick();
            waitForToast("请填写正确的专属优惠");
        }
        ratio.setText("15");
        offer.findViewById(R.id.btn_sure).performClick();
        waitForToast("设置成功");
        // After a value is accepted the screen finishes. Going to another tab and back to mine
        // then shows the saved 15%.
        assertTrue(offer.isFinishing());
        main.findViewById(R.id.tv_tab_home).performClick();
        main.findViewById(R.id.tv_tab_mine).performClick();
        waitUntil(() -> "15%".equals(text(main, R.id.tv_youhui)));
    }

    private static Intent intent(Class<?> cls, String shopId) {
        // Every shop screen gets the shop id under "data" and a fixed name "店".
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("data", shopId).putExtra("name", "店");
    }

    /** Taps a packet row and returns the edit dialog it opens. */
    private Dialog packetDialog(Activity pay, int row) {
        waitUntil(() -> true);
        pay.findViewById(row).performClick();
        // getLatestDialog returns the most recently shown dialog, and the isShowing assertion
        // confirms it is the one this tap opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Types the amount into the dialog and presses 确定; the dialog closes only if it is accepted. */
    private void confirm(Dialog dialog, String amount) {
        // Clears toasts so that afterwards the latest toast, or the lack of one, belongs to this
        // attempt only.
        ShadowToast.reset();
        View root = dialog.getWindow().getDecorView();
        // The first EditText found in the dialog takes the amount.
        find(root, EditText.class, null).setText(amount);
        find(root, Button.class, "确定").performClick();
        waitUntil(() -> true);
    }

    /**
     * Searches depth-first in pre-order and returns the first view of the given type. When text is
     * given, its text must also match. The cast to TextView holds for the Button and EditText
     * types used here. Returns null if nothing in the tree matches.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
