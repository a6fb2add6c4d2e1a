package com.valraria.android.tv.ui.custom;

import android.util.Log;

import com.valraria.android.tv.lvdou.HawkConfig;

import unnamed.WeatherApiManager.WeatherCallback;

/**
 * Receives the API key and continues to the location lookup, passing the display location and the
 * region-change flag captured at creation.
 */
class MiniWeatherManager$6 implements WeatherCallback {
    public final MiniWeatherManager manager;
    public final String displayLocation;
    public final boolean isRegionChanged;

    public MiniWeatherManager$6(MiniWeatherManager miniWeatherManager, String str, boolean z) {
        this.manager = miniWeatherManager;
        this.displayLocation = str;
        this.isRegionChanged = z;
    }

    @Override
    public void onSuccess(Object apiKey) {
        // Check if apiKey is a string (API key)
        if (apiKey instanceof String) {
            String stringApiKey = (String) apiKey;

            // Save API key to global config
            HawkConfig.setWeatherApiKey(stringApiKey);
            this.manager.lookupLocationIdAndFetchWeather(this.displayLocation, stringApiKey, this.isRegionChanged);
        } else {
            Log.e("MiniWeatherManager", "API密钥类型错误: " + (apiKey != null ? apiKey.getClass().getName() : "null"));
            this.manager.handler.post(this::apiKeyTypeError);
        }
    }

    @Override
    public void onError(String errorMessage) {
        Log.e("MiniWeatherManager", "获取API密钥失败: " + errorMessage);
        this.manager.handler.post(this::apiKeyFetchError);
    }

    /**
     * Both error paths show the cached weather first and then release the request lock on the
     * handler thread.
     */
    private void apiKeyFetchError() {
        this.manager.loadFromCache();
        this.manager.updateUIOnError("API密钥获取失败");
        this.manager.isRequestInProgress = false;
    }

    private void apiKeyTypeError() {
        this.manager.loadFromCache();
        this.manager.updateUIOnError("API密钥类型错误");
        this.manager.isRequestInProgress = false;
    }

    public static void handleTypeError(MiniWeatherManager$6 o) {
        o.apiKeyTypeError();
    }

    public static void handleFetchError(MiniWeatherManager$6 o) {
        o.apiKeyFetchError();
    }
}
