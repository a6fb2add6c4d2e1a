/*
 * Fetches a site's category page or home page and turns the JSON into a Flag whose videos are
 * tagged with their site. Spider sites (type 3) answer through their spider's categoryContent or
 * homeContent, and other sites get an HTTP GET on their api with query parameters. load runs on
 * App.execute and posts its outcome to result, so one observer receives every page. Any exception
 * during the fetch posts an empty Flag instead of leaving result unchanged.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lzy.okgo.OkGo;
import com.valraria.android.tv.App;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Asks a site for a category page into `result`: a JSON CMS api site over HTTP, a spider site
 * through its spider.
 */
public class RecommendViewModel extends ViewModel {
    /**
     * Written from the background task with postValue, so it can be set from a thread other than
     * the main one.
     */
    public final MutableLiveData<Flag> result = new MutableLiveData<>();

    public void load(String siteKey, String typeId, String page, HashMap<String, String> extend) {
        App.execute(() -> {
            // An unknown key gives an empty SiteBean of type 0; its empty api makes HttpUrl.get
            // throw, so the catch posts an empty Flag.
            SiteBean site = SiteConfig.Holder.INSTANCE.getSite(siteKey);
            Flag flag;
            try {
                if (site.getType() == 3) {
                    flag = parse(site, SiteConfig.Holder.INSTANCE.getSpider(site).categoryContent(typeId, page, true, extend));
                } else {
                    Map<String, String> query = new HashMap<>();
                    // For example t=5 and pg=2 give the query ac=videolist&t=5&pg=2 on the site's
                    // api url.
                    query.put("ac", "videolist");
                    query.put("t", typeId);
                    query.put("pg", page);
                    flag = request(site, query);
                }
            } catch (Exception e) {
                flag = new Flag();
            }
            result.postValue(flag);
        });
    }

    public void loadVideos(String siteKey, String typeId, String page, HashMap<String, String> extend) {
        load(siteKey, typeId, page, extend);
    }

    /** A CMS api answer for this query; its videos carry their site. */
    public static Flag request(SiteBean site, Map<String, String> query) throws Exception {
        HttpUrl.Builder url = HttpUrl.get(site.getApi()).newBuilder();
        // Each entry is added as an encoded query parameter; the empty map from home leaves the
        // api url unchanged.
        query.forEach(url::addQueryParameter);
        try (okhttp3.Response response = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url.build()).build()).execute()) {
            return parse(site, response.body().string());
        }
    }

    /** The home page of a site: its categories and videos. */
    public static Flag home(SiteBean site) throws Exception {
        if (site.getType() == 3) return parse(site, SiteConfig.Holder.INSTANCE.getSpider(site).homeContent(true));
        return request(site, Collections.emptyMap());
    }

    public static Flag parse(SiteBean site, String json) {
        // Empty text, or JSON that Gson reads as null, yields a fresh Flag rather than null, so
        // callers never get null.
        Flag flag = TextUtils.isEmpty(json) ? null : App.gson().fromJson(json, Flag.class);
        if (flag == null) return new Flag();
        for (VodInfo vod : flag.getList()) vod.setSite(site);
        return flag;
    }
}
