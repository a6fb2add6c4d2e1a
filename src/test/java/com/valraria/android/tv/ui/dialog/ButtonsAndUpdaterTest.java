/*
 * Covers the toolbar-button dialog that a long press on the home title opens, and the update offer
 * from Updater. Button choices must survive finish() and a new launch. The update path runs from
 * an offered version, through the confirm button, to a file in the cache directory.
 */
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
import com.valraria.android.tv.ui.fragment.HomeFragment3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;

import unnamed.ScreenUtil;

@RunWith(RobolectricTestRunner.class)
public class ButtonsAndUpdaterTest extends HomeLauncher {
    @Test
    public void theTitlesLongPressTurnsToolbarButtonsOffForGood() throws Exception {
        HomeActivity home = launch(3);
        // performLongClick returns true only if a long-press handler took the event.
        assertTrue(home.mBinding.title.performLongClick());
        Dialog dialog = null;
        // Picks the shown dialog that holds R.id.recycler; if more than one matches, the last one
        // wins.
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown.findViewById(R.id.recycler) != null) dialog = shown;
        // The expected width is 40% of the screen width, multiplied first and then cast to int.
        assertEquals((int) (ScreenUtil.getScreenWidth() * 0.4F), dialog.getWindow().getAttributes().width);
        RecyclerView list = dialog.findViewById(R.id.recycler);
        // Idling 100 ms lets the list lay out, so its view holders exist for the clicks.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Items 1 and 3 are expected to turn off the live and keep buttons, while search stays
        // visible.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, ((HomeFragment3) home.mFragment).mUi3Binding.btnLive.getVisibility());
        assertEquals(View.GONE, home.mBinding.keep.getVisibility());
        assertEquals(View.VISIBLE, home.mBinding.search.getVisibility());
        finish();
        // A new launch still hides keep, so the choice was stored rather than held only in the
        // closed screen.
        assertEquals(View.GONE, launch(3).mBinding.keep.getVisibility());
    }

    @Test
    public void aNewerVersionIsOfferedCancelClosesAndConfirmDownloads() throws Exception {
        HomeActivity home = launch(1);
        // launch(1) makes the updater offer a version on its own, and the wait ends when that
        // dialog shows.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        find(offer.getWindow().getDecorView(), "取消").performClick();
        assertFalse(offer.isShowing());
        // handleResult is static; with version_code 2 it opens a new offer.
        Updater.handleResult("{\"code\":1,\"data\":{\"version_code\":2,\"version_name\":\"1.1\",\"url\":\"files/app-update.apk\"}}");
        Dialog again = ShadowDialog.getLatestDialog();
        // ENTER on key up confirms the offer, which closes the dialog and starts the download to
        // update.apk in the cache directory.
        find(again.getWindow().getDecorView(), "立即更新").dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertFalse(again.isShowing());
        java.io.File file = new java.io.File(home.getCacheDir(), "update.apk");
        StandIn.waitFor(file::exists);
        // Waits for all 24 bytes, 23 characters plus the newline, so a partly written file is
        // never read.
        StandIn.waitFor(() -> file.length() == 24);
        assertEquals("stand-in update package\n", new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void theSameVersionIsNotOffered() {
        // A freshly set-up SearchActivity hosts the updater, so no home screen dialog is involved.
        Updater updater = Updater.create(org.robolectric.Robolectric.buildActivity(com.valraria.android.tv.ui.activity.SearchActivity.class).setup().get());
        updater.start();
        // With version_code 1 the result is not newer, so no dialog may appear.
        Updater.handleResult("{\"code\":1,\"data\":{\"version_code\":1,\"version_name\":\"1.0\",\"url\":\"files/app-update.apk\"}}");
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Returns the first view whose text matches; the assert message names the text that was not
     * found.
     */
    private static View find(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(text, !found.isEmpty());
        return found.get(0);
    }
}
