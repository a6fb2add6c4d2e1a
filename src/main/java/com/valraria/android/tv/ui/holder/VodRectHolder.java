/*
 * A vertical poster card with a 120 by 160 dp picture, with kind 5. Its long press searches the
 * sites for the item's name.
 */
package com.valraria.android.tv.ui.holder;

import android.app.Activity;
import android.view.View;

import unnamed.Dimens;
import unnamed.VodInfo;

/**
 * A poster card.
 */
public class VodRectHolder extends VodHolder {
    public VodRectHolder(Activity activity) {
        super(activity, column(activity), picture(activity, Dimens.dpToPx(120), Dimens.dpToPx(160)), 5);
    }

    public static boolean handleLongClick(VodRectHolder holder, VodInfo item, View view) {
        return searchName(holder, item);
    }
}
