package com.valraria.android.tv.lvdou.callback;

/**
 * The admin api's text callback, on OkGo's.
 */
public abstract class StringCallback extends com.lzy.okgo.callback.StringCallback {
}
