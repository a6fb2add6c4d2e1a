package com.valraria.android.tv.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valraria.android.tv.R;
import com.valraria.android.tv.ui.presenter.TextPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

import unnamed.ButtonItem;
import unnamed.RefreshEvent;

/**
 * The home toolbar's buttons, each on or off; a click turns one over and the home shows only
 * those that are on.
 */
public class ButtonsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final List<ButtonItem> ITEMS = Arrays.asList(new ButtonItem(R.id.search, "搜索"), new ButtonItem(R.id.live, "直播"),
            new ButtonItem(R.id.history, "历史"), new ButtonItem(R.id.keep, "收藏"), new ButtonItem(R.id.user, "我的"), new ButtonItem(R.id.service, "客服"));

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = TextPresenter.chip(parent.getContext());
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ButtonItem item = ITEMS.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(item.name + (item.isOn() ? "  ✓" : ""));
        view.setActivated(item.isOn());
        view.setOnClickListener(v -> {
            item.toggle();
            notifyItemChanged(holder.getBindingAdapterPosition());
            EventBus.getDefault().post(new RefreshEvent(RefreshEvent.BUTTONS));
        });
    }

    @Override
    public int getItemCount() {
        return ITEMS.size();
    }
}
