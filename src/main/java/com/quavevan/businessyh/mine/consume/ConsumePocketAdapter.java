/*
 * Renders each per-shop record as an adapter_consumepocket row with the shop name and its amount.
 */
package com.quavevan.businessyh.mine.consume;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.widget.autolayout.AutoBaseHolder;

import java.util.List;

public class ConsumePocketAdapter extends BaseQuickAdapter<ConsumePocketBean.PageBean.RecordsBean, AutoBaseHolder> {


    public ConsumePocketAdapter(@Nullable List<ConsumePocketBean.PageBean.RecordsBean> data) {
        super(R.layout.adapter_consumepocket, data);
    }

    public ConsumePocketAdapter(int layoutResId) {
        super(R.layout.adapter_consumepocket);
    }

    @Override
    protected void convert(AutoBaseHolder helper, ConsumePocketBean.PageBean.RecordsBean item) {
        // Both values are set exactly as the record holds them; the amount is not formatted here.
        helper.setText(R.id.tv_name, item.getShopName())
                .setText(R.id.tv_money, item.getShopAssetPrice());
    }
}
