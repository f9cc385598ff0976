/*
 * Shows the income for one chosen day: a header with totals and a paged list of records that
 * supports pull-to-refresh and load-more. initData sets today's date into tvDate, builds the
 * adapter and calls onRefresh, which posts page 1 for that date, fills the header through
 * setTopData and replaces the list. onLoadMoreRequested posts the page held in mPage and appends
 * it, using mCurrentCounter against TOTAL_COUNTER to decide when to stop. Picking a date in the
 * dialog rewrites tvDate and runs onRefresh again, so tvDate is the only source of the date sent
 * to the server.
 */
package com.quavevan.businessyh.mine.income;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.mine.income.adapter.MyIncomeAdapter;
import com.quavevan.businessyh.mine.income.model.MyIncomeBean;
import com.quavevan.businessyh.net.UrlConstant;
import com.quavevan.businessyh.net.callback.JsonCallback;
import com.quavevan.businessyh.net.response.BaseResponse;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择日期收益
 */
public class MyInComeByDateActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, OnDateSetListener {
    /**
     * Upper bound used by load-more; it starts at 20 and is overwritten with the server's total on
     * each successful refresh. It is static, so every instance of this screen shares one value.
     */
    public static int TOTAL_COUNTER = 20;
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.tv_date_money)
    TextView tvDateMoney;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_money_detail)
    TextView tvMoneyDetail;

    /**
     * Built once in initDatePicker and reused on every tap of the date label.
     */
    private TimePickerDialog mDialogYearMonthDay;
    /**
     * Whether the income detail line is expanded; it starts false, so the first tap on the total
     * shows the detail.
     */
    private boolean isShow;
    private String userId;
    private MyIncomeAdapter mAdapter;
    /**
     * Page number sent as "current" by the next load-more request; refresh resets it and then sets
     * it to 2.
     */
    private int mPage = 1;
    /**
     * Count compared with TOTAL_COUNTER before another page is appended.
     */
    private int mCurrentCounter;

    /**
     * Initial backing list handed to the adapter; setNewData on refresh replaces the adapter's
     * list.
     */
    private List<MyIncomeBean.PageBean.RecordsBean> mDatas = new ArrayList<>();

    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_myincome;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setDefaultTopbar(topbar, "我的收益", true);
        //初始化日期选取器
        initDatePicker();

    }

    @Override
    public void initData() {
        userId = SPUtils.getInstance().getString("userId", "");

        // The date must be in tvDate before onRefresh runs, because both requests read the
        // "datetime" parameter from this label.
        tvDate.setText(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd")));
        //初始化适配器
        initAdapter();
        //刷新数据
        onRefresh();
    }

    private void initAdapter() {
        mAdapter = new MyIncomeAdapter(mDatas);
        //下拉刷新
        swiperefreshlayout.setOnRefreshListener(this);
        //上拉加载更多
        mAdapter.setOnLoadMoreListener(this, recyclerview);
        //布局管理器
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The load-more listener is registered before the adapter is attached to the RecyclerView.
        recyclerview.setAdapter(mAdapter);
    }

    private void initDatePicker() {
        // setCallBack(this) routes the picked time to onDateSet; only year, month and day wheels
        // are shown.
        mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(this)
                .setTitleStringId("时间选择")
                .setCyclic(false)
                .setThemeColor(getResources().getColor(R.color.common_blue))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.common_blue))
                .setWheelItemTextSize(18)
                .build();
    }

    /**
     * 下拉刷新
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public void onRefresh() {
        // Paging restarts at page 1, and the counter starts at one full page, not at the number of
        // records actually returned.
        mPage = 1;
        mCurrentCounter = UrlConstant.PAGE_SIZE;
        String userId = SPUtils.getInstance().getString("userId", "");
        // Same endpoint and parameters as load-more; only "current" differs, and it is always 1
        // here.
        OkGo.<BaseResponse<MyIncomeBean>>post("https://api.shop.example:8081/user/selShopGross")
                .params("current", mPage)
                .params("size", UrlConstant.PAGE_SIZE)
                .params("userId", userId)
                .params("datetime", tvDate.getText().toString().trim())
                .execute(new JsonCallback<BaseResponse<MyIncomeBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<MyIncomeBean>> response) {
                        // The spinner is stopped first, so it also stops when the body carries no
                        // page and the list is left as it was.
                        swiperefreshlayout.setRefreshing(false);
                        // With no data or no page object, neither the header nor the list is
                        // touched.
                        if (response.body().data != null && response.body().data.getPage() != null) {
                            MyIncomeBean incomeBean = response.body().data;
                            setTopData(incomeBean);
                            List<MyIncomeBean.PageBean.RecordsBean> recordsBeans = response.body().data.getPage().getRecords();
                            if (recordsBeans != null) {
                                // The server's total becomes the load-more limit; the next request
                                // will ask for page 2.
                                TOTAL_COUNTER = response.body().data.getPage().getTotal();
                                mPage = 2;
                                // setNewData swaps out the whole list, so records from the
                                // previous date are dropped.
                                mAdapter.setNewData(recordsBeans);
                                if (mAdapter.getData().size() == 0) {
                                    // Shown only when page 1 came back with zero records.
                                    mAdapter.setEmptyView(R.layout.view_empty);
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Response<BaseResponse<MyIncomeBean>> response) {
                        // A failed refresh zeroes the header but leaves the old list on screen.
                        super.onError(response);
                        swiperefreshlayout.setRefreshing(false);
                        // Passing null selects the fallback branch, which shows all three amounts
                        // as 0.00.
                        setTopData(null);
                    }
                });

    }

    @SuppressLint("SetTextI18n")
    private void setTopData(MyIncomeBean myIncomeBean) {
        if (myIncomeBean != null) {
            // The amounts are shown as the server sent them, with no reformatting.
            tvDateMoney.setText(" 总收入¥" + myIncomeBean.getGross());
            tvMoneyDetail.setText("可提现红包收入¥" + myIncomeBean.getSpBalanceGross() + "  余额收入¥" + myIncomeBean.getAssetPriceGross());
        } else {
            tvDateMoney.setText(" 总收入¥0.00");
            tvMoneyDetail.setText("可提现红包收入¥0.00  余额收入¥0.00");
        }
    }

    /**
     * 上拉加载更多
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public void onLoadMoreRequested() {
        // Uses the date still shown in tvDate, so pages stay on the same day that the last refresh
        // loaded.
        String userId = SPUtils.getInstance().getString("userId", "");
        OkGo.<BaseResponse<MyIncomeBean>>post("https://api.shop.example:8081/user/selShopGross")
                .params("current", mPage)
                .params("size", UrlConstant.PAGE_SIZE)
                .params("userId", userId)
                .params("datetime", tvDate.getText().toString().trim())
                .execute(new JsonCallback<BaseResponse<MyIncomeBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<MyIncomeBean>> response) {
                        if (response.body().data != null && response.body().data.getPage() != null) {
                            List<MyIncomeBean.PageBean.RecordsBean> recordsBeans = response.body().data.getPage().getRecords();
                            if (recordsBeans != null) {
                                //首页不足一页时不再加载
                                if (mAdapter.getData().size() < UrlConstant.PAGE_SIZE) {
                                    // The true argument hides the load-more footer instead of
                                    // showing an end message.
                                    mAdapter.loadMoreEnd(true);

                                } else {
                                    // The counter is checked before this page is added. With a
                                    // page size of 10 and a total of 25: after refresh the counter
                                    // is 10, then it becomes 20 and then 25 as pages 2 and 3 are
                                    // added, and the next request ends loading without appending.
                                    if (mCurrentCounter >= TOTAL_COUNTER) {
                                        mAdapter.loadMoreEnd();//default visible
                                    } else {
                                        // The page number advances only when records are appended,
                                        // so a failed page is asked for again on retry.
                                        mPage++;
                                        mAdapter.addData(recordsBeans);
                                        // From here on the counter is the real adapter size, not
                                        // the page-size estimate set by refresh.
                                        mCurrentCounter = mAdapter.getData().size();
                                        mAdapter.loadMoreComplete();

                                    }
                                }
                            } else {
                                // A page with a null record list is treated as a failure, so the
                                // footer offers a retry.
                                mAdapter.loadMoreFail();
                            }

                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<MyIncomeBean>> response) {
                        super.onError(response);
                        // A network or parse error also leaves mPage unchanged.
                        mAdapter.loadMoreFail();
                    }
                });

    }

    @OnClick({R.id.tv_date_money, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date_money:
                // Each tap flips isShow and swaps the arrow icon: up when the detail is hidden,
                // down when it is shown.
                if (isShow) {
                    isShow = false;
                    tvMoneyDetail.setVisibility(View.GONE);
                    Drawable drawable = getResources().getDrawable(R.drawable.image_arrow_up);
                    // setCompoundDrawables draws the icon only within bounds set beforehand, so
                    // without this call the arrow would not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvDateMoney.setCompoundDrawables(null, null, drawable, null);
                } else {
                    isShow = true;
                    tvMoneyDetail.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.drawable.image_arrow_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvDateMoney.setCompoundDrawables(null, null, drawable, null);
                }


                break;

            case R.id.tv_date:
                //show时传入fragmentManager
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                break;
        }
    }

    /**
     * 选择时间
     *
     * @param timePickerView
     * @param millseconds
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The picked time is cut to a yyyy-MM-dd day string, the same format initData writes.
        String dateStr = TimeUtils.millis2String(millseconds, new SimpleDateFormat("yyyy-MM-dd"));
        tvDate.setText(dateStr);
        // Refreshing after a new date resets paging and replaces the list with that day's records.
        onRefresh();
    }
}
