/*
 * Binds the views of the fragment_home_ui3 layout to typed final fields so callers reach them
 * without lookups of their own. Either inflate overload builds the view tree from that layout and
 * hands its root to bind. bind finds each required view by id in a fixed order and passes them all
 * to the private constructor. A binding is therefore only built when every field is non-null, and
 * the first id not found stops the build with an exception that names that id's resource.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraria.android.tv.R;
import com.valraria.android.tv.ui.custom.ProgressLayout;

/**
 * Instances are immutable holders: every field is final and set once by the private constructor,
 * and only bind calls that constructor, so no caller can obtain a binding with some views absent.
 */
public final class FragmentHomeUi3Binding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; it is the same object that bind also
   * stores in ui3MainLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bigClock;

  /**
   * The five btn fields are typed LinearLayout, not Button, and bind casts each found view to that
   * type, so the layout must keep these ids on LinearLayout elements.
   */
  @NonNull
  public final LinearLayout btnCollect;

  @NonNull
  public final LinearLayout btnHistory;

  @NonNull
  public final LinearLayout btnLive;

  @NonNull
  public final LinearLayout btnMine;

  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final TextView citySelect;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout forecastContainer;

  /**
   * Each of the three forecast days uses the same trio of a date TextView, an icon ImageView and a
   * Temp TextView, each found separately by id in bind.
   */
  @NonNull
  public final TextView forecastDay1Date;

  @NonNull
  public final ImageView forecastDay1Icon;

  @NonNull
  public final TextView forecastDay1Temp;

  @NonNull
  public final TextView forecastDay2Date;

  @NonNull
  public final ImageView forecastDay2Icon;

  @NonNull
  public final TextView forecastDay2Temp;

  @NonNull
  public final TextView forecastDay3Date;

  @NonNull
  public final ImageView forecastDay3Icon;

  @NonNull
  public final TextView forecastDay3Temp;

  @NonNull
  public final LinearLayout functionButtons;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView noticeText;

  /**
   * ProgressLayout is the app's own view class; bind finds it like the platform widgets, so its id
   * must resolve to that class.
   */
  @NonNull
  public final ProgressLayout progressLayout;

  /**
   * A Leanback VerticalGridView, the focus-driven grid list used on TV; nothing here sets its
   * adapter.
   */
  @NonNull
  public final VerticalGridView recycler;

  @NonNull
  public final ImageView refreshBtn;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout timeContainer;

  /**
   * Not a separate child view: bind stores the root itself here, so this field and getRoot return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout ui3MainLayout;

  @NonNull
  public final FrameLayout vodInfo;

  @NonNull
  public final LinearLayout weatherContainer;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final TextView weatherLocation;

  @NonNull
  public final TextView weatherTemp;

  @NonNull
  public final TextView weatherToday;

  /**
   * Plain assignment with no checks; the non-null guarantee comes from bind, which calls this only
   * after all lookups succeed. The argument order in bind must match this parameter order exactly,
   * because many parameters share a type and a swapped pair would still compile.
   */
  private FragmentHomeUi3Binding(@NonNull RelativeLayout rootView, @NonNull TextView bigClock,
      @NonNull LinearLayout btnCollect, @NonNull LinearLayout btnHistory,
      @NonNull LinearLayout btnLive, @NonNull LinearLayout btnMine,
      @NonNull LinearLayout btnSearch, @NonNull TextView citySelect, @NonNull TextView dateText,
      @NonNull LinearLayout forecastContainer, @NonNull TextView forecastDay1Date,
      @NonNull ImageView forecastDay1Icon, @NonNull TextView forecastDay1Temp,
      @NonNull TextView forecastDay2Date, @NonNull ImageView forecastDay2Icon,
      @NonNull TextView forecastDay2Temp, @NonNull TextView forecastDay3Date,
      @NonNull ImageView forecastDay3Icon, @NonNull TextView forecastDay3Temp,
      @NonNull LinearLayout functionButtons, @NonNull LinearLayout info,
      @NonNull LinearLayout linearLayout2, @NonNull TextView name, @NonNull TextView noticeText,
      @NonNull ProgressLayout progressLayout, @NonNull VerticalGridView recycler,
      @NonNull ImageView refreshBtn, @NonNull TextView score, @NonNull TextView text,
      @NonNull LinearLayout timeContainer, @NonNull RelativeLayout ui3MainLayout,
      @NonNull FrameLayout vodInfo, @NonNull LinearLayout weatherContainer,
      @NonNull ImageView weatherIcon, @NonNull TextView weatherLocation, @NonNull TextView weatherTemp,
      @NonNull TextView weatherToday) {
    this.rootView = rootView;
    this.bigClock = bigClock;
    this.btnCollect = btnCollect;
    this.btnHistory = btnHistory;
    this.btnLive = btnLive;
    this.btnMine = btnMine;
    this.btnSearch = btnSearch;
    this.citySelect = citySelect;
    this.dateText = dateText;
    this.forecastContainer = forecastContainer;
    this.forecastDay1Date = forecastDay1Date;
    this.forecastDay1Icon = forecastDay1Icon;
    this.forecastDay1Temp = forecastDay1Temp;
    this.forecastDay2Date = forecastDay2Date;
    this.forecastDay2Icon = forecastDay2Icon;
    this.forecastDay2Temp = forecastDay2Temp;
    this.forecastDay3Date = forecastDay3Date;
    this.forecastDay3Icon = forecastDay3Icon;
    this.forecastDay3Temp = forecastDay3Temp;
    this.functionButtons = functionButtons;
    this.info = info;
    this.linearLayout2 = linearLayout2;
    this.name = name;
    this.noticeText = noticeText;
    this.progressLayout = progressLayout;
    this.recycler = recycler;
    this.refreshBtn = refreshBtn;
    this.score = score;
    this.text = text;
    this.timeContainer = timeContainer;
    this.ui3MainLayout = ui3MainLayout;
    this.vodInfo = vodInfo;
    this.weatherContainer = weatherContainer;
    this.weatherIcon = weatherIcon;
    this.weatherLocation = weatherLocation;
    this.weatherTemp = weatherTemp;
    this.weatherToday = weatherToday;
  }

  /**
   * Implements ViewBinding with the return type narrowed from View to RelativeLayout, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must place it.
   */
  @NonNull
  public static FragmentHomeUi3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the code calls parent.addView directly
   * and a null parent throws NullPointerException there.
   */
  @NonNull
  public static FragmentHomeUi3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is passed only so the root's layout params
    // are generated for that container type. Attaching is done separately below, because
    // LayoutInflater.inflate returns the parent rather than the layout's root when it attaches
    // itself.
    View root = inflater.inflate(R.layout.fragment_home_ui3, parent, false);
    // When attaching, the root is added as the parent's last child before binding runs, so a bind
    // that throws still leaves the view in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a RelativeLayout containing every required id, whether it came
   * from inflate above or was inflated elsewhere. It performs 35 lookups in field order and takes
   * the 36th view, ui3MainLayout, from the root itself.
   */
  @NonNull
  public static FragmentHomeUi3Binding bind(@NonNull View rootView) {
    // Any missing required view leaves the block with its id kept for the error message.
    int id;
    // The labeled block lets each failed check jump straight to the throw with one break, instead
    // of nesting an if per view. The return inside is reached only when all 35 lookups succeed.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that failed: if
      // big_clock is found but btn_collect is not, id equals R.id.btn_collect when the throw runs.
      id = R.id.big_clock;
      TextView bigClock = ViewBindings.findChildViewById(rootView, id);
      if (bigClock == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      // The lookup's result type is inferred from the local variable, so a view with this id but
      // of another class throws ClassCastException here and never reaches the null check.
      LinearLayout btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_history;
      LinearLayout btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btn_live;
      LinearLayout btnLive = ViewBindings.findChildViewById(rootView, id);
      if (btnLive == null) {
        break missingId;
      }

      id = R.id.btn_mine;
      LinearLayout btnMine = ViewBindings.findChildViewById(rootView, id);
      if (btnMine == null) {
        break missingId;
      }

      id = R.id.btn_search;
      LinearLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.citySelect;
      TextView citySelect = ViewBindings.findChildViewById(rootView, id);
      if (citySelect == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.forecastContainer;
      LinearLayout forecastContainer = ViewBindings.findChildViewById(rootView, id);
      if (forecastContainer == null) {
        break missingId;
      }

      id = R.id.forecast_day1_date;
      TextView forecastDay1Date = ViewBindings.findChildViewById(rootView, id);
      if (forecastDay1Date == null) {
        break missingId;
      }

      id = R.id.forecast_day1_icon;
      ImageView forecastDay1Icon = ViewBindings.findChildViewById(rootView, id);
      if (forecastDay1Icon == null) {
        break missingId;
      }

      id = R.id.forecast_day1_temp;
      TextView forecastDay1Temp = ViewBindings.findChildViewById(rootView, id);
      if (forecastDay1Temp == null) {
        break missingId;
      }

      id = R.id.forecast_day2_date;
      TextView forecastDay2Date = ViewBindings.findChildViewById(rootView, id);
      if (forecastDay2Date == null) {
        break missingId;
      }

      id = R.id.forecast_day2_icon;
      ImageView forecastDay2Icon = ViewBindings.findChildViewById(rootView, id);
      if (forecastDay2Icon == null) {
        break missingId;
      }

      id = R.id.forecast_day2_temp;
      TextView forecastDay2Temp = ViewBindings.findChildViewById(rootView, id);
      if (forecastDay2Temp == null) {
        break missingId;
      }

      id = R.id.forecast_day3_date;
      TextView forecastDay3Date = ViewBindings.findChildViewById(rootView, id);
      if (forecastDay3Date == null) {
        break missingId;
      }

      id = R.id.forecast_day3_icon;
      ImageView forecastDay3Icon = ViewBindings.findChildViewById(rootView, id);
      if (forecastDay3Icon == null) {
        break missingId;
      }

      id = R.id.forecast_day3_temp;
      TextView forecastDay3Temp = ViewBindings.findChildViewById(rootView, id);
      if (forecastDay3Temp == null) {
        break missingId;
      }

      id = R.id.function_buttons;
      LinearLayout functionButtons = ViewBindings.findChildViewById(rootView, id);
      if (functionButtons == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notice_text;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      VerticalGridView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      ImageView refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time_container;
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      // The root is reused rather than searched for, since ViewBindings.findChildViewById searches
      // only the root's children and their descendants. This cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      RelativeLayout ui3MainLayout = (RelativeLayout) rootView;

      id = R.id.vodInfo;
      FrameLayout vodInfo = ViewBindings.findChildViewById(rootView, id);
      if (vodInfo == null) {
        break missingId;
      }

      id = R.id.weather_container;
      LinearLayout weatherContainer = ViewBindings.findChildViewById(rootView, id);
      if (weatherContainer == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.weather_location;
      TextView weatherLocation = ViewBindings.findChildViewById(rootView, id);
      if (weatherLocation == null) {
        break missingId;
      }

      id = R.id.weather_temp;
      TextView weatherTemp = ViewBindings.findChildViewById(rootView, id);
      if (weatherTemp == null) {
        break missingId;
      }

      id = R.id.weather_today;
      TextView weatherToday = ViewBindings.findChildViewById(rootView, id);
      if (weatherToday == null) {
        break missingId;
      }

      // Reached only after the last lookup; rootView is cast again here, so the rootView and
      // ui3MainLayout arguments are the same object.
      return new FragmentHomeUi3Binding((RelativeLayout) rootView, bigClock, btnCollect, btnHistory,
          btnLive, btnMine, btnSearch, citySelect, dateText, forecastContainer, forecastDay1Date,
          forecastDay1Icon, forecastDay1Temp, forecastDay2Date, forecastDay2Icon, forecastDay2Temp,
          forecastDay3Date, forecastDay3Icon, forecastDay3Temp, functionButtons, info, linearLayout2,
          name, noticeText, progressLayout, recycler, refreshBtn, score, text, timeContainer,
          ui3MainLayout, vodInfo, weatherContainer, weatherIcon, weatherLocation, weatherTemp,
          weatherToday);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, so the
    // message identifies the view; getResourceName itself throws Resources.NotFoundException if
    // the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException at bind or inflate time, keeping the fields'
    // @NonNull contract, rather than as a null access later in the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
