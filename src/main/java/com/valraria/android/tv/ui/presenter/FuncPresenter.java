/*
 * Text chips whose item is its own label; a click hands the same string to the listener, which on
 * the home maps it to a function index.
 */
package com.valraria.android.tv.ui.presenter;

/**
 * The classic home's function chips (search, live, history...).
 */
public class FuncPresenter extends TextPresenter<String> {
    public interface OnClickListener {
        void onItemClick(String item);
    }

    private final OnClickListener listener;

    public FuncPresenter(OnClickListener listener) {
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
