package com.github.catvod.spider;

import com.github.catvod.crawler.Spider;

import java.util.HashMap;

/** A spider that the app holds by class name, for the spider site tests. */
public class Demo extends Spider {
    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        // Echoes its input: tid "1" and page "2" give vod_id "1-2" and name "spider 1".
        return "{\"list\":[{\"vod_id\":\"" + tid + "-" + pg + "\",\"vod_name\":\"spider " + tid + "\"}]}";
    }
}
