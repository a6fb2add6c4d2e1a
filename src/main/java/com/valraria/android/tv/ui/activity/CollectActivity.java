/*
 * Searches every searchable site for the intent's keyword and turns each hit into a row for the
 * VodListActivity base. Type 3 sites are queried through their spider's searchContent and the
 * result is parsed by RecommendViewModel. Other sites get a request with the keyword under "wd". A
 * site that throws is skipped silently, so the list holds whatever the other sites returned.
 */
package com.valraria.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Flag;
import unnamed.RecommendViewModel;
import unnamed.SiteBean;
import unnamed.SiteConfig;
import unnamed.VodInfo;

/**
 * Searches every searchable site for a keyword and lists what they find.
 */
public class CollectActivity extends VodListActivity {
    public static void start(Activity activity, String keyword) {
        activity.startActivity(new Intent(activity, CollectActivity.class).putExtra("keyword", keyword));
    }

    private String keyword() {
        String keyword = getIntent().getStringExtra("keyword");
        // A missing extra becomes an empty string, so the title and the queries never see null.
        return keyword == null ? "" : keyword;
    }

    @Override
    protected String titleText() {
        return "搜索：" + keyword();
    }

    @Override
    protected List<Row> load() {
        List<Row> rows = new ArrayList<>();
        // Sites are visited in config order, so rows come out grouped by site in that order.
        for (SiteBean site : SiteConfig.Holder.INSTANCE.getSites()) {
            if (!site.isSearchable()) continue;
            try {
                Flag result;
                if (site.getType() == 3) {
                    result = RecommendViewModel.parse(site, SiteConfig.Holder.INSTANCE.getSpider(site).searchContent(keyword(), false));
                } else {
                    Map<String, String> query = new HashMap<>();
                    query.put("wd", keyword());
                    result = RecommendViewModel.request(site, query);
                }
                for (VodInfo vod : result.getList()) rows.add(new Row(vod.getVodName(), site.getName(), site.getKey(), vod.getVodId(), vod.getVodPic()));
            } catch (Exception ignored) {
            }
        }
        return rows;
    }
}
