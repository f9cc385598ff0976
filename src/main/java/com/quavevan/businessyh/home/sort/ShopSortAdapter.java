/*
 * Binds each ShopSortBean to the adapter_shopsort row layout, showing its name in tv_sort and
 * loading its image into iv_sort from a URL built on the fixed server base.
 */
package com.quavevan.businessyh.home.sort;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.mine.entry.ShopSortBean;
import com.quavevan.businessyh.util.ImageLoaderUtil;
import com.quavevan.businessyh.widget.autolayout.AutoBaseHolder;

import java.util.List;

public class ShopSortAdapter extends BaseQuickAdapter<ShopSortBean,AutoBaseHolder> {
    public ShopSortAdapter(@Nullable List<ShopSortBean> data) {
        super(R.layout.adapter_shopsort, data);
    }

    @Override
    protected void convert(AutoBaseHolder helper, ShopSortBean item) {
        helper.setText(R.id.tv_sort,item.getSortName());
        ImageView imageView = helper.getView(R.id.iv_sort);
        // getSortUrl is appended straight after the host and port, so it must start with a slash
        // or the two run together.
        String url= "https://api.shopguide.example:8081"+item.getSortUrl();
        ImageLoaderUtil.LoadImage(mContext,url,imageView);
    }
}
