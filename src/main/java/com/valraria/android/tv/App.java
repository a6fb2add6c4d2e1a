/*
 * Holds the process-wide shared objects: the Application set in onCreate, one Gson, a Handler on
 * the main looper for posting work to the UI thread, and a cached thread pool for background work.
 * get() returns null until onCreate has run.
 */
package com.valraria.android.tv;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.LogInterceptorDisabler;

public class App extends Application {
    private static App instance;
    private static final Gson GSON = new Gson();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static App get() {
        return instance;
    }

    public static Gson gson() {
        return GSON;
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Hawk is initialised here before any settings are read, for example by HawkAdm or
        // Utils.getApi.
        Hawk.init(this).build();
        LogInterceptorDisabler.init();
    }
}
