/*
 * A focusable text view that sends D-pad right, up and clicks to the add listener, and left and
 * down to the sub listener's onSud.
 */
package com.valraria.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

/**
 * A value that right or up raises and left or down lowers; a click raises it too.
 */
public class CustomUpDownView extends TextView {
    public interface AddListener {
        void onAdd();
    }

    public interface SubListener {
        void onSud();
    }

    private AddListener addListener;
    private SubListener subListener;

    public CustomUpDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setOnClickListener(v -> add());
    }

    public void setAddListener(AddListener listener) {
        this.addListener = listener;
    }

    public void setSubListener(SubListener listener) {
        this.subListener = listener;
    }

    private void add() {
        if (addListener != null) addListener.onAdd();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            add();
            // Right and up are consumed even when no add listener is set, so focus never moves
            // away on those keys.
            return true;
        }
        // Left and down are consumed only when a sub listener is set; otherwise they fall through
        // to normal focus handling.
        if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && subListener != null) {
            subListener.onSud();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
