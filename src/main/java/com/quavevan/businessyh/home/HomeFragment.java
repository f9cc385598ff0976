/*
 * Builds the home tab: a shop list whose header holds search and location entries, a banner, a
 * scrolling notice line and a four-column category grid, all loaded by POST requests. Location
 * fixes write mCurrentLon and mCurrentLat. Those values then drive the shop list, banner and
 * new-user red packet requests. An address picked elsewhere arrives as a LatLngAddressEvent,
 * overrides the coordinates and starts an automatic refresh. Paging state lives in mPage, reset on
 * refresh and advanced by load-more. A version check on data load can lead through a notification
 * prompt to a background download service.
 */
package com.quavevan.businessyh.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseFragment;
import com.quavevan.businessyh.base.event.JsonbackNoToken;
import com.quavevan.businessyh.base.event.LatLngAddressEvent;
import com.quavevan.businessyh.home.common.ShopListAdapter;
import com.quavevan.businessyh.home.common.ShopListBean;
import com.quavevan.businessyh.home.entity.BannerBean;
import com.quavevan.businessyh.home.entity.HomeNoticeBean;
import com.quavevan.businessyh.home.entity.RedPocketBean;
import com.quavevan.businessyh.home.map.MapActivity;
import com.quavevan.businessyh.home.shopdetail.ShopListDetailActivity;
import com.quavevan.businessyh.home.sort.ShopSortAdapter;
import com.quavevan.businessyh.home.sort.SortShopListActivity;
import com.quavevan.businessyh.mine.entry.ChoosePositionActivity;
import com.quavevan.businessyh.mine.entry.ShopSortBean;
import com.quavevan.businessyh.net.AppBean;
import com.quavevan.businessyh.net.UrlConstant;
import com.quavevan.businessyh.net.callback.JsonCallback;
import com.quavevan.businessyh.net.callback.JsonDialogCallback;
import com.quavevan.businessyh.net.response.BaseResponse;
import com.quavevan.businessyh.services.UpdateIntentService;
import com.quavevan.businessyh.util.GlideImageLoader;
import com.quavevan.businessyh.util.LogUtil;
import com.quavevan.businessyh.util.Utils;
import com.quavevan.businessyh.widget.MarqueeView;
import com.quavevan.businessyh.widget.popup.BaseCustomPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rootview)
    AutoLinearLayout rootview;

    /**
     * mAdapter shows the shop list backed by mDatas; mSortAdapter feeds the category grid inside
     * the header, backed by mSortDatas.
     */
    private ShopListAdapter mAdapter;
    private ShopSortAdapter mSortAdapter;

    private TextView tvSearch;
    private TextView tvLocation;

    /**
     * Next page number to request from the shop list, where 1 means a fresh load. A successful
     * refresh sets it to 2, and each non-empty load-more adds one.
     */
    private int mPage = 1;
    /**
     * Backing list handed to mAdapter; setNewData and addData on the adapter decide what it
     * displays.
     */
    private List<ShopListBean.RecordsBean> mDatas = new ArrayList<>();
    private List<ShopSortBean> mSortDatas = new ArrayList<>();

    /**
     * Longitude and latitude as strings, null until the first location fix or chosen address; sent
     * as request parameters and passed as extras to the detail, map and category screens.
     */
    private String mCurrentLon;
    private String mCurrentLat;

    private RecyclerView mSortRv;

    /**
     * Header views cached by getHeaderView so that later network callbacks can update them.
     */
    private Banner banner;
    private MarqueeView marqueeView;
    /**
     * Set by getRedPocket and read by RedpocketPopu.initViews, so it must be non-null before
     * showRedPop runs.
     */
    private RedPocketBean redPocketBean;

    /**
     * 更新版本
     */
    private AppBean appUpdateBean;

    /**
     * Read from shared preferences each time the fragment becomes visible, defaulting to an empty
     * string; sent by isGetNew and getRedPocket.
     */
    private String userId;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_tab_home;
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so onMessageEvent receives address
        // choices only while the view exists.
        EventBus.getDefault().register(this);
        setDefaultTopbar(topbar, "首页", false);
        // The adapter and its header are created before location starts, so tvLocation is normally
        // set when the first fix reaches the listener.
        initAdapter();
        initLocation();
    }

    /**
     * Kept in a field so onDestroyView can stop it.
     */
    LocationClient mLocClient;

    public MyLocationListenner myListener = new MyLocationListenner();

    /**
     * Starts periodic location updates delivered to myListener; each delivered fix reloads the
     * list and banner.
     */
    private void initLocation() {
        // 定位初始化
        mLocClient = new LocationClient(this.getActivity());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(600000);//定位间隔
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        // Guards against starting the client again if it is already running.
        if (!mLocClient.isStarted()) {
            mLocClient.start();
        }
    }

    @Override
    public void initData() {
        getVersion();
    }

    /**
     * Wires the shop list, its header, row clicks and the pull-to-refresh and load-more handlers
     * that share mPage and the current coordinates.
     */
    private void initAdapter() {
        mAdapter = new ShopListAdapter(mDatas);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The header listener routes by view id: the location text opens the address chooser and
        // the search text opens the search screen.
        mAdapter.addHeaderView(getHeaderView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_location:
                        ActivityUtils.startActivity(ChoosePositionActivity.class);
                        break;
                    case R.id.tv_search:
                        ActivityUtils.startActivity(SearchActivity.class);
                        break;
                }
            }
        }));
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the shop detail screen with the shop's coordinates, the user's current
                // coordinates (null if none are known yet) and the shop id under the key data.
                String lon = mAdapter.getData().get(position).getLng();
                String lat = mAdapter.getData().get(position).getLat();
                Intent intent = new Intent(getActivity(), ShopListDetailActivity.class);
                intent.putExtra("longitude", lon);
                intent.putExtra("latitude", lat);
                intent.putExtra("longitudecurrent", mCurrentLon);
                intent.putExtra("latitudecurrent", mCurrentLat);
                intent.putExtra("data", mAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        // Handles taps on a row's phone and navigation views separately from whole-row clicks.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_phone:
                        String phone = mAdapter.getData().get(position).getShopPhone();
                        // A null or empty phone number shows an error toast instead of dialing.
                        if (phone == null || TextUtils.isEmpty(phone))
                            ToastUtils.showShort("手机号有误,请重试");
                        else
                            Utils.call(phone);
                        break;
                    case R.id.tv_navigation:
                        String lon = mAdapter.getData().get(position).getLng();
                        String lat = mAdapter.getData().get(position).getLat();
                        // Navigation needs both shop coordinates; if either is empty an error
                        // toast is shown and the map screen is not opened.
                        if (TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat))
                            ToastUtils.showShort("坐标有误,请重试");
                        else {
                            Intent intent = new Intent(getActivity(), MapActivity.class);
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

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts paging at page 1 and requests the first page near the
                // current coordinates.
                mPage = 1;

                OkGo.<BaseResponse<ShopListBean>>post("https://api.shopunion.example:8081/index/shop/selList")
                        .params("current", mPage)
                        .params("size", UrlConstant.PAGE_SIZE)
                        .params("lng", mCurrentLon)
                        .params("lat", mCurrentLat)
                        .execute(new JsonCallback<BaseResponse<ShopListBean>>(getActivity()) {
                            @Override
                            public void onSuccess(Response<BaseResponse<ShopListBean>> response) {
                                // The header is finished before the data is replaced, whether or
                                // not records came back.
                                smartRefreshLayout.finishRefresh();
                                List<ShopListBean.RecordsBean> recordsBeans = response.body().data.getRecords();
                                if (recordsBeans != null) {
                                    // Page 1 is now loaded, so the next load-more asks for page 2;
                                    // when records is null both the list and the page stay as they
                                    // were.
                                    mPage = 2;
                                    mAdapter.setNewData(recordsBeans);
                                }

                            }

                            @Override
                            public void onError(Response<BaseResponse<ShopListBean>> response) {
                                super.onError(response);
                                // Finishing on error keeps the layout from staying in the
                                // refreshing state.
                                smartRefreshLayout.finishRefresh();
                            }
                        });
                // The banner reloads alongside the list; its request runs in parallel with the
                // list request.
                getBanner();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests page mPage with the same size and coordinates as refresh, but appends
                // to the list instead of replacing it.
                OkGo.<BaseResponse<ShopListBean>>post("https://api.shopunion.example:8081/index/shop/selList")
                        .params("current", mPage)
                        .params("size", UrlConstant.PAGE_SIZE)
                        .params("lng", mCurrentLon)
                        .params("lat", mCurrentLat)
                        .execute(new JsonCallback<BaseResponse<ShopListBean>>(getActivity()) {
                            @Override
                            public void onSuccess(Response<BaseResponse<ShopListBean>> response) {
                                //没有更多数据了
                                List<ShopListBean.RecordsBean> recordsBeans = response.body().data.getRecords();
                                if (recordsBeans != null) {
                                    // An empty page marks the end of data and leaves mPage
                                    // unchanged. Example: after a refresh mPage is 2; a load-more
                                    // returning records appends them and sets mPage to 3, and a
                                    // later empty reply stops further load-more.
                                    if (recordsBeans.size() == 0)
                                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    else {
                                        mPage++;
                                        mAdapter.addData(recordsBeans);
                                        smartRefreshLayout.finishLoadMore();
                                    }
                                } else {
                                    // A null records list ends this load-more without changing the
                                    // page, so the same page is requested next time.
                                    smartRefreshLayout.finishLoadMore();
                                }

                            }

                            @Override
                            public void onError(Response<BaseResponse<ShopListBean>> response) {
                                super.onError(response);
                                smartRefreshLayout.finishLoadMore();
                            }
                        });
            }

        });
        // Replaces the default header with the ClassicsHeader defined below, at a height of 60.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setHeaderHeight(60);
    }

    /**
     * Inflates the list header against the RecyclerView's parent without attaching it, caches its
     * views in fields and starts loading categories and notices. Only the search and location
     * views get the passed listener.
     */
    private View getHeaderView(View.OnClickListener listener) {
        View view = getLayoutInflater().inflate(R.layout.header_home_sort, (ViewGroup) recyclerview.getParent(), false);

        tvSearch = (TextView) view.findViewById(R.id.tv_search);
        tvLocation = (TextView) view.findViewById(R.id.tv_location);
        banner = (Banner) view.findViewById(R.id.banner);
        marqueeView = (MarqueeView) view.findViewById(R.id.marqueeView);
        mSortRv = (RecyclerView) view.findViewById(R.id.recyclerview_sort);
        mSortAdapter = new ShopSortAdapter(mSortDatas);
        // Categories are laid out four per row.
        mSortRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mSortRv.setAdapter(mSortAdapter);
        mSortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the category's shop list with the category id, its name and the current
                // coordinates.
                Intent intent = new Intent(getActivity(), SortShopListActivity.class);
                intent.putExtra("data", mSortAdapter.getData().get(position).getId());
                intent.putExtra("name", mSortAdapter.getData().get(position).getSortName());
                intent.putExtra("longitudecurrent", mCurrentLon);
                intent.putExtra("latitudecurrent", mCurrentLat);
                startActivity(intent);
            }
        });


        tvSearch.setOnClickListener(listener);
        tvLocation.setOnClickListener(listener);

        // Categories and notices load once per header creation; the banner instead reloads on each
        // location fix and refresh.
        getShopSort();

        getNotice();

        return view;
    }

    /**
     * 版本跟新
     */
    private void getVersion() {
        // Asks the server for the current release, sending the noHeader parameter as getShopSort
        // also does.
        OkGo.<BaseResponse<AppBean>>post("https://api.shopunion.example:8081/index/version")
                .params("model", "0")
                .params("noHeader", "")
                .execute(new JsonDialogCallback<BaseResponse<AppBean>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<AppBean>> response) {
                        BaseResponse<AppBean> baseResponse = response.body();
                        appUpdateBean = baseResponse.data;
                        //是否需要更新
                        if (appUpdateBean != null && !AppUtils.getAppVersionName().equals(appUpdateBean.getUpdateversion())) {
                            showUpdateDialog();
                        }
                    }
                });
    }

    /**
     * 获取消息列表
     */
    private void getNotice() {
        // Loads notices and shows their contents, in reply order, in the marquee; a null list
        // leaves the marquee untouched.
        OkGo.<BaseResponse<List<HomeNoticeBean>>>post("https://api.shopunion.example:8081/index/notice/selList")
                .execute(new JsonDialogCallback<BaseResponse<List<HomeNoticeBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<HomeNoticeBean>>> response) {
                        BaseResponse<List<HomeNoticeBean>> baseResponse = response.body();
                        List<HomeNoticeBean> beans = baseResponse.data;
                        List<String> notices = new ArrayList<>();
                        if (beans != null) {
                            for (int i = 0; i < beans.size(); i++) {
                                notices.add(beans.get(i).getNoticeContent());
                            }
                            marqueeView.startWithList(notices);
                            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, TextView textView) {
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 获取商家分类
     */
    private void getShopSort() {
        // Replaces the category grid data on success; a null list keeps what is already shown.
        OkGo.<BaseResponse<List<ShopSortBean>>>post("https://api.shopunion.example:8081/index/shop/type/selList")
                .params("noHeader", "")
                .execute(new JsonDialogCallback<BaseResponse<List<ShopSortBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<ShopSortBean>>> response) {
                        List<ShopSortBean> sortBeans = response.body().data;
                        if (sortBeans != null) {
                            mSortAdapter.setNewData(sortBeans);
                        }
                    }
                });
    }

    /**
     * Asks a token-authenticated endpoint whether userId belongs to a new user, parsing the raw
     * JSON itself rather than through JsonCallback.
     */
    private void isGetNew() {
        String token = SPUtils.getInstance().getString("token", "");
        // The stored token is sent as a Bearer value in the Authorization header.
        String header = "Bearer " + token;
        OkGo.<String>post("https://api.shopunion.example:8081/bie/selUidBie")
                .headers("Authorization", header)
                .params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.e(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int result = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // Code 200 with data 0 goes on to request the red packet; code 700 is
                            // broadcast as a JsonbackNoToken event; any other code shows the
                            // server's message.
                            if (200 == result) {
                                String data = jsonObject.getString("data");
                                //0 新用户 1不是
                                if ("0".equals(data))
                                    getRedPocket();
                            } else if (700 == result)
                                EventBus.getDefault().post(new JsonbackNoToken("notoken"));
                            else
                                ToastUtils.showShort(message);
                        } catch (JSONException e) {
                            // Malformed JSON or a missing key is only printed, so the check then
                            // does nothing further.
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 获取红包
     */
    private void getRedPocket() {
        // Requests the red packet for this user at the current coordinates and shows the popup
        // only for a positive amount.
        OkGo.<BaseResponse<RedPocketBean>>post("https://api.shopunion.example:8081/bie/inBie")
                .params("model", "0")
                .params("userId", userId)
                .params("longitude", mCurrentLon)
                .params("latitude", mCurrentLat)
                .execute(new JsonDialogCallback<BaseResponse<RedPocketBean>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<RedPocketBean>> response) {
                        BaseResponse<RedPocketBean> baseResponse = response.body();
                        redPocketBean = baseResponse.data;
                        if (redPocketBean != null) {
                            double money = 0;
                            try {
                                // A missing or non-numeric price throws, leaves money at 0 and
                                // suppresses the popup. Example: a newPrice of 5.00 parses to 5.0
                                // and shows it, while an unparseable value does not.
                                money = Double.parseDouble(redPocketBean.getNewPrice());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (money > 0)
                                showRedPop();
                        }
                    }
                });
    }

    /**
     * 获取banner
     */
    private void getBanner() {
        // Loads banners for the current coordinates.
        OkGo.<BaseResponse<List<BannerBean>>>post("https://api.shopunion.example:8081/index/banner/selList")
                .params("lat", mCurrentLat)
                .params("lng", mCurrentLon)
                .execute(new JsonDialogCallback<BaseResponse<List<BannerBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<BannerBean>>> response) {
                        BaseResponse<List<BannerBean>> baseResponse = response.body();
                        List<BannerBean> bannerBeans = baseResponse.data;
                        if (bannerBeans != null) {
                            List<String> bannerList = new ArrayList<>();
                            for (int i = 0; i < bannerBeans.size(); i++) {
                                // Banner entries hold paths relative to the server, so each is
                                // prefixed with the server's base address before loading.
                                bannerList.add("https://api.shopunion.example:8081" + bannerBeans.get(i).getBannerSite());
                            }
                            // Each successful reply sets the loader and image list again and
                            // restarts the banner with the new images.
                            banner.setImageLoader(new GlideImageLoader());
                            banner.setImages(bannerList);
                            banner.start();

                        }
                    }
                });
    }

    /**
     * 更新弹出提示框
     */
    private void showUpdateDialog() {
        // Shows the server's update message; cancel only dismisses, while confirm goes on to
        // beforeUpdateWork.
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle("版本更新")
                .setMessage(appUpdateBean.getUpdatemessage())
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        beforeUpdateWork();
                    }
                })
                .show();
    }

    /**
     * Starts the download directly when notifications are enabled, otherwise asks the user first.
     */
    private void beforeUpdateWork() {
        if (!isEnableNotification())
            showNotificationAsk();
        else
            toIntentServiceUpdate();
    }

    /**
     * Offers three choices: close does nothing, skip starts the download anyway, and confirm opens
     * app settings without starting the download.
     */
    private void showNotificationAsk() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle("通知权限")
                .setMessage("请打开通知权限")
                .addAction("关闭", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("跳过", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        toIntentServiceUpdate();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        toSetting();
                    }
                });
        builder.show();
    }

    /**
     * Returns true when the check itself throws, so a failed check goes straight to the download.
     */
    private boolean isEnableNotification() {
        boolean ret = true;
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(getActivity());
            ret = manager.areNotificationsEnabled();
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Opens this app's system details screen, built from its package name, with the new-task flag;
     * any failure to open it is ignored.
     */
    private void toSetting() {
        try {
            Intent localIntent = new Intent();
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivity(localIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Starts the update service with the download address from appUpdateBean. Both callers are
     * reached only through showUpdateDialog, which runs only after getVersion stored a non-null
     * bean.
     */
    private void toIntentServiceUpdate() {
        Intent updateIntent = new Intent(getActivity(), UpdateIntentService.class);
        updateIntent.setAction("com.jkt.update.action.UPDATE");
        updateIntent.putExtra("appName", "update-1.0.1");
        updateIntent.putExtra("downUrl", appUpdateBean.getUpdateurl());
        getActivity().startService(updateIntent);
    }

    /**
     * Popup announcing the red packet amount from redPocketBean; its close button dismisses it.
     */
    private class RedpocketPopu extends BaseCustomPopup {

        private Button mCancelBtn;
        private TextView tvInfo;

        protected RedpocketPopu(Context context) {
            super(context);
        }

        @Override
        protected void initAttributes() {
            // The popup sizes itself to its content in both directions.
            setContentView(R.layout.popup_home_redpocket, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        protected void initViews(View view) {
            mCancelBtn = getView(R.id.btn_close);
            tvInfo = getView(R.id.tv_info);
            // Reads the amount from the outer redPocketBean when the views are created.
            tvInfo.setText("恭喜您获得" + redPocketBean.getNewPrice() + "元通用红包");

            mCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

    }

    /**
     * Builds the popup with outside-touch dismissal and a 0.4 background dim, then shows it
     * anchored to the fragment's root view with no offset.
     */
    private void showRedPop() {
        RedpocketPopu redPocketPop = (RedpocketPopu) new RedpocketPopu(getActivity())
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .setDimValue(0.4f)
                .createPopup();
        redPocketPop.showAtAnchorView(rootview, 0, 0);
    }

    /**
     * Performs the same first-page reload as the pull-to-refresh handler, but with a dialog
     * callback; it is called from each location fix rather than from a user pull.
     */
    private void onRefresh() {
        mPage = 1;

        OkGo.<BaseResponse<ShopListBean>>post("https://api.shopunion.example:8081/index/shop/selList")
                .params("current", mPage)
                .params("size", UrlConstant.PAGE_SIZE)
                .params("lng", mCurrentLon)
                .params("lat", mCurrentLat)
                .execute(new JsonDialogCallback<BaseResponse<ShopListBean>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ShopListBean>> response) {
                        smartRefreshLayout.finishRefresh();
                        List<ShopListBean.RecordsBean> recordsBeans = response.body().data.getRecords();
                        if (recordsBeans != null) {
                            // As in pull-to-refresh, a loaded page 1 makes page 2 the next
                            // load-more request.
                            mPage = 2;
                            mAdapter.setNewData(recordsBeans);
                        }

                    }

                    @Override
                    public void onError(Response<BaseResponse<ShopListBean>> response) {
                        super.onError(response);
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Receives location fixes. Each non-null fix overwrites the current coordinates, so a later
     * fix replaces an address picked through onMessageEvent.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // Stored as strings to match how every request parameter and intent extra sends
                // them.
                mCurrentLon = String.valueOf(location.getLongitude());
                mCurrentLat = String.valueOf(location.getLatitude());

                String street = location.getStreet();
                String addr = location.getAddrStr();
                LogUtil.e(addr + mCurrentLon + "," + mCurrentLat);
                // The list and banner reload on every fix, periodic ones included.
                onRefresh();
                getBanner();
                // The street is shown only when it is non-empty, and the new-user check runs only
                // in that case and only once the header's location view exists, so a fix without a
                // street never leads to a red packet.
                if (street != null && !TextUtils.isEmpty(street)) {
                    if (tvLocation != null) {
                        tvLocation.setText(street);
                        isGetNew();
                    }
                }
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * 根据选择的地址，定位
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LatLngAddressEvent event) {
        // Overrides the located coordinates with those of the chosen address and shows the address
        // text.
        mCurrentLon = event.getChooseLon();
        mCurrentLat = event.getChooseLat();
        String addressChoose = event.getAddress();

        tvLocation.setText(addressChoose);

        // autoRefresh triggers the pull-to-refresh listener, so the list and banner reload with
        // the new coordinates.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops location updates so that fixes no longer reach this fragment after its view is
        // gone.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // userId is reloaded on every show, so a login elsewhere is picked up when the tab becomes
        // visible again.
        userId = SPUtils.getInstance().getString("userId", "");
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

    }

    /**
     * Pull-to-refresh header with a progress icon, a rotating arrow, a spacer and a text line laid
     * out in a centered row.
     */
    public static class ClassicsHeader extends LinearLayout implements RefreshHeader {


        //<editor-fold desc="属性成员">
        private TextView mHeaderText;
        private ImageView mArrowView;
        private ImageView mProgressView;
        private ProgressDrawable mProgressDrawable;
        //</editor-fold>

        //<editor-fold desc="构造方法">
        public ClassicsHeader(Context context) {
            this(context, null);
        }

        public ClassicsHeader(Context context, AttributeSet attrs) {
            super(context, attrs, 0);
            setGravity(Gravity.CENTER);

            mHeaderText = new TextView(context);
            mProgressDrawable = new ProgressDrawable();
            mArrowView = new ImageView(context);
            mProgressView = new ImageView(context);
            mProgressView.setImageDrawable(mProgressDrawable);
            mArrowView.setImageDrawable(getResources().getDrawable(R.drawable.image_header_refresh));
            // Each icon and the spacer is 20dp square, while the text takes its own size.
            addView(mProgressView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            addView(mArrowView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            addView(new Space(context), DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            addView(mHeaderText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // The 60dp minimum matches the header height set in initAdapter.
            setMinimumHeight(DensityUtil.dp2px(60));
        }
        //</editor-fold>

        //<editor-fold desc="RefreshHeader">
        @Override
        @NonNull
        public View getView() {
            // The header is itself the view that the refresh layout places.
            return this;
        }

        @Override
        @NonNull
        public SpinnerStyle getSpinnerStyle() {
            return SpinnerStyle.Translate;//支持平移拓展
        }

        @Override
        public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        }

        @Override
        public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        }

        @Override
        public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
            // The progress animation starts when the refresh begins and is stopped in onFinish.
            mProgressDrawable.start();
        }

        @Override
        public int onFinish(@NonNull RefreshLayout layout, boolean success) {
            // Stops and hides the progress icon, then shows success or failure text until the
            // layout springs back.
            mProgressDrawable.stop();
            mProgressView.setVisibility(GONE);
            if (success) {
                mHeaderText.setText("刷新完成");
            } else {
                mHeaderText.setText("刷新失败");
            }
            return 500;//延迟500毫秒之后再弹回
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

        }

        @Override
        public boolean isSupportHorizontalDrag() {
            // Horizontal drag is reported as unsupported, so onHorizontalDrag stays empty.
            return false;
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            // All three handled states show the same slogan in red and differ only in the arrow:
            // upright while pulling, turned to 180 when a release would refresh, and spun to 360
            // over 1000 ms while refreshing. Other states leave the view unchanged.
            switch (newState) {
                case None:
                case PullDownToRefresh:
                    mHeaderText.setText("专注实体经营小症状,让实体经营更加简单!");
                    mHeaderText.setTextColor(getResources().getColor(R.color.common_red));
                    mArrowView.setVisibility(VISIBLE);
                    mProgressView.setVisibility(GONE);
                    mArrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    mHeaderText.setText("专注实体经营小症状,让实体经营更加简单!");
                    mHeaderText.setTextColor(getResources().getColor(R.color.common_red));
                    mArrowView.animate().rotation(360).setDuration(1000);
                    break;
                case ReleaseToRefresh:
                    mHeaderText.setText("专注实体经营小症状,让实体经营更加简单!");
                    mHeaderText.setTextColor(getResources().getColor(R.color.common_red));
                    mArrowView.animate().rotation(180);
                    break;
                default:
                    break;
            }
        }

        //</editor-fold>

        @Override
        public void setPrimaryColors(int... colors) {

        }
    }


}
