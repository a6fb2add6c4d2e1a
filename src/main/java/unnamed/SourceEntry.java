/*
 * Maps a Gson name/url pair read from a JSON array. It exposes the URL after UrlCodec.resolve and
 * a display name that falls back to that resolved URL.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.valraria.android.tv.App;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public final class SourceEntry {
    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    /**
     * 解析 JSON 数组，解析结果为 null 时返回空列表。
     */
    public static List<SourceEntry> parseList(String json) {
        // The anonymous TypeToken subclass keeps the generic List<SourceEntry> type, so Gson
        // builds SourceEntry elements and not plain maps.
        Type type = new TypeToken<List<SourceEntry>>() {}.getType();
        List<SourceEntry> entries = App.gson().fromJson(json, type);
        // The fallback list from Collections.emptyList is immutable, so callers cannot add to the
        // result in that case.
        return entries != null ? entries : Collections.emptyList();
    }

    public String getResolvedUrl() {
        // A null or empty url gives "" without calling resolve.
        return TextUtils.isEmpty(url) ? "" : UrlCodec.resolve(url);
    }

    /**
     * 展示名：name 优先，为空时回落到 URL。
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(name) ? getResolvedUrl() : name;
    }
}
