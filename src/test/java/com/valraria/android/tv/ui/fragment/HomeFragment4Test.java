/*
 * Drives HomeFragment4 in a launched HomeActivity and checks its configured tiles, its ranking,
 * history and favourite lists, its recommend rows, and where each click leads. List text is read
 * through text(), and started activities through shadowOf(home).getNextStartedActivity(). One test
 * rewrites site.json under StandIn.data() and restores it in finally. Another calls the private
 * handleConfigClick by reflection to try different parameter strings.
 */
package com.valraria.android.tv.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valraria.android.tv.App;
import com.valraria.android.tv.FavoritesHelper;
import com.valraria.android.tv.HomeLauncher;
import com.valraria.android.tv.StandIn;
import com.valraria.android.tv.db.AppDatabase;
import com.valraria.android.tv.lvdou.bean.Adm;
import com.valraria.android.tv.ui.activity.CollectActivity;
import com.valraria.android.tv.ui.activity.HomeActivity;
import com.valraria.android.tv.ui.activity.LiveActivity;
import com.valraria.android.tv.ui.activity.VideoActivity;
import com.valraria.android.tv.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import unnamed.EventNotifier;
import unnamed.SourceLoader;
import unnamed.VodInfo;

@RunWith(RobolectricTestRunner.class)
public class HomeFragment4Test extends HomeLauncher {
    /**
     * Idles 100 ms so the list binds its holders, then returns the text of the view with the given
     * id at that position; an unbound position makes the holder null and the call throws.
     */
    private static String text(RecyclerView list, int position, int id) {
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTilesRankingHistoryFavouritesAndRecommend() throws Exception {
        // Clearing every table first keeps rows left by other tests out of the counts.
        AppDatabase.get().clearAllTables();
        SourceLoader history = new SourceLoader();
        history.key = "demo@@@104";
        history.vodName = "夜行列车";
        history.vodRemarks = "正片";
        AppDatabase.get().getHistoryDao().insert(history);
        FavoritesHelper.insert("demo@@@103", "海边的信", 0);
        HomeActivity home = launch(4);
        HomeFragment4 fragment = (HomeFragment4) home.mFragment;
        assertEquals("星河漫游", fragment.mUi4Binding.configTitle1.getText().toString());
        assertEquals("官方网站", fragment.mUi4Binding.configTitle3.getText().toString());
        StandIn.waitFor(() -> fragment.rankAdapter.getItemCount() == 13 && fragment.mUi4Binding.favoriteList.getAdapter().getItemCount() == 1
                && fragment.mUi4Binding.historyList.getAdapter().getItemCount() == 1);
        RecyclerView ranks = fragment.mUi4Binding.rankList;
        assertEquals("星河漫游", text(ranks, 0, com.valraria.android.tv.R.id.vod_name));
        // Play counts are shortened: position 0 shows 1.5万 and position 1 shows 4.2k, while
        // position 3 shows 999 unchanged.
        assertEquals("1.5万", text(ranks, 0, com.valraria.android.tv.R.id.vod_play_count));
        assertEquals("4.2k", text(ranks, 1, com.valraria.android.tv.R.id.vod_play_count));
        assertEquals("999", text(ranks, 3, com.valraria.android.tv.R.id.vod_play_count));
        assertEquals("夜行列车", text(fragment.mUi4Binding.historyList, 0, com.valraria.android.tv.R.id.vod_name));
        StandIn.waitFor(() -> fragment.mUi4Binding.recycler.getAdapter().getItemCount() == 2);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The favourite's key demo@@@103 must reach VideoActivity split at @@@ into key demo and
        // id 103.
        fragment.mUi4Binding.favoriteList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("demo", intent.getStringExtra("key"));
        assertEquals("103", intent.getStringExtra("id"));
        // Ranking position 1 must open the vod with id 104.
        fragment.mUi4Binding.rankList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("104", shadowOf(home).getNextStartedActivity().getStringExtra("id"));
    }

    /**
     * The private mUi4Adapter is read, site.json is cut to a single vod, and a video event is
     * posted. The last row must then show only that vod, so a second load replaces the first
     * answer instead of keeping it.
     */
    @Test
    public void aSecondRecommendLoadShowsItsOwnAnswer() throws Exception {
        HomeActivity home = launch(4);
        HomeFragment4 fragment = (HomeFragment4) home.mFragment;
        StandIn.waitFor(() -> fragment.mUi4Binding.recycler.getAdapter().getItemCount() == 2);
        Field rows = HomeFragment4.class.getDeclaredField("mUi4Adapter");
        rows.setAccessible(true);
        ArrayObjectAdapter adapter = (ArrayObjectAdapter) rows.get(fragment);
        Path site = StandIn.data().resolve("site.json");
        String sample = Files.readString(site);
        try {
            JsonObject changed = JsonParser.parseString(sample).getAsJsonObject();
            changed.add("vods", JsonParser.parseString("[{\"vod_id\":\"901\",\"type_id\":\"1\",\"vod_name\":\"新片\",\"vod_pic\":\"\",\"vod_play_url\":\"\"}]"));
            Files.writeString(site, changed.toString());
            // postVideo starts the reload, and the wait polls the last row until its first item is
            // 新片.
            EventNotifier.postVideo();
            StandIn.waitFor(() -> "新片".equals(((VodInfo) ((ListRow) adapter.get(adapter.size() - 1)).getAdapter().get(0)).getVodName()));
            assertEquals(1, ((ListRow) adapter.get(adapter.size() - 1)).getAdapter().size());
        } finally {
            Files.writeString(site, sample);
        }
    }

    /**
     * configItem1 must open a video with the tile's id, name and a pic built from StandIn.start(),
     * and configItem3 must open WebActivity.
     */
    @Test
    public void tileRoutingBranches() throws Exception {
        HomeActivity home = launch(4);
        HomeFragment4 fragment = (HomeFragment4) home.mFragment;
        fragment.mUi4Binding.configItem1.performClick();
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals("101", video.getStringExtra("id"));
        assertEquals("星河漫游", video.getStringExtra("name"));
        assertEquals(StandIn.start() + "files/poster1.png", video.getStringExtra("pic"));
        fragment.mUi4Binding.configItem3.performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Method click = HomeFragment4.class.getDeclaredMethod("handleConfigClick", HomeFragment4.HomeConfigItem.class);
        click.setAccessible(true);
        // A parameter of live===1 must lead to LiveActivity, while an empty or plain parameter
        // leads to CollectActivity.
        String[][] cases = {{"live===1", LiveActivity.class.getName()}, {"", CollectActivity.class.getName()}, {"plain", CollectActivity.class.getName()}};
        for (String[] c : cases) {
            // Each case builds a fresh item whose config is parsed from JSON with title 海边 and
            // that case's parameter.
            HomeFragment4.HomeConfigItem item = new HomeFragment4.HomeConfigItem("t", "");
            item.config = App.gson().fromJson("{\"title\":\"海边\",\"parameter\":\"" + c[0] + "\"}", Adm.DataBean.HomeConfigBean.class);
            click.invoke(fragment, item);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(c[1], next.getComponent().getClassName());
        }
    }
}
