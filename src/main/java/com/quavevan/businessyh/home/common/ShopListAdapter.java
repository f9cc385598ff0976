/*
 * Binds each shop record to a list row showing its name, address, phone, view count, an optional
 * distance, a logo and a badge. The phone and navigation views are registered as child click
 * targets, and the screen's child click listener handles those clicks.
 */
package com.quavevan.businessyh.home.common;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.util.ImageLoaderUtil;
import com.quavevan.businessyh.widget.autolayout.AutoBaseHolder;

import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<ShopListBean.RecordsBean, AutoBaseHolder> {

    public ShopListAdapter( @Nullable List<ShopListBean.RecordsBean> data) {
        super(R.layout.adapter_shoplist, data);
    }


    @Override
    protected void convert(AutoBaseHolder helper, ShopListBean.RecordsBean item) {
        helper.addOnClickListener(R.id.tv_phone).addOnClickListener(R.id.tv_navigation);
        helper.setText(R.id.tv_name, item.getShopName())
                .setText(R.id.tv_address, item.getShopAddress())
                .setText(R.id.tv_phone, item.getShopPhone())
                .setText(R.id.tv_look, item.getGoddsCount() + "人浏览");

        // A null or empty distance hides the distance view. Any other value must parse as a
        // number.
        if (item.getDistance() == null || TextUtils.isEmpty(item.getDistance())) {
            helper.setVisible(R.id.tv_distance, false);
        } else {
            helper.setVisible(R.id.tv_distance, true);
            // Values up to 1000 are shown as given with m appended, and larger ones are divided by
            // 1000. So "800" shows as 800m and "1500" as 1.5km.
            if (Double.parseDouble(item.getDistance()) <= 1000) {

                helper.setText(R.id.tv_distance, "距离您" + item.getDistance() + "m");

            } else {
                helper.setText(R.id.tv_distance, "距离您" + Double.parseDouble(item.getDistance()) / 1000 + "km");

            }
        }
        ImageView imageView = helper.getView(R.id.iv_logo);
        // The record's image path is appended to a fixed server address.
        ImageLoaderUtil.LoadImage(mContext, "https://api.shopsearch.example:8081" + item.getShopImg(), imageView);
        // Only the exact string "0" hides the badge, and null or any other value shows it.
        if ("0".equals(item.getPledge())) {
            helper.setVisible(R.id.tv_baozhengjin, false);
        } else {
            helper.setVisible(R.id.tv_baozhengjin, true);
        }

    }
}
