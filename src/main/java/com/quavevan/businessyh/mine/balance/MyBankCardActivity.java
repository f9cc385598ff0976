/*
 * Collects a bank card's bank, the holder's name, the card number and a second bank text field,
 * then posts them to the add-bank endpoint. The bank is picked from a popup list built by
 * showBankPop and handleListView. That list's click handler stores the picked bank's type code in
 * bankType. onViewClicked checks that a bank is picked and all three text fields are filled before
 * addBank runs. On a successful reply that carries data, the screen posts an AddBankEvent and
 * closes.
 */
package com.quavevan.businessyh.mine.balance;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.base.event.AddBankEvent;
import com.quavevan.businessyh.login.EmptyBean;
import com.quavevan.businessyh.net.callback.JsonDialogCallback;
import com.quavevan.businessyh.net.response.BaseResponse;
import com.quavevan.businessyh.widget.CustomPopWindow;
import com.quavevan.businessyh.widget.button.StateButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyBankCardActivity extends BaseActivity {

    @BindView(R.id.rootview)
    AutoLinearLayout rootview;
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.rl_selectbank)
    AutoRelativeLayout rlSelectbank;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_bankcardno)
    EditText etBankcardno;
    @BindView(R.id.et_bankname)
    EditText etBankname;
    @BindView(R.id.btn_sure)
    StateButton btnSure;
    private List<BankListBean> mDatas;
    private CustomPopWindow popWindow;
    /**
     * Stays -1 until a bank is picked in the popup; the confirm check treats -1 as no bank chosen.
     */
    private int bankType = -1;
    private String name;
    private String cardNo;
    private String bankName;

    @Override
    public int getContentLayout() {
        return R.layout.activity_mybankcard;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setDefaultTopbar(topbar, "我的银行卡", true);
    }


    @Override
    public void onRetry() {
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.rl_selectbank, R.id.btn_sure})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_selectbank:
                showBankPop();
                break;
            case R.id.btn_sure:
                // Inputs are read and trimmed only on confirm, so entries holding only whitespace
                // count as empty and fail the check below.
                name = etName.getText().toString().trim();
                cardNo = etBankcardno.getText().toString().trim();
                bankName = etBankname.getText().toString().trim();
                if (bankType == -1 || TextUtils.isEmpty(name) || TextUtils.isEmpty(cardNo) ||
                        TextUtils.isEmpty(bankName)) {
                    ToastUtils.showShort("所有项为必填项,请填写");
                    return;
                }
                addBank();
                break;
        }
    }

    /**
     * Each call inflates a fresh list and a fresh popup, so the checked state from an earlier
     * opening is not carried over.
     */
    private void showBankPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_bank_list, null);
        handleListView(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        // Anchored to the root view and given a negative vertical offset equal to the content's
        // measured height, so a list measuring 400px is placed with an offset of -400px.
        popWindow.showAsDropDown(rootview, 0, -SizeUtils.getMeasuredHeight(contentView));
    }

    private void handleListView(View contentView) {
        mDatas = new ArrayList<>();
        // A fixed set of four banks; the third argument is the type code sent as bankType, and the
        // list order does not follow those codes.
        mDatas.add(new BankListBean(R.drawable.image_jianshe, "中国建设银行", 3));
        mDatas.add(new BankListBean(R.drawable.image_zhonghang, "中国银行", 0));
        mDatas.add(new BankListBean(R.drawable.image_gongshang, "中国工商银行", 2));
        mDatas.add(new BankListBean(R.drawable.image_nongye, "中国农业银行", 1));
        BankListAdapter bankAdapter = new BankListAdapter(mDatas);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(bankAdapter);
        bankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from mDatas, the same list the adapter was built with, so one position
                // indexes both.
                tvBank.setText(mDatas.get(position).getName());
                bankType = mDatas.get(position).getBankType();
                bankAdapter.getData().get(position).setChecked(true);
                bankAdapter.notifyDataSetChanged();
                // Closes the popup right after a pick, so one tap both selects the bank and
                // dismisses the list.
                if (popWindow != null)
                    popWindow.dismiss();
            }
        });

    }

    private void addBank() {
        // The user id comes from shared preferences under "userId", with an empty default when
        // nothing was saved.
        String userId = SPUtils.getInstance().getString("userId", "");
        // Sends the values captured in onViewClicked, so addBank must run only after that method
        // has filled name, cardNo and bankName.
        OkGo.<BaseResponse<EmptyBean>>post("https://api.shop.example:8081/user/addBank")
                .params("userId", userId)
                .params("bankAccount", cardNo)
                .params("bankType", bankType)
                .params("bankName", name)
                .params("bankAddress", bankName)
                .execute(new JsonDialogCallback<BaseResponse<EmptyBean>>(MyBankCardActivity.this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<EmptyBean>> response) {
                        EmptyBean emptyBean = response.body().data;
                        // A reply without data shows nothing and keeps the screen open; only
                        // non-null body data counts as success.
                        if (emptyBean != null) {
                            ToastUtils.showShort("添加成功");
                            EventBus.getDefault().post(new AddBankEvent());
                            finish();
                        }
                    }
                });
    }


}
