/*
 * Receives the outcome of a weather API key request and drives the manager's next step. A String
 * key is stored through HawkConfig and handed, with the display location and region-changed flag
 * captured at construction, to the manager's location lookup. Any other result, or an error, is
 * posted through the manager's handler, which loads cached weather, shows an error message and
 * clears the in-progress flag.
 */
package com.valraria.android.tv.ui.custom;

import android.util.Log;

import com.valraria.android.tv.lvdou.HawkConfig;

import unnamed.WeatherApiManager.WeatherCallback;

class ApiKeyCallback implements WeatherCallback {
    public final MiniWeatherManager manager;
    public final String displayLocation;
    public final boolean isRegionChanged;

    public ApiKeyCallback(MiniWeatherManager miniWeatherManager, String displayLocation, boolean isRegionChanged) {
        this.manager = miniWeatherManager;
        this.displayLocation = displayLocation;
        this.isRegionChanged = isRegionChanged;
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

    /**
     * Static entry points that run the same recovery as the posted error paths, for callers
     * outside this class.
     */
    public static void handleTypeError(ApiKeyCallback o) {
        o.apiKeyTypeError();
    }

    public static void handleFetchError(ApiKeyCallback o) {
        o.apiKeyFetchError();
    }
}
