/*
 * Shows the store's fans screen: a vertical list of fans and a horizontal strip of nearby fans,
 * each fed by its own adapter over four default MyFansBean items. bindView sets the top bar title
 * through setDefaultTopbar, then initData builds both adapters and attaches them to their
 * RecyclerViews. Clicks on the two "more" views reach onViewClicked through
 * MyFansActivity_ViewBinding, which also fills the annotated fields.
 */
package com.quavevan.businessyh.mine.manage.fans;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class MyFansActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_fans_more)
    TextView tvFansMore;
    @BindView(R.id.tv_around_num)
    TextView tvAroundNum;
    @BindView(R.id.rl_around)
    AutoRelativeLayout rlAround;
    @BindView(R.id.recyclerview_around)
    RecyclerView recyclerviewAround;
    @BindView(R.id.rl_around_more)
    AutoRelativeLayout rlAroundMore;

    /**
     * Each RecyclerView gets its own list, so changing one adapter's data does not touch the
     * other's.
     */
    private List<MyFansBean> mData = new ArrayList<>();
    private List<MyFansBean> mAroundData = new ArrayList<>();
    private MyFansAdapter mAdapter;
    private MyFansAroundAdapter mAroundAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_myfans;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setDefaultTopbar(topbar,"本店粉丝",true);
    }

    @Override
    public void initData() {
        initAdapter();
    }

    @Override
    public void onRetry() {

    }
    private void initAdapter(){
        mData.add(new MyFansBean());
        mData.add(new MyFansBean());
        mData.add(new MyFansBean());
        mData.add(new MyFansBean());
        mAdapter = new MyFansAdapter(mData);
        mAroundData.add(new MyFansBean());
        mAroundData.add(new MyFansBean());
        mAroundData.add(new MyFansBean());
        mAroundData.add(new MyFansBean());
        mAroundAdapter = new MyFansAroundAdapter(mAroundData);
        // The fans list uses a default vertical LinearLayoutManager.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
        // A second manager is needed because a LayoutManager can be attached to only one
        // RecyclerView; this one scrolls horizontally for the nearby strip.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewAround.setLayoutManager(manager);
        recyclerviewAround.setAdapter(mAroundAdapter);
    }
    @OnClick({R.id.tv_fans_more, R.id.rl_around_more})
    public void onViewClicked(View view) {
        // Both ids are wired to this one method, so the switch tells the two click sources apart
        // by view id.
        switch (view.getId()) {
            case R.id.tv_fans_more:
                break;
            case R.id.rl_around_more:
                break;
        }
    }
}
