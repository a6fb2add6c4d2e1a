/*
 * A Glide request listener bound to one ImageView. On failure it shows an error icon, centered. On
 * success it switches the view to center-crop scaling.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener {
    public final ImageView imageView;

    @Override
    public final boolean onLoadFailed(@Nullable GlideException glideException, Object obj, @NonNull Target target, boolean z) {
        this.imageView.setImageResource(com.gb.app.mf.R.drawable.ic_img_error);
        this.imageView.setScaleType(ImageView.ScaleType.CENTER);
        // Returning true marks the failure as handled, so Glide does not apply its own error
        // drawable to the target.
        return true;
    }

    @Override
    public final boolean onResourceReady(@NonNull Object resource, @NonNull Object model, Target target, @NonNull DataSource dataSource, boolean z) {
        Drawable drawable = (Drawable) resource;
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Returning false lets Glide set the loaded drawable on the target itself. Only the scale
        // type is changed here, before that happens.
        return false;
    }

    public ImageLoadListener(ImageView imageView) {
        this.imageView = imageView;
    }
}
