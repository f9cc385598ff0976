/*
 * Adapts BusinessActivityBean items for the timeline RecyclerView through BaseQuickAdapter,
 * inflating adapter_activity_timeline per row and binding each row in convert.
 */
package com.quavevan.businessyh.mine.manage.activity;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.widget.autolayout.AutoBaseHolder;

import java.util.List;

public class BusinessActivityAdapter extends BaseQuickAdapter<BusinessActivityBean, AutoBaseHolder>{

    public BusinessActivityAdapter(@Nullable List<BusinessActivityBean> data) {
        super(R.layout.adapter_activity_timeline, data);
    }

    @Override
    protected void convert(AutoBaseHolder helper, BusinessActivityBean item) {
    }
}
