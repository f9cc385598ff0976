/*
 * Adapts MyFansBean items for the vertical fans RecyclerView through BaseQuickAdapter, inflating
 * adapter_myfans per row and binding each row in convert.
 */
package com.quavevan.businessyh.mine.manage.fans;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.widget.autolayout.AutoBaseHolder;

import java.util.List;

public class MyFansAdapter extends BaseQuickAdapter<MyFansBean, AutoBaseHolder> {

    public MyFansAdapter(@Nullable List<MyFansBean> data) {
        super(R.layout.adapter_myfans, data);
    }

    @Override
    protected void convert(AutoBaseHolder helper, MyFansBean item) {
    }
}
