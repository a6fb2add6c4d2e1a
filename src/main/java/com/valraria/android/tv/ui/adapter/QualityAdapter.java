package com.valraria.android.tv.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valraria.android.tv.R;
import com.valraria.android.tv.ui.presenter.TextPresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.Quality;

/**
 * The chosen episode's playable urls; the playing one is marked.
 */
public class QualityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnClickListener {
        void onItemClick(Quality item);
    }

    private final OnClickListener listener;
    private final List<Quality> items = new ArrayList<>();
    private Quality activated;

    public QualityAdapter(OnClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Quality> items, Quality activated) {
        this.items.clear();
        this.items.addAll(items);
        this.activated = activated;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = TextPresenter.chip(parent.getContext());
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Quality item = items.get(position);
        ((TextView) holder.itemView).setText(item.getName());
        holder.itemView.setActivated(item == activated);
        holder.itemView.setOnClickListener(v -> {
            activated = item;
            notifyDataSetChanged();
            listener.onItemClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
