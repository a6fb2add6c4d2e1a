/*
 * A Room entity for the history table whose primary key joins a site key and a video id with
 * "@@@", which the getters split apart again. The five @Ignore fields are kept only in memory and
 * are never stored in the database. getAll reads every row through the app database's history DAO.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.valraria.android.tv.db.AppDatabase;

import java.util.List;

/**
 * A history row (keyed "siteKey@@@vodId"); the home screen also uses it for a tile of the admin
 * config (image, parameter, title, subtitle, content), which is not stored.
 */
@Entity(tableName = "history")
public class SourceLoader {
    /**
     * Defaults to "" so the non-null primary key holds before a key is assigned.
     */
    @PrimaryKey
    @NonNull
    public String key = "";
    public String vodName;
    public String vodPic;
    public String vodRemarks;
    public long createTime;
    @Ignore
    private String image;
    @Ignore
    private String parameter;
    @Ignore
    private String title;
    @Ignore
    private String subtitle;
    @Ignore
    private String content;

    /** The history, newest first. */
    public static List<SourceLoader> getAll() {
        return AppDatabase.get().getHistoryDao().getAll();
    }

    public String getSiteKey() {
        // A key without "@@@" comes back whole, since split yields one part; for example
        // "demo@@@42" gives "demo".
        return key.split("@@@")[0];
    }

    public String getVodId() {
        String[] parts = key.split("@@@");
        // "demo" alone has no second part, so the id is ""; a key such as "a@@@b@@@c" keeps only
        // "b".
        return parts.length > 1 ? parts[1] : "";
    }

    public String getVodName() {
        return vodName;
    }

    public String getVodPic() {
        return vodPic;
    }

    public String getVodRemarks() {
        return vodRemarks;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
