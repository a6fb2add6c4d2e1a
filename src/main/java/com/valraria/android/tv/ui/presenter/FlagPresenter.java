/*
 * Text chips for play sources that show each source's flag text and forward clicks. The one
 * activated source is held here, not in the items.
 */
package com.valraria.android.tv.ui.presenter;

import unnamed.Flag;

/**
 * The video page's flag chips.
 */
public class FlagPresenter extends TextPresenter<Flag> {
    public interface OnClickListener {
        void onItemClick(Flag item);
    }

    private final OnClickListener listener;

    public FlagPresenter(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Compared by identity. A change only shows once the chips are bound again.
     */
    private Flag activated;

    public void setActivated(Flag flag) {
        this.activated = flag;
    }

    @Override
    protected boolean activated(Flag item) {
        return item == activated;
    }

    @Override
    protected String text(Flag item) {
        return item.getFlag();
    }

    @Override
    protected void onClick(Flag item) {
        listener.onItemClick(item);
    }
}
