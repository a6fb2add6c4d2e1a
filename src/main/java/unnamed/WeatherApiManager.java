/*
 * Obtains the weather API key and the weather display settings from the app's server and caches
 * them through HawkConfig and Hawk. When no server URL can be built, it falls back to native
 * values from Utils. loadApiKey answers from the cached key at once and refreshes it in the
 * background; otherwise it requests the key and sends every failure through fetchApiKeyWithRetry.
 * That method retries on the main looper and in the end falls back to the native key.
 * syncWeatherDisplay updates the three API endpoints and the show-weather switch. Both share
 * decryptResponse and the errorLogged flag, which logErrorOnce sets and resetErrorFlag clears
 * before each request.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.valraria.android.tv.lvdou.HawkConfig;
import com.valraria.android.tv.lvdou.HawkUser;
import com.valraria.android.tv.lvdou.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.orhanobut.hawk.Hawk;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气API管理器，负责统一管理和风天气API密钥的获取和使用
 */
public final class WeatherApiManager {
    /**
     * Only getInstance writes this. Every field and method of the class is static, so the instance
     * carries no state of its own.
     */
    public static WeatherApiManager instance;

    // 标志位，避免重复记录错误
    public static final AtomicBoolean errorLogged = new AtomicBoolean(false);

    // Server errors in a row of the weather display sync; a success starts the count again.
    private static int syncRetries;

    public static final AtomicBoolean ready = new AtomicBoolean(false);


    /**
     * 加载API密钥，优先从本地存储获取，否则从服务器获取
     *
     * @param callback 回调接口
     * @param retryCount 重试次数
     */
    public static void loadApiKey(final WeatherCallback callback, final int retryCount) {
        // 先尝试从本地存储获取API密钥
        final String cachedApiKey = HawkConfig.getWeatherApiKey();
        
        // With a cached key, the callback gets that key synchronously. The server is still asked,
        // and its reply goes to WeatherApiCallback instead of this callback.
        if (cachedApiKey != null && !cachedApiKey.isEmpty()) {
            if (cachedApiKey.length() > 6) {
                cachedApiKey.substring(0, 3);
                cachedApiKey.substring(cachedApiKey.length() - 3);
            }

            if (callback != null) {
                callback.onSuccess(cachedApiKey);
            }
            
            // 即使成功获取到了密钥，也在后台刷新一次
            final String weatherUrl = Utils.getApi("api/weather/getApiKey");
            // Without a server URL, the cached key has already been delivered, so the method only
            // logs once and stops.
            if (weatherUrl == null || weatherUrl.isEmpty()) {
                logErrorOnce("构建API URL失败，无法在后台更新API密钥");
                return;
            }
            
            // 重置错误记录标志
            resetErrorFlag();
            
            // Tagged separately from the first-time request, so each of the two can be addressed
            // by its own tag in OkGo.
            OkGo.<String>get(weatherUrl)
                .tag("weather_api_refresh")
                .params("sign", Utils.dataSign(Utils.getAppId() + Utils.getAppMark()))
                .params("apk_mark", Utils.getAppMark())
                .params("app_id", Utils.getAppId())
                .params("mark", HawkUser.mark())
                .execute(new WeatherApiCallback());
            
            return;
        }
        
        // 如果本地没有API密钥，则从服务器获取
        final String weatherUrl = Utils.getApi("api/weather/getApiKey");
        
        // With no URL, the native key is stored in HawkConfig so the next call takes the cached
        // branch. onError fires only when the native key is empty too.
        if (weatherUrl == null || weatherUrl.isEmpty()) {
            // 尝试从本地封装类获取API密钥
            final String localApiKey = Utils.getWeatherApiKeyNative();
            if (!TextUtils.isEmpty(localApiKey)) {
                HawkConfig.setWeatherApiKey(localApiKey);
                if (callback != null) {
                    callback.onSuccess(localApiKey);
                }
                return;
            }
            
            logErrorOnce("构建API URL失败，无法获取API密钥");
            if (callback != null) {
                callback.onError("无法获取API密钥，请先配置服务器地址");
            }
            return;
        }
        
        // 重置错误记录标志
        resetErrorFlag();

        // Clearing the flag first means a later URL failure is logged again instead of being
        // silenced by an earlier one.
        AppLogger.info("WeatherApiManager", "获取API密钥，URL已隐藏");
        
        // 使用OkGo发起请求
        OkGo.<String>get(weatherUrl)
            .tag("weather_api")
            .params("sign", Utils.dataSign(Utils.getAppId() + Utils.getAppMark()))
            .params("apk_mark", Utils.getAppMark())
            .params("app_id", Utils.getAppId())
            .params("mark", HawkUser.mark())
            .execute(new StringCallback() {
                @Override
                public void onSuccess(final Response<String> response) {
                    try {
                        // An empty or null body becomes "", and new JSONObject("") throws
                        // JSONException, which the catch below routes into a retry.
                        final String res = decryptResponse(response, "weather/getApiKey");
                        AppLogger.debug("WeatherApiManager", "API返回数据(已解密)");
                        final JSONObject jsonObj = new JSONObject(res);
                        final int code = jsonObj.optInt("code");
                        
                        // Only code 1 with a non-empty data.api_key counts as success; the key is
                        // then persisted before the callback fires.
                        if (code == 1) {
                            final JSONObject data = jsonObj.optJSONObject("data");
                            if (data != null) {
                                final String apiKey = data.optString("api_key");
                                if (apiKey != null && !apiKey.isEmpty()) {
                                    // 存储API密钥到本地
                                    HawkConfig.setWeatherApiKey(apiKey);
                                        
                                    // 回调成功
                                    if (callback != null) {
                                        callback.onSuccess(apiKey);
                                    }
                                } else {
                                    Log.e("WeatherApiManager", "API密钥为空，请联系管理员配置");
                                    // A missing or empty api_key is treated as a retryable
                                    // failure, not a final one.
                                    fetchApiKeyWithRetry("和风天气API密钥未配置，请联系管理员", callback, retryCount);
                                }
                            } else {
                                Log.e("WeatherApiManager", "返回数据为空，获取API密钥失败");
                                fetchApiKeyWithRetry("获取API密钥失败，返回数据格式错误", callback, retryCount);
                            }
                        } else {
                            final String errorMsg = jsonObj.optString("msg", "获取失败");
                            Log.e("WeatherApiManager", "获取API密钥失败: " + errorMsg + ", 完整响应: " + response.body());
                            
                            // 针对"未配置"错误直接回调，不重试
                            if (code == 0 && errorMsg.contains("未配置") && callback != null) {
                                // A code-0 reply whose msg contains the "未配置" text is reported at
                                // once without retrying. The same reply with a null callback goes
                                // to the retry path instead.
                                callback.onError(errorMsg);
                            } else {
                                fetchApiKeyWithRetry("获取API密钥失败: " + errorMsg, callback, retryCount);
                            }
                        }
                    } catch (final JSONException e) {
                        Log.e("WeatherApiManager", "解析JSON异常: " + e.getMessage() + ", 原始数据: " + response.body());
                        fetchApiKeyWithRetry("解析返回数据失败: " + e.getMessage(), callback, retryCount);
                    }
                }
                
                @Override
                public void onError(final Response<String> response) {
                    // Status 0 here means the request failed before a server response arrived, for
                    // example with no connection; the exception, if any, is logged below.
                    final int statusCode = response.code();
                    final String message = response.message();
                    Log.e("WeatherApiManager", "网络请求失败: 状态码=" + statusCode + ", 消息=" + message + ", 响应体=" + (response.body() != null ? response.body() : "空"));
                    
                    // 检查是否有异常
                    if (response.getException() != null) {
                        final Throwable e = response.getException();
                        Log.e("WeatherApiManager", "网络请求异常: " + e.getMessage(), e);
                    }
                    
                    // Every network failure, whatever its status code, goes through the same retry
                    // path.
                    fetchApiKeyWithRetry("网络请求失败: " + message, callback, retryCount);
                }
            });
    }
    
    /**
     * 带重试机制的API密钥获取
     */
    public static void fetchApiKeyWithRetry(final String errorMsg, final WeatherCallback callback, final int retryCount) {
        // With retryCount 0, 1 or 2, a RetryTask is posted on the main looper one second later
        // with the current count. With 3 or more, the native key is stored and delivered, and
        // onError receives errorMsg only if that key is empty.
        if (retryCount < 3) {
            // 延迟后重试
            new Handler(Looper.getMainLooper()).postDelayed(
                    new RetryTask(callback, retryCount, 9),
                    1000L
            );
        } else {
            // 尝试从本地封装类获取API密钥
            final String localApiKey = Utils.getWeatherApiKeyNative();
            if (!TextUtils.isEmpty(localApiKey)) {
                HawkConfig.setWeatherApiKey(localApiKey);
                if (callback != null) {
                    callback.onSuccess(localApiKey);
                }
            } else if (callback != null) {
                callback.onError(errorMsg);
            }
        }
    }

    
    /**
     * 解密接口返回数据
     *
     * @param response 响应对象
     * @param apiPath API路径
     * @return 解密后的数据
     */
    public static String decryptResponse(final Response response, final String apiPath) {
        // A null response and an empty body both give "".
        String res = response != null ? (String) response.body() : null;
        if (TextUtils.isEmpty(res)) return "";
        try {
            // The third argument is passed as true. If decryption throws, the error is logged and
            // the raw body is returned unchanged, so the caller's JSON parsing decides what
            // happens next.
            res = Utils.dataDecryption(res, apiPath, true);
        } catch (final Exception e) {
            Log.e("WeatherApiManager", "解密接口返回失败: " + e.getMessage());
        }
        return res;
    }
    
    /**
     * 记录错误信息，避免重复打印
     * 
     * @param message 错误消息
     */
    public static void logErrorOnce(final String message) {
        // 只有当前没有记录过错误时才记录
        if (errorLogged.compareAndSet(false, true)) {
            // compareAndSet lets only the first message between two resets through, even when
            // callers race on different threads.
            Log.e("WeatherApiManager", message);
        }
    }

    /**
     * 累加天气API失败次数
     */
    public static void incrementFailCount() {
        // Reads the stored count, defaulting to 0, and writes back one more, for example absent →
        // 1 and 4 → 5.
        Hawk.put("weather_api_fail_count", Hawk.get("weather_api_fail_count", Integer.valueOf(0)).intValue() + 1);
    }
    
    /**
     * 获取单例实例
     * 
     * @return WeatherApiManager单例
     */
    public static WeatherApiManager getInstance() {
        // Creates the instance lazily; the second null check inside the lock keeps two threads
        // from both creating one.
        if (instance == null) {
            synchronized (WeatherApiManager.class) {
                if (instance == null) {
                    instance = new WeatherApiManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 从服务器获取天气显示开关和API地址
     */
    public static void syncWeatherDisplay() {
        final String configUrl = Utils.getApi("api/weather/getConfig");
        
        // Without a config URL, the native endpoints are used only when all three are non-empty.
        // They then go to HawkConfig's static fields and to Hawk, and weather display is switched
        // on.
        if (configUrl == null || configUrl.isEmpty()) {
            final String nowApi = Utils.getWeatherApiNowNative();
            final String threeDayApi = Utils.getWeatherApi3dNative();
            final String lookupApi = Utils.getWeatherApiLookupNative();
            
            if (!TextUtils.isEmpty(nowApi) && !TextUtils.isEmpty(threeDayApi) && !TextUtils.isEmpty(lookupApi)) {
                // 更新HawkConfig静态变量
                HawkConfig.WEATHER_API_NOW = nowApi;
                HawkConfig.WEATHER_API_3D = threeDayApi;
                HawkConfig.WEATHER_API_LOOKUP = lookupApi;
                
                // 同时存储到本地
                Hawk.put("weather_api_now", nowApi);
                Hawk.put("weather_api_3d", threeDayApi);
                Hawk.put("weather_api_lookup", lookupApi);

                HawkConfig.setShowWeather(true);
                return;
            }
            
            // When any native endpoint is empty, nothing is changed and the show-weather switch
            // keeps its previous value.
            logErrorOnce("构建API URL失败，无法同步天气显示开关");
            return;
        }
        
        // 重置错误标志
        resetErrorFlag();

        AppLogger.info("WeatherApiManager", "开始同步天气显示开关，请求URL已隐藏");
        
        // 发起网络请求
        OkGo.<String>get(configUrl)
            .tag("weather_config")
            .params("sign", Utils.dataSign(Utils.getAppId() + Utils.getAppMark()))
            .params("apk_mark", Utils.getAppMark())
            .params("app_id", Utils.getAppId())
            .params("mark", HawkUser.mark())
            .execute(new StringCallback() {
                @Override
                public void onSuccess(final Response<String> response) {
                    // Any HTTP success, even one whose JSON code is not 1, resets the server-error
                    // streak used by onError.
                    syncRetries = 0;
                    try {
                        final String res = decryptResponse(response, "weather/getConfig");
                        AppLogger.debug("WeatherApiManager", "获取天气配置响应(已解密)");
                        final JSONObject jsonObj = new JSONObject(res);
                        final int code = jsonObj.optInt("code");
                        
                        if (code == 1) {
                            final JSONObject data = jsonObj.optJSONObject("data");
                            if (data != null) {
                                // 解析show_weather状态 - 使用整型0/1表示
                                // 如果接口没有返回show_weather字段，默认为0（不显示）
                                final int showWeatherInt = data.optInt("show_weather", 0);
                                // Only the value 1 turns display on. A missing field, 0, or
                                // another number such as 2 turns it off.
                                final boolean showWeather = showWeatherInt == 1;
                                
                                // 从服务器返回数据中读取天气API地址
                                final String weatherApiNow = data.optString("weather_api_now", "");
                                final String weatherApi3d = data.optString("weather_api_3d", "");
                                final String weatherApiLookup = data.optString("weather_api_lookup", "");
                                
                                // 更新HawkConfig静态变量
                                // 同时存储到本地
                                if (!TextUtils.isEmpty(weatherApiNow)) {
                                    // Empty strings keep the endpoint already in HawkConfig and
                                    // Hawk, so a server can update one address without clearing
                                    // the others.
                                    HawkConfig.WEATHER_API_NOW = weatherApiNow;
                                    Hawk.put("weather_api_now", weatherApiNow);
                                }
                                if (!TextUtils.isEmpty(weatherApi3d)) {
                                    HawkConfig.WEATHER_API_3D = weatherApi3d;
                                    Hawk.put("weather_api_3d", weatherApi3d);
                                }
                                if (!TextUtils.isEmpty(weatherApiLookup)) {
                                    HawkConfig.WEATHER_API_LOOKUP = weatherApiLookup;
                                    Hawk.put("weather_api_lookup", weatherApiLookup);
                                }

                                // 更新天气显示开关
                                HawkConfig.setShowWeather(showWeather);
                            } else {
                                // A missing data object, a code other than 1, and a parse error
                                // all leave weather display on; the isShowWeather check skips
                                // writing a value that is already true.
                                Log.e("WeatherApiManager", "获取的天气配置数据为空");
                                // 数据为空，默认显示天气信息
                                if (!HawkConfig.isShowWeather()) {
                                    HawkConfig.setShowWeather(true);
                                }
                            }
                        } else {
                            final String errorMsg = jsonObj.optString("msg", "未知错误");
                            Log.e("WeatherApiManager", "获取天气配置失败: " + errorMsg + ", 错误码: " + code);
                            // 请求失败，默认显示天气信息
                            if (!HawkConfig.isShowWeather()) {
                                HawkConfig.setShowWeather(true);
                            }
                        }
                    } catch (final Exception e) {
                        Log.e("WeatherApiManager", "解析天气配置数据时出错: " + e.getMessage(), e);
                        // 解析错误，默认显示天气信息
                        if (!HawkConfig.isShowWeather()) {
                            HawkConfig.setShowWeather(true);
                        }
                    }
                }
                
                @Override
                public void onError(final Response<String> response) {
                    // Each retry re-runs syncWeatherDisplay through
                    // WeatherTasks.SYNC_WEATHER_DISPLAY. Once the streak passes three, syncRetries
                    // keeps growing, and only an onSuccess sets it back to 0.
                    Log.e("WeatherApiManager", "获取天气配置网络请求失败: " + response.message() + ", 状态码: " + response.code());
                    
                    // Server errors of 500 and above are retried every 2 s, three times in a row at
                    // most, and are then handled like the codes from 400. Codes from 1 to 399, such
                    // as redirects, change nothing.
                    if (response.code() >= 500 && syncRetries++ < 3) { // 服务器错误
                        // 延迟重试
                        new Handler(Looper.getMainLooper()).postDelayed(
                                WeatherTasks.SYNC_WEATHER_DISPLAY,
                                2000L
                        );
                    } else if (response.code() == 0 || response.code() >= 400) {
                        // 本地错误或客户端错误时，默认显示天气信息
                        if (!HawkConfig.isShowWeather()) {
                            // Also reached after the fourth server error in a row, for example
                            // 503, because the retry test fails and 503 is at least 400.
                            HawkConfig.setShowWeather(true);
                        }
                    }
                }
            });
    }

    /**
     * 私有构造函数，防止外部创建实例
     */
    private WeatherApiManager() {
    }
    
    /**
     * 重置错误记录标志
     */
    public static void resetErrorFlag() {
        // Called before each server request so that logErrorOnce can report the next failure.
        errorLogged.set(false);
    }

    /**
     * 城市解析回调接口
     */
    public interface CityCallback {
        void onCityResolved(String city);

        void onError(String errorMessage);

        void onSkip();
    }

    /**
     * 天气API密钥获取回调接口
     */
    public interface WeatherCallback {
        /**
         * 获取失败回调
         * 
         * @param errorMessage 错误信息
         */
        void onError(String errorMessage);

        /**
         * 获取成功回调
         * 
         * @param apiKey 获取到的API密钥
         */
        void onSuccess(Object apiKey);
    }
}
