/*
 * Drives HomeFragment3 inside a launched HomeActivity under Robolectric and checks its weather
 * panel, its city picker and search dialogs, its five shortcut buttons and its recommend rows
 * against the data StandIn serves. Each test starts from ui3(). It launches with 3 and blocks
 * until the first weather answer is bound, so later assertions never see a half-filled panel. City
 * choices are read back from Hawk keys such as weather_city_name, weather_city_id, province, city
 * and county. site.json under StandIn.data() is rewritten to change what a refresh returns and is
 * restored in a finally block. Dialogs are reached through ShadowDialog.getLatestDialog(), so the
 * order of clicks decides which dialog a test inspects.
 */
package com.valraria.android.tv.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.leanback.widget.ListRow;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.valraria.android.tv.HomeLauncher;
import com.valraria.android.tv.R;
import com.valraria.android.tv.StandIn;
import com.valraria.android.tv.ui.activity.HomeActivity;
import com.valraria.android.tv.ui.activity.HistoryActivity;
import com.valraria.android.tv.ui.activity.KeepActivity;
import com.valraria.android.tv.ui.activity.LiveActivity;
import com.valraria.android.tv.ui.activity.SearchActivity;
import com.valraria.android.tv.ui.activity.UserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import unnamed.VodInfo;

@RunWith(RobolectricTestRunner.class)
public class HomeFragment3Test extends HomeLauncher {
    /**
     * Set by ui3() and read by theFiveButtonsOpenTheirScreens to see which activity each button
     * started; it stays null until ui3() runs.
     */
    private HomeActivity home;

    /**
     * Both conditions are polled together: the 晴 text for today and a non-empty third forecast
     * temperature. Waiting for the text alone could return before the forecast slots are filled.
     */
    private HomeFragment3 ui3() throws Exception {
        home = launch(3);
        HomeFragment3 fragment = (HomeFragment3) home.mFragment;
        StandIn.waitFor(() -> "晴".equals(fragment.mUi3Binding.weatherToday.getText().toString()) && fragment.mUi3Binding.forecastDay3Temp.length() > 0);
        return fragment;
    }

    /**
     * Depth-first search for the first view of the given type whose text equals text, or for any
     * view of that type when text is null; returns null when nothing matches. A non-null text
     * casts the match to TextView, so it only works for TextView subclasses such as Button and
     * EditText.
     */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((android.widget.TextView) root).getText().toString()))) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * First checks the initial load: temperature 12, the notice tip, the two forecast ranges and
     * 10 distinct ids in the last row. Then it picks the Shanghai hot city and waits for the
     * panel, the saved Hawk city name and the first forecast range to change.
     */
    @Test
    public void showsTheSavedCitysWeatherAndAHotCityChangesIt() throws Exception {
        HomeFragment3 fragment = ui3();
        assertEquals("12", fragment.mUi3Binding.weatherTemp.getText().toString());
        assertEquals("天气晴朗但温度较低，适合户外活动，注意添加衣物保暖", fragment.mUi3Binding.noticeText.getText().toString());
        // A range with a negative bound uses the 至 form, while the all non-negative range on the
        // next line uses a hyphen; weatherRules checks the same rule on the formatter directly.
        assertEquals("-2 至 15°", fragment.mUi3Binding.forecastDay1Temp.getText().toString());
        assertEquals("1-13°", fragment.mUi3Binding.forecastDay2Temp.getText().toString());
        // Visibility is polled rather than asserted once, and the clock must then read two digits,
        // a colon and two digits.
        StandIn.waitFor(() -> fragment.mUi3Binding.forecastContainer.isShown() && fragment.mUi3Binding.noticeText.isShown());
        assertTrue(fragment.mUi3Binding.bigClock.getText().toString().matches("\\d\\d:\\d\\d"));
        // Ids from the last row go into a set, so any duplicate id would bring the count below 10.
        ListRow row = (ListRow) fragment.mAdapter.get(fragment.mAdapter.size() - 1);
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (int i = 0; i < row.getAdapter().size(); i++) ids.add(((VodInfo) row.getAdapter().get(i)).getVodId());
        assertEquals(10, ids.size());
        fragment.mUi3Binding.weatherContainer.performClick();
        // Clicking the weather container opens the city dialog, which is then the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.hot_city_shanghai).performClick();
        // Picking a city starts a new weather load, so the test polls for the new text instead of
        // idling a fixed time.
        StandIn.waitFor(() -> "多云".equals(fragment.mUi3Binding.weatherToday.getText().toString()));
        assertEquals("18", fragment.mUi3Binding.weatherTemp.getText().toString());
        assertEquals("上海", Hawk.get("weather_city_name"));
        StandIn.waitFor(() -> "14-20°".equals(fragment.mUi3Binding.forecastDay1Temp.getText().toString()));
    }

    /**
     * Confirming an empty name must only show the 请输入城市名称 toast and leave the search dialog open.
     * Confirming 深圳 must save city id 101280601 and fill the panel with that city's weather and
     * its rain tip.
     */
    @Test
    public void citySearchLooksTheNameUpAndAnEmptyNameOnlyToasts() throws Exception {
        HomeFragment3 fragment = ui3();
        fragment.mUi3Binding.weatherContainer.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_search_city).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        // The search dialog's input and its 确定 button are found by walking the dialog's decor view
        // with find().
        EditText input = find(search.getWindow().getDecorView(), EditText.class, null);
        Button confirm = find(search.getWindow().getDecorView(), Button.class, "确定");
        input.setText("");
        confirm.performClick();
        // Idling the main looper runs any queued work before the toast and the dialog state are
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("请输入城市名称", ShadowToast.getTextOfLatestToast());
        assertTrue(search.isShowing());
        input.setText("深圳");
        confirm.performClick();
        StandIn.waitFor(() -> "101280601".equals(Hawk.get("weather_city_id")));
        StandIn.waitFor(() -> "小雨".equals(fragment.mUi3Binding.weatherToday.getText().toString()));
        assertEquals("有小雨，出行请带好雨具，注意保持鞋袜干燥，谨防感冒", fragment.mUi3Binding.noticeText.getText().toString());
    }

    /**
     * The province list must hold 12 entries from the built-in region tree, with 北京 first.
     * Clicking 北京 must fill the city list with 4 entries.
     */
    @Test
    public void theCityDialogUsesTheBuiltInRegionTree() throws Exception {
        HomeFragment3 fragment = ui3();
        fragment.mUi3Binding.weatherContainer.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView provinces = dialog.findViewById(R.id.rv_province);
        assertEquals(12, provinces.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for positions that are not bound, so the
        // list is idled before position 0 is read.
        ShadowLooper.idleMainLooper();
        android.widget.TextView beijing = (android.widget.TextView) provinces.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("北京", beijing.getText().toString());
        beijing.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(4, ((RecyclerView) dialog.findViewById(R.id.rv_city)).getAdapter().getItemCount());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each pass sees only the activity
     * started by its own click.
     */
    @Test
    public void theFiveButtonsOpenTheirScreens() throws Exception {
        HomeFragment3 fragment = ui3();
        View root = fragment.mUi3Binding.getRoot();
        // ids and screens are paired by index: the button at index i must start the class at index
        // i.
        int[] ids = {R.id.btn_history, R.id.btn_collect, R.id.btn_search, R.id.btn_live, R.id.btn_mine};
        Class<?>[] screens = {HistoryActivity.class, KeepActivity.class, SearchActivity.class, LiveActivity.class, UserActivity.class};
        for (int i = 0; i < ids.length; i++) {
            root.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Name of the first item in the first row, used after a refresh to see which answer is on
     * screen.
     */
    private static String firstRecommend(HomeFragment3 fragment) {
        return ((VodInfo) ((ListRow) fragment.mAdapter.get(0)).getAdapter().get(0)).getVodName();
    }

    /**
     * site.json is rewritten so that type 1 holds only three new films. Three refresh presses must
     * each leave a single row that starts with 新片1. Then, with app_e set to false, a refresh must
     * send two cms/ requests and still leave 新片1 first.
     */
    @Test
    public void aRefreshShowsTheSitesNewFilmsInOneRowOnlyWithAppE() throws Exception {
        HomeFragment3 fragment = ui3();
        Path site = StandIn.data().resolve("site.json");
        String sample = Files.readString(site);
        JsonObject changed = JsonParser.parseString(sample).getAsJsonObject();
        JsonArray vods = new JsonArray();
        // Every type 1 entry is dropped and three type 1 entries with ids 901 to 903 are appended,
        // so type 1 answers with only 新片1 to 新片3.
        for (JsonElement vod : changed.getAsJsonArray("vods")) if (!vod.getAsJsonObject().get("type_id").getAsString().equals("1")) vods.add(vod);
        for (int i = 1; i <= 3; i++) vods.add(JsonParser.parseString("{\"vod_id\":\"90" + i + "\",\"type_id\":\"1\",\"vod_name\":\"新片" + i + "\",\"vod_pic\":\"\",\"vod_play_url\":\"\"}"));
        changed.add("vods", vods);
        // The sample is written back in finally, so later tests read the unchanged file even if an
        // assertion fails.
        try {
            Files.writeString(site, changed.toString());
            for (int press = 0; press < 3; press++) {
                // The last row object is captured before each press, and the wait ends only when
                // it is replaced. Each press is therefore checked against its own reload, not an
                // earlier one.
                Object before = fragment.mAdapter.get(fragment.mAdapter.size() - 1);
                fragment.mUi3Binding.refreshBtn.performClick();
                StandIn.waitFor(() -> fragment.mAdapter.get(fragment.mAdapter.size() - 1) != before);
                assertEquals(1, fragment.mAdapter.size());
                assertEquals("新片1", firstRecommend(fragment));
            }
        } finally {
            Files.writeString(site, sample);
        }
        Hawk.put("app_e", "false");
        int asked = StandIn.requests().size();
        fragment.mUi3Binding.refreshBtn.performClick();
        // Only requests made after the count taken in asked are filtered for the cms/ prefix, and
        // the wait ends when exactly two have been sent.
        StandIn.waitFor(() -> StandIn.requests().subList(asked, StandIn.requests().size()).stream().filter(path -> path.startsWith("cms/")).count() == 2);
        // The sleep and the idle let any reply handling finish. The file is already restored at
        // this point, yet the first item must still be 新片1.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("新片1", firstRecommend(fragment));
    }

    /**
     * Calls three private helpers by reflection: the temperature range formatter, the travel tip
     * chooser and the icon to background mapper.
     */
    @Test
    public void weatherRules() throws Exception {
        HomeFragment3 fragment = ui3();
        Method range = HomeFragment3.class.getDeclaredMethod("formatTemperatureRange", String.class, String.class);
        range.setAccessible(true);
        // Degree signs on either input are dropped. -3° and 5 give -3 至 5°, and two negative
        // bounds still use 至, while 3 and 5° give 3-5°.
        assertEquals("-3 至 5°", range.invoke(fragment, "-3°", "5"));
        assertEquals("-9 至 -1°", range.invoke(fragment, "-9", "-1"));
        assertEquals("3-5°", range.invoke(fragment, "3", "5°"));
        Method tips = HomeFragment3.class.getDeclaredMethod("getWeatherTravelTips", String.class, String.class, String.class);
        tips.setAccessible(true);
        // 晴转多云 must get the sunny tip and 雨夹雪 the light rain tip. Plain 多云 with a range
        // temperature of 20-24 must get the full cloudy sentence.
        assertTrue(((String) tips.invoke(fragment, "晴转多云", "28", "100")).startsWith("天气晴朗，温度适宜"));
        assertTrue(((String) tips.invoke(fragment, "雨夹雪", "0", "404")).startsWith("有小雨"));
        assertEquals("天气多云，温度适宜，是出行的好时机", tips.invoke(fragment, "多云", "20-24", "101"));
        Method background = HomeFragment3.class.getDeclaredMethod("getWeatherBackgroundByIcon", String.class, boolean.class);
        background.setAccessible(true);
        // For icon 100n the boolean chooses between night and sunny backgrounds; 103d maps to
        // cloudy, 401 to rainy and an empty code to the gradient background.
        assertEquals(R.drawable.weather_night_background, background.invoke(fragment, "100n", false));
        assertEquals(R.drawable.weather_sunny_background, background.invoke(fragment, "100n", true));
        assertEquals(R.drawable.weather_cloudy_background, background.invoke(fragment, "103d", true));
        assertEquals(R.drawable.weather_rainy_background, background.invoke(fragment, "401", true));
        assertEquals(R.drawable.weather_gradient_background, background.invoke(fragment, "", true));
    }

    @Test
    public void cacheFallbacksInOrder() throws Exception {
        HomeFragment3 fragment = ui3();
        // With the manager nulled, the test feeds loadWeatherCache only through the Hawk caches it
        // sets below.
        fragment.mMiniWeatherManager = null;
        Hawk.put("weather_now_cache", "{\"code\":\"200\",\"now\":{\"temp\":\"3\",\"text\":\"阴\",\"icon\":\"104\"}}");
        fragment.loadWeatherCache();
        StandIn.waitFor(() -> "阴".equals(fragment.mUi3Binding.weatherToday.getText().toString()));
        assertEquals("3", fragment.mUi3Binding.weatherTemp.getText().toString());
        Hawk.delete("weather_now_cache");
        // With only the daily cache present, the panel must show 小雪 and a temperature of 0 for a
        // day with tempMin -3 and tempMax 2.
        Hawk.put(com.valraria.android.tv.lvdou.HawkConfig.WEATHER_CACHE, "{\"code\":\"200\",\"daily\":[{\"tempMin\":\"-3\",\"tempMax\":\"2\",\"textDay\":\"小雪\",\"iconDay\":\"400\"}]}");
        fragment.loadWeatherCache();
        StandIn.waitFor(() -> "小雪".equals(fragment.mUi3Binding.weatherToday.getText().toString()));
        assertEquals("0", fragment.mUi3Binding.weatherTemp.getText().toString());
        Hawk.delete(com.valraria.android.tv.lvdou.HawkConfig.WEATHER_CACHE);
        // With both caches deleted, the last fallback must show 25 and 晴.
        fragment.loadWeatherCache();
        StandIn.waitFor(() -> "25".equals(fragment.mUi3Binding.weatherTemp.getText().toString()));
        assertEquals("晴", fragment.mUi3Binding.weatherToday.getText().toString());
    }

    /**
     * Idles 100 ms before the click so that the holder at position exists. Idles again after the
     * click so that the next list is filled from the selection.
     */
    private static void click(Dialog dialog, int list, int position) {
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        ((RecyclerView) dialog.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Picks province 4, then its first city and first county, and checks the three names saved in
     * Hawk and that a weather/lookup request was sent. On reopening, the province and county lists
     * must preselect 河北 and 正定.
     */
    @Test
    public void aCountyClickIsSavedAndRestoredWhenTheDialogOpensAgain() throws Exception {
        HomeFragment3 fragment = ui3();
        fragment.mUi3Binding.weatherContainer.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, R.id.rv_province, 4);
        click(dialog, R.id.rv_city, 0);
        click(dialog, R.id.rv_county, 0);
        assertEquals("河北", Hawk.get("province"));
        assertEquals("石家庄", Hawk.get("city"));
        assertEquals("正定", Hawk.get("county"));
        StandIn.waitFor(() -> StandIn.requests().stream().anyMatch(r -> r.startsWith("weather/lookup")));
        // The first dialog is dismissed, so the reopened dialog has to restore its selection from
        // what was saved.
        dialog.dismiss();
        fragment.mUi3Binding.weatherContainer.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("河北", ((HomeFragment3.RegionAdapter) ((RecyclerView) again.findViewById(R.id.rv_province)).getAdapter()).getSelectedName());
        assertEquals("正定", ((HomeFragment3.RegionAdapter) ((RecyclerView) again.findViewById(R.id.rv_county)).getAdapter()).getSelectedName());
    }
}
