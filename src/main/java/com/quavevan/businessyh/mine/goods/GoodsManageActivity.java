/*
 * Lists a shop's goods in a swipe-to-delete recycler view and lets the user add, edit, delete and
 * move goods on or off sale. A list load posts the shop id from SharedPreferences to the goods
 * query endpoint and hands the reply to GoodsManageAdapter. A delete, on-sale or off-sale call
 * posts one goods id and, on success, reloads the whole list through onRefresh. Startup,
 * pull-to-refresh and any GoodsManageEvent all go through onRefresh. The adapter's load-more
 * callback compares mCurrentCounter with TOTAL_COUNTER to decide whether paging ends.
 */
package com.quavevan.businessyh.mine.goods;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.base.event.GoodsManageEvent;
import com.quavevan.businessyh.login.EmptyBean;
import com.quavevan.businessyh.net.UrlConstant;
import com.quavevan.businessyh.net.callback.JsonCallback;
import com.quavevan.businessyh.net.callback.JsonDialogCallback;
import com.quavevan.businessyh.net.response.BaseResponse;
import com.quavevan.businessyh.widget.button.StateButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsManageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener  {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.btn_add)
    StateButton btnAdd;


    /**
     * Created in initAdapter; the network callbacks and click handlers all read it, so nothing
     * that touches it may run before initAdapter.
     */
    private GoodsManageAdapter mAdapter;
    private int mPage = 1;
    /**
     * 总共数目
     */
    public static int TOTAL_COUNTER = 20;
    /**
     * 当前已加载的数目
     */
    private int mCurrentCounter = 0;

    /**
     * Only the initial backing list; later refreshes hand the adapter a new list through
     * setNewData.
     */
    private List<GoodsManageBean> mDatas = new ArrayList<>();

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            // Each row gets one right-side delete item, as wide as the dp70 dimension and as tall
            // as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp70);

            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            {
                SwipeMenuItem deleteItem = new SwipeMenuItem(GoodsManageActivity.this)
                                .setBackground(R.color.common_red)
                                .setText("删除")
                                .setTextColor(Color.WHITE)
                                .setWidth(width)
                                .setHeight(height);
                swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
            }
        }
    };


    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Closes the swiped menu first so the row does not stay open while the list reloads
            // after deletion.
            menuBridge.closeMenu();
            int adapterPosition = menuBridge.getAdapterPosition();
            // The bridge's adapter position indexes the adapter data directly, which holds because
            // no header views are added to this adapter.
            goodsDelete(mAdapter.getData().get(adapterPosition).getId());
        }
    };



    @Override
    public int getContentLayout() {
        return R.layout.activity_goodsmanage;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setDefaultTopbar(topbar, "商品管理",true);
    }

    @Override
    public void initData() {
        // The adapter and listeners must exist before onRefresh, because its callbacks call
        // mAdapter.
        initAdapter();
        onRefresh();
    }

    private void initAdapter() {
        mAdapter = new GoodsManageAdapter(mDatas);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        swipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks arrive only for the two view ids the adapter registers in convert.
                switch (view.getId()){
                    case R.id.btn_modify:
                        //修改商品
                        Gson gson = new Gson();
                        // The whole bean is serialized to JSON and sent with flag "modify", so the
                        // edit screen gets the current fields without a second request.
                        String jsondata= gson.toJson(mAdapter.getData().get(position));
                        Intent intent = new Intent(GoodsManageActivity.this,AddModifyGoodsActivity.class);
                        intent.putExtra("jsondata",jsondata);
                        intent.putExtra("flag","modify");
                        startActivity(intent);
                        break;
                    case R.id.btn_shangxiajia:
                        // Goods type "1" is shown with the on-sale label, so tapping it calls
                        // goodsUp; any other value, null included, calls goodsDown.
                        if ("1".equals(mAdapter.getData().get(position).getGoodsType())){
                            goodsUp(mAdapter.getData().get(position).getId());
                        }else {
                            goodsDown(mAdapter.getData().get(position).getId());
                        }
                        break;
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoodsManageEvent event){
        // Any GoodsManageEvent posted on the default bus reloads the list on the main thread;
        // registration lasts from bindView to onDestroy.
        onRefresh();
    }

    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        //添加商品
        Intent intent = new Intent(this,AddModifyGoodsActivity.class);
        // Opens the same screen as editing, but with flag "add" and no "jsondata" extra.
        intent.putExtra("flag","add");
        startActivity(intent);
    }

    @Override
    public void onRetry() {

    }

    //上架
    private void goodsUp(String goodsId){

        // Only success is handled here; on failure the list is not reloaded.
        OkGo.<BaseResponse<EmptyBean>>post("https://api.shop.example:8081/shop/isUp")
                .params("goodsId",goodsId)
                .execute(new JsonDialogCallback<BaseResponse<EmptyBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<EmptyBean>> response) {
                        ToastUtils.showShort("上架成功");
                        onRefresh();
                    }
                });
    }

    //下架
    private void goodsDown(String goodsId){

        OkGo.<BaseResponse<EmptyBean>>post("https://api.shop.example:8081/shop/unUp")
                .params("goodsId",goodsId)
                .execute(new JsonDialogCallback<BaseResponse<EmptyBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<EmptyBean>> response) {
                        ToastUtils.showShort("下架成功");
                        onRefresh();
                    }
                });
    }

    //删除商品
    private void goodsDelete(String goodsId){

        OkGo.<BaseResponse<EmptyBean>>post("https://api.shop.example:8081/shop/delGoods")
                .params("goodsId",goodsId)
                .execute(new JsonDialogCallback<BaseResponse<EmptyBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<EmptyBean>> response) {
                        ToastUtils.showShort("删除成功");
                        onRefresh();
                    }
                });
    }

    @Override
    public void onRefresh() {

        // Resets paging state before the request, so a load-more arriving during the refresh
        // compares against reset counters.
        mPage = 1;
        // Counts 10 items until the list arrives. Load more compares this against TOTAL_COUNTER
        // to decide whether to keep paging.
        mCurrentCounter = UrlConstant.PAGE_SIZE;

        // A missing shop id sends an empty string instead of skipping the request.
        String shopID = SPUtils.getInstance().getString("shopid","");

        OkGo.<BaseResponse<List<GoodsManageBean>>>post("https://api.shop.example:8081/shop/selShopGoods")
                .params("shopId",shopID)
                .execute(new JsonCallback<BaseResponse<List<GoodsManageBean>>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<GoodsManageBean>>> response) {
                        //数据请求成功
                        swipeRefreshLayout.setRefreshing(false);
                        // A null data field leaves the previous rows and counters untouched; the
                        // spinner has already been stopped above.
                        List<GoodsManageBean> data = response.body().data;
                        if (data != null) {
                            // Example: a reply with 12 goods sets TOTAL_COUNTER and
                            // mCurrentCounter to 12. The next load-more then finds the counts
                            // equal and ends paging, unless the row count is below PAGE_SIZE,
                            // which ends it first.
                            TOTAL_COUNTER = response.body().data.size();
                            // The server sends all goods in one list, so all are shown.
                            mCurrentCounter = TOTAL_COUNTER;
                            mPage = 2;
                            mAdapter.setNewData(data);

                            // The empty view is set only when the reply is an empty list.
                            if (mAdapter.getData().size() == 0) {
                                mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<List<GoodsManageBean>>> response) {
                        super.onError(response);
                        // Stops the spinner on failure too, so the indicator does not keep
                        // spinning.
                        swipeRefreshLayout.setRefreshing(false
                        );

                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Sends the same request as onRefresh.
        String shopID = SPUtils.getInstance().getString("shopid","");
        OkGo.<BaseResponse<List<GoodsManageBean>>>post("https://api.shop.example:8081/shop/selShopGoods")
                .params("shopId",shopID)
                .execute(new JsonCallback<BaseResponse<List<GoodsManageBean>>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<GoodsManageBean>>> response) {
                        //数据请求成功
                        List<GoodsManageBean> recordsBeans = response.body().data;
                        if (recordsBeans != null) {
                            // Fewer rows than one page means everything fit in the first load;
                            // loadMoreEnd(true) ends paging and hides the end footer.
                            if (mAdapter.getData().size() < UrlConstant.PAGE_SIZE) {
                                mAdapter.loadMoreEnd(true);
                                return;
                            }
                            // After a successful refresh the counters are equal, so this ends
                            // paging. The else branch runs only if a load-more fires between
                            // onRefresh setting mCurrentCounter to PAGE_SIZE and its reply
                            // arriving, while TOTAL_COUNTER still holds the previous total; the
                            // reply is then appended and the counter becomes the new row count.
                            if (mCurrentCounter >= TOTAL_COUNTER) {
                                //数据全部加载完毕
                                mAdapter.loadMoreEnd();
                            } else {
                                    mPage++;
                                mAdapter.addData(recordsBeans);
                                mCurrentCounter = mAdapter.getData().size();
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            // A reply with null data marks this load as failed, so the footer
                            // offers a retry.
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<List<GoodsManageBean>>> response) {
                        super.onError(response);
                        // Network or parse errors also mark the load as failed.
                        mAdapter.loadMoreFail();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in bindView, so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
