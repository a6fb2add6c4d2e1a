/*
 * A ListRowPresenter with no header, no shadow and no select dimming; each row spaces its items by
 * the dp value given to the constructor.
 */
package com.valraria.android.tv.ui.custom;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

import unnamed.Dimens;

/**
 * A list row without header or shadow, its items this many dp apart.
 */
public class CustomRowPresenter extends ListRowPresenter {
    private final int spacing;

    public CustomRowPresenter(int spacing) {
        this.spacing = spacing;
        setHeaderPresenter(null);
        setShadowEnabled(false);
        setSelectEffectEnabled(false);
    }

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        // After the base class sets up the row, the dp spacing is converted to pixels for that
        // row's grid.
        super.initializeRowViewHolder(holder);
        ((ViewHolder) holder).getGridView().setHorizontalSpacing(Dimens.dpToPx(spacing));
    }
}
