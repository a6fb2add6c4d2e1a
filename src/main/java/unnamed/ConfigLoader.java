/*
 * Fetches the config url with OkGo. On success the body is parsed as a JSON object, and its sites,
 * optional lives and optional home key go into the shared site config before callback.success
 * runs. Callbacks run in OkGo's callback context. A failed request and a body that cannot be
 * parsed each report their own error text.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valraria.android.tv.App;
import com.valraria.android.tv.impl.Callback;

import java.util.List;

/**
 * Reads a config JSON ({"sites": [...], "home": key, "lives": [{name, url}]}) from its url into
 * the site config.
 */
public final class ConfigLoader {
    public static void load(Config config, Callback callback) {
        OkGo.<String>get(config.getUrl()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject json = App.gson().fromJson(response.body(), JsonObject.class);
                    List<SiteBean> sites = App.gson().fromJson(json.get("sites"), new TypeToken<List<SiteBean>>() {}.getType());
                    // A missing lives key is passed on as null, not as an empty list.
                    List<SourceEntry> lives = json.has("lives") ? SourceEntry.parseList(json.get("lives").toString()) : null;
                    // A missing home key is passed on as an empty string.
                    SiteConfig.Holder.INSTANCE.set(sites, lives, json.has("home") ? json.get("home").getAsString() : "");
                    callback.success();
                } catch (Exception e) {
                    callback.error("配置解析失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                callback.error("配置加载失败");
            }
        });
    }
}
