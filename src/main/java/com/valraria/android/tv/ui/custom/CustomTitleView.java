package com.valraria.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.TextView;

/**
 * A title text that the layouts place.
 */
public class CustomTitleView extends TextView {
    /**
     * Only the constructor that layout inflation calls is declared.
     */
    public CustomTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
