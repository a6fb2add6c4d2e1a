/*
 * Shows one short toast at a time through App.post, cancelling the previous toast before making
 * the next, so a new text replaces the old one instead of waiting behind it.
 */
package unnamed;

import android.widget.Toast;

import com.valraria.android.tv.App;

public final class ToastUtil {
    private static Toast toast;

    public static void show(String text) {
        App.post(() -> {
            if (toast != null) toast.cancel();
            toast = Toast.makeText(App.get(), text, Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    public static void cancel() {
        App.post(() -> {
            if (toast != null) toast.cancel();
        });
    }
}
