/*
 * Wraps the dialog_restart_layout view tree so callers reach its child views through typed fields
 * instead of repeated id lookups. Callers start with either inflate overload, which creates the
 * tree from the layout and hands its root to bind, or they call bind directly on a tree they
 * already have. bind looks up every child by id in a fixed order and throws on the first one it
 * cannot find. Only after every lookup succeeds does it call the private constructor, so an
 * instance either exists with all forty-one view references set or is never created. The binding
 * keeps references to existing views; it never creates or changes them itself.
 */
package com.valraria.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraria.android.tv.R;

/**
 * Instances come only from bind, directly or via inflate, so every field below is known to be
 * non-null and already part of the tree under rootView.
 */
public final class DialogRestartLayoutBinding implements ViewBinding {
  /**
   * The top of the inflated tree, kept private and exposed through getRoot; bind casts the view it
   * is given to NestedScrollView, so the layout's root element has to be that type or a subclass.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below is a direct reference to one child view, found by its R.id in bind.
   * The fields are final, so a binding stays tied to the single tree it was built from; a
   * re-inflated layout needs a new binding.
   */
  @NonNull
  public final LinearLayout aggregatedSearch;

  @NonNull
  public final TextView aggregatedSearchText;

  @NonNull
  public final TextView buttonFeature1;

  @NonNull
  public final TextView buttonFeature2;

  @NonNull
  public final TextView buttonFeature3;

  @NonNull
  public final TextView buttonFeature4;

  @NonNull
  public final TextView buttonFeature5;

  @NonNull
  public final LinearLayout configCache;

  @NonNull
  public final TextView configCacheText;

  @NonNull
  public final LinearLayout display;

  @NonNull
  public final TextView displayText;

  @NonNull
  public final LinearLayout episode;

  @NonNull
  public final TextView episodeText;

  @NonNull
  public final LinearLayout fullscreenMenuKey;

  @NonNull
  public final TextView fullscreenMenuKeyText;

  @NonNull
  public final LinearLayout homeMenuKey;

  @NonNull
  public final TextView homeMenuKeyText;

  @NonNull
  public final LinearLayout homeSiteLock;

  @NonNull
  public final TextView homeSiteLockText;

  @NonNull
  public final LinearLayout homeUI;

  @NonNull
  public final TextView homeUIText;

  @NonNull
  public final TextView homeUIText1;

  @NonNull
  public final TextView homeUIText2;

  @NonNull
  public final LinearLayout incognito;

  @NonNull
  public final TextView incognitoText;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final LinearLayout parseWebview;

  @NonNull
  public final TextView parseWebviewText;

  @NonNull
  public final LinearLayout quality;

  @NonNull
  public final TextView qualityText;

  @NonNull
  public final LinearLayout removeAd;

  @NonNull
  public final TextView removeAdText;

  @NonNull
  public final LinearLayout reset;

  @NonNull
  public final LinearLayout setLanguage;

  @NonNull
  public final LinearLayout size;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final LinearLayout smallWindowBackKey;

  @NonNull
  public final TextView smallWindowBackKeyText;

  @NonNull
  public final LinearLayout speed;

  @NonNull
  public final TextView speedText;

  /**
   * The parameters are positional and many runs share a type, so swapping two TextView arguments
   * would still compile and silently bind the wrong views. Adding or removing a view means
   * changing this list, the assignments below and the constructor call in bind in the same order.
   */
  private DialogRestartLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout aggregatedSearch, @NonNull TextView aggregatedSearchText,
      @NonNull TextView buttonFeature1, @NonNull TextView buttonFeature2,
      @NonNull TextView buttonFeature3, @NonNull TextView buttonFeature4,
      @NonNull TextView buttonFeature5, @NonNull LinearLayout configCache,
      @NonNull TextView configCacheText, @NonNull LinearLayout display,
      @NonNull TextView displayText, @NonNull LinearLayout episode, @NonNull TextView episodeText,
      @NonNull LinearLayout fullscreenMenuKey, @NonNull TextView fullscreenMenuKeyText,
      @NonNull LinearLayout homeMenuKey, @NonNull TextView homeMenuKeyText,
      @NonNull LinearLayout homeSiteLock, @NonNull TextView homeSiteLockText,
      @NonNull LinearLayout homeUI, @NonNull TextView homeUIText, @NonNull TextView homeUIText1,
      @NonNull TextView homeUIText2, @NonNull LinearLayout incognito,
      @NonNull TextView incognitoText, @NonNull TextView languageText,
      @NonNull LinearLayout parseWebview, @NonNull TextView parseWebviewText,
      @NonNull LinearLayout quality, @NonNull TextView qualityText, @NonNull LinearLayout removeAd,
      @NonNull TextView removeAdText, @NonNull LinearLayout reset, @NonNull LinearLayout setLanguage,
      @NonNull LinearLayout size, @NonNull TextView sizeText,
      @NonNull LinearLayout smallWindowBackKey, @NonNull TextView smallWindowBackKeyText,
      @NonNull LinearLayout speed, @NonNull TextView speedText) {
    this.rootView = rootView;
    this.aggregatedSearch = aggregatedSearch;
    this.aggregatedSearchText = aggregatedSearchText;
    this.buttonFeature1 = buttonFeature1;
    this.buttonFeature2 = buttonFeature2;
    this.buttonFeature3 = buttonFeature3;
    this.buttonFeature4 = buttonFeature4;
    this.buttonFeature5 = buttonFeature5;
    this.configCache = configCache;
    this.configCacheText = configCacheText;
    this.display = display;
    this.displayText = displayText;
    this.episode = episode;
    this.episodeText = episodeText;
    this.fullscreenMenuKey = fullscreenMenuKey;
    this.fullscreenMenuKeyText = fullscreenMenuKeyText;
    this.homeMenuKey = homeMenuKey;
    this.homeMenuKeyText = homeMenuKeyText;
    this.homeSiteLock = homeSiteLock;
    this.homeSiteLockText = homeSiteLockText;
    this.homeUI = homeUI;
    this.homeUIText = homeUIText;
    this.homeUIText1 = homeUIText1;
    this.homeUIText2 = homeUIText2;
    this.incognito = incognito;
    this.incognitoText = incognitoText;
    this.languageText = languageText;
    this.parseWebview = parseWebview;
    this.parseWebviewText = parseWebviewText;
    this.quality = quality;
    this.qualityText = qualityText;
    this.removeAd = removeAd;
    this.removeAdText = removeAdText;
    this.reset = reset;
    this.setLanguage = setLanguage;
    this.size = size;
    this.sizeText = sizeText;
    this.smallWindowBackKey = smallWindowBackKey;
    this.smallWindowBackKeyText = smallWindowBackKeyText;
    this.speed = speed;
    this.speedText = speedText;
  }

  /**
   * Returns NestedScrollView rather than plain View, so callers get the scroll container without a
   * cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no layout params from a container and
   * nothing is attached.
   */
  @NonNull
  public static DialogRestartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; any failure in bind propagates unchanged, so a
   * layout missing a required id fails here rather than later.
   */
  @NonNull
  public static DialogRestartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent to build the root's
    // layout params while still returning the root itself, not the parent, which bind needs.
    View root = inflater.inflate(R.layout.dialog_restart_layout, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so attachToParent must only be true with a
      // non-null parent; with null it throws here before bind runs.
      parent.addView(root);
    }
    // bind receives the new root, whether or not it was attached above.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be the root of this layout: the children are looked up beneath
   * it and the view itself is cast to NestedScrollView at the end.
   */
  @NonNull
  public static DialogRestartLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // landing on the throw below, with id still holding the id that failed. Lookups run in the
    // fixed order shown, so when several views are missing, only the first one in that order is
    // reported.
    missingId: {
      id = R.id.aggregatedSearch;
      // findChildViewById is generic, so the result is cast to LinearLayout on assignment. A view
      // that has the right id but the wrong type throws ClassCastException here instead of
      // reaching the null check. The same holds for every lookup below.
      LinearLayout aggregatedSearch = ViewBindings.findChildViewById(rootView, id);
      if (aggregatedSearch == null) {
        break missingId;
      }

      id = R.id.aggregatedSearchText;
      TextView aggregatedSearchText = ViewBindings.findChildViewById(rootView, id);
      if (aggregatedSearchText == null) {
        break missingId;
      }

      id = R.id.buttonFeature1;
      TextView buttonFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonFeature1 == null) {
        break missingId;
      }

      id = R.id.buttonFeature2;
      TextView buttonFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonFeature2 == null) {
        break missingId;
      }

      id = R.id.buttonFeature3;
      TextView buttonFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonFeature3 == null) {
        break missingId;
      }

      id = R.id.buttonFeature4;
      TextView buttonFeature4 = ViewBindings.findChildViewById(rootView, id);
      if (buttonFeature4 == null) {
        break missingId;
      }

      id = R.id.buttonFeature5;
      TextView buttonFeature5 = ViewBindings.findChildViewById(rootView, id);
      if (buttonFeature5 == null) {
        break missingId;
      }

      id = R.id.configCache;
      LinearLayout configCache = ViewBindings.findChildViewById(rootView, id);
      if (configCache == null) {
        break missingId;
      }

      id = R.id.configCacheText;
      TextView configCacheText = ViewBindings.findChildViewById(rootView, id);
      if (configCacheText == null) {
        break missingId;
      }

      id = R.id.display;
      LinearLayout display = ViewBindings.findChildViewById(rootView, id);
      if (display == null) {
        break missingId;
      }

      id = R.id.displayText;
      TextView displayText = ViewBindings.findChildViewById(rootView, id);
      if (displayText == null) {
        break missingId;
      }

      id = R.id.episode;
      LinearLayout episode = ViewBindings.findChildViewById(rootView, id);
      if (episode == null) {
        break missingId;
      }

      id = R.id.episodeText;
      TextView episodeText = ViewBindings.findChildViewById(rootView, id);
      if (episodeText == null) {
        break missingId;
      }

      id = R.id.fullscreenMenuKey;
      LinearLayout fullscreenMenuKey = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenMenuKey == null) {
        break missingId;
      }

      id = R.id.fullscreenMenuKeyText;
      TextView fullscreenMenuKeyText = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenMenuKeyText == null) {
        break missingId;
      }

      id = R.id.homeMenuKey;
      LinearLayout homeMenuKey = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuKey == null) {
        break missingId;
      }

      id = R.id.homeMenuKeyText;
      TextView homeMenuKeyText = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuKeyText == null) {
        break missingId;
      }

      id = R.id.homeSiteLock;
      LinearLayout homeSiteLock = ViewBindings.findChildViewById(rootView, id);
      if (homeSiteLock == null) {
        break missingId;
      }

      id = R.id.homeSiteLockText;
      TextView homeSiteLockText = ViewBindings.findChildViewById(rootView, id);
      if (homeSiteLockText == null) {
        break missingId;
      }

      id = R.id.homeUI;
      LinearLayout homeUI = ViewBindings.findChildViewById(rootView, id);
      if (homeUI == null) {
        break missingId;
      }

      id = R.id.homeUIText;
      TextView homeUIText = ViewBindings.findChildViewById(rootView, id);
      if (homeUIText == null) {
        break missingId;
      }

      id = R.id.homeUIText1;
      TextView homeUIText1 = ViewBindings.findChildViewById(rootView, id);
      if (homeUIText1 == null) {
        break missingId;
      }

      id = R.id.homeUIText2;
      TextView homeUIText2 = ViewBindings.findChildViewById(rootView, id);
      if (homeUIText2 == null) {
        break missingId;
      }

      id = R.id.incognito;
      LinearLayout incognito = ViewBindings.findChildViewById(rootView, id);
      if (incognito == null) {
        break missingId;
      }

      id = R.id.incognitoText;
      TextView incognitoText = ViewBindings.findChildViewById(rootView, id);
      if (incognitoText == null) {
        break missingId;
      }

      id = R.id.languageText;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.parseWebview;
      LinearLayout parseWebview = ViewBindings.findChildViewById(rootView, id);
      if (parseWebview == null) {
        break missingId;
      }

      id = R.id.parseWebviewText;
      TextView parseWebviewText = ViewBindings.findChildViewById(rootView, id);
      if (parseWebviewText == null) {
        break missingId;
      }

      id = R.id.quality;
      LinearLayout quality = ViewBindings.findChildViewById(rootView, id);
      if (quality == null) {
        break missingId;
      }

      id = R.id.qualityText;
      TextView qualityText = ViewBindings.findChildViewById(rootView, id);
      if (qualityText == null) {
        break missingId;
      }

      id = R.id.removeAd;
      LinearLayout removeAd = ViewBindings.findChildViewById(rootView, id);
      if (removeAd == null) {
        break missingId;
      }

      id = R.id.removeAdText;
      TextView removeAdText = ViewBindings.findChildViewById(rootView, id);
      if (removeAdText == null) {
        break missingId;
      }

      id = R.id.reset;
      LinearLayout reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.setLanguage;
      LinearLayout setLanguage = ViewBindings.findChildViewById(rootView, id);
      if (setLanguage == null) {
        break missingId;
      }

      id = R.id.size;
      LinearLayout size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.sizeText;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.smallWindowBackKey;
      LinearLayout smallWindowBackKey = ViewBindings.findChildViewById(rootView, id);
      if (smallWindowBackKey == null) {
        break missingId;
      }

      id = R.id.smallWindowBackKeyText;
      TextView smallWindowBackKeyText = ViewBindings.findChildViewById(rootView, id);
      if (smallWindowBackKeyText == null) {
        break missingId;
      }

      id = R.id.speed;
      LinearLayout speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.speedText;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      // Reached only when all forty-one lookups returned a view. The cast throws
      // ClassCastException if rootView is not a NestedScrollView, so a view from another layout
      // fails here even when it happens to contain every id.
      return new DialogRestartLayoutBinding((NestedScrollView) rootView, aggregatedSearch,
          aggregatedSearchText, buttonFeature1, buttonFeature2, buttonFeature3, buttonFeature4,
          buttonFeature5, configCache, configCacheText, display, displayText, episode, episodeText,
          fullscreenMenuKey, fullscreenMenuKeyText, homeMenuKey, homeMenuKeyText, homeSiteLock,
          homeSiteLockText, homeUI, homeUIText, homeUIText1, homeUIText2, incognito, incognitoText,
          languageText, parseWebview, parseWebviewText, quality, qualityText, removeAd,
          removeAdText, reset, setLanguage, size, sizeText, smallWindowBackKey,
          smallWindowBackKeyText, speed, speedText);
    }
    // The int id is turned into its resource name so the message names the view instead of showing
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if both display and speed are missing, the display lookup breaks out first and
    // only its name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
