/*
 * Keeps the signed-in user's record and session token in Hawk storage and keeps the token fresh
 * against the server. Login, VIP, free-level, mark and token answers come from native functions in
 * the app_core library, loaded when the object is first used; the Kotlin side only adds fallbacks
 * for null. checkLogin starts the refresh chain: once the stored refresh time is over 20 days old,
 * checkTokenValidity posts the token and decrypts the reply if it carries a known prefix. It then
 * either records a new refresh time or calls refreshToken, whose new token is written back through
 * saveUser. Every network call is an asynchronous OkGo post, so callers get no result from it.
 */
package com.valraria.android.tv.lvdou

import android.content.Context
import android.util.Log

import com.valraria.android.tv.App
import com.valraria.android.tv.lvdou.bean.AdmUser
import com.valraria.android.tv.lvdou.callback.StringCallback
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.orhanobut.hawk.Hawk

object HawkUser {
    private const val TAG = "HawkUser"
    /**
     * 25 days in milliseconds: 25 × 86,400,000 = 2,160,000,000, which is above the Int maximum,
     * hence the Long.
     */
    const val TOKEN_REFRESH_INTERVAL: Long = 25 * 24 * 60 * 60 * 1000L

    /**
     * Prefix found by detectEncryptionPrefix, kept for the rest of the process so later responses
     * skip trial decryption; only clearPrefixCache resets it.
     */
    private var cachedDetectedPrefix: String? = null
    
    @JvmStatic
    private external fun nativeCheckFree(context: Context, level: Int): Boolean

    @JvmStatic
    private external fun nativeCheckLogin(): Boolean

    @JvmStatic
    private external fun nativeIsForeverVip(context: Context): Boolean

    @JvmStatic
    private external fun nativeIsVip(context: Context): Boolean

    @JvmStatic
    private external fun nativeMark(): String?

    @JvmStatic
    private external fun nativeToken(): String?

    const val MARK_CODE: String = "mark_code"
    /**
     * Hawk keys; TOKEN_REFRESH_TIME holds the epoch milliseconds of the last save or successful
     * token check.
     */
    const val TOKEN_REFRESH_TIME: String = "token_refresh_time"
    const val USER_ACCOUNT: String = "user_account"
    const val USER_DATA: String = "user_data"
    const val USER_TOKEN: String = "user_token"

    init {
        try {
            // Runs once, on first access to HawkUser; a load failure is only logged, and the
            // external functions here then throw UnsatisfiedLinkError when called.
            System.loadLibrary("app_core")
        } catch (e: UnsatisfiedLinkError) {
            Log.e(TAG, "加载app_core库失败: ${e.message}")
        }
    }

    @JvmStatic
    fun checkFree(level: Int): Boolean {
        // Without an application context there is nothing to pass to the native check, so the
        // answer defaults to false.
        val app = App.get() ?: return false
        return nativeCheckFree(app, level)
    }

    @JvmStatic
    fun checkLogin(): Boolean {
        val isLoggedIn = nativeCheckLogin()
        // Token upkeep runs only for a logged-in user and is not awaited, so the return value
        // reflects the native check alone.
        if (isLoggedIn) {
            checkAndRefreshToken()
        }
        return isLoggedIn
    }

    @JvmStatic
    fun checkTokenValidity() {
        val token = token()
        // "0000" is what token() returns when the native side gives null; no request is sent in
        // that case.
        if ("0000" == token) {
            Log.e(TAG, "检查TOKEN失败：无效的TOKEN")
            return
        }

        OkGo.post<String>(Utils.getApi("api/token/check"))
            .tag("checkToken")
            .params("app_id", Utils.getAppId())
            .params("apk_mark", mark())
            .headers("token", token)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String?>?) {
                    try {
                        var result: String? = response!!.body()

                        var shouldDecrypt = false
                        var detectedPrefix: String? = null
                        // Prefix order: the server-configured prefix first, then the cached one,
                        // then trial detection; the first one the body starts with wins.
                        val configuredPrefix = HawkAdm.getSiteConfig().encryption_prefix

                        // Strip the quotes around a body sent as a JSON string
                        if (result!!.startsWith("\"") && result.endsWith("\"")) {
                            result = result.substring(1, result.length - 1)
                        }

                        if (!configuredPrefix.isNullOrEmpty() && result.startsWith(configuredPrefix)) {
                            shouldDecrypt = true
                            detectedPrefix = configuredPrefix
                        } else if (cachedDetectedPrefix != null && result.startsWith(cachedDetectedPrefix!!)) {
                            shouldDecrypt = true
                            detectedPrefix = cachedDetectedPrefix
                        } else {
                            // Detection runs only when neither known prefix matches; a hit is
                            // cached so the next response matches in the branch above.
                            detectedPrefix = detectEncryptionPrefix(result)
                            if (detectedPrefix != null) {
                                shouldDecrypt = true
                                cachedDetectedPrefix = detectedPrefix
                                Log.d(TAG, "动态检测到前缀并缓存: $detectedPrefix")
                                if (configuredPrefix.isNullOrEmpty()) {
                                    Log.i(TAG, "建议在后台配置加密前缀: $detectedPrefix 以提高性能")
                                }
                            } else {
                                Log.d(TAG, "未检测到加密前缀，当作未加密数据处理")
                            }
                        }

                        if (shouldDecrypt && detectedPrefix != null) {
                            // Removes only the leading prefix,
                            // before the remainder is decrypted.
                            result = result.removePrefix(detectedPrefix)
                            // Decrypts with the prefix removed, whereas the trial in
                            // detectEncryptionPrefix decrypts the whole body.
                            result = Utils.dataDecryption(result, "TOKEN检查", false)
                        } else {
                            Log.d(TAG, "TOKEN检查响应未加密，直接使用原始数据")
                        }

                        val data: AdmUser? = AdmUser.objectFromData(result)
                        // Code 1 with data counts as valid and resets the 20-day window; a null
                        // parse or any other code triggers refreshToken. An exception above lands
                        // in the catch and does neither.
                        if (data != null && data.code == 1 && data.data != null) {
                            Hawk.put(TOKEN_REFRESH_TIME, System.currentTimeMillis())
                            Log.d(TAG, "TOKEN有效，更新最后检查时间")
                        } else {
                            Log.d(TAG, "TOKEN无效或过期，尝试刷新")
                            refreshToken()
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "处理检查TOKEN响应时出错: ${e.message}")
                    }
                }

                override fun onError(response: Response<String?>?) {
                    Log.e(TAG, "检查TOKEN请求失败: ${if (response != null) response.message() else "未知错误"}")
                }

                override fun onCacheSuccess(response: Response<String?>?) {
                    // Cached replies go through the same handling as network ones.
                    onSuccess(response)
                }
            })
    }

    @JvmStatic
    fun clearPrefixCache() {
        cachedDetectedPrefix = null
        Log.d(TAG, "前缀缓存已清除")
    }

    @JvmStatic
    private fun detectEncryptionPrefix(data: String?): String? {
        // Example: "ab12+Qz..." gives plusIndex 4 and the candidate "ab12+". A '+' at index 0, at
        // index 20 or later, or none at all (−1) rejects the body, so candidates are 2 to 20
        // characters long.
        if (data == null || data.length < 2) {
            return null
        }

        val plusIndex = data.indexOf('+')
        if (plusIndex <= 0 || plusIndex >= 20) {
            return null
        }

        val possiblePrefix = data.substring(0, plusIndex + 1)

        // The candidate must be letters and digits ending in a single '+'.
        if (possiblePrefix.matches("^[a-zA-Z0-9]+\\+$".toRegex())) {
            Log.d(TAG, "检测到可能的加密前缀: $possiblePrefix")

            // Verification decrypts the whole body, candidate included, and accepts it when the
            // result is non-null and differs from the input.
            val testResult = Utils.dataDecryption(data, "前缀验证", false)
            if (testResult != null && testResult != data) {
                Log.d(TAG, "前缀验证成功: $possiblePrefix")
                return possiblePrefix
            } else {
                Log.d(TAG, "前缀验证失败: $possiblePrefix")
            }
        }

        return null
    }

    @JvmStatic
    fun isForeverVip(): Boolean {
        val app = App.get() ?: return false
        return nativeIsForeverVip(app)
    }

    @JvmStatic
    fun isTokenExpiringSoon(): Boolean {
        try {
            val lastCheckTime = Hawk.get(TOKEN_REFRESH_TIME, 0L)
            // The threshold is 25 − 5 = 20 days (1,728,000,000 ms). With no stored time the
            // default 0 makes the difference the whole epoch time, so the method returns true.
            return System.currentTimeMillis() - lastCheckTime > TOKEN_REFRESH_INTERVAL - 5 * 24 * 60 * 60 * 1000
        } catch (e: Exception) {
            Log.e(TAG, "检查TOKEN是否即将过期时出错: ${e.message}")
            // A read failure counts as expiring, which forces a validity check.
            return true
        }
    }

    @JvmStatic
    fun isVip(): Boolean {
        val app = App.get() ?: return false
        return nativeIsVip(app)
    }

    @JvmStatic
    fun loadUser(defaultValue: String): AdmUser? {
        // defaultValue is returned when the key is absent; a null or empty string gives null
        // without parsing.
        val user = Hawk.get<String?>(USER_DATA, defaultValue)
        return if (user == null || user.isEmpty()) null else AdmUser.objectFromData(user)
    }

    @JvmStatic
    fun mark(): String {
        val result = nativeMark()
        // An empty string stands in when the native side returns null.
        return result ?: ""
    }

    @JvmStatic
    fun refreshToken() {
        val token = token()
        if ("0000" == token) {
            Log.e(TAG, "刷新TOKEN失败：无效的TOKEN")
            return
        }

        OkGo.post<String?>(Utils.getApi("api/token/refresh"))
            .tag("refreshToken")
            .params("app_id", Utils.getAppId())
            .params("apk_mark", mark())
            .headers("token", token)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String?>?) {
                    try {
                        val result = response!!.body()
                        Log.d(TAG, "刷新TOKEN响应: $result")

                        // This reply is parsed directly, without the prefix stripping or
                        // decryption done in checkTokenValidity.
                        val data = AdmUser.objectFromData(result)
                        if (data != null && data.code == 1 && data.data != null && data.data.userinfo != null && data.data.userinfo.token != null) {
                            // Only the token inside the stored user is replaced; saveUser then
                            // rewrites the record, the token key and the refresh time. With no
                            // stored user the new token is not kept.
                            val currentUser = loadUser("")
                            if (currentUser != null && currentUser.data != null) {
                                currentUser.data.userinfo.token = data.data.userinfo.token
                                saveUser(currentUser)
                                Log.d(TAG, "TOKEN刷新成功")
                            }
                        } else {
                            Log.e(TAG, "刷新TOKEN失败：" + (if (data != null) data.msg else "无响应数据"))
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "处理刷新TOKEN响应时出错: ${e.message}")
                    }
                }

                override fun onError(response: Response<String?>?) {
                    Log.e(TAG, "刷新TOKEN请求失败: ${if (response != null) response.message() else "未知错误"}")
                }

                override fun onCacheSuccess(response: Response<String?>?) {
                    onSuccess(response)
                }
            })
    }

    @JvmStatic
    fun saveUser(user: AdmUser?) {
        // Null means sign-out: record, token and refresh time are all removed, so
        // isTokenExpiringSoon reports true afterwards.
        if (user == null) {
            Hawk.delete(USER_DATA)
            Hawk.delete(USER_TOKEN)
            Hawk.delete(TOKEN_REFRESH_TIME)
        } else {
            try {
                // If user.data or userinfo is null, the exception is printed after USER_DATA may
                // already have been written, leaving USER_TOKEN and the time unchanged.
                Hawk.put(USER_DATA, App.gson().toJson(user))
                Hawk.put(USER_TOKEN, user.data.userinfo.token)
                Hawk.put(TOKEN_REFRESH_TIME, System.currentTimeMillis())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun testTokenExpiration() {
        Log.d(TAG, "开始测试TOKEN过期...")
        // Dropping the time first makes isTokenExpiringSoon true until the next save or successful
        // check.
        Hawk.delete(TOKEN_REFRESH_TIME)

        val token = token()
        if ("0000" == token) {
            Log.e(TAG, "测试TOKEN失败：无效的TOKEN")
            return
        }

        OkGo.post<String?>(Utils.getApi("api/token/check"))
            .tag("testToken")
            .params("app_id", Utils.getAppId())
            .params("apk_mark", mark())
            .headers("token", token)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String?>?) {
                    try {
                        val result = response!!.body()
                        Log.d(TAG, "测试TOKEN响应: $result")

                        val data = AdmUser.objectFromData(result)
                        // Unlike checkTokenValidity, a rejected token here clears the stored user
                        // outright instead of trying a refresh.
                        if (data != null && data.code == 1 && data.data != null) {
                            Log.d(TAG, "测试结果：TOKEN仍然有效，后端TOKEN过期机制可能未生效")
                        } else {
                            Log.d(TAG, "测试结果：TOKEN已过期，用户将被登出")
                            saveUser(null)
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "处理测试TOKEN响应时出错: ${e.message}")
                    }
                }

                override fun onError(response: Response<String?>?) {
                    Log.e(TAG, "测试TOKEN请求失败: ${if (response != null) response.message() else "未知错误"}")
                }

                override fun onCacheSuccess(response: Response<String?>?) {
                    onSuccess(response)
                }
            })
    }

    @JvmStatic
    fun token(): String {
        val result = nativeToken()
        // The "0000" fallback is the value the three network methods test before posting.
        return result ?: "0000"
    }

    @JvmStatic
    fun userInfo(): AdmUser.DataBean.UserinfoBean? {
        val user = loadUser("")
        // User info comes only from a stored record with code 1 and data present.
        return if (user == null || user.code != 1 || user.data == null) null else user.data.userinfo
    }

    @JvmStatic
    private fun checkAndRefreshToken() {
        try {
            // checkTokenValidity runs only once 20 days have passed since the last recorded time,
            // that is, in the last 5 days of the 25-day interval or later.
            if (isTokenExpiringSoon()) {
                Log.d(TAG, "TOKEN可能即将过期，开始检查有效性")
                checkTokenValidity()
            }
        } catch (e: Exception) {
            Log.e(TAG, "检查刷新TOKEN时出错: ${e.message}")
        }
    }
}
