/*
 * Adapts MyFansBean items for the horizontal nearby-fans RecyclerView through BaseQuickAdapter,
 * inflating adapter_myfans_around per row and binding each row in convert.
 */
package com.quavevan.businessyh.mine.manage.fans;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.widget.autolayout.AutoBaseHolder;

import java.util.List;

public class MyFansAroundAdapter extends BaseQuickAdapter<MyFansBean, AutoBaseHolder> {

    public MyFansAroundAdapter(@Nullable List<MyFansBean> data) {
        super(R.layout.adapter_myfans_around, data);
    }

    @Override
    protected void convert(AutoBaseHolder helper, MyFansBean item) {
    }
}
