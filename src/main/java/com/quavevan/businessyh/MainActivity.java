/*
 * Decides at launch whether to show the login screen or the two-tab home. bindView checks the
 * stored login flag first. Only a logged-in start registers with EventBus, builds the tab click
 * handling and attaches the home and mine fragments into one container. selectTab swaps which
 * fragment is visible and recolours the two tab labels to match. A JsonbackNoToken event and the
 * not-logged-in path both go through toLogin, which starts LoginActivity and finishes this screen.
 * onDestroy unregisters only when registration happened.
 */
package com.quavevan.businessyh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.base.event.JsonbackNoToken;
import com.quavevan.businessyh.home.HomeFragment;
import com.quavevan.businessyh.login.LoginActivity;
import com.quavevan.businessyh.mine.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launcher. Without a login it opens LoginActivity and finishes; otherwise it hosts the home and
 * mine tabs. A no-token event sends the user back to the login screen.
 */
public class MainActivity extends BaseActivity {
    private static final String TAG_HOME = "home";
    private static final String TAG_MINE = "mine";

    private TextView tvTabHome;
    private TextView tvTabMine;
    private Fragment mHomeFragment;
    private Fragment mMineFragment;

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        // Only the exact stored value "Y" counts as logged in. A missing key reads as "", so it
        // also leads to the login screen.
        if (!"Y".equals(SPUtils.getInstance().getString("sp_islogin", ""))) {
            toLogin();
            // Returning here skips EventBus registration and fragment setup, so the finishing
            // activity holds no subscriptions or fragments.
            return;
        }
        EventBus.getDefault().register(this);
        tvTabHome = (TextView) rootView.findViewById(R.id.tv_tab_home);
        tvTabMine = (TextView) rootView.findViewById(R.id.tv_tab_mine);
        // One listener serves both tabs. Any click whose id is not tv_tab_mine selects the home
        // tab.
        View.OnClickListener tabListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(v.getId() == R.id.tv_tab_mine);
            }
        };
        tvTabHome.setOnClickListener(tabListener);
        tvTabMine.setOnClickListener(tabListener);

        FragmentManager fm = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager has already restored the tagged
        // fragments. Looking them up by tag reuses them instead of adding a second pair.
        mHomeFragment = fm.findFragmentByTag(TAG_HOME);
        mMineFragment = fm.findFragmentByTag(TAG_MINE);
        if (mHomeFragment == null || mMineFragment == null) {
            mHomeFragment = HomeFragment.newInstance();
            mMineFragment = MineFragment.newInstance();
            // Both fragments are added once and then only shown or hidden. Switching tabs
            // therefore keeps each fragment's views and state.
            fm.beginTransaction()
                    .add(R.id.fl_container, mHomeFragment, TAG_HOME)
                    .add(R.id.fl_container, mMineFragment, TAG_MINE)
                    .hide(mMineFragment)
                    .commit();
        }
        // Home is selected on every bindView, including after recreation, whatever tab was showing
        // before.
        selectTab(false);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onRetry() {
    }

    /**
     * Shows one fragment and hides the other in a single transaction. For example, mine=true shows
     * mMineFragment, hides mHomeFragment, and colours tvTabMine common_blue and tvTabHome
     * text_gray.
     */
    private void selectTab(boolean mine) {
        getSupportFragmentManager().beginTransaction()
                .show(mine ? mMineFragment : mHomeFragment)
                .hide(mine ? mHomeFragment : mMineFragment)
                .commit();
        int selected = ContextCompat.getColor(this, R.color.common_blue);
        int normal = ContextCompat.getColor(this, R.color.text_gray);
        tvTabHome.setTextColor(mine ? normal : selected);
        tvTabMine.setTextColor(mine ? selected : normal);
    }

    /**
     * Runs on the main thread, so toLogin can start an activity and finish this one directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JsonbackNoToken event) {
        toLogin();
    }

    private void toLogin() {
        // If several no-token events arrive, or the screen is already closing, this guard keeps
        // LoginActivity from being started more than once.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // The not-logged-in path never registers, so unregistering without this check would fail
        // for that path.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
