/*
 * Handles the HTTP reply of a city-ID lookup for the typed city name. On a "200" code with at
 * least one location, the first match is saved as the current city and its region names go into
 * Hawk. The label is updated on the activity's UI thread, the weather cache is cleared and a
 * weather fetch starts for the new ID. Network errors, bad replies and parse exceptions instead
 * fall back to a fixed default city and fetch its weather.
 */
package com.valraria.android.tv.ui.custom;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import unnamed.Notifier;

class RegionLookupCallback implements Callback {
    public final MiniWeatherManager manager;
    public final String apiKey;
    public final String cityName;

    /**
     * Runs on the UI thread via runOnUiThread; the label is set only when the manager's view
     * exists, but the notice is shown either way.
     */
    private void updateCityTextView(String locationName) {
        if (manager.weatherLocation != null) {
            manager.weatherLocation.setText(locationName);
        }
        Notifier.show("已设置城市: " + locationName);
    }

    /**
     * Clears the in-progress flag before the default city's fetch begins, the same order as on the
     * success path.
     */
    private void fallbackToDefaultCity() {
        this.manager.saveCurrentCity("101010100", "北京");
        this.manager.isRequestInProgress = false;
        this.manager.fetchActualWeatherData("101010100", this.apiKey, false);
    }

    public RegionLookupCallback(MiniWeatherManager miniWeatherManager, String apiKey, String cityName) {
        this.manager = miniWeatherManager;
        this.apiKey = apiKey;
        this.cityName = cityName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("MiniWeatherManager", "查询城市ID失败: " + e.getMessage(), e);
        fallbackToDefaultCity();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            if (!response.isSuccessful()) {
                Log.e("MiniWeatherManager", "查询城市ID返回错误码: " + response.code());
                fallbackToDefaultCity();
                return;
            }
            if (response.body() == null) {
                Log.e("MiniWeatherManager", "查询城市ID返回空响应体");
                fallbackToDefaultCity();
                return;
            }

            String jsonData = response.body().string();
            JsonObject jsonObject = new Gson().fromJson(jsonData, JsonObject.class);
            // A missing code becomes "unknown", which fails the "200" check below.
            String code = jsonObject.has("code") ? jsonObject.get("code").getAsString() : "unknown";

            if ("200".equals(code)) {
                JsonArray locations = jsonObject.getAsJsonArray("location");
                if (locations != null && locations.size() > 0) {
                    // Only the first match is used. id, name and adm2 must be present, or the
                    // resulting exception is caught below and the default city is used; adm1 is
                    // optional.
                    JsonObject location = locations.get(0).getAsJsonObject();
                    String locationId = location.get("id").getAsString();
                    String locationName = location.get("name").getAsString();
                    String cityValue = location.get("adm2").getAsString();
                    String provinceValue = location.has("adm1") ? location.get("adm1").getAsString() : "";
                    locationName.equals(cityValue);

                    this.manager.saveCurrentCity(locationId, locationName);
                    if (!TextUtils.isEmpty(provinceValue)) {
                        Hawk.put("province", provinceValue);
                    }
                    Hawk.put("city", cityValue);
                    // The matched name is stored as county, separate from the adm2 value stored as
                    // city.
                    Hawk.put("county", locationName);
                    if (this.manager.activity != null) {
                        this.manager.activity.runOnUiThread(() -> updateCityTextView(locationName));
                    }

                    this.manager.clearWeatherCache();
                    this.manager.isRequestInProgress = false;
                    this.manager.fetchActualWeatherData(locationId, this.apiKey, false);
                } else {
                    Log.e("MiniWeatherManager", "未找到城市: " + this.cityName);
                    fallbackToDefaultCity();
                }
            } else {
                // If the reply has no code field, get returns null here and the exception sends
                // control to the catch block, which falls back the same way.
                Log.e("MiniWeatherManager", "查询城市ID返回错误: " + jsonObject.get("code").getAsString());
                fallbackToDefaultCity();
            }
        } catch (Exception e) {
            Log.e("MiniWeatherManager", "处理城市ID查询结果失败: " + e.getMessage(), e);
            fallbackToDefaultCity();
        } finally {
            // Closes the body on every path, including the early returns above.
            if (response.body() != null) {
                try {
                    response.body().close();
                } catch (Exception e) {
                    Log.e("MiniWeatherManager", "关闭响应体失败: " + e.getMessage(), e);
                }
            }
        }
    }

    public static void handleCityLabel(RegionLookupCallback o, String locationName) {
        o.updateCityTextView(locationName);
    }
}
