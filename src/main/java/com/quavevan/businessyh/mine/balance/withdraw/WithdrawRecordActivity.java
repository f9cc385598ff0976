/*
 * Shows a paged list of withdrawal records for either the "balance" or the "redpocket" source,
 * with pull-to-refresh and load-more. initData picks the title and withdrawType from the intent
 * flag, builds the adapter, then calls onRefresh for the first page. onRefresh always requests
 * page 1 and replaces the adapter data, while onLoadMoreRequested requests mPage and appends.
 * mPage, mCurrentCounter and the static TOTAL_COUNTER carry the paging state between the two.
 */
package com.quavevan.businessyh.mine.balance.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.net.UrlConstant;
import com.quavevan.businessyh.net.callback.JsonCallback;
import com.quavevan.businessyh.net.response.BaseResponse;
import com.quavevan.businessyh.widget.stateview.SimpleMultiStateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.SimpleMultiStateView)
    SimpleMultiStateView SimpleMultiStateView;
    private WithdrawRecordAdapter mAdapter;
    /**
     * Rows counted as loaded; set to the page size on refresh and to the adapter size after each
     * append, then compared with TOTAL_COUNTER to end paging.
     */
    private int mCurrentCounter = 0;
    /**
     * Next page to request: 2 after a refresh, then 3, 4 and so on after each appended page.
     */
    private int mPage = 1;
    /**
     * Static, so all instances share it; it starts at 20 and is overwritten with the server total
     * on each successful refresh.
     */
    public static int TOTAL_COUNTER = 20;
    private String flag;
    /**
     * withdrawType request value, "0" or "1"; it stays null for any other flag.
     */
    private String type;
    /**
     * Backing list given to the adapter at construction; setNewData later replaces the adapter's
     * data.
     */
    private List<WithdrawRecordBean.RecordsBean> mDatas = new ArrayList<>();

    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_common_list;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent!=null){
            flag = intent.getStringExtra("flag");
            if ("balance".equals(flag)) {
                setDefaultTopbar(topbar, "余额提现明细", true);
                type = "0";
            } else if ("redpocket".equals(flag)) {
                setDefaultTopbar(topbar, "红包提现明细", true);
                type = "1";
            }
            initAdapter();
            // Loads page 1 straight away, without waiting for a swipe.
            onRefresh();
        }

    }

    private void initAdapter() {

        mAdapter = new WithdrawRecordAdapter(mDatas);
        swiperefreshlayout.setOnRefreshListener(this);
        // Load-more is tied to the RecyclerView, so the adapter asks for the next page when the
        // list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        // Counts a full first page before the response arrives.
        mCurrentCounter = UrlConstant.PAGE_SIZE;
        String userId = SPUtils.getInstance().getString("userId", "");
        OkGo.<BaseResponse<WithdrawRecordBean>>post("https://api.merchant.example:8081/user/selWithdraw")
                .params("current", mPage)
                .params("size", UrlConstant.PAGE_SIZE)
                .params("userId", userId)
                .params("withdrawType",type)
                .execute(new JsonCallback<BaseResponse<WithdrawRecordBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<WithdrawRecordBean>> response) {
                        // The spinner is cleared before the records are checked, so it also stops
                        // when the records are null.
                        swiperefreshlayout.setRefreshing(false);
                        List<WithdrawRecordBean.RecordsBean> recordsBeans = response.body().data.getRecords();
                        if (recordsBeans != null) {
                            // The total arrives as text and is parsed here, e.g. "45" makes 45 the
                            // limit for load-more.
                            TOTAL_COUNTER = Integer.parseInt(response.body().data.getTotal());
                            // Page 1 is now held, so the next load-more asks for page 2.
                            mPage = 2;
                            mAdapter.setNewData(recordsBeans);
                            if (mAdapter.getData().size() == 0) {
                                showNoData();
                            } else {
                                showSuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<WithdrawRecordBean>> response) {
                        super.onError(response);
                        // Only the spinner is stopped; the previous list stays on screen.
                        swiperefreshlayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        String userId = SPUtils.getInstance().getString("userId", "");
        OkGo.<BaseResponse<WithdrawRecordBean>>post("https://api.merchant.example:8081/user/selWithdraw")
                .params("current", mPage)
                .params("size", UrlConstant.PAGE_SIZE)
                .params("userId", userId)
                .params("withdrawType",type)
                .execute(new JsonCallback<BaseResponse<WithdrawRecordBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<WithdrawRecordBean>> response) {
                        List<WithdrawRecordBean.RecordsBean> recordsBeans = response.body().data.getRecords();
                        if (recordsBeans != null) {
                            // Checks the rows already held, before anything is appended: if the
                            // refresh returned less than a page, these records are not added and
                            // load-more ends with its footer hidden.
                            if (mAdapter.getData().size() < UrlConstant.PAGE_SIZE) {
                                mAdapter.loadMoreEnd(true);
                            } else {
                                // Trace with a page size of 20 and a total of 45: the refresh sets
                                // 20, the first append gives 40, the next gives 45, and the
                                // request after that reaches this end without appending.
                                if (mCurrentCounter >= TOTAL_COUNTER) {
                                    mAdapter.loadMoreEnd();//default visible
                                } else {
                                    mPage++;
                                    mAdapter.addData(recordsBeans);
                                    mCurrentCounter = mAdapter.getData().size();
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // Null records are marked as a failed load, the same as an error.
                            mAdapter.loadMoreFail();
                        }

                    }

                    @Override
                    public void onError(Response<BaseResponse<WithdrawRecordBean>> response) {
                        super.onError(response);
                        // mPage is unchanged, so the next load-more requests the same page again.
                        mAdapter.loadMoreFail();
                    }
                });
    }
}
