/*
 * Text chips for episodes that show each episode's name, hand a clicked episode to the listener,
 * and highlight the episode whose activated flag is set.
 */
package com.valraria.android.tv.ui.presenter;

import unnamed.Episode;

/**
 * The video page's episode chips.
 */
public class EpisodePresenter extends TextPresenter<Episode> {
    public interface OnClickListener {
        void onItemClick(Episode item);
    }

    private final OnClickListener listener;

    public EpisodePresenter(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean activated(Episode item) {
        return item.isActivated();
    }

    @Override
    protected String text(Episode item) {
        return item.getName();
    }

    @Override
    protected void onClick(Episode item) {
        listener.onItemClick(item);
    }
}
