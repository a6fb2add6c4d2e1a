// Stand-in for the MarqueeView library view (not served): a ViewFlipper that shows the given
// texts one after another.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startWithList(List<? extends CharSequence> texts) {
        removeAllViews();
        for (CharSequence text : texts) {
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setTextColor(Color.WHITE);
            view.setSingleLine(true);
            addView(view);
        }
        setFlipInterval(3000);
        if (texts.size() > 1) startFlipping();
    }
}
