/*
 * Searches shops by name near the device and shows the results in a paged list. initData builds
 * the adapter and starts location updates, and the listener stores the latest longitude and
 * latitude as strings. The search button stores the trimmed name, shows a loading dialog and calls
 * onRefresh, which fetches page one and replaces the list. Reaching the list end calls
 * onLoadMoreRequested, which appends further pages using mPage, mCurrentCounter and TOTAL_COUNTER.
 * Item and child clicks open the detail or map screen, or start a call, and pass the stored
 * coordinates along.
 */
package com.quavevan.businessyh.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.KeyboardUtils;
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
import com.quavevan.businessyh.widget.button.StateButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.btn_search)
    StateButton btnSearch;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Next page number to request. onRefresh sets it to 1 for its own request and to 2 once that
     * request succeeds, and each appended page adds one.
     */
    private int mPage = 1;
    /**
     * Name captured when the search button was last pressed. Load-more requests send this value
     * rather than the current text field.
     */
    private String shopName;
    private ShopListAdapter mAdapter;
    /**
     * Latest fix as strings, written by the location listener. Both are null until the first fix
     * arrives, and both are sent with every request and every click intent.
     */
    private String mCurrentLat;
    private String mCurrentLon;
    LocationClient mLocClient;
    /**
     * Count of shown items, compared with TOTAL_COUNTER to decide whether more pages exist.
     * onRefresh presets it to one page size.
     */
    private int mCurrentCounter = 0;
    /**
     * Total from the last first-page response. It is static, so all instances share it, and it
     * holds 20 until a response arrives.
     */
    public static int TOTAL_COUNTER = 20;
    private List<ShopListBean.RecordsBean> mDatas = new ArrayList<>();

    public MyLocationListenner myListener = new MyLocationListenner();

    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        setDefaultTopbar(topbar, "商家搜索", true);
    }

    @Override
    public void initData() {
        initAdapter();
        initLocation();
    }

    // 定位监听
    private void initLocation() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Repeats location requests every 600000 ms, which is ten minutes.
        option.setScanSpan(600000);
        option.setIsNeedAddress(true);// 获取地址
        mLocClient.setLocOption(option);
        if (!mLocClient.isStarted()) {
            mLocClient.start();
        }
    }

    /**
     * 定位监听
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location leaves the previous coordinates in place.
            if (location != null) {
                mCurrentLon = String.valueOf(location.getLongitude());
                mCurrentLat = String.valueOf(location.getLatitude());
                location.getStreet();
                String loc = location.getAddrStr();
                LogUtil.e(loc + mCurrentLon + "," + mCurrentLat);

            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }

    }

    private void initAdapter() {
        mAdapter = new ShopListAdapter(mDatas);
        // Binding the listener to the RecyclerView lets the adapter call onLoadMoreRequested when
        // the end of the list is reached.
        mAdapter.setOnLoadMoreListener(this, recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String lon = mAdapter.getData().get(position).getLng();
                String lat = mAdapter.getData().get(position).getLat();
                Intent intent = new Intent(SearchActivity.this, ShopListDetailActivity.class);
                intent.putExtra("longitude", lon);
                intent.putExtra("latitude", lat);
                intent.putExtra("longitudecurrent", mCurrentLon);
                intent.putExtra("latitudecurrent", mCurrentLat);
                // The detail screen gets the record id under the key data, together with both the
                // shop and the device coordinates.
                intent.putExtra("data",mAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_navigation://导航
                        String lon = mAdapter.getData().get(position).getLng();
                        String lat = mAdapter.getData().get(position).getLat();
                        // Navigation needs both shop coordinates, and an empty one only shows a
                        // toast. The device coordinates may still be null at this point.
                        if (TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat)) {
                            ToastUtils.showShort("坐标有误,请重试");
                        } else {
                            Intent intent = new Intent(SearchActivity.this, MapActivity.class);
                            intent.putExtra("longitude", lon);
                            intent.putExtra("latitude", lat);
                            intent.putExtra("longitudecurrent", mCurrentLon);
                            intent.putExtra("latitudecurrent", mCurrentLat);
                            startActivity(intent);
                        }
                        break;
                    case R.id.tv_phone:
                        String phone = mAdapter.getData().get(position).getShopPhone();
                        // A null or empty phone number shows a toast instead of placing a call.
                        if (phone == null || TextUtils.isEmpty(phone)) {
                            ToastUtils.showShort("手机号有误,请重试");
                        } else {
                            Utils.call(phone);
                        }

                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Paging is reset before the request. The counter is preset to one page size, so the
        // load-more checks treat the first page as full.
        mPage = 1;
        mCurrentCounter = UrlConstant.PAGE_SIZE;
        // Reads the name from the text field again rather than from shopName. When onViewClicked
        // is the caller, both hold the same trimmed value.
        OkGo.<BaseResponse<ShopListBean>>post("https://api.shopsearch.example:8081/index/shop/selList")
                .params("current", mPage)
                .params("size", UrlConstant.PAGE_SIZE)
                .params("lng", mCurrentLon)
                .params("lat", mCurrentLat)
                .params("shopName", etName.getText().toString().trim())
                .execute(new JsonCallback<BaseResponse<ShopListBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ShopListBean>> response) {
                        // Dismisses the dialog shown by onViewClicked, on success here and on
                        // error below.
                        hideLoadingDialog();
                        List<ShopListBean.RecordsBean> recordsBeans = response.body().data.getRecords();
                        // A null records list leaves the shown list, mPage and TOTAL_COUNTER as
                        // they were.
                        if (recordsBeans != null) {
                            TOTAL_COUNTER = Integer.valueOf(response.body().data.getTotal());
                            mPage = 2;
                            mAdapter.setNewData(recordsBeans);
                            // An empty result still replaces the old list, and then a toast
                            // reports that there is no data.
                            if(mAdapter.getData().size()==0){
                                ToastUtils.showShort("暂无数据");
                            }

                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ShopListBean>> response) {
                        super.onError(response);
                        hideLoadingDialog();

                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the name of the last search, so text edited since then does not change later pages.
        OkGo.<BaseResponse<ShopListBean>>post("https://api.shopsearch.example:8081/index/shop/selList")
                .params("current", mPage)
                .params("size", UrlConstant.PAGE_SIZE)
                .params("lng", mCurrentLon)
                .params("lat", mCurrentLat)
                .params("shopName", shopName)
                .execute(new JsonCallback<BaseResponse<ShopListBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ShopListBean>> response) {
                        List<ShopListBean.RecordsBean> recordsBeans = response.body().data.getRecords();
                        if (recordsBeans != null) {
                            // A list holding fewer than one page counts as the end, and passing
                            // true hides the footer.
                            if(mAdapter.getData().size()<UrlConstant.PAGE_SIZE){
                                mAdapter.loadMoreEnd(true);
                            }else {
                                // The check uses the count from before this response. Example with
                                // a page size of 10 and a total of 25: the counter is 10 after
                                // page one, page 2 brings it to 20 and page 3 to 25, and the next
                                // response sees 25 >= 25 and ends.
                                if (mCurrentCounter >= TOTAL_COUNTER) {
                                    mAdapter.loadMoreEnd();
                                } else {
                                    // The page only advances when data is appended, so an ended or
                                    // failed call leaves mPage on the same page.
                                    mPage++;
                                    mAdapter.addData(recordsBeans);
                                    mCurrentCounter = mAdapter.getData().size();
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // A null records list marks the load as failed.
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ShopListBean>> response) {
                        super.onError(response);
                        // Request errors also mark the load as failed, and mPage stays unchanged.
                        mAdapter.loadMoreFail();
                    }
                });

    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        // The trimmed name is stored here so that later load-more pages keep using it.
        shopName = etName.getText().toString().trim();
        // An empty name only shows a toast, sends no request and leaves the list as it is.
        if (TextUtils.isEmpty(shopName)) {
            ToastUtils.showShort("请输入店铺名称");
        } else {
            KeyboardUtils.hideSoftInput(this);
            showLoadingDialog();
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location client so the listener gets no further fixes.
        if (mLocClient != null)
            mLocClient.stop();
    }
}
