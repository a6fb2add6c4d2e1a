/*
 * Shows a tile's corner logo and makes the view visible. An image path is loaded through
 * ImageLoader from the admin server; otherwise the icon and text are drawn in white on a
 * solid-colour bitmap sized to fit them.
 */
package com.valraria.android.tv.lvdou;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import unnamed.ImageLoader;

/**
 * A tile's corner logo: the configured image, or else its icon and text on a coloured badge.
 */
public class HomeVodConfig {
    public static void setLogo(ImageView view, String text, String image, String icon) {
        // The default badge colour is a half-transparent grey in #AARRGGBB form.
        setLogo(view, text, image, icon, "#80808080");
    }

    public static void setLogo(ImageView view, String text, String image, String icon, String color) {
        view.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(image)) {
            ImageLoader.load(text, Utils.getAdminUrl(image), view);
            return;
        }
        String label = (TextUtils.isEmpty(icon) ? "" : icon + " ") + (text == null ? "" : text);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(24);
        paint.setColor(Color.WHITE);
        // Width is the text width plus 16 px, 8 on each side, since the text starts at x 8; the
        // height is 36 with the baseline at 26 for the 24 px font.
        int width = (int) paint.measureText(label) + 16;
        Bitmap badge = Bitmap.createBitmap(Math.max(width, 1), 36, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(badge);
        canvas.drawColor(Color.parseColor(color));
        canvas.drawText(label, 8, 26, paint);
        view.setContentDescription(label);
        view.setImageBitmap(badge);
    }
}
