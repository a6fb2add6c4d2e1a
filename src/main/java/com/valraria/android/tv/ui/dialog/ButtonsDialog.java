/*
 * Shows a narrow, undimmed dialog of buttons in a single-column grid, but only when the adapter
 * has items. The list is set up before the dialog is shown, and its scroll work is posted to run
 * after that.
 */
package com.valraria.android.tv.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valraria.android.tv.databinding.DialogButtonsBinding;
import com.valraria.android.tv.ui.adapter.ButtonsAdapter;
import com.valraria.android.tv.ui.custom.SpaceItemDecoration;

import unnamed.DeferredRunnable;
import unnamed.ScreenUtil;

public class ButtonsDialog {

    private final ButtonsAdapter adapter;
    private final DialogButtonsBinding binding;
    private final AlertDialog dialog;

    public static ButtonsDialog create(Activity activity) {
        return new ButtonsDialog(activity);
    }

    public ButtonsDialog(Activity activity) {
        this.adapter = new ButtonsAdapter();
        this.binding = DialogButtonsBinding.inflate(LayoutInflater.from(activity));
        this.dialog = new MaterialAlertDialogBuilder(activity).setView(binding.getRoot()).create();
    }

    private void initEvent() {

    }

    private void initView() {
        setRecyclerView();
        setDialog();
    }

    private void setDialog() {
        // When the adapter is empty the dialog is never shown, so show has no visible effect.
        if (adapter.getItemCount() == 0) return;
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // The width is 40 percent of the screen width, truncated; a 1920 px screen gives 768 px.
        attributes.width = (int) (ScreenUtil.getScreenWidth() * 0.4F);
        dialog.getWindow().setAttributes(attributes);
        // A dim amount of 0 leaves the content behind the dialog at full brightness.
        dialog.getWindow().setDimAmount(0);
        dialog.show();
    }

    private void setRecyclerView() {
        binding.recycler.setAdapter(adapter);
        binding.recycler.setHasFixedSize(true);
        // A null animator turns off the item change animations.
        binding.recycler.setItemAnimator(null);
        binding.recycler.addItemDecoration(new SpaceItemDecoration(1, 16));
        // A span count of 1 makes the grid lay out as a single vertical column.
        binding.recycler.setLayoutManager(new GridLayoutManager(dialog.getContext(), 1));
        // post queues the runnable on the view's message queue, so it runs after the current work,
        // not inside setRecyclerView.
        binding.recycler.post(new DeferredRunnable(this, 13));
    }

    public void show() {
        initView();
        initEvent();
    }

    private void scrollRecyclerToStart() {
        // scrollToPosition jumps straight to the first item without a smooth scroll.
        binding.recycler.scrollToPosition(0);
    }

    /**
     * This static entry point lets outside code reach the private scroll method.
     */
    public static void runDeferred(ButtonsDialog dialog) {
        dialog.scrollRecyclerToStart();
    }
}
