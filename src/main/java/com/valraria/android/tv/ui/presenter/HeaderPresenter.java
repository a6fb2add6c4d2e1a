/*
 * Shows a white 18-unit row title. Each item must be an Integer string resource id, which setText
 * resolves into the text.
 */
package com.valraria.android.tv.ui.presenter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.Presenter;

import com.valraria.android.tv.R;

/**
 * A row title, given as a string resource.
 */
public class HeaderPresenter extends Presenter {
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setTextColor(parent.getContext().getColor(R.color.white));
        view.setTextSize(18);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, Object item) {
        ((TextView) holder.view).setText((Integer) item);
    }

    @Override
    public void onUnbindViewHolder(@NonNull ViewHolder holder) {
    }
}
