/*
 * Binds each withdrawal record to a row: the time, the amount with a leading minus sign, a card
 * label and logo chosen by bank type, and a status text chosen by audit type. The only field,
 * shortBankNo, is reassigned on every bind, so no value carries over from one row to the next.
 */
package com.quavevan.businessyh.mine.balance.withdraw;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.widget.autolayout.AutoBaseHolder;

import java.util.List;

public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawRecordBean.RecordsBean, AutoBaseHolder> {
    private String shortBankNo;

    public WithdrawRecordAdapter(@Nullable List<WithdrawRecordBean.RecordsBean> data) {
        super(R.layout.adapter_withdrawrecord, data);
    }

    public WithdrawRecordAdapter(int layoutResId) {
        super(R.layout.adapter_withdrawrecord);
    }

    @Override
    protected void convert(AutoBaseHolder helper, WithdrawRecordBean.RecordsBean item) {
        helper
                .setText(R.id.tv_time, item.getWithdraTime())
                .setText(R.id.tv_money, "-" + item.getWithdrawPrice());
        //卡类型 0 中国银行 1中国农业 2中国工商 3中国建设 4交通银行 -1 微信提现
        String bankType = item.getBankType();
        // Type -1 keeps the full account, because its row shows a fixed label that does not use
        // the tail; other accounts longer than four characters are cut to their last four.
        if (!TextUtils.isEmpty(item.getAccount()) && item.getAccount().length() > 4&&!"-1".equals(item.getBankType())) {
            shortBankNo = item.getAccount().substring(item.getAccount().length() - 4, item.getAccount().length());
        } else {
            shortBankNo = item.getAccount();
        }
        //银行类型判断
        if ("0".equals(bankType)) {
            helper
                    .setText(R.id.tv_cardname, "中国银行(" + shortBankNo + ")")
                    .setImageResource(R.id.iv_logo, R.drawable.image_zhonghang);
        } else if ("1".equals(bankType)) {
            helper
                    .setText(R.id.tv_cardname, "中国农业银行(" + shortBankNo + ")")
                    .setImageResource(R.id.iv_logo, R.drawable.image_nongye);
        } else if ("2".equals(bankType)) {
            helper
                    .setText(R.id.tv_cardname, "中国工商银行(" + shortBankNo + ")")
                    .setImageResource(R.id.iv_logo, R.drawable.image_gongshang);
        } else if ("3".equals(bankType)) {
            helper
                    .setText(R.id.tv_cardname, "中国建设银行(" + shortBankNo + ")")
                    .setImageResource(R.id.iv_logo, R.drawable.image_jianshe);
        } else if ("4".equals(bankType)) {
            helper
                    .setText(R.id.tv_cardname, "交通银行(" + shortBankNo + ")")
                    .setImageResource(R.id.iv_logo, R.drawable.image_jiaotong);
        } else if ("-1".equals(bankType)) {
            helper
                    .setText(R.id.tv_cardname, "微信提现")
                    .setImageResource(R.id.iv_logo, R.drawable.image_deal_weixin);
        } else {
            helper
                    .setText(R.id.tv_cardname, shortBankNo)
                    .setImageResource(R.id.iv_logo, R.drawable.image_login_logo);
        }
        //0 提现中 1 提现失败 2 提现成功
        if ("0".equals(item.getAuditType())) {
            helper.setText(R.id.tv_status, "提现中");
        } else if ("1".equals(item.getAuditType())) {
            helper.setText(R.id.tv_status, "提现失败");
        } else if ("2".equals(item.getAuditType())) {
            helper.setText(R.id.tv_status, "提现成功");
        } else {
            helper.setText(R.id.tv_status, "未知状态");
        }
    }
}
