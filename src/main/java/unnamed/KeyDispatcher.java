/*
 * Forwards key events from a view to the static key handler of an Updater (kind 0) or a
 * BufferDialog (kind 1), casting target to match. The returned boolean tells Android whether the
 * key was consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.valraria.android.tv.Updater;
import com.valraria.android.tv.ui.dialog.BufferDialog;

public final class KeyDispatcher implements View.OnKeyListener {
    public final int kind;

    public KeyDispatcher(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final boolean onKey(View view, int n, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0: {
                return Updater.handleKey((Updater)this.target, view, n, keyEvent);
            }
            case 1: {
                return BufferDialog.handleKey((BufferDialog)this.target, view, n, keyEvent);
            }
        }
        // Other kinds return false, so the key event continues to the view's default handling.
        return false;
    }

    public final Object target;
}
