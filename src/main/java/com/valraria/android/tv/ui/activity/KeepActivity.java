/*
 * Lists the saved favourites as VodListActivity rows, one per FavoriteVod record, with the site
 * name as the subtitle and the site key and vod id carried so a row can reopen its video.
 */
package com.valraria.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import unnamed.FavoriteVod;

/**
 * The favourites.
 */
public class KeepActivity extends VodListActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, KeepActivity.class));
    }

    @Override
    protected String titleText() {
        return "我的收藏";
    }

    @Override
    protected List<Row> load() {
        List<Row> rows = new ArrayList<>();
        for (FavoriteVod vod : FavoriteVod.getAll()) rows.add(new Row(vod.getVodName(), vod.getSiteName(), vod.getSiteKey(), vod.getVodId(), vod.getVodPic()));
        return rows;
    }
}
