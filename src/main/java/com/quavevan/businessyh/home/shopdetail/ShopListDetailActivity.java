/*
 * Shows one shop's details: a header with image, name, address, favourite toggle, phone button and
 * notice marquee, above a two-column grid of goods. initData reads the shop id and coordinates
 * from the launching intent, builds the adapter and header, then requests the detail. The response
 * callback fills the header views and replaces the goods list, so the adapter must exist before
 * the request returns. The favourite state lives in isKeep; it is seeded from the response and
 * flips only after a favourite or unfavourite request succeeds. Taps open the map screen, a phone
 * call, the image browser or the pay screen.
 */
package com.quavevan.businessyh.home.shopdetail;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.base.ImageBrowseActivity;
import com.quavevan.businessyh.home.map.MapActivity;
import com.quavevan.businessyh.home.pay.PayInputActivity;
import com.quavevan.businessyh.login.EmptyBean;
import com.quavevan.businessyh.net.callback.JsonDialogCallback;
import com.quavevan.businessyh.net.response.BaseResponse;
import com.quavevan.businessyh.util.ImageLoaderUtil;
import com.quavevan.businessyh.util.Utils;
import com.quavevan.businessyh.widget.MarqueeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

public class ShopListDetailActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_navigation)
    TextView tvNavigation;
    @BindView(R.id.tv_cheackout)
    TextView tvCheackout;
    @BindView(R.id.topbar)
    QMUITopBar topbar;

    /**
     * shopId comes from the "data" extra and identifies the shop in every request. shopPhone stays
     * null until the detail response sets it.
     */
    private String shopId, shopPhone;
    /**
     * Coordinate strings taken from the intent. They are never parsed here, only forwarded
     * unchanged to MapActivity.
     */
    private String lon, lat, lonCurrent, latCurrent;
    /**
     * Header views are assigned in getHeaderView and later written by setData and by the favourite
     * callbacks.
     */
    private MarqueeView marqueeView;
    private ImageView ivBg;
    private TextView tvName;
    private TextView tvAddress;
    private TextView tvSee;

    private ImageView ivKeep, ivPhone;

    /**
     * True when the shop is favourited; it decides which endpoint a tap on the favourite icon
     * calls.
     */
    private boolean isKeep;


    //data
    private List<ShopListDetailBean.GoodsListBean> mDatas = new ArrayList<>();
    private ShopDetailAdapter mAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_shoplistdetail;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setDefaultTopbar(topbar, "店铺详情", true);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            lon = intent.getStringExtra("longitude");
            lat = intent.getStringExtra("latitude");
            lonCurrent = intent.getStringExtra("longitudecurrent");
            latCurrent = intent.getStringExtra("latitudecurrent");
            shopId = intent.getStringExtra("data");
            // initAdapter must run before getShopDetail, because the response handler writes into
            // the header views and mAdapter that initAdapter creates. With no intent, neither runs
            // and the screen stays empty.
            initAdapter();
            getShopDetail();
        }
    }

    @Override
    public void onRetry() {

    }

    private void initAdapter() {
        mAdapter = new ShopDetailAdapter(mDatas);
        // Two columns. SpaceItemDecoration relies on this count when it alternates right spacing
        // by the parity of the layout position.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));

        // One listener serves all three clickable header views and switches on the clicked view's
        // id.
        View headerView = getHeaderView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_address:
                        Intent intent = new Intent(ShopListDetailActivity.this, MapActivity.class);
                        intent.putExtra("longitude", lon);
                        intent.putExtra("latitude", lat);
                        intent.putExtra("longitudecurrent", lonCurrent);
                        intent.putExtra("latitudecurrent", latCurrent);
                        startActivity(intent);
                        break;
                    case R.id.iv_phone:
                        Utils.call(shopPhone);
                        break;
                    case R.id.iv_keep:
                        // The request is chosen from the current state, which changes only after
                        // the server call succeeds. A failed request therefore leaves the next tap
                        // repeating the same action.
                        if (isKeep) {
                            unKeepShop();
                        } else {
                            keepShop();
                        }
                        break;
                }
            }
        });

        // The header takes the first layout position, ahead of every goods item.
        mAdapter.addHeaderView(headerView);

        recyclerview.addItemDecoration(new SpaceItemDecoration(30));
        recyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_logo:
                        // The browser receives every goods image, not just the tapped one, with
                        // position as the start index, so the user can swipe through all of them.
                        // The images are read through mAdapter.getData(), which holds whatever
                        // list setNewData installed.
                        String[] imageUrls = new String[mAdapter.getData().size()];
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            imageUrls[i] = "https://api.shop.example:8081" + mAdapter.getData().get(i).getGoodsImg();
                        }
                        ImageBrowseActivity.launch(ShopListDetailActivity.this, imageUrls, position);
                        break;
                }
            }
        });
    }

    private void showAddressDetail() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(tvAddress.getText().toString().trim())
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }).show();
    }


    private View getHeaderView(View.OnClickListener listener) {
        // Inflating against the RecyclerView's parent without attaching gives the header proper
        // layout params, while addHeaderView does the actual insertion.
        View view = getLayoutInflater().inflate(R.layout.header_shoplist_detail, (ViewGroup) recyclerview.getParent(), false);
        marqueeView = (MarqueeView) view.findViewById(R.id.marqueeView);
        ivBg = (ImageView) view.findViewById(R.id.iv_bg);
        ivKeep = (ImageView) view.findViewById(R.id.iv_keep);
        ivPhone = (ImageView) view.findViewById(R.id.iv_phone);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        tvSee = (TextView) view.findViewById(R.id.tv_see);

        tvAddress.setOnClickListener(listener);
        ivKeep.setOnClickListener(listener);
        ivPhone.setOnClickListener(listener);
        return view;
    }


    /**
     * 获取通知
     */
    private void getNotice() {
        OkGo.<BaseResponse<List<ShopNoticeBean>>>post("https://api.shop.example:8081/shop/notices")
                .params("shopId", shopId)
                .execute(new JsonDialogCallback<BaseResponse<List<ShopNoticeBean>>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<ShopNoticeBean>>> response) {
                        BaseResponse<List<ShopNoticeBean>> baseResponse = response.body();
                        List<ShopNoticeBean> beans = baseResponse.data;
                        List<String> notices = new ArrayList<>();
                        if (beans != null) {
                            for (int i = 0; i < beans.size(); i++) {
                                notices.add(beans.get(i).getShopNoticeContent());
                            }
                            marqueeView.startWithList(notices);
                        }
                    }
                });
    }


    /**
     * 获取店铺详情
     */
    private void getShopDetail() {
        // A missing stored user id is sent as an empty string rather than left out.
        String userId = SPUtils.getInstance().getString("userId", "");
        OkGo.<BaseResponse<ShopListDetailBean>>post("https://api.shop.example:8081/index/shop/selInfo")
                .params("shopId", shopId)
                .params("userId", userId)
                .params("noHeader","")
                .execute(new JsonDialogCallback<BaseResponse<ShopListDetailBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ShopListDetailBean>> response) {
                        BaseResponse<ShopListDetailBean> baseResponse = response.body();
                        // Both the body and its data are checked, so an empty response leaves the
                        // header and grid unchanged.
                        if (baseResponse != null) {
                            ShopListDetailBean shopListDetailBean = baseResponse.data;
                            if (shopListDetailBean != null) {
                                setData(shopListDetailBean);
                            }
                        }
                    }
                });

    }


    /**
     * 收藏
     */
    private void keepShop() {
        String userId = SPUtils.getInstance().getString("userId", "");
        OkGo.<BaseResponse<EmptyBean>>post("https://api.shop.example:8081/user/collectShop")
                .params("userId", userId)
                .params("shopId", shopId)
                .execute(new JsonDialogCallback<BaseResponse<EmptyBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<EmptyBean>> response) {
                        // The flag and icon change only in the success callback, which keeps
                        // isKeep in step with the server.
                        isKeep = true;
                        ivKeep.setImageResource(R.drawable.image_shopdetail_favorate);
                        ToastUtils.showShort("收藏成功");
                    }
                });
    }


    /**
     * 取消收藏
     */
    private void unKeepShop() {
        String userId = SPUtils.getInstance().getString("userId", "");
        OkGo.<BaseResponse<EmptyBean>>post("https://api.shop.example:8081/user/unCollectShop")
                .params("userId", userId)
                .params("shopId", shopId)
                .execute(new JsonDialogCallback<BaseResponse<EmptyBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<EmptyBean>> response) {
                        // Mirrors keepShop: the flag and icon revert only after the server
                        // confirms.
                        isKeep = false;
                        ivKeep.setImageResource(R.drawable.image_shopdetail_unfavorate);
                        ToastUtils.showShort("取消收藏成功");
                    }
                });
    }


    private void setData(ShopListDetailBean shopListDetailBean) {
        ShopListDetailBean.ShopInfoBean shopInfoBean = shopListDetailBean.getShopInfo();
        if (shopInfoBean != null) {
            // The shop image path is relative and is prefixed with the server base address.
            ImageLoaderUtil.LoadImage(this, "https://api.shop.example:8081" + shopInfoBean.getShopImg(), ivBg);
            tvName.setText(shopInfoBean.getShopName());
            tvAddress.setText(shopInfoBean.getShopAddress());
            tvSee.setText(shopInfoBean.getGoddsCount());
            shopPhone = shopInfoBean.getShopPhone();
            // Only the exact string "0" means not favourited. Any other value, including null,
            // shows the filled icon and sets isKeep to true.
            if ("0".equals(shopInfoBean.getIsCollect())) {
                isKeep = false;
                ivKeep.setImageResource(R.drawable.image_shopdetail_unfavorate);
            } else {
                isKeep = true;
                ivKeep.setImageResource(R.drawable.image_shopdetail_favorate);
            }

            List<ShopListDetailBean.GoodsListBean> goodsList = shopListDetailBean.getGoodsList();
            // Notices are handled inside this check, so a response without a goods list also
            // leaves the marquee untouched.
            if (goodsList != null) {
                mAdapter.setNewData(goodsList);
                List<ShopListDetailBean.ShopNoticeListBean> shopNoticeList = shopListDetailBean.getShopNoticeList();

                if (shopNoticeList != null) {
                    List<String> notices = new ArrayList<>();
                    for (int i = 0; i < shopNoticeList.size(); i++) {
                        notices.add(shopNoticeList.get(i).getShopNoticeContent());
                    }
                    // With an empty notice list, the marquee gets three copies of one welcome line
                    // built from the shop name, so a shop named A yields the same line three
                    // times.
                    if (notices.size() == 0) {
                        List<String> defaultNotice = new ArrayList<>();
                        defaultNotice.add("欢迎来到" + shopInfoBean.getShopName());
                        defaultNotice.add("欢迎来到" + shopInfoBean.getShopName());
                        defaultNotice.add("欢迎来到" + shopInfoBean.getShopName());
                        marqueeView.startWithList(defaultNotice);
                    } else {
                        marqueeView.startWithList(notices);
                    }
                }
            }
        }
    }


    @OnClick({R.id.tv_navigation, R.id.tv_cheackout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_navigation:
                // Sends the same coordinate extras as the header address tap, so both routes open
                // MapActivity with identical input.
                Intent intent = new Intent(this, MapActivity.class);
                intent.putExtra("longitude", lon);
                intent.putExtra("latitude", lat);
                intent.putExtra("longitudecurrent", lonCurrent);
                intent.putExtra("latitudecurrent", latCurrent);
                startActivity(intent);
                break;
            case R.id.tv_cheackout:
                Intent payIntent = new Intent(this, PayInputActivity.class);
                // The pay screen gets the shop id under the same "data" key this screen was
                // launched with, plus the name text currently shown in the header.
                payIntent.putExtra("data", shopId);
                payIntent.putExtra("name", tvName.getText().toString().trim());
                startActivity(payIntent);
                break;
        }
    }


    /**
     * Adds gaps between grid cells. space is in pixels, as Rect offsets are.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {

            // Every child, the header included, gets a bottom gap of space pixels. The header sits
            // at layout position 0, so the first goods item (position 1) gets a 30-pixel right gap
            // and the second (position 2) gets none.
            outRect.right = space;
            outRect.bottom = space;

            // Items at even layout positions get no right spacing
            if (parent.getChildLayoutPosition(view) % 2 == 0)
                outRect.right = 0;
        }
    }
}
