/*
 * Adds spacing between RecyclerView items in one of two modes: with spanCount -1 it splits each
 * gap between neighbours in one row, otherwise it spreads the gap across grid columns and between
 * rows.
 */
package com.valraria.android.tv.ui.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DisplayUtil;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;

    public SpaceItemDecoration(int spanCount, int i) {
        this.spanCount = spanCount;
        // Spacing is given in dp and stored in pixels.
        this.spacing = DisplayUtil.dpToPx(i);
    }

    public SpaceItemDecoration(int i) {
        this(-1, i);
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int i;
        int i2;
        // Unknown positions (below 0) and any spanCount of 0 or below other than -1 get no
        // offsets.
        if (childAdapterPosition < 0 || this.spanCount != -1) {
            if (childAdapterPosition >= 0) {
                i = this.spanCount;
                if (i > 0) {
                    int i3 = childAdapterPosition % i;
                    // Each column takes a share of the gap so columns stay equal in width; e.g.
                    // spacing 12 and span 3 give left/right 0/8, 4/4 and 8/0, so each gap between
                    // columns is 12.
                    rect.left = (this.spacing * i3) / i;
                    rect.right = this.spacing - (((i3 + 1) * this.spacing) / i);
                    // Only rows after the first get a top gap; bottom is left as passed in.
                    if (childAdapterPosition >= i) {
                        rect.top = this.spacing;
                        return;
                    }
                    return;
                }
            }
            rect.left = 0;
            rect.right = 0;
            rect.top = 0;
            rect.bottom = 0;
            return;
        }
        // Outer edges get nothing and inner gaps are split in half, e.g. spacing 12 gives 6 on
        // each side of every gap.
        i = childAdapterPosition == 0 ? 0 : this.spacing / 2;
        rect.left = i;
        if (childAdapterPosition == recyclerView.getAdapter().getItemCount() - 1) {
            i2 = 0;
        } else {
            i2 = this.spacing / 2;
        }
        rect.right = i2;
    }
}
