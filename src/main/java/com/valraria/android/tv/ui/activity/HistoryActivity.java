/*
 * Lists the stored watch history as VodListActivity rows, one per SourceLoader record, in the
 * order SourceLoader.getAll returns them. Each row carries the site key and vod id needed to
 * reopen the video.
 */
package com.valraria.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import unnamed.SourceLoader;

/**
 * The watch history, newest first.
 */
public class HistoryActivity extends VodListActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HistoryActivity.class));
    }

    @Override
    protected String titleText() {
        return "观看历史";
    }

    @Override
    protected List<Row> load() {
        List<Row> rows = new ArrayList<>();
        // The remark in the subtitle slot is the episode name that VideoActivity.saveHistory
        // stores in vodRemarks.
        for (SourceLoader item : SourceLoader.getAll()) rows.add(new Row(item.getVodName(), item.getVodRemarks(), item.getSiteKey(), item.getVodId(), item.getVodPic()));
        return rows;
    }
}
