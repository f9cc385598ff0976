/*
 * Binds the records of one MyIncomeBean page into rows of adapter_myincome, filling each row with
 * an avatar, a name, a pay time and two amounts from the record passed to convert.
 */
package com.quavevan.businessyh.mine.income.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.mine.income.model.MyIncomeBean;
import com.quavevan.businessyh.util.ImageLoaderUtil;
import com.quavevan.businessyh.widget.autolayout.AutoBaseHolder;

import java.util.List;

public class MyIncomeAdapter extends BaseQuickAdapter<MyIncomeBean.PageBean.RecordsBean, AutoBaseHolder>{

    public MyIncomeAdapter(@Nullable List<MyIncomeBean.PageBean.RecordsBean> data) {
        super(R.layout.adapter_myincome, data);
    }

    // The passed layout id is ignored; the fixed income layout is always used
    public MyIncomeAdapter(int layoutResId) {
        super(R.layout.adapter_myincome);
    }

    @Override
    protected void convert(AutoBaseHolder helper, MyIncomeBean.PageBean.RecordsBean item) {
        ImageView imageView ;
        imageView = helper.getView(R.id.iv_logo);
        // mContext is the context held by BaseQuickAdapter; the avatar value goes straight to
        // ImageLoaderUtil with the iv_logo view.
        ImageLoaderUtil.LoadImage(mContext, item.getAvatar(),imageView);
        // A null or empty name falls back to a fixed placeholder label, so the name view is not
        // left blank.
        if (TextUtils.isEmpty(item.getName())){
            helper.setText(R.id.tv_name,"未知用户");
        }else {
            helper.setText(R.id.tv_name, item.getName());
        }
        // setText returns the holder, so the calls chain; each amount is appended to its label by
        // string concatenation, so a null amount shows as the text null.
        helper.setText(R.id.tv_date, item.getPayTime())
                .setText(R.id.tv_red_pocket, "可提现红包+"+item.getSpsdhbPrice())
                .setText(R.id.tv_balance,"余额+" + item.getSpsdPrice());

    }
}
