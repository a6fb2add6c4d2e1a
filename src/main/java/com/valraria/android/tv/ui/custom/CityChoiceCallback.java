/*
 * Handles the HTTP reply to a city lookup started by MiniWeatherManager and turns it into a stored
 * city choice. On success it takes the first match, saves its id, name and region fields to Hawk,
 * posts a label update to the activity's UI thread, clears the weather cache and forces a refresh.
 * Network, HTTP, empty-body, error-code and parse failures each store the fixed fallback id under
 * "weather_city_id". An empty match list instead saves that id with a default name through
 * saveCurrentCity. Every branch ends in forceUpdateWeatherData(true).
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

import unnamed.LogFormatter;
import unnamed.Notify;

class CityChoiceCallback implements Callback {
    /**
     * Manager whose activity, views and refresh methods this callback drives.
     */
    public final MiniWeatherManager this$0;
    /**
     * Requested name, used only in the not-found log and notice.
     */
    public final String val$cityName;

    public CityChoiceCallback(MiniWeatherManager miniWeatherManager, String str) {
        this.this$0 = miniWeatherManager;
        this.val$cityName = str;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        // Only the id is replaced here; the stored city name stays as it was, unlike the not-found
        // path, which saves both.
        Log.e("MiniWeatherManager", LogFormatter.newBuilder("查询城市ID失败: ").append(iOException.getMessage()).toString(), iOException);
        Hawk.put("weather_city_id", "101010100");
        this.this$0.forceUpdateWeatherData(true);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    String string = response.body().string();
                    response.body().close();
                    // Gson returns null for an empty body and throws on malformed JSON; both end
                    // in the catch block and the fallback id.
                    JsonObject jsonObject = new Gson().fromJson(string, JsonObject.class);
                    // The code is compared as a string, so a JSON number 200 and a string "200"
                    // both pass.
                    if (jsonObject.has("code") && "200".equals(jsonObject.get("code").getAsString())) {
                        JsonArray asJsonArray = jsonObject.getAsJsonArray("location");
                        // An absent or empty location array means no match, so a fixed default id
                        // and name are used.
                        if (asJsonArray == null || asJsonArray.size() <= 0) {
                            Log.e("MiniWeatherManager", "未找到城市: " + this.val$cityName);
                            if (this.this$0.activity != null) {
                                this.this$0.activity.runOnUiThread(new CityNameRunnable(this, "北京", 1));
                            }
                            this.this$0.saveCurrentCity("101010100", "北京");
                            this.this$0.forceUpdateWeatherData(true);
                        } else {
                            // Only the first match is used; id, name and adm2 are read without has
                            // checks, so a match missing any of them throws into the catch, while
                            // adm1 is optional.
                            JsonObject asJsonObject = asJsonArray.get(0).getAsJsonObject();
                            String asString = asJsonObject.get("id").getAsString();
                            String asString2 = asJsonObject.get("name").getAsString();
                            // string is reused from here on and holds adm2, not the response text.
                            string = asJsonObject.get("adm2").getAsString();
                            String asString3 = asJsonObject.has("adm1") ? asJsonObject.get("adm1").getAsString() : "";
                            if (asString2.equals(string)) {
                            }
                            Hawk.put("weather_city_id", asString);
                            Hawk.put("weather_city_name", asString2);
                            // The province is only overwritten when adm1 is non-empty, so an
                            // earlier value survives a match without it.
                            if (!TextUtils.isEmpty(asString3)) {
                                Hawk.put("province", asString3);
                            }
                            if (this.this$0.isSpecialRegion(asString2) || this.this$0.isSpecialRegion(string)) {
                                Hawk.put("city", string);
                                Hawk.put("county", asString2);
                            } else {
                                Hawk.put("city", string);
                                Hawk.put("county", asString2);
                            }
                            String str = Hawk.get("county", "");
                            String city = Hawk.get("city", "");
                            if (this.this$0.activity != null) {
                                // When the name is exactly "市辖区", the label shows adm2 instead;
                                // e.g. name "市辖区" with adm2 "X" shows "X".
                                this.this$0.activity.runOnUiThread(new CityNameRunnable(this, "市辖区".equals(asString2) ? string : asString2, 0));
                            }
                            // Only the found path clears the weather cache before refreshing.
                            this.this$0.clearWeatherCache();
                            this.this$0.forceUpdateWeatherData(true);
                        }
                    } else {
                        // If "code" is absent, get returns null and this line throws, so such a
                        // reply is handled by the catch block instead.
                        Log.e("MiniWeatherManager", "查询城市ID返回错误: " + jsonObject.get("code").getAsString());
                        Hawk.put("weather_city_id", "101010100");
                        this.this$0.forceUpdateWeatherData(true);
                    }
                } else {
                    Log.e("MiniWeatherManager", "查询城市ID返回空响应体");
                    Hawk.put("weather_city_id", "101010100");
                    this.this$0.forceUpdateWeatherData(true);
                }
            } else {
                Log.e("MiniWeatherManager", "查询城市ID返回错误码: " + response.code());
                Hawk.put("weather_city_id", "101010100");
                this.this$0.forceUpdateWeatherData(true);
            }
        } catch (Exception exception) {
            Log.e("MiniWeatherManager", "处理城市ID查询结果失败: " + exception.getMessage(), exception);
            Hawk.put("weather_city_id", "101010100");
            this.this$0.forceUpdateWeatherData(true);
        } finally {
            // The body may already be closed above; a close that throws here is only logged.
            if (response.body() != null) {
                try {
                    response.body().close();
                } catch (Exception e2) {
                    Log.e("MiniWeatherManager", "关闭响应体失败: " + e2.getMessage(), e2);
                }
            }
        }
    }

    /**
     * Keeps the weatherTemp text before the first space and appends the new name, e.g. "26° Old"
     * with str "New" becomes "26° New"; an empty text is left unchanged. weatherLocation gets the
     * name but is set to GONE (8), then a notice names both the requested city and the default.
     */
    private void applyNotFoundCityName(String str) {
        String charSequence = this.this$0.weatherTemp != null ? this.this$0.weatherTemp.getText().toString() : "";
        if (charSequence.contains(" ")) {
            charSequence = charSequence.split(" ")[0];
        }
        if (!(this.this$0.weatherTemp == null || TextUtils.isEmpty(charSequence))) {
            this.this$0.weatherTemp.setText(charSequence + " " + str);
        }
        if (!(this.this$0.weatherLocation == null)) {
            this.this$0.weatherLocation.setText(str);
            this.this$0.weatherLocation.setVisibility(8);
        }
        Notify.show("未找到城市: " + this.val$cityName + "，已使用默认城市: " + str);
    }

    /**
     * Same view update as applyNotFoundCityName; only the notice differs and names just the chosen
     * city.
     */
    private void applyFoundCityName(String str) {
        String charSequence = this.this$0.weatherTemp != null ? this.this$0.weatherTemp.getText().toString() : "";
        if (charSequence.contains(" ")) {
            charSequence = charSequence.split(" ")[0];
        }
        if (!(this.this$0.weatherTemp == null || TextUtils.isEmpty(charSequence))) {
            this.this$0.weatherTemp.setText(charSequence + " " + str);
        }
        if (!(this.this$0.weatherLocation == null)) {
            this.this$0.weatherLocation.setText(str);
            this.this$0.weatherLocation.setVisibility(8);
        }
        Notify.show("已设置城市: " + str);
    }

    // Entry points invoked by the runnables posted to the UI thread.
    public static void handleNotFoundCityName(CityChoiceCallback o, String s) {
        o.applyNotFoundCityName(s);
    }

    public static void handleFoundCityName(CityChoiceCallback o, String s) {
        o.applyFoundCityName(s);
    }
}
