/*
 * Binds each goods bean to a row. It loads the image from the shop host plus the bean's image path
 * and shows the name and the price with a yuan sign. It styles the on/off-sale button by goods
 * type. Taps on the modify and on/off-sale buttons go to the activity's child-click listener.
 */
package com.quavevan.businessyh.mine.goods;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.util.ImageLoaderUtil;
import com.quavevan.businessyh.widget.autolayout.AutoBaseHolder;
import com.quavevan.businessyh.widget.button.StateButton;

import java.util.List;

public class GoodsManageAdapter extends BaseQuickAdapter<GoodsManageBean, AutoBaseHolder> {
    public GoodsManageAdapter(@Nullable List<GoodsManageBean> data) {
        super(R.layout.adapter_goodsmanage, data);
    }

    public GoodsManageAdapter(int layoutResId) {
        super(R.layout.adapter_goodsmanage);
    }

    @Override
    protected void convert(AutoBaseHolder helper, GoodsManageBean item) {
        ImageView iv_logo = helper.getView(R.id.iv_logo);
        StateButton btn_shangxiajia = helper.getView(R.id.btn_shangxiajia);
        ImageLoaderUtil.LoadImage(mContext, "https://api.shop.example:8081" + item.getGoodsImg(),iv_logo);
        // Registering these ids is what lets the activity's OnItemChildClickListener receive taps
        // on them.
        helper.addOnClickListener(R.id.btn_modify);
        helper.addOnClickListener(R.id.btn_shangxiajia);
        helper.setText(R.id.tv_goods_name,item.getGoodsName());
        helper.setText(R.id.tv_goods_prices,"¥"+item.getGoodsPrice());
        // Both branches set the label, stroke and text colors because holders are reused; a
        // recycled row would otherwise keep the previous goods' styling.
        if ("1".equals(item.getGoodsType())){
            helper.setText(R.id.btn_shangxiajia,"上架");
            btn_shangxiajia.setNormalStrokeColor(mContext.getResources().getColor(R.color.common_blue));
            btn_shangxiajia.setPressedStrokeColor(mContext.getResources().getColor(R.color.common_blue));
            btn_shangxiajia.setTextColor(mContext.getResources().getColor(R.color.common_blue));

        }else{
            helper.setText(R.id.btn_shangxiajia,"下架");
            btn_shangxiajia.setNormalStrokeColor(mContext.getResources().getColor(R.color.common_red));
            btn_shangxiajia.setPressedStrokeColor(mContext.getResources().getColor(R.color.common_red));
            btn_shangxiajia.setTextColor(mContext.getResources().getColor(R.color.common_red));
        }
    }
}
