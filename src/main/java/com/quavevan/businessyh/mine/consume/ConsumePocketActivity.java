/*
 * Shows two balances from a server response, their sum, and a paged, pull-to-refresh list of
 * per-shop amounts. initData reads an intent extra, builds the adapter and starts the first load.
 * onRefresh fetches page 1, replaces the list and the balances, and stores the server's total.
 * onLoadMoreRequested fetches the page held in mPage and appends it. mPage, mCurrentCounter and
 * TOTAL_COUNTER are shared by both callbacks and decide when paging ends. Tapping the shop-only
 * balance shows or hides the list.
 */
package com.quavevan.businessyh.mine.consume;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.net.UrlConstant;
import com.quavevan.businessyh.net.callback.JsonCallback;
import com.quavevan.businessyh.net.response.BaseResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ConsumePocketActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.rl_common)
    AutoRelativeLayout rlCommon;
    @BindView(R.id.rl_only)
    AutoRelativeLayout rlOnly;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_holder_one)
    TextView tvHolderOne;
    @BindView(R.id.tv_holder_two)
    TextView tvHolderTwo;
    @BindView(R.id.tv_common)
    TextView tvCommon;
    @BindView(R.id.tv_only)
    TextView tvOnly;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    private String totalMoney;

    private ConsumePocketAdapter mAdapter;
    /**
     * Next page to request. A refresh resets it to 1 and sets it to 2 once page 1 arrives.
     */
    private int mPage = 1;
    /**
     * Static, so the latest server total is shared by every instance of this screen. It stays 20
     * until a refresh succeeds.
     */
    public static int TOTAL_COUNTER = 20;
    /**
     * Count of records the list is taken to hold, compared against TOTAL_COUNTER to stop paging.
     */
    private int mCurrentCounter = 0;
    private List<ConsumePocketBean.PageBean.RecordsBean> mDatas = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_consumepocket;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setDefaultTopbar(topbar, "消费红包", true);
    }



    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            totalMoney = intent.getStringExtra("data");
        }
        // The adapter must exist before onRefresh runs, because its success callback writes into
        // mAdapter.
        initAdapter();
        onRefresh();
    }

    private void initAdapter() {
        mAdapter = new ConsumePocketAdapter(mDatas);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onRefresh() {
        mPage = 1;
        // Page 1 counts as a full page. With PAGE_SIZE 10 and a total of 25, the counter starts at
        // 10, and the next loads raise it to 20 and then 25, after which paging ends.
        mCurrentCounter = UrlConstant.PAGE_SIZE;
        String userId = SPUtils.getInstance().getString("userId", "");
        // Page 1 comes from this endpoint, and so do the later pages in onLoadMoreRequested.
        OkGo.<BaseResponse<ConsumePocketBean>>post("https://api.shop.example:8081/user/selUserHBGross")
                .params("current", mPage)
                .params("size", UrlConstant.PAGE_SIZE)
                .params("userId", userId)
                .execute(new JsonCallback<BaseResponse<ConsumePocketBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ConsumePocketBean>> response) {
                        // The spinner stops before any checks, so it also stops when the body has
                        // no page.
                        swipeRefreshLayout.setRefreshing(false);
                        if (response.body().data != null && response.body().data.getPage() != null) {
                            List<ConsumePocketBean.PageBean.RecordsBean> consumePocketBeans = response.body().data.getPage().getRecords();
                            if (consumePocketBeans != null) {
                                setData(response.body().data);
                                // The server's total record count becomes the limit that
                                // onLoadMoreRequested compares against.
                                TOTAL_COUNTER = Integer.parseInt(response.body().data.getPage().getTotal());
                                mPage = 2;
                                mAdapter.setNewData(consumePocketBeans);
                                // An empty first page swaps in the empty-state layout in place of
                                // rows.
                                if (mAdapter.getData().size() == 0) {
                                    mAdapter.setEmptyView(R.layout.view_empty);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ConsumePocketBean>> response) {
                        super.onError(response);
                        // On failure only the spinner is reset; the list and balances keep what
                        // they showed before.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Writes the shop-only amount and the common balance, using "0.00" for null or empty values,
     * then shows their sum.
     */
    private void setData(ConsumePocketBean data) {
        if (data != null) {
            if (TextUtils.isEmpty(data.getShopAssetPrice())) {
                tvOnly.setText("0.00");
            } else {
                tvOnly.setText(data.getShopAssetPrice());
            }
            if (TextUtils.isEmpty(data.getBalance())) {
                tvCommon.setText("0.00");
            } else {
                tvCommon.setText(data.getBalance());
            }
            // The sum is read back from the text just set, so a missing balance counts as 0.00.
            // "12.5" and "3" give 15.5, shown in Double's default format.
            tvMoney.setText(String.valueOf(Double.parseDouble(tvCommon.getText().toString().trim()) + Double.parseDouble(tvOnly.getText().toString().trim())));

        }
    }

    @Override
    public void onLoadMoreRequested() {
        String userId = SPUtils.getInstance().getString("userId", "");
        OkGo.<BaseResponse<ConsumePocketBean>>post("https://api.shop.example:8081/user/selUserHBGross")
                .params("current", mPage)
                .params("size", UrlConstant.PAGE_SIZE)
                .params("userId", userId)
                .execute(new JsonCallback<BaseResponse<ConsumePocketBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ConsumePocketBean>> response) {
                        if (response.body().data != null && response.body().data.getPage() != null) {
                            List<ConsumePocketBean.PageBean.RecordsBean> consumePocketBeans = response.body().data.getPage().getRecords();
                            if (consumePocketBeans != null) {
                                // A list smaller than one page means page 1 was the last, so
                                // paging ends and the end footer is hidden. Records are appended
                                // only in the innermost else branch.
                                if (mAdapter.getData().size() < UrlConstant.PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(true);
                                } else {
                                    if (mCurrentCounter >= TOTAL_COUNTER) {
                                        mAdapter.loadMoreEnd();
                                    } else {
                                        // mPage advances only when a page is appended, so after a
                                        // failure the same page is requested again.
                                        mPage ++;
                                        mAdapter.addData(consumePocketBeans);
                                        mCurrentCounter = mAdapter.getData().size();
                                        mAdapter.loadMoreComplete();
                                    }
                                }
                            } else {
                                // A response without records, like one without a page, puts the
                                // adapter into its load-failed state.
                                mAdapter.loadMoreFail();
                            }
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ConsumePocketBean>> response) {
                        super.onError(response);
                        mAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Whether the record list is shown. It starts false, so the first tap shows the list.
     */
    private boolean isShow = false;

    @OnClick(R.id.tv_only)
    public void onViewClicked() {
        if (isShow) {
            isShow = false;
            recyclerview.setVisibility(View.GONE);
            // Bounds must be set because setCompoundDrawables draws with the drawable's current
            // bounds. The arrow points up while the list is hidden and down while it is shown.
            Drawable drawable = getResources().getDrawable(R.drawable.image_arrow_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvOnly.setCompoundDrawables(null, null, drawable, null);
        } else {
            isShow = true;
            recyclerview.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.image_arrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvOnly.setCompoundDrawables(null, null, drawable, null);
        }
    }
}
