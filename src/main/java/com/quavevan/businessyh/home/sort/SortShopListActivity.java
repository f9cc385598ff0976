/*
 * Shows a paged list of shops of one sort, fetched from the server's shop list endpoint and
 * filtered by the sort id and the caller's current coordinates. bindView reads the intent extras
 * and builds the adapter, initData runs the first refresh, and later pages arrive through
 * onLoadMoreRequested as the list scrolls. Both requests share mPage, mCurrentCounter and
 * TOTAL_COUNTER to decide which page to ask for and when to stop. Tapping a row opens the shop
 * detail screen, and the row buttons dial the shop or open the map.
 */
package com.quavevan.businessyh.home.sort;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.home.common.ShopListAdapter;
import com.quavevan.businessyh.home.common.ShopListBean;
import com.quavevan.businessyh.home.map.MapActivity;
import com.quavevan.businessyh.home.shopdetail.ShopListDetailActivity;
import com.quavevan.businessyh.net.UrlConstant;
import com.quavevan.businessyh.net.callback.JsonCallback;
import com.quavevan.businessyh.net.response.BaseResponse;
import com.quavevan.businessyh.util.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

public class SortShopListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    private ShopListAdapter mAdapter;
    /**
     * Next page number to request; onRefresh sets it to 2 once page 1 loads, and each appended
     * page bumps it.
     */
    private int mPage = 1;
    /**
     * Total record count reported by the last refresh; being static, it is shared by every
     * instance of this screen and kept between them.
     */
    public static int TOTAL_COUNTER = 20;
    /**
     * Number of rows held after the last added page, compared with TOTAL_COUNTER to end loading.
     */
    private int mCurrentCounter = 0;
    private List<ShopListBean.RecordsBean> mDatas = new ArrayList<>();
    /**
     * sortId is sent as shopType; lonCurrent and latCurrent are the user's position, sent with
     * each query and passed on to the detail and map screens.
     */
    private String sortId, sortName,lonCurrent,latCurrent;


    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    public int getContentLayout() {
        return R.layout.activity_common_list;
    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without an intent the extras stay null and a fixed title is used.
        if (intent != null) {
            sortId = intent.getStringExtra("data");
            sortName=intent.getStringExtra("name");
            lonCurrent=intent.getStringExtra("longitudecurrent");
            latCurrent=intent.getStringExtra("latitudecurrent");
            setDefaultTopbar(topbar, sortName, true);
        } else  {
            setDefaultTopbar(topbar,"分类",true);
        }
        initAdapter();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void initData() {
        // The first page loads through the same path as pull-to-refresh; it uses mAdapter and the
        // refresh layout, so initAdapter must already have run in bindView.
        onRefresh();
    }

    private void initAdapter() {
        mAdapter = new ShopListAdapter(mDatas);

        swiperefreshlayout.setOnRefreshListener(this);
        // Ties load-more to this RecyclerView, so scrolling near the end calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, recyclerview);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Coordinates and id come from the adapter's current data, which setNewData
                // replaces and addData extends, so position indexes the list as shown.
                String lon=mAdapter.getData().get(position).getLng();
                String lat=mAdapter.getData().get(position).getLat();
                Intent intent=new Intent(SortShopListActivity.this, ShopListDetailActivity.class);
                intent.putExtra("longitude",lon);
                intent.putExtra("latitude",lat);
                intent.putExtra("longitudecurrent",lonCurrent);
                intent.putExtra("latitudecurrent",latCurrent);
                intent.putExtra("data",mAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_phone:
                        String phone = mAdapter.getData().get(position).getShopPhone();
                        // A null or empty number shows an error toast instead of dialing.
                        if (phone != null && !TextUtils.isEmpty(phone)) {
                            Utils.call(phone);
                        } else ToastUtils.showShort("手机号有误,请重试");
                        break;
                    case R.id.tv_navigation:
                        String lon=mAdapter.getData().get(position).getLng();
                        String lat=mAdapter.getData().get(position).getLat();
                        // Missing shop coordinates stop here with a toast, so the map screen opens
                        // only when both values are present.
                        if (TextUtils.isEmpty(lon)||TextUtils.isEmpty(lat)){
                            ToastUtils.showShort("坐标有误,请重试");
                            return;
                        }
                        Intent intent=new Intent(SortShopListActivity.this, MapActivity.class);
                        intent.putExtra("longitude",lon);
                        intent.putExtra("latitude",lat);
                        intent.putExtra("longitudecurrent",lonCurrent);
                        intent.putExtra("latitudecurrent",latCurrent);
                        startActivity(intent);
                        break;
                }
            }
        });
    }
    /**
     * 刷新，请求后台服务器获取第一页数据
     */
    @Override
    public void onRefresh() {
        mPage = 1;
        // Counts the first page as full before the response arrives; onLoadMoreRequested compares
        // this with TOTAL_COUNTER.
        mCurrentCounter = UrlConstant.PAGE_SIZE;

        OkGo.<BaseResponse<ShopListBean>>post("https://api.shopguide.example:8081/index/shop/selList")
                .params("current", mPage)
                .params("size", UrlConstant.PAGE_SIZE)
                .params("lng",lonCurrent)
                .params("lat",latCurrent)
                .params("shopType", sortId)
                .execute(new JsonCallback<BaseResponse<ShopListBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ShopListBean>> response) {
                        swiperefreshlayout.setRefreshing(false);
                        // A null record list leaves the adapter, page and total untouched; the
                        // spinner was already stopped above.
                        List<ShopListBean.RecordsBean> recordsBeans = response.body().data.getRecords();
                        if (recordsBeans != null) {
                            // The reported total caps later paging. Example: with PAGE_SIZE 10 and
                            // a total of 25, refresh shows 10, the next pages raise the count to
                            // 20 and then 25, and the response after that ends loading.
                            TOTAL_COUNTER = Integer.valueOf(response.body().data.getTotal());
                            mPage = 2;
                            mAdapter.setNewData(recordsBeans);
                            showSuccess();
                            // An empty first page swaps in the empty-state view.
                            if (mAdapter.getData().size() == 0) {
                                mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ShopListBean>> response) {
                        super.onError(response);
                        // The spinner is stopped on failure too, so the list does not stay in the
                        // refreshing state.
                        showSuccess();
                        swiperefreshlayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 非第一次加载更多
     */
    @Override
    public void onLoadMoreRequested() {

        OkGo.<BaseResponse<ShopListBean>>post("https://api.shopguide.example:8081/index/shop/selList")
                .params("current", mPage)
                .params("size", UrlConstant.PAGE_SIZE)
                .params("lng",lonCurrent)
                .params("lat",latCurrent)
                .params("shopType", sortId)
                .execute(new JsonCallback<BaseResponse<ShopListBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ShopListBean>> response) {
                        List<ShopListBean.RecordsBean> recordsBeans = response.body().data.getRecords();
                        if (recordsBeans != null) {
                            // A list shorter than PAGE_SIZE means there is nothing more to load;
                            // loadMoreEnd(true) hides the end footer.
                            if (mAdapter.getData().size() < UrlConstant.PAGE_SIZE) {
                                mAdapter.loadMoreEnd(true);
                            } else {
                                // Uses the count from before this response, so once earlier pages
                                // have reached the total, these records are not appended and the
                                // end footer is shown.
                                if (mCurrentCounter >= TOTAL_COUNTER) {
                                    mAdapter.loadMoreEnd(false);//default visible
                                } else {
                                    // mCurrentCounter becomes the real number of rows shown rather
                                    // than pages times size, so a short last page is counted
                                    // exactly.
                                    mPage++;
                                    mAdapter.addData(recordsBeans);
                                    mCurrentCounter = mAdapter.getData().size();
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // A missing record list is shown as a failed load, and since mPage is
                            // unchanged a retry asks for the same page.
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ShopListBean>> response) {
                        super.onError(response);
                        // mPage is not advanced on error, so a retry requests the same page again.
                        mAdapter.loadMoreFail();
                    }
                });


    }
}
