/*
 * Adapts a list of MyIncomeHistoryBean items for a RecyclerView through BaseQuickAdapter,
 * inflating adapter_history_income for each row; the base adapter creates AutoBaseHolder holders
 * and calls convert once for every row it binds.
 */
package com.quavevan.businessyh.mine.income.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.mine.income.model.MyIncomeHistoryBean;
import com.quavevan.businessyh.widget.autolayout.AutoBaseHolder;

import java.util.List;

public class MyIncomHistoryAdapter extends BaseQuickAdapter<MyIncomeHistoryBean, AutoBaseHolder>{
    public MyIncomHistoryAdapter(@Nullable List<MyIncomeHistoryBean> data) {
        super(R.layout.adapter_history_income, data);
    }

    @Override
    protected void convert(AutoBaseHolder helper, MyIncomeHistoryBean item) {
    }
}
