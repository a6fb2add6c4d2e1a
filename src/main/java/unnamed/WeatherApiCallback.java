/*
 * Works as an OkGo string callback for the weather key refresh. It decrypts the response with
 * WeatherApiManager, and when code is 1 and data holds a non-empty api_key that differs from the
 * stored one, it saves that key through HawkConfig. Failures while handling the response are
 * logged under the WeatherApiManager tag. Request errors reported through onError are ignored, so
 * the stored key stays as it was.
 */
package unnamed;

import com.valraria.android.tv.lvdou.HawkConfig;

import org.json.JSONObject;

public final class WeatherApiCallback extends com.lzy.okgo.callback.StringCallback {
        @Override
        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
            try {
                String responseBody = WeatherApiManager.decryptResponse(response, "weather/getApiKey_refresh");
                // A body that isn't valid JSON throws JSONException here, which is caught and
                // logged below.
                JSONObject json = new JSONObject(responseBody);
                
                // 检查响应状态
                if (json.optInt("code") == 1) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        // optString returns "" when api_key is missing, so the empty check below
                        // stops a missing key from overwriting the stored one.
                        String newApiKey = data.optString("api_key");
                        
                        // 如果获取到新的 api_key 且与当前不同，更新本地存储
                        if (newApiKey != null && !newApiKey.isEmpty() && 
                            !newApiKey.equals(HawkConfig.getWeatherApiKey())) {
                            // Comparing with the stored key first means the write happens only
                            // when the key has actually changed.
                            HawkConfig.setWeatherApiKey(newApiKey);
                        }
                    }
                }
                
            } catch (Exception e) {
                ErrorLogger.logError(e, LogFormatter.message("后台更新API密钥失败: "), "WeatherApiManager");
            }
        }
        
        @Override
        public void onError(com.lzy.okgo.model.Response<String> response) {
            // 静默失败
        }
    }
