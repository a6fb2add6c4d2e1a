package com.valraria.android.tv.ui.presenter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.Presenter;

import com.valraria.android.tv.R;

/**
 * A row of focusable text chips: each shows its item's text and hands the item on when clicked.
 */
public abstract class TextPresenter<T> extends Presenter {
    protected abstract String text(T item);

    /**
     * By default no chip is activated.
     */
    protected boolean activated(T item) {
        return false;
    }

    protected abstract void onClick(T item);

    /** A focusable text chip, as the app's lists and rows show their items. */
    public static TextView chip(Context context) {
        TextView view = new TextView(context);
        view.setFocusable(true);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // The padding is in pixels, not dp.
        view.setPadding(24, 12, 24, 12);
        view.setTextColor(context.getColor(R.color.white));
        view.setBackgroundResource(R.drawable.selector_btn_bg);
        return view;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(chip(parent.getContext()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull ViewHolder holder, Object item) {
        // The holder's view is always the TextView from chip(). Items must be of type T, or the
        // casts throw.
        TextView view = (TextView) holder.view;
        view.setText(text((T) item));
        view.setActivated(activated((T) item));
        // The click listener is replaced on every bind, so a recycled chip hands on its current
        // item.
        view.setOnClickListener(v -> onClick((T) item));
    }

    @Override
    public void onUnbindViewHolder(@NonNull ViewHolder holder) {
    }
}
