package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valraria.android.tv.App;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The video page's data: the detail (result), the chosen play source (flag) and that source once
 * its episode's url is resolved (player, with the url in `url`).
 */
public class VideoViewModel extends ViewModel {
    public final MutableLiveData<Flag> result = new MutableLiveData<>();
    public final MutableLiveData<Flag> flag = new MutableLiveData<>();
    public final MutableLiveData<Flag> player = new MutableLiveData<>();
    /**
     * Written by play before player is set, so an observer of player reads the url for that
     * source.
     */
    public volatile String url;

    public void detail(String key, String id) {
        App.execute(() -> {
            SiteBean site = SiteConfig.Holder.INSTANCE.getSite(key);
            Flag detail;
            try {
                if (site.getType() == 3) {
                    detail = RecommendViewModel.parse(site, SiteConfig.Holder.INSTANCE.getSpider(site).detailContent(Collections.singletonList(id)));
                } else {
                    Map<String, String> query = new HashMap<>();
                    query.put("ac", "detail");
                    query.put("ids", id);
                    detail = RecommendViewModel.request(site, query);
                }
            } catch (Exception e) {
                // Any failure posts an empty detail rather than null, so the page always gets a
                // value.
                detail = new Flag();
            }
            result.postValue(detail);
        });
    }

    /** Resolves the chosen episode's url through the url chain. */
    public void play(Flag source) {
        try {
            url = UrlHandlerChain.InstanceHolder.instance.resolveUrl(source);
        } catch (Exception e) {
            // On any chain failure the episode's raw url plays; this needs a chosen episode, or
            // this line throws.
            url = source.getEpisode().getUrl();
        }
        // setValue, not postValue: LiveData needs this call on the main thread, so play must be
        // called there.
        player.setValue(source);
    }
}
