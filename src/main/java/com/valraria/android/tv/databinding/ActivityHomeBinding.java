/*
 * Wraps a view tree inflated from the activity_home layout and holds typed, final references to
 * the RelativeLayout root and to forty-nine of its descendants, so callers reach each view through
 * a field instead of a repeated id lookup. Both inflate overloads end in bind, and a caller that
 * already has an inflated root can call bind directly. bind looks up every id in a fixed order and
 * reaches the private constructor only when all of them were found, so a binding it returns holds
 * no null field. The first id that cannot be found stops binding with an exception that names it.
 */
package com.valraria.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraria.android.tv.R;
import com.valraria.android.tv.ui.custom.CustomHorizontalGridView;
import com.valraria.android.tv.ui.custom.CustomTitleView;
import com.valraria.android.tv.ui.custom.CustomViewPager;
import com.valraria.android.tv.ui.custom.MarqueeTextView;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Holds only view references and no other state, so the binding is only valid for the one view
 * tree it was built from.
 */
public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Each public field is final and set once by the constructor from a successful lookup in bind.
     * A field therefore cannot be repointed at another view; a view added later needs its own
     * lookup.
     */
    @NonNull
    public final LinearLayout blank;
    @NonNull
    public final TextView closeButton;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final LinearLayout contentxx;
    @NonNull
    public final ImageView cover;
    @NonNull
    public final TextView history;
    @NonNull
    public final ImageView homeSiteLock;
    @NonNull
    public final ImageView homepic;
    @NonNull
    public final ImageView homepifu;
    @NonNull
    public final ImageView info;
    /**
     * Typed as the MarqueeView from the imported marqueeview library, so the view with this id in
     * the layout must be that class or a subclass of it; otherwise the assignment in bind fails
     * with a ClassCastException.
     */
    @NonNull
    public final MarqueeView info1;
    @NonNull
    public final TextView keep;
    @NonNull
    public final ImageView lineSwitch;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView live;
    @NonNull
    public final LinearLayout llInfo;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final LinearLayout marquee;
    @NonNull
    public final MarqueeTextView marqueeText;
    @NonNull
    public final LinearLayout miniWeather;
    @NonNull
    public final ImageView miniWeatherIcon;
    @NonNull
    public final TextView miniWeatherLocation;
    @NonNull
    public final TextView miniWeatherSettings;
    @NonNull
    public final TextView miniWeatherTemp;
    @NonNull
    public final TextView noReminderButton;
    @NonNull
    public final ImageView noticeImage;
    /**
     * Like recycler and title, this uses one of the app's custom view classes. bind assigns the
     * looked-up view to this exact type, so changing the tag in the layout means changing the
     * field type here too.
     */
    @NonNull
    public final CustomViewPager pager;
    @NonNull
    public final ImageView pic;
    @NonNull
    public final ImageView push;
    @NonNull
    public final TextView ranking;
    @NonNull
    public final CustomHorizontalGridView recycler;
    @NonNull
    public final TextView search;
    @NonNull
    public final ImageView service;
    @NonNull
    public final LinearLayout speed;
    @NonNull
    public final TextView speedText;
    @NonNull
    public final RelativeLayout splash;
    @NonNull
    public final ImageView splashImage;
    @NonNull
    public final VideoView splashVideo;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView time;
    @NonNull
    public final CustomTitleView title;
    @NonNull
    public final LinearLayout toolbar;
    /**
     * Typed as plain View, as is view5, so only the base View API is available without a further
     * cast by the caller.
     */
    @NonNull
    public final View ui3Background;
    @NonNull
    public final ImageView ui3Gradient;
    @NonNull
    public final TextView user;
    @NonNull
    public final FrameLayout videoContainer;
    /**
     * Three separate VideoView fields exist: splashVideo, videoView and videoView2. Each is bound
     * to its own id and they share no state inside this class.
     */
    @NonNull
    public final VideoView videoView;
    @NonNull
    public final VideoView videoView2;
    @NonNull
    public final View view5;

    /**
     * Private, so bind is the only way to build an instance. The parameters follow the same order
     * as the lookups in bind, and each is stored unchanged in the field of the same name.
     */
    private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout blank,
            @NonNull TextView closeButton, @NonNull TextView contentText, @NonNull LinearLayout contentxx,
            @NonNull ImageView cover, @NonNull TextView history, @NonNull ImageView homeSiteLock,
            @NonNull ImageView homepic, @NonNull ImageView homepifu, @NonNull ImageView info,
            @NonNull MarqueeView info1, @NonNull TextView keep, @NonNull ImageView lineSwitch,
            @NonNull LinearLayout linearLayout, @NonNull TextView live, @NonNull LinearLayout llInfo,
            @NonNull ImageView logo, @NonNull LinearLayout marquee, @NonNull MarqueeTextView marqueeText,
            @NonNull LinearLayout miniWeather, @NonNull ImageView miniWeatherIcon,
            @NonNull TextView miniWeatherLocation, @NonNull TextView miniWeatherSettings,
            @NonNull TextView miniWeatherTemp, @NonNull TextView noReminderButton, @NonNull ImageView noticeImage,
            @NonNull CustomViewPager pager, @NonNull ImageView pic, @NonNull ImageView push, @NonNull TextView ranking,
            @NonNull CustomHorizontalGridView recycler, @NonNull TextView search, @NonNull ImageView service,
            @NonNull LinearLayout speed, @NonNull TextView speedText, @NonNull RelativeLayout splash,
            @NonNull ImageView splashImage, @NonNull VideoView splashVideo, @NonNull TextView textView2,
            @NonNull TextView time, @NonNull CustomTitleView title, @NonNull LinearLayout toolbar,
            @NonNull View ui3Background, @NonNull ImageView ui3Gradient, @NonNull TextView user,
            @NonNull FrameLayout videoContainer, @NonNull VideoView videoView, @NonNull VideoView videoView2,
            @NonNull View view5) {
        // Plain assignments with no checks. The non-null promise on every field holds because bind
        // calls this constructor only after every lookup returned a view.
        this.rootView = rootView;
        this.blank = blank;
        this.closeButton = closeButton;
        this.contentText = contentText;
        this.contentxx = contentxx;
        this.cover = cover;
        this.history = history;
        this.homeSiteLock = homeSiteLock;
        this.homepic = homepic;
        this.homepifu = homepifu;
        this.info = info;
        this.info1 = info1;
        this.keep = keep;
        this.lineSwitch = lineSwitch;
        this.linearLayout = linearLayout;
        this.live = live;
        this.llInfo = llInfo;
        this.logo = logo;
        this.marquee = marquee;
        this.marqueeText = marqueeText;
        this.miniWeather = miniWeather;
        this.miniWeatherIcon = miniWeatherIcon;
        this.miniWeatherLocation = miniWeatherLocation;
        this.miniWeatherSettings = miniWeatherSettings;
        this.miniWeatherTemp = miniWeatherTemp;
        this.noReminderButton = noReminderButton;
        this.noticeImage = noticeImage;
        this.pager = pager;
        this.pic = pic;
        this.push = push;
        this.ranking = ranking;
        this.recycler = recycler;
        this.search = search;
        this.service = service;
        this.speed = speed;
        this.speedText = speedText;
        this.splash = splash;
        this.splashImage = splashImage;
        this.splashVideo = splashVideo;
        this.textView2 = textView2;
        this.time = time;
        this.title = title;
        this.toolbar = toolbar;
        this.ui3Background = ui3Background;
        this.ui3Gradient = ui3Gradient;
        this.user = user;
        this.videoContainer = videoContainer;
        this.videoView = videoView;
        this.videoView2 = videoView2;
        this.view5 = view5;
    }

    /**
     * Returns the root that was passed to bind, not a copy. For a binding made by inflate, this is
     * the newly inflated tree.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The root's static type is already RelativeLayout from the cast in bind, so no cast is
        // needed here.
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With no parent, the inflater has no parent
     * type to build layout params from the root's layout attributes, so the caller must add the
     * returned root to a container itself.
     */
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument overload, so all inflation paths share the same lookup
        // and failure behaviour in bind.
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is only usable when attachToParent is false. With attachToParent true and a
     * null parent, the addView call below throws a NullPointerException.
     */
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false to the inflater, even when attaching is requested. The parent still
        // supplies layout params, while the returned root stays the inflated view itself rather
        // than the parent, and the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            // Attaching happens before bind. If bind then throws because an id is missing, the
            // incomplete tree has already been added to the parent.
            parent.addView(root);
        }
        // Binding runs on the freshly inflated root, which for this layout should be a
        // RelativeLayout, matching the cast in bind.
        return bind(root);
    }

    /**
     * Accepts any view, but the final constructor call casts it to RelativeLayout, so a root of
     * another type fails with a ClassCastException only after all forty-nine lookups have passed.
     */
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // Every child is required; the first one not found is reported by its resource name.
        int id;
        // The labeled block lets each failed check jump straight past the constructor call to the
        // code that builds the exception message. The variable id still holds the value set just
        // before the failed lookup.
        missingId: {
            // id is assigned before every lookup, not after, so that when a check breaks out, id
            // names the view that was missing. Reordering these two lines in any step would report
            // the previous view's id instead.
            id = R.id.blank;
            // findChildViewById looks up a descendant of rootView with this id and returns null
            // when none matches. Its generic return type takes the declared variable type, so a
            // view of a different class causes a ClassCastException here rather than a null
            // result.
            LinearLayout blank = ViewBindings.findChildViewById(rootView, id);
            if (blank == null) {
                // Leaves the block immediately, so no later id is even looked up. If both blank
                // and cover were missing, only blank would be reported.
                break missingId;
            }

            id = R.id.closeButton;
            TextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.contentText;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.contentxx;
            LinearLayout contentxx = ViewBindings.findChildViewById(rootView, id);
            if (contentxx == null) {
                break missingId;
            }

            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.history;
            TextView history = ViewBindings.findChildViewById(rootView, id);
            if (history == null) {
                break missingId;
            }

            id = R.id.homeSiteLock;
            ImageView homeSiteLock = ViewBindings.findChildViewById(rootView, id);
            if (homeSiteLock == null) {
                break missingId;
            }

            id = R.id.homepic;
            ImageView homepic = ViewBindings.findChildViewById(rootView, id);
            if (homepic == null) {
                break missingId;
            }

            id = R.id.homepifu;
            ImageView homepifu = ViewBindings.findChildViewById(rootView, id);
            if (homepifu == null) {
                break missingId;
            }

            id = R.id.info;
            ImageView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.info1;
            MarqueeView info1 = ViewBindings.findChildViewById(rootView, id);
            if (info1 == null) {
                break missingId;
            }

            id = R.id.keep;
            TextView keep = ViewBindings.findChildViewById(rootView, id);
            if (keep == null) {
                break missingId;
            }

            id = R.id.lineSwitch;
            ImageView lineSwitch = ViewBindings.findChildViewById(rootView, id);
            if (lineSwitch == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.live;
            TextView live = ViewBindings.findChildViewById(rootView, id);
            if (live == null) {
                break missingId;
            }

            id = R.id.llInfo;
            LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.marquee;
            LinearLayout marquee = ViewBindings.findChildViewById(rootView, id);
            if (marquee == null) {
                break missingId;
            }

            // The id names used here, such as marquee_text, mini_weather and speed_text, are
            // written in snake case while the fields are in camel case. When renaming either side,
            // edit the matching pair.
            id = R.id.marquee_text;
            MarqueeTextView marqueeText = ViewBindings.findChildViewById(rootView, id);
            if (marqueeText == null) {
                break missingId;
            }

            id = R.id.mini_weather;
            LinearLayout miniWeather = ViewBindings.findChildViewById(rootView, id);
            if (miniWeather == null) {
                break missingId;
            }

            id = R.id.mini_weather_icon;
            ImageView miniWeatherIcon = ViewBindings.findChildViewById(rootView, id);
            if (miniWeatherIcon == null) {
                break missingId;
            }

            id = R.id.mini_weather_location;
            TextView miniWeatherLocation = ViewBindings.findChildViewById(rootView, id);
            if (miniWeatherLocation == null) {
                break missingId;
            }

            id = R.id.mini_weather_settings;
            TextView miniWeatherSettings = ViewBindings.findChildViewById(rootView, id);
            if (miniWeatherSettings == null) {
                break missingId;
            }

            id = R.id.mini_weather_temp;
            TextView miniWeatherTemp = ViewBindings.findChildViewById(rootView, id);
            if (miniWeatherTemp == null) {
                break missingId;
            }

            id = R.id.noReminderButton;
            TextView noReminderButton = ViewBindings.findChildViewById(rootView, id);
            if (noReminderButton == null) {
                break missingId;
            }

            id = R.id.noticeImage;
            ImageView noticeImage = ViewBindings.findChildViewById(rootView, id);
            if (noticeImage == null) {
                break missingId;
            }

            id = R.id.pager;
            CustomViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.pic;
            ImageView pic = ViewBindings.findChildViewById(rootView, id);
            if (pic == null) {
                break missingId;
            }

            id = R.id.push;
            ImageView push = ViewBindings.findChildViewById(rootView, id);
            if (push == null) {
                break missingId;
            }

            id = R.id.ranking;
            TextView ranking = ViewBindings.findChildViewById(rootView, id);
            if (ranking == null) {
                break missingId;
            }

            id = R.id.recycler;
            CustomHorizontalGridView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.search;
            TextView search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.service;
            ImageView service = ViewBindings.findChildViewById(rootView, id);
            if (service == null) {
                break missingId;
            }

            id = R.id.speed;
            LinearLayout speed = ViewBindings.findChildViewById(rootView, id);
            if (speed == null) {
                break missingId;
            }

            id = R.id.speed_text;
            TextView speedText = ViewBindings.findChildViewById(rootView, id);
            if (speedText == null) {
                break missingId;
            }

            // splash is itself a RelativeLayout looked up as a descendant. Its children
            // splashImage and splashVideo are found from rootView too, since the search covers all
            // descendants.
            id = R.id.splash;
            RelativeLayout splash = ViewBindings.findChildViewById(rootView, id);
            if (splash == null) {
                break missingId;
            }

            id = R.id.splash_image;
            ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
            if (splashImage == null) {
                break missingId;
            }

            id = R.id.splash_video;
            VideoView splashVideo = ViewBindings.findChildViewById(rootView, id);
            if (splashVideo == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.title;
            CustomTitleView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.ui3_background;
            View ui3Background = ViewBindings.findChildViewById(rootView, id);
            if (ui3Background == null) {
                break missingId;
            }

            id = R.id.ui3_gradient;
            ImageView ui3Gradient = ViewBindings.findChildViewById(rootView, id);
            if (ui3Gradient == null) {
                break missingId;
            }

            id = R.id.user;
            TextView user = ViewBindings.findChildViewById(rootView, id);
            if (user == null) {
                break missingId;
            }

            id = R.id.video_container;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.videoView;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.videoView2;
            VideoView videoView2 = ViewBindings.findChildViewById(rootView, id);
            if (videoView2 == null) {
                break missingId;
            }

            // This is the last of the forty-nine checks. A view added to the layout with an id is
            // only reachable through this class once it gets its own step here, a constructor
            // parameter and a field.
            id = R.id.view5;
            View view5 = ViewBindings.findChildViewById(rootView, id);
            if (view5 == null) {
                break missingId;
            }

            // Reached only when no check broke out, so every argument is non-null. The argument
            // order must match the constructor's parameter list, because several neighbouring
            // parameters share a type and a swap would still compile.
            return new ActivityHomeBinding((RelativeLayout) rootView, blank, closeButton, contentText, contentxx,
                    cover, history, homeSiteLock, homepic, homepifu, info, info1, keep, lineSwitch, linearLayout, live,
                    llInfo, logo, marquee, marqueeText, miniWeather, miniWeatherIcon, miniWeatherLocation,
                    miniWeatherSettings, miniWeatherTemp, noReminderButton, noticeImage, pager, pic, push, ranking,
                    recycler, search, service, speed, speedText, splash, splashImage, splashVideo, textView2, time,
                    title, toolbar, ui3Background, ui3Gradient, user, videoContainer, videoView, videoView2, view5);
        }
        // Runs only after a break. getResourceName turns the integer id into its full name in
        // package:type/entry form, so for a missing blank the message ends in id/blank.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException carrying that name, so a caller sees which view was
        // missing from the inflated tree rather than a bare null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
