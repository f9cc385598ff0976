/*
 * Fills each cell of the shop detail grid with a goods item's name, a price string and an image
 * loaded from the server. Taps on the image are reported as child clicks to whatever listens on
 * the adapter.
 */
package com.quavevan.businessyh.home.shopdetail;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.util.ImageLoaderUtil;
import com.quavevan.businessyh.widget.autolayout.AutoBaseHolder;

import java.util.List;

public class ShopDetailAdapter extends BaseQuickAdapter<ShopListDetailBean.GoodsListBean, AutoBaseHolder>{

    public ShopDetailAdapter( @Nullable List<ShopListDetailBean.GoodsListBean> data) {
        super(R.layout.adapter_shopdetail, data);
    }

    @Override
    protected void convert( AutoBaseHolder helper,  ShopListDetailBean.GoodsListBean item) {
        // Registers the logo as a child-click target, so the adapter's OnItemChildClickListener
        // receives taps on it.
        helper.addOnClickListener(R.id.iv_logo);
        helper.setText(R.id.tv_name,item.getGoodsName())
                .setText(R.id.tv_prices,"¥"+item.getGoodsPrice()+"/份");

        ImageView imageView = helper.getView(R.id.iv_logo);
        // The goods image path is relative and is appended to the fixed server base address before
        // loading.
        ImageLoaderUtil.LoadImage(mContext,"https://api.shop.example:8081"+item.getGoodsImg(),imageView);
    }
}
