/*
 * Converts dp to pixels with the system display density, rounded: 60 dp at density 1.5 gives 90
 * px.
 */
package unnamed;

import android.content.res.Resources;

public final class DisplayUtil {
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
