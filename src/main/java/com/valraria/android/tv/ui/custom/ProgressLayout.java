/*
 * Adds a spinner and an empty notice on top of the children declared in the layout, then switches
 * visibility so that only one of three states shows: the spinner, the notice, or the declared
 * content. All three public methods go through show, which walks every child on each call. The
 * constructor ends in the content state.
 */
package com.valraria.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows its own children (the content), a progress spinner, or an empty notice.
 */
public class ProgressLayout extends FrameLayout {
    private final ProgressBar progress;
    private final TextView empty;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        empty = new TextView(context);
        empty.setText("暂无内容");
        empty.setTextColor(0xFFFFFFFF);
        // These two are added in the constructor, so declared children that are inflated later
        // come after them and keep their own visibility until the next show call.
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(empty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showContent();
    }

    public void showProgress() {
        show(progress);
    }

    public void showEmpty() {
        show(empty);
    }

    public void showContent() {
        show(null);
    }

    /**
     * A null argument means content: every child except the spinner and the notice becomes
     * visible. Otherwise only the given view stays visible and every other child, content
     * included, becomes GONE.
     */
    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Identity comparison marks the two views this layout created, telling them apart from
            // the content children.
            boolean own = child == progress || child == empty;
            child.setVisibility(shown == null ? (own ? GONE : VISIBLE) : (child == shown ? VISIBLE : GONE));
        }
    }
}
