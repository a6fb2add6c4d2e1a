/*
 * Room access to FavoriteVod: every row with the newest createTime first, a whole-row update
 * matched by primary key, and setting cid on the row whose key matches.
 */
package com.valraria.android.tv.db;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import unnamed.FavoriteVod;

@Dao
public interface FavoriteVodDao {
    @Query("SELECT * FROM FavoriteVod ORDER BY createTime DESC")
    List<FavoriteVod> getAll();

    @Update
    void update(FavoriteVod item);

    @Query("UPDATE FavoriteVod SET cid = :cid WHERE `key` = :key")
    void updateCid(int cid, String key);
}
