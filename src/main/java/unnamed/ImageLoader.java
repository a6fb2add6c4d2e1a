package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture by url into a view; a failed load shows the error icon (ImageLoadListener).
 */
public final class ImageLoader {
    public static void load(String name, String url, ImageView view) {
        view.setContentDescription(name);
        // With no url, Glide is skipped and the error state is shown at once.
        if (TextUtils.isEmpty(url)) {
            new ImageLoadListener(view).onLoadFailed(null, url, null, false);
            return;
        }
        Glide.with(view).load(url).listener(new ImageLoadListener(view)).into(view);
    }
}
