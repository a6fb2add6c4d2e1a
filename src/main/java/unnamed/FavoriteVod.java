/*
 * A Room entity and Gson model for one favorited video, keyed by a composite string that joins a
 * site key and a video id. Static helpers read every row through the app database's favorite DAO,
 * parse a JSON array into a list, and remap category ids against a category list, posting a
 * refresh event afterwards. Instance methods split the key into its parts and write the current
 * category id back to the stored row.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.valraria.android.tv.App;
import com.valraria.android.tv.db.AppDatabase;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Entity
public final class FavoriteVod {

    @PrimaryKey
    @NonNull
    @SerializedName("key")
    private String key;

    @SerializedName("siteName")
    private String siteName;

    @SerializedName("vodName")
    private String vodName;

    @SerializedName("vodPic")
    private String vodPic;

    @SerializedName("createTime")
    private long createTime;

    @SerializedName("type")
    private int type;

    @SerializedName("cid")
    private int cid;

    /**
     * For each favorite, every category whose id equals the favorite's cid swaps that cid for the
     * id CategoryInfo.find returns for the category with index 0, and the row is updated
     * immediately. The inner loop keeps going after a match, so the new cid is also compared with
     * the remaining categories. One RefreshEvent(5) is posted after both loops, even when either
     * list is empty or nothing matched.
     */
    public static void migrateCids(List<CategoryInfo> list, List<FavoriteVod> list2) {
        for (FavoriteVod favoriteVod : list2) {
            for (CategoryInfo categoryInfo : list) {
                if (favoriteVod.cid == categoryInfo.getId()) {
                    favoriteVod.cid = CategoryInfo.find(categoryInfo, 0).getId();
                    AppDatabase.get().getFavoriteVodDao().update(favoriteVod);
                }
            }
        }
        EventBus.getDefault().post(new RefreshEvent(5));
    }

    /**
     * Gson yields null for null or empty input, which becomes an immutable empty list here.
     * Malformed JSON throws from fromJson and is not caught.
     */
    public static List<FavoriteVod> fromJsonList(String json) {
        List<FavoriteVod> favoriteVods = App.gson().fromJson(json, new TypeToken<List<FavoriteVod>>() {
        }.getType());
        if (favoriteVods == null) {
            return Collections.emptyList();
        }
        return favoriteVods;
    }

    /**
     * Writes only the cid column of the row whose key matches this object, and returns this so the
     * call can be chained.
     */
    public final FavoriteVod updateCid() {
        AppDatabase.get().getFavoriteVodDao().updateCid(this.cid, this.key);
        return this;
    }

    // The key has the form "siteKey@@@vodId".
    public final String getSiteKey() {
        // With no separator in the key, index 0 is the whole key.
        return this.key.split("@@@")[0];
    }

    public final String getVodId() {
        // Example: "abc@@@123" gives "123", while "a@@@b@@@c" gives only "b". A key without the
        // separator splits into one part, so index 1 throws ArrayIndexOutOfBoundsException.
        return this.key.split("@@@")[1];
    }

    public static List<FavoriteVod> getAll() {
        return AppDatabase.get().getFavoriteVodDao().getAll();
    }

    public final int getCid() {
        return this.cid;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    @NonNull
    public final String getKey() {
        return this.key;
    }

    public final String getSiteName() {
        return this.siteName;
    }

    /**
     * Returns the same type field as getType.
     */
    public final int getType2() {
        return this.type;
    }

    public final int getType() {
        return this.type;
    }

    public final String getVodName() {
        return this.vodName;
    }

    public final String getVodPic() {
        return this.vodPic;
    }

    public final void setCid(int cid) {
        this.cid = cid;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setKey(@NonNull String key) {
        this.key = key;
    }

    public final void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public final void setVodPic(String vodPic) {
        this.vodPic = vodPic;
    }
}
