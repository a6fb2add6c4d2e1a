/*
 * Checks the offsets SpaceItemDecoration gives each child, both for a 3-column grid and for a
 * horizontal row. list() builds a RecyclerView with plain 50×50 items and lays it out at 1000×1000
 * so the children exist. offsets() then asks the decoration for one child's Rect.
 */
package com.valraria.android.tv.ui.custom;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpaceItemDecorationTest {
    private RecyclerView list(RecyclerView.LayoutManager manager, int count) {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        view.setLayoutManager(manager);
        view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(50, 50));
                return new RecyclerView.ViewHolder(item) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        // Measuring and laying out attach the children; without this step getChildAt would return
        // null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1000);
        return view;
    }

    private Rect offsets(SpaceItemDecoration decoration, RecyclerView view, int position) {
        Rect rect = new Rect();
        // position is a child index, which matches the adapter position because every item fits in
        // the 1000×1000 area.
        decoration.getItemOffsets(rect, view.getChildAt(position), view, new RecyclerView.State());
        return rect;
    }

    @Test
    public void gridSplitsSpacingBetweenColumnsAndTopsLaterRows() {
        RecyclerView view = list(new GridLayoutManager(RuntimeEnvironment.getApplication(), 3), 6);
        // With spacing 12 over 3 columns, each item gets 8 px of horizontal offset in total. The
        // expected left offsets fit column × 12 / 3, giving 0, 4 and 8. The right offsets fit 12 −
        // (column + 1) × 12 / 3, giving 8, 4 and 0, so each gap between columns adds up to 12.
        SpaceItemDecoration decoration = new SpaceItemDecoration(3, 12);
        assertEquals(new Rect(0, 0, 8, 0), offsets(decoration, view, 0));
        assertEquals(new Rect(4, 0, 4, 0), offsets(decoration, view, 1));
        assertEquals(new Rect(8, 0, 0, 0), offsets(decoration, view, 2));
        // Position 3 starts the second row, so it gets 12 on top, while first-row items get none.
        assertEquals(new Rect(0, 12, 8, 0), offsets(decoration, view, 3));
    }

    @Test
    public void rowLeavesOuterEdgesBare() {
        RecyclerView view = list(new LinearLayoutManager(RuntimeEnvironment.getApplication(), RecyclerView.HORIZONTAL, false), 3);
        // Spacing 8 is split in half: each inner edge gets 4, and the first item's left and the
        // last item's right get 0.
        SpaceItemDecoration decoration = new SpaceItemDecoration(8);
        assertEquals(new Rect(0, 0, 4, 0), offsets(decoration, view, 0));
        assertEquals(new Rect(4, 0, 4, 0), offsets(decoration, view, 1));
        assertEquals(new Rect(4, 0, 0, 0), offsets(decoration, view, 2));
    }
}
