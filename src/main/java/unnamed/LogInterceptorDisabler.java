/*
 * Turns off OkGo's HTTP request logging by setting a logging interceptor's level to NONE, using
 * reflection throughout. It first scans the interceptor list of OkGo's OkHttpClient. If no
 * interceptor there was changed, it reads a private loggingInterceptor field on the OkGo
 * singleton. If that also changes nothing, it writes a client built from the current one's builder
 * back into OkGo. Each step logs and swallows its own failure. The static logDisabled flag makes
 * later calls return early once the sequence has run without an outer exception.
 */
package unnamed;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import okhttp3.OkHttpClient;

/**
 * OkGo 日志拦截器禁用助手
 * <p>
 * 通过反射将 OkGo 的 HttpLoggingInterceptor 日志级别设为 NONE，
 * 从而禁止输出网络请求的日志信息。
 */
public final class LogInterceptorDisabler {
    /**
     * Set only after all three steps have been attempted without an outer exception; while it is
     * false, every call repeats the whole sequence.
     */
    public static boolean logDisabled;

    /**
     * 初始化日志拦截器禁用
     * <p>
     * 移除 OkGo 的详细日志输出。
     */
    public static void init() {
        // Delegates with false; the argument does not change the work done.
        init(false);
    }

    /**
     * 初始化日志拦截器禁用
     * <p>
     * 移除 OkGo 的详细日志输出，只执行一次。
     *
     * @param verboseLogging 当前未使用
     */
    public static void init(boolean verboseLogging) {
        // The early return keeps a second call from scanning or replacing the client again.
        if (logDisabled) {
            return; // 已处理过，不再重复执行
        }

        try {
            // 使用反射获取OkGo单例
            Class<?> okGoClass = OkGo.class;
            // getInstance is static, so invoke takes null as its receiver.
            Method getInstance = okGoClass.getMethod("getInstance");
            Object okGoInstance = getInstance.invoke(null);

            // 获取OkGo的OkHttpClient
            Method getOkHttpClient = okGoClass.getMethod("getOkHttpClient");
            Object okHttpClient = getOkHttpClient.invoke(okGoInstance);

            // 使用反射获取OkHttpClient的拦截器列表
            Class<?> okHttpClientClass = Class.forName("okhttp3.OkHttpClient");
            Method getInterceptors = okHttpClientClass.getMethod("interceptors");
            // OkHttp's interceptors() gives the client's application interceptor list, which is
            // then read through java.util.List by reflection.
            Object interceptors = getInterceptors.invoke(okHttpClient);

            // 获取拦截器列表的大小
            Class<?> listClass = Class.forName("java.util.List");
            Method sizeMethod = listClass.getMethod("size");
            // invoke returns a boxed Integer that is unboxed here; the loop bound is read once.
            int size = (int) sizeMethod.invoke(interceptors);

            // 遍历拦截器列表，找到并禁用HttpLoggingInterceptor
            boolean interceptorFound = false;

            for (int i = 0; i < size; i++) {
                Method getMethod = listClass.getMethod("get", int.class);
                Object interceptor = getMethod.invoke(interceptors, i);

                // The class-name substring test matches any class whose name contains that text.
                // The setLevel lookup below needs a method taking OkGo's Level type, so a class
                // without one throws, is logged, and the loop moves on to the next entry.
                if (interceptor.getClass().getName().contains("HttpLoggingInterceptor")) {
                    // 找到日志拦截器，设置为NONE级别
                    try {
                        // 获取HttpLoggingInterceptor.Level.NONE
                        Class<?> levelClass = HttpLoggingInterceptor.Level.class;
                        // NONE is an enum constant read as a static field, so get takes null.
                        Field noneField = levelClass.getField("NONE");
                        Object noneLevel = noneField.get(null);

                        // 设置日志级别为NONE
                        Method setLevelMethod = interceptor.getClass()
                                .getMethod("setLevel", HttpLoggingInterceptor.Level.class);
                        setLevelMethod.invoke(interceptor, noneLevel);

                        interceptorFound = true;
                        Log.d("OkGoLogInterceptor", "已禁用OkGo详细日志");
                        // Stops after the first interceptor whose level was set; entries after it
                        // are not touched.
                        break;
                    } catch (Exception e) {
                        Log.e("OkGoLogInterceptor", "设置日志级别失败: " + e.getMessage());
                    }
                }
            }

            // 如果没有找到HttpLoggingInterceptor，尝试通过其他方式禁用日志
            if (!interceptorFound) {
                // Runs only when no interceptor in the list was changed. getDeclaredField reaches
                // non-public members, and setAccessible is needed to read them. A null field value
                // leaves interceptorFound false.
                try {
                    // 尝试通过反射获取OkGo的loggingInterceptor字段
                    Field loggingInterceptorField = okGoClass.getDeclaredField("loggingInterceptor");
                    loggingInterceptorField.setAccessible(true);
                    Object loggingInterceptor = loggingInterceptorField.get(okGoInstance);

                    if (loggingInterceptor != null) {
                        // 设置日志级别为NONE
                        Class<?> levelClass = HttpLoggingInterceptor.Level.class;
                        Field noneField = levelClass.getField("NONE");
                        Object noneLevel = noneField.get(null);

                        Method setLevelMethod = loggingInterceptor.getClass()
                                .getMethod("setLevel", HttpLoggingInterceptor.Level.class);
                        setLevelMethod.invoke(loggingInterceptor, noneLevel);

                        interceptorFound = true;
                        Log.d("OkGoLogInterceptor", "通过反射禁用OkGo详细日志");
                    }
                } catch (Exception e) {
                    Log.e("OkGoLogInterceptor", "通过反射设置日志级别失败: " + e.getMessage());
                }
            }

            // Last step: builds a new client from the current client's builder, without adding or
            // removing anything, and stores it in OkGo's private okHttpClient field.
            if (!interceptorFound) {
                try {
                    // 重新构建OkHttpClient
                    Method newBuilder = okHttpClientClass.getMethod("newBuilder");
                    Object builder = newBuilder.invoke(okHttpClient);

                    Class<?> builderClass = OkHttpClient.Builder.class;
                    Method buildMethod = builderClass.getMethod("build");
                    Object newClient = buildMethod.invoke(builder);

                    // 尝试替换OkGo的OkHttpClient
                    Field okHttpClientField = okGoClass.getDeclaredField("okHttpClient");
                    okHttpClientField.setAccessible(true);
                    okHttpClientField.set(okGoInstance, newClient);

                    Log.d("OkGoLogInterceptor", "已替换OkGo的OkHttpClient，移除日志拦截器");
                } catch (Exception e) {
                    Log.e("OkGoLogInterceptor", "替换OkHttpClient失败: " + e.getMessage());
                }
            }

            // Reached even when every step failed inside its own catch, so the flag records that
            // the attempt finished, not that logging is off.
            logDisabled = true;
        } catch (Exception e) {
            // Catches failures of the singleton, client or list lookups before any step runs;
            // logDisabled stays false, so a later init tries again.
            Log.e("OkGoLogInterceptor", "初始化OkGo日志拦截器失败: " + e.getMessage());
        }
    }
}
