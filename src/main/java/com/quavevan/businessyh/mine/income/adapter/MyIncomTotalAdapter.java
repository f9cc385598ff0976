/*
 * Adapts a list of MyIncomeTotalBean items for a RecyclerView through BaseQuickAdapter, inflating
 * adapter_total_income per row; the base adapter builds AutoBaseHolder holders and calls convert
 * for each bound row.
 */
package com.quavevan.businessyh.mine.income.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.mine.income.model.MyIncomeTotalBean;
import com.quavevan.businessyh.widget.autolayout.AutoBaseHolder;

import java.util.List;

public class MyIncomTotalAdapter extends BaseQuickAdapter<MyIncomeTotalBean, AutoBaseHolder>{
    public MyIncomTotalAdapter(@Nullable List<MyIncomeTotalBean> data) {
        super(R.layout.adapter_total_income, data);
    }

    @Override
    protected void convert(AutoBaseHolder helper, MyIncomeTotalBean item) {
    }
}
