package com.valraria.android.tv.ui.custom;

import static com.valraria.android.tv.ui.custom.CityIdLookupCallback.handleFetchWeather;

// Runs the weather fetch for the city id that CityIdLookupCallback looked up.
public class WebViewTask implements Runnable {

    public final int type;
    public final Object target;
    public final Object data;
    public final String key;

    /**
     * This constructor always sets type 0 and stores the api key in data.
     */
    public WebViewTask(CityIdLookupCallback target, String key, String apiKey) {
        this.type = 0;
        this.target = target;
        this.key = key;
        this.data = apiKey;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                handleFetchWeather((CityIdLookupCallback) target, key, (String) data);
                return;
        }
    }
}
