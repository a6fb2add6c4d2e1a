/*
 * Handles the reply to a city-id lookup and, on success, chains into the weather fetch. onResponse
 * checks the status, the body, emptiness, garbled text, JSON validity, the "code" field and the
 * first location entry in turn. Each failure logs and posts a runnable to the manager's handler,
 * which reaches a report method through the static entry points. Every report method restores
 * cached data, shows an error tag, clears isRequestInProgress and calls updateLocation, in that
 * order. A match stores the id and name in Hawk and posts a runnable that calls
 * fetchActualWeatherData with the id and the api key.
 */
package com.valraria.android.tv.ui.custom;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.LogFormatter;
import unnamed.WeatherApiManager;

class CityIdLookupCallback implements Callback {
    /**
     * Manager that owns the handler, the request flag and the cache and UI methods used below.
     */
    public final MiniWeatherManager this$0;
    /**
     * Api key handed on unchanged to the weather fetch after a successful lookup.
     */
    public final String val$apiKey;

    public CityIdLookupCallback(MiniWeatherManager miniWeatherManager, String str) {
        this.this$0 = miniWeatherManager;
        this.val$apiKey = str;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException iOException) {
        Log.e("MiniWeatherManager", LogFormatter.newBuilder("查询城市位置ID网络错误: ").append(iOException.getMessage()).toString(), iOException);
        // Network errors add to the WeatherApiManager fail count, as do HTTP errors and non-200
        // codes; empty, garbled, non-JSON and unparsable replies do not.
        WeatherApiManager.incrementFailCount();
        // Reports go through the handler, so they run on its thread and not on the thread that
        // called onFailure.
        this.this$0.handler.post(new CityLookupRunnable(this, 0));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // Declared outside the try so the finally block can close it on every path.
        ResponseBody body = null;
        try {
            if (response.isSuccessful()) {
                body = response.body();
                String string;
                if (body == null) {
                    Log.e("MiniWeatherManager", "响应体为空");
                    this.this$0.handler.post(new CityLookupRunnable(this, 2));
                } else {
                    // string() reads the whole body; an IOException here is caught by the outer
                    // catch.
                    string = body.string();
                    if (TextUtils.isEmpty(string)) {
                        Log.e("MiniWeatherManager", "响应内容为空");
                        this.this$0.handler.post(new CityLookupRunnable(this, 3));
                    } else if (MiniWeatherManager.containsGarbledText(string)) {
                        Log.e("MiniWeatherManager", "响应包含乱码字符");
                        // Only the first 100 characters are logged; Math.min keeps substring in
                        // range, e.g. a 40-character reply is logged whole.
                        Log.e("MiniWeatherManager", "乱码响应内容(截取): " + string.substring(0, Math.min(100, string.length())));
                        this.this$0.handler.post(new CityLookupRunnable(this, 4));
                    } else if (this.this$0.isValidJson(string)) {
                        try {
                            JsonArray asJsonArray;
                            JsonObject asJsonObject = new Gson().fromJson(string, JsonObject.class);
                            // A missing or non-200 code goes to the else branch, which passes on
                            // the code or "unknown".
                            if (asJsonObject.has("code") && "200".equals(asJsonObject.get("code").getAsString())) {
                                if (asJsonObject.has("location")) {
                                    asJsonArray = asJsonObject.getAsJsonArray("location");
                                    // getAsJsonArray throws if location is not an array, which
                                    // lands in the inner catch as a parse error.
                                    if (asJsonArray == null || asJsonArray.size() == 0) {
                                        Log.e("MiniWeatherManager", "城市列表为空");
                                        this.this$0.handler.post(new CityLookupRunnable(this, 7));
                                    } else {
                                        asJsonObject = asJsonArray.get(0).getAsJsonObject();
                                        // Only the first entry is used; a missing id becomes ""
                                        // and is reported, while a missing name is allowed and
                                        // stored as "".
                                        string = asJsonObject.has("id") ? asJsonObject.get("id").getAsString() : "";
                                        String string3 = asJsonObject.has("name") ? asJsonObject.get("name").getAsString() : "";
                                        if (TextUtils.isEmpty(string)) {
                                            Log.e("MiniWeatherManager", "城市ID为空");
                                            this.this$0.handler.post(new CityLookupRunnable(this, 8));
                                        } else {
                                            // Id and name are saved before the fetch is posted, so
                                            // they stay stored whatever the fetch does.
                                            Hawk.put("weather_city_id", string);
                                            Hawk.put("weather_city_name", string3);
                                            // This path leaves isRequestInProgress as it is and
                                            // hands the fetch the id and the api key.
                                            this.this$0.handler.post(new FetchWeatherRunnable(this, string, this.val$apiKey));
                                        }
                                    }
                                } else {
                                    Log.e("MiniWeatherManager", "响应中没有城市信息");
                                    this.this$0.handler.post(new CityLookupRunnable(this, 6));
                                }
                            } else {
                                // string is reused for the error code, or "unknown" when the reply
                                // has none.
                                string = asJsonObject.has("code")
                                        ? asJsonObject.get("code").getAsString()
                                        : "unknown";
                                Log.e("MiniWeatherManager", "天气API返回错误码: " + string);
                                WeatherApiManager.incrementFailCount();
                                this.this$0.handler.post(new ArgRunnable(this, string, 7));
                            }
                        } catch (Exception e) {
                            Log.e("MiniWeatherManager", "解析城市信息异常: " + e.getMessage(), e);
                            this.this$0.handler.post(new ArgRunnable(this, e, 6));
                        }
                    } else {
                        Log.e("MiniWeatherManager", "响应不是有效的JSON格式");
                        this.this$0.handler.post(new CityLookupRunnable(this, 5));
                    }
                }
            } else {
                Log.e("MiniWeatherManager", "天气API响应错误: 状态码=" + response.code());
                WeatherApiManager.incrementFailCount();
                this.this$0.handler.post(new ArgRunnable(this, response, 5));
            }
        } catch (Exception e2) {
            Log.e("MiniWeatherManager", "处理响应异常: " + e2.getMessage(), e2);
            this.this$0.handler.post(new CityLookupRunnable(this, 1));
        } finally {
            // Errors while closing are ignored.
            if (body != null) {
                try {
                    body.close();
                } catch (Exception e3) {
                }
            }
            try {
                if (response.body() != null) {
                    response.close();
                }
            } catch (Exception e3) {
            }
        }
    }

    /**
     * The tag is the code with a prefix, e.g. "401" gives "api_error_401".
     */
    private void reportApiError(String str) {
        this.this$0.loadFromCache();
        this.this$0.updateUIOnError("api_error_" + str);
        // The flag is cleared before updateLocation runs, so that call sees no request in
        // progress.
        this.this$0.isRequestInProgress = false;
        this.this$0.updateLocation();
    }

    private void reportEmptyLocationId() {
        this.this$0.loadFromCache();
        this.this$0.updateUIOnError("empty_location_id");
        this.this$0.isRequestInProgress = false;
        this.this$0.updateLocation();
    }

    private void reportEmptyLocationList() {
        this.this$0.loadFromCache();
        this.this$0.updateUIOnError("empty_location_list");
        this.this$0.isRequestInProgress = false;
        this.this$0.updateLocation();
    }

    private void reportEmptyContent() {
        this.this$0.loadFromCache();
        this.this$0.updateUIOnError("empty_content");
        this.this$0.isRequestInProgress = false;
        this.this$0.updateLocation();
    }

    private void reportEmptyResponse() {
        this.this$0.loadFromCache();
        this.this$0.updateUIOnError("empty_response");
        this.this$0.isRequestInProgress = false;
        this.this$0.updateLocation();
    }

    private void reportGarbledContent() {
        this.this$0.loadFromCache();
        this.this$0.updateUIOnError("garbled_content");
        this.this$0.isRequestInProgress = false;
        this.this$0.updateLocation();
    }

    private void reportInvalidJson() {
        this.this$0.loadFromCache();
        this.this$0.updateUIOnError("invalid_json");
        this.this$0.isRequestInProgress = false;
        this.this$0.updateLocation();
    }

    private void reportNetworkError() {
        this.this$0.loadFromCache();
        this.this$0.updateUIOnError("network");
        this.this$0.isRequestInProgress = false;
        this.this$0.updateLocation();
    }

    private void reportNoLocationData() {
        this.this$0.loadFromCache();
        this.this$0.updateUIOnError("no_location_data");
        this.this$0.isRequestInProgress = false;
        this.this$0.updateLocation();
    }

    /**
     * Unlike the report methods, this neither loads the cache nor clears the request flag; it
     * passes false as the last argument.
     */
    private void fetchWeatherForCity(String str, String str2) {
        this.this$0.fetchActualWeatherData(str, str2, false);
    }

    private void reportHttpError(Response response) {
        this.this$0.loadFromCache();
        // The tag carries the HTTP status, e.g. 503 gives "http_error_503".
        this.this$0.updateUIOnError("http_error_" + response.code());
        this.this$0.isRequestInProgress = false;
        this.this$0.updateLocation();
    }

    private void reportParseError(Exception exception) {
        this.this$0.loadFromCache();
        // A null exception message reads as "parse_error: null".
        this.this$0.updateUIOnError("parse_error: " + exception.getMessage());
        this.this$0.isRequestInProgress = false;
        this.this$0.updateLocation();
    }

    private void reportResponseError() {
        this.this$0.loadFromCache();
        this.this$0.updateUIOnError("response_error");
        this.this$0.isRequestInProgress = false;
        this.this$0.updateLocation();
    }

    // Entry points invoked by the runnables posted to the handler.
    public static void handleApiError(CityIdLookupCallback o, String s) {
        o.reportApiError(s);
    }

    public static void handleEmptyLocationId(CityIdLookupCallback o) {
        o.reportEmptyLocationId();
    }

    public static void handleNoLocationData(CityIdLookupCallback o) {
        o.reportNoLocationData();
    }

    public static void handleEmptyContent(CityIdLookupCallback o) {
        o.reportEmptyContent();
    }

    public static void handleNetworkError(CityIdLookupCallback o) {
        o.reportNetworkError();
    }

    public static void handleGarbledContent(CityIdLookupCallback o) {
        o.reportGarbledContent();
    }

    public static void handleInvalidJson(CityIdLookupCallback o) {
        o.reportInvalidJson();
    }

    public static void handleResponseError(CityIdLookupCallback o) {
        o.reportResponseError();
    }

    public static void handleHttpError(CityIdLookupCallback o, Response response) {
        o.reportHttpError(response);
    }

    public static void handleFetchWeather(CityIdLookupCallback o, String s, String s1) {
        o.fetchWeatherForCity(s, s1);
    }

    public static void handleEmptyResponse(CityIdLookupCallback o) {
        o.reportEmptyResponse();
    }

    public static void handleEmptyLocationList(CityIdLookupCallback o) {
        o.reportEmptyLocationList();
    }

    public static void handleParseError(CityIdLookupCallback o, Exception e1) {
        o.reportParseError(e1);
    }
}
