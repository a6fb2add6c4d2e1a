package com.valraria.android.tv.lvdou;

import android.text.TextUtils;
import android.util.Base64;

import com.orhanobut.hawk.Hawk;
import com.valraria.android.tv.App;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The admin server's addresses, the app's identity and signature, and the answer decoding.
 */
public class Utils {
    static {
        // Loaded when this class is first used, and required by every native getter below.
        System.loadLibrary("app_core");
    }

    public static native String getWeatherApiKeyNative();

    public static native String getWeatherApiNowNative();

    public static native String getWeatherApi3dNative();

    public static native String getWeatherApiLookupNative();

    /** The server address plus path, or "" while no server address is set. */
    public static String getApi(String path) {
        String base = Hawk.get(HawkConfig.API_URL, "");
        if (TextUtils.isEmpty(base)) return "";
        return (base.endsWith("/") ? base : base + "/") + path;
    }

    /** A picture path of the admin server as a full url; a full url stays as it is. */
    public static String getAdminUrl(String path) {
        // A null path gives "" and an empty path stays "".
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) return path == null ? "" : path;
        // One leading slash is dropped to avoid a double slash. For example, "/img/a.png" becomes
        // base plus "img/a.png".
        return getApi(path.startsWith("/") ? path.substring(1) : path);
    }

    public static String getAppId() {
        return App.get().getPackageName();
    }

    public static String getAppMark() {
        try {
            String name = App.get().getPackageManager().getPackageInfo(getAppId(), 0).versionName;
            // Gives "" when versionName is null or the lookup fails, and this also feeds the sign.
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** The md5 of the text, in lower-case hex. */
    public static String dataSign(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            // %02x prints a negative byte as its unsigned value, for example -1 as "ff", so the
            // result is always 32 characters long.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * An encoded answer is Base64 of its JSON text, after an optional prefix: the site config's
     * encryption_prefix, or letters and digits ended by a plus. Anything else is not encoded and
     * comes back unchanged.
     */
    public static String dataDecryption(String data, String label, boolean log) {
        // A null or empty value comes back unchanged.
        if (TextUtils.isEmpty(data)) return data;
        String prefix = HawkAdm.getSiteConfig().encryption_prefix;
        // Tried in this order: the whole text, then the text without the configured prefix, then
        // the text without a leading run of 1 to 19 letters or digits followed by "+".
        String[] candidates = {data, !TextUtils.isEmpty(prefix) && data.startsWith(prefix) ? data.substring(prefix.length()) : data,
                data.replaceFirst("^[A-Za-z0-9]{1,19}\\+", "")};
        for (String payload : candidates) {
            try {
                String text = new String(Base64.decode(payload, Base64.DEFAULT), StandardCharsets.UTF_8).trim();
                // Only decoded text that starts like JSON counts, so a decode that happens to
                // succeed on other text is skipped.
                if (text.startsWith("{") || text.startsWith("[")) return text;
            } catch (IllegalArgumentException ignored) {
            }
        }
        // When no candidate decodes to JSON, the input comes back unchanged, so plain JSON passes
        // through.
        return data;
    }
}
