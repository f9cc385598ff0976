/*
 * Collects a shop's details from three sources: typed text fields, a category dialog filled from a
 * network list, and a position returned by the map picker. The category id and the longitude and
 * latitude are kept in fields that only addShop reads. addShop checks that all six values are
 * present before posting them with the stored user id. A successful response closes the screen; an
 * incomplete form only shows a toast.
 */
package com.quavevan.businessyh.mine.entry;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.List;

/**
 * Shop-entry form: name, phone, category (picked from index/shop/type/selList) and address (picked
 * on ChoosePositionActivity), sent to shop/addShop.
 */
public class MerchantEntryActivity extends BaseActivity {

    /**
     * Matched in onActivityResult so that only the picker's result updates the address.
     */
    private static final int REQUEST_POSITION = 1;

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_shop_phone)
    EditText etShopPhone;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.btn_submit)
    StateButton btnSubmit;

    /**
     * The category id from the dialog, not its display name; null until a category is chosen.
     */
    private String shopType;
    /**
     * lng and lat are set only from the picker's result, so typing an address alone can never pass
     * the check in addShop.
     */
    private String lng;
    private String lat;

    @Override
    public int getContentLayout() {
        return R.layout.activity_merchant_entry;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setDefaultTopbar(topbar, "商家入驻", true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRetry() {

    }

    @OnClick({R.id.tv_shop_type, R.id.tv_shop_address, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_type:
                getShopSort();
                break;
            case R.id.tv_shop_address:
                // Started for a result, so the picker returns through onActivityResult and posts
                // no home-tab event.
                startActivityForResult(new Intent(this, ChoosePositionActivity.class), REQUEST_POSITION);
                break;
            case R.id.btn_submit:
                addShop();
                break;
        }
    }

    private void getShopSort() {
        OkGo.<BaseResponse<List<ShopSortBean>>>post("https://api.shop.example:8081/index/shop/type/selList")
                .params("noHeader", "")
                .execute(new JsonDialogCallback<BaseResponse<List<ShopSortBean>>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<ShopSortBean>>> response) {
                        // Declared final so the dialog listener can index back into this same
                        // list.
                        final List<ShopSortBean> beans = response.body().data;
                        // A null or empty list returns silently and shows no dialog.
                        if (beans == null || beans.isEmpty()) {
                            return;
                        }
                        // names keeps the list order, so the dialog index maps straight back;
                        // tapping the second name stores beans.get(1).getId().
                        String[] names = new String[beans.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = beans.get(i).getSortName();
                        }
                        new AlertDialog.Builder(MerchantEntryActivity.this)
                                .setTitle("店铺分类")
                                .setItems(names, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Choosing again overwrites both the id and the shown
                                        // name, so they stay in step.
                                        shopType = beans.get(which).getId();
                                        tvShopType.setText(beans.get(which).getSortName());
                                    }
                                })
                                .show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the picker without choosing gives no RESULT_OK, so the previous address and
        // coordinates stay.
        if (requestCode == REQUEST_POSITION && resultCode == RESULT_OK && data != null) {
            lng = data.getStringExtra("longitude");
            lat = data.getStringExtra("latitude");
            // The shown text is what addShop later reads and sends as shopAddress.
            tvShopAddress.setText(data.getStringExtra("address"));
        }
    }

    private void addShop() {
        String shopName = etShopName.getText().toString().trim();
        String shopPhone = etShopPhone.getText().toString().trim();
        String shopAddress = tvShopAddress.getText().toString().trim();
        // Typed text is trimmed first, so a name of only spaces counts as empty and fails the
        // check.
        if (TextUtils.isEmpty(shopName) || TextUtils.isEmpty(shopPhone) || TextUtils.isEmpty(shopType)
                || TextUtils.isEmpty(shopAddress) || TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) {
            ToastUtils.showShort("请填写完整的店铺信息");
            return;
        }
        // The user id comes from shared preferences under "userId"; the check above does not cover
        // it.
        String userId = SPUtils.getInstance().getString("userId", "");
        OkGo.<BaseResponse<EmptyBean>>post("https://api.shop.example:8081/shop/addShop")
                .params("userId", userId)
                .params("shopName", shopName)
                .params("shopPhone", shopPhone)
                .params("shopType", shopType)
                .params("shopAddress", shopAddress)
                .params("lng", lng)
                .params("lat", lat)
                .execute(new JsonDialogCallback<BaseResponse<EmptyBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<EmptyBean>> response) {
                        // The screen closes only when the response carries data; otherwise it
                        // stays open with the form still filled.
                        if (response.body().data != null) {
                            ToastUtils.showShort("提交成功");
                            finish();
                        }
                    }
                });
    }
}
