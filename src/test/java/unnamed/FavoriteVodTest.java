/*
 * Tests FavoriteVod against AppDatabase, which is cleared before each test, with rows added
 * through FavoritesHelper.insert. The test object registers on the default EventBus only around
 * migrateCids, so events collects just the RefreshEvents that call posts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valraria.android.tv.FavoritesHelper;
import com.valraria.android.tv.db.AppDatabase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteVodTest {
    /**
     * Filled by onRefresh only while this instance is registered on the bus.
     */
    private final List<RefreshEvent> events = new ArrayList<>();

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        events.add(event);
    }

    @Before
    public void clear() {
        AppDatabase.get().clearAllTables();
    }

    @Test
    public void migrateCidsMovesSubcategoriesToTheirRootAndSaves() {
        FavoritesHelper.insert("demo@@@101", "星河漫游", 12);
        FavoritesHelper.insert("demo@@@102", "山城往事", 7);
        // Category 12 has root 1, so favourite 101 with cid 12 must move to 1. Favourite 102 with
        // cid 7 is not in the list and keeps 7. Exactly one refresh event of type 5 must be
        // posted.
        CategoryInfo root = new CategoryInfo(1, null);
        CategoryInfo sub = new CategoryInfo(12, root);
        EventBus.getDefault().register(this);
        try {
            FavoriteVod.migrateCids(Arrays.asList(sub), FavoriteVod.getAll());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        for (FavoriteVod vod : FavoriteVod.getAll()) assertEquals(vod.getVodId().equals("101") ? 1 : 7, vod.getCid());
        assertEquals(1, events.size());
        assertEquals(5, events.get(0).type);
    }

    @Test
    public void updateCidWritesOnlyTheCid() {
        FavoritesHelper.insert("demo@@@103", "海边的信", 3);
        FavoriteVod vod = FavoriteVod.getAll().get(0);
        vod.setCid(9);
        // The name is changed as well, to prove that updateCid stores the cid and leaves the
        // stored name as it was.
        vod.setVodName("changed");
        vod.updateCid();
        FavoriteVod stored = FavoriteVod.getAll().get(0);
        assertEquals(9, stored.getCid());
        assertEquals("海边的信", stored.getVodName());
        assertEquals("demo", stored.getSiteKey());
    }

    @Test
    public void emptyJsonGivesAnEmptyList() {
        // An empty string must give an empty list, not null or an exception.
        assertTrue(FavoriteVod.fromJsonList("").isEmpty());
        assertEquals("demo@@@1", FavoriteVod.fromJsonList("[{\"key\":\"demo@@@1\",\"vodName\":\"a\"}]").get(0).getKey());
    }
}
