/*
 * Room access to SourceLoader rows in the history table: the newest createTime first, an insert
 * that replaces any row with the same primary key, and a delete by primary key.
 */
package com.valraria.android.tv.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import unnamed.SourceLoader;

@Dao
public interface HistoryDao {
    @Query("SELECT * FROM history ORDER BY createTime DESC")
    List<SourceLoader> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SourceLoader item);

    @Delete
    void delete(SourceLoader item);
}
