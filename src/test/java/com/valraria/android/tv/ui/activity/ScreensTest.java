/*
 * Launches the home, clicks its tiles and buttons, and follows each recorded intent into a real
 * activity with next(). It then waits on that screen's rows, channels or text. Tables are wiped
 * before each test, so history and favourite rows come only from that test's own inserts. next is
 * public and static, and VideoActivityTest reuses it.
 */
package com.valraria.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valraria.android.tv.R;
import com.valraria.android.tv.StandIn;
import com.valraria.android.tv.HomeLauncher;
import com.valraria.android.tv.db.AppDatabase;
import com.valraria.android.tv.ui.fragment.HomeFragment3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.DeferredRunnable;
import unnamed.LiveConfigHolder;
import unnamed.SourceLoader;

/**
 * Each screen that the home opens, started by the app code that starts it,
 * showing the stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends HomeLauncher {
    /**
     * Without this wipe, rows inserted by one test would appear in another test's history or keep
     * list and break the exact row counts.
     */
    @Before
    public void clear() {
        AppDatabase.get().clearAllTables();
    }

    /**
     * Fails if the next started activity is of another type, then builds that type with the same
     * intent so its extras reach the new screen. If nothing was started, the null intent makes the
     * test throw.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Polls until exactly count rows are present, then returns the activity's own list.
     */
    private static <T extends VodListActivity> List<VodListActivity.Row> rows(T activity, int count) {
        StandIn.waitFor(() -> activity.rows.size() == count);
        return activity.rows;
    }

    private static void tile(HomeActivity home, View tile) {
        tile.performClick();
    }

    @Test
    public void classicHomeTilesOpenSearchWebAndLive() throws Exception {
        HomeActivity home = launch(1);
        // The fourth tile opens a search. Two hits are expected: the first named "海边的信", the
        // second with id "105".
        tile(home, home.mFragment.mBinding.rlVodFour);
        CollectActivity collect = next(home, CollectActivity.class);
        List<VodListActivity.Row> found = rows(collect, 2);
        assertEquals("海边的信", found.get(0).name);
        assertEquals("105", found.get(1).id);
        tile(home, home.mFragment.mBinding.rlVodTwo);
        WebActivity web = next(home, WebActivity.class);
        // The second tile makes the web view load files/about.html under StandIn's base.
        assertEquals(StandIn.start() + "files/about.html", shadowOf(web.webView).getLastLoadedUrl());
        tile(home, home.mFragment.mBinding.rlVodThree);
        LiveActivity live = next(home, LiveActivity.class);
        // Three channels load, and the first one, "新闻频道", starts playing its m3u8 URL.
        StandIn.waitFor(() -> live.channels.size() == 3);
        assertEquals("新闻频道", live.playing);
        assertEquals(StandIn.start() + "files/live-news.m3u8", shadowOf(live.videoView).getVideoURIString());
    }

    @Test
    public void historyAndServiceOpenFromTheClassicHome() throws Exception {
        SourceLoader item = new SourceLoader();
        // History keys join the site key and the vod id with "@@@", so the row's id reads "102".
        item.key = "demo@@@102";
        item.vodName = "山城往事";
        item.vodRemarks = "第2集";
        AppDatabase.get().getHistoryDao().insert(item);
        HomeActivity home = launch(1);
        home.mFragment.mBinding.history.performClick();
        HistoryActivity history = next(home, HistoryActivity.class);
        assertEquals("102", rows(history, 1).get(0).id);
        home.mFragment.mBinding.service.performClick();
        ServiceActivity service = next(home, ServiceActivity.class);
        assertTrue(service.text.getText().toString().startsWith("客服微信"));
    }

    @Test
    public void keepAndSearchOpenFromHomeUi3() throws Exception {
        com.valraria.android.tv.FavoritesHelper.insert("demo@@@101", "星河漫游", 0);
        // Layout 3 gives a HomeFragment3, whose buttons are found through mUi3Binding.
        HomeActivity home = launch(3);
        HomeFragment3 fragment = (HomeFragment3) home.mFragment;
        fragment.mUi3Binding.getRoot().findViewById(R.id.btn_collect).performClick();
        KeepActivity keep = next(home, KeepActivity.class);
        assertEquals("星河漫游", rows(keep, 1).get(0).name);
        fragment.mUi3Binding.getRoot().findViewById(R.id.btn_search).performClick();
        SearchActivity search = next(home, SearchActivity.class);
        // A keyword of only spaces starts nothing, so it is treated like an empty one.
        search.keyword.setText("  ");
        search.search();
        assertNull(shadowOf(search).getNextStartedActivity());
        search.keyword.setText("夜行");
        search.search();
        CollectActivity collect = next(search, CollectActivity.class);
        assertEquals("夜行列车", rows(collect, 1).get(0).name);
    }

    @Test
    public void bootLiveStartsTheLiveScreenOnce() throws Exception {
        com.github.catvod.utils.Prefers.put("boot_live", true);
        // Running the deferred LiveConfigHolder task directly starts LiveActivity from the
        // application context and sets boot_live back to false.
        new DeferredRunnable(new LiveConfigHolder(null), 9).run();
        assertEquals(LiveActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, com.github.catvod.utils.Prefers.getBoolean("boot_live"));
    }
}
