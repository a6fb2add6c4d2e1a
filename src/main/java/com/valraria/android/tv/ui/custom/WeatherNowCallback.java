/*
 * Processes the reply to a current-weather request. The body is checked in turn for HTTP status,
 * presence, empty text, garbled characters, JSON validity, a "200" code and a "now" object. The
 * first failing check posts a recovery through the manager's handler that loads cached weather,
 * shows an error tagged with a short reason string and clears the in-progress flag. On success the
 * raw JSON and the current time are cached in Hawk, then the handler runs a UI update, a broadcast
 * and the scheduling of the next refresh. Network failures, HTTP errors and non-"200" codes also
 * bump the WeatherApiManager fail count; the other failure kinds do not.
 */
package com.valraria.android.tv.ui.custom;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valraria.android.tv.lvdou.HawkConfig;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.WeatherApiManager;

class WeatherNowCallback implements Callback {
    public final MiniWeatherManager manager;

    public WeatherNowCallback(MiniWeatherManager miniWeatherManager) {
        this.manager = miniWeatherManager;
    }

    // Falls back to cached weather, shows the error state and releases the request lock
    private void showCachedWithError(String reason) {
        manager.loadFromCache();
        manager.updateUIOnError(reason);
        manager.isRequestInProgress = false;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Log.e("MiniWeatherManager", "天气API请求失败: " + e.getMessage(), e);
        WeatherApiManager.incrementFailCount();
        manager.handler.post(() -> showCachedWithError("network"));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // Declared outside the try so the finally block can close it whichever path was taken.
        ResponseBody responseBody = null;
        try {
            if (!response.isSuccessful()) {
                Log.e("MiniWeatherManager", "天气API响应错误: 状态码=" + response.code());
                WeatherApiManager.incrementFailCount();
                // The status goes into the reason, e.g. a 503 reply yields "http_error_503".
                manager.handler.post(() -> showCachedWithError("http_error_" + response.code()));
                return;
            }

            responseBody = response.body();
            if (responseBody == null) {
                Log.e("MiniWeatherManager", "响应体为空");
                manager.handler.post(() -> showCachedWithError("empty_response"));
                return;
            }

            // Reads the whole body into one string that every later check works on.
            String jsonData = responseBody.string();

            // Check for empty content
            if (TextUtils.isEmpty(jsonData)) {
                Log.e("MiniWeatherManager", "响应内容为空");
                manager.handler.post(() -> showCachedWithError("empty_content"));
                return;
            }

            // Check for garbled text
            if (MiniWeatherManager.containsGarbledText(jsonData)) {
                Log.e("MiniWeatherManager", "响应包含乱码字符");
                manager.handler.post(() -> showCachedWithError("garbled_content"));
                return;
            }

            // Check if it's valid JSON format
            if (!manager.isValidJson(jsonData)) {
                Log.e("MiniWeatherManager", "响应不是有效的JSON格式");
                manager.handler.post(() -> showCachedWithError("invalid_json"));
                return;
            }

            // Parse JSON
            try {
                JsonObject jsonObject = new Gson().fromJson(jsonData, JsonObject.class);

                // Check response code
                String code = jsonObject.has("code") ? jsonObject.get("code").getAsString() : "unknown";
                // A missing code counts as "unknown" and fails here too, giving the reason
                // "api_error_unknown".
                if (!"200".equals(code)) {
                    Log.e("MiniWeatherManager", "天气API返回错误码: " + code);
                    WeatherApiManager.incrementFailCount();
                    manager.handler.post(() -> showCachedWithError("api_error_" + code));
                    return;
                }

                // Parse weather data
                if (jsonObject.has("now")) {
                    // The raw reply is cached only after every check has passed but before the
                    // fields are read, so a later field error still leaves it stored.
                    Hawk.put(HawkConfig.WEATHER_NOW_CACHE, jsonData);
                    Hawk.put(HawkConfig.WEATHER_LAST_UPDATE, System.currentTimeMillis());

                    JsonObject nowObj = jsonObject.getAsJsonObject("now");
                    // Missing fields get placeholders: a temp of "23" shows as "23°", while an
                    // absent temp shows "--°". An absent icon becomes "999" and absent text "未知".
                    String temp = nowObj.has("temp") ? nowObj.get("temp").getAsString() + "°" : "--°";
                    String weather = nowObj.has("text") ? nowObj.get("text").getAsString() : "未知";
                    String icon = nowObj.has("icon") ? nowObj.get("icon").getAsString() : "999";

                    // City name: user setting first, then county, then city
                    String county = Hawk.get("weather_city_name", "");
                    if (TextUtils.isEmpty(county)) {
                        county = Hawk.get("county", "");
                    }
                    if (TextUtils.isEmpty(county)) {
                        county = Hawk.get("city", "北京");
                    }

                    // The in-progress flag is cleared only after the UI update, and the next
                    // refresh is scheduled only on this success path; the failure paths here do
                    // not schedule one.
                    manager.handler.post(() -> {
                        manager.updateUI(weather, temp, icon);
                        manager.isRequestInProgress = false;

                        manager.broadcastWeatherUpdate(weather, temp, icon);

                        // Schedule next update
                        manager.scheduleNextUpdate();
                    });
                } else {
                    Log.e("MiniWeatherManager", "天气数据中缺少now字段");
                    manager.handler.post(() -> showCachedWithError("missing_now"));
                }
            } catch (Exception e) {
                Log.e("MiniWeatherManager", "解析天气数据失败: " + e.getMessage(), e);
                // The exception message becomes part of the reason string, so this error text
                // varies with the failure.
                manager.handler.post(() -> showCachedWithError("parse_error: " + e.getMessage()));
            }
        } catch (Exception e) {
            // Catches anything the outer checks throw, such as a failure reading the body; this
            // path leaves the fail count unchanged.
            Log.e("MiniWeatherManager", "处理天气响应失败: " + e.getMessage(), e);
            manager.handler.post(() -> showCachedWithError("response_error"));
        } finally {
            if (responseBody != null) {
                try {
                    responseBody.close();
                } catch (Exception ignored) {
                }
            }
            // The response itself is also closed when it still reports a body; failures from
            // either close are ignored.
            try {
                if (response.body() != null) {
                    response.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Static wrappers that run the same recovery directly, with the reason strings the posted
     * lambdas use.
     */
    public static void reportNetworkFailure(WeatherNowCallback o) {
        o.showCachedWithError("network");
    }

    public static void reportEmptyResponse(WeatherNowCallback o) {
        o.showCachedWithError("empty_response");
    }

    public static void reportEmptyContent(WeatherNowCallback o) {
        o.showCachedWithError("empty_content");
    }

    public static void reportGarbledContent(WeatherNowCallback o) {
        o.showCachedWithError("garbled_content");
    }

    public static void reportInvalidJson(WeatherNowCallback o) {
        o.showCachedWithError("invalid_json");
    }

    public static void reportMissingNow(WeatherNowCallback o) {
        o.showCachedWithError("missing_now");
    }

    public static void reportResponseError(WeatherNowCallback o) {
        o.showCachedWithError("response_error");
    }

    public static void handleHttpError(WeatherNowCallback o, Response response) {
        o.showCachedWithError("http_error_" + response.code());
    }

    public static void handleApiError(WeatherNowCallback o, String code) {
        o.showCachedWithError("api_error_" + code);
    }

    public static void handleParseError(WeatherNowCallback o, Exception e) {
        o.showCachedWithError("parse_error: " + e.getMessage());
    }
}
