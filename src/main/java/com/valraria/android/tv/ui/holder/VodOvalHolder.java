/*
 * A vertical card with a 120 dp square picture clipped to a circle, with kind 4. Its long press
 * searches the sites for the item's name, like the other cards.
 */
package com.valraria.android.tv.ui.holder;

import android.app.Activity;
import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;

import unnamed.Dimens;
import unnamed.VodInfo;

/**
 * A round picture card.
 */
public class VodOvalHolder extends VodHolder {
    public VodOvalHolder(Activity activity) {
        super(activity, column(activity), oval(activity), 4);
    }

    private static ShapeableImageView oval(Activity activity) {
        ShapeableImageView view = new ShapeableImageView(activity);
        // One pixel size is used for both the width and the height, so the picture is square.
        int size = Dimens.dpToPx(120);
        view.setLayoutParams(new android.widget.LinearLayout.LayoutParams(size, size));
        // Corners of half the side turn the square into a circle: at 240 px, each corner radius is
        // 120 px.
        view.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCornerSizes(size / 2f).build());
        return view;
    }

    public static boolean handleLongClick(VodOvalHolder holder, VodInfo item, View view) {
        return searchName(holder, item);
    }
}
