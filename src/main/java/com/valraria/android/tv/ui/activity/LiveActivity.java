/*
 * Builds a split screen in code: the channel list takes the left quarter and a VideoView the right
 * three quarters. On create it downloads the config's first live source on a background thread and
 * parses its "name,url" lines into channels. It then replaces the list on the main thread and
 * plays the first channel. The playing channel's name is kept in playing, which the adapter
 * compares to mark the active row.
 */
package com.valraria.android.tv.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.valraria.android.tv.App;
import com.valraria.android.tv.ui.adapter.ChipAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import unnamed.SiteConfig;
import unnamed.SourceEntry;

/**
 * The channels of the config's live source ("name,url" lines); the chosen one plays in a
 * VideoView.
 */
public class LiveActivity extends AppCompatActivity {
    /**
     * Each entry is a two-element array of name and url, shared with ChannelAdapter.
     */
    public final List<String[]> channels = new ArrayList<>();
    public RecyclerView list;
    public VideoView videoView;
    public String playing;

    public static void start(Context context) {
        Intent intent = new Intent(context, LiveActivity.class);
        // A context that is not an Activity has no task to join, so it needs
        // FLAG_ACTIVITY_NEW_TASK to start the screen.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ChannelAdapter());
        videoView = new VideoView(this);
        // Zero widths with weights 1 and 3 split the width one quarter to three quarters.
        root.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(videoView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3));
        setContentView(root);
        List<SourceEntry> lives = SiteConfig.Holder.INSTANCE.getLives();
        // Only the first live source is used; with no sources the list stays empty and nothing
        // plays.
        if (!lives.isEmpty()) load(lives.get(0).getResolvedUrl());
    }

    private void load(String url) {
        App.execute(() -> {
            List<String[]> items = new ArrayList<>();
            // Try-with-resources closes the response; the blocking execute is acceptable because
            // this runs inside App.execute.
            try (Response response = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                for (String line : response.body().string().split("\n")) {
                    String[] parts = line.trim().split(",", 2);
                    if (parts.length == 2 && parts[1].contains("://")) items.add(parts);
                }
            } catch (Exception ignored) {
            }
            App.post(() -> {
                // The list is mutated only on the main thread, because the adapter holds this same
                // list.
                channels.clear();
                channels.addAll(items);
                list.getAdapter().notifyDataSetChanged();
                if (!channels.isEmpty()) play(channels.get(0));
            });
        });
    }

    public void play(String[] channel) {
        // The match is by name, so two channels with the same name both show as active.
        playing = channel[0];
        // The whole list is refreshed so that both the old and the new active row redraw.
        list.getAdapter().notifyDataSetChanged();
        videoView.setVideoURI(Uri.parse(channel[1]));
        videoView.start();
    }

    private final class ChannelAdapter extends ChipAdapter<String[]> {
        ChannelAdapter() {
            // The adapter wraps the activity's channels list, so changes to it show after
            // notifyDataSetChanged.
            super(channels);
        }

        @Override
        protected String text(String[] channel) {
            return channel[0];
        }

        @Override
        protected boolean activated(String[] channel) {
            return channel[0].equals(playing);
        }

        @Override
        protected void onClick(String[] channel, int position) {
            play(channel);
        }
    }
}
