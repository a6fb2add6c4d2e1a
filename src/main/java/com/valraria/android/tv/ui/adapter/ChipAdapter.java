/*
 * Base adapter for lists of text chips. Subclasses give each item's text, an optional activated
 * state and a click action, and the adapter binds them onto chip views made by TextPresenter.
 */
package com.valraria.android.tv.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valraria.android.tv.ui.presenter.TextPresenter;

import java.util.List;

/**
 * A list of text chips: each shows its item's text and hands the item on when clicked.
 */
public abstract class ChipAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final List<T> items;

    protected ChipAdapter(List<T> items) {
        // The list is kept by reference, so whoever changes it must notify the adapter.
        this.items = items;
    }

    protected abstract String text(T item);

    protected boolean activated(T item) {
        return false;
    }

    protected abstract void onClick(T item, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(TextPresenter.chip(parent.getContext())) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding casts the item view to TextView, so the chip view has to be one.
        T item = items.get(position);
        ((TextView) holder.itemView).setText(text(item));
        holder.itemView.setActivated(activated(item));
        // The item is captured at bind time, but the position is read at click time and may be
        // RecyclerView.NO_POSITION once the item has gone.
        holder.itemView.setOnClickListener(v -> onClick(item, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
