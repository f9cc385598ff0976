/*
 * Fills each row of the bank picker list from one bank entry: its logo, its name and its checked
 * state, all in the single row layout that both constructors give the base adapter.
 */
package com.quavevan.businessyh.mine.balance;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.widget.autolayout.AutoBaseHolder;

import java.util.List;

public class BankListAdapter extends BaseQuickAdapter<BankListBean, AutoBaseHolder> {


    public BankListAdapter(@Nullable List<BankListBean> data) {
        super(R.layout.adapter_banklist, data);
    }

    public BankListAdapter(int layoutResId) {
        super(R.layout.adapter_banklist);
    }

    @Override
    protected void convert(AutoBaseHolder helper, BankListBean item) {
        helper.setImageResource(R.id.iv_logo, item.getImgRes())
                .setChecked(R.id.checkbox, item.isChecked())
                .setText(R.id.tv_name, item.getName())
        ;

    }

}
