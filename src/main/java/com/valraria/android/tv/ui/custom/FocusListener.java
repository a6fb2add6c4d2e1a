/*
 * Sends focus changes to one of two static handlers chosen by a fixed type code; the two shared
 * instances let many views reuse one listener each.
 */
package com.valraria.android.tv.ui.custom;

import android.view.View;

public final class FocusListener implements View.OnFocusChangeListener {

    public static final FocusListener defaultFocus = new FocusListener(1);
    public static final FocusListener simpleCityFocus = new FocusListener(0);

    public final int type;

    public FocusListener(int type) {
        this.type = type;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Type 0 goes to the simple city adapter; every other value, including defaultFocus's 1,
        // goes to onViewFocusChange.
        switch (type) {
            case 0:
                MiniWeatherManager.SimpleCityAdapter.onItemFocusChange(view, hasFocus);
                return;
            default:
                MiniWeatherManager.onViewFocusChange(view, hasFocus);
        }
    }
}
