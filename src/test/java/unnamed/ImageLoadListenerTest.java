/*
 * Checks ImageLoadListener, a Glide request listener bound to one ImageView. A failed load must
 * put the error icon in the view, centred, and report the failure as handled. A ready resource
 * must switch the view to centre crop and return false, so that Glide sets the image itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.load.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadListenerTest {
    private final ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
    private final ImageLoadListener listener = new ImageLoadListener(imageView);

    @Test
    public void failureShowsTheErrorIconCentred() {
        // Returning true tells Glide the failure is handled, so the error drawable set by the
        // listener stays in place.
        assertTrue(listener.onLoadFailed(null, "url", null, false));
        assertEquals(ImageView.ScaleType.CENTER, imageView.getScaleType());
        assertEquals(com.gb.app.mf.R.drawable.ic_img_error, shadowOf(imageView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void successCropsAndLetsGlideSetTheImage() {
        assertFalse(listener.onResourceReady(new ColorDrawable(), "url", null, DataSource.REMOTE, true));
        assertEquals(ImageView.ScaleType.CENTER_CROP, imageView.getScaleType());
    }
}
