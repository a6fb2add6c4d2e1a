/*
 * Checks the admin server for a newer build and offers it in a dialog. start stores this instance
 * in the static current field and hands the check to the pool. runPending does a blocking request
 * and posts the decoded text back to the main thread. There handleResult compares version codes
 * and, when the server's is newer, builds the dialog. Confirm, by click or Enter, downloads on the
 * pool and closes the dialog; cancel only closes it. Every failure before the download ends
 * silently.
 */
package com.valraria.android.tv;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.valraria.android.tv.lvdou.Utils;

import java.io.File;
import java.nio.file.Files;

import okhttp3.Request;
import okhttp3.Response;
import unnamed.DeferredRunnable;
import unnamed.KeyDispatcher;
import unnamed.KeyUtil;
import unnamed.ToastUtil;
import unnamed.UpdaterClickListener;

/**
 * Asks the admin api for the latest version; a newer one than the app's is offered in a dialog
 * whose confirm downloads the file and whose cancel closes it.
 */
public class Updater {
    /**
     * The last Updater to call start; handleResult reads it on the main thread, so a later start
     * replaces an earlier target.
     */
    private static Updater current;
    private final Activity activity;
    private AlertDialog dialog;
    /**
     * Set by handleResult just before show; confirm downloads from this address.
     */
    private String url;

    private Updater(Activity activity) {
        this.activity = activity;
    }

    public static Updater create(Activity activity) {
        return new Updater(activity);
    }

    /** Checks in the background (DeferredRunnable kind 7); the answer comes back as kind 8. */
    public void start() {
        current = this;
        App.execute(new DeferredRunnable(this, 7));
    }

    /**
     * Without a stored server address getApi gives "" and nothing is posted, so no dialog appears;
     * network or body errors are swallowed with the same result.
     */
    public static void runPending(Updater updater) {
        String api = Utils.getApi("api/update/check");
        if (api.isEmpty()) return;
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(api).build()).execute()) {
            App.post(new DeferredRunnable(Utils.dataDecryption(response.body().string(), "update/check", false), 8));
        } catch (Exception ignored) {
        }
    }

    public static void handleResult(String result) {
        Updater updater = current;
        // A finishing activity must not get a dialog, so the answer is dropped.
        if (updater == null || updater.activity.isFinishing()) return;
        try {
            JsonObject data = App.gson().fromJson(result, JsonObject.class).getAsJsonObject("data");
            int code = updater.activity.getPackageManager().getPackageInfo(updater.activity.getPackageName(), 0).versionCode;
            // The install is offered only when the server's code is strictly greater: server 12
            // against installed 12 returns, 13 shows. A missing version_code, url or version_name
            // throws and is swallowed.
            if (data == null || data.get("version_code").getAsInt() <= code) return;
            updater.url = Utils.getAdminUrl(data.get("url").getAsString());
            updater.show(data.get("version_name").getAsString(), data.has("content") ? data.get("content").getAsString() : "");
        } catch (Exception ignored) {
        }
    }

    private void show(String version, String content) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        TextView text = new TextView(activity);
        text.setText("发现新版本 " + version + "\n" + content);
        TextView confirm = new TextView(activity);
        confirm.setText("立即更新");
        confirm.setFocusable(true);
        confirm.setPadding(0, 24, 0, 0);
        confirm.setOnClickListener(new UpdaterClickListener(this, 0));
        confirm.setOnKeyListener(new KeyDispatcher(this, 0));
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setFocusable(true);
        cancel.setPadding(0, 24, 0, 0);
        cancel.setOnClickListener(new UpdaterClickListener(this, 1));
        layout.addView(text);
        layout.addView(confirm);
        layout.addView(cancel);
        dialog = new AlertDialog.Builder(activity).setView(layout).create();
        dialog.show();
        // Focus goes to confirm after show, so a remote's first Enter lands on it.
        confirm.requestFocus();
    }

    /** Enter on the confirm button downloads, as its click does. */
    public static boolean handleKey(Updater updater, View view, int keyCode, KeyEvent event) {
        // Only the key-up of an Enter key acts, so one press downloads once; every other event
        // returns false and keeps its default handling.
        if (event.getAction() != KeyEvent.ACTION_UP || !KeyUtil.isEnterKey(event)) return false;
        onConfirmClick(updater, view);
        return true;
    }

    /** Downloads the new version into the cache folder (update.apk), then closes the dialog. */
    public static void onConfirmClick(Updater updater, View view) {
        // The file name is fixed, so each download overwrites the previous one in the cache
        // folder.
        File target = new File(updater.activity.getCacheDir(), "update.apk");
        App.execute(() -> {
            try (Response response = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(updater.url).build()).execute()) {
                if (!response.isSuccessful()) throw new Exception("HTTP " + response.code());
                // The whole body is held in memory and written in one call on a pool thread.
                Files.write(target.toPath(), response.body().bytes());
                ToastUtil.show("下载完成");
            } catch (Exception e) {
                ToastUtil.show("下载失败");
            }
        });
        // The dialog closes at once, before the download has finished.
        updater.dialog.dismiss();
    }

    public static void onCancelClick(Updater updater, View view) {
        updater.dialog.dismiss();
    }
}
