/*
 * Chooses the card class when a view holder is created, by reading the vod_style setting at that
 * moment; binding then fills the card with a video. Cards that already exist keep their style
 * until they are created again, so a changed setting only shows on new holders.
 */
package com.valraria.android.tv.ui.presenter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.Presenter;

import com.github.catvod.utils.Prefers;
import com.valraria.android.tv.ui.holder.VodHolder;
import com.valraria.android.tv.ui.holder.VodListHolder;
import com.valraria.android.tv.ui.holder.VodOvalHolder;
import com.valraria.android.tv.ui.holder.VodRectHolder;

import unnamed.VodInfo;

/**
 * Video cards in the card style of the vod_style setting: 0 poster, 1 round, 2 wide.
 */
public class VodPresenter extends Presenter {
    private final Fragment fragment;

    public VodPresenter(Fragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Any value other than 1 or 2, including an unset setting, gives the poster card.
        switch (Prefers.getInt("vod_style")) {
            case 1:
                // requireActivity throws if the fragment is not attached when the card is created.
                return new VodOvalHolder(fragment.requireActivity());
            case 2:
                return new VodListHolder(fragment.requireActivity());
            default:
                return new VodRectHolder(fragment.requireActivity());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, Object item) {
        ((VodHolder) holder).bind((VodInfo) item);
    }

    @Override
    public void onUnbindViewHolder(@NonNull ViewHolder holder) {
    }
}
