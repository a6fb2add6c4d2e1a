package com.valraria.android.tv.ui.custom;

import java.util.Map;

// Runs either the weather event callback or the web view script callback.
public final class WebViewTask implements Runnable {

    public final int type;
    public final Object target;
    public final Object data;
    public final String key;

    /**
     * This constructor always sets type 0 and stores the rule string in data.
     */
    public WebViewTask(MiniWeatherManager.AnonymousClass7 target, String key, String rule) {
        this.type = 0;
        this.target = target;
        this.key = key;
        this.data = rule;
    }

    /**
     * This constructor always sets type 1. In run, the map is passed first and the key second.
     */
    public WebViewTask(CustomWebView target, Map data, String key) {
        this.type = 1;
        this.target = target;
        this.data = data;
        this.key = key;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((MiniWeatherManager.AnonymousClass7) target).lambda$onEvent$3(key, (String) data);
                return;
            default:
                ((CustomWebView) target).lambda$evaluateJavascript$2((Map) data, key);
        }
    }
}
