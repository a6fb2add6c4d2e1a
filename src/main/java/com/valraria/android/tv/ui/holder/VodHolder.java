/*
 * Base of the video cards. Each subclass supplies a layout, a picture view and a fixed kind
 * number, and the constructor adds the picture and then a one-line name to the layout. bind can be
 * called again on a recycled holder: it replaces the text, the image and both listeners each time.
 * The kind number, the holder and the item go to AdapterLongClickListener. searchName is the
 * shared long-press action, which opens CollectActivity with the video's name.
 */
package com.valraria.android.tv.ui.holder;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.valraria.android.tv.R;
import com.valraria.android.tv.ui.activity.CollectActivity;
import com.valraria.android.tv.ui.activity.VideoActivity;

import unnamed.AdapterLongClickListener;
import unnamed.ImageLoader;
import unnamed.VodInfo;

/**
 * A video card: its picture and name. A click opens the video page; a long press searches the
 * sites for the name.
 */
public abstract class VodHolder extends Presenter.ViewHolder {
    protected final Activity activity;
    protected final ImageView pic;
    protected final TextView name;
    /**
     * Fixed by each subclass (3 wide, 4 round, 5 poster) and handed on to the long-press listener.
     */
    private final int kind;

    protected VodHolder(Activity activity, LinearLayout view, ImageView pic, int kind) {
        super(view);
        this.activity = activity;
        this.pic = pic;
        this.kind = kind;
        // The name is added after the picture, so it sits below the picture in a vertical column
        // and to its right in a horizontal layout.
        this.name = new TextView(activity);
        this.name.setTextColor(activity.getColor(R.color.white));
        this.name.setSingleLine(true);
        view.setFocusable(true);
        view.setBackgroundResource(R.drawable.selector_btn_bg);
        // The padding is in pixels, not dp.
        view.setPadding(8, 8, 8, 8);
        view.addView(pic);
        view.addView(name);
    }

    public void bind(VodInfo item) {
        name.setText(item.getVodName());
        ImageLoader.load(item.getVodName(), item.getVodPic(), pic);
        // Both listeners capture this item, so they are set anew on every bind to stop a recycled
        // card from opening the previous video.
        view.setOnClickListener(v -> VideoActivity.start(activity, item.getSiteKey(), item.getVodId(), item.getVodName(), item.getVodPic()));
        view.setOnLongClickListener(new AdapterLongClickListener(this, item, kind));
    }

    protected static boolean searchName(VodHolder holder, VodInfo item) {
        CollectActivity.start(holder.activity, item.getVodName());
        // Returning true consumes the long press.
        return true;
    }

    /**
     * A vertical layout, used by the poster and round cards so the name sits under the picture.
     */
    protected static LinearLayout column(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    /**
     * Sizes are in pixels; CENTER_CROP fills the box and crops the overflow.
     */
    protected static ImageView picture(Activity activity, int width, int height) {
        ImageView view = new ImageView(activity);
        view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }
}
