/*
 * Gives the display width in pixels from the system resources' display metrics.
 */
package unnamed;

import android.content.res.Resources;

public final class ScreenUtil {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
