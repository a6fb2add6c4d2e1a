/*
 * Shows a slider dialog for the player buffer size. It loads the saved value when it opens and
 * passes each slider change straight to the hosting activity. show must run the steps in its
 * order.
 */
package com.valraria.android.tv.ui.dialog;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.github.catvod.utils.Prefers;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.slider.Slider;
import com.valraria.android.tv.databinding.DialogBufferBinding;
import com.valraria.android.tv.impl.BufferCallback;

import unnamed.KeyDispatcher;
import unnamed.KeyUtil;

public class BufferDialog {

    private final BufferCallback callback;
    private final DialogBufferBinding binding;
    private final AlertDialog dialog;

    public static BufferDialog create(FragmentActivity activity) {
        return new BufferDialog(activity);
    }

    public BufferDialog(FragmentActivity activity) {
        // The activity must implement BufferCallback, or this cast throws ClassCastException
        // before any view is inflated.
        this.callback = (BufferCallback) activity;
        this.binding = DialogBufferBinding.inflate(LayoutInflater.from(activity));
        this.dialog = new MaterialAlertDialogBuilder(activity).setView(binding.getRoot()).create();
    }

    private void initDialog() {
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    private void initEvent() {
        binding.slider.addOnChangeListener(this::onSliderChanged);
        binding.slider.setOnKeyListener(new KeyDispatcher(this, 1));
    }

    /**
     * Only Enter dismisses the dialog and consumes the key. Other keys return false, so the slider
     * still handles the arrow keys itself.
     */
    public static boolean handleKey(BufferDialog owner, View v, int k, KeyEvent e) {
        boolean enterKey = KeyUtil.isEnterKey(e);
        if (enterKey) owner.dialog.dismiss();
        return enterKey;
    }

    private void initView() {
        // The stored value is clamped to 1 through 15, so a stored 0 shows as 1, 20 shows as 15,
        // and 8 stays 8.
        int buffer = Math.min(Math.max(Prefers.getInt("exo_buffer"), 1), 15);
        binding.slider.setValue(buffer);
    }

    public void show() {
        initDialog();
        initView();
        // The change listener is added after initView sets the starting value, so loading the
        // saved value does not call setBuffer.
        initEvent();
    }

    private void onSliderChanged(Slider slider, float value, boolean fromUser) {
        // The float is truncated to an int, so 7.0 becomes 7.
        callback.setBuffer((int) value);
    }
}
