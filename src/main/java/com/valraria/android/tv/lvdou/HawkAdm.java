/*
 * Keeps the admin config in Hawk as decoded JSON text under adm_data and parses it again on every
 * read. Each getter falls back to an empty bean or list when nothing is stored, the text fails to
 * parse or the part is absent, so callers never get null. load fetches the config with the app id,
 * the version name and the md5 of the two, and stores only answers with code 1 and data.
 */
package com.valraria.android.tv.lvdou;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.hawk.Hawk;
import com.valraria.android.tv.App;
import com.valraria.android.tv.lvdou.bean.Adm;

import java.util.ArrayList;
import java.util.List;

/**
 * The admin config: fetched from the server, kept in Hawk, read by the home screens.
 */
public class HawkAdm {
    public static final String ADM_DATA = "adm_data";

    public static Adm.DataBean getData() {
        Adm adm = null;
        try {
            // With nothing stored, "" parses to null, which gives an empty DataBean below.
            adm = App.gson().fromJson(Hawk.get(ADM_DATA, ""), Adm.class);
        } catch (Exception ignored) {
        }
        return adm == null || adm.data == null ? new Adm.DataBean() : adm.data;
    }

    public static List<Adm.DataBean.HomeConfigBean> getHomeConfig() {
        List<Adm.DataBean.HomeConfigBean> list = getData().home_config;
        // The empty list is a new object each call, so adding to it stores nothing.
        return list == null ? new ArrayList<>() : list;
    }

    public static List<Adm.DataBean.NoticeListBean> getNoticeList() {
        List<Adm.DataBean.NoticeListBean> list = getData().notice_list;
        return list == null ? new ArrayList<>() : list;
    }

    public static Adm.DataBean.SiteConfigBean getSiteConfig() {
        Adm.DataBean.SiteConfigBean config = getData().site_config;
        return config == null ? new Adm.DataBean.SiteConfigBean() : config;
    }

    /**
     * Asks the server for the admin config; a valid answer is stored, with its app_e switch.
     */
    public static void load(Runnable done) {
        OkGo.<String>get(Utils.getApi("api/admin/config"))
                .params("app_id", Utils.getAppId())
                .params("apk_mark", Utils.getAppMark())
                .params("sign", Utils.dataSign(Utils.getAppId() + Utils.getAppMark()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = Utils.dataDecryption(response.body(), "admin/config", false);
                        try {
                            Adm adm = App.gson().fromJson(body, Adm.class);
                            // A body that fails to parse or has a code other than 1 leaves the
                            // stored config as it was.
                            if (adm != null && adm.code == 1 && adm.data != null) {
                                Hawk.put(ADM_DATA, body);
                                Hawk.put("app_e", adm.data.app_e == null ? "false" : adm.data.app_e);
                            }
                        } catch (Exception ignored) {
                        }
                        // done runs whether or not the answer was stored, and also on error, so
                        // callers go on with the old or the empty config.
                        done.run();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        done.run();
                    }
                });
    }
}
