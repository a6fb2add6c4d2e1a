/*
 * Chips for a list of qualities with one of them marked. setItems replaces both the list and the
 * mark, and a click moves the mark and reports the item to the listener.
 */
package com.valraria.android.tv.ui.adapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.Quality;

/**
 * The chosen episode's playable urls; the playing one is marked.
 */
public class QualityAdapter extends ChipAdapter<Quality> {
    public interface OnClickListener {
        void onItemClick(Quality item);
    }

    private final OnClickListener listener;
    private Quality activated;

    public QualityAdapter(OnClickListener listener) {
        super(new ArrayList<>());
        this.listener = listener;
    }

    public void setItems(List<Quality> items, Quality activated) {
        this.items.clear();
        this.items.addAll(items);
        this.activated = activated;
        notifyDataSetChanged();
    }

    @Override
    protected String text(Quality item) {
        return item.getName();
    }

    @Override
    protected boolean activated(Quality item) {
        // This compares by identity, so the mark shows only when activated is the very object held
        // in the list.
        return item == activated;
    }

    @Override
    protected void onClick(Quality item, int position) {
        activated = item;
        // Every chip is redrawn so the old mark clears as the new one appears.
        notifyDataSetChanged();
        listener.onItemClick(item);
    }
}
