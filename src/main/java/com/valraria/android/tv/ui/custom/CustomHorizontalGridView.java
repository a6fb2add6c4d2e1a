package com.valraria.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.HorizontalGridView;

/**
 * A horizontal leanback grid that the layouts place.
 */
public class CustomHorizontalGridView extends HorizontalGridView {
    /**
     * Only the (Context, AttributeSet) constructor exists, and it is the one layout inflation
     * calls.
     */
    public CustomHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
