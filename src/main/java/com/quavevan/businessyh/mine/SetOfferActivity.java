/*
 * Reads an offer value typed into a text field, checks it and posts it with the stored shop id to
 * the updReturnRatio endpoint. bindView sets the titled top bar, and initData focuses the field
 * and asks for the keyboard. A tap on the confirm button runs onViewClicked, which validates the
 * input and then calls setOffer. offerNum is written by the click handler and read by setOffer, so
 * the request always carries the value from the latest tap.
 */
package com.quavevan.businessyh.mine;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.login.EmptyBean;
import com.quavevan.businessyh.net.callback.JsonDialogCallback;
import com.quavevan.businessyh.net.response.BaseResponse;
import com.quavevan.businessyh.widget.button.StateButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class SetOfferActivity extends BaseActivity {

    @BindView(R.id.et_offer_number)
    EditText etOfferNumber;
    @BindView(R.id.btn_sure)
    StateButton btnSure;
    /**
     * Trimmed text from the last confirm tap, and the exact string sent as returnRatio.
     */
    private String offerNum;
    @BindView(R.id.topbar)
    QMUITopBar topbar;


    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_setoffer;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setDefaultTopbar(topbar, "设置优惠", true);
    }

    @Override
    public void initData() {
        showSoftInputFromWindow(this, etOfferNumber);
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        offerNum = etOfferNumber.getText().toString().trim();
        // Rejects empty input, the literal string "0", anything starting with "." and values above
        // 100. For example, "100" passes and "100.5" is refused. Because || short-circuits,
        // parseDouble runs only after the three string checks have passed.
        if (TextUtils.isEmpty(offerNum) || "0".equals(offerNum)
                || offerNum.startsWith(".") || Double.parseDouble(offerNum) > 100) {
            ToastUtils.showShort("请填写正确的专属优惠");
            return;
        }
        setOffer();
    }

    /**
     * Makes the field focusable, focuses it and sets the window's soft input mode to always
     * visible, so the keyboard opens on the offer field without a tap.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void setOffer() {
        // Read from the "shopid" preference, which SwitchAccountActivity writes after a successful
        // login.
        String shopId = SPUtils.getInstance().getString("shopid");
        PostRequest<BaseResponse<EmptyBean>> request = OkGo.<BaseResponse<EmptyBean>>post("https://api.shop-backend.example:8081/shop/updReturnRatio")
                .params("shopId", shopId)
                .params("returnRatio", offerNum);
        request.execute(new JsonDialogCallback<BaseResponse<EmptyBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<EmptyBean>> response) {
                EmptyBean data = response.body().data;
                // With null data nothing happens, and the screen stays open so the user can retry.
                if (data != null) {
                    ToastUtils.showShort("设置成功");
                    // The activity finishes first, and the keyboard is then hidden for the same
                    // activity.
                    SetOfferActivity.this.finish();
                    KeyboardUtils.hideSoftInput(SetOfferActivity.this);
                }
            }
        });
    }


}
