/*
 * Room database for favourites and history, built once per process as tv.db on the first get().
 * Main-thread queries are allowed, so DAO calls may run on the UI thread.
 */
package com.valraria.android.tv.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.valraria.android.tv.App;

import unnamed.FavoriteVod;
import unnamed.SourceLoader;

@Database(entities = {FavoriteVod.class, SourceLoader.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase instance;

    // Synchronized, so two threads racing on the first call cannot build two instances.
    public static synchronized AppDatabase get() {
        if (instance == null) instance = Room.databaseBuilder(App.get(), AppDatabase.class, "tv.db").allowMainThreadQueries().build();
        return instance;
    }

    public abstract FavoriteVodDao getFavoriteVodDao();

    public abstract HistoryDao getHistoryDao();
}
