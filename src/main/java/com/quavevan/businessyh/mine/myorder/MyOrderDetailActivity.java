/*
 * Shows one order, identified by the order number passed in the "flag" extra, by fetching its
 * details and then its shop's name and logo. initData reads the extra and starts the order
 * request. A non-null result is stored in orderDetailBean before the shop request is built from
 * its shopId and userId, because that request reads them. setData fills the order fields straight
 * away, while the shop callback fills the name and logo later. Order-type and pay-type codes are
 * turned into labels.
 */
package com.quavevan.businessyh.mine.myorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.net.callback.JsonDialogCallback;
import com.quavevan.businessyh.net.response.BaseResponse;
import com.quavevan.businessyh.util.ImageLoaderUtil;
import com.quavevan.businessyh.widget.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class MyOrderDetailActivity extends BaseActivity {
    /**
     * Key read from the "flag" extra in initData, before any request is sent.
     */
    private String orderNo;
    private MyOrderDetailBean orderDetailBean;
    private ShopDetailBean shopBean;
    @BindView(R.id.iv_shoplogo)
    CircleImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_deduct)
    TextView tvDeduct;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_only_redpocket)
    TextView tvOnlyRedpocket;
    @BindView(R.id.tv_common_redpocket)
    TextView tvCommonRedpocket;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_orderno)
    TextView tvOrderno;
    @BindView(R.id.tv_goods_info)
    TextView tvGoodsInfo;

    @BindView(R.id.topbar)
    QMUITopBar topbar;

    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_myorderdetail;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        setDefaultTopbar(topbar, "订单详情", true);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            orderNo = intent.getStringExtra("flag");
            getDetailData();
        }
    }

    private void getDetailData() {
        OkGo.<BaseResponse<MyOrderDetailBean>>post("https://api.shop.example:8081/order/selOrderInfo")
                .params("orderNo", orderNo)
                .execute(new JsonDialogCallback<BaseResponse<MyOrderDetailBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<MyOrderDetailBean>> response) {
                        orderDetailBean = response.body().data;
                        if (orderDetailBean != null) {
                            // getShopDetail reads shopId and userId from orderDetailBean, so it
                            // can only run after the field is set just above; its request runs in
                            // the background while setData fills the order fields at once.
                            getShopDetail();
                            setData();
                        }
                    }
                });
    }

    private void getShopDetail() {
        OkGo.<BaseResponse<ShopDetailBean>>post("https://api.shop.example:8081/index/shop/selInfo")
                .params("shopId", orderDetailBean.getShopId())
                .params("userId", orderDetailBean.getUserId())
                .execute(new JsonDialogCallback<BaseResponse<ShopDetailBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ShopDetailBean>> response) {
                        shopBean = response.body().data;
                        if (shopBean != null) {
                            tvName.setText(shopBean.getShopInfo().getShopName());
                            ImageLoaderUtil.LoadImage(MyOrderDetailActivity.this, "https://api.shop.example:8081" + shopBean.getShopInfo().getShopImg(),
                                    ivLogo);
                        }
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void setData() {
        // Shown with a leading minus: a payment price of "12.50" displays as "-12.50".
        tvDeduct.setText("-"+orderDetailBean.getPaymentPrice());
        // Putting the constant first keeps a null code from throwing; null and any code other than
        // "0" or "1" fall through to the reviewed label.
        if ("0".equals(orderDetailBean.getOrderType())) {
            tvState.setText("未支付");
        } else if ("1".equals(orderDetailBean.getOrderType())) {
            tvState.setText("交易成功");
        } else {
            tvState.setText("已评价");
        }
        tvTotalPrice.setText(orderDetailBean.getOrderPrice());
        tvOnlyRedpocket.setText(orderDetailBean.getZshb());
        tvCommonRedpocket.setText(orderDetailBean.getTyhb());
        // The pay type falls through the same way: anything but "0" (Alipay) or "1" (WeChat Pay)
        // shows the red-packet label.
        if ("0".equals(orderDetailBean.getPayType())) {
            tvPayWay.setText("支付宝支付");
        } else if ("1".equals(orderDetailBean.getPayType())) {
            tvPayWay.setText("微信支付");
        } else {
            tvPayWay.setText("红包支付");
        }
        tvTime.setText(orderDetailBean.getCreateTime());
        tvOrderno.setText(orderDetailBean.getOrderNo());
    }
}
