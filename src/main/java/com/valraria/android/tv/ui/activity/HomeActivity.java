/*
 * Runs the launcher screen. onCreate sets up the clock, the mini weather, the toolbar clicks and
 * button visibility, registers for EventBus refresh events and starts the admin config load. When
 * the admin config arrives, onAdmin creates the one home fragment chosen by the home UI setting,
 * starts the notice ticker, the weather and the update check, then loads the site config. Once the
 * site config loads, homeContent fetches the home site's page off the main thread and posts it
 * back, storing it in mResult and handing it to the fragment if that is initialised. Refresh
 * events reapply the buttons, the weather or the home content.
 */
package com.valraria.android.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.github.catvod.utils.Prefers;
import com.valraria.android.tv.App;
import com.valraria.android.tv.Updater;
import com.valraria.android.tv.databinding.ActivityHomeBinding;
import com.valraria.android.tv.impl.Callback;
import com.valraria.android.tv.lvdou.HawkAdm;
import com.valraria.android.tv.lvdou.HawkConfig;
import com.valraria.android.tv.lvdou.HawkUser;
import com.valraria.android.tv.lvdou.Utils;
import com.valraria.android.tv.lvdou.bean.Adm;
import com.valraria.android.tv.ui.adapter.ButtonsAdapter;
import com.valraria.android.tv.ui.custom.MiniWeatherManager;
import com.valraria.android.tv.ui.dialog.ButtonsDialog;
import com.valraria.android.tv.ui.fragment.HomeFragment;
import com.valraria.android.tv.ui.fragment.HomeFragment3;
import com.valraria.android.tv.ui.fragment.HomeFragment4;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.ButtonItem;
import unnamed.ClockTicker;
import unnamed.Config;
import unnamed.ConfigLoader;
import unnamed.DeferredRunnable;
import unnamed.Flag;
import unnamed.LiveConfigHolder;
import unnamed.RecommendViewModel;
import unnamed.RefreshEvent;
import unnamed.SiteConfig;
import unnamed.ToastUtil;
import unnamed.WeatherApiManager;

/**
 * The launcher: the toolbar, the clock, the notices and the mini weather, and the home fragment
 * that the home UI setting picks, filled from the admin config and the home site.
 */
public class HomeActivity extends AppCompatActivity {
    public ActivityHomeBinding mBinding;
    /**
     * The latest home page result, set on the main thread by homeContent; null until the first
     * fetch finishes.
     */
    public Flag mResult;
    public MiniWeatherManager miniWeatherManager;
    /**
     * Created only in onAdmin, so it is null before then; every use checks for null, or relies on
     * instanceof, together with init.
     */
    public HomeFragment mFragment;
    /**
     * Started in onCreate and stopped in onDestroy.
     */
    private ClockTicker mClock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        miniWeatherManager = new MiniWeatherManager(this, mBinding.miniWeather, mBinding.miniWeatherIcon, mBinding.miniWeatherTemp, mBinding.miniWeatherLocation, mBinding.miniWeatherSettings);
        mClock = new ClockTicker("HH:mm").addView(mBinding.time);
        mClock.start();
        // The array order fixes the index passed to openFunction, so it must match the case order
        // there.
        TextView[] functions = {mBinding.search, mBinding.live, mBinding.history, mBinding.keep, mBinding.user};
        for (int i = 0; i < functions.length; i++) {
            // An effectively final copy of i for the lambda to capture.
            int index = i;
            functions[i].setOnClickListener(v -> openFunction(index));
        }
        mBinding.service.setOnClickListener(v -> ServiceActivity.start(this));
        mBinding.title.setOnLongClickListener(v -> {
            ButtonsDialog.create(this).show();
            return true;
        });
        // At this point mFragment is still null, so the UI3 live-button sync in applyButtons is
        // skipped; a later BUTTONS refresh event performs it.
        applyButtons();
        // Unregistered in onDestroy; without that, EventBus would keep delivering events to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        HawkUser.checkLogin();
        // onAdmin runs when the admin config is ready, which can be after the user has left this
        // screen.
        HawkAdm.load(this::onAdmin);
    }

    /** The admin config is in: the home fragment, the notices, the weather, the update check and the sites. */
    private void onAdmin() {
        // Stops a late callback from building fragments on a finishing or destroyed activity.
        if (isFinishing() || isDestroyed()) return;
        // Home UI 3 picks HomeFragment3, 4 picks HomeFragment4, and any other value picks the base
        // HomeFragment.
        mFragment = HawkConfig.getHomeUi() == 3 ? new HomeFragment3() : HawkConfig.getHomeUi() == 4 ? new HomeFragment4() : new HomeFragment();
        // A single-page adapter; BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the current
        // fragment reach the resumed state.
        mBinding.pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // With a count of 1 only position 0 is requested, and it always gets the same
                // instance.
                return mFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        List<String> notices = new ArrayList<>();
        for (Adm.DataBean.NoticeListBean notice : HawkAdm.getNoticeList()) notices.add(notice.title + "：" + notice.content);
        mBinding.info1.startWithList(notices);
        WeatherApiManager.syncWeatherDisplay();
        miniWeatherManager.updateWeatherData();
        Updater.create(this).start();
        String url = HawkAdm.getSiteConfig().config_url;
        // A null or empty config_url falls back to Utils.getApi("config.json").
        ConfigLoader.load(new Config(url == null || url.isEmpty() ? Utils.getApi("config.json") : url), new Callback() {
            @Override
            public void success() {
                homeContent();
                // The boot_live preference makes the live list load straight after the sites load,
                // through a DeferredRunnable.
                if (Prefers.getBoolean("boot_live")) App.post(new DeferredRunnable(new LiveConfigHolder(SiteConfig.Holder.INSTANCE.getLives()), 9));
            }

            @Override
            public void error(String msg) {
                ToastUtil.show(msg);
                // On failure an initialised fragment receives null in place of a result.
                if (mFragment != null && mFragment.init) mFragment.addVideo(null);
            }
        });
    }

    /** Asks the home site for its home page into mResult and hands it to the home fragment. */
    public void homeContent() {
        // The home request runs through App.execute, and the result returns through App.post
        // before mResult or the fragment are touched.
        App.execute(() -> {
            Flag result;
            try {
                result = RecommendViewModel.home(SiteConfig.Holder.INSTANCE.getHome());
            } catch (Exception e) {
                // Any exception becomes an empty Flag, so this path always hands the fragment a
                // non-null value, unlike the error path in onAdmin.
                result = new Flag();
            }
            // An effectively final copy for the posted lambda.
            Flag home = result;
            App.post(() -> {
                mResult = home;
                if (mFragment != null && mFragment.init) mFragment.addVideo(home);
            });
        });
    }

    public void refreshRecommend() {
        homeContent();
    }

    public void showToolBar() {
        mBinding.toolbar.setVisibility(View.VISIBLE);
    }

    public void hideToolBar() {
        mBinding.toolbar.setVisibility(View.GONE);
    }

    /** 0 search, 1 live, 2 history, 3 keep, 4 user. */
    public void openFunction(int index) {
        // Indices outside 0 to 4 do nothing.
        switch (index) {
            case 0:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case 1:
                LiveActivity.start(this);
                break;
            case 2:
                HistoryActivity.start(this);
                break;
            case 3:
                KeepActivity.start(this);
                break;
            case 4:
                startActivity(new Intent(this, UserActivity.class));
                break;
        }
    }

    /** Shows only the toolbar buttons that are on; UI3's own live button follows the toolbar's. */
    private void applyButtons() {
        // Each ButtonItem's view is looked up by id in this activity's layout; a button that is
        // off becomes GONE, so it takes no space.
        for (ButtonItem item : ButtonsAdapter.ITEMS) findViewById(item.id).setVisibility(item.isOn() ? View.VISIBLE : View.GONE);
        // UI3's own live button copies the toolbar live button's visibility, but only once that
        // fragment is initialised.
        if (mFragment instanceof HomeFragment3 && mFragment.init) ((HomeFragment3) mFragment).mUi3Binding.btnLive.setVisibility(mBinding.live.getVisibility());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        // BUTTONS reapplies visibility, WEATHER refreshes the weather views, VIDEO refetches the
        // home page, and any other type is ignored.
        if (event.type == RefreshEvent.BUTTONS) applyButtons();
        else if (event.type == RefreshEvent.WEATHER) {
            miniWeatherManager.updateWeatherData();
            if (mFragment instanceof HomeFragment3 && mFragment.init) {
                // UI3 hides these when it starts before the show flag is known; the flag shows them again
                int shown = HawkConfig.isShowWeather() ? View.VISIBLE : View.GONE;
                HomeFragment3 ui3 = (HomeFragment3) mFragment;
                ui3.mUi3Binding.forecastContainer.setVisibility(shown);
                ui3.mUi3Binding.noticeText.setVisibility(shown);
                ui3.mUi3Binding.citySelect.setVisibility(shown);
                ui3.refreshWeatherUI();
            }
        }
        else if (event.type == RefreshEvent.VIDEO) homeContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The clock is stopped before unregistering, so no ticks keep updating the destroyed view.
        mClock.stop();
        EventBus.getDefault().unregister(this);
    }
}
