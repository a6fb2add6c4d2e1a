/*
 * History chips that show each entry's video name. One delete flag is shared by every chip, so the
 * whole row switches modes together and the owner must rebind the chips after setDelete. Delete
 * mode adds a cross prefix, and a click then deletes the entry instead of opening it.
 */
package com.valraria.android.tv.ui.presenter;

import androidx.annotation.NonNull;

import unnamed.SourceLoader;

/**
 * The history chips. A long press turns delete mode on; in delete mode a click deletes the row.
 */
public class HistoryPresenter extends TextPresenter<SourceLoader> {
    public interface OnClickListener {
        void onItemClick(SourceLoader item);

        void onItemDelete(SourceLoader item);

        void onDeleteMode();
    }

    private final OnClickListener listener;
    private boolean delete;

    public HistoryPresenter(OnClickListener listener) {
        this.listener = listener;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    @Override
    protected String text(SourceLoader item) {
        // The prefix only changes when a chip is bound, which is why the owner notifies the
        // adapter after changing the mode.
        return (delete ? "✕ " : "") + item.getVodName();
    }

    @Override
    protected void onClick(SourceLoader item) {
        if (delete) listener.onItemDelete(item);
        else listener.onItemClick(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, Object item) {
        super.onBindViewHolder(holder, item);
        // Set on every bind so that recycled chips keep the long-press action. Returning true
        // stops the long press from also counting as a click.
        holder.view.setOnLongClickListener(v -> {
            listener.onDeleteMode();
            return true;
        });
    }
}
