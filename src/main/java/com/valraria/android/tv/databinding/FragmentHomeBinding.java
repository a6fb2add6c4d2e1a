/*
 * Holds typed references to every view with an id in the classic home layout, found once in bind
 * so callers need no findViewById. The layout is inflated here or handed to bind. bind looks up
 * each id in a fixed order: tiles first, then history, service, progress layout and grid, and it
 * stops at the first one missing. A successful bind yields a binding with every field set; a
 * failed one throws and yields nothing.
 */
package com.valraria.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Binds fragment_home, the classic home: eleven tiles (a RelativeLayout with picture and title each), the history and service entries and the rows.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The layout's own root, which getRoot returns; bind casts the view it was given to
   * RelativeLayout to fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First tile's container; each tile is such a RelativeLayout plus a picture view and a caption
   * view, eleven tiles in all.
   */
  @NonNull
  public final RelativeLayout rlVodOne;

  /**
   * Found under the whole root, not only under rlVodOne, so its place in the hierarchy may change
   * without breaking bind.
   */
  @NonNull
  public final ImageView vodOne;

  @NonNull
  public final TextView vodOneTip;

  /**
   * Second tile, named one1; tile names don't run in order, so match a field to the layout by its
   * id, not by its position.
   */
  @NonNull
  public final RelativeLayout rlVodOne1;

  @NonNull
  public final ImageView vodOne1;

  @NonNull
  public final TextView vodOneTip1;

  /**
   * Third tile, named two; only one tile each is named two and four, while seven share the three
   * prefix.
   */
  @NonNull
  public final RelativeLayout rlVodTwo;

  @NonNull
  public final ImageView vodTwo;

  @NonNull
  public final TextView vodTwoTip;

  @NonNull
  public final RelativeLayout rlVodThree;

  @NonNull
  public final ImageView vodThree;

  @NonNull
  public final TextView vodThreeTip;

  @NonNull
  public final RelativeLayout rlVodFour;

  @NonNull
  public final ImageView vodFour;

  @NonNull
  public final TextView vodFourTip;

  /**
   * rlVodThree5 to rlVodThree10 come after rlVodFour; their suffixes start at 5, and rlVodThree
   * itself has no number.
   */
  @NonNull
  public final RelativeLayout rlVodThree5;

  @NonNull
  public final ImageView vodThree5;

  @NonNull
  public final TextView vodThreeTip5;

  @NonNull
  public final RelativeLayout rlVodThree6;

  @NonNull
  public final ImageView vodThree6;

  @NonNull
  public final TextView vodThreeTip6;

  @NonNull
  public final RelativeLayout rlVodThree7;

  @NonNull
  public final ImageView vodThree7;

  @NonNull
  public final TextView vodThreeTip7;

  @NonNull
  public final RelativeLayout rlVodThree8;

  @NonNull
  public final ImageView vodThree8;

  @NonNull
  public final TextView vodThreeTip8;

  @NonNull
  public final RelativeLayout rlVodThree9;

  @NonNull
  public final ImageView vodThree9;

  @NonNull
  public final TextView vodThreeTip9;

  /**
   * Eleventh and last tile in bind's lookup order.
   */
  @NonNull
  public final RelativeLayout rlVodThree10;

  @NonNull
  public final ImageView vodThree10;

  @NonNull
  public final TextView vodThreeTip10;

  /**
   * The view with id history, looked up after every tile.
   */
  @NonNull
  public final TextView history;

  /**
   * The view with id service, looked up after history.
   */
  @NonNull
  public final TextView service;

  /**
   * The app's custom ProgressLayout with id progress_layout.
   */
  @NonNull
  public final ProgressLayout progressLayout;

  /**
   * A leanback vertical grid with id recycler; DialogButtonsBinding uses the same id name for a
   * different view type in another layout.
   */
  @NonNull
  public final VerticalGridView recycler;

  /**
   * Private, so only bind builds one, and only after every lookup has succeeded; the arguments
   * follow the field order one to one.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlVodOne, @NonNull ImageView vodOne, @NonNull TextView vodOneTip, @NonNull RelativeLayout rlVodOne1, @NonNull ImageView vodOne1, @NonNull TextView vodOneTip1, @NonNull RelativeLayout rlVodTwo, @NonNull ImageView vodTwo, @NonNull TextView vodTwoTip, @NonNull RelativeLayout rlVodThree, @NonNull ImageView vodThree, @NonNull TextView vodThreeTip, @NonNull RelativeLayout rlVodFour, @NonNull ImageView vodFour, @NonNull TextView vodFourTip, @NonNull RelativeLayout rlVodThree5, @NonNull ImageView vodThree5, @NonNull TextView vodThreeTip5, @NonNull RelativeLayout rlVodThree6, @NonNull ImageView vodThree6, @NonNull TextView vodThreeTip6, @NonNull RelativeLayout rlVodThree7, @NonNull ImageView vodThree7, @NonNull TextView vodThreeTip7, @NonNull RelativeLayout rlVodThree8, @NonNull ImageView vodThree8, @NonNull TextView vodThreeTip8, @NonNull RelativeLayout rlVodThree9, @NonNull ImageView vodThree9, @NonNull TextView vodThreeTip9, @NonNull RelativeLayout rlVodThree10, @NonNull ImageView vodThree10, @NonNull TextView vodThreeTip10, @NonNull TextView history, @NonNull TextView service, @NonNull ProgressLayout progressLayout, @NonNull VerticalGridView recycler) {
    this.rootView = rootView;
    this.rlVodOne = rlVodOne;
    this.vodOne = vodOne;
    this.vodOneTip = vodOneTip;
    this.rlVodOne1 = rlVodOne1;
    this.vodOne1 = vodOne1;
    this.vodOneTip1 = vodOneTip1;
    this.rlVodTwo = rlVodTwo;
    this.vodTwo = vodTwo;
    this.vodTwoTip = vodTwoTip;
    this.rlVodThree = rlVodThree;
    this.vodThree = vodThree;
    this.vodThreeTip = vodThreeTip;
    this.rlVodFour = rlVodFour;
    this.vodFour = vodFour;
    this.vodFourTip = vodFourTip;
    this.rlVodThree5 = rlVodThree5;
    this.vodThree5 = vodThree5;
    this.vodThreeTip5 = vodThreeTip5;
    this.rlVodThree6 = rlVodThree6;
    this.vodThree6 = vodThree6;
    this.vodThreeTip6 = vodThreeTip6;
    this.rlVodThree7 = rlVodThree7;
    this.vodThree7 = vodThree7;
    this.vodThreeTip7 = vodThreeTip7;
    this.rlVodThree8 = rlVodThree8;
    this.vodThree8 = vodThree8;
    this.vodThreeTip8 = vodThreeTip8;
    this.rlVodThree9 = rlVodThree9;
    this.vodThree9 = vodThree9;
    this.vodThreeTip9 = vodThreeTip9;
    this.rlVodThree10 = rlVodThree10;
    this.vodThree10 = vodThree10;
    this.vodThreeTip10 = vodThreeTip10;
    this.history = history;
    this.service = service;
    this.progressLayout = progressLayout;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the XML root get no layout params until the caller
    // adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; adding by hand afterwards lets bind work on the
    // inflated root itself. With attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Any lookup that finds nothing breaks out of this labelled block to the shared throw below;
    // reaching the return means all 37 lookups found a view.
    missingId: {
      // The order decides only which id the error names: if vod_one and history were both gone,
      // the message would name vod_one.
      id = R.id.rl_vod_one;
      // The result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      RelativeLayout rlVodOne = ViewBindings.findChildViewById(rootView, id);
      if (rlVodOne == null) {
        break missingId;
      }

      id = R.id.vod_one;
      ImageView vodOne = ViewBindings.findChildViewById(rootView, id);
      if (vodOne == null) {
        break missingId;
      }

      id = R.id.vod_one_tip;
      TextView vodOneTip = ViewBindings.findChildViewById(rootView, id);
      if (vodOneTip == null) {
        break missingId;
      }

      id = R.id.rl_vod_one1;
      RelativeLayout rlVodOne1 = ViewBindings.findChildViewById(rootView, id);
      if (rlVodOne1 == null) {
        break missingId;
      }

      id = R.id.vod_one1;
      ImageView vodOne1 = ViewBindings.findChildViewById(rootView, id);
      if (vodOne1 == null) {
        break missingId;
      }

      id = R.id.vod_one_tip1;
      TextView vodOneTip1 = ViewBindings.findChildViewById(rootView, id);
      if (vodOneTip1 == null) {
        break missingId;
      }

      id = R.id.rl_vod_two;
      RelativeLayout rlVodTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlVodTwo == null) {
        break missingId;
      }

      id = R.id.vod_two;
      ImageView vodTwo = ViewBindings.findChildViewById(rootView, id);
      if (vodTwo == null) {
        break missingId;
      }

      id = R.id.vod_two_tip;
      TextView vodTwoTip = ViewBindings.findChildViewById(rootView, id);
      if (vodTwoTip == null) {
        break missingId;
      }

      id = R.id.rl_vod_three;
      RelativeLayout rlVodThree = ViewBindings.findChildViewById(rootView, id);
      if (rlVodThree == null) {
        break missingId;
      }

      id = R.id.vod_three;
      ImageView vodThree = ViewBindings.findChildViewById(rootView, id);
      if (vodThree == null) {
        break missingId;
      }

      id = R.id.vod_three_tip;
      TextView vodThreeTip = ViewBindings.findChildViewById(rootView, id);
      if (vodThreeTip == null) {
        break missingId;
      }

      id = R.id.rl_vod_four;
      RelativeLayout rlVodFour = ViewBindings.findChildViewById(rootView, id);
      if (rlVodFour == null) {
        break missingId;
      }

      id = R.id.vod_four;
      ImageView vodFour = ViewBindings.findChildViewById(rootView, id);
      if (vodFour == null) {
        break missingId;
      }

      id = R.id.vod_four_tip;
      TextView vodFourTip = ViewBindings.findChildViewById(rootView, id);
      if (vodFourTip == null) {
        break missingId;
      }

      // Tiles five to eleven follow, with ids rl_vod_three5 to rl_vod_three10 and matching
      // vod_three and vod_three_tip suffixes.
      id = R.id.rl_vod_three5;
      RelativeLayout rlVodThree5 = ViewBindings.findChildViewById(rootView, id);
      if (rlVodThree5 == null) {
        break missingId;
      }

      id = R.id.vod_three5;
      ImageView vodThree5 = ViewBindings.findChildViewById(rootView, id);
      if (vodThree5 == null) {
        break missingId;
      }

      id = R.id.vod_three_tip5;
      TextView vodThreeTip5 = ViewBindings.findChildViewById(rootView, id);
      if (vodThreeTip5 == null) {
        break missingId;
      }

      id = R.id.rl_vod_three6;
      RelativeLayout rlVodThree6 = ViewBindings.findChildViewById(rootView, id);
      if (rlVodThree6 == null) {
        break missingId;
      }

      id = R.id.vod_three6;
      ImageView vodThree6 = ViewBindings.findChildViewById(rootView, id);
      if (vodThree6 == null) {
        break missingId;
      }

      id = R.id.vod_three_tip6;
      TextView vodThreeTip6 = ViewBindings.findChildViewById(rootView, id);
      if (vodThreeTip6 == null) {
        break missingId;
      }

      id = R.id.rl_vod_three7;
      RelativeLayout rlVodThree7 = ViewBindings.findChildViewById(rootView, id);
      if (rlVodThree7 == null) {
        break missingId;
      }

      id = R.id.vod_three7;
      ImageView vodThree7 = ViewBindings.findChildViewById(rootView, id);
      if (vodThree7 == null) {
        break missingId;
      }

      id = R.id.vod_three_tip7;
      TextView vodThreeTip7 = ViewBindings.findChildViewById(rootView, id);
      if (vodThreeTip7 == null) {
        break missingId;
      }

      id = R.id.rl_vod_three8;
      RelativeLayout rlVodThree8 = ViewBindings.findChildViewById(rootView, id);
      if (rlVodThree8 == null) {
        break missingId;
      }

      id = R.id.vod_three8;
      ImageView vodThree8 = ViewBindings.findChildViewById(rootView, id);
      if (vodThree8 == null) {
        break missingId;
      }

      id = R.id.vod_three_tip8;
      TextView vodThreeTip8 = ViewBindings.findChildViewById(rootView, id);
      if (vodThreeTip8 == null) {
        break missingId;
      }

      id = R.id.rl_vod_three9;
      RelativeLayout rlVodThree9 = ViewBindings.findChildViewById(rootView, id);
      if (rlVodThree9 == null) {
        break missingId;
      }

      id = R.id.vod_three9;
      ImageView vodThree9 = ViewBindings.findChildViewById(rootView, id);
      if (vodThree9 == null) {
        break missingId;
      }

      id = R.id.vod_three_tip9;
      TextView vodThreeTip9 = ViewBindings.findChildViewById(rootView, id);
      if (vodThreeTip9 == null) {
        break missingId;
      }

      id = R.id.rl_vod_three10;
      RelativeLayout rlVodThree10 = ViewBindings.findChildViewById(rootView, id);
      if (rlVodThree10 == null) {
        break missingId;
      }

      id = R.id.vod_three10;
      ImageView vodThree10 = ViewBindings.findChildViewById(rootView, id);
      if (vodThree10 == null) {
        break missingId;
      }

      id = R.id.vod_three_tip10;
      TextView vodThreeTip10 = ViewBindings.findChildViewById(rootView, id);
      if (vodThreeTip10 == null) {
        break missingId;
      }

      // The views that are not tiles come next; a layout with every tile but no history entry
      // fails here and names history.
      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // Last lookup; the id recycler must resolve to a VerticalGridView in this layout.
      id = R.id.recycler;
      VerticalGridView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FragmentHomeBinding((RelativeLayout) rootView, rlVodOne, vodOne, vodOneTip, rlVodOne1, vodOne1, vodOneTip1, rlVodTwo, vodTwo, vodTwoTip, rlVodThree, vodThree, vodThreeTip, rlVodFour, vodFour, vodFourTip, rlVodThree5, vodThree5, vodThreeTip5, rlVodThree6, vodThree6, vodThreeTip6, rlVodThree7, vodThree7, vodThreeTip7, rlVodThree8, vodThree8, vodThreeTip8, rlVodThree9, vodThree9, vodThreeTip9, rlVodThree10, vodThree10, vodThreeTip10, history, service, progressLayout, recycler);
    }
    // getResourceName gives package:type/entry, for example com.valraria.android.tv:id/history, so
    // the message shows the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind need no try.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
