/*
 * A card in a LinearLayout with the default horizontal orientation, holding a 60 by 80 dp picture
 * followed by the name, with kind 3.
 */
package com.valraria.android.tv.ui.holder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.Dimens;
import unnamed.VodInfo;

/**
 * A wide card: a small picture beside the name.
 */
public class VodListHolder extends VodHolder {
    public VodListHolder(Activity activity) {
        super(activity, new LinearLayout(activity), picture(activity, Dimens.dpToPx(60), Dimens.dpToPx(80)), 3);
    }

    /**
     * The view argument is ignored; the long press searches the sites for the item's name.
     */
    public static boolean handleLongClick(VodListHolder holder, VodInfo item, View view) {
        return searchName(holder, item);
    }
}
