/*
 * A video record read by Gson from CMS api JSON keys; getFlags turns its play fields into play
 * sources with their episodes. The linked site is transient, so Gson skips it, while siteKey is
 * stored; getSiteKey prefers the linked site's key and falls back to the stored one.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A video of a site, as the CMS api lists it; a detail also has its play sources.
 */
public class VodInfo {
    @SerializedName("vod_id")
    private String vodId;
    @SerializedName("vod_name")
    private String vodName;
    @SerializedName("vod_pic")
    private String vodPic;
    @SerializedName("vod_remarks")
    private String vodRemarks;
    @SerializedName("vod_content")
    private String vodContent;
    @SerializedName("vod_play_from")
    private String vodPlayFrom;
    @SerializedName("vod_play_url")
    private String vodPlayUrl;
    private String siteKey;
    private transient SiteBean site;

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getVodName() {
        return vodName;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public String getVodPic() {
        return vodPic;
    }

    public void setVodPic(String vodPic) {
        this.vodPic = vodPic;
    }

    public String getVodRemarks() {
        return vodRemarks;
    }

    public String getVodContent() {
        return vodContent;
    }

    public String getSiteKey() {
        return site != null ? site.getKey() : siteKey;
    }

    public void setSiteKey(String siteKey) {
        this.siteKey = siteKey;
    }

    public void setSite(SiteBean site) {
        this.site = site;
        // Copies the key as well, so getSiteKey still has a value once the transient site is gone.
        this.siteKey = site.getKey();
    }

    /**
     * The play sources: vod_play_from names them with "$$$" between, vod_play_url gives each
     * source's episodes as "name$url" joined by "#", the sources again split by "$$$".
     */
    public List<Flag> getFlags() {
        List<Flag> flags = new ArrayList<>();
        // Either field missing gives an empty list rather than a partial one.
        if (TextUtils.isEmpty(vodPlayFrom) || TextUtils.isEmpty(vodPlayUrl)) return flags;
        String[] names = vodPlayFrom.split("\\$\\$\\$");
        String[] urls = vodPlayUrl.split("\\$\\$\\$");
        // Names and url groups pair by index, and any surplus on either side is dropped; two names
        // and three groups give two sources.
        for (int i = 0; i < names.length && i < urls.length; i++) {
            List<Episode> episodes = new ArrayList<>();
            for (String item : urls[i].split("#")) {
                if (item.isEmpty()) continue;
                String[] parts = item.split("\\$", 2);
                // An item without "$" is all url and is named by its position, so the third kept
                // item becomes "3"; blank items from "##" are skipped first and don't count.
                episodes.add(parts.length == 2 ? new Episode(parts[0], parts[1]) : new Episode(String.valueOf(episodes.size() + 1), parts[0]));
            }
            flags.add(new Flag(names[i], episodes));
        }
        return flags;
    }
}
