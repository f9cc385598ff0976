/*
 * Shows the orders of the user whose id is stored in preferences as a paged list with
 * pull-to-refresh and load-more, and opens an order's detail screen from a row's detail button.
 * initData builds the adapter and then runs a refresh. The refresh fetches page 1, replaces the
 * rows and resets the paging state. Each load-more request fetches the page held in mPage and
 * appends it. Both requests post the same user id and page size, and the refresh's reported total
 * together with the adapter's row count decides when load-more stops.
 */
package com.quavevan.businessyh.mine.myorder;

import android.annotation.SuppressLint;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Order total reported by the last successful refresh; load-more stops once the row count
     * reaches it. Being static, it is shared by every instance and keeps its last value, starting
     * at 20 before any refresh succeeds.
     */
    public static int TOTAL_COUNTER = 20;
    private MyOrderListAdapter mAdapter;
    /**
     * Page number the next load-more request sends: 1 during a refresh, 2 once the first page
     * arrives, then raised by one after each appended page.
     */
    private int mPage = 1;
    /**
     * Row count compared with TOTAL_COUNTER before appending. Refresh sets it to the page size
     * before its response arrives, so the first load-more treats the first page as full; after
     * each append it becomes the adapter's real size.
     */
    private int mCurrentCounter = 0;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    private List<MyOrderListBean.RecordsBean> mDatas = new ArrayList<>();
    @BindView(R.id.topbar)
    QMUITopBar topbar;

    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_common_list;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        setDefaultTopbar(topbar, "我的订单", true);
    }

    @Override
    public void initData() {
        // The adapter must exist before onRefresh, whose success callback calls setNewData on it.
        initAdapter();
        onRefresh();
    }


    private void initAdapter() {
        mAdapter = new MyOrderListAdapter(mDatas);
        swiperefreshlayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_detail:
                        Intent intent = new Intent(MyOrderActivity.this, MyOrderDetailActivity.class);
                        // The adapter registers only tv_detail as a child click; the order number
                        // travels under the "flag" key, which the detail screen reads.
                        intent.putExtra("flag", mAdapter.getData().get(position).getOrderNo());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        mCurrentCounter = UrlConstant.PAGE_SIZE;
        String userId = SPUtils.getInstance().getString("userId", "");
        OkGo.<BaseResponse<MyOrderListBean>>post("https://api.shop.example:8081/order/selOrderListByUserId")
                .params("current", mPage)
                .params("size", UrlConstant.PAGE_SIZE)
                .params("userId",userId)
                .execute(new JsonCallback<BaseResponse<MyOrderListBean>>(this) {
                    @SuppressLint("InflateParams")
                    @Override
                    public void onSuccess(Response<BaseResponse<MyOrderListBean>> response) {
                        swiperefreshlayout.setRefreshing(false);
                        // If the body holds no record list, only the spinner stops: the rows,
                        // page, total and loading state keep their old values.
                        List<MyOrderListBean.RecordsBean> recordsBeans = response.body().data.getRecords();
                        if (recordsBeans != null) {
                            TOTAL_COUNTER = response.body().data.getTotal();
                            mPage = 2;
                            mAdapter.setNewData(recordsBeans);
                            showSuccess();
                            if (mAdapter.getData().size() == 0) {
                                mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<MyOrderListBean>> response) {
                        super.onError(response);
                        showSuccess();
                        swiperefreshlayout.setRefreshing(false);
                    }
                });
    }


    @Override
    public void onLoadMoreRequested() {
        String userId = SPUtils.getInstance().getString("userId", "");
        OkGo.<BaseResponse<MyOrderListBean>>post("https://api.shop.example:8081/order/selOrderListByUserId")
                .params("current", mPage)
                .params("size", UrlConstant.PAGE_SIZE)
                .params("userId",userId)
                .execute(new JsonCallback<BaseResponse<MyOrderListBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<MyOrderListBean>> response) {
                        List<MyOrderListBean.RecordsBean> recordsBeans = response.body().data.getRecords();
                        if (recordsBeans != null) {
                            // Both checks run before the fetched page is appended. With a page
                            // size of 10 and a total of 25: after refresh there are 10 rows and
                            // the counter is 10, so page 2 is added (20 rows, mPage 3), then page
                            // 3 (25 rows, mPage 4). The next call finds 25 >= 25 and ends without
                            // adding what it fetched. A first page of fewer than 10 rows ends at
                            // once, with the end view hidden.
                            if (mAdapter.getData().size() < UrlConstant.PAGE_SIZE) {//第一页如果不够一页就不显示没有更多数据布局
                                mAdapter.loadMoreEnd(true);
                            } else if (mCurrentCounter >= TOTAL_COUNTER) {
                                mAdapter.loadMoreEnd();//默认false，设置true的时候不显示加载更多
                            } else {
                                mPage++;
                                mAdapter.addData(recordsBeans);
                                mCurrentCounter = mAdapter.getData().size();
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            // mPage is left unchanged, so the next load-more asks for the same
                            // page again.
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<MyOrderListBean>> response) {
                        super.onError(response);
                        mAdapter.loadMoreFail();
                    }
                });
    }


}
