package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A site's answer (its categories and videos), and a play source of a detail (its name, its
 * episodes, the chosen one and the url type that the chain gave it).
 */
public class Flag {
    @SerializedName("class")
    private List<TypeItem> types;
    @SerializedName("list")
    private List<VodInfo> list;
    /**
     * These transient fields are set in code; Gson neither reads nor writes them.
     */
    private transient String flag;
    private transient List<Episode> episodes;
    private transient Episode episode;
    private transient int type;

    public Flag() {
    }

    public Flag(String flag, List<Episode> episodes) {
        this.flag = flag;
        this.episodes = episodes;
    }

    public List<TypeItem> getTypes() {
        // A missing "class" array gives a new empty list on every call, so adding to it stores
        // nothing.
        return types == null ? new ArrayList<>() : types;
    }

    public List<TypeItem> getTypeItems() {
        return getTypes();
    }

    public List<VodInfo> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public String getFlag() {
        return flag;
    }

    public List<Episode> getEpisodes() {
        return episodes == null ? new ArrayList<>() : episodes;
    }

    public Episode getEpisode() {
        return episode;
    }

    /** Makes this episode the chosen one. */
    public void setEpisode(Episode episode) {
        // Compared by identity, so an equal-looking episode from another list clears every flag
        // here; null clears them all.
        for (Episode item : getEpisodes()) item.setActivated(item == episode);
        this.episode = episode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
