/*
 * Text chips for parts that show each part's name and hand a clicked part to the listener.
 */
package com.valraria.android.tv.ui.presenter;

import unnamed.Part;

/**
 * The video page's part chips.
 */
public class PartPresenter extends TextPresenter<Part> {
    public interface OnClickListener {
        void onItemClick(Part item);
    }

    private final OnClickListener listener;

    public PartPresenter(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String text(Part item) {
        return item.getName();
    }

    @Override
    protected void onClick(Part item) {
        listener.onItemClick(item);
    }
}
