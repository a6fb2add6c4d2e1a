/*
 * Shows the current weather for a saved city in a home widget and keeps city, id and responses in
 * Hawk. updateWeatherData shows the cache while it is under thirty minutes old and otherwise
 * resolves the saved region. forceUpdateWeatherData loads an api key.
 * lookupLocationIdAndFetchWeather turns a city name into an id unless one is already saved, and
 * fetchActualWeatherData asks for the weather by id. Each request's answer goes to the callback
 * object handed to it.
 */
package com.valraria.android.tv.ui.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.valraria.android.tv.R;
import com.valraria.android.tv.lvdou.HawkConfig;
import com.valraria.android.tv.ui.adapter.ChipAdapter;

import java.util.Arrays;
import java.util.List;

import okhttp3.Callback;
import okhttp3.Request;
import unnamed.WeatherApiManager;

/**
 * The home toolbar's mini weather: the saved city's temperature, weather text and icon from the
 * weather provider, kept in a cache that stands in when a request fails. Its OkHttp and weather
 * api callbacks are the *Callback classes beside it.
 */
public class MiniWeatherManager {
    public static final String ACTION_WEATHER_UPDATE = "com.valraria.android.tv.WEATHER_UPDATE";
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, or thirty minutes. It is both how long the cache counts as
     * fresh and the delay used by scheduleNextUpdate.
     */
    private static final long UPDATE_INTERVAL = 30 * 60 * 1000;
    private static final List<String> HOT_CITIES = Arrays.asList("北京", "上海", "广州", "深圳", "成都", "杭州", "香港", "台北");

    public final Activity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final View container;
    public final ImageView weatherIcon;
    public final TextView weatherTemp;
    public final TextView weatherLocation;
    /**
     * Volatile so a write on one thread is seen by the others. forceUpdateWeatherData and
     * updateWeatherForLocation set it, and handleError clears it.
     */
    public volatile boolean isRequestInProgress;
    /**
     * One Runnable instance, so removeCallbacks in scheduleNextUpdate can match the earlier post;
     * a new method reference each time would not match it.
     */
    private final Runnable updateTask = this::updateWeatherData;

    public MiniWeatherManager(Activity activity, View container, ImageView icon, TextView temp, TextView location, View settings) {
        this.activity = activity;
        this.container = container;
        this.weatherIcon = icon;
        this.weatherTemp = temp;
        this.weatherLocation = location;
        container.setOnFocusChangeListener(FocusListener.defaultFocus);
        // Both the widget and the settings view open the hot-city dialog.
        container.setOnClickListener(v -> showCityDialog());
        settings.setOnClickListener(v -> showCityDialog());
        refreshVisibility();
    }

    public void refreshVisibility() {
        container.setVisibility(HawkConfig.isShowWeather() ? View.VISIBLE : View.GONE);
    }

    /** Shows the cached weather while it is fresh, else checks the saved region and fetches. */
    public void updateWeatherData() {
        refreshVisibility();
        if (!HawkConfig.isShowWeather() || isRequestInProgress) return;
        long last = Hawk.get(HawkConfig.WEATHER_LAST_UPDATE, 0L);
        // Example: an update 10 minutes ago gives 600,000 < 1,800,000, so a readable cache ends
        // the call here. With no saved time, last is 0 and the difference is large, so it fetches.
        // A fresh but unreadable cache also falls through to fetching.
        if (System.currentTimeMillis() - last < UPDATE_INTERVAL && loadFromCache()) return;
        resolveRegion(new RegionCallback(this));
    }

    /** The region saved by the city setting, if it differs from the weather's city. */
    private void resolveRegion(WeatherApiManager.CityCallback callback) {
        String county = Hawk.get("county", "");
        // When both are saved, the county wins over the city.
        String region = TextUtils.isEmpty(county) ? Hawk.get("city", "") : county;
        // Skips when no region is saved or it already equals the weather's city name, so only a
        // changed region is passed on.
        if (TextUtils.isEmpty(region) || region.equals(Hawk.get("weather_city_name", ""))) callback.onSkip();
        else callback.onCityResolved(region);
    }

    public void forceUpdateWeatherData(boolean regionChanged) {
        if (isRequestInProgress) return;
        // The flag is set before the key load, so a second call made meanwhile returns at the
        // check above.
        isRequestInProgress = true;
        String location = Hawk.get("weather_city_name", "北京");
        WeatherApiManager.loadApiKey(new ApiKeyCallback(this, location, regionChanged), 0);
    }

    /** Looks a city name up and shows its weather. */
    public void updateWeatherForLocation(String city) {
        String key = HawkConfig.getWeatherApiKey();
        // Without a key or a lookup url, it does a forced update marked as a region change
        // instead; that method checks and sets the flag itself.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(HawkConfig.getWeatherApiLookup())) {
            forceUpdateWeatherData(true);
            return;
        }
        isRequestInProgress = true;
        request(HawkConfig.getWeatherApiLookup() + "?location=" + city + "&key=" + key, new RegionLookupCallback(this, key, city));
    }

    /** Sets the weather's city by name, then refreshes. */
    public void setCity(String city) {
        String key = HawkConfig.getWeatherApiKey();
        request(HawkConfig.getWeatherApiLookup() + "?location=" + city + "&key=" + key, new CityChoiceCallback(this, city));
    }

    public void lookupLocationIdAndFetchWeather(String location, String apiKey, boolean regionChanged) {
        String cityId = Hawk.get("weather_city_id", "");
        // A saved id is reused unless the region changed, which skips the lookup request; after a
        // change, the old id belongs to the previous city.
        if (!regionChanged && !TextUtils.isEmpty(cityId)) {
            fetchActualWeatherData(cityId, apiKey, false);
            return;
        }
        request(HawkConfig.getWeatherApiLookup() + "?location=" + location + "&key=" + apiKey, new CityIdLookupCallback(this, apiKey));
    }

    public void fetchActualWeatherData(String cityId, String apiKey, boolean regionChanged) {
        request(HawkConfig.getWeatherApiNow() + "?location=" + cityId + "&key=" + apiKey, new WeatherNowCallback(this));
    }

    private void request(String url, Callback callback) {
        try {
            // enqueue returns at once, and OkHttp later invokes the callback on its own worker
            // thread, not the main thread.
            OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(callback);
        } catch (Exception e) {
            // Only failures while building or enqueueing the call reach this line, such as a
            // malformed url.
            handleError(e);
        }
    }

    /**
     * lookupLocationIdAndFetchWeather reuses the id. resolveRegion compares against the name, and
     * updateLocation shows it.
     */
    public void saveCurrentCity(String id, String name) {
        Hawk.put("weather_city_id", id);
        Hawk.put("weather_city_name", name);
    }

    public void clearWeatherCache() {
        Hawk.delete(HawkConfig.WEATHER_NOW_CACHE);
        Hawk.delete(HawkConfig.WEATHER_CACHE);
        // With the timestamp gone, the next updateWeatherData reads it as 0 and fetches.
        Hawk.delete(HawkConfig.WEATHER_LAST_UPDATE);
    }

    /** Shows the cached current weather; false when there is none. */
    public boolean loadFromCache() {
        try {
            // An empty or non-object cache, or one without a "now" object, throws here and makes
            // the method return false.
            JsonObject now = JsonParser.parseString(Hawk.get(HawkConfig.WEATHER_NOW_CACHE, "")).getAsJsonObject().getAsJsonObject("now");
            // Missing fields get placeholders: unknown text, --°, and icon 999, which iconOf shows
            // as cloudy. Example: temp "21" with icon "100" shows 21° and the sunny icon.
            updateUI(now.has("text") ? now.get("text").getAsString() : "未知", now.has("temp") ? now.get("temp").getAsString() + "°" : "--°", now.has("icon") ? now.get("icon").getAsString() : "999");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void updateUI(String weather, String temp, String icon) {
        weatherTemp.setText(temp + " " + weather);
        weatherIcon.setImageResource(iconOf(icon));
        updateLocation();
    }

    public void updateUIOnError(String reason) {
        // Only an empty field is filled, so a reading already on screen stays, such as one the
        // cache just supplied.
        if (TextUtils.isEmpty(weatherTemp.getText())) weatherTemp.setText("--°");
    }

    public void updateLocation() {
        weatherLocation.setText(Hawk.get("weather_city_name", "北京"));
    }

    public void broadcastWeatherUpdate(String weather, String temp, String icon) {
        // setPackage limits delivery to this app's own receivers.
        activity.sendBroadcast(new Intent(ACTION_WEATHER_UPDATE).setPackage(activity.getPackageName())
                .putExtra("weather", weather).putExtra("temp", temp).putExtra("icon", icon));
    }

    public void scheduleNextUpdate() {
        // Removing first keeps at most one pending update, however often this is called.
        handler.removeCallbacks(updateTask);
        handler.postDelayed(updateTask, UPDATE_INTERVAL);
    }

    public void handleError(Exception e) {
        // The cache is shown first, so a failed request still leaves the last known weather on
        // screen.
        loadFromCache();
        updateUIOnError("error: " + e.getMessage());
        isRequestInProgress = false;
    }

    public boolean isValidJson(String text) {
        try {
            // Only a JSON object gives true; arrays, primitives and unparsable text give false.
            return JsonParser.parseString(text).isJsonObject();
        } catch (Exception e) {
            return false;
        }
    }

    /** A replacement character or a control character other than white space means garbled text. */
    public static boolean containsGarbledText(String text) {
        // Example: "a\nb" passes because a newline is white space, while text containing U+0001 or
        // U+FFFD is reported.
        for (char c : text.toCharArray()) if (c == '\uFFFD' || (Character.isISOControl(c) && !Character.isWhitespace(c))) return true;
        return false;
    }

    public boolean isSpecialRegion(String name) {
        // Matching is by substring, so a longer name containing one of these still counts; null
        // gives false.
        return name != null && (name.contains("香港") || name.contains("澳门") || name.contains("台湾") || name.contains("台北"));
    }

    private static int iconOf(String icon) {
        // The first character picks the group, and within the 1 group only 100 and 150 are sunny,
        // so 101 is cloudy.
        if (icon.startsWith("1")) return icon.equals("100") || icon.equals("150") ? R.drawable.icon_sunny : R.drawable.icon_cloudy;
        if (icon.startsWith("3")) return R.drawable.icon_rainy;
        if (icon.startsWith("4")) return R.drawable.icon_snow;
        // Anything else shows as cloudy, including an empty code and the 999 placeholder.
        return R.drawable.icon_cloudy;
    }

    public static void onViewFocusChange(View view, boolean hasFocus) {
        view.setScaleX(hasFocus ? 1.05f : 1.0f);
        view.setScaleY(hasFocus ? 1.05f : 1.0f);
    }

    private void showCityDialog() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The dialog is built before the adapter so that the click lambda can dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("选择城市").setView(list).create();
        list.setAdapter(new SimpleCityAdapter(HOT_CITIES, city -> {
            dialog.dismiss();
            setCity(city);
        }));
        dialog.show();
    }

    /** The hot cities of the city dialog. */
    public static class SimpleCityAdapter extends ChipAdapter<String> {
        public interface OnCityClick {
            void onCity(String city);
        }

        private final OnCityClick listener;

        public SimpleCityAdapter(List<String> cities, OnCityClick listener) {
            super(cities);
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            // Each created chip also gets the focus listener on top of the base chip view.
            holder.itemView.setOnFocusChangeListener(FocusListener.simpleCityFocus);
            return holder;
        }

        @Override
        protected String text(String city) {
            return city;
        }

        @Override
        protected void onClick(String city, int position) {
            listener.onCity(city);
        }

        public static void onItemFocusChange(View view, boolean hasFocus) {
            // A focused chip shows the button background; an unfocused one is transparent.
            view.setBackgroundResource(hasFocus ? R.drawable.selector_btn_bg : R.color.transparent);
        }
    }
}
