/*
 * A loading row: a spinner, then a white text view showing the String item.
 */
package com.valraria.android.tv.ui.presenter;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.Presenter;

import com.valraria.android.tv.R;

/**
 * A loading row: a spinner and its text.
 */
public class ProgressPresenter extends Presenter {
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LinearLayout view = new LinearLayout(parent.getContext());
        // The spinner must stay at index 0 and the text at index 1, because binding finds the text
        // by that position.
        view.addView(new ProgressBar(parent.getContext()));
        TextView text = new TextView(parent.getContext());
        text.setTextColor(parent.getContext().getColor(R.color.white));
        view.addView(text);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, Object item) {
        ((TextView) ((LinearLayout) holder.view).getChildAt(1)).setText((String) item);
    }

    @Override
    public void onUnbindViewHolder(@NonNull ViewHolder holder) {
    }
}
