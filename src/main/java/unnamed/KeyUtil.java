/*
 * Tells whether a key event is one of three confirm keys: Enter, D-pad center or numpad Enter.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyUtil {
    public static boolean isEnterKey(KeyEvent event) {
        int code = event.getKeyCode();
        return code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_NUMPAD_ENTER;
    }
}
