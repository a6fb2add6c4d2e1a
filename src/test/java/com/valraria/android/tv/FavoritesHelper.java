package com.valraria.android.tv;

import com.valraria.android.tv.db.AppDatabase;

/** Test helper: a favourite put in the database as the app would store it. */
public final class FavoritesHelper {
    public static void insert(String key, String name, int cid) {
        // Raw SQL with bound arguments; INSERT OR REPLACE lets a test reuse a key to overwrite its
        // row.
        AppDatabase.get().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO FavoriteVod (`key`, siteName, vodName, vodPic, createTime, type, cid) VALUES (?, ?, ?, ?, ?, ?, ?)",
                new Object[]{key, "演示站", name, "", System.currentTimeMillis(), 0, cid});
    }
}
