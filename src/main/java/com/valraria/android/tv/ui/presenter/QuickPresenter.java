/*
 * Text chips for videos that show each video's name and hand a clicked video to the listener.
 */
package com.valraria.android.tv.ui.presenter;

import unnamed.VodInfo;

/**
 * The video page's vod chips.
 */
public class QuickPresenter extends TextPresenter<VodInfo> {
    public interface OnClickListener {
        void onItemClick(VodInfo item);
    }

    private final OnClickListener listener;

    public QuickPresenter(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String text(VodInfo item) {
        return item.getVodName();
    }

    @Override
    protected void onClick(VodInfo item) {
        listener.onItemClick(item);
    }
}
