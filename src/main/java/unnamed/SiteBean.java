/*
 * A config site read by Gson from JSON keys; its string getters return an empty string in place of
 * a missing value, so callers can compare and concatenate without null checks.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * One video site of the config: type 1 is a JSON CMS api, type 3 a spider.
 */
public class SiteBean {
    @SerializedName("key")
    private String key;
    @SerializedName("name")
    private String name;
    @SerializedName("api")
    private String api;
    @SerializedName("type")
    private int type;
    /**
     * Defaults to 1 when the key is absent, so such a site counts as searchable; any other number
     * makes it unsearchable.
     */
    @SerializedName("searchable")
    private int searchable = 1;
    @SerializedName("ext")
    private String ext;

    public String getKey() {
        return key == null ? "" : key;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getApi() {
        return api == null ? "" : api;
    }

    public int getType() {
        return type;
    }

    public String getExt() {
        return ext == null ? "" : ext;
    }

    public boolean isSearchable() {
        return searchable == 1;
    }

    /**
     * A site without a key, such as the one SiteConfig.getSite returns for an unknown key, counts
     * as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(key);
    }
}
