/*
 * Binds each order record to one row of the order-list layout. It turns the order-type and
 * pay-type codes into the same labels the detail screen uses, and shows the pay time, shop name
 * and order price as given.
 */
package com.quavevan.businessyh.mine.myorder;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.widget.autolayout.AutoBaseHolder;

import java.util.List;

public class MyOrderListAdapter extends BaseQuickAdapter<MyOrderListBean.RecordsBean, AutoBaseHolder> {


    public MyOrderListAdapter(@Nullable List<MyOrderListBean.RecordsBean> data) {
        super(R.layout.adapter_mine_myorder, data);
    }

    public MyOrderListAdapter(int layoutResId) {
        super(R.layout.adapter_mine_myorder);

    }

    @Override
    protected void convert(AutoBaseHolder helper, MyOrderListBean.RecordsBean item) {
        // Registering tv_detail here is what makes the activity's item-child listener fire for it;
        // without this call, taps on the button go unreported.
        helper.addOnClickListener(R.id.tv_detail);
        if ("0".equals(item.getOrderType())) {
            helper.setText(R.id.tv_pay_success, "未支付");
        } else if ("1".equals(item.getOrderType())) {
            helper.setText(R.id.tv_pay_success, "交易成功");
        } else {
            helper.setText(R.id.tv_pay_success, "已评价");
        }
        if ("0".equals(item.getPayType())) {
            helper.setText(R.id.tv_pay_way, "支付宝支付");
        } else if ("1".equals(item.getPayType())) {
            helper.setText(R.id.tv_pay_way, "微信支付");
        } else {
            helper.setText(R.id.tv_pay_way, "红包支付");
        }
        helper.setText(R.id.tv_date, item.getPayTime())
                .setText(R.id.tv_pay_obj, item.getShopName())
                .setText(R.id.tv_pay_price,item.getOrderPrice());


    }
}
