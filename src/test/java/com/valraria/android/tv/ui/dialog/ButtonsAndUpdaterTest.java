package com.valraria.android.tv.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valraria.android.tv.HomeLauncher;
import com.valraria.android.tv.R;
import com.valraria.android.tv.StandIn;
import com.valraria.android.tv.Updater;
import com.valraria.android.tv.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;

import unnamed.KeyDispatcher;
import unnamed.ScreenUtil;

@RunWith(RobolectricTestRunner.class)
public class ButtonsAndUpdaterTest extends HomeLauncher {
    @Test
    public void aButtonTurnedOffLeavesTheToolbar() throws Exception {
        HomeActivity home = launch(1);
        if (home.mUpdater.getDialog() != null) home.mUpdater.getDialog().dismiss();
        ButtonsDialog.create(home).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals((int) (ScreenUtil.getScreenWidth() * 0.4F), dialog.getWindow().getAttributes().width);
        RecyclerView list = dialog.findViewById(R.id.recycler);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, home.mBinding.keep.getVisibility());
        assertEquals(View.VISIBLE, home.mBinding.search.getVisibility());
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, home.mBinding.keep.getVisibility());
    }

    @Test
    public void aNewerVersionIsOfferedCancelClosesAndConfirmDownloads() throws Exception {
        HomeActivity home = launch(1);
        Updater updater = home.mUpdater;
        StandIn.waitFor(() -> updater.getDialog() != null && updater.getDialog().isShowing());
        View cancel = find(updater.getDialog().getWindow().getDecorView(), "取消");
        cancel.performClick();
        assertFalse(updater.getDialog().isShowing());
        Updater.handleResult("{\"code\":1,\"data\":{\"version_code\":2,\"version_name\":\"1.1\",\"url\":\"files/app-update.apk\"}}");
        View confirm = find(updater.getDialog().getWindow().getDecorView(), "立即更新");
        new KeyDispatcher(updater, 0).onKey(confirm, KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertFalse(updater.getDialog().isShowing());
        java.io.File file = new java.io.File(home.getCacheDir(), "update.apk");
        StandIn.waitFor(file::exists);
        StandIn.waitFor(() -> file.length() == 24);
        assertEquals("stand-in update package\n", new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void theSameVersionIsNotOffered() {
        Updater updater = Updater.create(org.robolectric.Robolectric.buildActivity(com.valraria.android.tv.ui.activity.SearchActivity.class).setup().get());
        updater.start();
        Updater.handleResult("{\"code\":1,\"data\":{\"version_code\":1,\"version_name\":\"1.0\",\"url\":\"files/app-update.apk\"}}");
        assertNull(updater.getDialog());
    }

    private static View find(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(text, !found.isEmpty());
        return found.get(0);
    }
}
