// Stand-in for the catvod spider library's Spider (not served): the base of a site's spider.
package com.github.catvod.crawler;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * A site's spider: answers the home page, a category page, a detail and a search as JSON text in
 * the CMS shape. The base answers nothing.
 */
public class Spider {
    public void init(Context context, String extend) {
    }

    public String homeContent(boolean filter) throws Exception {
        return "";
    }

    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) throws Exception {
        return "";
    }

    public String detailContent(List<String> ids) throws Exception {
        return "";
    }

    public String searchContent(String key, boolean quick) throws Exception {
        return "";
    }
}
