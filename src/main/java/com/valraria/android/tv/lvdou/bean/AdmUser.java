/*
 * Parses the admin API's signed-in user response with the app's shared Gson instance and turns any
 * parse failure into null. UserActivity displays the nested user info that HawkUser supplies.
 */
package com.valraria.android.tv.lvdou.bean;

import com.valraria.android.tv.App;

/**
 * A signed-in user as the admin api answers it.
 */
public class AdmUser {
    public int code;
    public String msg;
    public DataBean data;

    /**
     * Any exception during parsing returns null instead of throwing, so every caller has to
     * null-check the result.
     */
    public static AdmUser objectFromData(String json) {
        try {
            return App.gson().fromJson(json, AdmUser.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static class DataBean {
        public UserinfoBean userinfo;

        public static class UserinfoBean {
            public String token;
            public String username;
            public String nickname;
            /**
             * UserActivity multiplies this by 1000 before formatting, so it is in seconds, and a
             * value of zero or less shows no VIP line.
             */
            public long vip_endtime;
            public int score;
        }
    }
}
