package com.valraria.android.tv.ui.presenter;

/**
 * The video page's parse chips.
 */
public class ParsePresenter extends TextPresenter<String> {
    public interface OnClickListener {
        void onItemClick(String item);
    }

    private final OnClickListener listener;

    public ParsePresenter(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String text(String item) {
        return item;
    }

    @Override
    protected void onClick(String item) {
        listener.onItemClick(item);
    }
}
