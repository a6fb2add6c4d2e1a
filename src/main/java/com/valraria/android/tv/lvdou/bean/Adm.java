/*
 * Plain data holders for the admin config response: a status code and message around a payload of
 * an app field, home config entries, notices and site settings. Nothing here validates input or
 * sets defaults, so a field absent from the response stays null or zero. HomeActivity and
 * ServiceActivity read the notices and site settings through HawkAdm rather than from this class
 * directly.
 */
package com.valraria.android.tv.lvdou.bean;

import java.util.List;

/**
 * The admin config as the server answers it.
 */
public class Adm {
    public int code;
    public String msg;
    public DataBean data;

    /**
     * The payload; its lists and site settings may be null when the response leaves them out.
     */
    public static class DataBean {
        public String app_e;
        public List<HomeConfigBean> home_config;
        public List<NoticeListBean> notice_list;
        public SiteConfigBean site_config;

        /**
         * Fields are private and have getters but no setters, so once built an entry can only be
         * read.
         */
        public static class HomeConfigBean {
            private int id;
            private String title;
            private String subtitle;
            private String blurbcontent;
            private String coverimage;
            private String parameter;
            private String logo_text;
            private String logo_image;
            private String logo_icon;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getBlurbcontent() {
                return blurbcontent;
            }

            public String getCoverimage() {
                return coverimage;
            }

            public String getParameter() {
                return parameter;
            }

            public String getLogo_text() {
                return logo_text;
            }

            public String getLogo_image() {
                return logo_image;
            }

            public String getLogo_icon() {
                return logo_icon;
            }
        }

        /**
         * HomeActivity joins title and content with a full-width colon into one ticker line, so a
         * title "A" with content "B" shows as "A：B".
         */
        public static class NoticeListBean {
            public String title;
            public String content;
        }

        /**
         * HomeActivity loads its site config from config_url and falls back to the config.json api
         * when it is null or empty; ServiceActivity shows service, with a placeholder when it is
         * empty.
         */
        public static class SiteConfigBean {
            public String encryption_prefix;
            public String service;
            public String config_url;
        }
    }
}
