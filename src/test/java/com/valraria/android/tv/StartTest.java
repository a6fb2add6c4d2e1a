package com.valraria.android.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import com.valraria.android.tv.ui.activity.HomeActivity;
import com.valraria.android.tv.ui.fragment.HomeFragment3;
import com.valraria.android.tv.ui.fragment.HomeFragment4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: the host's part and no more. The server address (and a home UI choice, from the
 * start.ui property) go into the settings as a user would put them, the launcher activity that
 * the manifest names starts, and runs until its home is filled. Its texts are printed and its
 * window is saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends HomeLauncher {
    @Test
    public void startShowsTheHomeFilledFromTheStandIn() throws Exception {
        // The start.ui property picks the home: 3 and 4 pick those fragments, and any other value,
        // or none (0), the classic home.
        int ui = Integer.parseInt(System.getProperty("start.ui", "0"));
        HomeActivity activity = launch(ui);
        View root = activity.getWindow().getDecorView();
        List<String> texts = texts(root);
        System.out.println("Screen texts: " + texts);
        // The size comes from the laid-out root. Bitmap.createBitmap throws if the width or height
        // is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The target folder must already exist under the working directory.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        if (ui == 3) assertTrue(activity.mFragment instanceof HomeFragment3);
        else if (ui == 4) assertTrue(activity.mFragment instanceof HomeFragment4);
        else {
            assertEquals("星河漫游", activity.mFragment.mBinding.vodOneTip.getText().toString());
            assertTrue(texts.contains("山城往事"));
            assertTrue(texts.contains("公告：欢迎使用 Valraria TV"));
        }
    }
}
