/*
 * Drives the video page. onCreate wires rows for play sources, episodes, parses, parts and quick
 * results, a quality list and up/down controls, then asks VideoViewModel for the vod's detail. The
 * view model's flag, player and result LiveData are observed through VideoActivityObserver, and
 * clicks come in through VideoActivityListener. Both reach the static on… handlers, which take the
 * activity as their first argument. Choosing a source sets the view model's flag, choosing an
 * episode asks it to play, and the resolved url then plays and is saved to history. Each prepared
 * media gets the current speed and opening seek, and a once-a-second check advances to the next
 * episode when the ending threshold is reached.
 */
package com.valraria.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.catvod.utils.Prefers;
import com.valraria.android.tv.App;
import com.valraria.android.tv.R;
import com.valraria.android.tv.db.AppDatabase;
import com.valraria.android.tv.impl.BufferCallback;
import com.valraria.android.tv.ui.adapter.QualityAdapter;
import com.valraria.android.tv.ui.custom.CustomUpDownView;
import com.valraria.android.tv.ui.dialog.BufferDialog;
import com.valraria.android.tv.ui.presenter.EpisodePresenter;
import com.valraria.android.tv.ui.presenter.FlagPresenter;
import com.valraria.android.tv.ui.presenter.ParsePresenter;
import com.valraria.android.tv.ui.presenter.PartPresenter;
import com.valraria.android.tv.ui.presenter.QuickPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Episode;
import unnamed.Flag;
import unnamed.ImageLoader;
import unnamed.Part;
import unnamed.Quality;
import unnamed.RecommendViewModel;
import unnamed.SiteBean;
import unnamed.SiteConfig;
import unnamed.SourceLoader;
import unnamed.UrlHandlerChain;
import unnamed.VideoActivityListener;
import unnamed.VideoActivityObserver;
import unnamed.VideoViewModel;
import unnamed.VodInfo;

/**
 * The video page: a vod's detail from its site, its play sources and episodes; the chosen
 * episode's or quality's url, resolved by the url chain, plays in a VideoView at the chosen speed,
 * from the opening on, and the next episode follows once only the ending is left. Part searches
 * with their quick results and parses act on this page's own state.
 */
public class VideoActivity extends AppCompatActivity implements BufferCallback {
    /**
     * From 1.0, eight steps up reach 3.0 and two steps down reach 0.5; the handlers clamp to these
     * bounds.
     */
    public static final float SPEED_MIN = 0.5f, SPEED_MAX = 3.0f, SPEED_STEP = 0.25f;
    /**
     * Opening and ending are in seconds, moved in 5 s steps and capped at 300 s.
     */
    public static final int SKIP_MAX = 300, SKIP_STEP = 5;
    /**
     * mParse starts at the first entry; onTextItemClick only stores the choice.
     */
    public static final List<String> PARSES = Arrays.asList("默认", "嗅探");

    public VideoViewModel mViewModel;
    public VodInfo mVod;
    public Flag mFlag;
    public String mParse = PARSES.get(0);
    public float speed = 1.0f;
    /**
     * Both are in seconds; an opening of 0 means no seek, and an ending of 0 means no automatic
     * next episode.
     */
    public int opening, ending;
    public TextView name, content;
    public ImageView pic;
    public VideoView videoView;
    public CustomUpDownView speedView, openingView, endingView, bufferView;
    /**
     * Set in onPrepared and null until the first media is prepared, which is why setSpeed checks
     * it.
     */
    private MediaPlayer player;
    /**
     * A single Runnable instance lets removeCallbacks cancel a pending check before a new one is
     * queued.
     */
    private final Runnable endingCheck = this::checkEnding;
    private FlagPresenter flagPresenter;
    private ArrayObjectAdapter flagAdapter, episodeAdapter, parseAdapter, partAdapter, quickAdapter;
    private QualityAdapter qualityAdapter;

    public static void start(Activity activity, String key, String id, String name, String pic) {
        activity.startActivity(new Intent(activity, VideoActivity.class).putExtra("key", key).putExtra("id", id).putExtra("name", name).putExtra("pic", pic));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        name = findViewById(R.id.name);
        content = findViewById(R.id.content);
        pic = findViewById(R.id.pic);
        videoView = findViewById(R.id.video_view);
        videoView.setOnPreparedListener(this::onPrepared);
        name.setText(getIntent().getStringExtra("name"));
        ImageLoader.load(getIntent().getStringExtra("name"), getIntent().getStringExtra("pic"), pic);
        flagPresenter = new FlagPresenter(new VideoActivityListener(this, 6));
        flagAdapter = row(R.id.flag, flagPresenter);
        episodeAdapter = row(R.id.episode, new EpisodePresenter(new VideoActivityListener(this, 6)));
        parseAdapter = row(R.id.parse, new ParsePresenter(new VideoActivityListener(this, 6)));
        partAdapter = row(R.id.part, new PartPresenter(new VideoActivityListener(this, 6)));
        quickAdapter = row(R.id.quick, new QuickPresenter(new VideoActivityListener(this, 6)));
        // The parse row is filled from the fixed list up front; the other rows fill as data
        // arrives.
        parseAdapter.setItems(PARSES, null);
        qualityAdapter = new QualityAdapter(new VideoActivityListener(this, 6));
        RecyclerView quality = findViewById(R.id.quality);
        quality.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        quality.setAdapter(qualityAdapter);
        speedView = upDown(R.id.speed, 0, 1);
        openingView = upDown(R.id.opening, 2, 3);
        endingView = upDown(R.id.ending, 4, 5);
        bufferView = upDown(R.id.buffer, 6, 6);
        findViewById(R.id.buffer_dialog).setOnClickListener(v -> BufferDialog.create(this).show());
        // Shows the default speed, opening, ending and buffer before any media loads.
        showSettings();
        mViewModel = new ViewModelProvider(this).get(VideoViewModel.class);
        mViewModel.flag.observe(this, new VideoActivityObserver(this, 0));
        mViewModel.player.observe(this, new VideoActivityObserver(this, 1));
        mViewModel.result.observe(this, new VideoActivityObserver(this, 2));
        mViewModel.detail(getIntent().getStringExtra("key"), getIntent().getStringExtra("id"));
    }

    /**
     * Binds a presenter-backed ArrayObjectAdapter to the HorizontalGridView with that id; the
     * handlers fill the adapter that is returned.
     */
    private ArrayObjectAdapter row(int id, Presenter presenter) {
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(presenter);
        HorizontalGridView view = findViewById(id);
        view.setHorizontalSpacing(12);
        view.setAdapter(new ItemBridgeAdapter(adapter));
        return adapter;
    }

    private CustomUpDownView upDown(int id, int add, int sub) {
        CustomUpDownView view = findViewById(id);
        view.setAddListener(new VideoActivityListener(this, add));
        view.setSubListener(new VideoActivityListener(this, sub));
        return view;
    }

    private void showSettings() {
        speedView.setText("倍速 " + speed + "x");
        openingView.setText("片头 " + opening + "s");
        endingView.setText("片尾 " + ending + "s");
        // The buffer value is clamped to 1 to 15 for display only, so a stored 0 shows as 1 and 20
        // shows as 15, while the stored preference is left unchanged.
        bufferView.setText("缓冲 " + Math.min(Math.max(Prefers.getInt("exo_buffer"), 1), 15));
    }

    /** The detail arrived: the vod's name, picture and text, its play sources and its name's parts. */
    public static void onFlagLoaded(VideoActivity activity, Flag result) {
        // A null or empty detail shows the failure text and leaves the rows as they were.
        if (result == null || result.getList().isEmpty()) {
            activity.content.setText("加载失败");
            return;
        }
        VodInfo vod = result.getList().get(0);
        activity.mVod = vod;
        activity.name.setText(vod.getVodName());
        activity.content.setText(vod.getVodContent());
        ImageLoader.load(vod.getVodName(), vod.getVodPic(), activity.pic);
        List<Flag> flags = vod.getFlags();
        activity.flagAdapter.setItems(flags, null);
        activity.partAdapter.setItems(parts(vod.getVodName()), null);
        // The first source is selected through the view model, so onFlagChanged runs through the
        // LiveData rather than being called here directly.
        if (!flags.isEmpty()) onFlagClick(activity, flags.get(0));
    }

    /** The name, and its words when it has several. */
    public static List<Part> parts(String name) {
        // The LinkedHashSet keeps the full name first and drops repeats: "Foo: Bar" gives the
        // parts "Foo: Bar", "Foo" and "Bar", and a one-word name gives just itself.
        Set<String> words = new LinkedHashSet<>();
        words.add(name);
        // Runs of whitespace, middle dots, ASCII or full-width colons, commas or exclamation
        // marks, and hyphens split the name; the empty token a leading separator produces is
        // skipped.
        for (String word : name.split("[\\s·:：,，!！\\-]+")) if (!word.isEmpty()) words.add(word);
        List<Part> parts = new ArrayList<>();
        for (String word : words) parts.add(new Part(word));
        return parts;
    }

    public static void onFlagClick(VideoActivity activity, Flag flag) {
        activity.mViewModel.flag.setValue(flag);
    }

    /** The chosen play source: its episodes, and the first one plays unless one was chosen. */
    public static void onFlagChanged(VideoActivity activity, Flag flag) {
        activity.mFlag = flag;
        activity.flagPresenter.setActivated(flag);
        // The whole row is refreshed so that both the previously activated item and the new one
        // redraw.
        activity.flagAdapter.notifyArrayItemRangeChanged(0, activity.flagAdapter.size());
        activity.episodeAdapter.setItems(flag.getEpisodes(), null);
        // An episode already chosen in this source is kept; otherwise the first one is used.
        if (!flag.getEpisodes().isEmpty()) activity.setEpisodeActivated(flag.getEpisode() != null ? flag.getEpisode() : flag.getEpisodes().get(0));
    }

    public void setEpisodeActivated(Episode episode) {
        // Clicks that arrive before any source is chosen are ignored.
        if (mFlag == null) return;
        mFlag.setEpisode(episode);
        episodeAdapter.notifyArrayItemRangeChanged(0, episodeAdapter.size());
        // The view model resolves the url; playback starts later, once the resolved result comes
        // back.
        mViewModel.play(mFlag);
    }

    /** The episode's url is resolved: the same episode in every source is a quality; it plays. */
    public static void onFlagRefreshed(VideoActivity activity, Flag flag) {
        List<Quality> qualities = new ArrayList<>();
        // Only the current quality uses the view model's resolved url; the other sources
        // contribute their raw episode urls, matched by episode name, so a source with two
        // episodes of that name adds two qualities.
        Quality current = new Quality(flag.getFlag(), activity.mViewModel.url);
        qualities.add(current);
        for (Flag other : activity.mVod.getFlags()) {
            // Sources are compared by flag name, so the playing source is never listed twice.
            if (other.getFlag().equals(flag.getFlag())) continue;
            for (Episode episode : other.getEpisodes()) if (episode.getName().equals(flag.getEpisode().getName())) qualities.add(new Quality(other.getFlag(), episode.getUrl()));
        }
        activity.qualityAdapter.setItems(qualities, current);
        activity.play(current.getUrl());
        // History is saved on every resolved url, including automatic moves to the next episode.
        activity.saveHistory(flag.getEpisode());
    }

    public void play(String url) {
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    /** The prepared media plays at the chosen speed from the opening; the ending is watched from now on. */
    private void onPrepared(MediaPlayer mp) {
        player = mp;
        applySpeed(mp);
        // The opening is converted from seconds to milliseconds: 90 s seeks to 90000 ms.
        if (opening > 0) videoView.seekTo(opening * 1000);
        // Cancelling first means only one check loop runs per prepared media.
        videoView.removeCallbacks(endingCheck);
        videoView.postDelayed(endingCheck, 1000);
    }

    private void applySpeed(MediaPlayer mp) {
        // PlaybackParams needs API 23; on older devices playback stays at normal speed while the
        // chosen speed is still displayed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) mp.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    /** Once only the ending is left, the source's next episode plays; after the last one, playback stops. */
    private void checkEnding() {
        int duration = videoView.getDuration();
        // Polling continues each second while the ending is 0, the duration is unknown, or the
        // position is before duration minus the ending: a 2700000 ms video with a 60 s ending
        // triggers at 2640000 ms.
        if (ending == 0 || duration <= 0 || videoView.getCurrentPosition() < duration - ending * 1000) {
            videoView.postDelayed(endingCheck, 1000);
            return;
        }
        // indexOf depends on Episode equality; if the current episode is not found, -1 + 1 gives 0
        // and the first episode plays.
        int next = mFlag.getEpisodes().indexOf(mFlag.getEpisode()) + 1;
        // Neither branch reposts the check, so polling resumes only when the next media is
        // prepared.
        if (next < mFlag.getEpisodes().size()) setEpisodeActivated(mFlag.getEpisodes().get(next));
        else videoView.stopPlayback();
    }

    private void saveHistory(Episode episode) {
        SourceLoader item = new SourceLoader();
        // The key joins the site key and the vod id with "@@@".
        item.key = getIntent().getStringExtra("key") + "@@@" + getIntent().getStringExtra("id");
        item.vodName = mVod.getVodName();
        item.vodPic = mVod.getVodPic();
        item.vodRemarks = episode.getName();
        item.createTime = System.currentTimeMillis();
        // The database insert runs through App.execute, off the caller's thread.
        App.execute(() -> AppDatabase.get().getHistoryDao().insert(item));
    }

    /** The quality's url goes through the url chain, as an episode's does, before it plays. */
    public static void onQualityClick(VideoActivity activity, Quality quality) {
        try {
            // Any exception, from finding the handler or from rewriting, falls back to playing the
            // raw quality url.
            activity.play(UrlHandlerChain.InstanceHolder.instance.findHandler(quality.getUrl()).rewrite(quality.getUrl()));
        } catch (Exception e) {
            activity.play(quality.getUrl());
        }
    }

    /** Searches the searchable sites for the part; the finds become the quick row. */
    public static void onPartClick(VideoActivity activity, Part part) {
        App.execute(() -> {
            List<VodInfo> found = new ArrayList<>();
            for (SiteBean site : SiteConfig.Holder.INSTANCE.getSites()) {
                // Type 3 sites are skipped here, unlike in CollectActivity, which searches them
                // through their spider.
                if (!site.isSearchable() || site.getType() == 3) continue;
                try {
                    Map<String, String> query = new HashMap<>();
                    query.put("wd", part.getName());
                    // A site that throws contributes nothing and the loop continues; finds are
                    // gathered in site order.
                    found.addAll(RecommendViewModel.request(site, query).getList());
                } catch (Exception ignored) {
                }
            }
            // The quick row is replaced on the main thread, not appended to.
            App.post(() -> activity.quickAdapter.setItems(found, null));
        });
    }

    public static void onVodClick(VideoActivity activity, VodInfo vod) {
        // Opens a new VideoActivity for the chosen find, on top of this one.
        start(activity, vod.getSiteKey(), vod.getVodId(), vod.getVodName(), vod.getVodPic());
    }

    public static void onTextItemClick(VideoActivity activity, String parse) {
        activity.mParse = parse;
    }

    public static void onSpeedAdd(VideoActivity activity) {
        activity.setSpeed(Math.min(SPEED_MAX, activity.speed + SPEED_STEP));
    }

    public static void onSpeedSub(VideoActivity activity) {
        activity.setSpeed(Math.max(SPEED_MIN, activity.speed - SPEED_STEP));
    }

    /** A new speed shows, and the playing media takes it at once. */
    private void setSpeed(float value) {
        speed = value;
        showSettings();
        // The speed is applied at once only while media is playing; otherwise the next onPrepared
        // applies it.
        if (player != null && videoView.isPlaying()) applySpeed(player);
    }

    /** One skip step (5 s) from a value, kept within 0 to 300 s. */
    private static int skip(int value, int sign) {
        // A step past the bounds is clamped: 298 plus one step gives 300, and 3 minus one step
        // gives 0.
        return Math.max(0, Math.min(SKIP_MAX, value + sign * SKIP_STEP));
    }

    public static void onOpeningAdd(VideoActivity activity) {
        activity.opening = skip(activity.opening, 1);
        activity.showSettings();
    }

    public static void onOpeningSub(VideoActivity activity) {
        activity.opening = skip(activity.opening, -1);
        activity.showSettings();
    }

    public static void onEndingAdd(VideoActivity activity) {
        activity.ending = skip(activity.ending, 1);
        activity.showSettings();
    }

    public static void onEndingSub(VideoActivity activity) {
        activity.ending = skip(activity.ending, -1);
        activity.showSettings();
    }

    /** The buffer view's up and down: one step within 1 to 15. */
    public static void onUpDownAdd(VideoActivity activity) {
        // The stored value is clamped before stepping: a stored 0 becomes 1 and then 2, and a
        // stored 15 gives 16, capped at 15.
        activity.setBuffer(Math.min(15, Math.max(Prefers.getInt("exo_buffer"), 1) + 1));
    }

    public static void onUpDownSub(VideoActivity activity) {
        // A stored 1 steps to 0 and is raised back to 1; a stored 20 is first capped at 15 and
        // then gives 14.
        activity.setBuffer(Math.max(1, Math.min(Prefers.getInt("exo_buffer"), 15) - 1));
    }

    @Override
    public void setBuffer(int times) {
        // The value is stored exactly as given; the up/down handlers clamp it before calling.
        Prefers.put("exo_buffer", times);
        showSettings();
    }
}
