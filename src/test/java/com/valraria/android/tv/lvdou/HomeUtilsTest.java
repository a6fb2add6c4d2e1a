/*
 * Checks how HomeUtils routes clicks from home tiles and video cards, and also tests the clock
 * ticker and focus scaling used on the home. Each routing test launches the home, triggers a click
 * or long press, and reads the intent that Robolectric recorded. The "app_e" Hawk flag decides
 * whether tiles are filled and whether clicks are routed at all.
 */
package com.valraria.android.tv.lvdou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;

import com.orhanobut.hawk.Hawk;
import com.valraria.android.tv.App;
import com.valraria.android.tv.HomeLauncher;
import com.valraria.android.tv.StandIn;
import com.valraria.android.tv.databinding.FragmentHomeBinding;
import com.valraria.android.tv.lvdou.bean.Adm;
import com.valraria.android.tv.ui.activity.CollectActivity;
import com.valraria.android.tv.ui.activity.HomeActivity;
import com.valraria.android.tv.ui.activity.VideoActivity;
import com.valraria.android.tv.ui.activity.WebActivity;
import com.valraria.android.tv.ui.holder.VodRectHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import unnamed.ClockTask;
import unnamed.ClockTicker;
import unnamed.DeferredRunnable;
import unnamed.FocusChangeHandler;
import unnamed.VodInfo;

@RunWith(RobolectricTestRunner.class)
public class HomeUtilsTest extends HomeLauncher {
    @Test
    public void aSiteVodTileOpensTheVideoPage() throws Exception {
        HomeActivity home = launch(1);
        // The intent carries the site key, the vod id, the first home entry's title, and its cover
        // resolved against StandIn's base.
        home.mFragment.mBinding.rlVodOne.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("demo", intent.getStringExtra("key"));
        assertEquals("101", intent.getStringExtra("id"));
        assertEquals("星河漫游", intent.getStringExtra("name"));
        assertEquals(StandIn.start() + "files/poster1.png", intent.getStringExtra("pic"));
        // onClickListener is private and static, so it is reached by reflection and invoked with a
        // null receiver.
        Method click = HomeUtils.class.getDeclaredMethod("onClickListener", Activity.class, Adm.DataBean.HomeConfigBean.class);
        click.setAccessible(true);
        // The parameter "web===" routes to WebActivity even with nothing after the separator.
        click.invoke(null, home, App.gson().fromJson("{\"title\":\"官网\",\"parameter\":\"web===\"}", Adm.DataBean.HomeConfigBean.class));
        assertEquals(WebActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nothingIsFilledOrRoutedWhileAppEIsFalse() throws Exception {
        HomeActivity home = launch(1);
        // The flag is set after launch, when the home was already built with it on. The fresh
        // binding and a click on the existing tile show the flag is read at fill time and at click
        // time.
        Hawk.put("app_e", "false");
        FragmentHomeBinding binding = FragmentHomeBinding.inflate(home.getLayoutInflater());
        HomeUtils.setHomeVod(home, binding);
        // An empty tip means setHomeVod filled nothing.
        assertEquals("", binding.vodOneTip.getText().toString());
        home.mFragment.mBinding.rlVodOne.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aLongPressOnAVideoCardSearchesItsName() throws Exception {
        HomeActivity home = launch(1);
        // The last adapter row holds the video cards, and item 1 is expected to be named "山城往事".
        ListRow row = (ListRow) home.mFragment.mAdapter.get(home.mFragment.mAdapter.size() - 1);
        VodInfo vod = (VodInfo) row.getAdapter().get(1);
        VodRectHolder holder = new VodRectHolder(home);
        // A holder built outside any list still gets its long-press handler from bind.
        holder.bind(vod);
        holder.view.performLongClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CollectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("山城往事", intent.getStringExtra("keyword"));
    }

    @Test
    public void theClockTickWritesTheTimeAndTellsItsListener() {
        ClockTicker ticker = new ClockTicker("yyyy");
        TextView view = new TextView(org.robolectric.RuntimeEnvironment.getApplication());
        // addView returns the ticker for chaining, and a null view is accepted without breaking
        // the tick.
        ticker.addView(view).addView(null);
        int[] told = new int[1];
        ticker.listener = () -> told[0]++;
        // Calling run directly makes one tick happen before the asserts, so the text is set and
        // the listener is called once.
        new DeferredRunnable(new ClockTask(ticker), 25).run();
        // With the pattern "yyyy", the expected text is just the current year's digits.
        assertEquals(String.valueOf(java.time.Year.now().getValue()), view.getText().toString());
        assertEquals(1, told[0]);
    }

    @Test
    public void focusedTilesGrow() {
        View tile = new View(org.robolectric.RuntimeEnvironment.getApplication());
        FocusChangeHandler.handler0.onFocusChange(tile, true);
        // Gaining focus scales the tile to 1.1. Losing focus through a different handler brings it
        // back to 1.0.
        assertEquals(1.1f, tile.getScaleX(), 0);
        FocusChangeHandler.handler4.onFocusChange(tile, false);
        assertEquals(1.0f, tile.getScaleX(), 0);
    }
}
