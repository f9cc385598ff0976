/*
 * Fills each adapter_shoplist row from one shop record: name, address, phone, a viewer-count
 * label, a distance label and a deposit badge. The phone and navigation views are registered as
 * child click targets, so their taps reach the host's item-child listener and not the row click.
 */
package com.quavevan.businessyh.mine.collect;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.home.common.ShopListBean;
import com.quavevan.businessyh.widget.autolayout.AutoBaseHolder;

import java.util.List;

public class CollectShopListAdapter extends BaseQuickAdapter<ShopListBean.RecordsBean, AutoBaseHolder> {

    public CollectShopListAdapter(@Nullable List<ShopListBean.RecordsBean> data) {
        super(R.layout.adapter_shoplist, data);
    }

    @Override
    protected void convert(AutoBaseHolder helper, ShopListBean.RecordsBean item) {
        helper.addOnClickListener(R.id.tv_phone)
                .addOnClickListener(R.id.tv_navigation);
        helper.setText(R.id.tv_name, item.getShopName())
                .setText(R.id.tv_address, item.getShopAddress())
                .setText(R.id.tv_phone, item.getShopPhone())
                .setText(R.id.tv_look, item.getGoddsCount() + "人浏览");
        // The distance string is read as metres. Up to 1000 it is shown as sent with an m suffix;
        // above that it is divided by 1000, so "2500" shows as 2.5 km and "1000" stays 1000 m.
        double distance = Double.parseDouble(item.getDistance());
        if (distance <= 1000) {
            helper.setText(R.id.tv_distance, "距离您" + item.getDistance() + "m");
        } else {
            helper.setText(R.id.tv_distance, "距离您" + Double.parseDouble(item.getDistance()) / 1000 + "km");
        }
        // Only a pledge of exactly "0" hides the deposit badge; any other value, null included,
        // shows it.
        if ("0".equals(item.getPledge())) {
            helper.setVisible(R.id.tv_baozhengjin, false);
        } else {
            helper.setVisible(R.id.tv_baozhengjin, true);
        }
    }
}
