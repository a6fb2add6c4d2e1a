package com.valraria.android.tv.ui.presenter;

/**
 * The video page's parse chips: text chips as the function row's.
 */
public class ParsePresenter extends FuncPresenter {
    /**
     * An empty subtype, so a listener for parse chips is a separate type from the function row's.
     */
    public interface OnClickListener extends FuncPresenter.OnClickListener {
    }

    public ParsePresenter(OnClickListener listener) {
        super(listener);
    }
}
