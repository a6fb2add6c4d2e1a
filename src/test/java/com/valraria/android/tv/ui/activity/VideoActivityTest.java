/*
 * Drives VideoActivity's detail view, episode list, speed, opening and ending skips, and buffer
 * dialog. A screen opens either through open(), which builds it from an explicit intent, or from
 * the home tile; both paths wait until a source flag is chosen and a URI is set.
 * VideoActivityListener takes an index that picks the control. The assertions show 0 and 1 raise
 * and lower the speed, 2 and 3 the opening, 4 the ending, and 6 delivers an episode click.
 */
package com.valraria.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.github.catvod.utils.Prefers;
import com.google.android.material.slider.Slider;
import com.valraria.android.tv.HomeLauncher;
import com.valraria.android.tv.R;
import com.valraria.android.tv.StandIn;
import com.valraria.android.tv.ui.dialog.BufferDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.util.concurrent.TimeUnit;

import unnamed.Episode;
import unnamed.Flag;
import unnamed.ProxyUrlHandler;
import unnamed.SourceLoader;
import unnamed.VideoActivityListener;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest extends HomeLauncher {
    private static VideoActivity open(String id) throws Exception {
        StandIn.loadConfig();
        // The cover extra "pic" is empty, so only key, id and name carry data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("key", "demo").putExtra("id", id).putExtra("name", "山城往事").putExtra("pic", "");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // Returns only after a source flag is picked and the video view has a URI.
        StandIn.waitFor(() -> activity.mFlag != null && shadowOf(activity.videoView).getVideoURIString() != null);
        return activity;
    }

    @Test
    public void detailFillsSourcesAndTheSecondEpisodePlays() throws Exception {
        VideoActivity activity = open("102");
        assertEquals("山城往事", activity.name.getText().toString());
        assertEquals("山城里的一家人。", activity.content.getText().toString());
        Flag flag = activity.mFlag;
        assertEquals("线路一", flag.getFlag());
        assertEquals(3, flag.getEpisodes().size());
        Episode second = flag.getEpisodes().get(1);
        // The second episode becomes active and its own m3u8 file plays.
        new VideoActivityListener(activity, 6).onItemClick(second);
        assertTrue(second.isActivated());
        assertEquals(StandIn.start() + "files/town-2.m3u8", shadowOf(activity.videoView).getVideoURIString());
        // History is written later, so the wait ends when the first record carries the second
        // episode's remarks.
        StandIn.waitFor(() -> !SourceLoader.getAll().isEmpty() && "第2集".equals(SourceLoader.getAll().get(0).getVodRemarks()));
    }

    @Test
    public void speedOpeningEndingAndQualityActOnThePlayer() throws Exception {
        HomeActivity home = launch(1);
        home.mFragment.mBinding.rlVodOne.performClick();
        VideoActivity activity = ScreensTest.next(home, VideoActivity.class);
        ShadowVideoView video = shadowOf(activity.videoView);
        StandIn.waitFor(() -> video.getVideoURIString() != null);
        assertEquals(StandIn.start() + "files/star-1.mp4", video.getVideoURIString());
        RecyclerView qualities = activity.findViewById(R.id.quality);
        // Item 1 of the quality list switches playback to the local proxy URL on
        // ProxyUrlHandler.PORT.
        qualities.getChildAt(1).performClick();
        assertEquals("http://127.0.0.1:" + ProxyUrlHandler.PORT + "/proxy?star-1", video.getVideoURIString());
        // Two speed steps, two opening steps and four ending steps are set before the player is
        // prepared, so onPrepared applies them all at once.
        for (int i = 0; i < 2; i++) new VideoActivityListener(activity, 0).onAdd();
        for (int i = 0; i < 2; i++) new VideoActivityListener(activity, 2).onAdd();
        for (int i = 0; i < 4; i++) new VideoActivityListener(activity, 4).onAdd();
        float[] speed = new float[1];
        // A 60 s duration places the ending window: four ending steps give 20 s, so playback
        // should switch episodes at 40 s.
        video.setDuration(60000);
        // The anonymous MediaPlayer records the speed passed through setPlaybackParams.
        video.getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override
            public void setPlaybackParams(PlaybackParams params) {
                speed[0] = params.getSpeed();
            }
        });
        // 1.5 after two steps up and 1.25 after one step down give a step of 0.25. The position of
        // 10000 ms is a 10 s opening from two 5 s steps.
        assertEquals(1.5f, speed[0], 0);
        assertEquals(10000, activity.videoView.getCurrentPosition());
        new VideoActivityListener(activity, 1).onSud();
        assertEquals(1.25f, speed[0], 0);
        activity.videoView.seekTo(39000);
        // Each seek is followed by a second of looper time so the position check can run. 39000 ms
        // is still before the 40000 ms boundary.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("第1集", activity.mFlag.getEpisode().getName());
        activity.videoView.seekTo(40000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Reaching 40 s moves to the second episode and its file.
        assertEquals("第2集", activity.mFlag.getEpisode().getName());
        assertEquals(StandIn.start() + "files/star-2.mp4", video.getVideoURIString());
    }

    @Test
    public void speedAndSkipsStepWithinTheirBounds() throws Exception {
        VideoActivity activity = open("103");
        VideoActivityListener speedSub = new VideoActivityListener(activity, 1);
        // Five steps down stop at 0.5, the lower bound.
        for (int i = 0; i < 5; i++) speedSub.onSud();
        assertEquals(0.5f, activity.speed, 0);
        // Twenty steps up from 0.5 would reach 5.5 but stop at 3.0.
        for (int i = 0; i < 20; i++) new VideoActivityListener(activity, 0).onAdd();
        assertEquals(3.0f, activity.speed, 0);
        new VideoActivityListener(activity, 2).onAdd();
        assertEquals(5, activity.opening);
        // Two 5 s steps down from 5 stop at 0 rather than going to -5.
        new VideoActivityListener(activity, 3).onSud();
        new VideoActivityListener(activity, 3).onSud();
        assertEquals(0, activity.opening);
        // Seventy 5 s steps would reach 350 but stop at 300, and the label shows the new value.
        for (int i = 0; i < 70; i++) new VideoActivityListener(activity, 4).onAdd();
        assertEquals(300, activity.ending);
        assertEquals("片尾 300s", activity.endingView.getText().toString());
    }

    @Test
    public void bufferDialogClampsAndClosesOnEnter() throws Exception {
        VideoActivity activity = open("103");
        // 20 is above the slider's range, and the dialog shows 15 as the clamped value.
        Prefers.put("exo_buffer", 20);
        BufferDialog.create(activity).show();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        Slider slider = dialog.findViewById(R.id.slider);
        assertEquals(15f, slider.getValue(), 0);
        slider.setValue(4);
        assertEquals(4, Prefers.getInt("exo_buffer"));
        // The D-pad center key on the slider closes the dialog.
        slider.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertFalse(dialog.isShowing());
    }
}
