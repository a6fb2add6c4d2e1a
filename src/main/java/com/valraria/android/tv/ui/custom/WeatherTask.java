package com.valraria.android.tv.ui.custom;

import android.content.BroadcastReceiver;

import okhttp3.Response;

// Runs the weather handler selected by type with the given target and argument.
public final class WeatherTask implements Runnable {

    public final int type;
    public final Object target;
    public final Object argument;

    public WeatherTask(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // The argument is cast to whatever type each case expects, so a type and argument that do
        // not match throw ClassCastException when run, not when the task is built.
        switch (type) {
            case 0:
                ((MiniWeatherManager.AnonymousClass11) target).lambda$onResponse$0((Response) argument);
                return;
            case 1:
                ((MiniWeatherManager.AnonymousClass11) target).lambda$onResponse$2((String) argument);
                return;
            case 2:
                ((MiniWeatherManager.AnonymousClass11) target).lambda$onError$1((Exception) argument);
                return;
            case 3:
                ((MiniWeatherManager.AnonymousClass3) target).lambda$new$0((String) argument);
                return;
            case 4:
                ((MiniWeatherManager.AnonymousClass5) target).lambda$a$0((String) argument);
                return;
            case 5:
                ((MiniWeatherManager.AnonymousClass7) target).lambda$onResponse$1((Response) argument);
                return;
            case 6:
                ((MiniWeatherManager.AnonymousClass7) target).lambda$onError$0((Exception) argument);
                return;
            case 7:
                ((MiniWeatherManager.AnonymousClass7) target).lambda$doSearch$3((String) argument);
                return;
            case 8:
                ((MiniWeatherManager) target).lambda$onReceive$0((String) argument);
                return;
            case 9:
                ((MiniWeatherManager) target).lambda$check$2((BroadcastReceiver) argument);
                return;
            // Every type outside 0 to 9, including negatives, lands here, and the argument is then
            // treated as an Exception for handleError.
            default:
                ((MiniWeatherManager) target).handleError((Exception) argument);
        }
    }
}
