/*
 * Shows the signed-in user's saved shops in a pull-to-refresh list that loads more pages as it
 * scrolls, and tracks the device position in the background. initData starts the location client,
 * builds the adapter and runs onRefresh. onRefresh and onLoadMoreRequested post to the same
 * endpoint and share mPage, mCurrentCounter and TOTAL_COUNTER to decide when paging stops. The
 * position fixes saved by MyLocationListenner are added to the intents for the detail and map
 * screens. onDestroy stops the location client.
 */
package com.quavevan.businessyh.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.SPUtils;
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
import com.quavevan.businessyh.util.LogUtil;
import com.quavevan.businessyh.util.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the refresh listener for the swipe layout and as the load-more listener for the adapter.
 */
public class CollectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private ShopListAdapter mAdapter;
    /**
     * Number of the next page to request: reset to 1 by onRefresh, set to 2 after a refresh
     * succeeds, and raised by one for each appended page.
     */
    private int mPage = 1;
    /**
     * Count of loaded items that is compared with TOTAL_COUNTER. A refresh sets it to the page
     * size, and each appended page sets it to the adapter's item count.
     */
    private int mCurrentCounter = 0;
    /**
     * Static and public, so its value is shared by every instance. It is overwritten with the
     * server's total on each successful refresh.
     */
    public static int TOTAL_COUNTER = 20;
    private List<ShopListBean.RecordsBean> mDatas = new ArrayList<>();
    /**
     * Current position as strings, null until the first fix arrives. Item clicks send them on as
     * they are, so the extras can be null.
     */
    private String mCurrentLon;
    private String mCurrentLat;
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    @Override
    public int getContentLayout() {
        return R.layout.activity_common_list;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setDefaultTopbar(topbar, "我的收藏", true);
    }

    @Override
    public void initData() {
        // The location client starts before the first request so that a fix may arrive early, and
        // initAdapter has to run before onRefresh because the refresh callbacks use mAdapter.
        initLocation();
        initAdapter();
        onRefresh();
    }

    private void initLocation() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // 10 × 60 × 1000 = 600000 ms, so a new fix is requested every ten minutes.
        option.setScanSpan(10 * 60 * 1000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    private void initAdapter() {
        mAdapter = new ShopListAdapter(mDatas);
        swiperefreshlayout.setOnRefreshListener(this);
        // Binding to the RecyclerView lets the adapter call onLoadMoreRequested when the list
        // scrolls near its end.
        mAdapter.setOnLoadMoreListener(this, recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the shop's coordinates, the device's coordinates and the shop id under
                // "data".
                String lon = mAdapter.getData().get(position).getLng();
                String lat = mAdapter.getData().get(position).getLat();
                Intent intent = new Intent(CollectActivity.this, ShopListDetailActivity.class);
                intent.putExtra("longitude", lon);
                intent.putExtra("latitude", lat);
                intent.putExtra("longitudecurrent", mCurrentLon);
                intent.putExtra("latitudecurrent", mCurrentLat);
                intent.putExtra("data", mAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_phone:
                        String phone = mAdapter.getData().get(position).getShopPhone();
                        // A null or empty phone number shows a toast instead of calling
                        // Utils.call.
                        if (phone == null || TextUtils.isEmpty(phone)) {
                            ToastUtils.showShort("手机号有误,请重试");
                        } else {
                            Utils.call(phone);
                        }
                        break;
                    case R.id.tv_navigation:
                        String lon = mAdapter.getData().get(position).getLng();
                        String lat = mAdapter.getData().get(position).getLat();
                        // Navigation needs both shop coordinates. If either one is null or empty,
                        // a toast is shown and the map screen does not open.
                        if (TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat)) {
                            ToastUtils.showShort("坐标有误,请重试");
                        } else {
                            Intent intent = new Intent(CollectActivity.this, MapActivity.class);
                            intent.putExtra("longitude", lon);
                            intent.putExtra("latitude", lat);
                            intent.putExtra("longitudecurrent", mCurrentLon);
                            intent.putExtra("latitudecurrent", mCurrentLat);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Falls back to an empty string when no userId is stored.
        String userId = SPUtils.getInstance().getString("userId", "");
        mPage = 1;
        // Assumes a full first page. onLoadMoreRequested later compares this value with
        // TOTAL_COUNTER.
        mCurrentCounter = UrlConstant.PAGE_SIZE;
        OkGo.<BaseResponse<ShopListBean>>post("https://api.shop-app.example:8081/user/selCollectShopList")
                .params("current", mPage)
                .params("userId", userId)
                .params("size", UrlConstant.PAGE_SIZE)
                .execute(new JsonCallback<BaseResponse<ShopListBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ShopListBean>> response) {
                        swiperefreshlayout.setRefreshing(false);
                        List<ShopListBean.RecordsBean> recordsBeans = response.body().data.getRecords();
                        if (recordsBeans != null) {
                            // Parses the server's total as a decimal integer. A non-numeric value
                            // makes Integer.valueOf throw NumberFormatException.
                            TOTAL_COUNTER = Integer.valueOf(response.body().data.getTotal());
                            mPage = 2;
                            // Replaces the list contents, so a refresh drops any pages appended
                            // earlier.
                            mAdapter.setNewData(recordsBeans);
                            showSuccess();
                            // The empty view is set only when the refreshed list has no items.
                            if (mAdapter.getData().size() == 0) {
                                mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ShopListBean>> response) {
                        super.onError(response);
                        // Calls showSuccess on the error path too, and stops the spinner so it is
                        // not left running.
                        showSuccess();
                        swiperefreshlayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        String userId = SPUtils.getInstance().getString("userId", "");
        // Requests page mPage from the same endpoint as onRefresh, with the same page size.
        OkGo.<BaseResponse<ShopListBean>>post("https://api.shop-app.example:8081/user/selCollectShopList")
                .params("current", mPage)
                .params("size", UrlConstant.PAGE_SIZE)
                .params("userId", userId)
                .execute(new JsonCallback<BaseResponse<ShopListBean>>(this) {

                    @Override
                    public void onSuccess(Response<BaseResponse<ShopListBean>> response) {
                        List<ShopListBean.RecordsBean> recordsBeans = response.body().data.getRecords();
                        if (recordsBeans != null) {
                            // If the first page held fewer items than a page, there is nothing
                            // more to load, so loading ends.
                            if (mAdapter.getData().size() < UrlConstant.PAGE_SIZE) {
                                mAdapter.loadMoreEnd(true);
                            } else {
                                // The check runs before any new records are added. With a page
                                // size of 10 and a total of 25: a refresh sets the counter to 10,
                                // the next load adds items and the counter becomes 20, the one
                                // after that makes it 25, and the request after that ends loading
                                // with its records dropped.
                                if (mCurrentCounter >= TOTAL_COUNTER) {
                                    mAdapter.loadMoreEnd(false);//default visible
                                } else {
                                    mPage += 1;
                                    mAdapter.addData(recordsBeans);
                                    mCurrentCounter = mAdapter.getData().size();
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // A response whose records are null counts as a failed load, so the
                            // adapter can offer a retry.
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ShopListBean>> response) {
                        super.onError(response);
                        mAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Empty, so a retry does nothing here.
     */
    @Override
    public void onRetry() {

    }

    /**
     * 定位SDK监听函数
     */
    private class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location is ignored, and the last saved coordinates stay in place.
            if (location != null) {
                mCurrentLon = String.valueOf(location.getLongitude());
                mCurrentLat = String.valueOf(location.getLatitude());
                // The street value is read but not used.
                location.getStreet();//获取街道信息
                String poi = location.getAddrStr();
                LogUtil.e(poi + mCurrentLon + "," + mCurrentLat);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocClient != null) {
            // Stops the ten-minute location updates once the activity is destroyed.
            mLocClient.stop();
        }
    }
}
