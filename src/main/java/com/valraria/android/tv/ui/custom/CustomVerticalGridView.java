package com.valraria.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.VerticalGridView;

/**
 * A vertical leanback grid that the layouts place.
 */
public class CustomVerticalGridView extends VerticalGridView {
    /**
     * Only the (Context, AttributeSet) constructor exists, and it is the one layout inflation
     * calls.
     */
    public CustomVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
